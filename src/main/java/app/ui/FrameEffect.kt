@file:JvmName("FrameEffect")

package app.ui

import android.view.KeyEvent

/**
 * The main screen's key handler; MainActivity.dispatchKeyEvent offers it every key event first, and
 * a handler returning true consumes the event. Null while no screen handles keys.
 */
@JvmField
@Volatile
var keyEventHandler: ((KeyEvent) -> Boolean)? = null
