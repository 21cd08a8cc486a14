package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/** Valor animado de 0 a 1 (opacidad del vídeo y de la cortinilla): el Animatable de Compose. */
typealias AnimatedFloatState = Animatable<Float, AnimationVector1D>
