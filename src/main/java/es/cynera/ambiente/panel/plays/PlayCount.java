/*
 * Holds one play tally made of two strings, slideId and day, and two ints, hour and count, with
 * value equality over all four, and carries its kotlinx.serialization serializer. The nested
 * $serializer writes the fields as elements 0 to 3 in that order and reads them in any order.
 * While reading, it ORs one bit per field into a mask that the seen-mask constructor requires to
 * be complete. PlayBatch and PlaysState reuse its singleton INSTANCE inside their list
 * serializers, so a change to this element layout also changes their encoded form.
 */
package es.cynera.ambiente.panel.plays;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
@StabilityInferred(parameters = 1)
public final class PlayCount {

    public static final Companion Companion = new Companion();
    public final int count;
    public final int hour;

    public final String day;

    public final String slideId;

    /**
     * Rejects null strings through checkNotNullParameter. Hour and count are taken as given with
     * no range check, so any int, negatives included, is stored.
     */
    public PlayCount(String slideId, String day, int hour, int count) {
        Intrinsics.checkNotNullParameter(slideId, "slideId");
        Intrinsics.checkNotNullParameter(day, "day");
        this.slideId = slideId;
        this.day = day;
        this.hour = hour;
        this.count = count;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayCount)) {
            return false;
        }
        PlayCount other = (PlayCount) obj;
        if (Intrinsics.areEqual(this.slideId, other.slideId) && Intrinsics.areEqual(this.day, other.day) && this.hour == other.hour && this.count == other.count) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Folds the fields with multiplier 31 in the order slideId, day, hour, count. With slideId
        // "a" (97), day "b" (98), hour 3 and count 2, it gives ((97*31+98)*31+3)*31+2 = 2984000.
        return ((((this.slideId.hashCode() * 31) + this.day.hashCode()) * 31 + this.hour) * 31) + this.count;
    }

    public String toString() {
        return "PlayCount(slideId=" + this.slideId + ", day=" + this.day + ", hour=" + this.hour + ", count=" + this.count + ")";
    }

    /**
     * Bits 1, 2, 4 and 8 of seen stand for slideId, day, hour and count, and all four must be set,
     * which makes 15. A record without count arrives with 7 and is rejected.
     */
    public PlayCount(int seen, String slideId, String day, int hour, int count) {
        // Masking with 15 ignores any higher bits, so only these four fields decide. The strings
        // are not null-checked on this path; the mask is the only check.
        if (15 != (seen & 15)) {
            // Throws with the descriptor naming each element whose bit is clear; throw null only
            // ends the branch for the compiler.
            PluginExceptionsKt.throwMissingFieldException(seen, 15, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.slideId = slideId;
        this.day = day;
        this.hour = hour;
        this.count = count;
    }

    @StabilityInferred(parameters = 1)
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable = 0;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Four required elements. The addElement order sets indices 0 to 3, which deserialize
            // and serialize hard-code, so they must change together.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("es.cynera.ambiente.panel.plays.PlayCount", serializer, 4);
            pluginGeneratedSerialDescriptor.addElement("slideId", false);
            pluginGeneratedSerialDescriptor.addElement("day", false);
            pluginGeneratedSerialDescriptor.addElement("hour", false);
            pluginGeneratedSerialDescriptor.addElement("count", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // Array order matches element indices; the same string and int singletons serve both
            // pairs of fields.
            return new KSerializer[]{stringSerializer, stringSerializer, intSerializer, intSerializer};
        }

        @Override
        public PlayCount deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String slideId = null;
            boolean reading = true;
            int seen = 0;
            int hour = 0;
            int count = 0;
            String day = null;
            // Reads until -1, in whatever order the input presents. A field given twice keeps its
            // last value, and an index above 3 throws UnknownFieldException.
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    slideId = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    day = input.decodeStringElement(descriptor, 1);
                    seen |= 2;
                } else if (index == 2) {
                    hour = input.decodeIntElement(descriptor, 2);
                    seen |= 4;
                } else if (index == 3) {
                    count = input.decodeIntElement(descriptor, 3);
                    seen |= 8;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // All four bits must be set by now: input holding only slideId and day gives seen 3,
            // and the constructor throws.
            return new PlayCount(seen, slideId, day, hour, count);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Writes every field unconditionally, since none has a default.
         */
        public void serialize(Encoder encoder, PlayCount value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeStringElement(descriptor, 0, value.slideId);
            output.encodeStringElement(descriptor, 1, value.day);
            output.encodeIntElement(descriptor, 2, value.hour);
            output.encodeIntElement(descriptor, 3, value.count);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Casting bridge for the raw interface; a non-PlayCount value fails with
            // ClassCastException.
            serialize(encoder, (PlayCount) obj);
        }
    }

    public static final class Companion {

        /**
         * Returns the shared singleton, so one descriptor serves every caller.
         */
        public final KSerializer<PlayCount> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
