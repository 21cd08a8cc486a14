/*
 * A function object whose every invocation returns null.
 */
package app.flow.internal

internal object NullProvider : () -> Any? {
    override fun invoke(): Any? = null
}
