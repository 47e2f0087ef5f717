/*
 * Hands a finished image result's drawable to its target, as a success or a failure depending on
 * the result's type, and supplies the factory that creates such runners.
 */
package app.image

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

internal class ResultRunner(private val target: RequestTarget, private val result: ImageResult) :
    RequestCallback {
    override fun execute() {
        // Results that are neither SuccessResult nor ErrorResult are ignored.
        when (result) {
            is SuccessResult -> {
                target.onLoadSuccess(result.drawable)
            }
            is ErrorResult -> {
                target.onLoadFailed(result.drawable)
            }
        }
    }

    class ResultRunnerFactory : RequestCallback.RequestCallbackFactory {
        override fun createRunner(target: RequestTarget, result: ImageResult): RequestCallback =
            ResultRunner(target, result)

        /**
         * The factory holds no state, so every instance counts as equal and shares one hash code
         * taken from the class.
         */
        override fun equals(other: Any?) = other is ResultRunnerFactory

        override fun hashCode() = ResultRunnerFactory::class.java.hashCode()
    }
}
