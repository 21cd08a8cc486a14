package es.cynera.ambiente.panel.plays;

import K1.EmptyList;

import P.g_2;

import androidx.compose.runtime.internal.StabilityInferred;

import f1.c_2;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import app.serialization.Serializable;
import app.serialization.UnknownFieldException;

import p2.CompositeDecoder;
import p2.CompositeEncoder;

import q2.GeneratedSerializer;
import q2.X_2;
import q2.d_2;

/**
 * Stored play bookkeeping, made of pending play counts and built batches. Both lists default to
 * empty.
 */
@Serializable
@StabilityInferred(parameters = 0)
public final class PlaysState {

    public static final Companion Companion = new Companion();

    /**
     * These are raw List types. The element types are PlayBatch for batches and PlayCount for
     * pending, as set by $childSerializers.
     */
    public final List batches;

    public final List pending;
    public static final KSerializer[] $childSerializers = {new d_2(PlayCount.$serializer.INSTANCE, 0), new d_2(PlayBatch.$serializer.INSTANCE, 0)};

    /**
     * Both lists must be non-null. The no-arg constructor supplies empty lists.
     */
    public PlaysState(List pending, List batches) {
        c_2.A(pending, "pending");
        c_2.A(batches, "batches");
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
        if (c_2.g(this.pending, state.pending) && c_2.g(this.batches, state.batches)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return this.batches.hashCode() + (this.pending.hashCode() * 31);
    }

    public String toString() {
        return "PlaysState(pending=" + this.pending + ", batches=" + this.batches + ")";
    }

    /**
     * Unlike PlayBatch, a missing field is not an error here. If bit 1 (pending) or bit 2
     * (batches) is unset, that key was absent and an empty list is used. For example, decoding {}
     * gives seen = 0 and two empty lists.
     */
    public PlaysState(int i, List pending, List batches) {
        EmptyList emptyList = EmptyList.g;
        this.pending = (i & 1) == 0 ? emptyList : pending;
        this.batches = (i & 2) == 0 ? emptyList : batches;
    }

    public PlaysState() {
        this(EmptyList.g, EmptyList.g);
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
            // true marks both fields optional, which is why the decoding constructor does no mask
            // check.
            pluginGeneratedSerialDescriptor.k("pending", true);
            pluginGeneratedSerialDescriptor.k("batches", true);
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
            c_2.A(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder output = decoder.c(descriptor2);
            KSerializer[] $childSerializers = PlaysState.$childSerializers;
            boolean reading = true;
            int seen = 0;
            Object batches = null;
            Object pending = null;
            while (reading) {
                int index = output.v(descriptor2);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    pending = output.B(descriptor2, 0, $childSerializers[0], pending);
                    seen |= 1;
                } else if (index == 1) {
                    batches = output.B(descriptor2, 1, $childSerializers[1], batches);
                    seen |= 2;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            output.a(descriptor2);
            return new PlaysState(seen, (List) pending, (List) batches);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, PlaysState value) {
            c_2.A(encoder, "encoder");
            c_2.A(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder output = encoder.c(descriptor2);
            // Empty lists are the defaults and are only written when the format asks for defaults
            if (output.t(descriptor2) || !c_2.g(value.pending, EmptyList.g)) {
                ((g_2) output).a0(descriptor2, 0, PlaysState.$childSerializers[0], value.pending);
            }
            // The same rule applies to batches, so an empty state can encode as an object with no
            // keys.
            if (output.t(descriptor2) || !c_2.g(value.batches, EmptyList.g)) {
                ((g_2) output).a0(descriptor2, 1, PlaysState.$childSerializers[1], value.batches);
            }
            output.a(descriptor2);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return X_2.b;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (PlaysState) obj);
        }
    }

    public static final class Companion {

        public final KSerializer<PlaysState> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
