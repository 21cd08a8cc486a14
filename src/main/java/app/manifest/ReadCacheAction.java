package app.manifest;

import J1.x_2;

import android.util.Log;

import f2.B_2;

import java.io.FileNotFoundException;
import java.nio.charset.Charset;

/**
 * Reads and parses the cached manifest text and publishes it to manifestState on success. The
 * outcome is returned wrapped in J1.j_2 either way.
 */
public final class ReadCacheAction extends P1.i_2 implements V1.e_2 {
    public Object scope;
    public final ManifestRepository repository;

    public ReadCacheAction(ManifestRepository manifestRepository, N1.e_2 continuation) {
        this.repository = manifestRepository;
        super(2, continuation);
    }

    @Override
    public final N1.e_2 create(Object obj, N1.e_2 continuation) {
        ReadCacheAction readCacheAction = new ReadCacheAction(this.repository, continuation);
        // Keeps the coroutine scope argument for the body.
        readCacheAction.scope = obj;
        return readCacheAction;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ReadCacheAction) create((B_2) coroutineScope, (N1.e_2) continuation)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ManifestRepository manifestRepository = this.repository;
        f1.c_2.i1(obj);
        B_2 coroutineScope = (B_2) this.scope;
        Object createFailure;
        try {
            // Any throwable from reading or parsing becomes the returned failure value instead of
            // propagating.
            byte[] readFully = manifestRepository.cacheFile.readFully();
            f1.c_2.y(readFully, "readFully(...)");
            // Decodes with the same charset WriteCacheAction encodes with, so the text reads back
            // unchanged.
            Charset charset = d2.a.a;
            createFailure = ManifestParser.parse(new String(readFully, charset));
        } catch (Throwable th) {
            createFailure = f1.c_2.V(th);
        }
        // Only a successful parse replaces manifestState. A failure leaves the current manifest in
        // place.
        if (!(createFailure instanceof J1.i_2)) {
            Manifest manifest = (Manifest) createFailure;
            manifestRepository.manifestState.update(manifest);
            Log.i("ManifestRepository", "Manifiesto en cach\u00e9 cargado: " + manifest.version);
        }
        Throwable error = J1.j_2.a(createFailure);
        // A missing cache file is expected and not logged
        if (error != null && !(error instanceof FileNotFoundException)) {
            Log.w("ManifestRepository", "No se pudo leer el manifiesto en cach\u00e9: " + error.getMessage());
        }
        return new J1.j_2(createFailure);
    }
}
