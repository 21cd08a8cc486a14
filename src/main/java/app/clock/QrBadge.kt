/*
 * Shows a QR code for a URL above a centered caption. The size is converted to pixels and the URL
 * is encoded with ZXing into a bit matrix, which is painted into an ARGB bitmap. That bitmap is
 * remembered per URL and pixel size, then drawn on a white padded background with the label
 * beneath.
 */
package app.clock

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTypography
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

// Cuadrado de QR + etiquetita. El QR de `url` se genera con ZXing (`QRCodeWriter` → matriz de
// bits → `Bitmap`) y se cachea por (`url`, tamaño): no se reconstruye en cada recomposición.
@Composable
fun QrBadge(
    url: String,
    label: String,
    modifier: Modifier = Modifier,
    size: Dp = 180.dp,
) {
    // Rounding to whole pixels makes the bitmap map one-to-one onto the drawn area; at density 2.0
    // the default 180.dp becomes 360 px.
    val pxSize = with(LocalDensity.current) { size.roundToPx() }
    // Keying on pxSize rather than size means a density change also rebuilds the bitmap, while
    // recompositions with the same URL and pixels reuse it.
    val qrBitmap = remember(url, pxSize) {
        // Margin 2 keeps a two-module quiet zone, and level L needs the fewest modules, so each
        // module is larger at a given size.
        val matrix = QRCodeWriter().encode(
            url,
            BarcodeFormat.QR_CODE,
            pxSize,
            pxSize,
            mapOf(
                EncodeHintType.MARGIN to 2,
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.L,
                EncodeHintType.CHARACTER_SET to "UTF-8",
            ),
        )
        val bitmap = Bitmap.createBitmap(pxSize, pxSize, Bitmap.Config.ARGB_8888)
        // One Int per pixel in row-major order, e.g. 360 × 360 = 129,600 entries, filled first and
        // written to the bitmap once.
        val pixels = IntArray(pxSize * pxSize)
        for (y in 0 until pxSize) {
            val offset = y * pxSize
            for (x in 0 until pxSize) {
                // A set matrix bit is a dark module.
                pixels[offset + x] = if (matrix[x, y]) android.graphics.Color.BLACK else android.graphics.Color.WHITE
            }
        }
        // Stride pxSize matches the row layout used by offset above.
        bitmap.setPixels(pixels, 0, pxSize, 0, 0, pxSize, pxSize)
        bitmap.asImageBitmap()
    }
    // The column is 24.dp wider than size: 20.dp for the 10.dp padding on each side of the image
    // plus 4.dp more for the label.
    Column(
        modifier = modifier.width(24.dp + size),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Background comes before padding, so the padding ring is white too and widens the light
        // border around the code whatever the surrounding color.
        Image(
            bitmap = qrBitmap,
            contentDescription = "QR para $url",
            modifier = Modifier
                .background(Color.White)
                .padding(10.dp)
                .size(size),
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text = label,
            color = AppColors.textSecondary,
            style = AppTypography.label.copy(fontSize = 13.sp),
            textAlign = TextAlign.Center,
        )
    }
}
