/*
 * Places every captured Placeable at offset zero, so they overlap. placeRelative mirrors x in
 * right-to-left layouts.
 */
package app.ui4

import androidx.compose.ui.layout.Placeable

class PlaceablesPlacer(items: ArrayList<Placeable>) : (Any?) -> Any {
    val items: List<Placeable> = items

    override fun invoke(p1: Any?): Any {
        with(p1 as Placeable.PlacementScope) {
            items.forEach { it.placeRelative(0, 0) }
        }
        return Unit
    }
}
