/*
 * Holds an immutable 14-value record and the kotlinx.serialization serializer that reads and
 * writes it. The values are an id, a title, eleven optional strings, a list of NowPlayingLocutor
 * items and a rerun flag. When decoding, $serializer.deserialize opens a structure, collects each
 * element it meets together with a bit mask of which ones arrived, and passes both to the
 * constructor, which fills defaults for the missing ones. serialize runs the reverse path and
 * omits values equal to those defaults unless the encoder asks for them. Both directions share the
 * static descriptor and the $childSerializers array, so element order and count must stay aligned
 * across them.
 */
package es.cynera.ambiente.data.model;

import kotlin.collections.EmptyList;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * The annotation links the class to the nested $serializer; Companion.serializer hands out that
 * same serializer.
 */
@Serializable
@StabilityInferred(parameters = 0)
public final class NowPlayingResponse {
    /**
     * Static holder through which callers reach the serializer, as
     * NowPlayingResponse.Companion.serializer().
     */
    public static final Companion Companion = new Companion();

    /**
     * Indexed by element position. Only slot 8 holds a serializer, a list serializer for
     * NowPlayingLocutor; the other 13 slots are null because deserialize and serialize name their
     * serializers directly. It is static, so deserialize, serialize and childSerializers all share
     * the same instance.
     */
    public static final KSerializer[] $childSerializers = {null, null, null, null, null, null, null, null, new ArrayListSerializer(NowPlayingLocutor.$serializer.INSTANCE), null, null, null, null, null};
    /**
     * Defaults to 0 when the element is absent from the input.
     */
    public final long id;

    /**
     * Non-null; defaults to the empty string "" when absent, unlike the other strings, which
     * default to null.
     */
    public final String title;

    public final String slug;

    public final String subtitle;

    public final String description;

    public final String logo;

    public final String cover;

    public final String colorAccent;

    /**
     * Defaults to the shared EmptyList.INSTANCE when absent, so it is never null after a decode
     * that omits it.
     */
    public final List<NowPlayingLocutor> locutores;

    public final String scheduleStart;

    public final String scheduleEnd;

    /**
     * Defaults to false when absent.
     */
    public final boolean isRerun;

    public final String rerunLabel;

    public final String permalink;

    /**
     * Singleton serializer that turns a structure of 14 indexed elements into a NowPlayingResponse
     * and back.
     */
    @StabilityInferred(parameters = 1)
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;

