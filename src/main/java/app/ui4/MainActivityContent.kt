@file:JvmName("MainActivityContent")

package app.ui4

import androidx.compose.runtime.Composable
import common.loadingSlide
import es.cynera.ambiente.MainActivity
import main.MainScreenContent

// MainActivity.onCreate's content: the activity's screen content handed to loadingSlide.
fun mainContent(activity: MainActivity): @Composable () -> Unit = {
    loadingSlide { MainScreenContent(activity) }
}
