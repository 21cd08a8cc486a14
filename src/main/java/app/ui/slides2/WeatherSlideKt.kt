/*
 * Draws an animated weather slide with Compose. One infinite transition produces several looping
 * values, which are packed into a WeatherStyle and handed to WeatherSlideLayout inside Lienzo,
 * along with the Canary-time date text. The DrawScope helpers for sun, cloud and raindrops take
 * their motion from that style, so rotation, drift and drop phase all stay in step with the one
 * transition. Shared paths, the glow brush and the text shadow are built once at file level and
 * reused on every frame.
 */
package app.ui.slides2

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.model.WeatherSlide
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Parsed once when the file loads; drawCloud moves and scales this one shared path instead of
 * rebuilding it.
 */
val cloudPath: Path = PathParser()
    .parsePathString(
        "M18 64h62a20 20 0 0 0 0-40 28 28 0 0 0-53-6A22 22 0 0 0 18 64z"
    ).toPath()

val boltPath: Path = PathParser()
    .parsePathString("M52 56 38 78h11l-6 18 18-25H50l7-15z")
    .toPath()

/**
 * Centre (42,42) and radius 30 are in the sun's unscaled local units; drawSun relies on this
 * centre when it scales and shifts the glow.
 */
val sunGlowBrush: Brush = Brush.radialGradient(
    colors = listOf(Color(0xFFFFF3B0), Color(0xFFFFD23F), Color(0xFFFFA41B)),
    center = Offset(42f, 42f),
    radius = 30f
)

val iconShadow: Shadow = Shadow(
    color = Color.Black.copy(alpha = 0.35f),
    offset = Offset(0f, 2f),
    blurRadius = 12f
)

@Composable
fun WeatherSlideContent(slide: WeatherSlide) {
    val transition = rememberInfiniteTransition(label = "tiempo")

    // One full turn every 24 s, restarting at 0 with linear easing so the spin has no visible
    // seam.
    val giro by transition.animateFloat(
        0f,
        360f,
        infiniteRepeatable(
            tween(24000, easing = LinearEasing)
        ),
        "giro"
    )
    // Swings between -0.5 and 0.5 over 3 s and back; drawCloud multiplies it by 6, so clouds sway
    // ±3 px.
    val flota by transition.animateFloat(
        -0.5f,
        0.5f,
        infiniteRepeatable(
            tween(3000),
            RepeatMode.Reverse
        ),
        "flota"
    )
    // Restarts every 1.1 s; drawRaindrops offsets each drop from this shared phase.
    val gota by transition.animateFloat(
        0f,
        1f,
        infiniteRepeatable(
            tween(1100, easing = LinearEasing)
        ),
        "gota"
    )
    // 3 s cycle; the 0.86–0.92 window below gives a full flash of about 180 ms per cycle, with
    // 0.85 the rest of the time.
    val rayo by transition.animateFloat(
        0f,
        1f,
        infiniteRepeatable(
            tween(3000, easing = LinearEasing)
        ),
        "rayo"
    )
    // 20 s linear phase, passed unchanged to the layout.
    val t by transition.animateFloat(
        0f,
        1f,
        infiniteRepeatable(
            tween(20000, easing = LinearEasing)
        ),
        "t"
    )
    // Brightness factor that eases between 0.73 and 1 every 3 s.
    val brillo by transition.animateFloat(
        0.73f,
        1f,
        infiniteRepeatable(
            tween(3000),
            RepeatMode.Reverse
        ),
        "brillo"
    )

    val weatherStyle = WeatherStyle(
        rotation = giro,
        drift = flota,
        dropPhase = gota,
        // Full flash only during a short window of the lightning cycle
        flashAlpha = if (rayo in 0.86f..0.92f) 1f else 0.85f
    )
    // remember has no keys, so the text is formatted once and does not roll over at midnight while
    // this slide stays composed.
    val date = remember {
        val fmt = SimpleDateFormat("EEEE, d 'de' MMMM", Locale("es", "ES"))
        // Fixes the zone so the date is the Canary one whatever the device zone is.
        fmt.timeZone = TimeZone.getTimeZone("Atlantic/Canary")
        val d = fmt.format(Date())
        // Spanish weekday names come out lowercase, so the first character is upper-cased; the
        // empty check keeps substring from throwing.
        if (d.isNotEmpty()) {
            d.substring(0, 1).uppercase(Locale.ROOT) + d.substring(1)
        } else d
    }
    Lienzo {
        WeatherSlideLayout(slide, t, brillo, rayo, weatherStyle, date)
    }
}

@Composable
fun AmbienteBackground(weather: String, windy: Boolean, intensity: Float, phase: Float, lightning: Float) {
    // 60 fixed pseudo-scattered triples: for i = 3, x = 111 % 100 / 100 = 0.11 and y = 159 % 55 /
    // 100 = 0.49. The y values never exceed 0.54, and remember keeps the positions stable across
    // recompositions.
    val particles = remember { List(60) { i -> Triple((i * 37 % 100) / 100f, (i * 53 % 55) / 100f, i) } }
    Canvas(Modifier.fillMaxSize(), WeatherBackground(weather, intensity, particles, phase, lightning, windy))
}

@Composable
fun WeatherIcon(condition: String, size: Float, style: WeatherStyle) {
    // A new drawer is made whenever condition or style differs from the last composition.
    val drawer = remember(condition, style) { WeatherIconDrawer(condition, style) }
    Canvas(Modifier.size(size.dp), drawer)
}

