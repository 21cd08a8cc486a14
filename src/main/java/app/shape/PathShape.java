/*
 * Compose Shape whose outline comes from a function supplied by the caller: createOutline makes an
 * empty Path, hands it with the size and layout direction to builder, closes it and wraps it as a
 * generic outline. Equality and hashing depend only on builder.
 */
package app.shape;

import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class PathShape implements Shape {
    public final Function3 builder;

    public PathShape(Function3 builder) {
        this.builder = builder;
    }

    @Override
    public Outline createOutline_Pq9zytI(
            long size,
            LayoutDirection layoutDirection,
            Density density
    ) {
        Path path = AndroidPath_androidKt.Path();
        // Density is not passed on, so the outline cannot depend on it.
        builder.invoke(
                path,
                Size.box_impl(size),
                layoutDirection
        );
        // Closes the current contour after builder runs, so builder need not close it itself.
        path.close();
        return new Outline.Generic(path);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        final PathShape that;
        if (other instanceof PathShape) {
            that = (PathShape) other;
        } else {
            that = null;
        }

        // A non-PathShape leaves that null here, which equals builder only if builder is null too.
        return Intrinsics.areEqual(
                that != null
                        ? that.builder
                        : null,
                builder
        );
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals, which compares builder alone.
        return builder.hashCode();
    }
}
