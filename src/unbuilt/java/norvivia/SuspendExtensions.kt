/*
 * Throws an exception only after a real suspension, delivering it by resuming the continuation
 * from a Dispatchers.Default task.
 */
package norvivia

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

// suspends first, then resumes with this exception from Dispatchers.Default
suspend fun Exception.suspendAndThrow(): Nothing =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        Dispatchers.Default.dispatch(continuation.context) {
            continuation.intercepted().resumeWithException(this@suspendAndThrow)
        }
        // Marks the call as suspended, so the dispatched task's resumption is the only result.
        COROUTINE_SUSPENDED
    }
