/*
 * Looks up the activity's view model once per activity instance and passes it, with the activity's
 * panel controller, to the signage screen.
 */
package main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import app.ui.HomeViewModel
import app.ui.SignageScreen
import es.cynera.ambiente.MainActivity

// MainActivity's screen: the signage screen over the activity's HomeViewModel (from its view-model factory).
@Composable
fun MainScreenContent(activity: MainActivity) {
    val viewModel = remember(activity) { ViewModelProvider(activity)[HomeViewModel::class.java] }
    SignageScreen(viewModel, activity.panelController, activity)
}
