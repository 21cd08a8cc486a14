/*
 * Suspension frame for ManifestRepository.refresh, with fields for the text, two saved values, a
 * mutex and a force flag. On resume it records the result, sets the resumed flag and re-enters
 * refresh.
 */
package app.manifest;

public final class RefreshManifestContinuation extends P1.c_2 {
    public ManifestRepository currentRepository;
    public String text;
    public Object firstValue;
    public Object secondValue;
    public m2.d_2 mutex;
    public boolean force;
    public Object result;
    public int resultValue;
    public final ManifestRepository repository;

    public RefreshManifestContinuation(ManifestRepository manifestRepository, N1.e_2 continuation) {
        this.repository = manifestRepository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed
        this.resultValue |= 0x80000000;
        // Re-entry always passes false as the first argument, along with this frame as the
        // continuation.
        return this.repository.refresh(false, this);
    }
}
