/*
 * Traces a twelve-pointed star outline into the given path by scaling fixed percentage coordinates
 * to the width and height, so the shape stretches with its bounds; layout direction is not used.
 */
package app.ui.slides2

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

object ShapePathBuilder : (Path, Size, LayoutDirection) -> Unit {
    override fun invoke(path: Path, size: Size, direction: LayoutDirection) {
        // Closed 24-point outline; coordinates are percentages of the size
        listOf(
            50 to 0, 61 to 12,
            75 to 6, 79 to 21,
            94 to 22, 90 to 37,
            100 to 50, 90 to 63,
            94 to 78, 79 to 79,
            75 to 94, 61 to 88,
            50 to 100, 39 to 88,
            25 to 94, 21 to 79,
            6 to 78, 10 to 63,
            0 to 50, 10 to 37,
            6 to 22, 21 to 21,
            25 to 6, 39 to 12,
        ).forEachIndexed { idx, pt ->
            val px = size.width * pt.first / 100f
            // For a 200x100 size, the point 75 to 6 becomes (150, 6).
            val py = size.height * pt.second / 100f
            if (idx == 0) path.moveTo(px, py) else path.lineTo(px, py)
        }
        // Adds the final edge from the last point back to the first.
        path.close()
    }
}
