/*
 * Renders the on-air block: a fixed station label, a pulsing dot beside the live tag, the
 * programme title, and an optional line for a rebroadcast or a host. Its only state is an infinite
 * transition that animates the dot's opacity. All other text comes from the NowPlayingInfo
 * argument or is fixed.
 */
package app.clock

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nowplaying.NowPlayingInfo
import app.theme.AppColors
import app.theme.AppTypography

/** Chip "EN DIRECTO" + título + autor o redifusión.
 *
 *  La etiqueta de marca encima del dot pulsante da contexto de marca. El
 *  nombre del programa usa weight 700 y line-height compacto. */
@Composable
@Suppress("MagicNumber")
fun LiveBadge(
    nowPlaying: NowPlayingInfo,
    modifier: Modifier = Modifier,
) {
    // Alpha runs from 1 down to 0.4 over 1200 ms. Reverse mode then plays each repeat backwards,
    // so one full fade-out-and-in cycle lasts 2400 ms.
    val pulse = rememberInfiniteTransition(label = "live-pulse").animateFloat(
        initialValue = 1f,
        targetValue = 0.4f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "live-alpha",
    )
    // Top arrangement stacks the lines from the top of whatever height the caller's modifier
    // gives.
    Column(modifier = modifier, verticalArrangement = Arrangement.Top) {
        // Etiqueta de marca
        Text(
            "EMISORA EJEMPLO · ISLA EJEMPLO",
            style = AppTypography.label.copy(
                fontSize = 9.sp,
                letterSpacing = 1.5.sp,
            ),
            color = Color.White.copy(alpha = 0.7f),
        )
        Spacer(modifier = Modifier.size(4.dp))
        // Dot pulsante + etiqueta "EN DIRECTO"
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Alpha is applied before clip and background, so the whole dot, its colour included,
            // fades with the pulse value.
            Box(
                modifier = Modifier
                    .alpha(pulse.value)
                    .size(7.dp)
                    .clip(CircleShape)
                    .background(AppColors.liveDot),
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                "EN DIRECTO",
                color = AppColors.accent,
                style = AppTypography.label.copy(fontSize = 11.sp),
            )
        }
        Spacer(modifier = Modifier.size(2.dp))
        // Línea de título: nombre del programa.
        Text(
            text = nowPlaying.title,
            style = AppTypography.title.copy(
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
            ),
            color = Color.White,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Línea de autor/rebroadcast debajo del título.
        val subline = when {
            // Rebroadcast is checked first, so a rebroadcast shows only the rebroadcast tag even
            // when a host is set.
            nowPlaying.isRebroadcast -> "↺ REDIFUSIÓN"
            // A null or blank host gives no subline. The comparison with true turns the null from
            // the safe call into false.
            nowPlaying.host?.isNotBlank() == true -> "con ${nowPlaying.host}"
            else -> null
        }
        // Without a subline no Text is emitted, so the block ends at the title line.
        if (subline != null) {
            Text(
                text = subline,
                style = AppTypography.body.copy(fontSize = 13.sp),
                color = AppColors.textSecondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
