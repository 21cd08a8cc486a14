package es.cynera.ambiente.data.model;

import output.ContentRules;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.media3.common.util.b_2;

import f1.c_2;

import concurrent.CoreFactories;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import serial.SerialModel;
import serial.EventBoardContent;

import codec.StructureReader;
import codec.StructureWriter;

import serializers.LoadErrorPolicy;
import serializers.LongCodec;
import serializers.SerializerArrays;
import serializers.StringCodec;

import hashing.HashCombiner;

/**
 * Serializable entry for the current presenter. Every field is optional in the payload. Absent
 * fields default to id 0, name "", and null photo, role and slug.
 */
@SerialModel
@StabilityInferred(parameters = 1)
public final class NowPlayingLocutor {
    public static final Companion Companion = new Companion();
    public final long id;
    public final String name;
    public final String photo;
    public final String role;
    public final String slug;

    /**
     * seen is a bitmask of the fields present in the input: 1 id, 2 name, 4 photo, 8 role, 16
     * slug. A clear bit overrides the value passed in. For example, seen = 3 keeps id and name and
     * sets the other three to null, even if non-null values are passed.
     */
    public NowPlayingLocutor(int seen, long id, String name, String photo, String role, String slug) {
        this.id = (seen & 1) == 0 ? 0L : id;
        if ((seen & 2) == 0) {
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

    @Override // java.lang.Object
    public final int hashCode() {
        long idValue = this.id;
        // Folds the two 32-bit halves of the id, then name, photo, role and slug, multiplying by
        // 31 between steps. Null fields add 0. This must stay consistent with equals, which
        // compares the same five fields.
        int hash = HashCombiner.combine(this.name, ((int) (idValue ^ (idValue >>> 32))) * 31, 31);
        String photoValue = this.photo;
        int hashWithPhoto = (hash + (photoValue == null ? 0 : photoValue.hashCode())) * 31;
        String roleValue = this.role;
        int hashWithRole = (hashWithPhoto + (roleValue == null ? 0 : roleValue.hashCode())) * 31;
        String slugValue = this.slug;
        return hashWithRole + (slugValue != null ? slugValue.hashCode() : 0);
    }

    @Override // java.lang.Object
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
        return b_2.l(sb, this.slug, ")");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NowPlayingLocutor)) {
            return false;
        }
        NowPlayingLocutor nowPlayingLocutor = (NowPlayingLocutor) obj;
        if (this.id != nowPlayingLocutor.id || !c_2.g(this.name, nowPlayingLocutor.name) || !c_2.g(this.photo, nowPlayingLocutor.photo) || !c_2.g(this.role, nowPlayingLocutor.role) || !c_2.g(this.slug, nowPlayingLocutor.slug)) {
            return false;
        }
        return true;
    }

    @StabilityInferred(parameters = 1)
    public static final class $serializer implements LoadErrorPolicy {
        public static final int $stable = 0;
        public static final NowPlayingLocutor.$serializer INSTANCE = new NowPlayingLocutor.$serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Element indices 0–4 must match childSerializers, deserialize and serialize. true
            // marks every element optional, which matches the defaults the constructor fills in.
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("es.cynera.ambiente.data.model.NowPlayingLocutor", INSTANCE, 5);
            generated.k("id", true);
            generated.k("name", true);
            generated.k("photo", true);
            generated.k("role", true);
            generated.k("slug", true);
            descriptor = generated;
        }

        @Override
        public KSerializer[] childSerializers() {
            StringCodec stringSerializer = StringCodec.instance;
            KSerializer nullablePhoto = CoreFactories.nullable(stringSerializer);
            KSerializer nullableRole = CoreFactories.nullable(stringSerializer);
            KSerializer nullableSlug = CoreFactories.nullable(stringSerializer);
            return new KSerializer[]{LongCodec.instance, stringSerializer, nullablePhoto, nullableRole, nullableSlug};
        }

        @Override
        public NowPlayingLocutor deserialize(Decoder decoder) {
            c_2.A(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            StructureReader reader = decoder.c(descriptor);
            int seen = 0;
            String name = null;
            String photo = null;
            String role = null;
            String slug = null;
            long id = 0L;
            boolean reading = true;
            // Reads elements in whatever order the decoder supplies until it returns -1. A
            // repeated key overwrites the earlier value.
            while (reading) {
                int index = reader.nextElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    id = reader.readLongElement(descriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    name = reader.readStringElement(descriptor, 1);
                    seen |= 2;
                } else if (index == 2) {
                    photo = (String) reader.readNullableElement(descriptor, 2, StringCodec.instance, photo);
                    seen |= 4;
                } else if (index == 3) {
                    role = (String) reader.readNullableElement(descriptor, 3, StringCodec.instance, role);
                    seen |= 8;
                } else if (index == 4) {
                    slug = (String) reader.readNullableElement(descriptor, 4, StringCodec.instance, slug);
                    seen |= 16;
                } else {
                    // Any index outside 0–4 is rejected with an exception.
                    throw new EventBoardContent(index);
                }
            }
            reader.finish(descriptor);
            // Fields never seen arrive here as the local placeholders. The seen mask then makes
            // the constructor replace them with the class defaults.
            return new NowPlayingLocutor(seen, id, name, photo, role, slug);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, NowPlayingLocutor value) {
            c_2.A(encoder, "encoder");
            c_2.A(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            StructureWriter beginStructure = encoder.c(descriptor);
            // Each field is written only if it differs from its default or the format asks for
            // defaults. So id 0, name "" and null strings are dropped, and decoding restores them
            // through the seen mask, which keeps the round trip lossless.
            boolean encodeId = beginStructure.writesDefaults(descriptor);
            long id = value.id;
            if (encodeId || id != 0L) {
                ((ContentRules) beginStructure).writeLongElement(descriptor, 0, id);
            }
            boolean encodeName = beginStructure.writesDefaults(descriptor);
            String name = value.name;
            if (encodeName || !c_2.g(name, "")) {
                ((ContentRules) beginStructure).writeStringElement(descriptor, 1, name);
            }
            boolean encodePhoto = beginStructure.writesDefaults(descriptor);
            String photo = value.photo;
            if (encodePhoto || photo != null) {
                beginStructure.writeNullableElement(descriptor, 2, StringCodec.instance, photo);
            }
            boolean encodeRole = beginStructure.writesDefaults(descriptor);
            String role = value.role;
            if (encodeRole || role != null) {
                beginStructure.writeNullableElement(descriptor, 3, StringCodec.instance, role);
            }
            boolean encodeSlug = beginStructure.writesDefaults(descriptor);
            String slug = value.slug;
            if (encodeSlug || slug != null) {
                beginStructure.writeNullableElement(descriptor, 4, StringCodec.instance, slug);
            }
            beginStructure.finish(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.empty;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (NowPlayingLocutor) obj);
        }

        private $serializer() {
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return NowPlayingLocutor.$serializer.INSTANCE;
        }
    }
}
