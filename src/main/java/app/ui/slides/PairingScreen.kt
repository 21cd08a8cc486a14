/*
 * Draws the full-screen pairing layout a TV shows before it is linked to an account: a header,
 * numbered steps, a backup code with a QR, a permissions notice and a footer. PairingScreen is
 * stateless about the code. While the caller passes a blank code it shows a pulsing "connecting"
 * row and no QR. Once a non-blank code arrives, the next recomposition swaps in CodeTiles and
 * QrBadge together. AvisoPermisos keeps its own state: it re-reads the autostart permission on
 * every ON_RESUME and renders nothing once the permission is granted.
 */
package app.ui.slides

import android.app.AppOpsManager
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.tv.material3.Button
import app.clock.QrBadge
import app.theme.AppColors
import app.theme.AppTypography
import app.util.ContentRules

/**
 * Pantalla de vinculación: un QR para escanear con el móvil y, junto a los pasos,
 * un código corto de respaldo.
 *
 * @param code código corto de respaldo; en blanco mientras se consigue.
 * @param pairingUrl URL que codifica el QR.
 * @param panelHost dominio del panel, se muestra como dirección alternativa.
 * @param deviceIdShort identificador corto de la tele, se muestra en el pie.
 */
@Composable
fun PairingScreen(code: String, pairingUrl: String, panelHost: String, deviceIdShort: String) {
    // No center or radius is given, so the gradient uses the defaults and is centred on the area
    // the background modifier paints.
    val bg = Brush.radialGradient(
        0f to AppColors.gradientStart,
        1f to AppColors.gradientEnd,
    )
    // SpaceBetween pins the header to the top and the footer row to the bottom, and spreads the
    // middle children evenly. When AvisoPermisos draws nothing, only three children remain to be
    // spaced.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(bg)
            .padding(horizontal = 56.dp, vertical = 40.dp),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Column {
            Text(
                "EMISORA FARO PANTALLAS",
                color = AppColors.accent,
                style = AppTypography.label.copy(fontSize = 13.sp),
            )
            Spacer(Modifier.height(6.dp))
            Text(
                "Escanea con el móvil y empieza gratis",
                color = AppColors.textPrimary,
                style = AppTypography.headline.copy(fontSize = 38.sp, lineHeight = 44.sp),
            )
        }

        // The steps column takes all width left after the fixed 40dp spacer and 200dp QR, so long
        // step text wraps instead of pushing the QR off screen.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Paso(
                    "1",
                    "¿Primera vez?",
                    "Escanea el código: creas tu cuenta gratis en un minuto y esta pantalla empieza a emitir al momento.",
                )
                Spacer(Modifier.height(18.dp))
                // Paso 2: dirección del panel + código de respaldo.
                Paso(
                    "2",
                    "¿Ya tienes cuenta?",
                    "Escanéalo igual, o entra en $panelHost/vincular y escribe este código:",
                )

                Spacer(Modifier.height(12.dp))
                // isBlank also treats whitespace-only codes as missing. The QR check below uses
                // the exact opposite test, so the tiles and the QR always appear or disappear
                // together.
                if (code.isBlank()) {
                    WaitingForCode()
                } else {
                    CodeTiles(code)
                }
            }

            // El QR solo aparece cuando ya hay código.
            if (code.isNotBlank()) {
                Spacer(Modifier.width(40.dp))
                QrBadge(
                    url = pairingUrl,
                    label = "Escanea para empezar",
                    size = 200.dp,
                )
            }
        }

        // This is a composable call, not a condition: the permission test lives inside
        // AvisoPermisos.
        AvisoPermisos()

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets this sentence wrap, while the privacy text keeps its natural width
            // at the right edge.
            Text(
                "La radio sigue sonando. La pantalla empezará sola en cuanto la conectes a tu cuenta.",
                modifier = Modifier.weight(1f),
                color = AppColors.textSecondary,
                style = AppTypography.body.copy(fontSize = 15.sp),
            )

            // panelHost and deviceIdShort are inserted as given, with no trimming or validation.
            Text(
                "Privacidad: $panelHost/privacidad  ·  ID $deviceIdShort",
                color = AppColors.textSecondary.copy(alpha = 0.6f),
                style = AppTypography.caption.copy(fontSize = 11.sp),
            )
        }
    }
}

/**
 * Renders one numbered step: a 30dp accent circle holding num, with the title and body stacked to
 * its right and aligned to the circle's top. num is shown as text, so any string fits, though long
 * values will overflow the circle.
 */
