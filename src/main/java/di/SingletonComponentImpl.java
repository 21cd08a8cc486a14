package di;

import app.context.AppContextHolder;

import entrypoints.ApplicationEntryPoint;
import entrypoints.SingletonEntryPoint;

import generated.ComponentMarker;

import providers.LazyProvider;
import providers.Provider;
import providers.ScopedProvider;

/**
 * Each provider field pairs with an id that matches the ServiceProviderFactory case building its
 * type, for example 4 for defaultConfig (JSON) and 1 for playerService (PanelController). A
 * renumbered case must be renumbered here too.
 */
public final class SingletonComponentImpl implements SingletonEntryPoint, ApplicationEntryPoint, ComponentMarker, SeekEffect {
    public final SingletonComponentImpl self = this;
    public final AppContextHolder module;
    public final Provider defaultConfig;
    public final Provider cachedClient;
    public final Provider preferences;
    public final Provider authInterceptor;
    public final Provider okHttpClient;
    public final Provider panelRetrofit;
    public final Provider panelApi;
    public final Provider dataStore;
    public final Provider flow;
    public final Provider repository;
    public final Provider playsStore;
    public final Provider playsUseCase;
    public final Provider notifier;
    public final Provider locationSource;
    public final Provider sessionStore;
    public final Provider playerService;
    public final Provider providerHelper;
    public final Provider siteRetrofit;
    public final Provider siteApi;
    public final Provider siteRepository;
    public final Provider cacheStore;
    public final Provider syncService;
    public final Provider workService;

    public SingletonComponentImpl(AppContextHolder appContextHolder) {
        this.module = appContextHolder;
        // No get() runs in this constructor, so every field is set before any provider reads
        // another.
        this.defaultConfig = androidx.media3.common.util.ComposeNodeUtils.provider(this, 4);
        this.cachedClient = androidx.media3.common.util.ComposeNodeUtils.provider(this, 6);
        this.preferences = androidx.media3.common.util.ComposeNodeUtils.provider(this, 8);
        this.authInterceptor = androidx.media3.common.util.ComposeNodeUtils.provider(this, 7);
        this.okHttpClient = androidx.media3.common.util.ComposeNodeUtils.provider(this, 5);
        this.panelRetrofit = androidx.media3.common.util.ComposeNodeUtils.provider(this, 3);
        this.panelApi = androidx.media3.common.util.ComposeNodeUtils.provider(this, 2);
        this.dataStore = androidx.media3.common.util.ComposeNodeUtils.provider(this, 9);
        this.flow = androidx.media3.common.util.ComposeNodeUtils.provider(this, 11);
        this.repository = androidx.media3.common.util.ComposeNodeUtils.provider(this, 10);
        this.playsStore = androidx.media3.common.util.ComposeNodeUtils.provider(this, 12);
        this.playsUseCase = androidx.media3.common.util.ComposeNodeUtils.provider(this, 13);
        this.notifier = androidx.media3.common.util.ComposeNodeUtils.provider(this, 14);
        this.locationSource = androidx.media3.common.util.ComposeNodeUtils.provider(this, 15);
        this.sessionStore = androidx.media3.common.util.ComposeNodeUtils.provider(this, 16);
        // playerService reads ten other fields (panelApi, preferences, dataStore, repository,
        // playsStore, playsUseCase, notifier, locationSource, sessionStore, flow), all assigned
        // above.
        this.playerService = androidx.media3.common.util.ComposeNodeUtils.provider(this, 1);
        // Wraps the worker factory provider so it is created at most once, unless it already caches.
        Provider helperProvider = new ServiceProviderFactory(this, 0);
        Object uninitialized = LazyProvider.UNINITIALIZED;
        // A fresh ServiceProviderFactory is neither type, so providerHelper always ends up a
        // LazyProvider. Concurrent first calls could each build a ProgressEffect.
        if (!(helperProvider instanceof LazyProvider) && !(helperProvider instanceof ScopedProvider)) {
            LazyProvider lazyProvider = new LazyProvider();
            lazyProvider.instance = LazyProvider.UNINITIALIZED;
            lazyProvider.delegate = helperProvider;
            helperProvider = lazyProvider;
        }
        this.providerHelper = helperProvider;
        // The site chain runs 19 RestClient, then 18 SiteApi, then 17 SiteRepository, all on
        // cachedClient, whereas the panel chain (3, 2) uses okHttpClient.
        this.siteRetrofit = androidx.media3.common.util.ComposeNodeUtils.provider(this, 19);
        this.siteApi = androidx.media3.common.util.ComposeNodeUtils.provider(this, 18);
        this.siteRepository = androidx.media3.common.util.ComposeNodeUtils.provider(this, 17);
        this.cacheStore = androidx.media3.common.util.ComposeNodeUtils.provider(this, 20);
        this.syncService = androidx.media3.common.util.ComposeNodeUtils.provider(this, 21);
        this.workService = androidx.media3.common.util.ComposeNodeUtils.provider(this, 22);
    }
}
