package app.panel

import java.io.IOException
import kotlinx.coroutines.CancellationException
import retrofit2.Response

/** Resultado de una llamada al panel. */
sealed class ApiResult<out T> {
    data class Success<out T>(val value: T) : ApiResult<T>()
    data object NotModified : ApiResult<Nothing>()
    data class RetryAfter(val seconds: Long) : ApiResult<Nothing>()
    data object Unlinked : ApiResult<Nothing>()
    data object Unauthorized : ApiResult<Nothing>()
    data class Failure(val message: String) : ApiResult<Nothing>()
}

/**
 * Hace una llamada al panel y traduce su respuesta: 304 -> NotModified, 401 -> Unauthorized,
 * 403/410 -> Unlinked, un error con Retry-After -> RetryAfter, 2xx -> Success con lo que lea
 * [mapper] (null es un fallo), y cualquier otro código o error de red -> Failure.
 */
suspend fun <T> callForResult(call: suspend () -> Response<*>, mapper: ResponseMapper<T>): ApiResult<T> {
    val response = try {
        call()
    } catch (e: CancellationException) {
        throw e
    } catch (e: IOException) {
        return ApiResult.Failure("Red: ${e.message ?: e}")
    } catch (e: RuntimeException) {
        // A body the converter cannot read.
        return ApiResult.Failure("Respuesta ilegible: ${e.message ?: e}")
    }
    val code = response.code()
    return when {
        code == 304 -> ApiResult.NotModified
        code == 401 -> ApiResult.Unauthorized
        code == 403 || code == 410 -> ApiResult.Unlinked
        response.isSuccessful -> {
            val value = mapper.extract(response)
            if (value != null) ApiResult.Success(value) else ApiResult.Failure("Respuesta rechazada ($code)")
        }
        else -> response.headers()["Retry-After"]?.trim()?.toLongOrNull()
            ?.let { ApiResult.RetryAfter(it) }
            ?: ApiResult.Failure("HTTP $code")
    }
}
