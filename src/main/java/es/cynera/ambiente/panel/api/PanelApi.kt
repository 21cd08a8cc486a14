/*
 * Retrofit description of the panel's device endpoints. Every call suspends and returns the whole
 * Response, so a non-2xx status comes back as a value to inspect, not as an exception. The
 * manifest calls leave the body unparsed, while the POST bodies and typed results go through the
 * converter of the Retrofit instance.
 */
package es.cynera.ambiente.panel.api

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

import okhttp3.ResponseBody

interface PanelApi {

    /**
     * Sending the previous ETag in If-None-Match lets the server answer 304 when the manifest has
     * not changed.
     */
    @GET("api/device/v1/manifest")
    suspend fun manifest(@Header("If-None-Match") etag: String?): Response<ResponseBody>

    /**
     * Same conditional contract as manifest, on its own path; a null etag makes Retrofit omit the
     * If-None-Match header.
     */
    @GET("api/device/v1/hogar/manifest")
    suspend fun manifestHogar(@Header("If-None-Match") etag: String?): Response<ResponseBody>

    @POST("api/device/v1/heartbeat")
    suspend fun heartbeat(@Body heartbeatRequest: HeartbeatRequest): Response<HeartbeatResponse>

    @POST("api/device/v1/plays")
    suspend fun plays(@Body playsRequest: PlaysRequest): Response<OkResponse>

    @POST("api/device/v1/commands/ack")
    suspend fun ackCommands(@Body ackRequest: AckRequest): Response<OkResponse>

    /**
     * Registration goes out without the bearer header, because PanelAuthInterceptor skips any URL
     * matching /register.
     */
    @POST("api/device/v1/register")
    suspend fun register(@Body registerRequest: RegisterRequest): Response<RegisterResponse>
}
