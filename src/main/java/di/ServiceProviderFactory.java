/*
 * Builds each object of the app's singleton graph, choosing what to build from the integer id
 * fixed at construction. SingletonComponentImpl wraps one instance per id in a caching provider.
 * Each case pulls its dependencies through that component's provider fields, so building one
 * object can build a chain of others on demand. Cases that read module.context throw
 * NullPointerException when it is null. Two HTTP clients come out of it: cachedClient (id 6), with
 * disk cache and logging, and okHttpClient (id 5), derived from it with the auth interceptor and
 * no cache.
 */
package di;

import android.content.Context;

import app.connectivity.ConnectivityMonitor;
import app.directo.DirectoMonitor;
import app.feed.model.FeedModel;
import app.format.AppUpdater;
import app.manifest.ManifestRepository;
import app.news.NewsRepository;
import app.nowplaying.NowPlayingRepository;
import app.panel.PanelController;
import app.player.monitor.RadioStatus;
import app.site.SiteApi;

import config.JsonSetup;

import es.cynera.ambiente.BuildConfig;
import es.cynera.ambiente.panel.api.PanelApi;
import es.cynera.ambiente.panel.api.PanelAuthInterceptor;
import es.cynera.ambiente.panel.plays.PlaysRepository;

import mode.AppPanelState;

import store.AuthStore;
import store.DeviceIdStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import providers.Provider;

