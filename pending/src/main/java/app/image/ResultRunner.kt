package app.image

import coil.request.d_2
import coil.request.i_2
import coil.request.o_2

internal class ResultRunner(private val target: RequestTarget, private val result: i_2) :
    RequestCallback {
    override fun execute() {
        // Results that are neither o_2 nor d_2 are ignored.
        when (result) {
            is o_2 -> {
                target.onLoadSuccess(result.a())
            }
            is d_2 -> {
                target.onLoadFailed(result.a())
            }
        }
    }

    class ResultRunnerFactory : RequestCallback.RequestCallbackFactory {
        override fun createRunner(target: RequestTarget, result: i_2): RequestCallback =
            ResultRunner(target, result)

        /**
         * Factories hold no state, so any two are equal and hashCode depends only on the class.
         */
        override fun equals(other: Any?) = other is ResultRunnerFactory

        override fun hashCode() = ResultRunnerFactory::class.java.hashCode()
    }
}
