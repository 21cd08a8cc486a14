/*
 * Shows a full-screen TV choice between two modes, each drawn as a clickable card by ModoOption,
 * and reports the chosen PanelMode to the caller through onModoSelected. Clicking the first card
 * passes PanelMode.CASA and the second passes PanelMode.NEGOCIO. The screen keeps no state of its
 * own. The caller owns firstItemRequester, which is attached only to the first card, so the caller
 * decides when focus lands there.
 */
package app.modo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.Surface
import app.theme.NewsTheme
import es.cynera.ambiente.R
import mode.PanelMode

/**
 * Pantalla de elección del modo: Casa o Negocio.
 */
@Composable
fun ElegirModoScreen(
    onModoSelected: (PanelMode) -> Unit,
    firstItemRequester: FocusRequester,
) {
    // The background is a radial gradient from a fixed dark green at the centre to the theme
    // background at a radius of 900 pixels. Content is centred both ways.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.radialGradient(
                    colors = listOf(Color(0xFF173D27), NewsTheme.background),
                    radius = 900f,
                ),
            ),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The logo is decorative, so its null contentDescription keeps accessibility services
            // from announcing it.
            Image(
                painter = painterResource(R.drawable.logo),
                contentDescription = null,
                modifier = Modifier.width(200.dp).height(112.dp),
            )
            Text(
                "¿Dónde vas a ver Onda Costera?",
                modifier = Modifier.padding(top = 4.dp, bottom = 30.dp),
                style = NewsTheme.textStyle(34.sp),
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Only this card gets the requester. Calling requestFocus before this composable
                // has entered composition throws, because the requester is not attached yet.
                ModoOption(
                    titulo = "En casa",
                    detalle = "Radio en directo, noticias, el tiempo y las entrevistas en vídeo. Sin registrarse.",
                    icono = "⌂",
                    modifier = Modifier.focusRequester(firstItemRequester),
                    onClick = { onModoSelected(PanelMode.CASA) },
                )
                // This card has no requester, so it is reached only by moving focus right from the
                // first card.
                ModoOption(
                    titulo = "En mi negocio",
                    detalle = "Tu carta, tus avisos y la radio para tus clientes. Vincula la tele a tu cuenta.",
                    icono = "▦",
                    onClick = { onModoSelected(PanelMode.NEGOCIO) },
                )
            }
            // Hint line for the remote's arrow and OK keys, drawn in the muted theme colour.
            Text(
                "◀ ▶  elegir     OK  continuar",
                modifier = Modifier.padding(top = 28.dp),
                color = NewsTheme.muted,
                fontSize = 13.sp,
                letterSpacing = 1.sp,
            )
        }
    }
}

/**
 * The TV Material Surface is experimental, so the opt-in is needed for this to compile.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
private fun ModoOption(
    titulo: String,
    detalle: String,
    icono: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Surface handles focus and click. The container turns from panel to accent when focused,
    // and the card grows to 105% while focused but returns to 100% while pressed. The fixed 460 by
    // 210 dp size is chained after the caller's modifier, so the focusRequester comes first.
    Surface(
        onClick = onClick,
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = NewsTheme.panel,
            focusedContainerColor = NewsTheme.accent,
        ),
        scale = ClickableSurfaceDefaults.scale(
            focusedScale = 1.05f,
            pressedScale = 1.0f,
        ),
        modifier = modifier.width(460.dp).height(210.dp),
    ) {
        // The padding comes before fillMaxSize, so the column fills the card minus 26 dp on each
        // side and centres its three lines vertically.
        Column(
            modifier = Modifier.padding(26.dp).fillMaxSize(),
            verticalArrangement = Arrangement.Center,
        ) {
            // The explicit fontSize takes priority over the style's size, and here both are equal.
            Text(
                icono,
                style = NewsTheme.textStyle(44.sp),
                fontSize = 44.sp,
            )
            Text(
                titulo,
                modifier = Modifier.padding(top = 8.dp),
                style = NewsTheme.textStyle(26.sp),
                fontSize = 26.sp,
            )
            Text(
                detalle,
                modifier = Modifier.padding(top = 10.dp),
                style = NewsTheme.textStyle(14.sp),
                fontSize = 14.sp,
            )
        }
    }
}