/**
 * Unknown conditions fall back to a default blue set; start and end are fixed pixel points, so the
 * gradient does not follow the canvas size.
 */
fun gradientForCondition(condition: String): Brush {
    val colors = when (condition) {
        "soleado" -> listOf(Color(0xFF1565C0), Color(0xFF42A5F5), Color(0xFFFFD88A))
        "nublado" -> listOf(Color(0xFF4A5868), Color(0xFF75879A), Color(0xFFA9B6C4))
        "noche-nubes" -> listOf(Color(0xFF0C1224), Color(0xFF1D2A47), Color(0xFF3A4766))
        "lluvia" -> listOf(Color(0xFF1F2D3D), Color(0xFF34495E), Color(0xFF5A7089))
        "niebla" -> listOf(Color(0xFF7D8B97), Color(0xFFA9B6C1), Color(0xFFD3DBE2))
        "tormenta" -> listOf(Color(0xFF11131F), Color(0xFF262B45), Color(0xFF43496B))
        "calor" -> listOf(Color(0xFFD84315), Color(0xFFFF8F3D), Color(0xFFFFD36B))
        "noche" -> listOf(Color(0xFF050A1F), Color(0xFF0F1C45), Color(0xFF24346E))
        else -> listOf(Color(0xFF2F6DB5), Color(0xFF6FA3D6), Color(0xFFC9D9E8))
    }
    return Brush.linearGradient(
        colors = colors, start = Offset(300f, 0f), end = Offset(700f, 1080f)
    )
}

fun DrawScope.drawRaindrops(count: Int, x: Float, y: Float, style: WeatherStyle) {
    // Drops are a quarter cycle apart and 16 px apart: with dropPhase 0.9, drop 1 has progress
    // 0.15, sits 2.7 px above y and has alpha 0.5. From five drops up, drop i+4 repeats the timing
    // of drop i.
    repeat(count) { i ->
        val progress = (style.dropPhase + i * 0.25f) % 1f
        val cy = y + (-6f + 22f * progress)
        // Fade in over the first 30% of the fall, then fade out
        val alpha = if (progress < 0.3f) progress / 0.3f else 1f - (progress - 0.3f) / 0.7f
        val path = Path().apply {
            val cx = x + i * 16f
            moveTo(cx, cy)
            lineTo(cx - 4f, cy + 10f)
            cubicTo(cx - 6f, cy + 16f, cx + 6f, cy + 16f, cx + 4f, cy + 10f)
            close()
        }
        // Keeps alpha within the 0..1 range that Color.copy accepts.
        drawPath(path, Color(0xFF6EC6FF).copy(alpha = alpha.coerceIn(0f, 1f)))
    }
}

// Crescent outline built from two arcs
fun moonPath(x: Float, y: Float, r: Float): Path = PathParser().parsePathString(
    "M${(x + 0.2f * r)} ${(y - r)} a$r $r 0 1 0 ${0.85f * r} ${1.45f * r} a${0.95f * r} ${0.95f * r} 0 0 1 -${0.85f * r} -${1.45f * r}z"
).toPath()

/**
 * The whole ray ring turns by style.rotation, and each of the 8 rays is set 45° further; a ray
 * runs from 1.95r to 1.35r out from the centre, which for r = 20 is 39 px to 27 px.
 */
fun DrawScope.drawSun(x: Float, y: Float, r: Float, style: WeatherStyle) {
    withTransform({ rotate(style.rotation, pivot = Offset(x, y)) }) {
        repeat(8) { i ->
            withTransform({ rotate(45f * i, pivot = Offset(x, y)) }) {
                drawRoundRect(
                    color = Color(0xFFFFC93C),
                    topLeft = Offset(x - 3.5f, y - 1.95f * r),
                    size = Size(7f, 0.6f * r),
                    cornerRadius = CornerRadius(3.5f)
                )
            }
        }
    }
    // Scaling by r/22 moves the brush centre 42 to 42·r/22, so shifting by that amount puts the
    // glow on (x, y); for r = 44, scale 2 and shift 84 give radius 44 centred at x.
    val shift = (r * 42f) / 22f
    translate(left = x - shift, top = y - shift) {
        withTransform({ scale(r / 22f, r / 22f, Offset.Zero) }) {
            drawCircle(brush = sunGlowBrush, radius = 22f, center = Offset(42f, 42f))
        }
    }
}

/**
 * Black weight and full opacity by default; every style shares iconShadow.
 */
fun whiteTextStyle(size: Int, weight: FontWeight = FontWeight.Black, alpha: Float = 1f): TextStyle = TextStyle(
    color = Color.White.copy(alpha = alpha),
    fontSize = size.sp,
    fontWeight = weight,
    shadow = iconShadow
)

fun DrawScope.drawCloud(
    x: Float,
    y: Float,
    scale: Float,
    style: WeatherStyle,
    fillColor: Color = Color(0xFFF4F7FB),
    shadowColor: Color = Color(0xFFC9D3DF)
) {
    // Drift moves only x; y stays fixed.
    translate(left = x + 6f * style.drift, top = y) {
        // Scaling about the origin keeps the cloud's top-left anchored at the shifted (x, y).
        scale(scale, pivot = Offset.Zero) {
            // The shadow is offset (3, 4) in path units, so it grows with scale, and it is drawn
            // first so the fill covers it.
            translate(left = 3f, top = 4f) {
                drawPath(cloudPath, shadowColor.copy(alpha = 0.5f))
            }
            drawPath(cloudPath, fillColor)
        }
    }
}
