/*
 * Groups one section of a menu as an immutable value: a required section name, an optional note, a
 * continuation flag, optional column headers and the item list. equals, hashCode and toString
 * cover all five fields, and the lists are compared by content.
 */
package app.feed.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

/**
 * Un bloque del menú: una sección con su nota, sus cabeceras y sus platos.
 */
public final class MenuBlock {
    public final String section;
    public final String note;
    /** True en los bloques que continúan una sección anterior. */
    public final boolean continued;
    /** Cabeceras de las columnas; puede ser null. */
    public final List headers;
    public final List items;

    public MenuBlock(String section, String note, boolean continued,
                     List headers, ArrayList items) {
        Intrinsics.checkNotNullParameter(section, "section");
        this.section = section;
        this.note = note;
        this.continued = continued;
        // Both lists are assigned by reference, so items added or removed later through the
        // caller's list change this block's equals and hashCode results.
        this.headers = headers;
        this.items = items;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuBlock)) return false;
        MenuBlock other = (MenuBlock) o;
        return section.equals(other.section)
                && Intrinsics.areEqual(note, other.note)
                && continued == other.continued
                && Intrinsics.areEqual(headers, other.headers)
                && Intrinsics.areEqual(items, other.items);
    }

    @Override public int hashCode() {
        int result = section.hashCode();
        result = 31 * result + (note == null ? 0 : note.hashCode());
        // continued adds 1231 or 1237 after the multiply by 31, so two blocks that differ only in
        // this flag get different hashes.
        result = 31 * result + (continued ? 1231 : 1237);
        result = 31 * result + (headers == null ? 0 : headers.hashCode());
        result = 31 * result + items.hashCode();
        return result;
    }

    @Override public String toString() {
        return "MenuBlock(section=" + section + ", note=" + note + ", continued=" + continued
                + ", headers=" + headers + ", items=" + items + ")";
    }
}
