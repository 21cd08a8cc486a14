/*
 * Holds one paragraph of article text and whether it is a heading. Equality needs both the flag
 * and the text to match.
 */
package app.news;

import kotlin.jvm.internal.Intrinsics;

public final class NewsBlock {
    public final boolean heading;
    public final String text;

    public NewsBlock(String text, boolean heading) {
        this.heading = heading;
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewsBlock)) {
            return false;
        }
        NewsBlock newsBlock = (NewsBlock) obj;
        return this.heading == newsBlock.heading && Intrinsics.areEqual(this.text, newsBlock.text);
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are Boolean.hashCode for true and false, so a heading hashes to
        // text.hashCode() + 38161 and a plain block to text.hashCode() + 38347.
        return this.text.hashCode() + ((this.heading ? 1231 : 1237) * 31);
    }

    @Override
    public final String toString() {
        return "Bloque(ladillo=" + this.heading + ", texto=" + this.text + ")";
    }
}
