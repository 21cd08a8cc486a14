package di;

import android.content.Context;

import app.cache.CacheStore;
import app.feed.model.FeedModel;
import app.format.AppUpdater;
import app.manifest.ManifestRepository;
import app.news.NewsRepository;
import app.panel.PanelController;
import app.player.monitor.RadioStatus;
import app.settings.DeviceSettings;
import app.settings.PanelPreferences;
import app.site.SiteApi;
import app.site.SiteRepository;
import app.state.AppPanelState;
import app.sync.SyncService;
import app.ui.ArrayUtil;

import config.JsonSetup;

import converter.JsonSerializer;
import converter.SerializationConverterFactory;

import coroutines.CoroutineScope;
import coroutines.DispatcherRegistry;
import coroutines.Jobs;

import es.cynera.ambiente.panel.api.PanelApi;
import es.cynera.ambiente.panel.api.PanelAuthInterceptor;
import es.cynera.ambiente.panel.plays.PlaysRepository;

import generated.CommonUtils;

import httpclient.ContentType;
import httpclient.DiskCache;
import httpclient.HttpClient;
import httpclient.HttpClientBuilder;

import httputil.Durations;

import logging.LoggingInterceptor;

import mediatype.MediaTypes;

import providers.Provider;

import restclient.ClientBuilder;
import restclient.RestClient;

import serialization.JsonFormat;

import text.StringUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * One switch-based factory for every binding of SingletonComponentImpl. The id picks the case, and
 * other bindings are always read through the component's providers, so their scoping applies.
 */
public final class ServiceProviderFactory implements Provider {
    public final SingletonComponentImpl singletonComponent;
    public final int id;

    public ServiceProviderFactory(SingletonComponentImpl singletonComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.id = id;
    }

