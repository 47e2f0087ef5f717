package app.image

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.drawable.CrossfadeDrawable

internal class ImageRequestRunner(
    private val target: RequestTarget,
    private val result: ImageResult,
    attempt: Int = 100,
    isCrossfade: Boolean = false,
) : RequestCallback {
    /**
     * The fade's length in milliseconds, handed to CrossfadeDrawable, which needs it above 0.
     */
    var attempt: Int = attempt
        private set
    var isCrossfade: Boolean = isCrossfade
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
