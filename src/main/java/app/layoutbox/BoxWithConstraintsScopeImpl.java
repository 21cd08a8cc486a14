/*
 * Value holder pairing a Density with packed Constraints, with equality, hashing and text built
 * from both.
 */
package app.layoutbox;

import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.Density;

public final class BoxWithConstraintsScopeImpl implements BoxWithConstraintsScope, BoxScope {
    public final Density density;
    /**
     * Packed Constraints value, compared, hashed and printed through the Constraints helpers
     * rather than as a plain long.
     */
    public final long constraints;

    public BoxWithConstraintsScopeImpl(Density density, long constraints) {
        this.density = density;
        this.constraints = constraints;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        BoxWithConstraintsScopeImpl boxWithConstraintsScopeImpl = other instanceof BoxWithConstraintsScopeImpl ? (BoxWithConstraintsScopeImpl) other : null;
        // Anything that is not a BoxWithConstraintsScopeImpl, including null, gives false;
        // otherwise density and constraints must both match.
        if (boxWithConstraintsScopeImpl == null || !f1.c_2.g(this.density, boxWithConstraintsScopeImpl.density) || !Constraints.equals_impl0(this.constraints, boxWithConstraintsScopeImpl.constraints)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two fields that equals compares, using the usual 31 multiplier.
        return (this.density.hashCode() * 31) + Constraints.hashCode_impl(this.constraints);
    }

    @Override
    public final String toString() {
        return "BoxWithConstraintsScopeImpl(density=" + this.density + ", constraints=" + Constraints.toString_impl(this.constraints) + ')';
    }
}
