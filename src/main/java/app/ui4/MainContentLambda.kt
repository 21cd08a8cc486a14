/*
 * Runs one captured target through the body that kind selects. The composable kinds receive a
 * Composer and boxed changed flags and hand them to the typed overload. The fold kind receives a
 * running count and one context element, and returns the next count or Int.MIN_VALUE.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(InternalCoroutinesApi::class)

package app.ui4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import common.checkCaptured
import common.loadingSlide
import es.cynera.ambiente.MainActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import main.MainScreenContent
import app.ui.slides2.EventSlide
import slides.eventSlide

// Lambda bodies selected by [kind]: a saver callback (0), the main activity's
// content (1), a slide's content (2) and the flow collector's context check (others).
class MainContentLambda(val target: Any?, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                checkCaptured(target)
                return null
            }
            // Both composable kinds unbox the flags and delegate, and the overload branches on
            // kind again.
            1 -> invoke(p1 as Composer, (p2 as Number).toInt())
            2 -> invoke(p1 as Composer, (p2 as Number).toInt())
            else -> {
                // Folds each element of the emission context against the collector's context;
                // a Job that is not a child of the collecting Job breaks the flow invariant.
                val count = (p1 as Number).toInt()
                val element = p2 as CoroutineContext.Element
                val key = element.key
                // This is the element with the same key in the collector's own context, or null if
                // that context has none.
                val collectElement = (target as SafeCollector<*>).collectContext[key]
                if (key === Job.Key) {
                    val collectJob = collectElement as Job?
                    var emissionParentJob: Job? = null
                    var job: Job? = element as Job
                    // The walk climbs from the emitting Job, passes over ScopeCoroutine wrappers,
                    // and stops at the collecting Job or at the first Job that is not a scope
                    // coroutine. A missing parentHandle ends it with null.
                    while (job != null) {
                        if (job === collectJob || job !is ScopeCoroutine<*>) {
                            emissionParentJob = job
                            break
                        }
                        job = (job as JobSupport).parentHandle?.parent
                    }
                    // For example, emitting from a launch inside the collector stops the walk at
                    // that launch's Job, which differs from collectJob, so the exception is
                    // thrown.
                    if (emissionParentJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParentJob + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // The Job adds one to the count only when the collector has its own Job.
                    return if (collectJob != null) count + 1 else count
                }
                // Any other element must be the same instance in both contexts. A count of 2 with
                // a matching dispatcher gives 3, and a mismatch gives Int.MIN_VALUE.
                return if (element !== collectElement) Int.MIN_VALUE else count + 1
            }
        }
        return Unit
    }

    fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // If the masked flags equal 0b0010 and the composer is skipping, nothing has changed
            // and the group is skipped. Otherwise the body runs.
            1 -> if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                if (isTraceInProgress()) traceEventStart(
                    986634082, changed, -1,
                    "es.cynera.ambiente.MainActivity.onCreate.<anonymous> (MainActivity.kt:77)"
                )
                // The activity's MainScreenContent is wrapped as a tracked composable lambda and
                // becomes loadingSlide's content.
                loadingSlide(
                    composableLambda(
                        composer, -1742805256, true, MainScreenContent(target as MainActivity)
                    ), composer, 6
                )
                if (isTraceInProgress()) traceEventEnd()
            } else composer.skipToGroupEnd()

            else -> if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                if (isTraceInProgress()) traceEventStart(
                    -49131588, changed, -1,
                    "es.cynera.ambiente.ui.RenderSlide.<anonymous> (SignageScreen.kt:263)"
                )
                // Kind 2, and any other kind that reaches this overload, renders the captured
                // EventSlide.
                eventSlide(target as EventSlide, composer, 0)
                if (isTraceInProgress()) traceEventEnd()
            } else composer.skipToGroupEnd()
        }
    }
}