import retrofit2.Retrofit;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ServiceProviderFactory implements Provider {
    public final SingletonComponentImpl singletonComponent;
    public final int id;

    public ServiceProviderFactory(SingletonComponentImpl singletonComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.id = id;
    }

    @Override // providers.Provider
    public final Object get() {
        switch (this.id) {
            // Not cached here; SingletonComponentImpl puts this id behind a LazyProvider instead
            // of a ScopedProvider.
            case 0:
                // HeartbeatWorkerFactory later reads providerFactory.singletonComponent from this
                // result to reach panelController.
                return new ProgressEffect(this);
            case 1:
                Context controllerContext = this.singletonComponent.module.context;
                // requireNonNull makes a missing context fail at build time with
                // NullPointerException rather than later inside PanelController.
                Objects.requireNonNull(controllerContext);
                // Arguments must stay in PanelController's constructor order. Each comes from a
                // scoped provider, so the controller shares these instances with every other
                // consumer, e.g. the same FeedModel that ViewModelProvider passes to
                // HomeViewModel.
                return new PanelController(controllerContext, (PanelApi) this.singletonComponent.panelApi.get(), (AuthStore) this.singletonComponent.authStore.get(), (DeviceIdStore) this.singletonComponent.deviceIdStore.get(), (ManifestRepository) this.singletonComponent.manifestRepository.get(), (PlaysRepository) this.singletonComponent.playsRepository.get(), (FeedModel) this.singletonComponent.feedModel.get(), (RadioStatus) this.singletonComponent.radioStatus.get(), (AppUpdater) this.singletonComponent.appUpdater.get(), (AppPanelState) this.singletonComponent.appPanelState.get(), (CoroutineScope) this.singletonComponent.appScope.get());
            case 2:
                Retrofit panelRetrofit = (Retrofit) this.singletonComponent.panelRetrofit.get();
                Intrinsics.checkNotNullParameter(panelRetrofit, "retrofit");
                // Retrofit generates a PanelApi implementation from the interface's annotations,
                // bound to the base URL and client of id 3.
                PanelApi panelService = panelRetrofit.create(PanelApi.class);
                Intrinsics.checkNotNullExpressionValue(panelService, "create(...)");
                return panelService;
            case 3:
                Json panelJson = (Json) this.singletonComponent.json.get();
                OkHttpClient panelClient = (OkHttpClient) this.singletonComponent.okHttpClient.get();
                Intrinsics.checkNotNullParameter(panelJson, "json");
                Intrinsics.checkNotNullParameter(panelClient, "client");
                Retrofit.Builder panelBuilder = new Retrofit.Builder();
                // trimEnd plus one '/' leaves exactly one trailing slash, which Retrofit requires
                // of a base URL: values ending "api" and "api//" both become "api/".
                panelBuilder.baseUrl(StringsKt.trimEnd(BuildConfig.panelUrl(), '/') + "/");
                panelBuilder.client(panelClient);
                // Request and response bodies go through the shared Json of id 4, labelled
                // application/json.
                panelBuilder.addConverterFactory(KotlinSerializationConverterFactory.create(panelJson, MediaType.get("application/json")));
                return panelBuilder.build();
            case 4:
                // Starts from Json.Default and applies JsonSetup; scoping makes ids 3 and 19 share
                // this one instance.
                return JsonKt.Json(Json.Default, JsonSetup.INSTANCE);
            case 5:
                OkHttpClient baseClient = (OkHttpClient) this.singletonComponent.cachedClient.get();
                PanelAuthInterceptor panelAuthInterceptor = (PanelAuthInterceptor) this.singletonComponent.authInterceptor.get();
                Intrinsics.checkNotNullParameter(baseClient, "base");
                Intrinsics.checkNotNullParameter(panelAuthInterceptor, "authInterceptor");
                // newBuilder keeps cachedClient's logging interceptor and its 15-second read and
                // write timeouts; only the settings below differ.
                OkHttpClient.Builder authBuilder = baseClient.newBuilder();
                // Clearing the cache keeps this client's responses out of the shared http-cache
                // directory.
                authBuilder.cache(null);
                authBuilder.connectTimeout(10L, TimeUnit.SECONDS);
                // Added after the logging interceptor, so it runs later in the chain and logging
                // sees each request before this interceptor handles it.
                authBuilder.interceptors().add(panelAuthInterceptor);
                return authBuilder.build();
            case 6:
                Context cacheContext = this.singletonComponent.module.context;
                Objects.requireNonNull(cacheContext);
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                // BASIC logs the request and response lines only, without headers or bodies.
                loggingInterceptor.level(HttpLoggingInterceptor.Level.BASIC);
                File file = new File(cacheContext.getCacheDir(), "http-cache");
                // 50 MB at most; okhttp3.Cache needs a size.
                Cache cache = new Cache(file, 50L * 1024 * 1024);
                OkHttpClient.Builder cachedBuilder = new OkHttpClient.Builder();
                cachedBuilder.cache(cache);
                TimeUnit unit = TimeUnit.SECONDS;
                Intrinsics.checkNotNullParameter(unit, "unit");
                // The 3-second connect timeout applies to cachedClient users only; okHttpClient
                // (id 5) raises it to 10.
                cachedBuilder.connectTimeout(3L, unit);
                cachedBuilder.readTimeout(15L, unit);
                cachedBuilder.writeTimeout(15L, unit);
                cachedBuilder.interceptors().add(loggingInterceptor);
                return cachedBuilder.build();
            case 7:
                // The interceptor and the panel client share the AuthStore from id 8.
                return new PanelAuthInterceptor((AuthStore) this.singletonComponent.authStore.get());
            case 8:
                Context preferencesContext = this.singletonComponent.module.context;
                Objects.requireNonNull(preferencesContext);
                return new AuthStore(preferencesContext);
            case 9:
                Context deviceIdContext = this.singletonComponent.module.context;
                Objects.requireNonNull(deviceIdContext);
                return new DeviceIdStore(deviceIdContext);
            case 10:
                Context manifestContext = this.singletonComponent.module.context;
                Objects.requireNonNull(manifestContext);
                // Building this first also builds ids 2, 3, 4, 5, 6, 7 and 8 through panelApi,
                // each at most once.
                return new ManifestRepository(manifestContext, (PanelApi) this.singletonComponent.panelApi.get(), (CoroutineScope) this.singletonComponent.appScope.get());
            case 11:
                // The scope combines a supervisor job with the default dispatcher.
                // ManifestRepository, FeedModel, AppUpdater, DirectoMonitor and PanelController all
                // read it through appScope.
                return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
            case 12:
                Context playsContext = this.singletonComponent.module.context;
                Objects.requireNonNull(playsContext);
                // Shares panelApi with ManifestRepository and PanelController rather than creating
                // its own.
                return new PlaysRepository(playsContext, (PanelApi) this.singletonComponent.panelApi.get());
            case 13:
                // Reuses the scoped instances of ids 10 and 12, the same ones handed to
                // PanelController.
                return new FeedModel((ManifestRepository) this.singletonComponent.manifestRepository.get(), (PlaysRepository) this.singletonComponent.playsRepository.get(), (CoroutineScope) this.singletonComponent.appScope.get());
            case 14:
                // Takes no dependencies; scoping still makes it one shared instance.
                return new RadioStatus();
            case 15:
                Context updaterContext = this.singletonComponent.module.context;
                Objects.requireNonNull(updaterContext);
                // Using okHttpClient means updater requests pass the auth interceptor and bypass
                // the disk cache.
                return new AppUpdater(updaterContext, (OkHttpClient) this.singletonComponent.okHttpClient.get(), (CoroutineScope) this.singletonComponent.appScope.get());
            case 16:
                Context stateContext = this.singletonComponent.module.context;
                Objects.requireNonNull(stateContext);
                return new AppPanelState(stateContext);
            case 17:
                return new NowPlayingRepository((SiteApi) this.singletonComponent.siteApi.get());
            case 18:
                Retrofit siteRetrofit = (Retrofit) this.singletonComponent.siteRetrofit.get();
                Intrinsics.checkNotNullParameter(siteRetrofit, "retrofit");
                SiteApi siteService = siteRetrofit.create(SiteApi.class);
                Intrinsics.checkNotNullExpressionValue(siteService, "create(...)");
                return siteService;
            case 19:
                Json siteJson = (Json) this.singletonComponent.json.get();
                // Unlike the panel Retrofit of id 3, this one keeps the disk cache and adds no
                // auth interceptor.
                OkHttpClient siteClient = (OkHttpClient) this.singletonComponent.cachedClient.get();
                Intrinsics.checkNotNullParameter(siteJson, "json");
                Intrinsics.checkNotNullParameter(siteClient, "okHttpClient");
                Retrofit.Builder siteBuilder = new Retrofit.Builder();
                siteBuilder.baseUrl(StringsKt.trimEnd(BuildConfig.siteUrl(), '/') + "/");
                siteBuilder.client(siteClient);
                siteBuilder.addConverterFactory(KotlinSerializationConverterFactory.create(siteJson, MediaType.get("application/json")));
                return siteBuilder.build();
            case 20:
                Context connectivityContext = this.singletonComponent.module.context;
                Objects.requireNonNull(connectivityContext);
                return new ConnectivityMonitor(connectivityContext);
            case 21:
                // Uses cachedClient directly, without Retrofit or the auth interceptor, as
                // NewsRepository does at id 22.
                return new DirectoMonitor((OkHttpClient) this.singletonComponent.cachedClient.get(), (ManifestRepository) this.singletonComponent.manifestRepository.get(), (CoroutineScope) this.singletonComponent.appScope.get());
            case 22:
                return new NewsRepository((OkHttpClient) this.singletonComponent.cachedClient.get());
            default:
                // An unknown id is detected only here, on the first get, not when the factory is
                // constructed.
                throw new AssertionError(this.id);
        }
    }
}
