/*
 * Handler that is called with an optional throwable, which it ignores, and unlocks owner on behalf
 * of the waiter's owner. Kind 0 skips setting SegmentFactoryOwner.FACTORY first.
 */
package app.sync

internal class ResumeOnCancel(
    private val owner: SegmentFactoryOwner,
    private val waiter: ScreenUpdater,
    private val kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        when (kind) {
            0 -> owner.unlock(waiter.owner)
            // Every other kind records the waiter's owner before unlocking.
            else -> {
                SegmentFactoryOwner.FACTORY.set(owner, waiter.owner)
                owner.unlock(waiter.owner)
            }
        }
    }
}
