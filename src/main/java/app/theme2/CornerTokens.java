/*
 * Holds one shared ScaleBlock constant built from the value 0.
 */
package app.theme2;

import app.scale.ScaleBlock;

public abstract class CornerTokens {
    public static final ScaleBlock ZeroCornerSize = new ScaleBlock(0.0f);
}
