/*
 * Holds one batch of play counts under a batch id and a creation time in milliseconds, with value
 * equality over all three fields, and carries its kotlinx.serialization serializer. The nested
 * $serializer writes batchId, createdAtMs and items as elements 0, 1 and 2. It reads them back in
 * whatever order the format yields, recording each in a bit mask that the seen-mask constructor
 * checks. Items go through one shared ArrayListSerializer of PlayCount kept in $childSerializers,
 * so encoding, decoding and childSerializers all use the same instance.
 */
package es.cynera.ambiente.panel.plays;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
@StabilityInferred(parameters = 0)
public final class PlayBatch {

    public static final Companion Companion = new Companion();

    public final String batchId;
    public final long createdAtMs;

    public final List<PlayCount> items;
    /**
     * Slots line up with element indices. Slots 0 and 1 are null because batchId and createdAtMs
     * use primitive serializers chosen directly in childSerializers, serialize and deserialize.
     */
    public static final KSerializer[] $childSerializers = {null, null, new ArrayListSerializer(PlayCount.$serializer.INSTANCE)};

    /**
     * Stores the given list as is, without a copy, so changes made later to that ArrayList show
     * through items, equals and hashCode.
     */
    public PlayBatch(String batchId, long createdAtMs, ArrayList<PlayCount> items) {
        this.batchId = batchId;
        this.createdAtMs = createdAtMs;
        this.items = items;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayBatch)) {
            return false;
        }
        PlayBatch batch = (PlayBatch) obj;
        if (Intrinsics.areEqual(this.batchId, batch.batchId) && this.createdAtMs == batch.createdAtMs && Intrinsics.areEqual(this.items, batch.items)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = this.batchId.hashCode() * 31;
        long createdAtMs = this.createdAtMs;
        // Combines the fields with multiplier 31 in the order batchId, createdAtMs, items. The
        // long is folded by XOR of its high and low 32 bits, so createdAtMs 1 and 4294967296 both
        // fold to 1 and add the same term.
        return this.items.hashCode() + (result + ((int) ((createdAtMs >>> 32) ^ createdAtMs))) * 31;
    }

    public String toString() {
        return "PlayBatch(batchId=" + this.batchId + ", createdAtMs=" + this.createdAtMs + ", items=" + this.items + ")";
    }

    /**
     * Decoding constructor. Bits 1, 2 and 4 of seen mark batchId, createdAtMs and items as seen, and
     * any value other than 7 is reported as a missing field. For example, a batch without
     * createdAtMs arrives with 5.
     */
    public PlayBatch(int seen, String batchId, long createdAtMs, List<PlayCount> items) {
        if (7 != (seen & 7)) {
            // throwMissingFieldException uses the descriptor to name each element whose bit is
            // unset and then throws, so the throw null after it only ends the branch for the
            // compiler.
            PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.batchId = batchId;
        this.createdAtMs = createdAtMs;
        this.items = items;
    }

    @StabilityInferred(parameters = 1)
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable = 0;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Three required elements (false means not optional). The addElement order fixes the
            // indices 0, 1 and 2 that serialize and deserialize hard-code, so the two must change
            // together.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("es.cynera.ambiente.panel.plays.PlayBatch", serializer, 3);
            pluginGeneratedSerialDescriptor.addElement("batchId", false);
            pluginGeneratedSerialDescriptor.addElement("createdAtMs", false);
            pluginGeneratedSerialDescriptor.addElement("items", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE, LongSerializer.INSTANCE, PlayBatch.$childSerializers[2]};
        }

        @Override
        public PlayBatch deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            KSerializer[] $childSerializers = PlayBatch.$childSerializers;
            String batchId = null;
            Object items = null;
            long createdAtMs = 0;
            boolean reading = true;
            int seen = 0;
            // Loops until decodeElementIndex returns -1, taking elements in input order. Each
            // known index ORs in its bit, and any other index throws UnknownFieldException.
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    batchId = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    createdAtMs = input.decodeLongElement(descriptor, 1);
                    seen |= 2;
                } else if (index == 2) {
                    // Passes the previously decoded items as the prior value, which the list
                    // serializer may build on if the element appears again.
                    items = input.decodeSerializableElement(descriptor, 2, $childSerializers[2], items);
                    seen |= 4;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // The mask is checked only here, after endStructure, inside the constructor: input
            // holding only batchId gives seen 1, which is rejected. The items cast is unchecked
            // because the value was held as Object.
            return new PlayBatch(seen, batchId, createdAtMs, (List) items);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Writes all three elements every time, since none is optional, using the same child
         * serializer for items as deserialize.
         */
        public void serialize(Encoder encoder, PlayBatch value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeStringElement(descriptor, 0, value.batchId);
            output.encodeLongElement(descriptor, 1, value.createdAtMs);
            output.encodeSerializableElement(descriptor, 2, PlayBatch.$childSerializers[2], value.items);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Raw-typed entry point of the interface; it casts and delegates, so a value that is
            // not a PlayBatch fails with ClassCastException.
            serialize(encoder, (PlayBatch) obj);
        }
    }

    public static final class Companion {

        /**
         * Same singleton as $serializer.INSTANCE, so every lookup shares one descriptor.
         */
        public final KSerializer<PlayBatch> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