    @Override // inject.ObjectProvider
    public final Object get() {
        switch (this.id) {
            case 0:
                // HeartbeatWorkerFactory later reads providerFactory.singletonComponent from this
                // result to reach playerService.
                return new ProgressEffect(this);
            case 1:
                Context controllerContext = this.singletonComponent.module.context;
                CommonUtils.requireProvided(controllerContext);
                return new PanelController(controllerContext, (PanelApi) this.singletonComponent.panelApi.get(), (PanelPreferences) this.singletonComponent.preferences.get(), (DeviceSettings) this.singletonComponent.dataStore.get(), (ManifestRepository) this.singletonComponent.repository.get(), (PlaysRepository) this.singletonComponent.playsStore.get(), (FeedModel) this.singletonComponent.playsUseCase.get(), (RadioStatus) this.singletonComponent.notifier.get(), (AppUpdater) this.singletonComponent.locationSource.get(), (AppPanelState) this.singletonComponent.sessionStore.get(), (CoroutineScope) this.singletonComponent.flow.get());
            case 2:
                RestClient panelRestClient = (RestClient) this.singletonComponent.panelRetrofit.get();
                CommonUtils.checkParameter(panelRestClient, "retrofit");
                Object panelService = panelRestClient.create(PanelApi.class);
                CommonUtils.checkValue(panelService, "create(...)");
                return (PanelApi) panelService;
            case 3:
                JsonFormat panelJson = (JsonFormat) this.singletonComponent.defaultConfig.get();
                HttpClient panelClient = (HttpClient) this.singletonComponent.okHttpClient.get();
                CommonUtils.checkParameter(panelJson, "json");
                CommonUtils.checkParameter(panelClient, "client");
                ClientBuilder panelBuilder = new ClientBuilder();
                // With trimEnd plus '/', a base without a trailing slash gains one, and one that
                // already has it does not get a second.
                panelBuilder.setBaseUrl(StringUtils.trimEnd("https://pantallas.broadcaster.example", '/') + "/");
                panelBuilder.client = panelClient;
                Pattern panelPattern = ContentType.PATTERN;
                // Bodies typed application/json are converted with the shared JSON format from id
                // 4.
                panelBuilder.converterFactories.add(new SerializationConverterFactory(MediaTypes.parse("application/json"), new JsonSerializer(panelJson)));
                // Panel calls go through okHttpClient (id 5), the only client carrying
                // PanelAuthInterceptor.
                return panelBuilder.build();
            case 4:
                return CommonUtils.buildJson(JsonSetup.INSTANCE);
            case 5:
                HttpClient baseClient = (HttpClient) this.singletonComponent.cachedClient.get();
                PanelAuthInterceptor panelAuthInterceptor = (PanelAuthInterceptor) this.singletonComponent.authInterceptor.get();
                CommonUtils.checkParameter(baseClient, "base");
                CommonUtils.checkParameter(panelAuthInterceptor, "authInterceptor");
                HttpClientBuilder authBuilder = baseClient.newBuilder();
                // Starts from cachedClient's builder, but this client gets no disk cache and a 10
                // s connect timeout instead of the base 3 s. The auth interceptor is then added to
                // the interceptor list.
                authBuilder.cache = null;
                TimeUnit timeUnit = TimeUnit.SECONDS;
                CommonUtils.checkParameter(timeUnit, "unit");
                authBuilder.connectTimeout = Durations.toMillis(10L, timeUnit);
                authBuilder.interceptors.add(panelAuthInterceptor);
                return new HttpClient(authBuilder);
            case 6:
                Context cacheContext = this.singletonComponent.module.context;
                CommonUtils.requireProvided(cacheContext);
                LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
                loggingInterceptor.level = 1;
                // The disk cache sits under the app cache directory, which the system may clear
                // when storage runs low.
                File file = new File(cacheContext.getCacheDir(), "http-cache");
                DiskCache cache = new DiskCache(file);
                HttpClientBuilder cachedBuilder = new HttpClientBuilder();
                cachedBuilder.cache = cache;
                TimeUnit unit = TimeUnit.SECONDS;
                CommonUtils.checkParameter(unit, "unit");
                // The base client uses a 3 s connect timeout and 15 s read and write timeouts.
                // Cases 5, 19, 21 and 22 all build on it.
                cachedBuilder.connectTimeout = Durations.toMillis(3L, unit);
                cachedBuilder.readTimeout = Durations.toMillis(15L, unit);
                cachedBuilder.writeTimeout = Durations.toMillis(15L, unit);
                cachedBuilder.interceptors.add(loggingInterceptor);
                return new HttpClient(cachedBuilder);
            case 7:
                // The interceptor and the panel client share the PanelPreferences from id 8.
                return new PanelAuthInterceptor((PanelPreferences) this.singletonComponent.preferences.get());
            case 8:
                Context preferencesContext = this.singletonComponent.module.context;
                CommonUtils.requireProvided(preferencesContext);
                return new PanelPreferences(preferencesContext);
            case 9:
                Context settingsContext = this.singletonComponent.module.context;
                CommonUtils.requireProvided(settingsContext);
                return new DeviceSettings(settingsContext);
            case 10:
                Context manifestContext = this.singletonComponent.module.context;
                CommonUtils.requireProvided(manifestContext);
                return new ManifestRepository(manifestContext, (PanelApi) this.singletonComponent.panelApi.get(), (CoroutineScope) this.singletonComponent.flow.get());
            case 11:
                // The scope combines a supervisor job with the default dispatcher.
                // ManifestRepository, FeedModel, AppUpdater, SyncService and PanelController all
                // read it through flow.
                return ArrayUtil.scopeOf(CommonUtils.plusContext(Jobs.supervisor(), DispatcherRegistry.DEFAULT));
            case 12:
                Context playsContext = this.singletonComponent.module.context;
                CommonUtils.requireProvided(playsContext);
                return new PlaysRepository(playsContext, (PanelApi) this.singletonComponent.panelApi.get());
            case 13:
                return new FeedModel((ManifestRepository) this.singletonComponent.repository.get(), (PlaysRepository) this.singletonComponent.playsStore.get(), (CoroutineScope) this.singletonComponent.flow.get());
            case 14:
                return new RadioStatus();
            case 15:
                Context updaterContext = this.singletonComponent.module.context;
                CommonUtils.requireProvided(updaterContext);
                // AppUpdater uses the authenticated okHttpClient, not cachedClient.
                return new AppUpdater(updaterContext, (HttpClient) this.singletonComponent.okHttpClient.get(), (CoroutineScope) this.singletonComponent.flow.get());
            case 16:
                Context stateContext = this.singletonComponent.module.context;
                CommonUtils.requireProvided(stateContext);
                return new AppPanelState(stateContext);
            case 17:
                return new SiteRepository((SiteApi) this.singletonComponent.siteApi.get());
            case 18:
                RestClient siteRestClient = (RestClient) this.singletonComponent.siteRetrofit.get();
                CommonUtils.checkParameter(siteRestClient, "retrofit");
                Object siteService = siteRestClient.create(SiteApi.class);
                CommonUtils.checkValue(siteService, "create(...)");
                return (SiteApi) siteService;
            case 19:
                JsonFormat siteJson = (JsonFormat) this.singletonComponent.defaultConfig.get();
                HttpClient siteClient = (HttpClient) this.singletonComponent.cachedClient.get();
                CommonUtils.checkParameter(siteJson, "json");
                CommonUtils.checkParameter(siteClient, "okHttpClient");
                Pattern sitePattern = ContentType.PATTERN;
                ClientBuilder siteBuilder = new ClientBuilder();
                // This differs from case 3 in host and client: it uses cachedClient, which has no
                // auth interceptor but keeps the disk cache.
                siteBuilder.setBaseUrl(StringUtils.trimEnd("https://broadcaster.example", '/') + "/");
                siteBuilder.client = siteClient;
                siteBuilder.converterFactories.add(new SerializationConverterFactory(MediaTypes.parse("application/json"), new JsonSerializer(siteJson)));
                return siteBuilder.build();
            case 20:
                Context cacheStoreContext = this.singletonComponent.module.context;
                CommonUtils.requireProvided(cacheStoreContext);
                return new CacheStore(cacheStoreContext);
            case 21:
                return new SyncService((HttpClient) this.singletonComponent.cachedClient.get(), (ManifestRepository) this.singletonComponent.repository.get(), (CoroutineScope) this.singletonComponent.flow.get());
            case 22:
                return new NewsRepository((HttpClient) this.singletonComponent.cachedClient.get());
            default:
                // An id with no case fails at once. The ids passed in SingletonComponentImpl are 0
                // to 22, and each has a case.
                throw new AssertionError(this.id);
        }
    }
}
