package com.cyrinia.app.main.profilepage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Renders the news item at the given index of the fragment's news list.
 */
internal fun newsListItem(fragment: ProfilePageFragment): @Composable LazyItemScope.(index: Int) -> Unit =
    { index ->
        val newsItem = fragment.newsItems[index]
        fragment.newsItem(newsInfo = newsItem)
    }