        /**
         * The only instance, created in the static block below; the private constructor prevents
         * others.
         */
        public static final $serializer INSTANCE;
        /**
         * Built once in the static block and returned by getDescriptor for every call.
         */
        private static final PluginGeneratedSerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            // INSTANCE is assigned before the descriptor is built because the descriptor
            // constructor receives the instance as its generated serializer.
            $serializer instance = new $serializer();
            INSTANCE = instance;
            // The 14 passed here must match the number of addElement calls below, the switch cases
            // in deserialize and the length of the childSerializers array.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("es.cynera.ambiente.data.model.NowPlayingResponse", instance, 14);
            // The true flag marks the element optional, so input that lacks it still decodes and
            // the constructor supplies the default.
            pluginGeneratedSerialDescriptor.addElement("id", true);
            pluginGeneratedSerialDescriptor.addElement("title", true);
            pluginGeneratedSerialDescriptor.addElement("slug", true);
            pluginGeneratedSerialDescriptor.addElement("subtitle", true);
            pluginGeneratedSerialDescriptor.addElement("description", true);
            pluginGeneratedSerialDescriptor.addElement("logo", true);
            pluginGeneratedSerialDescriptor.addElement("cover", true);
            // Multiword elements use snake_case serial names: color_accent fills colorAccent, and
            // likewise schedule_start, schedule_end, is_rerun and rerun_label.
            pluginGeneratedSerialDescriptor.addElement("color_accent", true);
            pluginGeneratedSerialDescriptor.addElement("locutores", true);
            pluginGeneratedSerialDescriptor.addElement("schedule_start", true);
            pluginGeneratedSerialDescriptor.addElement("schedule_end", true);
            pluginGeneratedSerialDescriptor.addElement("is_rerun", true);
            pluginGeneratedSerialDescriptor.addElement("rerun_label", true);
            pluginGeneratedSerialDescriptor.addElement("permalink", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        /**
         * Gives the format one serializer per element, in descriptor order, so it can inspect or
         * pre-build element structure.
         */
        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Must list exactly 14 serializers, in descriptor order. Slots 0, 1 and 11 use
            // different serializers from the string fields around them, matching the long, string
            // and boolean reads in deserialize.
            return new KSerializer[]{LongSerializer.INSTANCE, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), NowPlayingResponse.$childSerializers[8], BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final NowPlayingResponse deserialize(Decoder decoder) {
            // Every element read below goes through this composite decoder, which must be closed
            // with endStructure once the loop ends.
            CompositeDecoder compositeDecoder = decoder.beginStructure(getDescriptor());
            // Only slot 8 of this array is read, for the locutores list.
            KSerializer[] childSerializers = NowPlayingResponse.$childSerializers;
            boolean reading = true;
            // The locals start at placeholder values; whether a value was actually read is
            // recorded in mask, not inferred from these.
            long id = 0;
            // Bit n is set when element n is decoded. For input holding only id and is_rerun, mask
            // is 1 | 2048 = 2049, so the constructor keeps those two and defaults the other 12.
            int mask = 0;
            boolean isRerun = false;
            String title = null;
            String slug = null;
            String subtitle = null;
            String description = null;
            String logo = null;
            String cover = null;
            String colorAccent = null;
            String scheduleStart = null;
            List locutores = null;
            String scheduleEnd = null;
            String rerunLabel = null;
            String permalink = null;
            while (reading) {
                // The decoder returns element indexes in any order it chooses, and -1 ends the
                // loop. Any index outside 0..13 throws UnknownFieldException carrying that index.
                int index = compositeDecoder.decodeElementIndex(getDescriptor());
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // Read as a primitive long; it matches LongSerializer in slot 0 of
                        // childSerializers.
                        id = compositeDecoder.decodeLongElement(getDescriptor(), 0);
                        mask |= 1;
                        break;
                    case 1:
                        // Read with decodeStringElement, which has no null path, matching the
                        // plain StringSerializer in slot 1.
                        title = compositeDecoder.decodeStringElement(getDescriptor(), 1);
                        mask |= 2;
                        break;
                    case 2:
                        // The value already held is passed as the previous value, and the returned
                        // result replaces it. The same pattern repeats for each nullable string
                        // below.
                        slug = compositeDecoder.decodeNullableSerializableElement(getDescriptor(), 2, StringSerializer.INSTANCE, slug);
                        mask |= 4;
                        break;
                    case 3:
                        subtitle = compositeDecoder.decodeNullableSerializableElement(getDescriptor(), 3, StringSerializer.INSTANCE, subtitle);
                        mask |= 8;
                        break;
                    case 4:
                        description = compositeDecoder.decodeNullableSerializableElement(getDescriptor(), 4, StringSerializer.INSTANCE, description);
                        mask |= 16;
                        break;
                    case 5:
                        logo = compositeDecoder.decodeNullableSerializableElement(getDescriptor(), 5, StringSerializer.INSTANCE, logo);
                        mask |= 32;
                        break;
                    case 6:
                        cover = compositeDecoder.decodeNullableSerializableElement(getDescriptor(), 6, StringSerializer.INSTANCE, cover);
                        mask |= 64;
                        break;
                    case 7:
                        colorAccent = compositeDecoder.decodeNullableSerializableElement(getDescriptor(), 7, StringSerializer.INSTANCE, colorAccent);
                        mask |= 128;
                        break;
                    case 8:
                        // Unlike the string elements, the list is read with the non-nullable call,
                        // using the serializer stored in $childSerializers[8].
                        locutores = (List) compositeDecoder.decodeSerializableElement(getDescriptor(), 8, childSerializers[8], locutores);
                        mask |= 256;
                        break;
                    case 9:
                        scheduleStart = compositeDecoder.decodeNullableSerializableElement(getDescriptor(), 9, StringSerializer.INSTANCE, scheduleStart);
                        mask |= 512;
                        break;
                    case 10:
                        scheduleEnd = compositeDecoder.decodeNullableSerializableElement(getDescriptor(), 10, StringSerializer.INSTANCE, scheduleEnd);
                        mask |= 1024;
                        break;
                    case 11:
                        // Read as a primitive boolean, matching BooleanSerializer in slot 11.
                        isRerun = compositeDecoder.decodeBooleanElement(getDescriptor(), 11);
                        mask |= 2048;
                        break;
                    case 12:
                        rerunLabel = compositeDecoder.decodeNullableSerializableElement(getDescriptor(), 12, StringSerializer.INSTANCE, rerunLabel);
                        mask |= 4096;
                        break;
                    case 13:
                        permalink = compositeDecoder.decodeNullableSerializableElement(getDescriptor(), 13, StringSerializer.INSTANCE, permalink);
                        mask |= 8192;
                        break;
                    default:
                        // Reached only for an index that is neither -1 nor 0..13.
                        throw new UnknownFieldException(index);
                }
            }
            // Closes the structure opened above with the same descriptor; the object is built only
            // after this returns.
            compositeDecoder.endStructure(getDescriptor());
            // Passing mask lets the constructor tell an absent element from one that was read with
            // the same value as its default.
            return new NowPlayingResponse(mask, id, title, slug, subtitle, description, logo, cover, colorAccent, locutores, scheduleStart, scheduleEnd, isRerun, rerunLabel, permalink);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            // Always the same static descriptor, so identity comparisons between calls succeed.
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Writes the elements in index order 0..13 between beginStructure and endStructure.
         */
        public final void serialize(Encoder encoder, NowPlayingResponse value) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
            // An element is written when shouldEncodeElementDefault returns true or its value
            // differs from the constructor default. Otherwise it is left out, and reading it back restores the same default.
            // Each check must use the same default the constructor uses: 0 for id, "" for title,
            // an empty list for locutores, false for isRerun, null for the rest.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.id != 0L) {
                // For example, an id of 0 is skipped unless the encoder asks for defaults; an id
                // of 5 is always written.
                compositeEncoder.encodeLongElement(descriptor, 0, value.id);
            }
            // Intrinsics.areEqual does a null-tolerant equals, so a title of "" is omitted under
            // the same rule that fills "" in on decode.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(value.title, "")) {
                compositeEncoder.encodeStringElement(descriptor, 1, value.title);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.slug != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, value.slug);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.subtitle != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, value.subtitle);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.description != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, value.description);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.logo != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, value.logo);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.cover != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, value.cover);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.colorAccent != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, value.colorAccent);
            }
            // The empty list is the value the constructor assigns when locutores is absent. A list
            // equal to it is omitted unless shouldEncodeElementDefault returns true.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || !Intrinsics.areEqual(value.locutores, EmptyList.INSTANCE)) {
                // Written with the same slot-8 list serializer that deserialize reads with, so the
                // two directions stay symmetric.
                compositeEncoder.encodeSerializableElement(descriptor, 8, NowPlayingResponse.$childSerializers[8], value.locutores);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || value.scheduleStart != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, value.scheduleStart);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) || value.scheduleEnd != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 10, StringSerializer.INSTANCE, value.scheduleEnd);
            }
            // Only true is written by default, since false is the value the constructor assigns
            // when the element is missing.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 11) || value.isRerun) {
                compositeEncoder.encodeBooleanElement(descriptor, 11, value.isRerun);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 12) || value.rerunLabel != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 12, StringSerializer.INSTANCE, value.rerunLabel);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 13) || value.permalink != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 13, StringSerializer.INSTANCE, value.permalink);
            }
            // Must close the structure begun above; without it the encoded output is left
            // incomplete.
            compositeEncoder.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (NowPlayingResponse) value);
        }
    }

    public static final class Companion {
        /**
         * Returns the single $serializer instance, so every caller shares the same descriptor and
         * child serializers.
         */
        public final KSerializer<NowPlayingResponse> serializer() {
            return NowPlayingResponse.$serializer.INSTANCE;
        }
    }

    // Bit n of mask is set when element n was read; unset elements take their defaults.
    public NowPlayingResponse(int mask, long id, String title, String slug, String subtitle, String description, String logo, String cover, String colorAccent, List<NowPlayingLocutor> locutores, String scheduleStart, String scheduleEnd, boolean isRerun, String rerunLabel, String permalink) {
        // Each block below tests one mask bit, from bit 0 (value 1) up to bit 13 (value 8192), in
        // the same order as the descriptor elements. An unset bit discards the passed argument and
        // stores the default instead.
        if ((mask & 1) == 0) {
            this.id = 0L;
        } else {
            this.id = id;
        }
        if ((mask & 2) == 0) {
            // The empty string, not null, keeps title non-null for hashCode, which calls
            // title.hashCode() without a null check.
            this.title = "";
        } else {
            this.title = title;
        }
        if ((mask & 4) == 0) {
            this.slug = null;
        } else {
            this.slug = slug;
        }
        if ((mask & 8) == 0) {
            this.subtitle = null;
        } else {
            this.subtitle = subtitle;
        }
        if ((mask & 16) == 0) {
            this.description = null;
        } else {
            this.description = description;
        }
        if ((mask & 32) == 0) {
            this.logo = null;
        } else {
            this.logo = logo;
        }
        if ((mask & 64) == 0) {
            this.cover = null;
        } else {
            this.cover = cover;
        }
        if ((mask & 128) == 0) {
            this.colorAccent = null;
        } else {
            this.colorAccent = colorAccent;
        }
        if ((mask & 256) == 0) {
            // Assigning the shared EmptyList.INSTANCE matches the equality check in serialize, so
            // a missing list round-trips as missing.
            this.locutores = EmptyList.INSTANCE;
        } else {
            this.locutores = locutores;
        }
        if ((mask & 512) == 0) {
            this.scheduleStart = null;
        } else {
            this.scheduleStart = scheduleStart;
        }
        if ((mask & 1024) == 0) {
            this.scheduleEnd = null;
        } else {
            this.scheduleEnd = scheduleEnd;
        }
        if ((mask & 2048) == 0) {
            this.isRerun = false;
        } else {
            this.isRerun = isRerun;
        }
        if ((mask & 4096) == 0) {
            this.rerunLabel = null;
        } else {
            this.rerunLabel = rerunLabel;
        }
        if ((mask & 8192) == 0) {
            this.permalink = null;
        } else {
            this.permalink = permalink;
        }
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order in the form Name(field=value, ...), with null
        // fields shown as null.
        StringBuilder sb = new StringBuilder("NowPlayingResponse(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", slug=");
        sb.append(this.slug);
        sb.append(", subtitle=");
        sb.append(this.subtitle);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", logo=");
        sb.append(this.logo);
        sb.append(", cover=");
        sb.append(this.cover);
        sb.append(", colorAccent=");
        sb.append(this.colorAccent);
        sb.append(", locutores=");
        sb.append(this.locutores);
        sb.append(", scheduleStart=");
        sb.append(this.scheduleStart);
        sb.append(", scheduleEnd=");
        sb.append(this.scheduleEnd);
        sb.append(", isRerun=");
        sb.append(this.isRerun);
        sb.append(", rerunLabel=");
        sb.append(this.rerunLabel);
        sb.append(", permalink=");
        sb.append(this.permalink);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit id into an int as id ^ (id >>> 32), the same value Long.hashCode gives;
        // for id 5 this is 5.
        long id = this.id;
        // Each field is added and the total multiplied by 31 before the next field. title and
        // locutores are hashed without null checks because the constructor defaults give them
        // non-null values when absent.
        int result = ((int) (id ^ id >>> 32) * 31 + this.title.hashCode()) * 31;
        String slug = this.slug;
        result = (result + (slug != null ? slug.hashCode() : 0)) * 31;
        String subtitle = this.subtitle;
        result = (result + (subtitle != null ? subtitle.hashCode() : 0)) * 31;
        String description = this.description;
        result = (result + (description != null ? description.hashCode() : 0)) * 31;
        String logo = this.logo;
        result = (result + (logo != null ? logo.hashCode() : 0)) * 31;
        String cover = this.cover;
        result = (result + (cover != null ? cover.hashCode() : 0)) * 31;
        String colorAccent = this.colorAccent;
        result = (result + (colorAccent != null ? colorAccent.hashCode() : 0)) * 31;
        result = (result + this.locutores.hashCode()) * 31;
        String scheduleStart = this.scheduleStart;
        result = (result + (scheduleStart != null ? scheduleStart.hashCode() : 0)) * 31;
        String scheduleEnd = this.scheduleEnd;
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so isRerun
        // contributes exactly as a Boolean would.
        result = ((result + (scheduleEnd != null ? scheduleEnd.hashCode() : 0)) * 31 + (this.isRerun ? 1231 : 1237)) * 31;
        String rerunLabel = this.rerunLabel;
        result = (result + (rerunLabel != null ? rerunLabel.hashCode() : 0)) * 31;
        String permalink = this.permalink;
        // The last field is added without a trailing multiply, ending the 31-based chain.
        return result + (permalink != null ? permalink.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        // Same reference is equal without comparing any field.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here; because the class is
        // final, no subclass can be passed in.
        if (!(obj instanceof NowPlayingResponse)) {
            return false;
        }
        NowPlayingResponse other = (NowPlayingResponse) obj;
        // Compares all 14 fields, id and isRerun by value and the others through Intrinsics.areEqual. Any field
        // added here must also be added to hashCode.
        return this.id == other.id && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.slug, other.slug) && Intrinsics.areEqual(this.subtitle, other.subtitle) && Intrinsics.areEqual(this.description, other.description) && Intrinsics.areEqual(this.logo, other.logo) && Intrinsics.areEqual(this.cover, other.cover) && Intrinsics.areEqual(this.colorAccent, other.colorAccent) && Intrinsics.areEqual(this.locutores, other.locutores) && Intrinsics.areEqual(this.scheduleStart, other.scheduleStart) && Intrinsics.areEqual(this.scheduleEnd, other.scheduleEnd) && this.isRerun == other.isRerun && Intrinsics.areEqual(this.rerunLabel, other.rerunLabel) && Intrinsics.areEqual(this.permalink, other.permalink);
    }
}
