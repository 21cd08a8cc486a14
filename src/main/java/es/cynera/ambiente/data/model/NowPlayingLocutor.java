/*
 * Holds one now-playing record with an id, a name and optional photo, role and slug, and carries
 * its own kotlinx.serialization serializer. Decoding records which of the five fields arrived in a
 * bitmask, and the constructor uses that mask to fall back to a default for each missing one: 0,
 * an empty string or null. Encoding mirrors this, writing a field equal to its default only when
 * the format asks for defaults. equals, hashCode and toString all cover the five fields.
 */
package es.cynera.ambiente.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
@StabilityInferred(parameters = 1)
public final class NowPlayingLocutor {
    /**
     * Entry point for callers: serializer() returns the single $serializer instance.
     */
    public static final Companion Companion = new Companion();
    public final long id;
    public final String name;
    public final String photo;
    public final String role;
    public final String slug;

    /**
     * seen is the bitmask built by deserialize: 1 id, 2 name, 4 photo, 8 role, 16 slug. A clear
     * bit ignores the passed value and uses the default. For example, seen = 3 keeps id and name
     * and sets photo, role and slug to null.
     */
    public NowPlayingLocutor(int seen, long id, String name, String photo, String role, String slug) {
        this.id = (seen & 1) == 0 ? 0L : id;
        if ((seen & 2) == 0) {
            // name defaults to empty instead of null, which lets hashCode call name.hashCode()
            // without a null check.
            this.name = "";
        } else {
            this.name = name;
        }
        if ((seen & 4) == 0) {
            this.photo = null;
        } else {
            this.photo = photo;
        }
        if ((seen & 8) == 0) {
            this.role = null;
        } else {
            this.role = role;
        }
        if ((seen & 16) == 0) {
            this.slug = null;
        } else {
            this.slug = slug;
        }
    }

    @Override
    public final int hashCode() {
        long idValue = this.id;
        // Folds the 64-bit id into 32 bits by XOR of its halves, then multiplies by 31 before
        // adding each field, with null strings adding 0. For example, id 1 with an empty name
        // gives (1 * 31 + 0) * 31 = 961 before photo is added.
        int hash = (((int) (idValue ^ (idValue >>> 32))) * 31 + this.name.hashCode()) * 31;
        String photoValue = this.photo;
        int hashWithPhoto = (hash + (photoValue == null ? 0 : photoValue.hashCode())) * 31;
        String roleValue = this.role;
        int hashWithRole = (hashWithPhoto + (roleValue == null ? 0 : roleValue.hashCode())) * 31;
        String slugValue = this.slug;
        return hashWithRole + (slugValue != null ? slugValue.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NowPlayingLocutor(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", photo=");
        sb.append(this.photo);
        sb.append(", role=");
        sb.append(this.role);
        sb.append(", slug=");
        sb.append(this.slug);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NowPlayingLocutor)) {
            return false;
        }
        NowPlayingLocutor nowPlayingLocutor = (NowPlayingLocutor) obj;
        // Intrinsics.areEqual treats two nulls as equal, so records missing the same optional
        // fields can match.
        if (this.id != nowPlayingLocutor.id || !Intrinsics.areEqual(this.name, nowPlayingLocutor.name) || !Intrinsics.areEqual(this.photo, nowPlayingLocutor.photo) || !Intrinsics.areEqual(this.role, nowPlayingLocutor.role) || !Intrinsics.areEqual(this.slug, nowPlayingLocutor.slug)) {
            return false;
        }
        return true;
    }

    @StabilityInferred(parameters = 1)
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final NowPlayingLocutor.$serializer INSTANCE = new NowPlayingLocutor.$serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Five elements, each flagged optional by true, so the input may leave out any of
            // them.
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("es.cynera.ambiente.data.model.NowPlayingLocutor", INSTANCE, 5);
            generated.addElement("id", true);
            generated.addElement("name", true);
            generated.addElement("photo", true);
            generated.addElement("role", true);
            generated.addElement("slug", true);
            descriptor = generated;
        }

        @Override
        public KSerializer[] childSerializers() {
            // Order matches element indexes 0 to 4; photo, role and slug also accept null.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer nullablePhoto = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullableRole = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullableSlug = BuiltinSerializersKt.getNullable(stringSerializer);
            return new KSerializer[]{LongSerializer.INSTANCE, stringSerializer, nullablePhoto, nullableRole, nullableSlug};
        }

        @Override
        public NowPlayingLocutor deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder reader = decoder.beginStructure(descriptor);
            // Each decoded index sets its bit, so the constructor can tell a missing field from
            // one that was present.
            int seen = 0;
            String name = null;
            String photo = null;
            String role = null;
            String slug = null;
            long id = 0L;
            boolean reading = true;
            while (reading) {
                // -1 signals that no elements remain and ends the loop.
                int index = reader.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    id = reader.decodeLongElement(descriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    name = reader.decodeStringElement(descriptor, 1);
                    seen |= 2;
                } else if (index == 2) {
                    // The current value is passed in; if the same key appears again it is decoded
                    // again and the later value is kept.
                    photo = reader.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, photo);
                    seen |= 4;
                } else if (index == 3) {
                    role = reader.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, role);
                    seen |= 8;
                } else if (index == 4) {
                    slug = reader.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, slug);
                    seen |= 16;
                } else {
                    // Any index outside 0 to 4 fails the whole decode.
                    throw new UnknownFieldException(index);
                }
            }
            // Closes the structure after the loop has consumed every element.
            reader.endStructure(descriptor);
            return new NowPlayingLocutor(seen, id, name, photo, role, slug);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, NowPlayingLocutor value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Each field is written when the format asks for defaults or the value differs from
            // its default. With defaults off, id 0 is left out and id 7 is written.
            boolean encodeId = output.shouldEncodeElementDefault(descriptor, 0);
            long id = value.id;
            if (encodeId || id != 0L) {
                output.encodeLongElement(descriptor, 0, id);
            }
            boolean encodeName = output.shouldEncodeElementDefault(descriptor, 1);
            String name = value.name;
            if (encodeName || !Intrinsics.areEqual(name, "")) {
                output.encodeStringElement(descriptor, 1, name);
            }
            boolean encodePhoto = output.shouldEncodeElementDefault(descriptor, 2);
            String photo = value.photo;
            // A null photo is written as null only when defaults are requested; otherwise the
            // element is omitted, and decoding then restores null.
            if (encodePhoto || photo != null) {
                output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, photo);
            }
            boolean encodeRole = output.shouldEncodeElementDefault(descriptor, 3);
            String role = value.role;
            if (encodeRole || role != null) {
                output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, role);
            }
            boolean encodeSlug = output.shouldEncodeElementDefault(descriptor, 4);
            String slug = value.slug;
            if (encodeSlug || slug != null) {
                output.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, slug);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so there are no serializers to supply.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Bridges the untyped interface method to the typed one; any other type fails the
            // cast.
            serialize(encoder, (NowPlayingLocutor) obj);
        }

        /**
         * Private so INSTANCE stays the only instance.
         */
        private $serializer() {
        }
    }

    public static final class Companion {
        public final KSerializer<NowPlayingLocutor> serializer() {
            return NowPlayingLocutor.$serializer.INSTANCE;
        }
    }
}
