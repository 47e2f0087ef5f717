@file:OptIn(InternalCoroutinesApi::class)

package app.coroutines

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/** Fails [completion] with [e] and rethrows it to the caller. */
private fun resumeWithErrorAndRethrow(completion: Continuation<*>, e: Throwable) {
    // The completion sees the failure first; the rethrow then also unwinds the caller.
    completion.resumeWith(Result.failure(e))
    throw e
}

/** Resumes this continuation through its dispatcher; a failure is reported to [fatalCompletion]. */
public fun Continuation<Unit>.resumeCancellable(fatalCompletion: Continuation<*>) {
    try {
        // intercepted() routes this resume through the context's dispatcher; the cancellable
        // variant resumes with a cancellation failure if the Job is already cancelled.
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithErrorAndRethrow(fatalCompletion, e)
    }
}

/** Creates a coroutine from this block and starts it through the dispatcher of [completion]. */
public fun <T> (suspend () -> T).startCancellable(completion: Continuation<T>) {
    try {
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithErrorAndRethrow(completion, e)
    }
}

/** Creates a coroutine from this block with [receiver] and starts it through the dispatcher of [completion]. */
public fun <R, T> (suspend R.() -> T).startCancellableWithReceiver(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((Throwable) -> Unit)? = null
) {
    try {
        // onCancellation, when given, is passed through unchanged to the cancellable resume.
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        resumeWithErrorAndRethrow(completion, e)
    }
}
