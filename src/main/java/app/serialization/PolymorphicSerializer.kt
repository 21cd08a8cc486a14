/*
 * Serializer for values of a polymorphic base class. It exposes the base class, an empty
 * annotation list and a descriptor that is created lazily on first use.
 */
package app.serialization

import app.serializers.BasePolymorphicSerializer
import app.shared.ValueFactory
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.KClass

class PolymorphicSerializer(
    val baseClass: KClass<Any>,
) : BasePolymorphicSerializer<Any>() {
    val annotations: List<Annotation> = emptyList()

    /**
     * PUBLICATION mode lets threads that race on first access each run the factory, and the first
     * value stored is the one every reader keeps.
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION, ValueFactory(this, 20))

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
