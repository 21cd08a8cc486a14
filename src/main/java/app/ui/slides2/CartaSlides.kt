/*
 * Renders projected menu slides in three looks: the light "mantel" sheet, the dark "night" list
 * and the "mercado" card grid, plus helpers they share. The slide entry points pick a background
 * and an accent colour through ColorStringUtils.colorOr, each with its own fallback colour, and
 * hand the content to Lienzo. The block composables draw a section header and then one row per
 * MenuEntry. Each block passes its own headers list down to its rows, so the header labels and the
 * price cells in each row use the same fixed width (59 dp in mantel, 66 dp in night) and line up.
 * formatPrice and allergenLabels build the price and emoji text for the rows and cards, and photo
 * wraps Coil image loading for night rows and market cards.
 */
package app.ui.slides2

import androidx.compose.animation.core.LinearEasing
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
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.model.MenuBlock
import app.feed.model.MenuCard
import app.feed.model.MenuEntry
import app.feed.model.MenuFeatured
import app.feed.model.MenuGrid
import app.feed.model.MenuPage
import app.feed.model.MenuPrice
import coil.compose.AsyncImage
import coil.request.ImageRequest
import es.cynera.ambiente.R

// Diseños de carta proyectada (modos mantel / noche / mercado) y utilidades
// comunes a las slides.

// Colores por defecto de las slides de carta.
val textColorDefault: Color = Color(4294096196L)
val defaultBackground: Color = Color(4279505166L)
val nightColor: Color = Color(4294373348L)
val mantelBackground: Color = Color(4294175968L)
val mantelTextColor: Color = Color(4280425751L)
val gridBackground: Color = Color(4279045389L)
val cardColor: Color = Color(4279966491L)
val badgeColor: Color = Color(4294921518L)
// Fondo de la etiqueta girada del destacado "mercado" y silueta del precio (sello de 24 puntas).
val tagColor: Color = badgeColor
/**
 * GenericShape calls ShapePathBuilder with the laid-out size and layout direction to build the
 * outline whenever the shape is given a size.
 */
val priceBadgeShape: Shape = GenericShape(ShapePathBuilder)

// Familia del cuerpo (normal, seminegrita y sus cursivas) y familia de titulares.
val fontFamilyBody: FontFamily = FontFamily(
    Font(resId = R.font.carta_regular, weight = FontWeight.Normal),
    Font(resId = R.font.carta_semibold, weight = FontWeight.SemiBold),
    Font(resId = R.font.carta_italic, weight = FontWeight.Normal, style = FontStyle.Italic),
    Font(resId = R.font.carta_semibold_italic, weight = FontWeight.SemiBold, style = FontStyle.Italic)
)
/**
 * Only one face is declared here, and the texts that use this family set no weight or style, so
 * they get that face as it is.
 */
val fontFamilyDisplay: FontFamily = FontFamily(Font(resId = R.font.carta_display))

// Estilo base de texto sin relleno de fuente.
val textStyle: TextStyle = TextStyle(platformStyle = PlatformTextStyle(false))

// Emojis por etiqueta y alérgeno.
val allergenEmojis: Map<String, String> = mapOf(
    "nuevo" to "\u2728",
    "casero" to "\ud83c\udfe0",
    "picante" to "\ud83c\udf36\ufe0f",
    "vegetariano" to "\ud83c\udf31",
    "vegano" to "\ud83c\udf3f",
    "sin-gluten" to "\ud83d\udeab\ud83c\udf3e",
    "gluten" to "\ud83c\udf3e",
    "crustaceos" to "\ud83e\udd90",
    "huevos" to "\ud83e\udd5a",
    "pescado" to "\ud83d\udc1f",
    "cacahuetes" to "\ud83e\udd5c",
    "soja" to "\ud83e\uded8",
    "lacteos" to "\ud83e\udd5b",
    "frutos-cascara" to "\ud83c\udf30",
    "apio" to "\ud83e\udd6c",
    "mostaza" to "\ud83d\udfe1",
    "sesamo" to "\u26aa",
    "sulfitos" to "\ud83c\udf77",
    "altramuces" to "\ud83c\udf3c",
    "moluscos" to "\ud83e\uddaa"
)

