/*
 * Loads an article by id into shared state, or sets failed when the repository returns a failure;
 * with a null id neither state changes.
 */
package app.slides

import androidx.compose.runtime.MutableState
import app.news.NewsArticle
import app.news.NewsRepository

class NewsLoadEffect(
    private val newsId: Long?,
    private val repo: NewsRepository,
    private val article: MutableState<NewsArticle?>,
    private val failed: MutableState<Boolean>
) {
    suspend fun run() {
        val id = newsId ?: return
        val result = repo.getArticle(id)
        result.onSuccess { article.value = it }
        if (result.isFailure) {
            failed.value = true
        }
    }
}
