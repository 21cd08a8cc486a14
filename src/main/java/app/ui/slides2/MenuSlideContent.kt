/*
 * Draws one featured menu slide as a composable: the mantelFrame backdrop, an optional tilted
 * photo card, and a text column with badge, title, description, price rows and local name. Whether
 * the slide has an image URL drives the whole layout: with one, the photo sits at the start and
 * the column is pushed right and start-aligned; without one, the column gets even margins and is
 * centered. The passed text color applies only to the badge; the other texts use mantelTextColor
 * at several alphas. Everything is rebuilt from the slide on each composition, with no state held
 * here.
 */
package app.ui.slides2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.model.MenuFeatured
import app.feed.model.MenuPrice
import java.util.Locale

/**
 * The suffix is appended as is to the slide name, so it counts toward the title's three-line
 * ellipsis limit but not toward the 18-character size check.
 */
class MenuSlideContent(
    private val slide: MenuFeatured,
    private val textColor: Color,
    private val suffix: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Copied to a local so the null check smart-casts it for photo and every layout choice
        // below sees the same value.
        val heroUrl = slide.imageUrl
        Box(Modifier.fillMaxSize()) {
            mantelFrame()
            if (heroUrl != null) {
                // Modifier order matters: shadow and the white background cover the full 380x390
                // card, then the inner 11dp padding insets the photo, leaving a white border; the
                // card is tilted 1.5 degrees counterclockwise.
                Box(
                    Modifier.padding(start = 75.dp, top = 75.dp)
                        .size(380.dp, 390.dp)
                        .rotate(-1.5f)
                        .shadow(15.dp)
                        .background(Color.White)
                        .padding(11.dp)
                ) {
                    photo(heroUrl, Modifier.fillMaxSize())
                }
            }

            // With a photo, the column starts at 520dp, 65dp past the card's edge at 75 + 380 =
            // 455dp; without one, equal 120dp margins keep it centered.
            val startPad = if (heroUrl != null) 520.dp else 120.dp
            val endPad = if (heroUrl != null) 70.dp else 120.dp
            Column(
                Modifier.fillMaxHeight().padding(start = startPad, end = endPad),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = if (heroUrl != null) Alignment.Start else Alignment.CenterHorizontally,
            ) {
                // Upper-casing with Locale.ROOT keeps the result independent of the device
                // language.
                Text(
                    slide.badge.uppercase(Locale.ROOT),
                    color = textColor,
                    fontSize = 11.sp, fontWeight = FontWeight.ExtraBold, letterSpacing = 2.8.sp,
                    maxLines = 1,
                )
                // Names over 18 characters drop to 44sp; a 20-character name gets 44sp text on a
                // 46sp line height, a 12-character one 56sp on 58sp.
                val titleSize = if (slide.name.length > 18) 44 else 56
                Text(
                    slide.name + suffix,
                    modifier = Modifier.padding(top = 9.dp),
                    color = mantelTextColor,
                    fontSize = titleSize.sp,
                    fontStyle = FontStyle.Italic, fontFamily = fontFamilyBody,
                    lineHeight = (titleSize + 2).sp,
                    textAlign = if (heroUrl != null) TextAlign.Start else TextAlign.Center,
                    overflow = TextOverflow.Ellipsis, maxLines = 3,
                )
                // The description is optional; when null, neither its text nor its top padding is
                // emitted.
                slide.description?.let { desc ->
                    Text(
                        desc,
                        modifier = Modifier.padding(top = 11.dp),
                        color = mantelTextColor.copy(alpha = 0.75f),
                        fontSize = 16.sp, fontStyle = FontStyle.Italic,
                        fontFamily = fontFamilyBody, lineHeight = 21.sp,
                        textAlign = if (heroUrl != null) TextAlign.Start else TextAlign.Center,
                        overflow = TextOverflow.Ellipsis, maxLines = 3,
                    )
                }

                // Gap, then a hairline rule above the price rows; each row adds its own rule
                // below, so with no prices only this top rule shows.
                Spacer(Modifier.height(20.dp))
                Spacer(Modifier.fillMaxWidth().height(0.5.dp).background(
                    mantelTextColor.copy(alpha = 0.3f)))

                (slide.prices as List<MenuPrice>).forEach { priceEntry ->
                    Row(
                        Modifier.fillMaxWidth().padding(vertical = 6.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        Text(
                            text = priceEntry.label.run {
                                // A blank label, whether empty or whitespace only, falls back to
                                // the slide's section name, so every row has a caption.
                                if (isBlank()) {
                                    slide.section
                                } else this
                            }.uppercase(Locale.ROOT),
                            modifier = Modifier.weight(1f).padding(bottom = 4.dp),
                            color = mantelTextColor.copy(alpha = 0.7f),
                            fontSize = 11.sp, fontWeight = FontWeight.SemiBold, letterSpacing = 1.5.sp,
                            maxLines = 1,
                        )
                        // A single price is shown larger at 36sp; two or more use 26sp to keep the
                        // rows compact.
                        Text(
                            priceEntry.price,
                            color = mantelTextColor,
                            fontSize = (if (slide.prices.size == 1) 36 else 26).sp,
                            fontWeight = FontWeight.SemiBold, fontFamily = fontFamilyBody,
                        )
                    }
                    Spacer(Modifier.fillMaxWidth().height(0.5.dp).background(
                        mantelTextColor.copy(alpha = 0.3f)))
                }

                // The local name closes the column as a faint upper-case line.
                Text(
                    slide.localName.uppercase(Locale.ROOT),
                    modifier = Modifier.padding(top = 13.dp),
                    color = mantelTextColor.copy(alpha = 0.5f),
                    fontSize = 10.sp, letterSpacing = 2.sp,
                    maxLines = 1,
                )
            }
        }
    }
}
