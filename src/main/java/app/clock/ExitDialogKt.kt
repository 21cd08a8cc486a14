/*
 * Shows a full-screen exit dialog for the radio app: a translucent black layer, then a centered
 * fixed-width panel with heading texts, a button to keep listening, a button to close the app and
 * an optional third button supplied through extraOption. On first composition focus goes to the
 * keep-listening button, and the system back action calls the same callback. Opcion draws each
 * fixed-size button, and its scale, fill and border follow the focus state that its clickable
 * reports.
 */
package app.clock

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

@Composable
fun ExitDialog(onContinueListening: () -> Unit, onCloseCompletely: () -> Unit, extraOption: Pair<String, () -> Unit>? = null) {
    // Remembered so the same requester survives recomposition; it is attached to the
    // keep-listening option below.
    val seguir = remember { FocusRequester() }
    // Runs once when the dialog enters composition; runCatching discards any exception
    // requestFocus throws, so a failed request leaves focus wherever it was instead of crashing.
    LaunchedEffect(Unit) { runCatching { seguir.requestFocus() } }

    // Back behaves like the first button, so dismissing with back keeps the radio playing rather
    // than closing the app.
    BackHandler(onBack = onContinueListening)
    Background(Color.Black.copy(alpha = 0.72f)) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // 600dp wide minus 2×44dp horizontal padding leaves 512dp; the two 246dp options plus
            // the 16dp gap take 508dp, the same width given to the extra option.
            Column(
                modifier = Modifier
                    .width(600.dp)
                    .clip(RectangleShape)
                    .background(Color(0xFF16191D))
                    .border(1.dp, Color.White.copy(alpha = 0.10f), RectangleShape)
                    .padding(horizontal = 44.dp, vertical = 38.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text("¿QUÉ QUIERES HACER?", color = Color(0xFF6FCF8F), fontSize = 13.sp, fontWeight = FontWeight.ExtraBold, letterSpacing = 3.sp, maxLines = 1)
                Text("Salir de la app", color = Color.White, fontSize = 34.sp, fontWeight = FontWeight.Black, lineHeight = 40.sp, maxLines = 1)
                Text("La radio puede seguir sonando, o puedes cerrar la app: no volverá a abrirse sola hasta que la abras.",
                    color = Color.White.copy(alpha = 0.70f), fontSize = 17.sp, textAlign = TextAlign.Center, lineHeight = 24.sp)
                Row(modifier = Modifier.padding(top = 18.dp), horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.Top) {
                    // Only this option passes selected=true, so it always gets the selected
                    // background, whether focused or not.
                    Opcion("▶  Seguir escuchando", true, onContinueListening, Modifier.focusRequester(seguir))
                    Opcion("✕  Cerrar la app", false, onCloseCompletely)
                }
                // A null extraOption adds no button; first is the label and second the click
                // callback.
                extraOption?.let { opcion ->
                    Opcion(opcion.first, false, opcion.second, Modifier.padding(top = 6.dp), width = 508)
                }
                // Only the host part of the parsed URI is displayed, followed by a fixed path.
                Text(
                    "Política de privacidad: ${Uri.parse("https://screens.example").host}/privacidad",
                    modifier = Modifier.padding(top = 14.dp),
                    color = Color.White.copy(alpha = 0.45f),
                    fontSize = 13.sp,
                    maxLines = 1,
                )
            }
        }
    }
}

@Composable
fun Opcion(text: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, width: Int = 246) {
    val source = remember { MutableInteractionSource() }
    // This tracks the focus state that clickable reports through the same source, so the scale
    // and highlight below follow the remote's focus.
    val focused by source.collectIsFocusedAsState()
    // Scale comes before clip and background, so the whole box, border included, grows by 5% when
    // focused. A selected option keeps its selected fill even when focused, so for it only the
    // thicker white border shows focus. With indication=null there is no default ripple, so focus
    // is shown only through these modifiers.
    Box(
        modifier = modifier
            .width(width.dp).height(60.dp)
            .scale(if (focused) 1.05f else 1f)
            .clip(RectangleShape)
            .background(if (selected) AppColors.selectedBackground else if (focused) Color(0xFF3A3F46) else Color(0xFF262A30))
            .border(if (focused) 3.dp else 1.dp, if (focused) Color.White else Color.White.copy(alpha = 0.12f), RectangleShape)
            .clickable(interactionSource = source, indication = null, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // softWrap=false with maxLines=1 keeps the label on one line even when it is wider than
        // the box.
        Text(text, color = Color.White, fontSize = 18.sp, fontWeight = if (selected) FontWeight.ExtraBold else FontWeight.SemiBold, softWrap = false, maxLines = 1)
    }
}
