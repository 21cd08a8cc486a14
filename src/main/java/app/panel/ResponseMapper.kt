/*
 * Turns a retrofit Response into a typed value, where null means no usable result; the companion
 * holds mappers for heartbeat, plain success and registration.
 */
package app.panel

import es.cynera.ambiente.panel.api.HeartbeatResponse
import es.cynera.ambiente.panel.api.RegisterResponse
import retrofit2.Response

fun interface ResponseMapper<T> {
    fun extract(response: Response<*>): T?

    companion object {
        val HEARTBEAT_MAPPER: ResponseMapper<HeartbeatResponse> = ResponseMapper { it.body() as HeartbeatResponse? }
        // Ignores the response and always yields true.
        val BOOLEAN_MAPPER: ResponseMapper<Boolean> = ResponseMapper { true }
        // Descarta respuestas sin token
        val REGISTER_MAPPER: ResponseMapper<RegisterResponse> = ResponseMapper { response ->
            val body = response.body() as RegisterResponse? ?: return@ResponseMapper null
            body.takeIf { it.token.isNotBlank() }
        }
    }
}
