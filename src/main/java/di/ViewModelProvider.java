/*
 * Builds HomeViewModel instances from the singleton graph. The view model is not cached, but every
 * argument comes from a scoped provider, so all view models share one instance of each repository,
 * monitor and controller. A first get can build much of the graph; panelController alone pulls in
 * ten other providers.
 */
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
     * Builds a new HomeViewModel on every call. Arguments follow constructor order, each read from
     * the singleton component's provider of its type (nowPlayingRepository, feedModel, ...,
     * newsRepository).
     */
    @Override // providers.Provider
    public final Object get() {
        // The first nowPlayingRepository request also builds ids 18 and 19, plus json and
        // cachedClient beneath them.
        SingletonComponentImpl singletonComponentImpl = this.singletonComponent;
        return new HomeViewModel((NowPlayingRepository) singletonComponentImpl.nowPlayingRepository.get(), (FeedModel) singletonComponentImpl.feedModel.get(), (ConnectivityMonitor) singletonComponentImpl.connectivityMonitor.get(), (ManifestRepository) singletonComponentImpl.manifestRepository.get(), (PanelController) singletonComponentImpl.panelController.get(), (DeviceIdStore) singletonComponentImpl.deviceIdStore.get(), (DirectoMonitor) singletonComponentImpl.directoMonitor.get(), (AppPanelState) singletonComponentImpl.appPanelState.get(), (NewsRepository) singletonComponentImpl.newsRepository.get());
    }
}
