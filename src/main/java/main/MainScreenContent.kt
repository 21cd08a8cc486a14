package main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import es.cynera.ambiente.MainActivity

// Placeholder until the main screen lands: MainActivity's screen.
@Composable
fun MainScreenContent(activity: MainActivity) {
    Box(Modifier.fillMaxSize().background(Color.Black))
}
