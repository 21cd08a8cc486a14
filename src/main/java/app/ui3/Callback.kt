/*
 * Packs many unrelated one-argument callbacks into one class. The kind fixed at construction picks
 * a branch of invoke, and that branch casts target, and usually the argument, to the type it
 * expects. Kinds that share a parameter type are handed to a typed invoke overload or to
 * buildDescriptor or describeElement, and each of these branches on kind again. A new kind must
 * therefore be listed in both places, or it lands in the helper's else branch. A target or
 * argument of the wrong type fails at the cast, so each kind depends on being built with the
 * matching target.
 */
package app.ui3

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.modifier.b_2
import androidx.compose.ui.platform.InspectorInfo
import androidx.media3.exoplayer.ExoPlayer
import app.cache.CacheJournal
import app.collections.EntryMap
import app.core.Descriptors
import app.core.PendingContinuation
import app.datastore.FileDataStore
import app.datastore.StoreFailure
import app.descriptors.DefaultBuilder
import app.descriptors.DescriptorBuilder
import app.descriptors.DescriptorImpl
import app.descriptors.DescriptorKinds
import app.disk.DiskCache
import app.effects.EffectDisposal
import app.foundation.ClickableNode
import app.foundation.PositionCallbackLocal
import app.foundation.PositionObserverNode
import app.foundation.ScrollPosition
import app.ranges.IndexRange
import app.serialization.PolymorphicSerializer
import app.serializers.SingletonSerializer
import app.serializers.StringDescriptors
import app.serializers.TripleElementSerializer
import app.shared.LabColor
import app.sync.PermitPool
import app.text.TextRanges
import app.textinput.LayoutTracker
import app.ui.DimmableItem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlin.math.roundToInt

