package app.format

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import kotlin.jvm.internal.Lambda

// kind 0 tests whether an interceptor is an HttpLoggingInterceptor; any other kind formats a byte as two lowercase hex digits
class HexByteFormatter(private val kind: Int) : Lambda<Any>(1), (Any?) -> Any {
    /**
     * Values wrap to one byte first: 300 prints "2c", -1 prints "ff".
     */
    override fun invoke(value: Any?): Any = when (kind) {
        // Null or non-Interceptor input throws instead of returning false.
        0 -> (value as Interceptor) is HttpLoggingInterceptor
        else -> "%02x".format((value as Number).toByte())
    }

    companion object {
        @JvmField
        val IS_LOGGING_INTERCEPTOR = HexByteFormatter(0)
    }
}
