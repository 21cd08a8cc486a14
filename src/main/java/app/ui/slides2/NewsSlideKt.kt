package app.ui.slides2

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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clock.QrBadge
import app.feed.model.NewsItem
import androidx.compose.material3.Text
import app.theme.NewsTheme
import app.ui.theme.CategoryTag
import coil.compose.AsyncImage

/** Anchor de la noticia: muestra la parte ALTA de las fotos (cabezas), no los pies. */
internal val imageAlignment = BiasAlignment(0f, -0.4f)

// Slide de noticia: foto a pantalla completa + gradiente oscuro desde abajo + bloque
// inferior con etiqueta y titular; el QR (si hay URL) va a la derecha del texto.
@Composable
fun NewsSlide(slide: NewsItem, showQrHint: Boolean = false) {
    // Children draw in order, so the gradient must follow the photo and the text block must follow
    // the gradient. When there is no image, the NewsTheme.background background shows through.
    Box(
        modifier = Modifier.fillMaxSize().background(NewsTheme.background),
    ) {
        // Foto: a sangre, anclada ARRIBA (cabezas). Solo si la URL no está vacía.
        slide.imageUrl?.takeIf { it.isNotBlank() }?.let { url ->
            AsyncImage(
                model = url,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                alignment = imageAlignment,
                contentScale = ContentScale.Crop,
            )
        }
        // Velo PARCIAL desde mitad de la foto: zona transparente arriba y entrada
        // suavizada con varios color stops (más difuminado).
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        0.0f to Color.Transparent,
                        0.28f to Color.Transparent,
                        0.48f to Color.Black.copy(alpha = 0.60f),
                        0.72f to Color.Black.copy(alpha = 0.90f),
                        1.0f to Color.Black.copy(alpha = 0.96f),
                    ),
                ),
        )

        // Bloque inferior (etiqueta · titular XL · QR).
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(start = 64.dp, top = 56.dp, end = 64.dp, bottom = 88.dp),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start,
        ) {
            // weight(1f) gives the text column whatever width the spacer and QR leave, which keeps
            // the QR pinned to the right edge.
            Column(
                modifier = Modifier.weight(1.0f),
                verticalArrangement = Arrangement.Top,
            ) {
                // Etiqueta de categoría.
                CategoryTag(
                    text = slide.category ?: "Última hora",
                    height = 52.dp,
                )

                Spacer(modifier = Modifier.height(14.dp))

                // Titular grande (hasta 3 líneas).
                Text(
                    text = slide.title,
                    modifier = Modifier.width(1100.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = NewsTheme.headlineStyle(44.sp, 50.sp),
                )
            }

            // This spacer is placed even when qrUrl is null, so the text column still gives up
            // 48dp on the right without a QR.
            Spacer(modifier = Modifier.size(48.dp))

            // Recuadro QR con el mensaje debajo (escanea con el móvil). Solo si hay URL.
            slide.qrUrl?.let { qrUrl ->
                // Centres the badge and the hint below it on the same axis.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // When qrLabel is null, the fallback label uses "\n" to force the message onto
                    // two lines.
                    QrBadge(
                        url = qrUrl,
                        label = slide.qrLabel ?: "Escanea para leer\nla noticia",
                        size = 160.dp,
                    )
                    // The hint needs both showQrHint and a non-null qrUrl, because it sits inside
                    // the qrUrl block.
                    if (showQrHint) {
                        // Pista para abrir la noticia con el mando.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.padding(top = 8.dp),
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            val hintColor = NewsTheme.muted
                            // The row adds no spacing between items, so the trailing space here
                            // and the leading space in the last text separate the words.
                            Text(text = "o pulsa ", color = hintColor, fontSize = 13.sp)
                            // The border is applied before the padding, so the padding falls
                            // inside the frame and gives "OK" a key-like outline.
                            Text(
                                text = "OK",
                                modifier = Modifier
                                    .border(1.5.dp, Color.White)
                                    .padding(horizontal = 6.dp, vertical = 1.dp),
                                color = Color.White,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.ExtraBold,
                            )
                            Text(text = " en tu mando", color = hintColor, fontSize = 13.sp)
                        }
                    }
                }
            }
        }
    }
}
