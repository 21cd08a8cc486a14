/*
 * Supplies a semantics block that sets a fixed description and the Image role, so accessibility
 * services announce the element as an image with that text.
 */
package app.theme

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

// Accesibilidad: descripcion + rol de imagen.
class ContentDescriptionSemantics(private val description: String) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(properties: SemanticsPropertyReceiver) {
        properties.contentDescription = description
        properties.role = Role.Image
    }
}
