/*
 * OkHttp interceptor that attaches the token held by the injected AuthStore as a Bearer
 * Authorization header to outgoing requests before passing them down the chain.
 */
package es.cynera.ambiente.panel.api;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.Request;
import okhttp3.Response;

import store.AuthStore;

@StabilityInferred(parameters = 0)
public final class PanelAuthInterceptor implements Interceptor {
    public static final int $stable = 8;

    private final AuthStore authStore;

    public PanelAuthInterceptor(AuthStore authStore) {
        Intrinsics.checkNotNullParameter(authStore, "authStore");
        this.authStore = authStore;
    }

    @Override
    public Response intercept(Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        // The token is read on every call, so a later change in the store applies to the next
        // request. A null or blank token, or any path containing /register (matched
        // case-sensitively), sends the request on unchanged.
        String token = this.authStore.token;
        // The bearer token goes on every call except registration
        return chain.proceed((token == null || StringsKt.isBlank(token) || StringsKt.contains(request.url().encodedPath(), "/register", false)) ? request : request.newBuilder().header("Authorization", "Bearer ".concat(token)).build());
    }
}
