/*
 * Renders one of two composables, chosen by kind, from four untyped arguments that are cast to
 * that branch's parameter types.
 */
package app.slides

import androidx.compose.runtime.Composable
import app.feed.model.NewsItem
import app.news.NewsRepository

class DelegatingComposable(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?
) {
    @Composable
    fun render() {
        when (kind) {
            // Only kind 0 opens the news item, and every other value shows pairing content. An
            // argument of the wrong type can make a cast throw.
            0 -> NoticiaAbierta(
                slide = first as NewsItem,
                repo = second as NewsRepository,
                onCerrar = third as () -> Unit,
                onSaltar = fourth as (Int) -> Unit
            )
            else -> PairingContent(
                code = first as String,
                showLabel = second as String,
                howToMain = third as String,
                howToSub = fourth as String
            )
        }
    }
}
