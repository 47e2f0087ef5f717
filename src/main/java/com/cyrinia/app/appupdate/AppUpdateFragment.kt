/*
 * Shows an app-update screen, drawn with Compose inside a fragment, whose wording and optional
 * "later" link are set by an injected presenter through the view callbacks. Each callback writes
 * one Compose state field (title, description or showLater), and since these are backed by
 * mutableStateOf, the content set in onCreateView recomposes whenever they change. Taps go back to
 * the presenter, which may answer with openPlayStore or finish. The presenter hears when the view
 * is created and when the fragment is destroyed, so injection must finish before onViewCreated.
 */
package com.cyrinia.app.appupdate

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.ColorIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.onboarding.OnboardingNavigator
import com.cyrinia.app.utils.buttons.RoundWideButton
import com.cyrinia.app.utils.fragment.BackHandlingFragment
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.view.ContentPaddingProvider
import com.cyrinia.app.utils.view.ViewUtils
import com.cyrinia.app.utils.view.showToast
import javax.inject.Inject
import timber.log.Timber

class AppUpdateFragment : BackHandlingFragment<AppUpdateView>(),
    AppUpdateView {

    companion object {
        /**
         * Sizes passed to ViewUtils.createTextStyle: the small size serves the description and the
         * later link, the normal size the title.
         */
        private const val TEXT_SIZE_SMALL = 15
        private const val TEXT_SIZE_NORMAL = 21

        fun newInstance(): AppUpdateFragment = AppUpdateFragment()
    }

    @Inject
    override lateinit var presenter: AppUpdateContract

    @Inject
    lateinit var onboardingListener: OnboardingNavigator

    @Inject
    lateinit var viewUtils: ContentPaddingProvider

    // Screen height in dp, used to scale the logo paddings
    private var screenHeight: Float = 0f

    /**
     * Both start empty, so Title and Description draw blank text until the presenter calls the
     * matching callbacks.
     */
    private var title by mutableStateOf("")
    private var description by mutableStateOf("")

    /**
     * Only showOptionalBanner turns this on and only showMandatoryDetails turns it off; starting
     * false keeps the later link hidden by default.
     */
    private var showLater by mutableStateOf(false)

    @Composable
    private fun LogoBackground() {
        // Top padding is 8% of the screen height. For example, an 800dp-tall screen gives 64dp.
        Box(modifier = Modifier.padding(top = (screenHeight * 0.08f).dp)
        ) {
            Image(
                painter = painterResource(DrawableIds.logoBackground),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                colorFilter = ColorFilter.tint(AppTheme.colors.logoTint),
                contentScale = ContentScale.FillWidth,
            )

            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The logo takes 85% of the width, with a top padding of 12% of the screen height
                // (96dp on an 800dp screen).
                Image(
                    painter = painterResource(DrawableIds.logo),
                    modifier = Modifier
                        .wrapContentWidth(Alignment.CenterHorizontally)
                        .fillMaxWidth(0.85f)
                        .padding(top = (screenHeight * 0.12f).dp),
                    contentScale = ContentScale.FillWidth,
                    contentDescription = null,
                )
            }
        }
    }

    @Composable
    fun Title() {
        Text(
            text = title,
            style = ViewUtils.createTextStyle(
                TEXT_SIZE_NORMAL,
                FontWeight.Bold,
                ViewUtils.getColorFromRes(requireContext(), ColorIds.textColor)),
            textAlign = TextAlign.Center)
    }

    @Composable
    fun Description() {
        Text(
            text = description,
            style = ViewUtils.createTextStyle(
                TEXT_SIZE_SMALL,
                FontWeight.Medium,
                ViewUtils.getColorFromRes(requireContext(), ColorIds.textColor)),
            textAlign = TextAlign.Center)
    }

    @Composable
    fun UpdateButton() {
        // The tap only notifies the presenter; the store opens only if the presenter then calls
        // openPlayStore.
        RoundWideButton(
            onClick = { presenter.onOpenPlayStoreClicked() },
            backgroundColor = Color.Black,
            contentColor = Color.Black,
            border = BorderStroke(1.dp, Color.Black),
            text = getString(AppResourceIds.firmwareStartButton),
            textColor = ViewUtils.getColorFromRes(requireContext(), ColorIds.backgroundColor),
            maxWidth = 1f
        )

    }

    @Composable
    fun LaterButton() {
        // The whole full-width text row is the click target, not just the glyphs.
        Text(
            text = getString(AppResourceIds.appUpdateOptionalActionLater),
            style = ViewUtils.createTextStyle(
                TEXT_SIZE_SMALL,
                FontWeight.Medium,
                ViewUtils.getColorFromRes(requireContext(), ColorIds.textColor)),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { presenter.onUpdateLaterClicked() },
            textAlign = TextAlign.Center
        )
    }

    /**
     * Each call builds a new ComposeView, so the layout reads the current state fields whenever
     * the view is recreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // This runs on each composition before LogoBackground, so the paddings use the current
            // height. Because screenHeight is a plain field, changing it alone never triggers
            // recomposition.
            screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()

            Column(modifier = Modifier
                .fillMaxWidth()
                .background(ViewUtils.getColorFromRes(requireContext(), ColorIds.backgroundColor)),
                horizontalAlignment = Alignment.CenterHorizontally) {

                LogoBackground()

                Column(modifier = Modifier
                    .fillMaxWidth(0.8f),
                    horizontalAlignment = Alignment.CenterHorizontally) {

                    Spacer(modifier = Modifier.height(35.dp))

                    Title()

                    Spacer(modifier = Modifier.height(12.dp))

                    Description()

                    Spacer(modifier = Modifier.height(24.dp))

                    UpdateButton()

                    Spacer(modifier = Modifier.height(24.dp))

                    // The later link is composed only while showLater is true; when it is false
                    // the trailing spacer still stays.
                    if (showLater) {
                        LaterButton()
                    }
                }
            }
        }
    }

    /**
     * The presenter starts only once the view exists, so its callbacks change state that the
     * composed content is already observing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) =
        presenter.onViewCreated()

    override fun onDestroy() {
        // The presenter is released before the superclass tears the fragment down.
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * This only reveals the later link; the optional title and description come from
     * showUpdateDialog and showOptionalDetails.
     */
    override fun showOptionalBanner() {
        showLater = true
    }

    /**
     * This sets only the description. Hiding the later link is done separately by
     * showMandatoryDetails.
     */
    override fun showMandatoryBanner() {
        description = getString(AppResourceIds.appUpdateMandatoryDescription)
    }

    override fun showMandatoryDetails() {
        showLater = false
    }

    override fun showOptionalDetails() {
        description = getString(AppResourceIds.appUpdateOptionalDescription)
    }

    /**
     * Title and description are set by separate callbacks, so the presenter must call both kinds
     * for a complete screen.
     */
    override fun showMandatoryDialog() {
        title = getString(AppResourceIds.appUpdateMandatoryTitle)
    }

    override fun showUpdateDialog() {
        title = getString(AppResourceIds.appUpdateOptionalTitle)
    }

    override fun openPlayStore() {
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")
        // setPackage limits the intent to the store app. If that app is not installed,
        // startActivity throws ActivityNotFoundException instead of opening a browser.
        val playStoreIntent = Intent(Intent.ACTION_VIEW, uri).apply {
            setPackage("com.android.vending")
        }

        try {
            startActivity(playStoreIntent)
        } catch (e: ActivityNotFoundException) {
            Timber.d(e)
            // context is null once the fragment is detached; the ?. call then skips the toast and
            // the failure is only logged.
            context?.showToast(AppResourceIds.appStoreNotFound)
        }
    }

    override fun finish() {
        // Leaving the update screen goes through the onboarding navigator to the previous screen,
        // not through the fragment's own back stack.
        onboardingListener.navigateToPreviousScreen()
    }
}
