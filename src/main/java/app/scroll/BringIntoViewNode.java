/*
 * Base modifier node that remembers its last placement coordinates through onPlaced and hands them
 * out only while they are still attached. It owns a ViewBringIntoViewRequester built on itself,
 * which reads the hosting view through this node's composition locals. The modifier-local lookup,
 * provision and remeasure callbacks are passed to the b_2 and c_2 helpers with this node as the
 * first argument. Subclasses override getProvidedValues to publish values to descendants.
 */
package app.scroll;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.modifier.ModifierLocal;
import androidx.compose.ui.modifier.ModifierLocalMap;
import androidx.compose.ui.modifier.ModifierLocalModifierNode;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.LayoutAwareModifierNode;

public abstract class BringIntoViewNode extends Modifier.Node implements ModifierLocalModifierNode, LayoutAwareModifierNode, CompositionLocalConsumerModifierNode {
    public LayoutCoordinates coordinates;
    /**
     * The requester reads LocalView through this node, so it only works while the node is attached
     * to a composition.
     */
    public final ViewBringIntoViewRequester viewRequester = new ViewBringIntoViewRequester(this);

    @Override
    public final Object getCurrent(ModifierLocal key) {
        return androidx.compose.ui.modifier.b_2.a(this, key);
    }

    @Override
    public ModifierLocalMap getProvidedValues() {
        return androidx.compose.ui.modifier.b_2.b(this);
    }

    // The last placed coordinates, or null when they are no longer attached.
    public final LayoutCoordinates attachedCoordinates() {
        LayoutCoordinates layoutCoordinates = this.coordinates;
        if (layoutCoordinates == null || !layoutCoordinates.isAttached()) {
            return null;
        }
        return layoutCoordinates;
    }

    @Override
    public final void onPlaced(LayoutCoordinates layoutCoordinates) {
        // Overwritten on every placement; attachedCoordinates checks isAttached later, because
        // stored coordinates can go stale after this call.
        this.coordinates = layoutCoordinates;
    }

    @Override
    public final void provide(ModifierLocal key, Object value) {
        androidx.compose.ui.modifier.b_2.c(this, key, value);
    }

    @Override
    public final void onRemeasured_ozmzZPI(long size) {
        androidx.compose.ui.node.c_2.b(this, size);
    }
}
