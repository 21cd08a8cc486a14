package di;

import app.context.AppContextHolder;

import providers.LazyProvider;
import providers.Provider;
import providers.ScopedProvider;

/**
 * Each provider field pairs with an id that matches the ServiceProviderFactory case building its
 * type, for example 4 for json (the shared Json format) and 1 for panelController. A
 * renumbered case must be renumbered here too.
 */
public final class SingletonComponentImpl implements SeekEffect {
    public final SingletonComponentImpl self = this;
    public final AppContextHolder module;
    public final Provider json;
    public final Provider cachedClient;
    public final Provider authStore;
    public final Provider authInterceptor;
    public final Provider okHttpClient;
    public final Provider panelRetrofit;
    public final Provider panelApi;
    public final Provider deviceIdStore;
    public final Provider appScope;
    public final Provider manifestRepository;
    public final Provider playsRepository;
    public final Provider feedModel;
    public final Provider radioStatus;
    public final Provider appUpdater;
    public final Provider appPanelState;
    public final Provider panelController;
    public final Provider heartbeatWorkerAssistedFactory;
    public final Provider siteRetrofit;
    public final Provider siteApi;
    public final Provider nowPlayingRepository;
    public final Provider connectivityMonitor;
    public final Provider directoMonitor;
    public final Provider newsRepository;

    public SingletonComponentImpl(AppContextHolder appContextHolder) {
        this.module = appContextHolder;
        // No get() runs in this constructor, so every field is set before any provider reads
        // another.
        this.json = ScopedProvider.of(new ServiceProviderFactory(this, 4));
        this.cachedClient = ScopedProvider.of(new ServiceProviderFactory(this, 6));
        this.authStore = ScopedProvider.of(new ServiceProviderFactory(this, 8));
        this.authInterceptor = ScopedProvider.of(new ServiceProviderFactory(this, 7));
        this.okHttpClient = ScopedProvider.of(new ServiceProviderFactory(this, 5));
        this.panelRetrofit = ScopedProvider.of(new ServiceProviderFactory(this, 3));
        this.panelApi = ScopedProvider.of(new ServiceProviderFactory(this, 2));
        this.deviceIdStore = ScopedProvider.of(new ServiceProviderFactory(this, 9));
        this.appScope = ScopedProvider.of(new ServiceProviderFactory(this, 11));
        this.manifestRepository = ScopedProvider.of(new ServiceProviderFactory(this, 10));
        this.playsRepository = ScopedProvider.of(new ServiceProviderFactory(this, 12));
        this.feedModel = ScopedProvider.of(new ServiceProviderFactory(this, 13));
        this.radioStatus = ScopedProvider.of(new ServiceProviderFactory(this, 14));
        this.appUpdater = ScopedProvider.of(new ServiceProviderFactory(this, 15));
        this.appPanelState = ScopedProvider.of(new ServiceProviderFactory(this, 16));
        // panelController reads ten other fields (panelApi, authStore, deviceIdStore,
        // manifestRepository, playsRepository, feedModel, radioStatus, appUpdater, appPanelState,
        // appScope), all assigned above.
        this.panelController = ScopedProvider.of(new ServiceProviderFactory(this, 1));
        // Wraps the worker factory provider so it is created at most once, unless it already caches.
        Provider helperProvider = new ServiceProviderFactory(this, 0);
        // A fresh ServiceProviderFactory is neither type, so heartbeatWorkerAssistedFactory always
        // ends up a LazyProvider. Concurrent first calls could each build a ProgressEffect.
        if (!(helperProvider instanceof LazyProvider) && !(helperProvider instanceof ScopedProvider)) {
            LazyProvider lazyProvider = new LazyProvider();
            lazyProvider.instance = LazyProvider.UNINITIALIZED;
            lazyProvider.delegate = helperProvider;
            helperProvider = lazyProvider;
        }
        this.heartbeatWorkerAssistedFactory = helperProvider;
        // The site chain runs 19 Retrofit, then 18 SiteApi, then 17 NowPlayingRepository, all on
        // cachedClient, whereas the panel chain (3, 2) uses okHttpClient.
        this.siteRetrofit = ScopedProvider.of(new ServiceProviderFactory(this, 19));
        this.siteApi = ScopedProvider.of(new ServiceProviderFactory(this, 18));
        this.nowPlayingRepository = ScopedProvider.of(new ServiceProviderFactory(this, 17));
        this.connectivityMonitor = ScopedProvider.of(new ServiceProviderFactory(this, 20));
        this.directoMonitor = ScopedProvider.of(new ServiceProviderFactory(this, 21));
        this.newsRepository = ScopedProvider.of(new ServiceProviderFactory(this, 22));
    }
}
