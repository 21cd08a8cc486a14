package es.cynera.ambiente.panel.api;

import androidx.compose.runtime.internal.StabilityInferred;

import d2.StringsKt;

import f1.c_2;

import l1.AuthStore;

import u2.Chain;
import u2.Interceptor;
import u2.Request;
import u2.Response;

import z2.RealInterceptorChain;

@StabilityInferred(parameters = 0)
public final class PanelAuthInterceptor implements Interceptor {
    public static final int $stable = 8;

    private final AuthStore authStore;

    public PanelAuthInterceptor(AuthStore authStore) {
        c_2.A(authStore, "authStore");
        this.authStore = authStore;
    }

    /**
     * Runs on every request and reads the token from AuthStore at call time, so a newly stored
     * token applies to the next call.
     */
    @Override // u2.Interceptor
    public Response intercept(Chain chain) {
        c_2.A(chain, "chain");
        // Relies on the chain being the real interceptor chain.
        RealInterceptorChain real = (RealInterceptorChain) chain;
        Request request = real.e;
        String str = this.authStore.token;
        // The bearer token goes on every call except registration
        return real.b((str == null || StringsKt.N1(str) || StringsKt.D1(request.url.b(), "/register", false)) ? request : request.b().c("Authorization", "Bearer ".concat(str)).a());
    }
}
