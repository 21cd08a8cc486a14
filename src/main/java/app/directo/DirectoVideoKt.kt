package app.directo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import es.cynera.ambiente.R
import app.manifest.DisplayMode
import app.stream.StreamInfo
import kotlinx.coroutines.delay

// Visor del canal en vídeo (HLS; entra mudo y, ya en emisión, toma el sonido de la radio):
//  · COMPLETA: a pantalla completa.
//  · RECUADRO: recuadro pequeño en la esquina inferior derecha.
// Colores
private val liveRed = Color(0xFFD7261E)

private val fontFamily =
    FontFamily(Font(R.font.lexend_deca_semibold, FontWeight.SemiBold))

/** Cortinilla de marca mientras arranca el vídeo del canal ("Conectamos con el
 *  estudio" + barra blanca deslizándose abajo). */
@Composable
fun Cortinilla(modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition(label = "cortinilla")
    val punto = transition.animateFloat(
        1f, 0.3f,
        animationSpec = infiniteRepeatable(tween(800), RepeatMode.Reverse),
        label = "punto",
    ).value
    val linea = transition.animateFloat(
        0f, 1f,
        animationSpec = infiniteRepeatable(tween(1600), RepeatMode.Restart),
        label = "linea",
    )

    Box(
        modifier = modifier.background(
            Brush.linearGradient(listOf(Color(0xFFC81E16), Color(0xFF8E120D))),
        ),
        contentAlignment = Alignment.CenterStart,
    ) {
        Column(Modifier.padding(start = 96.dp, end = 96.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                Box(
                    Modifier
                        .size(11.dp)
                        .alpha(punto)
                        .clip(CircleShape)
                        .background(Color.White),
                )
                Text(
                    "EN DIRECTO",
                    color = Color.White.copy(.92f),
                    fontSize = 15.sp, fontWeight = FontWeight.Bold, letterSpacing = 5.sp,
                )
            }
            Box(
                Modifier
                    .padding(top = 26.dp, bottom = 22.dp)
                    .width(64.dp)
                    .height(2.dp)
                    .background(Color.White.copy(alpha = 0.85f)),
            )
            Text(
                "Conectamos con el estudio",
                color = Color.White,
                style = TextStyle(
                    fontSize = 64.sp, fontWeight = FontWeight.SemiBold,
                    fontFamily = fontFamily, lineHeight = 70.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                ),
            )
            Text(
                "EMISORA DEMO · FUERTEVENTURA",
                color = Color.White.copy(.72f),
                fontSize = 15.sp, fontWeight = FontWeight.SemiBold, letterSpacing = 4.sp,
                modifier = Modifier.padding(top = 20.dp),
            )
        }
        // Barra de progreso: franja blanca tenue abajo con un tramo que la recorre
        Box(
            Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth(1f)
                .height(3.dp)
                .background(Color.White.copy(alpha = 0.15f)),
        ) {
            Box(
                Modifier
                    .fillMaxWidth(0.28f)
                    .height(3.dp)
                    .graphicsLayer { translationX = size.width * (linea.value / 0.28f - 1f) }
                    .background(Color.White.copy(alpha = 0.8f)),
            )
        }
    }
}

/** Vídeo HLS del canal EN DIRECTO; en emisión, su sonido releva al de la radio. `onFallback(true)`
 *  cuando no hay vídeo a pantalla completa y `onFallback(false)` cuando sí lo hay. */
