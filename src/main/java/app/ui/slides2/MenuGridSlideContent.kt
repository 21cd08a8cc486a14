/*
 * Renders a menu slide as a header strip above a card grid, both stacked inside one Box so they
 * overlap; the grid's 75dp top padding keeps its cards below the header. The header shows the
 * grid's name tilted on a band of the given color, the tab names as pills with the active one
 * white with dark text, and a pageDots call at the right. Cards are laid out four per row in at
 * most two rows, each drawn by marketCard with the same color.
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.model.MenuCard
import app.feed.model.MenuGrid
import app.feed.model.MenuTab

class MenuGridSlideContent(val menu: MenuGrid, val color: Color) {
    @Composable
    fun invoke() {
        Box(Modifier.fillMaxSize()) {
            Row(Modifier
                .fillMaxWidth(1f)
                .padding(top= 24.dp, start = 40.dp, end = 40.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start) {
                // The background sits outside the padding, so the band spans 278dp: 260dp of text
                // plus 9dp on each side; a longer name is cut to one line with an ellipsis.
                Text(menu.localName.uppercase(), Modifier
                    .rotate(-2f)
                    .background(color)
                    .padding(start = 9.dp, end = 9.dp, top = 3.dp, bottom = 1.dp)
                    .width(260.dp),
                    fontFamily = fontFamilyDisplay, fontSize = 20.sp, color = Color(0xFF111111),
                    overflow = TextOverflow.Ellipsis, maxLines = 1)
                Spacer(Modifier.width(15.dp))
                // Taking the remaining width pushes pageDots to the right end of the header.
                Row(Modifier.weight(1f),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(6.dp))
                {
                    for(tab in menu.tabs as List<MenuTab>) {
                        val tabColor = if(tab.active) Color(0xFF111111) else Color.White.copy(alpha=0.4f)
                        Text(tab.name.uppercase(), Modifier
                            .clip(RoundedCornerShape(50))
                            .background(if(tab.active) Color.White else Color.Transparent)
                            .padding(start = 10.dp, end = 10.dp, top = 3.dp, bottom = 1.dp),
                            fontFamily = fontFamilyDisplay, fontSize = 16.sp, color = tabColor,
                            maxLines = 1)
                    }
                }
                pageDots(menu.pageLabel, color, Color.White.copy(alpha=0.22f))
            }
            Column(Modifier.fillMaxSize()
                .padding(start = 40.dp,end = 40.dp, top = 75.dp, bottom = 30.dp),
                verticalArrangement = Arrangement.spacedBy(13.dp),
                horizontalAlignment = Alignment.Start)
            {
                // at most two rows of four cards
                val chunked = (menu.cards as List<MenuCard>).chunked(4).take(2)
                // With ten cards, chunked(4) gives rows of 4, 4 and 2, and take(2) keeps only the
                // first two, so cards nine and ten are never shown.
                for(row in chunked) {
                    // The weight shares the column's free height equally among the weighted
                    // children, so two rows each get half.
                    Row(Modifier.fillMaxWidth(1f).weight(1f),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(13.dp))
                    {
                        for(card in row) {
                            marketCard(card, color, Modifier.weight(1f).fillMaxHeight())
                        }
                        // A row of 3 cards gives gaps = 1, so one weighted spacer fills the
                        // missing slot and each card stays a quarter of the width.
                        val gaps = 4 - row.size
                        // For a full row gaps is 0, and the range 0..-1 is empty, so no spacer is
                        // added.
                        for(gap in 0..gaps-1) {
                            Spacer(Modifier.weight(1f))
                        }
                    }
                }
                // With four or fewer cards there is at most one row, so this spacer takes the
                // second row's share of height and the cards keep half the height instead of
                // stretching. With no cards at all it fills the whole area.
                if(menu.cards.size <= 4) {
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}
