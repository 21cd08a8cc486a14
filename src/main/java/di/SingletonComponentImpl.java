package di;

import app.context.AppContextHolder;

import providers.LazyProvider;
import providers.Provider;
import providers.ScopedProvider;

/**
 * Each provider field pairs with an id that matches the ServiceProviderFactory case building its
 * type, for example 4 for defaultConfig (JSON) and 1 for playerService (PanelController). A
 * renumbered case must be renumbered here too.
 */
public final class SingletonComponentImpl implements SeekEffect {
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
        this.defaultConfig = ScopedProvider.of(new ServiceProviderFactory(this, 4));
        this.cachedClient = ScopedProvider.of(new ServiceProviderFactory(this, 6));
        this.preferences = ScopedProvider.of(new ServiceProviderFactory(this, 8));
        this.authInterceptor = ScopedProvider.of(new ServiceProviderFactory(this, 7));
        this.okHttpClient = ScopedProvider.of(new ServiceProviderFactory(this, 5));
        this.panelRetrofit = ScopedProvider.of(new ServiceProviderFactory(this, 3));
        this.panelApi = ScopedProvider.of(new ServiceProviderFactory(this, 2));
        this.dataStore = ScopedProvider.of(new ServiceProviderFactory(this, 9));
        this.flow = ScopedProvider.of(new ServiceProviderFactory(this, 11));
        this.repository = ScopedProvider.of(new ServiceProviderFactory(this, 10));
        this.playsStore = ScopedProvider.of(new ServiceProviderFactory(this, 12));
        this.playsUseCase = ScopedProvider.of(new ServiceProviderFactory(this, 13));
        this.notifier = ScopedProvider.of(new ServiceProviderFactory(this, 14));
        this.locationSource = ScopedProvider.of(new ServiceProviderFactory(this, 15));
        this.sessionStore = ScopedProvider.of(new ServiceProviderFactory(this, 16));
        // playerService reads ten other fields (panelApi, preferences, dataStore, repository,
        // playsStore, playsUseCase, notifier, locationSource, sessionStore, flow), all assigned
        // above.
        this.playerService = ScopedProvider.of(new ServiceProviderFactory(this, 1));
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
        // The site chain runs 19 RestClient, then 18 SiteApi, then 17 NowPlayingRepository, all on
        // cachedClient, whereas the panel chain (3, 2) uses okHttpClient.
        this.siteRetrofit = ScopedProvider.of(new ServiceProviderFactory(this, 19));
        this.siteApi = ScopedProvider.of(new ServiceProviderFactory(this, 18));
        this.siteRepository = ScopedProvider.of(new ServiceProviderFactory(this, 17));
        this.cacheStore = ScopedProvider.of(new ServiceProviderFactory(this, 20));
        this.syncService = ScopedProvider.of(new ServiceProviderFactory(this, 21));
        this.workService = ScopedProvider.of(new ServiceProviderFactory(this, 22));
    }
}
