/*
 * Defines a main-thread action run for an image result, plus a factory that builds one; the shared
 * default factory creates ResultRunner instances.
 */
package app.image

import androidx.annotation.MainThread
import coil.request.ImageResult

internal interface RequestCallback {

    @MainThread
    fun execute()

    interface RequestCallbackFactory {
        fun createRunner(target: RequestTarget, result: ImageResult): RequestCallback

        companion object {
            @JvmField
            val defaultFactory: RequestCallbackFactory = ResultRunner.ResultRunnerFactory()
        }
    }
}
