package app.manifest;

import J1.x_2;

import f2.B_2;

/**
 * Coroutine body that deletes the cache file. create ignores its value argument, because only the
 * repository is needed.
 */
public final class ClearCacheAction extends P1.i_2 implements V1.e_2 {
    public final ManifestRepository repository;

    public ClearCacheAction(ManifestRepository manifestRepository, N1.e_2 continuation) {
        this.repository = manifestRepository;
        super(2, continuation);
    }

    @Override
    public final N1.e_2 create(Object value, N1.e_2 continuation) {
        return new ClearCacheAction(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ClearCacheAction) create((B_2) coroutineScope, (N1.e_2) continuation)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f1.c_2.i1(obj);
        // The delete result is ignored, so a missing cache file is not an error here.
        this.repository.cacheFile.delete();
        return x_2.a;
    }
}
