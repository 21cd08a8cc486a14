package es.cynera.ambiente.panel.api;

import L2.Response;

import M2.Body;
import M2.GET;
import M2.Header;
import M2.POST;

import N1.Continuation;

import u2.ResponseBody;

public interface PanelApi {

    /**
     * Sending the previous ETag in If-None-Match lets the server answer 304 when the manifest has
     * not changed.
     */
    @GET("api/device/v1/manifest")
    Object manifest(@Header("If-None-Match") String str, Continuation<? super Response<ResponseBody>> continuation);

    @GET("api/device/v1/hogar/manifest")
    Object manifestHogar(@Header("If-None-Match") String str, Continuation<? super Response<ResponseBody>> continuation);

    @POST("api/device/v1/heartbeat")
    Object heartbeat(@Body HeartbeatRequest heartbeatRequest, Continuation<? super Response<HeartbeatResponse>> continuation);

    @POST("api/device/v1/plays")
    Object plays(@Body PlaysRequest playsRequest, Continuation<? super Response<OkResponse>> continuation);

    @POST("api/device/v1/commands/ack")
    Object ackCommands(@Body AckRequest ackRequest, Continuation<? super Response<OkResponse>> continuation);

    /**
     * Registration goes out without the bearer header, because PanelAuthInterceptor skips any URL
     * matching /register.
     */
    @POST("api/device/v1/register")
    Object register(@Body RegisterRequest registerRequest, Continuation<? super Response<RegisterResponse>> continuation);
}
