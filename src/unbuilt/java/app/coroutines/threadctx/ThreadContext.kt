/*
 * Applies and then undoes the ThreadContextElement entries of a coroutine context around running
 * on a thread. updateThreadContext calls each element's update and returns a state. That state is
 * NO_THREAD_ELEMENTS for none, the single element's old value for one, or a ThreadState of
 * elements and old values for several. restoreThreadContext must receive that same state to undo
 * it.
 */
package app.coroutines.threadctx

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

val NO_THREAD_ELEMENTS = ThreadSymbol("NO_THREAD_ELEMENTS")

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // Nothing was updated, so there is nothing to undo.
    if (oldState === NO_THREAD_ELEMENTS) return
    // Restore thread context
    @Suppress("UNCHECKED_CAST")
    when (oldState) {
        is ThreadState -> {
            // Elements are restored in reverse order
            for (i in oldState.elements.indices.reversed()) {
                val element = oldState.elements[i] as ThreadContextElement<Any?>
                // Undone last-updated first, the reverse of the order updateThreadContext walked
                // the context.
                element.restoreThreadContext(context, oldState.values[i])
            }
        }
        else -> {
            // First ThreadContextElement of the context
            @Suppress("UNCHECKED_CAST")
            val element = context.fold<ThreadContextElement<*>?>(null) { acc, e ->
                acc ?: (e as? ThreadContextElement<*>)
            } as ThreadContextElement<Any?>
            // With one element, oldState is that element's own saved value; the fold keeps the
            // first match, which is the element that was updated.
            element.restoreThreadContext(context, oldState)
        }
    }
}

/**
 * A non-null oldState skips the counting fold and is used as the count or lone element directly.
 */
fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // Either the number of ThreadContextElements or the single element itself
    val state = oldState ?: context.fold<Any?>(0) { count, element ->
        if (element is ThreadContextElement<*>) {
            // After the first match count holds the element itself, so the cast fails and gives 1.
            // Two elements therefore yield 2, and three yield 3.
            val inCount = count as? Int ?: 1
            if (inCount == 0) element else inCount + 1
        } else {
            count
        }
    }!!

    // A count of 0 means no elements and an Int means several. Anything else is the lone element
    // found by the fold.
    return when (state) {
        0 -> NO_THREAD_ELEMENTS
        is Int -> context.fold(ThreadState(context, state)) { acc, element ->
            if (element is ThreadContextElement<*>) {
                @Suppress("UNCHECKED_CAST")
                val old = (element as ThreadContextElement<Any?>).updateThreadContext(acc.context)
                acc.values[acc.index] = old
                // values and elements share one index, which is advanced only after both slots are
                // written.
                acc.elements[acc.index++] = element
            }
            acc
        }
        else -> @Suppress("UNCHECKED_CAST") (state as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}
