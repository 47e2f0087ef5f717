/*
 * Shows a Compose welcome screen with sign-up and sign-in buttons and keeps the system splash
 * visible while the view model's visible flag is true. Incoming intent data goes to the presenter,
 * which answers through the SignupView callbacks to open the main screen, onboarding or token
 * entry. Every child activity is started through one result launcher, and its result code picks
 * the next step. In onCreate, the presenter must take the view before the intent is handled,
 * because handling can call straight back into this activity.
 */
package com.cyrinia.app.signup

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.AppResourceIdsGroupTwo
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.ViewIds
import com.cyrinia.app.activity.FontScaleActivity
import com.cyrinia.app.create_account.CreateAccountActivity
import com.cyrinia.app.main.MainActivity
import com.cyrinia.app.onboarding.OnboardingActivity
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utilityactivity.UtilityActivity
import com.cyrinia.app.utils.buttons.RoundWideButton
import com.cyrinia.app.utils.device.WhitelistRepository
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.theme.AppThemeSurface
import app.feature.SettingsStore
import timber.log.Timber
import javax.inject.Inject

/**
 * Splash activity that shows the welcome screen with the sign-up and sign-in options.
 */
@SuppressLint("CustomSplashScreen")
class SignupSplashActivity : FontScaleActivity(), SignupView {

    /**
     * Its visible value is read by the splash keep-on-screen condition, so the system splash stays
     * until it turns false.
     */
    private val viewmodel: SplashScreenViewModel by viewModels()

    /**
     * Written from the configuration on each composition and read by logoBackground for its
     * paddings; it is 0f before the first composition. On an 800dp-tall screen, the background
     * gets 64dp top padding and the logo gets 96dp.
     */
    private var screenHeightDp: Float = 0f

    /**
     * Receives this activity through takeView in onCreate and reports back through the SignupView
     * overrides below.
     */
    @Inject
    lateinit var presenter: SignupPresenter

    @Inject
    lateinit var eventProvider: WarningEventProvider

    @Inject
    lateinit var settingsStore: SettingsStore

    @Inject
    lateinit var deviceInfo: WhitelistRepository

    /**
     * This is the outlined variant, with a tertiary fill and a 1dp secondary border. It opens
     * login through activityLauncher so the result code comes back here.
     */
    @Composable
    private fun signInButton() {
        RoundWideButton(
            onClick = { launchUtilityActivity() },
            backgroundColor = AppTheme.colors.tertiary,
            contentColor = AppTheme.colors.tertiary,
            border = BorderStroke(1.dp, AppTheme.colors.secondary),
            text = stringResource(id = AppResourceIds.signInLabel).uppercase(),
            textColor = AppTheme.colors.onTertiary
        )
    }

    /**
     * This is the filled variant with no border. It opens account creation through the same
     * launcher.
     */
    @Composable
    private fun signUpButton() {
        RoundWideButton(
            onClick = { launchCreateAccountActivity() },
            backgroundColor = AppTheme.colors.secondary,
            contentColor = AppTheme.colors.secondary,
            text = stringResource(id = AppResourceIds.signUpLabel).uppercase(),
            textColor = AppTheme.colors.onSecondary
        )
    }

    @Composable
    private fun welcomeDescription() {
        Text(
            text = stringResource(id = AppResourceIds.welcomeDescription),
            style = TextStyle(
                color = AppTheme.colors.onBackground,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(ViewIds.bodyFont))
            ),
            modifier = Modifier.fillMaxWidth(0.8f),
            fontStyle = FontStyle(AppResourceIdsGroupTwo.textFontStyle),
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
    }

    @Composable
    private fun welcomeTitle() {
        Text(
            text = stringResource(id = AppResourceIds.welcomeTitle),
            style = TextStyle(
                color = AppTheme.colors.onBackground,
                fontSize = 20.sp,
                fontFamily = FontFamily(Font(ViewIds.titleFont))
            ),
            modifier = Modifier
                .padding(15.dp)
                .fillMaxWidth(0.9f),
            fontStyle = FontStyle(AppResourceIdsGroupTwo.textFontStyle),
            textAlign = TextAlign.Center
        )
    }


