/*
 * Loading slot content for a Coil subcomposed async image that shows an indeterminate spinner
 * while the image loads.
 */
package com.cyrinia.app.utils.network.news.fullscreen

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

internal object LoadingPlaceholder {
        @Composable
        operator fun invoke(scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Loading) {
            CircularProgressIndicator()
        }
    }
