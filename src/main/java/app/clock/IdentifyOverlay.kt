/*
 * Draws a full-screen identification overlay. It is a nearly opaque black layer with a thick
 * accent border, and centred on it are a fixed heading, the screen's name and an optional detail
 * line. Everything shown comes from the IdentifyInfo passed in, and the composable keeps no state
 * of its own.
 */
package app.clock

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.panel.IdentifyInfo
import app.theme.AppColors
import app.theme.AppTypography

/** Overlay de identificación de pantalla. */
@Composable
@Suppress("MagicNumber")
fun IdentifyOverlay(info: IdentifyInfo) {
    // Modifier order matters here. Background and border come before padding, so they cover the
    // whole screen, while the 80dp padding only insets the text column.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.88f))
            .border(16.dp, AppColors.accent)
            .padding(80.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                "ESTA PANTALLA ES",
                color = AppColors.accent,
                style = AppTypography.label.copy(fontSize = 22.sp),
            )
            Spacer(Modifier.height(24.dp))
            // Blank names, including whitespace-only ones, fall back to a placeholder, so the
            // large line is never empty. Long names wrap to two lines and then end in an ellipsis.
            Text(
                text = if (info.name.isBlank()) "Pantalla sin nombre" else info.name,
                color = Color.White,
                style = AppTypography.display.copy(fontSize = 120.sp, lineHeight = 128.sp),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // When detail is blank, both the detail text and its spacer are skipped, so no gap is
            // left under the name.
            if (!info.detail.isBlank()) {
                Spacer(Modifier.height(24.dp))
                Text(
                    text = info.detail,
                    color = AppColors.textSecondary,
                    style = AppTypography.title.copy(fontSize = 56.sp, lineHeight = 64.sp),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
    }
}