    @Composable
    private fun logoBackground() {
        // The top padding is 8% of the screen height, so the artwork moves down proportionally on
        // taller screens.
        Box(modifier = Modifier.padding(top = (screenHeightDp * .08f).dp)) {
            Image(
                painter = painterResource(id = DrawableIds.logoBackground),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
                colorFilter = ColorFilter.tint(color = AppTheme.colors.onBackground)
            )
            Column(
                modifier = Modifier
                    .align(alignment = Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The logo sits centered over the background artwork at 85% width, pushed down by
                // a further 12% of the screen height.
                Image(
                    painter = painterResource(id = DrawableIds.logo),
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentWidth(Alignment.CenterHorizontally)
                        .fillMaxWidth(0.85f)
                        .padding(top = (screenHeightDp * .12f).dp),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }

    /**
     * The three weighted spacers split the leftover height 1:1:4. With 300dp left over, that gives
     * 50dp above the title, 50dp above the buttons and 200dp below them, which keeps the buttons
     * above the lower part of the screen.
     */
    private fun setContentViewItems() {
        setContent {
            screenHeightDp = LocalConfiguration.current.screenHeightDp.toFloat()
            AppThemeSurface {
                val context = LocalView.current.context
                val systemUiController = (context as Activity).window
                // Runs on every composition, so the navigation bar follows the theme background
                // when the theme changes.
                systemUiController.navigationBarColor = AppTheme.colors.background.toArgb()
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = AppTheme.colors.background),
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        logoBackground()
                        Spacer(Modifier.weight(1f))
                        welcomeTitle()
                        welcomeDescription()
                        Spacer(Modifier.weight(1f))
                        signUpButton()
                        signInButton()
                        Spacer(Modifier.weight(4f))
                    }
                }
            }
        }
    }


    /**
     * This is a property initializer because registerForActivityResult must run before the
     * activity is started. RESULT_OK reruns presenter.onCreateView and 100 goes home. Both 101 and
     * 102 open onboarding, while 103 and 104 reopen account creation or login. Any other code,
     * including RESULT_CANCELED, is ignored and leaves the welcome screen showing.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> presenter.onCreateView()
                100 -> navigateHome()
                101 -> hideLoading()
                102 -> hideLoading()
                103 -> launchCreateAccountActivity()
                104 -> launchUtilityActivity()
            }
        }

    private fun launchUtilityActivity() {
        activityLauncher.launch(UtilityActivity.createLoginIntent(this))
    }

    private fun launchCreateAccountActivity() {
        activityLauncher.launch(CreateAccountActivity.createIntent(this))
    }

    private fun handleIntent(intent: Intent?) {
        // setIntent must come first, because showLoading and showError read getIntent() rather
        // than the parameter.
        setIntent(intent)
        // With no data the presenter starts its normal flow; otherwise it receives the whole data
        // URI as a string.
        if (intent?.data == null) presenter.onCreateView()
        else presenter.onMessage(intent.data.toString())
    }

    override fun showLoading() {
        // Forwards the incoming data URI to the main screen as both the action string and the
        // data.
        val intent = MainActivity.createIntent(this)
        intent.action = getIntent().data.toString()
        intent.data = getIntent().data
        // The itemId extra is copied only when the read gives something other than 0, which is
        // what getInt returns for a missing key.
        if (getIntent().extras?.getInt("itemId") != 0)
            intent.putExtra("itemId", getIntent().extras?.getInt("itemId"))
        startActivity(intent)
        // Finishing removes this screen from the back stack once the main screen opens.
        finish()
    }

    /**
     * Onboarding goes through the launcher, so its result code is handled by the when block above.
     */
    override fun hideLoading() = activityLauncher.launch(OnboardingActivity.createIntent(this))

    override fun showError(email: String) {
        val data: Uri? = this.intent?.data
        // Opens token entry for the given email with the argument 1, tagged with the incoming data
        // string as its action.
        val intent = UtilityActivity.createEnterTokenIntent(this, email, 1)
        intent.action = getIntent().data.toString()
        // For data ending in ?token=abc, the extra token is set to "abc"; a missing or empty
        // parameter adds no extra.
        data?.getQueryParameter("token").let {
            if (!it.isNullOrEmpty())
                intent.putExtra("token", it)
        }
        activityLauncher.launch(intent)
    }

    override fun navigateHome() {
        Timber.d("qqq onUserSignedIn signupsplashactivity")
        // Unlike showLoading, this passes on none of the incoming data or extras.
        startActivity(MainActivity.createIntent(this))
        finish()
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate, and the condition is checked again
        // before frames are drawn, so the splash lingers while visible is true.
        installSplashScreen().setKeepOnScreenCondition { viewmodel.visible.value }
        super.onCreate(savedInstanceState)
        // onContinue runs before the content is set and before takeView, so any view callback it
        // makes would reach a presenter with no view attached yet.
        presenter.onContinue()
        setContentViewItems()
        // Attaching the view here lets the presenter call showLoading, showError or the other
        // callbacks while handleIntent runs on the next line.
        presenter.takeView(this)
        handleIntent(this.intent)
        // A Pause event is registered once the view and the intent are both handled.
        eventProvider.register(WarningEvent.Pause())
        presenter.onCreate()
    }

    override fun onNewIntentListener(intent: Intent?) {
        super.onNewIntentListener(intent)
        // A new intent delivered to the running activity goes through the same handling as the one
        // it was launched with.
        handleIntent(intent)
    }

    companion object
}
