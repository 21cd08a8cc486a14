package app.ui;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.j0_2;

import app.connectivity.ConnectivityMonitor;
import app.device.DeviceIdStore;
import app.directo.DirectoMonitor;
import app.feed.model.SlideLoopCollector;
import app.feed.model.SlidePlayer;
import app.flow.MappedFlow;
import app.manifest.ManifestRepository;
import app.mode.AppPanelState;
import app.news.NewsRepository;
import app.nowplaying.NowPlayingRepository;
import app.panel.PanelController;
import app.playback.NowPlayingInfo;

import f2.D_2;

import app.flow.internal.F;
import app.flow.internal.N_2;

/**
 * Exposes screen state as flows. Some are the sources' own flows, and the rest are built from
 * other flows with an initial value.
 */
@StabilityInferred(parameters = 0)
public final class HomeViewModel extends j0_2 {
  public final SlidePlayer slidePlayer;
  public final AppPanelState modoStore;
  public final NewsRepository noticias;
  public final F nowPlayingState;
  public final F connectivityState;
  public final F manifestState;
  public final F slideState;
  public final F panelState;
  public final F deviceIdState;
  public final F directoState;
  public final F modoState;
  public final F panelOpen;

  public HomeViewModel(NowPlayingRepository nowPlayingRepository, SlidePlayer slidePlayer, ConnectivityMonitor connectivityMonitor, ManifestRepository manifestRepository, PanelController panelController, DeviceIdStore deviceIdStore, DirectoMonitor directoMonitor, AppPanelState modoStore, NewsRepository noticias) {
    f1.c_2.A(nowPlayingRepository, "nowPlayingRepository");
    f1.c_2.A(slidePlayer, "slidePlayer");
    f1.c_2.A(connectivityMonitor, "connectivityMonitor");
    f1.c_2.A(manifestRepository, "manifestRepository");
    f1.c_2.A(panelController, "panelController");
    f1.c_2.A(deviceIdStore, "deviceIdStore");
    f1.c_2.A(directoMonitor, "directoMonitor");
    f1.c_2.A(modoStore, "modoStore");
    f1.c_2.A(noticias, "noticias");
    this.slidePlayer = slidePlayer;
    this.modoStore = modoStore;
    this.noticias = noticias;

    // The sources' own flows, exposed without change.
    this.modoState = modoStore.mode;
    this.directoState = directoMonitor.state;
    this.panelState = panelController.state;

    this.manifestState = manifestRepository.manifest;
    i2.g_2 combined = D_2.z(new MappedFlow(manifestState, 6));

    j2.o_2 nowPlayingFlow = new j2.o_2(new NowPlayingFlow(null, nowPlayingRepository), combined, N1.k_2.g, -2, h2.a.SUSPEND);

    // Holds NowPlayingInfo.INITIAL until the combined flow emits.
    this.nowPlayingState = D_2.j0(nowPlayingFlow, P.g_2.t0(this), N_2.a(5000L, 2), NowPlayingInfo.INITIAL);

    SlideLoopCollector slideFlow = new SlideLoopCollector(slidePlayer, null);
    // Starts null, so readers must handle the time before the first slide.
    this.slideState = D_2.j0(new i2.i_2(slideFlow), P.g_2.t0(this), N_2.a(5000L, 2), null);

    this.connectivityState = connectivityMonitor.state;

    this.panelOpen = panelController.openState;
    DeviceIdFlow deviceFlow = new DeviceIdFlow(deviceIdStore, null);
    // Holds an empty string until the store supplies an id.
    this.deviceIdState = D_2.j0(new i2.i_2(deviceFlow), P.g_2.t0(this), N_2.a, "");
  }

  /**
   * Both panel coroutines call this. Showing a news item makes the slide player's overlay visible,
   * and closing it hides the overlay.
   */
  public final void setPanelVisible(boolean visible) {
    slidePlayer.overlay.setVisible(visible);
  }

}
