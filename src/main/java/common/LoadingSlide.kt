/*
 * Adds no layout, state or effects: the lambda runs directly in this composition.
 */
package common

import androidx.compose.runtime.Composable

// The wrapper MainActivity's content is shown in; it shows the content as it is.
@Composable
fun loadingSlide(content: @Composable () -> Unit) {
    content()
}
