package app.image

import androidx.annotation.MainThread
import coil.request.i_2

internal interface RequestCallback {

    @MainThread
    fun execute()

    interface RequestCallbackFactory {
        fun createRunner(target: RequestTarget, result: i_2): RequestCallback

        companion object {
            @JvmField
            val defaultFactory: RequestCallbackFactory = ResultRunner.ResultRunnerFactory()
        }
    }
}
