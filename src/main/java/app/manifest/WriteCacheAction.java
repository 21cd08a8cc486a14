package app.manifest;

import J1.x_2;

import android.util.Log;

import f2.B_2;

import java.io.FileOutputStream;

/**
 * Writes manifest text to the cache file. Failures are logged and returned, never thrown.
 */
public final class WriteCacheAction extends P1.i_2 implements V1.e_2 {
    public final ManifestRepository repository;
    public final String string;

    public WriteCacheAction(ManifestRepository manifestRepository, String string, N1.e_2 continuation) {
        this.repository = manifestRepository;
        this.string = string;
        super(2, continuation);
    }

    @Override
    public final N1.e_2 create(Object obj, N1.e_2 continuation) {
        return new WriteCacheAction(this.repository, this.string, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((WriteCacheAction) create((B_2) coroutineScope, (N1.e_2) continuation)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ManifestRepository manifestRepository = this.repository;
        f1.c_2.i1(obj);
        FileOutputStream stream = null;
        Object result = null;
        try {
            stream = manifestRepository.cacheFile.startWrite();
            // result turns non-null only after startWrite returns a stream. failWrite therefore
            // runs only for a write that was started, and a throw from startWrite itself is just
            // logged.
            result = stream;
            byte[] bytes = this.string.getBytes(d2.a.a);
            f1.c_2.y(bytes, "getBytes(...)");
            stream.write(bytes);
            manifestRepository.cacheFile.finishWrite(stream);
            // x_2.a is returned only after finishWrite completes.
            result = x_2.a;
        } catch (Throwable th) {
            if (result != null) {
                manifestRepository.cacheFile.failWrite(stream);
            }
            int w = Log.w("ManifestRepository", "No se pudo guardar el manifiesto: " + th.getMessage());
            // On failure the body returns the Log.w value boxed as an Integer, not x_2.a.
            result = new Integer(w);
        }
        return result;
    }
}
