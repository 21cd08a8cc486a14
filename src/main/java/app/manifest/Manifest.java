/*
 * Immutable record of ten fields, from version to slides, compared, hashed and printed field by
 * field in declaration order. It nests a RadioConfig and a DisplayConfig, whose own equals and
 * hashCode take part in the manifest's.
 */
package app.manifest;

import java.util.ArrayList;
import java.util.List;

import app.feed.model.ContentItem;
import kotlin.jvm.internal.Intrinsics;

public final class Manifest {
    public final String version;
    public final int refreshSec;
    public final String localName;
    /**
     * This is the only string that hashCode treats as nullable. The other names, the brand fields,
     * radio, display and slides are all dereferenced there and must be non-null.
     */
    public final String localMunicipality;
    public final String screenName;
    public final String brandName;
    public final String brandColor;
    public final RadioConfig radio;
    public final DisplayConfig display;
    /**
     * Held as a List, although the constructor takes an ArrayList.
     */
    public final List<ContentItem> slides;

    /**
     * Only version is null-checked, and a null version throws here; a null in the other required
     * fields surfaces later, in hashCode.
     */
    public Manifest(String version, int refreshSec, String localName, String localMunicipality, String screenName, String brandName, String brandColor, RadioConfig radio, DisplayConfig display, ArrayList<ContentItem> slides) {
        Intrinsics.checkNotNullParameter(version, "version");
        this.version = version;
        this.refreshSec = refreshSec;
        this.localName = localName;
        this.localMunicipality = localMunicipality;
        this.screenName = screenName;
        this.brandName = brandName;
        this.brandColor = brandColor;
        this.radio = radio;
        this.display = display;
        // The list reference is kept as passed, so later changes to that ArrayList show through
        // slides and alter equals and hashCode.
        this.slides = slides;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Manifest)) {
            return false;
        }
        Manifest manifest = (Manifest) other;
        if (!Intrinsics.areEqual(this.version, manifest.version)) {
            return false;
        }
        if (this.refreshSec != manifest.refreshSec) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localName, manifest.localName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localMunicipality, manifest.localMunicipality)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screenName, manifest.screenName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.brandName, manifest.brandName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.brandColor, manifest.brandColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.radio, manifest.radio)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.display, manifest.display)) {
            return false;
        }
        // List equality compares the slides element by element, in order.
        if (!Intrinsics.areEqual(this.slides, manifest.slides)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running hash by 31 before adding the next field. For example,
        // version "a" (hash 97) and refreshSec 5 give (97*31+5)*31 = 93372 going into localName's
        // step.
        int result = ((this.version.hashCode() * 31) + this.refreshSec) * 31;
        int localHash = (result + this.localName.hashCode()) * 31;
        int municipalityHash = (localHash + (this.localMunicipality == null ? 0 : this.localMunicipality.hashCode())) * 31;
        int screenHash = (municipalityHash + this.screenName.hashCode()) * 31;
        int brandHash = (screenHash + this.brandName.hashCode()) * 31;
        int colorHash = (brandHash + this.brandColor.hashCode()) * 31;
        // Integer overflow simply wraps, which hashing tolerates.
        int radioHash = (this.radio.hashCode() + colorHash) * 31;
        int displayHash = (this.display.hashCode() + radioHash) * 31;
        return this.slides.hashCode() + displayHash;
    }

    @Override
    public final String toString() {
        return "Manifest(version=" + this.version + ", refreshSec=" + this.refreshSec + ", localName=" + this.localName + ", localMunicipality=" + this.localMunicipality + ", screenName=" + this.screenName + ", brandName=" + this.brandName + ", brandColor=" + this.brandColor + ", radio=" + this.radio + ", display=" + this.display + ", slides=" + this.slides + ')';
    }
}