/**
 * Plain rectangle covering the whole layout size; the layout-direction argument is ignored because
 * the outline is the same either way.
 */
val slideShape: Shape = GenericShape { size, _ ->
    moveTo(0f, 0f)
    lineTo(size.width, 0f)
    lineTo(size.width, size.height)
    lineTo(0f, size.height)
    close()
}

/**
 * Fixed single-line label shared by mantel and night rows and shown only when an entry is sold
 * out; clip comes before background so the fill takes the 3 dp rounded corners.
 */
@Composable
fun soldOutBadge() {
    Text(
        "AGOTADO",
        modifier = Modifier
            .clip(RoundedCornerShape(3.dp))
            .background(Color(4290787627L))
            .padding(horizontal = 5.dp, vertical = 1.dp),
        color = Color.White,
        fontSize = 9.5.sp,
        fontWeight = FontWeight.Black,
        letterSpacing = 1.sp,
        maxLines = 1
    )
}

// ── Modo MANTEL ──────────────────────────────────────────────────────

@Composable
fun mantelRow(entry: MenuEntry, cols: List<String>?, accent: Color) {
    // Draws one mantel line for an entry: a name row, an optional italic description and, in some
    // cases, a separate line of label/price pairs. cols is the owning block's headers; when it is
    // non-null, each header index gets one 59 dp right-aligned cell, matching mantelBlock's
    // labels. The list is read as nullable elements so that a column cell can show a placeholder
    // for a missing price.
    val prices = entry.prices as List<MenuPrice?>
    // Con un único precio y sin columnas, el precio va en la misma línea del nombre.
    val solo: MenuPrice? = if (cols == null && prices.size == 1) prices[0] else null
    // Sold-out entries are dimmed as a whole through a graphics layer at 50% alpha, in addition to
    // the strike-through and badge; the 29 dp minimum height keeps rows even when there is no
    // description.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 29.dp)
            .padding(vertical = 4.5.dp)
            .graphicsLayer { alpha = if (entry.soldOut) 0.5f else 1f }
    ) {
        // Bottom alignment keeps the name, badge and price cells on a common bottom edge even
        // though their font sizes differ slightly.
        Row(verticalAlignment = Alignment.Bottom) {
            // weight(1f) gives the name only the width left after the badge, solo price and column
            // cells are measured, so a long name is cut with an ellipsis instead of pushing prices
            // off the row.
            Text(
                buildAnnotatedString {
                    // Featured entries get an accent-coloured marker before the name.
                    if (entry.featured) {
                        withStyle(SpanStyle(color = accent)) {
                            append("\u2726 ")
                        }
                    }
                    append(entry.name)
                    // Tag emojis come before allergen emojis here, because allergenLabels puts its
                    // second list first; nothing is added when neither list has a known key.
                    append(allergenLabels(entry.allergens as List<String>, entry.tags as List<String>))
                },
                modifier = Modifier.weight(1f),
                color = mantelTextColor,
                fontSize = 15.5.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fontFamilyBody,
                textDecoration = if (entry.soldOut) TextDecoration.LineThrough else null,
                lineHeight = 19.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            if (entry.soldOut) {
                Spacer(Modifier.width(6.dp))
                soldOutBadge()
            }
            // A single price without columns sits at the right end of the name row, in the same
            // style as the name.
            if (solo != null) {
                Text(
                    formatPrice(solo.price),
                    color = mantelTextColor,
                    fontSize = 15.5.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fontFamilyBody,
                    lineHeight = 19.sp,
                    maxLines = 1
                )
            }
            // One cell per header, in order: with headers [Copa, Botella] and prices [p0], the
            // first cell shows p0 formatted and the second shows the placeholder at 25% alpha.
            // Prices beyond the header count are not shown.
            if (cols != null) {
                for (idx in cols.indices) {
                    val price = prices.getOrNull(idx)
                    val txt = price?.price?.let { formatPrice(it) } ?: "\u2014"
                    val color = if (price != null) mantelTextColor else mantelTextColor.copy(alpha = 0.25f)
                    Text(
                        txt,
                        modifier = Modifier.width(59.dp),
                        color = color,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = fontFamilyBody,
                        textAlign = TextAlign.End,
                        lineHeight = 19.sp,
                        maxLines = 1
                    )
                }
            }
        }
        val description = entry.description
        if (description != null) {
            // The description is cut to one line so that every row keeps a predictable height.
            Text(
                description,
                color = mantelTextColor.copy(alpha = 0.66f),
                fontSize = 11.sp,
                fontStyle = FontStyle.Italic,
                fontFamily = fontFamilyBody,
                lineHeight = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // Several prices and no columns: they go on their own line under the description instead
        // of in the name row.
        if (cols == null && prices.size > 1) {
            Text(
                buildAnnotatedString {
                    // Null elements are dropped before indexing, so the accent separator appears
                    // only between prices that are shown; prices [A 3, null, B 5] read as A 3,00,
                    // separator, B 5,00.
                    prices.filterNotNull().forEachIndexed { idx, p ->
                        if (idx > 0) {
                            withStyle(SpanStyle(color = accent)) {
                                append(" \u00b7 ")
                            }
                        }
                        withStyle(SpanStyle(color = mantelTextColor.copy(alpha = 0.72f), fontSize = 10.sp, letterSpacing = 0.4.sp)) {
                            append(p.label)
                            append(" ")
                        }
                        withStyle(SpanStyle(color = mantelTextColor, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, fontFamily = fontFamilyBody)) {
                            append(formatPrice(p.price))
                        }
                    }
                },
                modifier = Modifier.padding(top = 1.dp),
                lineHeight = 17.sp
            )
        }
    }
}

/**
 * Draws one mantel section: a fixed-height header row, an optional note, then a mantelRow per
 * item. The same block.headers list feeds both the header labels and each row's cols, which is
 * what keeps the labels above the matching price cells. A block without headers gives rows that
 * show their prices either in the name row or on a separate price line.
 */
@Composable
fun mantelBlock(block: MenuBlock, accent: Color) {
    Column(modifier = Modifier.padding(bottom = 11.dp)) {
        // A fixed 31 dp height with bottom alignment keeps every section header the same size,
        // whether or not it has column labels or a continuation mark.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(31.dp)
                .padding(bottom = 3.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                block.section,
                color = accent,
                fontSize = 20.sp,
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fontFamilyBody,
                lineHeight = 24.sp,
                maxLines = 1
            )
            // Marks a section that carries on from a previous page.
            if (block.continued) {
                Text(
                    "  (contin\u00faa)",
                    modifier = Modifier.padding(bottom = 3.dp),
                    color = mantelTextColor.copy(alpha = 0.5f),
                    fontSize = 10.sp,
                    fontStyle = FontStyle.Italic,
                    fontFamily = fontFamilyBody
                )
            }
            // Línea fina entre el título y las cabeceras de columna.
            Box(
                Modifier
                    .weight(1f)
                    .padding(start = 8.dp, bottom = 7.dp)
                    .height(0.5.dp)
                    .background(mantelTextColor.copy(alpha = 0.3f))
            )
            (block.headers as List<String>?)?.forEach { label ->
                Text(
                    label.uppercase(),
                    modifier = Modifier
                        .width(59.dp)
                        .padding(bottom = 4.dp),
                    color = mantelTextColor.copy(alpha = 0.6f),
                    fontSize = 8.5.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 1.2.sp,
                    textAlign = TextAlign.End,
                    maxLines = 1
                )
            }
        }
        val note = block.note
        if (note != null) {
            Text(
                note,
                modifier = Modifier.padding(top = 1.dp, bottom = 1.dp),
                color = mantelTextColor.copy(alpha = 0.62f),
                fontSize = 10.5.sp,
                fontStyle = FontStyle.Italic,
                fontFamily = fontFamilyBody,
                lineHeight = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // Items are drawn in feed order, and block.headers is passed unchanged, so every row in
        // the block uses the same column count.
        for (entry in block.items as List<MenuEntry>) {
            mantelRow(entry, block.headers as List<String>?, accent)
        }
    }
}

// Doble marco fino alrededor de la hoja.
@Composable
fun mantelFrame() {
    // Both boxes fill the parent, inset by 17 dp and 21 dp, which puts the two borders 4 dp apart;
    // the outer line is thicker and more opaque than the inner one.
    Box(
        Modifier
            .fillMaxSize()
            .padding(17.dp)
            .border(0.75.dp, mantelTextColor.copy(alpha = 0.35f))
    )
    Box(
        Modifier
            .fillMaxSize()
            .padding(21.dp)
            .border(0.5.dp, mantelTextColor.copy(alpha = 0.18f))
    )
}

// ── Modo NOCHE ───────────────────────────────────────────────────────

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun nightRow(entry: MenuEntry, cols: List<String>?, accent: Color) {
    // Night version of mantelRow, with the same cases for a single price, columns and a price
    // list, plus an optional 39 dp photo on the left. Its texts set no font family, so they use
    // the default one, and prices are drawn in the accent colour rather than the text colour.
    // Column cells are 66 dp wide to match nightBlock's header labels.
    val prices = entry.prices as List<MenuPrice?>
    val solo: MenuPrice? = if (cols == null && prices.size == 1) prices[0] else null
    val photoUrl = entry.imageUrl
    // Rows with a photo get a 46 dp minimum height so the 39 dp thumbnail fits; rows without one
    // use 33 dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = if (photoUrl != null) 46.dp else 33.dp)
            .graphicsLayer { alpha = if (entry.soldOut) 0.5f else 1f },
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (photoUrl != null) {
            // Modifier order matters here: the shadow uses the same 7 dp rounded shape as the
            // clip, and the faint background is drawn inside the clip, behind the image, wherever
            // the image has not been drawn.
            photo(
                photoUrl,
                Modifier
                    .size(39.dp)
                    .shadow(5.dp, RoundedCornerShape(7.dp))
                    .clip(RoundedCornerShape(7.dp))
                    .background(Color.White.copy(alpha = 0.06f))
            )
            Spacer(Modifier.width(10.dp))
        }
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.Bottom) {
                // With a single price the name is capped at 300 dp instead of being weighted, so
                // the leader dots after it take the remaining width; otherwise the name takes that
                // width itself.
                Text(
                    buildAnnotatedString {
                        if (entry.featured) {
                            withStyle(SpanStyle(color = accent)) {
                                append("\u2605 ")
                            }
                        }
                        append(entry.name)
                        append(allergenLabels(entry.allergens as List<String>, entry.tags as List<String>))
                    },
                    modifier = if (solo != null) Modifier.widthIn(max = 300.dp) else Modifier.weight(1f),
                    color = nightColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.ExtraBold,
                    textDecoration = if (entry.soldOut) TextDecoration.LineThrough else null,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // 200 dots is more than the gap needs; Clip overflow cuts the string at the dots'
                // weighted width, so the dots run right up to the price.
                if (solo != null) {
                    // Puntos de guía entre el nombre y el precio.
                    Text(
                        "\u00b7".repeat(200),
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 6.dp),
                        color = nightColor.copy(alpha = 0.22f),
                        fontSize = 12.sp,
                        overflow = TextOverflow.Clip,
                        maxLines = 1
                    )
                    Text(
                        formatPrice(solo.price),
                        color = accent,
                        fontSize = 16.5.sp,
                        fontWeight = FontWeight.Black,
                        maxLines = 1
                    )
                }
                // Unlike mantel, the sold-out badge comes after the single price, not before it.
                if (entry.soldOut) {
                    Spacer(Modifier.width(6.dp))
                    soldOutBadge()
                }
                if (cols != null) {
                    for (idx in cols.indices) {
                        val price = prices.getOrNull(idx)
                        val txt = price?.price?.let { formatPrice(it) } ?: "\u2014"
                        // Present prices are drawn in the accent colour; missing ones show the
                        // faded placeholder.
                        val color = if (price != null) accent else nightColor.copy(alpha = 0.25f)
                        Text(
                            txt,
                            modifier = Modifier.width(66.dp),
                            color = color,
                            fontSize = 15.5.sp,
                            fontWeight = FontWeight.Black,
                            textAlign = TextAlign.End,
                            maxLines = 1
                        )
                    }
                }
            }
            val description = entry.description
            if (description != null) {
                Text(
                    description,
                    color = nightColor.copy(alpha = 0.62f),
                    fontSize = 10.5.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            if (cols == null && prices.size > 1) {
                // Several prices without columns become chips; FlowRow moves a chip to a new line
                // when it no longer fits, with 5 dp between chips and 3 dp between lines.
                FlowRow(
                    modifier = Modifier.padding(top = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalArrangement = Arrangement.spacedBy(3.dp)
                ) {
                    // Null prices are skipped, so no empty chip is drawn.
                    for (p in prices.filterNotNull()) {
                        Text(
                            buildAnnotatedString {
                                withStyle(SpanStyle(color = nightColor.copy(alpha = 0.7f))) {
                                    append(p.label)
                                    append("  ")
                                }
                                withStyle(SpanStyle(color = accent, fontWeight = FontWeight.Bold)) {
                                    append(formatPrice(p.price))
                                }
                            },
                            modifier = Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .background(Color.White.copy(alpha = 0.07f))
                                .border(0.5.dp, Color.White.copy(alpha = 0.08f), RoundedCornerShape(4.dp))
                                .padding(horizontal = 6.dp, vertical = 1.dp),
                            fontSize = 11.sp,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}

/**
 * Night section: an uppercase title, an optional continuation mark, column labels pushed to the
 * right edge, a 1 dp accent rule, an optional note and then the rows. As in mantel, the same
 * headers list drives both the labels and each row's cells.
 */
@Composable
fun nightBlock(block: MenuBlock, accent: Color) {
    Column(modifier = Modifier.padding(bottom = 9.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(37.dp)
                .padding(bottom = 5.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                block.section.uppercase(),
                color = accent,
                fontSize = 19.sp,
                fontWeight = FontWeight.Black,
                letterSpacing = 1.1.sp,
                maxLines = 1
            )
            if (block.continued) {
                Text(
                    "  (contin\u00faa)",
                    modifier = Modifier.padding(bottom = 2.dp),
                    color = nightColor.copy(alpha = 0.55f),
                    fontSize = 10.5.sp
                )
            }
            // The weighted spacer pushes the header labels to the right edge, where the 66 dp
            // price cells of each nightRow also end.
            Spacer(Modifier.weight(1f))
            (block.headers as List<String>?)?.forEach { label ->
                Text(
                    label.uppercase(),
                    modifier = Modifier
                        .width(66.dp)
                        .padding(bottom = 2.dp),
                    color = nightColor.copy(alpha = 0.7f),
                    fontSize = 9.5.sp,
                    fontWeight = FontWeight.ExtraBold,
                    letterSpacing = 0.8.sp,
                    textAlign = TextAlign.End,
                    lineHeight = 10.5.sp
                )
            }
        }
        // The rule is drawn under the fixed 37 dp header row, so it separates the labels from the
        // note and rows.
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(accent.copy(alpha = 0.55f))
        )
        val note = block.note
        if (note != null) {
            Text(
                note,
                modifier = Modifier.padding(vertical = 4.dp),
                color = nightColor.copy(alpha = 0.62f),
                fontSize = 10.5.sp,
                fontStyle = FontStyle.Italic,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        for (entry in block.items as List<MenuEntry>) {
            nightRow(entry, block.headers as List<String>?, accent)
        }
    }
}

// ── Fotos ─────────────────────────────────────────────────────────────

@Composable
fun photo(url: String, modifier: Modifier) {
    // Loads url through Coil with a crossfade when the image arrives. Crop scales the image to
    // cover the whole modifier bounds and cuts off the overflow. The null content description
    // marks the image as decorative for accessibility.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .crossfade(true)
            .build(),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

// Indicador de página a partir de un texto "actual/total".
@Composable
fun pageDots(page: String?, activeColor: Color, inactiveColor: Color) {
    // Nothing is drawn for a null page. "2/5" gives current 2 and total 5: five dots, the second
    // 24 dp wide in activeColor and the others 8 dp in inactiveColor. A missing or non-numeric
    // part falls back to 1, so "x" draws one active dot; a total of zero or less gives an empty
    // range and no dots.
    if (page == null) return
    val parts = page.split("/")
    val current = parts.getOrNull(0)?.toIntOrNull() ?: 1
    val total = parts.getOrNull(1)?.toIntOrNull() ?: 1
    Row(horizontalArrangement = Arrangement.spacedBy(5.dp)) {
        for (i in 1..total) {
            Box(
                Modifier
                    .width(if (i == current) 24.dp else 8.dp)
                    .height(8.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(if (i == current) activeColor else inactiveColor)
            )
        }
    }
}

// ── Modo MERCADO ─────────────────────────────────────────────────────

@Composable
fun marketCard(item: MenuCard, accent: Color, modifier: Modifier) {
    // Draws one market-grid card: a 125 dp image area above a text column, with a price tag laid
    // over the bottom edge of the image. The text column takes the height left below the image
    // through weight(1f), so the card's overall size comes from the caller's modifier. Sold-out
    // cards are dimmed to 50%, and their tag shows the sold-out text instead of the price.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(cardColor)
            .graphicsLayer { alpha = if (item.soldOut) 0.5f else 1f }
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(125.dp)
                    .background(if (item.imageUrl != null) Color(4279308561L) else ColorStringUtils.colorOr(item.tile, accent))
            ) {
                // When imageUrl is set it is loaded as the photo and the image area turns dark.
                // Otherwise the area is tinted from tile, or from accent if that doesn't
                // yield a colour.
                val photoUrl = item.imageUrl
                // Without a photo, the initial is taken after trim, so leading spaces don't give a
                // blank letter; an empty name shows nothing.
                if (photoUrl != null) {
                    photo(photoUrl, Modifier.fillMaxSize())
                } else {
                    // Sin foto: inicial grande del nombre.
                    Text(
                        item.name.trim().take(1).uppercase(),
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.Black.copy(alpha = 0.25f),
                        fontSize = 75.sp,
                        fontFamily = fontFamilyDisplay
                    )
                }
                // The badge has no alignment of its own inside this Box, so it sits at the
                // top-left corner over the photo or the initial.
                if (item.featured) {
                    Text(
                        "\u2605 TOP",
                        modifier = Modifier
                            .padding(7.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(badgeColor)
                            .padding(horizontal = 6.dp, vertical = 1.dp),
                        color = Color.White,
                        fontSize = 12.sp,
                        fontFamily = fontFamilyDisplay
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(start = 11.dp, top = 6.dp, end = 11.dp, bottom = 8.dp)
            ) {
                // The name and its emojis share up to two lines; tags are the first argument here,
                // so allergen emojis come before tag emojis on cards.
                Text(
                    item.name.uppercase() + allergenLabels(item.tags as List<String>, item.allergens as List<String>),
                    color = Color.White,
                    fontSize = 19.sp,
                    fontFamily = fontFamilyDisplay,
                    lineHeight = 22.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                val description = item.description
                // The description gets one line when there are extras or the name is longer than
                // 18 characters, and two lines otherwise; a 25-character name with no extras gives
                // one line.
                if (description != null) {
                    Text(
                        description,
                        modifier = Modifier.padding(top = 2.dp),
                        color = Color.White.copy(alpha = 0.62f),
                        fontSize = 9.5.sp,
                        lineHeight = 12.5.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = if (item.extras.isNotEmpty() || item.name.length > 18) 1 else 2
                    )
                }
                // The weighted spacer pushes the extras line to the bottom of the text column.
                Spacer(Modifier.weight(1f))
                // Extras are label/price pairs: labels are upper-cased, prices are in the accent
                // colour, and a faint separator goes between pairs, so two extras read LABEL1 p1,
                // separator, LABEL2 p2.
                if (item.extras.isNotEmpty()) {
                    Text(
                        buildAnnotatedString {
                            (item.extras as List<MenuPrice>).forEachIndexed { idx, p ->
                                if (idx > 0) {
                                    withStyle(SpanStyle(color = Color.White.copy(alpha = 0.3f))) {
                                        append(" \u00b7 ")
                                    }
                                }
                                append(p.label.uppercase())
                                append(" ")
                                withStyle(SpanStyle(color = accent)) {
                                    append(formatPrice(p.price))
                                }
                            }
                        },
                        color = Color.White.copy(alpha = 0.75f),
                        fontSize = 9.5.sp,
                        fontWeight = FontWeight.ExtraBold,
                        lineHeight = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
        }
        // Etiqueta de precio sobre el borde inferior de la imagen.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(131.dp)
        ) {
            // The overlay box is 131 dp tall, 6 dp more than the 125 dp image area, and the tag is
            // aligned to its bottom end, so the lower 6 dp of the tag hang below the image edge.
            // Because the overlay is drawn after the column, the tag sits on top of both the image
            // and the text.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 8.dp)
                    .shadow(6.dp, RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .background(if (item.soldOut) Color(4290787627L) else accent)
                    .padding(start = 8.dp, top = 3.dp, end = 8.dp, bottom = 1.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Sold-out cards show only the text on the tag, using the same background colour
                // as soldOutBadge.
                if (item.soldOut) {
                    Text(
                        "AGOTADO",
                        color = Color.White,
                        fontSize = 17.sp,
                        fontFamily = fontFamilyDisplay
                    )
                } else {
                    // When item.from is set, a small label goes above the price in the same dark
                    // colour.
                    if (item.from) {
                        Text(
                            "DESDE",
                            color = Color(4279308561L),
                            fontSize = 7.5.sp,
                            fontWeight = FontWeight.Black,
                            letterSpacing = 0.8.sp,
                            lineHeight = 8.sp
                        )
                    }
                    Text(
                        formatPrice(item.price),
                        color = Color(4279308561L),
                        fontSize = 26.sp,
                        fontFamily = fontFamilyDisplay,
                        lineHeight = 27.sp
                    )
                }
            }
        }
    }
}

// ── Slides ───────────────────────────────────────────────────────────

@Composable
fun menuFeaturedSlide(slide: MenuFeatured, accent: Color) {
    // Zoom lento de ida y vuelta para la imagen de fondo.
    val scale = rememberInfiniteTransition(label = "zoom").animateFloat(
        initialValue = 1.04f,
        targetValue = 1.14f,
        animationSpec = infiniteRepeatable(tween(14000, easing = LinearEasing), RepeatMode.Reverse),
        label = "escala"
    )
    // Tags are looked up one by one in allergenEmojis; unknown tags are dropped and the rest
    // joined with single spaces, so tags [picante, xyz, nuevo] give two emojis separated by a
    // space.
    val emojis = (slide.tags as List<String>).mapNotNull { allergenEmojis[it] }.joinToString(" ")
    // The suffix starts with a space only when there is at least one emoji, so an untagged slide
    // gets no trailing space.
    val emojiSuffix = if (emojis.isEmpty()) "" else " $emojis"
    // Any style other than "mantel" or "mercado" uses the default dark look. The zoom transition
    // is created above this branch and runs in every case, but only the mercado and default bodies
    // receive scale. It goes from 1.04 to 1.14 over 14 s and back again, a 28 s cycle.
    when (slide.style) {
        "mantel" -> {
            // slide.accent is tried first through ColorStringUtils.colorOr; the literal colour is
            // the mantel fallback, the same one that menuPageSlide uses.
            val slideColor = ColorStringUtils.colorOr(slide.accent, Color(4289218090L))
            Lienzo(mantelBackground) {
                MenuFeaturedSlideContent(slide, slideColor, emojiSuffix)
            }
        }
        "mercado" -> {
            val slideColor = ColorStringUtils.colorOr(slide.accent, Color(4294954798L))
            val prices = slide.prices as List<MenuPrice>
            // Precio más bajo para el rótulo "desde".
            val cheapest = prices.minByOrNull {
                // Prices are parsed as numbers only for this comparison: "12,50 €" becomes 12.5. A
                // price that does not parse counts as Double.MAX_VALUE; when none parse, they all
                // tie, and minByOrNull keeps the first one.
                it.price.replace("€", "").trim().replace(',', '.').toDoubleOrNull() ?: Double.MAX_VALUE
            } ?: prices.firstOrNull()
            // When there is a photo the surface behind it is black, and slideColor is kept for the
            // content. Without a photo the whole surface takes slideColor.
            // The parser rejects a featured dish without prices, so cheapest is never null here.
            Lienzo(if (slide.imageUrl != null) Color.Black else slideColor) {
                // cheapest is asserted non-null here, so an empty prices list would throw at this
                // call.
                MenuFeaturedSlideBody(slide, scale, slideColor, cheapest!!)
            }
        }
        else -> {
            val slideColor = ColorStringUtils.colorOr(slide.accent, textColorDefault)
            Lienzo(defaultBackground) {
                // MenuFeaturedSlideContent2 returns a function, which is invoked here inside
                // Lienzo's content.
                MenuFeaturedSlideContent2(slide, scale, slideColor, emojiSuffix).invoke()
            }
        }
    }
}

@Composable
fun menuGridSlide(slide: MenuGrid, accent: Color) {
    // Grid slides have a single look: the fixed gridBackground, with slide.accent falling back to
    // the same colour that the mercado featured slide uses.
    val slideColor = ColorStringUtils.colorOr(slide.accent, Color(4294954798L))
    Lienzo(gridBackground) {
        // MenuGridSlideContent returns a function, which is invoked inside Lienzo's content.
        MenuGridSlideContent(slide, slideColor).invoke()
    }
}

@Composable
fun menuPageSlide(slide: MenuPage, accent: Color) {
    // Only "mantel" gets the light sheet, and that branch returns early, so every other style
    // falls through to the default dark look below.
    if (slide.style == "mantel") {
        val slideColor = ColorStringUtils.colorOr(slide.accent, Color(4289218090L))
        Lienzo(mantelBackground) {
            MenuPageSlideContent(slideColor, slide)
        }
        return
    }
    val slideColor = ColorStringUtils.colorOr(slide.accent, textColorDefault)
    Lienzo(defaultBackground) {
        // MenuPageSlideContent2 returns a function, which is called immediately with ().
        MenuPageSlideContent2(slideColor, slide)()
    }
}

// Precio sin el símbolo "€" y con decimales ",00" si no los trae.
fun formatPrice(price: String): String {
    // The euro sign is removed and whitespace trimmed before the comma check: "8 €" gives "8,00",
    // while "8,5" is returned unchanged because it already has a comma.
    val clean = price.replace("€", "").trim()
    return if (!clean.contains(',')) "$clean,00" else clean
}

// Emojis de las dos listas de claves (primero la segunda), precedidos de dos espacios.
fun allergenLabels(primary: List<String>, secondary: List<String>): String {
    // Each key is looked up in allergenEmojis; unknown keys are dropped and duplicates kept. For
    // primary [gluten] and secondary [vegano, xyz], the result is two spaces, the vegano emoji and
    // then the gluten emoji, with no separator between them. When no key is known the result is
    // empty, so callers can append it without checking.
    val primaryEmojis = primary.mapNotNull { allergenEmojis[it] }
    val secondaryEmojis = secondary.mapNotNull { allergenEmojis[it] }
    val joined = (secondaryEmojis + primaryEmojis).joinToString("")
    return if (joined.isEmpty()) "" else "  $joined"
}
