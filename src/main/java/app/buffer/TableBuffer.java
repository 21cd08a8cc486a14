/*
 * Holds a byte buffer with a table offset and vtable bounds for subclasses to read from;
 * constructing any instance also creates the shared EdgeToEdgeController if none exists.
 */
package app.buffer;

import java.nio.ByteBuffer;

import app.insets.EdgeToEdgeController;

public abstract class TableBuffer {
    public ByteBuffer buffer;
    public int tableOffset;
    public int vtableSize;
    public int vtableStart;

    public TableBuffer() {
        if (EdgeToEdgeController.instance == null) {
            EdgeToEdgeController.instance = new EdgeToEdgeController();
        }
    }

    // reads a vtable entry; offsets past the vtable yield 0
    public final int readShort(int offset) {
        // With vtableSize 8, offset 6 reads vtableStart + 6; offset 8 returns 0.
        return offset < this.vtableSize ? this.buffer.getShort(this.vtableStart + offset) : 0;
    }
}
