/*
 * Suspension frame for ManifestRepository.loadManifest, with fields for a saved value and a mutex.
 * On resume it records the result, sets the resumed flag and re-enters loadManifest with itself.
 */
package app.manifest;

public final class LoadManifestContinuation extends P1.c_2 {
    public Object savedValue;
    public m2.d_2 mutex;
    public Object result;
    public int resultValue;
    public final ManifestRepository repository;

    public LoadManifestContinuation(ManifestRepository manifestRepository, N1.e_2 continuation) {
        this.repository = manifestRepository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed
        this.resultValue |= 0x80000000;
        return this.repository.loadManifest(this);
    }
}
