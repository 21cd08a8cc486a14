/*
 * Wraps an Alignment.Horizontal as the cross-axis alignment for a column, delegating alignment to
 * it and basing equality and hashing on the wrapped value.
 */
package app.layoutbox;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.LayoutDirection;

import app.ui.ArrayUtil;

public final class ModeSwitchMap extends ArrayUtil {
    public final Alignment.Horizontal horizontal;

    public ModeSwitchMap(Alignment.Horizontal horizontal) {
        this.horizontal = horizontal;
    }

    @Override
    public final int align(int size, LayoutDirection layoutDirection) {
        // Passes 0 as the item size and size as the available space. For example, centered in 100
        // gives 50, and start in left-to-right gives 0.
        return this.horizontal.align(0, size, layoutDirection);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        ModeSwitchMap modeSwitchMap = other instanceof ModeSwitchMap ? (ModeSwitchMap) other : null;
        // Two instances are equal exactly when their wrapped alignments are equal.
        if (modeSwitchMap == null || !f1.c_2.g(this.horizontal, modeSwitchMap.horizontal)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.horizontal.hashCode();
    }

    @Override
    public final String toString() {
        return "HorizontalCrossAxisAlignment(horizontal=" + this.horizontal + ')';
    }
}
