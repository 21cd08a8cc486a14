package app.slides

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.focus.FocusRequester
import app.feed.model.NewsItem
import app.news.NewsArticle
import app.news.NewsRepository
import app.theme.NewsTheme
import app.ui.slides2.Lienzo
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Formato de fecha (español, zona local del dispositivo). */
val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter
    .ofPattern("d MMM uuuu, HH:mm", Locale("es", "ES"))
    .withZone(ZoneId.systemDefault())

/**
 * Returns null for null or unparsable input; parse errors are swallowed.
 */
fun formatDate(raw: String?): String? {
    val date = raw ?: return null
    return runCatching {
        val instant = Instant.parse(date)
        // Month abbreviations are lowercase in Spanish, so the month's first letter is raised.
        DATE_FORMAT.format(instant).let { s ->
            s.indexOfFirst(Char::isLetter).let { i -> s.take(i) + s.drop(i).replaceFirstChar { it.uppercase() } }
        }
    }.getOrNull()
}

@Composable
fun NoticiaAbierta(
    slide: NewsItem,
    repo: NewsRepository,
    onCerrar: () -> Unit,
    onSaltar: (Int) -> Unit
) {
    // Los slides "news:<id>" apuntan a un artículo del repositorio.
    val articleId = remember(slide.id) {
        // A missing prefix or a non-numeric id gives null, and nothing is loaded.
        if (slide.id.startsWith("news:")) slide.id.removePrefix("news:").toLongOrNull()
        else null
    }
    // Keyed by the slide id, so a new slide starts with no article and no failure.
    val article = remember(slide.id) { mutableStateOf<NewsArticle?>(null) }
    val failed = remember(slide.id) { mutableStateOf(false) }

    LaunchedEffect(slide.id) {
        NewsLoadEffect(articleId, repo, article, failed).run()
    }

    // Not keyed by the slide, so the press count and the timer survive a slide change.
    val pressCount = remember { mutableIntStateOf(0) }
    val secondsLeft = remember { mutableIntStateOf(60) }
    // Lets the running countdown call the newest onCerrar without restarting.
    val currentOnCerrar = rememberUpdatedState(onCerrar)
    // Cada cambio de pressCount reinicia la cuenta atrás.
    LaunchedEffect(pressCount.intValue) {
        CountdownEffect(secondsLeft, currentOnCerrar).run()
    }

    // System back closes the slide as well.
    BackHandler(onBack = onCerrar)

    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }

    Lienzo(NewsTheme.background) {
        // Requested once, so key events reach the content without a prior tap. Lienzo composes its
        // content during layout, so the request is made from inside it, once the content is attached.
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
        NoticiaAbiertaContent(
            focusRequester = focusRequester,
            onBack = onCerrar,
            scope = scope,
            onMove = onSaltar,
            pressCount = pressCount,
            scrollState = scrollState,
            fallbackNews = slide,
            articleId = articleId,
            article = article,
            loadFailed = failed,
            secondsLeft = secondsLeft
        )
    }
}