@Composable
fun DirectoVideo(stream: StreamInfo?, modo: DisplayMode, onFallback: (Boolean) -> Unit = {}) {
    // DisplayMode.NO composes nothing and reports once that there is no full-screen video.
    if (modo == DisplayMode.NO) {
        LaunchedEffect(Unit) { onFallback(true) }
        return
    }
    var showVideo by remember { mutableStateOf<String?>(null) }
    var fading by remember { mutableStateOf(false) }
    var shownUrl by remember { mutableStateOf<String?>(null) }

    val url = stream?.url
    LaunchedEffect(url, shownUrl) {
        // Keyed on shownUrl as well, so clearing shownUrl re-runs this effect and shows the same
        // url again.
        if (url == null || url == shownUrl) return@LaunchedEffect
        // The fade only happens when one url replaces another. On the first show, or after a
        // failure cleared showVideo, the url appears at once.
        if (showVideo != null && showVideo != url) {
            // Cambio de señal en vivo: se funde el vídeo antes de pasar a la nueva url.
            fading = true
            // Gives the outgoing player time to run its `saliendo` fade-out before key(videoUrl)
            // disposes it.
            delay(1800)
        }
        showVideo = url
        fading = false
        shownUrl = url
    }

    // Una url ya tratada se vuelve a permitir pasado un rato, por si falló antes.
    LaunchedEffect(shownUrl) {
        if (shownUrl == null) return@LaunchedEffect
        // A definitive failure leaves shownUrl set, so the same url is only retried after this 60
        // s wait.
        delay(60_000)
        shownUrl = null
    }

    val completa = showVideo != null && modo == DisplayMode.COMPLETA
    val currentFallback by rememberUpdatedState(onFallback)
    // rememberUpdatedState lets this effect, keyed only on completa, call the latest callback. On
    // first composition completa is false, so onFallback(true) fires once before any video shows.
    LaunchedEffect(completa) { currentFallback(!completa) }

    val videoUrl = showVideo ?: return
    // A new url gets a fresh player and fresh state. remember(url) alone would keep the counters
    // and animations of the previous url.
    key(videoUrl) {
        VideoEnDirecto(videoUrl, modo, fading) { definitivo ->
            if (showVideo == videoUrl) {
                showVideo = null
                fading = false
            }
            // Un fallo pasajero se reintenta enseguida; uno definitivo espera.
            if (!definitivo) shownUrl = null
        }
    }
}

/**
 * 40 steps of 75 ms each, plus time spent in set. p runs 0.025…1, so the value ends at exactly 1;
 * at p = 0.5 it is 0.5.
 */
internal suspend fun animateEase(set: suspend (Float) -> Unit) {
    val steps = 40
    for (i in 1..steps) {
        val p = i / steps.toFloat()
        set(((1 - Math.cos(p * Math.PI)) / 2).toFloat())
        delay(3000L / steps)   // 3000 ms total, suave por coseno
    }
}

