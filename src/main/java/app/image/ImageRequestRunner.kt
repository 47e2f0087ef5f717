package app.image

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.drawable.CrossfadeDrawable

internal class ImageRequestRunner : RequestCallback {
    private lateinit var target: RequestTarget
    private lateinit var result: ImageResult
    var attempt: Int = 0
        private set
    var isCrossfade: Boolean = false
        private set

    override fun execute() {
        // The fifth argument is false only when result is a SuccessResult whose isPlaceholderCached is true.
        val dataSource = CrossfadeDrawable(
            target.drawable,
            result.drawable,
            result.request.scale,
            attempt,
            result !is SuccessResult || !(result as SuccessResult).isPlaceholderCached,
            isCrossfade,
        )
        // Results of any other type build the drawable but notify nothing.
        when (result) {
            is SuccessResult -> target.onLoadSuccess(dataSource)
            is ErrorResult -> target.onLoadFailed(dataSource)
        }
    }
}
