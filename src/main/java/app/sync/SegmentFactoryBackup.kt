/*
 * Separate function-reference object with the same behavior: it builds a PermitSegment from an id
 * and an optional previous segment, and it reports itself as Segments.createSegment.
 */
package app.sync

import kotlin.jvm.internal.FunctionReferenceImpl

internal class SegmentFactoryBackup(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (Long, PermitSegment?) -> PermitSegment {
    /**
     * The construction matches SegmentFactory.invoke: the third argument is always 0 and prev is
     * passed on unchanged.
     */
    override fun invoke(id: Long, prev: PermitSegment?): PermitSegment = PermitSegment(id, prev, 0)

    companion object {
        @JvmField
        val FACTORY = SegmentFactoryBackup(
            2,
            Segments::class.java,
            "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
            1,
        )
    }
}
