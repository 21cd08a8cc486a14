package app.slides

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clock.QrBadge
import app.feed.model.NewsItem
import app.news.NewsArticle
import app.theme.NewsTheme
import app.theme.NewsTitleText
import app.ui.slides2.imageAlignment
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope

/**
 * Composable body for the opened-article screen. A root row holds a 400 dp image panel and a text
 * column. The text column has a header that compacts on scroll, a scrollable body, and a footer
 * with the QR code and key hints. Every state it reads is passed in, so each read subscribes this
 * body to that state.
 */
@Composable
fun NoticiaAbiertaContent(focusRequester: FocusRequester, onBack: () -> Unit, scope: CoroutineScope, onMove: (Int) -> Unit, pressCount: MutableIntState, scrollState: ScrollState, fallbackNews: NewsItem, article: MutableState<NewsArticle?>, articleId: Long?, loadFailed: MutableState<Boolean>, secondsLeft: MutableIntState) {
    // The focus requester lets the screen take key focus so the preview handler below can
    // receive keys.
    val modifier = Modifier.fillMaxSize().focusRequester(focusRequester).focusable()
    // onPreviewKeyEvent sees key events before any child does. Navigation keys are
    // therefore handled here even while focus sits inside the content.
    val screenModifier = modifier.onPreviewKeyEvent(KeyEventHandler(onBack = onBack, scope = scope, onMove = onMove, pressCount = pressCount, scrollState = scrollState))
    Row(modifier = screenModifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // Imagen de la noticia con su pie de foto sobre un degradado.
        Box(modifier = Modifier.width(400.dp).fillMaxHeight().background(Color.Black)) {
            // The article's own image is preferred, with the cover item's image as the fallback.
            // If both are null, the panel stays plain black.
            val imageUrl = article.value?.imageUrl ?: fallbackNews.imageUrl
            if (imageUrl != null) {
                AsyncImage(model = imageUrl, contentDescription = null, modifier = Modifier.fillMaxSize(), alignment = imageAlignment, contentScale = ContentScale.Crop)
            }
            val caption = article.value?.imageCaption
            if (caption != null) {
                // The caption sits at the bottom start of the image, full width. It has a gradient
                // from transparent to 80 % black behind it so the text stays readable over any
                // picture. It is limited to 2 lines with an ellipsis.
                Text(caption, Modifier.align(Alignment.BottomStart).fillMaxWidth().background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.8f)))).padding(14.dp, 18.dp, 14.dp, 10.dp), color = Color(0xFFCFD7D2), fontSize = 10.sp, lineHeight = 13.sp, overflow = TextOverflow.Ellipsis, maxLines = 2)
            }
        }

        // La cabecera se compacta en cuanto el cuerpo se ha desplazado.
        val scrolled = scrollState.value > 0
        // Eases between 0 (at rest) and 1 (compact) over 350 ms, and every header size below
        // is interpolated from it. The `scrolled` flag itself flips at once when the offset
        // leaves 0.
        val spread = animateFloatAsState(if (scrolled) 1f else 0f, tween(350), label = "titular")

        // Weight 1 gives the text column all the width left after the 400 dp image panel.
        // The top padding goes from 30 dp at rest to 16 dp when compact (30 − 1·14). Side and
        // bottom padding stay fixed.
        Column(modifier = Modifier.weight(1f).fillMaxHeight().padding(34.dp, (30 - spread.value * 14).dp, 40.dp, 18.dp)) {
            // The kicker fades with alpha 1 − 2·spread, which reaches 0 at spread 0.5. Dropping it
            // from composition at that point removes an element that is already invisible. For
            // example, spread 0.25 gives alpha 0.5.
            if (spread.value < 0.5f) {
                // Kicker: categoría del artículo o, si no la hay, la de la portada; se desvanece en 0..0.5.
                val category = article.value?.category ?: fallbackNews.category ?: "Noticias"
                NewsTitleText(category, Modifier.alpha(1f - spread.value * 2f))
            }
            val title = article.value?.title ?: fallbackNews.title
            // Título: encoge con el scroll.
            // The title shrinks from 27 sp at rest to 17 sp when compact; halfway (spread 0.5) it
            // is 22 sp.
            val titleStyle = NewsTheme.titleStyle((27.0f - spread.value * 10.0f).sp)
            // The line limit follows `scrolled` directly rather than the animation, so the title
            // is cut to 2 lines as soon as the body moves.
            val maxLines = if (scrolled) 2 else 4
            // The gap above the title goes from 12 dp to 0 dp as the header compacts.
            Text(title, Modifier.padding(top = ((1f - spread.value) * 12).dp), overflow = TextOverflow.Ellipsis, maxLines = maxLines, style = titleStyle)
            // Autor · fecha.
            val byline = listOfNotNull(article.value?.author, formatDate(article.value?.publishedAt ?: fallbackNews.publishedAt)).joinToString(" · ")
            // If the joined line is blank, the row is skipped entirely instead of reserving an
            // empty line.
            if (!byline.isBlank()) {
                // This line fades on the same 0..0.5 window as the kicker.
                if (spread.value < 0.5f) {
                    Text(byline, Modifier.padding(top = 8.dp).alpha(1f - spread.value * 2f), color = NewsTheme.muted, fontSize = 12.sp)
                }
            }
            // Barra que pasa al color de acento al bajar.
            Box(Modifier.padding(top = (12 - spread.value * 4).dp).fillMaxWidth().height(1.dp).background(if (scrolled) NewsTheme.accent else NewsTheme.divider))
            // The body column uses the same scrollState whose offset drives `scrolled` above, so
            // scrolling the body is what compacts the header.
            Column(modifier = Modifier.weight(1f).padding(top = 12.dp).verticalScroll(scrollState)) {
                // Only one of four states is shown, in this priority: no article id, loaded article,
                // load failure, loading. With no article id the load state is never consulted. A
                // loaded article wins even if loadFailed is also set.
                if (articleId == null) {
                    // Sin artículo propio: sólo se indica el medio y se invita a escanear el código.
                    val qrLabel = fallbackNews.qrLabel
                    // The outlet name is the part of the QR label before " · ". With no label, a
                    // generic phrase is used instead.
                    val outlet = if (qrLabel != null) qrLabel.substringBefore(" · ") else "otro medio"
                    Text("Noticia de " + outlet + ". Escanea el código para leerla completa en el móvil.", style = NewsTheme.bodyStyle(17.sp))
                } else if (article.value != null) {
                    // This re-read relies on the non-null check made by the branch condition just
                    // above.
                    val loaded = article.value!!
                    val subtitle = loaded.subtitle
                    if (subtitle != null) {
                        val subtitleStyle = NewsTheme.bodyStyle(17.sp).copy(color = NewsTheme.muted, fontWeight = FontWeight.SemiBold)
                        Text(subtitle, Modifier.padding(bottom = 12.dp), style = subtitleStyle)
                    }
                    // Blocks are rendered in list order. The heading flag picks bold 15 sp with 6 dp
                    // above and below; other blocks get body style at 16 sp with a 10 dp bottom gap.
                    for (newsBlock in loaded.blocks) {
                        if (newsBlock.heading) {
                            // Intertítulo: negrita, con aire arriba y abajo.
                            Text(newsBlock.text, Modifier.padding(top = 6.dp, bottom = 6.dp), color = NewsTheme.text, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                        } else {
                            Text(newsBlock.text, Modifier.padding(bottom = 10.dp), style = NewsTheme.bodyStyle(16.sp))
                        }
                    }
                } else if (loadFailed.value) {
                    Text("No se ha podido cargar la noticia. Escanea el código para leerla en el móvil.", style = NewsTheme.bodyStyle(17.sp))
                } else {
                    Text("Cargando…", color = NewsTheme.muted, fontSize = 15.sp)
                }
            }
            // This divider always uses the plain divider colour. Only the header bar switches to
            // the accent colour.
            Box(Modifier.padding(top = 10.dp).fillMaxWidth().height(1.dp).background(NewsTheme.divider))
            // The footer row spaces its items 14 dp apart and centres them vertically.
            Row(modifier = Modifier.padding(top = 10.dp).fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.CenterVertically) {
                // QR de la noticia de portada.
                val qrUrl = fallbackNews.qrUrl
                if (qrUrl != null) {
                    QrBadge(qrUrl, "", size = 58.dp)
                }
                val hintColor = NewsTheme.muted
                // An 11 sp font with a 15 sp line height keeps the two-line caption compact next to
                // the 58 dp badge.
                Text("Léela en el móvil\no compártela", color = hintColor, fontSize = 11.sp, lineHeight = 15.sp)
                // Weight 1 takes the leftover row width. With End alignment, the hint text is pushed
                // to the right edge.
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {
                    // The key hint is limited to a single line.
                    Text("▲▼ leer   ◀ ▶ otras   ATRÁS volver al pase", color = hintColor, fontSize = 11.sp, maxLines = 1)
                    // Reading secondsLeft here recomposes this text on every countdown tick.
                    Text("Vuelve sola en " + secondsLeft.intValue + " s", Modifier.padding(top = 4.dp), color = hintColor.copy(alpha = 0.7f), fontSize = 11.sp)
                }
            }
        }
    }
}