/** Badge "EN DIRECTO" con latido. `compact` = versión pequeña (modo recuadro). */
@Composable
fun EnDirecto(modifier: Modifier = Modifier, compact: Boolean = false) {
    val transition = androidx.compose.animation.core.rememberInfiniteTransition(label = "latido")
    val dotAlpha = transition.animateFloat(
        1f, .35f,
        animationSpec = androidx.compose.animation.core.infiniteRepeatable(
            androidx.compose.animation.core.tween(800), androidx.compose.animation.core.RepeatMode.Reverse,
        ),
        label = "punto",
    ).value
    Row(
        modifier
            .background(liveRed)
            .padding(horizontal = if (compact) 6.dp else 10.dp, vertical = if (compact) 3.dp else 5.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(if (compact) 5.dp else 7.dp),
    ) {
        Box(Modifier.size(if (compact) 6.dp else 8.dp).alpha(dotAlpha).clip(androidx.compose.foundation.shape.CircleShape).background(Color.White))
        Text("EN DIRECTO", color = Color.White,
            fontSize = if (compact) 9.sp else 12.sp,
            fontWeight = FontWeight.ExtraBold, letterSpacing = 2.sp)
    }
}

/** Reproductor del canal. Avisa con `onFallback(definitivo)`:
 *  · si no llega imagen en 4.5 s o fallan 3 intentos de carga → definitivo.
 *  · si una vez en emisión la decodificación se atasca (>2 s cargando) o se pierde
 *    la imagen → no definitivo, se puede reintentar. */
@Composable
private fun VideoEnDirecto(url: String, modo: DisplayMode, fading: Boolean, onFallback: (Boolean) -> Unit) {
    val context = LocalContext.current
    val fallbackState = rememberUpdatedState(onFallback)
    val currentFallback by fallbackState
    val player: ExoPlayer = remember(url) {
        val http = DefaultHttpDataSource.Factory()
            .setConnectTimeoutMs(8000)
            .setReadTimeoutMs(15000)
            .setAllowCrossProtocolRedirects(true)
            .setUserAgent("EmisoraDemo-TV")
        val media = HlsMediaSource.Factory(http)
            .setLoadErrorHandlingPolicy(CappedRetryErrorPolicy())
            .setAllowChunklessPreparation(true)
            .createMediaSource(
                MediaItem.Builder().setUri(url).setLiveConfiguration(
                    MediaItem.LiveConfiguration.Builder()
                        .setTargetOffsetMs(12_000L)                 // ~12 s por detrás del directo
                        .setMinPlaybackSpeed(0.97f).setMaxPlaybackSpeed(1.03f)
                        .build(),
                ).build(),
            )
        val selector = DefaultTrackSelector(context).apply {
            // Caps the selected variant at the physical display resolution.
            setParameters(buildUponParameters().setViewportSizeToPhysicalDisplaySize(context, true))
        }
        val player = ExoPlayer.Builder(context)
            .setTrackSelector(selector)
            .setBandwidthMeter(DefaultBandwidthMeter.Builder(context)
                .setInitialBitrateEstimate(2_000_000L).build())
            // Búfer de 20–50 s; arranca con 2.5 s y con 5 s tras un corte.
            .setLoadControl(DefaultLoadControl.Builder()
                .setBufferDurationsMs(20_000, 50_000, 2_500, 5_000)
                .setPrioritizeTimeOverSizeThresholds(true).build())
            .build()
        // false: the muted player does not request audio focus, so it does not interrupt other
        // audio.
        player.setAudioAttributes(
            AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build(),
            false,
        )
        player.volume = 0f
        player.setMediaSource(media)
        player.prepare()
        player.playWhenReady = true
        player
    }

    val isLiveState = remember { mutableStateOf(false) }
    var isLive by isLiveState
    var liveRetries by remember { mutableIntStateOf(0) }
    var lastFrame by remember { mutableStateOf(0L) }
    var buffering by remember { mutableStateOf(false) }
    val stoppedState = remember { mutableStateOf(false) }
    var stopped by stoppedState
    // La emisión ha terminado: la lista responde 404/410 o el reproductor llega al final.
    val endedState = remember { mutableStateOf(false) }
    var ended by endedState
    val saliendo = fading || stopped
    val video = remember { Animatable(0f) }
    val cortinilla = remember { Animatable(0f) }
    // Outside COMPLETA there is no curtain, so the video may fade in as soon as it is live.
    val zoomDoneState = remember { mutableStateOf(modo != DisplayMode.COMPLETA) }
    var zoomDone by zoomDoneState   // arranque a pantalla completa ya hecho

    // A pantalla completa, la cortinilla cubre el arranque.
    LaunchedEffect(Unit) {
        if (modo == DisplayMode.COMPLETA) {
            // zoomDone is set only after the curtain is fully opaque, so the video never fades in
            // under a half-drawn curtain.
            cortinilla.animateTo(1f)
            zoomDone = true
        }
    }

    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onRenderedFirstFrame() {
                isLive = true
                liveRetries = 0
                stopped = false
                // lastFrame is only read as nonzero, meaning "a frame was shown at least once".
                lastFrame = android.os.SystemClock.elapsedRealtime()
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                buffering = playbackState == Player.STATE_BUFFERING
                if (playbackState == Player.STATE_ENDED) ended = true
            }

            override fun onPlayerError(error: PlaybackException) {
                isLive = false
                // Each increment relaunches the retry effect. A rendered frame resets the count,
                // so only 3 errors in a row with no image in between are definitive.
                liveRetries++
            }
        }
        val endOfStream = EndOfStreamListener(endedState)
        player.addListener(listener)
        player.addAnalyticsListener(endOfStream)
        // Al salir se libera el reproductor y la radio recupera el volumen.
        PlayerDisposable(player, endOfStream, listener)
    }

    // Tras un error se reintenta la carga; al tercero se abandona.
    LaunchedEffect(liveRetries) {
        // 0 is both the initial value and the value after recovering, so there is nothing to
        // retry.
        if (liveRetries == 0) return@LaunchedEffect
        if (liveRetries >= 3) {
            currentFallback(true)
            return@LaunchedEffect
        }
        delay(4_000)
        // Each failed attempt takes about 4 s, so the 4.5 s no-image timer usually fires first.
        player.prepare()
    }

    // En emisión, si se queda cargando más de 2 s, se da por atascado.
    LaunchedEffect(buffering) {
        // Buffering before the first frame is normal start-up and is covered by the 4.5 s timer
        // instead.
        if (!buffering || !isLive) return@LaunchedEffect
        delay(2_000)
        // Rechecked because the state may have changed during the delay.
        if (player.playbackState == Player.STATE_BUFFERING) stopped = true
    }

    // Terminada la emisión, se apura lo que queda en el búfer y se para.
    LaunchedEffect(ended) { liveLagMonitor(player, endedState, stoppedState, isLiveState) }

    // Había imagen y se ha perdido.
    LaunchedEffect(isLive) {
        // isLive false with a nonzero lastFrame means a frame was rendered and an error followed,
        // so the fallback is not definitive.
        if (isLive || lastFrame == 0L) return@LaunchedEffect
        currentFallback(false)
    }

    // Sin imagen en 4.5 s se corta.
    LaunchedEffect(Unit) { delay(4_500); if (!isLive) currentFallback(true) }

    // Entra el vídeo (sube su imagen y su sonido, baja la cortinilla y calla la radio) o sale
    // (se funde y vuelve la radio); al salir avisa, definitivo si la emisión ha terminado.
    LaunchedEffect(isLive && zoomDone, saliendo) {
        sourceSwitcher(saliendo, player, video, cortinilla, isLiveState, fallbackState, endedState, zoomDoneState)
    }

    AnimatedVisibility(
        visible = !isLive && modo == DisplayMode.RECUADRO,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        EnDirecto(Modifier.padding(28.dp), compact = true)
    }

    Box(
        Modifier.fillMaxSize().then(if (modo == DisplayMode.RECUADRO) Modifier.padding(28.dp) else Modifier),
        contentAlignment = Alignment.BottomEnd,
    ) {
        Box(
            (if (modo == DisplayMode.RECUADRO) Modifier.width(400.dp).aspectRatio(16f / 9f) else Modifier.fillMaxSize())
                .graphicsLayer(alphaLayerBlock(video))
                .background(Color.Black),
        ) {
            // A TextureView, which (unlike PlayerView's SurfaceView) takes the graphicsLayer's
            // alpha, so the video fades in and out.
            AndroidView(
                factory = playerViewFactory(player),
                modifier = Modifier.fillMaxSize(),
            )
            EnDirecto(Modifier.align(Alignment.TopEnd).padding(if (modo == DisplayMode.RECUADRO) 8.dp else 24.dp),
                compact = modo == DisplayMode.RECUADRO)
        }
    }
    // The curtain is composed only while visible, so its infinite animations stop once it has
    // faded out.
    if (modo == DisplayMode.COMPLETA && cortinilla.value > 0f) {
        Cortinilla(Modifier.fillMaxSize().graphicsLayer { alpha = cortinilla.value })
    }
}
