package app.format

import base.Entry
import entries.TargetEntry
import kotlin.jvm.internal.Lambda

// kind 0 tests whether an entry is a TargetEntry; any other kind formats a byte as two lowercase hex digits
class HexByteFormatter(private val kind: Int) : Lambda<Any>(1), (Any?) -> Any {
    /**
     * Values wrap to one byte first: 300 prints "2c", -1 prints "ff".
     */
    override fun invoke(block: Any?): Any = when (kind) {
        // Null or non-Entry input throws instead of returning false.
        0 -> (block as Entry) is TargetEntry
        else -> "%02x".format((block as Number).toByte())
    }

    companion object {
        @JvmField
        val IS_TARGET_ENTRY = HexByteFormatter(0)
    }
}
