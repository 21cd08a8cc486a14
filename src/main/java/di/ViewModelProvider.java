package di;

import app.connectivity.ConnectivityMonitor;

import app.directo.DirectoMonitor;

import app.feed.model.FeedModel;

import app.manifest.ManifestRepository;

import app.news.NewsRepository;

import app.panel.PanelController;

import app.nowplaying.NowPlayingRepository;

import app.ui.HomeViewModel;

import mode.AppPanelState;

import providers.Provider;

import store.DeviceIdStore;

public final class ViewModelProvider implements Provider {
    public final SingletonComponentImpl singletonComponent;

    public ViewModelProvider(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    /**
     * Builds a new HomeViewModel on every call. Arguments follow constructor order: playsUseCase,
     * repository, dataStore, sessionStore and workService supply FeedModel, ManifestRepository,
     * DeviceIdStore, AppPanelState and NewsRepository.
     */
    @Override // providers.Provider
    public final Object get() {
        SingletonComponentImpl singletonComponentImpl = this.singletonComponent;
        return new HomeViewModel((NowPlayingRepository) singletonComponentImpl.siteRepository.get(), (FeedModel) singletonComponentImpl.playsUseCase.get(), (ConnectivityMonitor) singletonComponentImpl.cacheStore.get(), (ManifestRepository) singletonComponentImpl.repository.get(), (PanelController) singletonComponentImpl.playerService.get(), (DeviceIdStore) singletonComponentImpl.dataStore.get(), (DirectoMonitor) singletonComponentImpl.syncService.get(), (AppPanelState) singletonComponentImpl.sessionStore.get(), (NewsRepository) singletonComponentImpl.workService.get());
    }
}