// Each kind selects one of several callbacks that share this class.
class Callback(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * Builds "name: X", where X is b() of the element's descriptor. An index outside the element
     * lists throws.
     */
    private fun describeElement(index: Int): String {
        return when (kind) {
            // Kind 22 reads the parallel elementNames and elementDescriptors lists of a
            // DescriptorImpl.
            22 -> {
                val descriptor = target as DescriptorImpl
                "${descriptor.elementNames[index]}: ${descriptor.elementDescriptors[index].b()}"
            }
            else -> {
                // Every other kind, in practice 24, casts target to
                // PluginGeneratedSerialDescriptor and reads e and i(index) instead.
                val descriptor = target as PluginGeneratedSerialDescriptor
                "${descriptor.e[index]}: ${descriptor.i(index).b()}"
            }
        }
    }

    fun onPointerInput(change: PointerInputChange) {
        change.positionChange()
        throw NullPointerException()
    }

    /**
     * Fills a DescriptorBuilder. Kind 21 declares a polymorphic type/value pair, kind 23 copies
     * only the annotations, and any other kind, in practice 25, declares three elements.
     */
    fun buildDescriptor(builder: DescriptorBuilder) {
        when (kind) {
            21 -> {
                builder.element("type", StringDescriptors.DESCRIPTOR)
                val serializer = target as PolymorphicSerializer
                // The inner descriptor is named after the base class's simple name, so a base
                // class Shape gives kotlinx.serialization.Polymorphic<Shape>. For an anonymous
                // class simpleName is null, and the name then contains "null".
                builder.element(
                    "value",
                    Descriptors.build(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        DescriptorKinds.VALUE,
                        emptyArray<SerialDescriptor>(),
                        DefaultBuilder.INSTANCE,
                    ),
                )
                // PolymorphicSerializer declares its annotations as an empty list, so this always
                // copies an empty list.
                builder.annotations = serializer.annotations
            }
            23 -> {
                builder.annotations = (target as SingletonSerializer).annotations
            }
            else -> {
                // The elements first, second and third take their descriptors from the component
                // serializers, in that order.
                val serializer = target as TripleElementSerializer
                builder.element("first", serializer.firstSerializer.descriptor)
                builder.element("second", serializer.secondSerializer.descriptor)
                builder.element("third", serializer.thirdSerializer.descriptor)
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        // Kind 9 and any kind above 26 have no branch of their own, so they fall to the final
        // else, which flags the DiskCache target.
        when (kind) {
            // If an element is the container itself, it prints as "(this)" instead of calling its
            // own toString. A null argument prints as "null".
            0 -> return if (p1 !== target) p1.toString() else "(this)"
            1 -> {
                // Clamps lightness and alpha to 0..1 and the two opponent channels to -0.5..0.5,
                // the Oklab ranges the Color factory accepts, before converting to the target
                // color space. For example, lightness 1.2 becomes 1.
                val input = p1 as LabColor
                return Color(
                    red = input.lightness.coerceIn(0f, 1f),
                    green = input.greenRed.coerceIn(-0.5f, 0.5f),
                    blue = input.blueYellow.coerceIn(-0.5f, 0.5f),
                    alpha = input.alpha.coerceIn(0f, 1f),
                    colorSpace = ColorSpaces.Oklab,
                ).convert(target as ColorSpace)
            }
            2 -> {
                // A disabled node ignores the click. The result is Unit either way.
                val node = target as ClickableNode
                if (node.enabled) {
                    node.onClick.invoke()
                }
                return Unit
            }
            // Kinds 3 and 5 both go to the LayoutCoordinates overload.
            3 -> {
                invoke(p1 as LayoutCoordinates)
                return Unit
            }
            4 -> {
                val delta = (p1 as Number).toFloat()
                val position = target as ScrollPosition
                // The fraction left over from earlier calls is added to the request. Example:
                // value 10, max 100, accumulator 0.3 and delta 5.4 give requested 15.7 and
                // consumed 5.7. That rounds to 6, so value becomes 16, the accumulator becomes
                // -0.3 and 5.4 is returned. With value 98, accumulator 0 and delta 5, requested
                // 103 is clamped to 100, value becomes 100 and 2 is returned.
                val requested = position.value.intValue + delta + position.accumulator
                val clamped = requested.coerceIn(0f, position.maxValue.intValue.toFloat())
                // Only part of the delta is consumed when the target had to be clamped.
                val wasClamped = requested != clamped
                val valueState = position.value
                val consumed = clamped - valueState.intValue
                val consumedWhole = consumed.roundToInt()
                valueState.intValue = valueState.intValue + consumedWhole
                // The rounding remainder carries over to the next call, so small deltas add up
                // instead of being lost.
                position.accumulator = consumed - consumedWhole
                // When the value was clamped, only the amount actually applied is reported,
                // including the carried fraction.
                return if (wasClamped) consumed else delta
            }
            5 -> {
                invoke(p1 as LayoutCoordinates)
                return Unit
            }
            6 -> {
                invoke(p1 as InspectorInfo)
                return Unit
            }
            7 -> {
                // Overwrites slot 0 of the target array. An empty array throws.
                val placeable = p1 as Placeable
                (target as Array<Placeable>)[0] = placeable
                return Unit
            }
            8 -> {
                invoke(p1 as InspectorInfo)
                return Unit
            }
            10 -> {
                onPointerInput(p1 as PointerInputChange)
                throw NullPointerException()
            }
            11 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            // Flags the journal as having errors and ignores the argument.
            12 -> {
                (target as CacheJournal).hasErrors = true
                return Unit
            }
            // Returns a new EffectDisposal for the player on every call, whatever the argument.
            13 -> return EffectDisposal(target as ExoPlayer, 2)
            14 -> {
                val scope = p1 as GraphicsLayerScope
                // Dimmed items are drawn at 55 percent opacity and all others fully opaque, each
                // time the layer is updated.
                scope.alpha = if ((target as DimmableItem).dimmed) 0.55f else 1f
                return Unit
            }
            // Same as kind 0, with a label meant for collections.
            15 -> return if (p1 !== target) p1.toString() else "(this Collection)"
            16 -> return (target as EntryMap).toString(p1 as Map.Entry<*, *>)
            // Ignores the argument and returns whatever the target function produces.
            17 -> return (target as () -> Any?).invoke()
            18 -> {
                val range = p1 as IndexRange
                // Returns the part of the target text that the range covers.
                return TextRanges.substring(target as CharSequence, range)
            }
            // Kinds 11, 19 and 20 share the Throwable overload, which tells them apart.
            19 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            20 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            21 -> {
                buildDescriptor(p1 as DescriptorBuilder)
                return Unit
            }
            // Kinds 22 and 24 receive a boxed index and differ only in the descriptor type they
            // read.
            22 -> return describeElement((p1 as Number).toInt())
            23 -> {
                buildDescriptor(p1 as DescriptorBuilder)
                return Unit
            }
            24 -> return describeElement((p1 as Number).toInt())
            25 -> {
                buildDescriptor(p1 as DescriptorBuilder)
                return Unit
            }
            // Ignores the argument and returns the held serializer.
            26 -> return target as KSerializer<*>
            else -> {
                (target as DiskCache).hasJournalErrors = true
                return Unit
            }
        }
    }

    /**
     * Kind 3 forwards the coordinates to a position observer node. Kind 5, and any other kind,
     * stores them in the tracker's layout state.
     */
    fun invoke(coordinates: LayoutCoordinates) {
        when (kind) {
            3 -> {
                val node = target as PositionObserverNode
                // A detached node receives nothing.
                if (node.isAttached) {
                    node.onPositioned.invoke(coordinates)
                    val callback: ((LayoutCoordinates) -> Any?)? =
                        if (node.isAttached) {
                            b_2.a(node, PositionCallbackLocal.KEY) as ((LayoutCoordinates) -> Any?)?
                        } else {
                            null
                        }
                    callback?.invoke(coordinates)
                }
            }
            else -> {
                (target as LayoutTracker).layoutState.coordinates = coordinates
            }
        }
    }

    /**
     * Kind 6 records an align modifier with the alignment as its value. Any other kind, in
     * practice 8, records padding with the target under "paddingValues".
     */
    fun invoke(info: InspectorInfo) {
        when (kind) {
            6 -> {
                info.name = "align"
                info.value = target as Alignment
            }
            else -> {
                info.name = "padding"
                info.properties["paddingValues"] = target
            }
        }
    }

    fun invoke(e: Throwable?) {
        when (kind) {
            11 -> {
                // A non-null cause is queued as a StoreFailure before the file is deregistered. A
                // null cause only deregisters the file.
                if (e != null) {
                    (target as FileDataStore).messages.offer(StoreFailure(e))
                }
                val lock = FileDataStore.ACTIVE_FILES_LOCK
                val store = target as FileDataStore
                // The store is removed by its absolute path while ACTIVE_FILES_LOCK is held, so
                // this removal cannot interleave with other code that takes the same lock.
                synchronized(lock) {
                    FileDataStore.ACTIVE_FILES.remove(store.file().absolutePath)
                }
            }
            // Resumes the continuation with Unit whatever the throwable was. Kind 20 instead
            // releases a permit to the pool.
            19 -> (target as PendingContinuation).resumeWith(Result.success(Unit))
            else -> (target as PermitPool).release()
        }
    }
}
