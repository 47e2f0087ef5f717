/*
 * Shows one news item full screen, built from a JSON string passed in the fragment arguments.
 * onCreate parses that string with Gson into the news field and sets the link-button flag, or
 * finishes the host activity when no data was passed. onCreateView then builds a Compose tree: a
 * header, a scrolling column with the image, title and body, and an optional link button. Once the
 * view exists, onViewCreated attaches the fragment to its presenter and posts a PostNewsData for
 * the item's id. Every composable reads the lateinit news field, so they can run only after
 * onCreate has parsed it.
 */
package com.cyrinia.app.utils.network.news.fullscreen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import app.news.NewsResponse
import app.news.PostNewsData
import coil.compose.SubcomposeAsyncImage
import com.google.gson.Gson
import com.cyrinia.app.ColorIds
import com.cyrinia.app.R
import com.cyrinia.app.utils.fragment.BackHandlingFragment
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.theme.ThemedContent
import com.cyrinia.app.utils.dynamic_header.DynamicHeader
import com.cyrinia.app.utils.view.ViewUtils
import javax.inject.Inject

class FullScreenNewsFragment : BackHandlingFragment<LifecycleOwner>() {

    private lateinit var news: NewsResponse.News
    private lateinit var newsDataString: String

    @Inject
    override lateinit var presenter: FullScreenNewsPresenter
    /**
     * Compose state behind isLinkButtonVisible, so the button check inside setContent is observed
     * by the composition.
     */
    private val linkButtonVisible = mutableStateOf(false)

    /**
     * Reads and writes go straight to linkButtonVisible.value, keeping a plain Boolean interface
     * over the state.
     */
    private var isLinkButtonVisible: Boolean
        get() {
            return linkButtonVisible.value
        }
        set(value) {
            linkButtonVisible.value = value
        }

    /**
     * Sends the URL to whatever activity handles ACTION_VIEW; startActivity throws
     * ActivityNotFoundException if none can.
     */
    private fun viewUrl(href: String) {
        val uri = Uri.parse(href)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    /**
     * Declared on ColumnScope so weight(1f) is available: the scrolling column takes only the
     * height left after the header, spacer and button, which keeps the button at the bottom.
     */
    @Composable
    fun ColumnScope.NewsContent() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 16.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            NewsImage()
            NewsHeader()
            NewsDescription()
        }
    }

    @Composable
    fun NewsImage() {
        // Coil loads news.image asynchronously and shows LoadingPlaceholder until it arrives;
        // FillWidth scales the image to the full width and keeps its aspect ratio.
        SubcomposeAsyncImage(
            model = news.image,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            loading = {
                LoadingPlaceholder(this, it)
            },
            contentScale = ContentScale.FillWidth,
        )
    }

    @Composable
    fun NewsHeader() {
        // Takes 90% of the width; the parent column's horizontal alignment centres it.
        Text(
            news.title,
            textAlign = TextAlign.Start,
            style = ViewUtils.textStyleDefault(
                24,
                FontWeight.Bold,
                AppTheme.colors.text
            ),
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .padding(bottom = 16.dp)
        )
    }

    @Composable
    fun NewsDescription() {
        Text(
            news.body,
            textAlign = TextAlign.Start,
            style = ViewUtils.textStyleDefault(
                15,
                FontWeight.Bold,
                AppTheme.colors.text
            ),
            modifier = Modifier
                .fillMaxWidth(0.9f)
        )
    }

    @Composable
    fun UrlLinkButton() {
        // Links without a scheme are opened as plain http
        val link =
            if (news.href!!.startsWith("https://")
                || news.href!!.startsWith("http://")
            ) {
                news.href
            } else {
                "http://${news.href}"
            }

        Button(
            onClick = { viewUrl(link ?: "") },
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .padding(bottom = 24.dp),
            shape = RoundedCornerShape(32.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor =
                ViewUtils.getColorFromRes(
                    requireContext(),
                    ColorIds.linkButtonBackground
                )
            )
        ) {
            // The label is hrefText, which is non-empty whenever the button is shown.
            Text(
                text = news.hrefText ?: "",
                modifier = Modifier.padding(top = 9.dp, bottom = 9.dp),
                style = ViewUtils.textStyleDefault(
                    16,
                    FontWeight.Bold,
                    Color.White
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle and a missing key both end up as "", which the next check
        // treats as no data.
        newsDataString =
            arguments?.getString("fullscreen_news_data") ?: ""
        if (newsDataString.isEmpty()) {
            // Returning here leaves news uninitialised; onCreateView checks for that case.
            requireActivity().finish()
            return
        }

        // A malformed string makes Gson throw JsonSyntaxException, which is not caught here.
        news = Gson().fromJson(newsDataString, NewsResponse.News::class.java)
        // The button needs both fields; for example, href "x.com" with a null hrefText gives
        // false, so no button is shown.
        isLinkButtonVisible = news.href.isNullOrEmpty().not() && news.hrefText.isNullOrEmpty().not()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null view keeps every composable away from the uninitialised news, and the framework
        // then skips onViewCreated, so that method never reads it either.
        if (!::news.isInitialized) {
            return null
        }
        return ComposeView(requireContext()).apply {
            setContent {
                ThemedContent {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(AppTheme.colors.background),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The back arrow goes through the activity's own back handling instead of
                        // popping the fragment directly.
                        DynamicHeader(
                            title = getString(R.string.news_nav_bar),
                            onBackClick = {
                                requireActivity().onBackPressed()
                            }
                        )
                        NewsContent()
                        Spacer(modifier = Modifier.height(16.dp))
                        // Reading the state here makes this part recompose whenever the flag
                        // changes.
                        if (isLinkButtonVisible) {
                            UrlLinkButton()
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment is attached as the presenter's view before the first request is sent.
        presenter.takeView(this)
        // Posts the item's id with two true flags; what the flags mean is defined by PostNewsData.
        presenter.postNewsData(PostNewsData(news.id, true, true))
    }

    companion object {
        fun newInstance(): FullScreenNewsFragment {
            return FullScreenNewsFragment()
        }
    }
}