@Composable
fun Paso(num: String, title: String, body: String) {
    Row(verticalAlignment = Alignment.Top) {
        Box(
            modifier = Modifier
                .size(30.dp)
                .background(AppColors.accent, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Text(num, color = Color.White, style = AppTypography.title.copy(fontSize = 16.sp))
        }
        Spacer(Modifier.width(12.dp))
        Column {
            Text(title, color = AppColors.textPrimary, style = AppTypography.title.copy(fontSize = 20.sp, lineHeight = 24.sp))
            Text(body, color = AppColors.textSecondary, style = AppTypography.body.copy(fontSize = 16.sp, lineHeight = 21.sp))
        }
    }
}

@Composable
fun WaitingForCode() {
    // The transition runs for as long as this composable stays in the tree. Alpha eases from 1
    // down to 0.3 over 900 ms, then reverses, so one full pulse lasts 1800 ms.
    val infinite = rememberInfiniteTransition(label = "pairing-wait")
    val alpha = infinite.animateFloat(
        initialValue = 1f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(900),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "pairing-wait-alpha",
    )
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            Modifier
                .alpha(alpha.value)
                .size(16.dp)
                .clip(CircleShape)
                .background(AppColors.accent),
        )
        Spacer(Modifier.width(16.dp))
        Text("Conectando con el panel…", color = AppColors.textSecondary, style = AppTypography.title.copy(fontSize = 24.sp))
    }
}

// El código de respaldo en baldosas. Con 6 caracteres se parte 3+3 con separación mayor
// para que se lea como dos bloques.
@Composable
fun CodeTiles(code: String) {
    // Example: "abc 123" is uppercased to "ABC 123" and the space is dropped, leaving six tiles:
    // A, B, C, 1, 2, 3. An empty or all-whitespace code gives no tiles.
    val chars = code.uppercase().filterNot { it.isWhitespace() }.toList()
    Row(verticalAlignment = Alignment.CenterVertically) {
        chars.forEachIndexed { i, ch ->
            if (i > 0) Spacer(Modifier.width(if (chars.size == 6 && i == 3) 24.dp else 10.dp))
            Box(
                modifier = Modifier
                    .size(50.dp, 64.dp)
                    .clip(RectangleShape)
                    .background(AppColors.surface)
                    .border(2.dp, AppColors.accent),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    ch.toString(),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = AppTypography.headline.copy(
                        fontSize = 38.sp,
                        fontWeight = FontWeight.Black,
                        fontFamily = FontFamily.Monospace,
                        letterSpacing = 0.sp,
                    ),
                )
            }
        }
    }
}

// Aviso de permisos que condicionan el autoarranque: sin ellos la tele no vuelve sola a la
// app tras un corte de luz o una actualización. Se comprueba de nuevo al volver del ajuste
// (ON_RESUME) para que desaparezca tras concederlo sin reiniciar.
@Composable
fun AvisoPermisos() {
    val ctx = LocalContext.current
    // The initial value is computed once and kept by remember across recompositions. After that,
    // only the ON_RESUME observer below updates it.
    var missing by remember { mutableStateOf(!ContentRules.hasAutostartPermissions(ctx)) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on lifecycle, so a new owner re-registers the observer. onDispose removes it, so it
    // does not outlive the composable or write state after it leaves.
    DisposableEffect(lifecycle) {
        val obs = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) missing = !ContentRules.hasAutostartPermissions(ctx)
        }
        lifecycle.addObserver(obs)
        onDispose { lifecycle.removeObserver(obs) }
    }
    // Returning early composes nothing at all, so the notice takes no space in the parent column.
    if (!missing) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RectangleShape)
            .background(Color(0x33F5A524))
            .border(1.dp, Color(0x80F5A524), RectangleShape)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val overlayHint = "Para que la tele vuelva sola a esta app tras un corte de luz o una actualización, " +
            "permite «Mostrar sobre otras apps» a Emisora Faro."
        // Si AppOps deniega la operación (ignorada o con error) se muestra el aviso de TCL;
        // si no, o si la consulta falla, el del permiso de superposición.
        val hint = try {
            // This query is not remembered, so it runs again on every recomposition of the notice.
            // If getSystemService returns null, the !! throws, and the catch below then falls back
            // to the overlay hint.
            val mode = ctx.getSystemService(AppOpsManager::class.java)!!.unsafeCheckOpNoThrow(
                ContentRules.AUTOSTART_OP,
                ctx.applicationInfo.uid,
                ctx.packageName,
            )
            if (mode == AppOpsManager.MODE_IGNORED || mode == AppOpsManager.MODE_ERRORED) {
                "Esta tele TCL bloquea el arranque automático: en «TV Guard» (o Ajustes → Apps), " +
                    "activa el «Inicio automático» de Emisora Faro para que vuelva sola tras un " +
                    "corte de luz o una actualización."
            } else {
                overlayHint
            }
        } catch (e: Throwable) {
            overlayHint
        }
        Text(
            text = hint,
            modifier = Modifier.weight(1f),
            color = AppColors.textPrimary,
            style = AppTypography.body.copy(fontSize = 14.sp, lineHeight = 18.sp),
        )
        Spacer(Modifier.width(16.dp))
        // Whichever hint is shown, the button opens the overlay-permission settings screen scoped
        // to this package. NEW_TASK allows starting it from a context that is not an Activity.
        Button(
            onClick = {
                runCatching {
                    // runCatching swallows any failure to launch, such as a device without a
                    // handler for this settings action, and the click then does nothing.
                    ctx.startActivity(
                        Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${ctx.packageName}"))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    )
                }
            },
        ) {
            Text("Abrir ajustes")
        }
    }
}
