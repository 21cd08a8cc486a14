package common

import androidx.compose.runtime.Composable

// Placeholder until the main screen lands: the wrapper MainActivity's content is shown in.
@Composable
fun loadingSlide(content: @Composable () -> Unit) {
    content()
}
