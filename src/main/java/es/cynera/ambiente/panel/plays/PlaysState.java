/*
 * Holds two lists, pending PlayCount entries and PlayBatch entries, with value equality, and
 * carries a kotlinx.serialization serializer in which both elements are optional. Decoding
 * therefore never reports a missing field: the seen-mask constructor puts EmptyList in place of
 * any list the input left out. Serializing skips a list equal to the empty default unless the
 * encoder asks for defaults, so an empty state can encode as a structure with no elements at all.
 */
package es.cynera.ambiente.panel.plays;

import kotlin.collections.EmptyList;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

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
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
@StabilityInferred(parameters = 0)
public final class PlaysState {

    public static final Companion Companion = new Companion();

    /**
     * The element types are PlayBatch for batches and PlayCount for pending, as set by
     * $childSerializers.
     */
    public final List<PlayBatch> batches;

    public final List<PlayCount> pending;
    /**
     * Index 0 is pending and index 1 is batches, following the descriptor's element order rather
     * than the field declaration order above. Both serializers wrap the singletons of the element
     * classes.
     */
    public static final KSerializer[] $childSerializers = {new ArrayListSerializer(PlayCount.$serializer.INSTANCE), new ArrayListSerializer(PlayBatch.$serializer.INSTANCE)};

    /**
     * Keeps the given lists without copying; null lists are rejected.
     */
    public PlaysState(List<PlayCount> pending, List<PlayBatch> batches) {
        Intrinsics.checkNotNullParameter(pending, "pending");
        Intrinsics.checkNotNullParameter(batches, "batches");
        this.pending = pending;
        this.batches = batches;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaysState)) {
            return false;
        }
        PlaysState state = (PlaysState) obj;
        if (Intrinsics.areEqual(this.pending, state.pending) && Intrinsics.areEqual(this.batches, state.batches)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // pending is weighted by 31 before batches is added. Two empty lists, each hashing to 1
        // under the List contract, give 32.
        return this.batches.hashCode() + (this.pending.hashCode() * 31);
    }

    public String toString() {
        return "PlaysState(pending=" + this.pending + ", batches=" + this.batches + ")";
    }

    /**
     * No missing-field check here. For each clear bit, the passed list is ignored and EmptyList
     * used instead, so input with only batches yields seen 2 and an empty pending.
     */
    public PlaysState(int seen, List<PlayCount> pending, List<PlayBatch> batches) {
        EmptyList emptyList = EmptyList.INSTANCE;
        this.pending = (seen & 1) == 0 ? emptyList : pending;
        this.batches = (seen & 2) == 0 ? emptyList : batches;
    }

    /**
     * Empty state with both lists set to EmptyList, the same values the serializer treats as
     * defaults.
     */
    public PlaysState() {
        this(EmptyList.INSTANCE, EmptyList.INSTANCE);
    }

    /**
     * What Kotlin callers reach as `PlaysState.serializer()`; Kotlin resolves `PlaysState.Companion`
     * to the nested class, not to the static field.
     */
    public static KSerializer<PlaysState> serializer() {
        return $serializer.INSTANCE;
    }

    @StabilityInferred(parameters = 1)
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable = 0;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("es.cynera.ambiente.panel.plays.PlaysState", serializer, 2);
            // true marks the element optional, which is why decoding accepts input lacking it and
            // leaves the default to the seen-mask constructor.
            pluginGeneratedSerialDescriptor.addElement("pending", true);
            pluginGeneratedSerialDescriptor.addElement("batches", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            return new KSerializer[]{PlaysState.$childSerializers[0], PlaysState.$childSerializers[1]};
        }

        @Override
        public PlaysState deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            KSerializer[] $childSerializers = PlaysState.$childSerializers;
            boolean reading = true;
            int seen = 0;
            Object batches = null;
            Object pending = null;
            while (reading) {
                // Same index loop as the other serializers: -1 ends it, 0 and 1 set bits 1 and 2,
                // and anything else throws UnknownFieldException.
                int index = input.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    pending = input.decodeSerializableElement(descriptor, 0, $childSerializers[0], pending);
                    seen |= 1;
                } else if (index == 1) {
                    batches = input.decodeSerializableElement(descriptor, 1, $childSerializers[1], batches);
                    seen |= 2;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // Lists held as Object are cast unchecked. Absent ones are still null at this point
            // and are replaced by the constructor.
            return new PlaysState(seen, (List) pending, (List) batches);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, PlaysState value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Empty lists are the defaults and are only written when the format asks for defaults
            if (output.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(value.pending, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(descriptor, 0, PlaysState.$childSerializers[0], value.pending);
            }
            // The check uses List equality, so any empty list, such as an empty ArrayList, counts
            // as the default and is left out, not only EmptyList itself.
            if (output.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(value.batches, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(descriptor, 1, PlaysState.$childSerializers[1], value.batches);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Raw-typed bridge that casts to PlaysState and delegates.
            serialize(encoder, (PlaysState) obj);
        }
    }

    public static final class Companion {

        /**
         * Returns the same singleton as the static serializer() above.
         */
        public final KSerializer<PlaysState> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
