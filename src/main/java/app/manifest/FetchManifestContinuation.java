/*
 * Suspension frame for ManifestRepository.fetchManifest. On resume it stores the result, marks
 * itself resumed and calls fetchManifest again with itself.
 */
package app.manifest;

public final class FetchManifestContinuation extends P1.c_2 {
    public Object result;
    public int resultValue;
    public final ManifestRepository repository;

    public FetchManifestContinuation(ManifestRepository manifestRepository, N1.e_2 continuation) {
        this.repository = manifestRepository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed
        this.resultValue |= 0x80000000;
        Object fetched = ManifestRepository.fetchManifest(this.repository, this);
        // The suspension marker passes through unchanged; any finished value is wrapped before it
        // is returned.
        return fetched == O1.a.COROUTINE_SUSPENDED ? fetched : new J1.j_2(fetched);
    }
}
