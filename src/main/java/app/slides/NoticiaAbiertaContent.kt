package app.slides

import app.animation.AnimateFloat
import app.animation.AnimationHelpers
import app.clock.QrBadge
import app.collections.CollectionJoiner
import app.feed.model.NewsItem
import app.layoutbox.Alignments
import app.layoutbox.BackgroundBox
import app.layoutbox.ColumnEndLayout
import app.layoutbox.RowLayouts
import app.news.NewsArticle
import app.scroll.ScrollHolder
import app.strings.StringUtils
import app.theme.TextComposable
import app.theme.NewsTheme
import app.theme.NewsTitleText
import app.ui.ArrayUtil
import app.ui.ComposeUtils
import app.ui.slides2.NewsSlideKt
import app.ui2.AsyncImageComposable
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.AlphaKt
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusRequesterModifierKt
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyInputModifierKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import f2.B_2
import kotlin.jvm.internal.Lambda

/**
 * Composable body for the opened-article screen. A root row holds a 400 dp image panel and a text
 * column. The text column has a header that compacts on scroll, a scrollable body, and a footer
 * with the QR code and key hints. Every state it reads is passed in, so each read subscribes this
 * body to that state.
 */
class NoticiaAbiertaContent(val focusRequester: FocusRequester, val onBack: () -> Unit, val pageController: B_2, val onDismiss: Function1<Any?, Unit>, val pageIndex: MutableIntState, val scrollState: ScrollHolder, val fallbackNews: NewsItem, val newsState: MutableState<NewsArticle?>, val articleId: Long?, val loadState: MutableState<Any?>, val secondsLeft: MutableIntState) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer0: Composer, i0: Int) {
        val composer = composer0
        var i = i0
        if ((i and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1735581704, i, -1, "es.example.ambiente.ui.casa.NoticiaAbierta.<anonymous> (NoticiaAbierta.kt:109)")
            }
            val fillMax = androidx.compose.foundation.layout.c_2.c
            // The focus requester lets the screen take key focus so the preview handler below can
            // receive keys.
            val modifier = androidx.compose.foundation.c_2.a(FocusRequesterModifierKt.focusRequester(Modifier.Companion.then(fillMax), focusRequester), null, 3)
            val onBack = onBack
            val pageController = pageController
            val onDismiss = onDismiss
            val pageIndex = pageIndex
            val scrollState = scrollState
            // onPreviewKeyEvent sees key events before any child does. Navigation keys are
            // therefore handled here even while focus sits inside the content.
            val modifier2 = KeyInputModifierKt.onPreviewKeyEvent(modifier, KeyEventHandler(onBack = onBack, pageController = pageController, onDismiss = onDismiss, pageIndex = pageIndex, scrollState = scrollState))
            val verticalArrangement = Alignments.start
            val alignment = Alignment.Top
            composer.startReplaceableGroup(693286680)
            val measurePolicyA = RowLayouts.measurePolicy(verticalArrangement, alignment, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val density = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap = composer.currentCompositionLocalMap
            val uiApplier = ComposeUiNode.Companion
            val function0 = uiApplier.constructor
            val materializeModifier = LayoutKt.modifierMaterializerOf(modifier2)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // A layout node is created on first composition and reused on later recompositions.
            if (composer.inserting) {
                composer.createNode(function0)
            } else {
                composer.useNode()
            }
            val composer3 = Updater.constructor_impl(composer)
            val setKeyHash = androidx.media3.common.util.b_2.f(uiApplier, composer3, measurePolicyA, composer3, localMap)
            // The composite key hash is written only on insert or when it differs from the
            // remembered value, which avoids a redundant write on every recomposition.
            if (composer3.inserting || composer3.rememberedValue() != density) {
                androidx.media3.common.util.b_2.p(density, composer3, density, setKeyHash)
            }
            val l = 0
            androidx.media3.common.util.b_2.o(l, materializeModifier, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585)
            // Imagen de la noticia con su pie de foto sobre un degradado.
            val modifier3 = androidx.compose.foundation.layout.c_2.h(Modifier.Companion, 400.dp)
            val fillHeight = androidx.compose.foundation.layout.c_2.b
            val modifier6 = androidx.compose.foundation.a.d(modifier3.then(fillHeight), Color.Black)
            composer.startReplaceableGroup(733328855)
            val boxMeasurePolicy = androidx.media3.common.util.b_2.g(Alignment.Companion, false, composer, 0, -1323940314)
            val density2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap2 = composer.currentCompositionLocalMap
            val constructor2 = uiApplier.constructor
            val materializeModifier2 = LayoutKt.modifierMaterializerOf(modifier6)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor2)
            } else {
                composer.useNode()
            }
            val composer4 = Updater.constructor_impl(composer)
            val setKeyHash2 = androidx.media3.common.util.b_2.f(uiApplier, composer4, boxMeasurePolicy, composer4, localMap2)
            if (composer4.inserting || composer4.rememberedValue() != density2) {
                androidx.media3.common.util.b_2.p(density2, composer4, density2, setKeyHash2)
            }
            androidx.media3.common.util.b_2.o(l, materializeModifier2, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585)
            val uiModifierOf = androidx.compose.foundation.layout.b_2.a
            val value = newsState.value
            // The article's own image is preferred, with the cover item's image as the fallback.
            // If both are null, the panel stays plain black.
            val imageUrl = (value?.imageUrl) ?: fallbackNews.imageUrl
            val imageUrl2 = imageUrl
            // Conditional content is wrapped in its own replaceable group so that its appearing or
            // disappearing does not shift the slots of what follows.
            composer.startReplaceableGroup(1222565261)
            if (imageUrl2 != null) {
                AsyncImageComposable.image(imageUrl2, null, Modifier.Companion.then(fillMax), null, NewsSlideKt.imageAlignment, ContentScale.Crop, null, composer, 1769904, 3992)
            }
            composer.endReplaceableGroup()
            val value2 = newsState.value
            val imageCaption = value2?.imageCaption
            val caption = imageCaption
            composer.startReplaceableGroup(633432796)
            if (caption != null) {
                val l2 = 4291811282L
                val color = Color(l2)
                val sp = 10.sp
                val lineHeight = 13.sp
                val overflow = TextOverflow.Ellipsis
                // The caption sits at the bottom start of the image, full width. It has a gradient
                // from transparent to 80 % black behind it so the text stays readable over any
                // picture. It is limited to 2 lines with an ellipsis.
                val modifier4 = androidx.compose.foundation.a.b(androidx.compose.foundation.layout.c_2.b(uiModifierOf.a(Modifier.Companion, Alignment.BottomStart), 1f), Brush.verticalGradient(ArrayUtil.listOf(arrayOf(Color.Transparent, Color.Black.copy(alpha = 0.8f)))))
                val arrangementHorizontal2 = 14f
                TextComposable.text(caption, androidx.compose.foundation.layout.a.m(modifier4, arrangementHorizontal2.dp, 18.dp, arrangementHorizontal2.dp, 10.dp), color, sp, null, null, null, 0L, null, null, lineHeight, overflow, false, 2, 0, null, null, composer, 3456, 3126, 119792)
            }
            composer.endReplaceableGroup()
            // Closes the image box; this group, node and the following group ends pair with the
            // box's opening group and node.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup() // Box

            // La cabecera se compacta en cuanto el cuerpo se ha desplazado.
            val scrolled = scrollState.offset.intValue > 0
            // Eases between 0 (at rest) and 1 (compact) over 350 ms, and every header size below
            // is interpolated from it. The `scrolled` flag itself flips at once when the offset
            // leaves 0.
            val spread = AnimateFloat.animate(if (scrolled) 1f else 0f, AnimationHelpers.tween(350, null, 6), "titular", composer, 3120, 20)

            // Weight 1 gives the text column all the width left after the 400 dp image panel.
            val modifier7 = androidx.media3.common.util.b_2.C(Modifier.Companion, 1f).then(fillHeight)
            // The top padding goes from 30 dp at rest to 16 dp when compact (30 − 1·14). Side and
            // bottom padding stay fixed.
            val modifier9 = androidx.compose.foundation.layout.a.m(modifier7, 34.dp, (30 - readFloat(spread) * 14).dp, 40.dp, 18.dp)
            composer.startReplaceableGroup(-483455358)
            val alignment4 = Alignments.top
            val columnMeasurePolicy = ComposeUtils.measurePolicyWithStart(Alignment.Companion, alignment4, composer, 0, -1323940314)
            val density3 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap3 = composer.currentCompositionLocalMap
            val constructor3 = uiApplier.constructor
            val materializeModifier3 = LayoutKt.modifierMaterializerOf(modifier9)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor3)
            } else {
                composer.useNode()
            }
            val composer5 = Updater.constructor_impl(composer)
            val setKeyHash3 = androidx.media3.common.util.b_2.f(uiApplier, composer5, columnMeasurePolicy, composer5, localMap3)
            if (composer5.inserting || composer5.rememberedValue() != density3) {
                androidx.media3.common.util.b_2.p(density3, composer5, density3, setKeyHash3)
            }
            val l3 = 0
            androidx.media3.common.util.b_2.o(l3, materializeModifier3, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585)
            composer.startReplaceableGroup(1222566460)
            // The kicker fades with alpha 1 − 2·spread, which reaches 0 at spread 0.5. Dropping it
            // from composition at that point removes an element that is already invisible. For
            // example, spread 0.25 gives alpha 0.5.
            if (spread.value < 0.5f) {
                // Kicker: categoría del artículo o, si no la hay, la de la portada; se desvanece en 0..0.5.
                val category = newsState.value?.category ?: fallbackNews.qrLabel ?: "Noticias"
                val category2 = category
                val str = category2
                NewsTitleText.show(str, AlphaKt.alpha(Modifier.Companion, 1f - spread.value * 2f), 0L, 0L, 0.0f, composer, 0, 28)
            }
            composer.endReplaceableGroup()
            val value3 = newsState.value
            val title = (value3?.title) ?: fallbackNews.title
            val title2 = title
            // Título: encoge con el scroll.
            val str2 = title2
            // The title shrinks from 27 sp at rest to 17 sp when compact; halfway (spread 0.5) it
            // is 22 sp.
            val style2 = NewsTheme.titleStyle((27.0f - spread.value * 10.0f).sp)
            // The line limit follows `scrolled` directly rather than the animation, so the title
            // is cut to 2 lines as soon as the body moves.
            val maxLines = if (scrolled) 2 else 4
            val overflow2 = TextOverflow.Ellipsis
            // The gap above the title goes from 12 dp to 0 dp as the header compacts.
            TextComposable.text(str2, androidx.compose.foundation.layout.a.n(Modifier.Companion, 0.0f, ((1f - spread.value) * 12).dp, 0.0f, 0.0f, 13), 0L, 0L, null, null, null, 0L, null, null, 0L, overflow2, false, maxLines, 0, null, style2, composer, 0, 48, 55292)
            // Autor · fecha.
            val str3 = CollectionJoiner.join(ArrayUtil.listOfNotNull(arrayOf(newsState.value?.author, formatDate(newsState.value?.publishedAt ?: fallbackNews.publishedAt))), " · ", null, null, null, 62)
            composer.startReplaceableGroup(1222567042)
            // If the joined line is blank, the row is skipped entirely instead of reserving an
            // empty line.
            if (!StringUtils.isBlank(str3)) {
                // This line fades on the same 0..0.5 window as the kicker.
                if (spread.value < 0.5f) {
                    TextComposable.text(str3, AlphaKt.alpha(androidx.compose.foundation.layout.a.n(Modifier.Companion, 0.0f, 8.dp, 0.0f, 0.0f, 13), 1f - spread.value * 2f), NewsTheme.mutedColor, 12.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056)
                }
            }
            composer.endReplaceableGroup()
            // Barra que pasa al color de acento al bajar.
            BackgroundBox.show(androidx.compose.foundation.a.d(androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.a.n(Modifier.Companion, 0.0f, (12 - spread.value * 4).dp, 0.0f, 0.0f, 13), 1f), 1.dp), if (scrolled) NewsTheme.accentColor else NewsTheme.dividerColor), composer, l3)
            // The body column uses the same scrollState whose offset drives `scrolled` above, so
            // scrolling the body is what compacts the header.
            val fontSize3 = androidx.compose.foundation.a.e(androidx.compose.foundation.layout.a.n(androidx.media3.common.util.b_2.D(Modifier.Companion), 0.0f, 12.dp, 0.0f, 0.0f, 13), scrollState)
            composer.startReplaceableGroup(-483455358)
            val alignment5 = Alignments.top
            val columnMeasurePolicy2 = ComposeUtils.measurePolicyWithStart(Alignment.Companion, alignment5, composer, 0, -1323940314)
            val density4 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap4 = composer.currentCompositionLocalMap
            val constructor4 = uiApplier.constructor
            val materializeModifier4 = LayoutKt.modifierMaterializerOf(fontSize3)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor4)
            } else {
                composer.useNode()
            }
            val composer6 = Updater.constructor_impl(composer)
            val setKeyHash4 = androidx.media3.common.util.b_2.f(uiApplier, composer6, columnMeasurePolicy2, composer6, localMap4)
            if (composer6.inserting || composer6.rememberedValue() != density4) {
                androidx.media3.common.util.b_2.p(density4, composer6, density4, setKeyHash4)
            }
            val l4 = 0
            androidx.media3.common.util.b_2.o(l4, materializeModifier4, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585)
            // Only one of four states is shown, in this priority: no article id, loaded article,
            // load failure, loading. With no article id the load state is never consulted. A
            // loaded article wins even if loadState also reads as failed.
            if (articleId == null) {
                // Sin artículo propio: sólo se indica el medio y se invita a escanear el código.
                composer.startReplaceableGroup(-2066812818)
                val str5 = fallbackNews.qrLabel
                // The outlet name is the part of the QR label before " · ". With no label, a
                // generic phrase is used instead.
                val str6 = if (str5 != null) StringUtils.substringBefore(str5, " · ") else "otro medio"
                TextComposable.text(ComposeUtils.concatThree("Noticia de ", str6, ". Escanea el código para leerla completa en el móvil."), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, NewsTheme.bodyStyle(17.sp), composer, 0, 0, 65534)
                composer.endReplaceableGroup()
            } else if (newsState.value != null) {
                composer.startReplaceableGroup(-2066812478)
                // This re-read relies on the non-null check made by the branch condition just
                // above.
                val value5 = newsState.value!!
                composer.startReplaceableGroup(-2066812478)
                val subtitle = value5.subtitle
                val subtitle2 = subtitle
                if (subtitle2 != null) {
                    val style3 = NewsTheme.bodyStyle(17.sp)
                    val subtitleStyle = style3.copy(color = NewsTheme.subtitleColor, fontWeight = FontWeight.SemiBold)
                    val str4 = subtitle2
                    TextComposable.text(str4, androidx.compose.foundation.layout.a.n(Modifier.Companion, 0.0f, 0.0f, 0.0f, 12.dp, 7), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 48, 0, 65532)
                }
                composer.endReplaceableGroup()
                val value6 = newsState.value!!
                // Blocks are rendered in list order. The header flag picks bold 15 sp with 6 dp
                // above and below; other blocks get body style at 16 sp with a 10 dp bottom gap.
                for (newsBlock in value6.blocks) {
                    if (newsBlock.header) {
                        // Intertítulo: negrita, con aire arriba y abajo.
                        composer.startReplaceableGroup(904123313)
                        val str5 = newsBlock.text
                        val bold = FontWeight.Bold
                        val modifier18 = androidx.compose.foundation.layout.a.n(Modifier.Companion, 0.0f, 6.dp, 0.0f, 6.dp, 5)
                        TextComposable.text(str5, modifier18, NewsTheme.headingColor, 15.sp, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(904123498)
                        val style6 = NewsTheme.bodyStyle(16.sp)
                        val modifier20 = androidx.compose.foundation.layout.a.n(Modifier.Companion, 0.0f, 0.0f, 0.0f, 10.dp, 7)
                        val str7 = newsBlock.text
                        TextComposable.text(str7, modifier20, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style6, composer, 48, 0, 65532)
                        composer.endReplaceableGroup()
                    }
                }
                composer.endReplaceableGroup()
            } else if (readBoolean(loadState)) {
                composer.startReplaceableGroup(-2066811785)
                TextComposable.text("No se ha podido cargar la noticia. Escanea el código para leerla en el móvil.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, NewsTheme.bodyStyle(17.sp), composer, 6, 0, 65534)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-2066811634)
                TextComposable.text("Cargando…", null, NewsTheme.mutedColor, 15.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058)
                composer.endReplaceableGroup()
            }
            ComposeUtils.endLayout(composer)
            // This divider always uses the plain divider colour. Only the header bar switches to
            // the accent colour.
            BackgroundBox.show(androidx.compose.foundation.a.d(androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.a.n(Modifier.Companion, 0.0f, 10.dp, 0.0f, 0.0f, 13), 1f), 1.dp), NewsTheme.dividerColor), composer, l4)
            val modifier35 = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.a.n(Modifier.Companion, 0.0f, 10.dp, 0.0f, 0.0f, 13), 1f)
            val alignment6 = Alignment.CenterVertically
            val endHorizontalArrangement3 = Alignments.start
            // The footer row spaces its items 14 dp apart and centres them vertically.
            val arrangementHorizontal4 = ComposeUtils.rememberDp(14.dp, composer, 693286680)
            val materializeModifier5 = RowLayouts.measurePolicy(arrangementHorizontal4, alignment6, composer, 54)
            composer.startReplaceableGroup(-1323940314)
            val density5 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap5 = composer.currentCompositionLocalMap
            val uiApplier2 = ComposeUiNode.Companion
            val function02 = uiApplier2.constructor
            val materializeModifier6 = LayoutKt.modifierMaterializerOf(modifier35)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(function02)
            } else {
                composer.useNode()
            }
            val composer7 = Updater.constructor_impl(composer)
            val setKeyHash5 = androidx.media3.common.util.b_2.f(uiApplier2, composer7, materializeModifier5, composer7, localMap5)
            if (composer7.inserting || composer7.rememberedValue() != density5) {
                androidx.media3.common.util.b_2.p(density5, composer7, density5, setKeyHash5)
            }
            val l5 = 0
            androidx.media3.common.util.b_2.o(l5, materializeModifier6, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585)
            // QR de la noticia de portada.
            val qrUrl = fallbackNews.qrUrl
            val str6 = ""
            composer.startReplaceableGroup(-2066811164)
            if (qrUrl != null) {
                QrBadge.show(qrUrl, str6, null, 58.dp, composer, 3120, 4)
            }
            composer.endReplaceableGroup()
            val str7 = "Léela en el móvil\no compártela"
            val color2 = NewsTheme.mutedColor
            val sp2 = 15.sp
            val all2 = 11.sp
            // An 11 sp font with a 15 sp line height keeps the two-line caption compact next to
            // the 58 dp badge.
            TextComposable.text(str7, null, color2, all2, null, null, null, 0L, null, null, sp2, 0, false, 0, 0, null, null, composer, 3078, 6, 130034)
            // Weight 1 takes the leftover row width. With End alignment, the hint text is pushed
            // to the right edge.
            val modifier37 = androidx.media3.common.util.b_2.C(Modifier.Companion, 1f)
            val end = Alignment.End
            composer.startReplaceableGroup(-483455358)
            val alignment7 = Alignments.top
            val endHorizontalArrangement4 = end
            val alignment8 = alignment7
            val columnMeasurePolicy3 = ColumnEndLayout.measurePolicy(alignment8, endHorizontalArrangement4, composer, 48)
            composer.startReplaceableGroup(-1323940314)
            val density6 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap6 = composer.currentCompositionLocalMap
            val uiApplier3 = uiApplier2
            val constructor5 = uiApplier3.constructor
            val materializeModifier7 = LayoutKt.modifierMaterializerOf(modifier37)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor5)
            } else {
                composer.useNode()
            }
            val composer8 = Updater.constructor_impl(composer)
            val setKeyHash6 = androidx.media3.common.util.b_2.f(uiApplier3, composer8, columnMeasurePolicy3, composer8, localMap6)
            if (composer8.inserting || composer8.rememberedValue() != density6) {
                androidx.media3.common.util.b_2.p(density6, composer8, density6, setKeyHash6)
            }
            val l6 = 0
            androidx.media3.common.util.b_2.o(l6, materializeModifier7, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585)
            val str8 = "▲▼ leer   ◀ ▶ otras   ATRÁS volver al pase"
            val str9 = str8
            val sp3 = 11.sp
            // The key hint is limited to a single line.
            TextComposable.text(str9, null, color2, sp3, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 3078, 3072, 122866)
            // Reading secondsLeft here recomposes this text on every countdown tick.
            val str10 = ComposeUtils.concatIntString("Vuelve sola en ", secondsLeft.intValue, " s")
            val color6 = color2.copy(alpha = 0.7f)
            val sp4 = 11.sp
            TextComposable.text(str10, androidx.compose.foundation.layout.a.n(Modifier.Companion, 0.0f, 4.dp, 0.0f, 0.0f, 13), color6, sp4, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056)
            // Closes, innermost first, the hint column, the footer row, the text column and the
            // root row. Each endNode pairs with one startReusableNode above, and the end calls
            // around it pair with the groups opened with that node. Any change to the nesting must
            // keep these counts balanced.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }

    companion object {
        @JvmStatic
        fun readFloat(state: State<Float>): Float {
            return state.value
        }
    }
}
