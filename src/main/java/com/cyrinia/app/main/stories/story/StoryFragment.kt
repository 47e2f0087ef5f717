/*
 * Runs a stepwise device onboarding screen in Compose: the user connects a device, then does up to
 * three exercises by pressing device buttons while instructional videos play in an ExoPlayer.
 * Compose state fields hold everything shown, and handleButtonClick moves currentStep through the
 * tasks in stepsList, while presenter callbacks (connected, single press, double press, dismiss)
 * switch to success layouts. Each exercise video is queued twice, and reaching the second copy
 * (media id "repeat") sets exerciseReady, which shows the exercise card and lets the press
 * callbacks count. Exercise videos are downloaded on a background thread into a cache directory,
 * streamed from their URLs until a file is cached, and deleted in onDestroy. onCreate must run
 * before the view is built, since it creates the player, the steps list and the video lists that
 * the composables read.
 */
package com.cyrinia.app.main.stories.story

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.LayoutIds
import com.cyrinia.app.StringIds
import com.cyrinia.app.AppResourceIds
import app.feature.SettingsStore
import com.cyrinia.app.main.stories.repository.StoryRepository
import com.cyrinia.app.onboarding.devicepicker.DevicePickerFragment
import com.cyrinia.app.service.ServiceHelper
import com.cyrinia.app.utils.buttons.RoundWideButtonOnboarding
import com.cyrinia.app.utils.dynamic_header.DynamicHeader
import com.cyrinia.app.utils.fragment.BackHandlingFragment
import com.cyrinia.app.utils.fragment.replaceFragment
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.theme.appTheme
import com.cyrinia.app.utils.view.ViewUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.Locale
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * Acts as the view side of StoryContract: the injected presenter answers questions about
 * onboarding and connection and receives step changes, while this class owns the displayed state
 * and the video player.
 */
class StoryFragment : BackHandlingFragment<StoryContract.View>(), StoryContract.View {

    companion object {
        /**
         * Step ids in flow order; the player listener compares currentStep numerically, treating
         * any value above TASK_TWO as an exercise step, so these values must stay in ascending
         * order.
         */
        const val TASK_ONE = 1
        const val TASK_TWO = 2
        const val TASK_THREE = 3
        const val TASK_FOUR = 4
        const val TASK_FIVE = 5

        /**
         * Media ids put on queued items; the player listener acts only on ID_REPEAT.
         */
        private const val ID_NO_REPEAT = "no repeat"
        private const val ID_REPEAT = "repeat"

        /**
         * Argument keys written by newInstance; onCreate reads DEVICE_TYPE_KEY back.
         */
        const val DEVICE_TYPE_KEY = "device_type_key"
        const val DEVICE_CONNECTED_KEY = "device_connected_key"
        /**
         * Device type values; any other value falls into the else branches, which give an empty
         * description, the pro intro and exercise videos, and the device_one image.
         */
        const val CYRINIA_ONE = 0
        const val CYRINIA_PRO = 1

        // UTILS
        private const val CHECK_VIDEO_PLAYING_DELAY: Long = 1000
        /**
         * Source tags passed to ServiceHelper: the first when TASK_ONE starts the connection, the
         * second when resetOnboardingFlow restarts the service.
         */
        private const val SOURCE_STARTED = "StoryFragment_startServices"
        private const val SOURCE_STOPPED = "StoryFragment_stopServices"

        /**
         * Subdirectory of the app cache dir; created before a download starts and deleted
         * recursively in onDestroy.
         */
        const val CACHED_DIRECTORY_NAME = "onboarding_videos"

        /**
         * Packs the device type and connection flag into the arguments; onCreate reads the device
         * type from them before building the player, so the intro video matches the device.
         */
        fun newInstance(deviceType: Int, isConnected: Boolean) = StoryFragment()
            .apply {
                arguments = Bundle().apply {
                    putInt(DEVICE_TYPE_KEY, deviceType)
                    putBoolean(DEVICE_CONNECTED_KEY, isConnected)
                }
            }
    }

    /**
     * Its isCoDriver2Enabled flag, together with isConnected, decides whether back opens the
     * device picker.
     */
    @Inject
    lateinit var featureManifestRepository: SettingsStore

    @Inject
    lateinit var serviceHelper: ServiceHelper

    /**
     * Only asked whether stories onboarding has finished, which lets back close the activity.
     */
    @Inject
    lateinit var storyRepository: StoryRepository

    // COMPOSE STATES
    private var currentStep = mutableStateOf(TASK_ONE)
    /**
     * Compose states read by the composables in onCreateView, so writing any value recomposes its
     * readers; showProgressBar, titleState and continueBtnState switch whole sections on and off.
     */
    private var showProgressBar = mutableStateOf(false)
    private var titleState = mutableStateOf(true)
    private var iconState = mutableStateOf(false)
    private var continueBtnState = mutableStateOf(true)
    private var title = mutableStateOf("")
    /**
     * True only while an exercise video is on its repeating copy and the step is not yet done; it
     * shows ExerciseCard and gates onSinglePress, onDoublePress and onDismissPressed, and only
     * this class can set it.
     */
    internal var exerciseReady by mutableStateOf(false)
        private set
    private var description = mutableStateOf("")
    /**
     * Captured from LocalConfiguration inside setContent; it is a plain field, so a change here
     * does not trigger recomposition by itself.
     */
    private var screenHeight = 0.dp
    private var showErrorMessage = mutableStateOf(false)
    /**
     * Set by the player listener once playback reaches STATE_READY.
     */
    private var videoReady by mutableStateOf(false)

    /**
     * Main-thread handler that runs the 15-second connection check.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Ordered task ids for this user and device; formatStepsString reads it to show "step X of Y"
     * in the header.
     */
    private val stepsList = mutableStateListOf<Int>()

    /**
     * Downloaded files indexed like listOfVideos; each download swaps in a new synchronized list
     * that a background thread fills, and playVideo uses a file only when the list already reaches
     * the wanted index.
     */
    private var cachedVideos: MutableList<File> = mutableListOf()
    /**
     * Set by the AndroidView factory; checkVideoPlaying attaches a rebuilt player to it.
     */
    private var playerView: StyledPlayerView? = null
    /**
     * Matches the system broadcast sent when a stream volume changes.
     */
    private val volumeIntentFilter = IntentFilter("android.media.VOLUME_CHANGED_ACTION")
    /**
     * Exercise video URLs for the current device and onboarding state; index 0, 1 and 2 follow the
     * exercise order for a first-time user.
     */
    private var listOfVideos = mutableListOf<String>()
    private lateinit var cacheDirectory: File
    /**
     * Set true in setConnectedState and false in resetOnboardingFlow; it gates the TASK_TWO and
     * TASK_THREE buttons, the back rule and the connection-issue message.
     */
    private var isConnected = false
    private var deviceType = 0
    /**
     * Set once an exercise succeeds and cleared when the flow advances; while it is true the
     * repeating video cannot set exerciseReady again, so the card does not reappear on a finished
     * step.
     */
    private var stepCompleted = false

    /**
     * Rechecks the mute setting on volume broadcasts, registered in onCreate and unregistered in
     * onDestroy.
     */
    private val volumeChangedBroadcastReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            private var callCount = 0
            override fun onReceive(context: Context, intent: Intent) {
                callCount += 1
                // Only every third broadcast counts: calls 1 and 2 are ignored, call 3 runs the
                // check, then calls 6, 9 and so on.
                if (callCount % 3 == 0) {
                    checkExoplayerSoundLevel()
                }
            }
        }

    @Inject
    override lateinit var presenter: StoryContract.Presenter

    /**
     * Built in onCreate and possibly replaced by checkVideoPlaying; the isInitialized checks in
     * the lifecycle methods guard against use before it exists.
     */
    private lateinit var exoPlayer: ExoPlayer

    /**
     * Kept so that handleBack can run the same rule as the system back button.
     */
    private lateinit var onBackCallback: OnBackPressedCallback

    // MARK: LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first because downloadOnboardingVideos, later in this method, and onDestroy both use
        // it.
        cacheDirectory = File(requireContext().cacheDir, CACHED_DIRECTORY_NAME)
        arguments?.let { bundle ->
            deviceType = bundle.getInt(DEVICE_TYPE_KEY)
            // Read before createVideoPlayer so the intro video matches the device; without
            // arguments deviceType stays 0, which is CYRINIA_ONE.
            presenter.setDeviceType(deviceType)
        }
        exoPlayer = createVideoPlayer()
        // Needs the player created on the line above, since it sets that player's volume.
        checkExoplayerSoundLevel()
        onBackCallback =
            requireActivity().onBackPressedDispatcher.addCallback(this) {
                when {
                    // User has not yet connected a device
                    !isConnected && featureManifestRepository.isCoDriver2Enabled -> {
                        requireActivity().replaceFragment(
                            containerRes = LayoutIds.fragment_container,
                            fragment = DevicePickerFragment.newInstance(addDevice = false),
                            tag = DevicePickerFragment::class.java.simpleName
                        )
                    }

                    // Else check if user has ever completed the onboarding flow, so the screen can be closed
                    storyRepository.isStoriesOnboarded() -> {
                        requireActivity().finish()
                    }

                    // If user hasn't completed the onboarding flow, back press does nothing, intentionally
                }
            }
        // Steps are built before the downloads start; both read the same presenter onboarding
        // flags.
        setupStepsList()
        downloadOnboardingVideos(deviceType)
        // Paired with the unregisterReceiver call in onDestroy.
        context?.registerReceiver(
            volumeChangedBroadcastReceiver,
            volumeIntentFilter
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resets the exercise flag and texts each time a view is created, then restores the
        // connect description that matches the device.
        exerciseReady = false
        title.value = ""
        description.value = when (deviceType) {
            CYRINIA_ONE -> getString(AppResourceIds.onboarding_description_connect)
            CYRINIA_PRO -> getString(AppResourceIds.onboarding_description_connect_pro)
            else -> ""
        }
        presenter.onCreated()
        presenter.patchOnboardingState(2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole screen is a single ComposeView whose content reads the state fields above, so
        // state changes from presenter callbacks redraw it.
        return ComposeView(requireContext()).apply {
            setContent {
                // Read here because LocalConfiguration is only reachable inside composition.
                screenHeight = LocalConfiguration.current.screenHeightDp.dp
                appTheme {
                    Column {
                        OnboardingTitle()
                        IntroVideoView()
                        DescriptionTextView()
                        LoadingSpinner()
                        TitleTextView()
                        ContinueButton()
                        // The card is composed only while an exercise is waiting for its button
                        // press.
                        if (exerciseReady) ExerciseCard()
                    }
                }
            }
        }
    }

    override fun onPause() {
        // Pausing also stops checkVideoPlaying from rebuilding the player, since that check
        // requires isResumed.
        if (::exoPlayer.isInitialized) {
            exoPlayer.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        // Restarts playback of whatever is queued before the presenter is told the screen resumed.
        if (::exoPlayer.isInitialized) {
            exoPlayer.play()
        }
        presenter.onResume()
        super.onResume()
    }

    /**
     * The order is super, cache cleanup, player release, the pro flag check, presenter teardown
     * and then the receiver; checkConnectedToPro runs before presenter.onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.clearNullValuesFromWhitelist()
        deleteSavedVideos(cacheDirectory)
        if (::exoPlayer.isInitialized) {
            exoPlayer.release()
        }
        checkConnectedToPro()
        presenter.onDestroy()
        context?.unregisterReceiver(volumeChangedBroadcastReceiver)
    }

    // MARK: SETUP

    private fun setupStepsList() {
        // Cleared first because this runs again after a device change. A first-time pro user gets
        // [1, 2, 3, 4, 5]; an onboarded Cyrinia One user gets [2].
        stepsList.clear()
        // First time
        if (!presenter.hasOnboarded()) {
            stepsList.add(TASK_ONE)
            stepsList.add(TASK_TWO)
            stepsList.add(TASK_THREE)
            stepsList.add(TASK_FOUR)
        } else {
            // User already completed the onboarding flow
            stepsList.add(TASK_TWO)
        }
        // User has not yet connected to pro
        if (deviceType == CYRINIA_PRO && !presenter.hasConnectedToPro()) {
            // The dismiss exercise is added only for pro devices not yet marked as connected to
            // pro; an onboarded pro user who was never marked gets [2, 5].
            stepsList.add(TASK_FIVE)
        }
    }

    // MARK: COMPOSABLE FUNCTIONS

    @Composable
    internal fun OnboardingTitle() {
        // Two percent of the screen height, used as padding above and below the header; an 800dp
        // screen gives 16dp on each side.
        val spacerHeight = (screenHeight * 0.02f)
        val step = currentStep
        val content = getString(AppResourceIds.onboarding_navbar)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = spacerHeight, bottom = spacerHeight),
            contentAlignment = Alignment.TopStart
        ) {
            // The header text fills the step placeholders from stepsList, and the back arrow is
            // offered under the same two conditions the back callback acts on, so it appears only
            // when back does something.
            DynamicHeader(
                title = formatStepsString(content, step.value),
                // Without a back action the header shows no back button
                onBackClick = if ((!isConnected && featureManifestRepository.isCoDriver2Enabled) || storyRepository.isStoriesOnboarded()) {
                    { handleBack() }
                } else {
                    null
                },
                fontSize = 16
            )
        }
    }

    @Composable
    internal fun ExerciseCard() {
        val step = currentStep
        // A translucent full-height box with the card aligned to its bottom, taking 32 percent of
        // the height.
        Box(
            modifier = Modifier
                .background(AppTheme.colors.surface.copy(alpha = 0.8f))
                .fillMaxHeight(),
            contentAlignment = Alignment.BottomCenter
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.32f)
                    .padding(top = 5.dp),
                elevation = 2.dp,
                shape = RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp),
                backgroundColor = AppTheme.colors.background,
                content = {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(modifier = Modifier.weight(0.5f))
                        // The picture follows exerciseDeviceImage, so a pro device shows a
                        // different image per exercise, drawn at 150dp, while a Cyrinia One gets
                        // 68dp.
                        Image(
                            painter = painterResource(id = exerciseDeviceImage),
                            contentDescription = null,
                            modifier = Modifier
                                .size(if (deviceType == CYRINIA_ONE) 68.dp else 150.dp)
                                .weight(2f)
                                .padding(bottom = 15.dp)
                                .align(Alignment.CenterHorizontally)
                        )
                        // Chooses the prompt for the current step, and the matching
                        // patchOnboardingState call runs every time this block composes; TASK_FIVE
                        // and any other step fall to the else branch.
                        val content = when (step.value) {
                            TASK_THREE -> {
                                presenter.patchOnboardingState(7)
                                getString(AppResourceIds.onboarding_exercise_speed_cam)
                            }

                            TASK_FOUR -> {
                                presenter.patchOnboardingState(10)
                                getString(AppResourceIds.onboarding_exercise_road_hazard)
                            }

                            else -> {
                                presenter.patchOnboardingState(15)
                                getString(AppResourceIds.onboarding_exercise_dismiss)
                            }
                        }
                        Text(
                            text = content,
                            modifier = Modifier
                                .fillMaxWidth(0.85f)
                                .weight(1f),
                            color = AppTheme.colors.onSurface,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = ViewUtils.fontFamily(),
                            textAlign = TextAlign.Center,
                            lineHeight = 20.sp
                        )
                        Spacer(modifier = Modifier.weight(0.5f))
                    }
                }
            )
        }
    }

    @Composable
    fun DescriptionTextView() {
        // Drawn in the error color while showErrorMessage is set, which the connection timer does
        // and most state changes undo.
        Text(
            text = description.value,
            modifier = Modifier.fillMaxWidth(0.85f),
            color = if (showErrorMessage.value) {
                AppTheme.colors.error
            } else {
                AppTheme.colors.onSurface
            },
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = ViewUtils.fontFamily(),
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
    }

    @Composable
    internal fun ContinueButton() {
        val step = currentStep
        // Hidden while scanning and during exercises, and shown again by updateStates after a
        // success and by the connection states.
        if (continueBtnState.value) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                RoundWideButtonOnboarding(
                    onClick = { handleButtonClick() },
                    backgroundColor = AppTheme.colors.primary,
                    contentColor = AppTheme.colors.primary,
                    text = when (step.value) {
                        TASK_ONE -> getString(AppResourceIds.onboarding_button_connect).uppercase()
                        TASK_FOUR -> getString(AppResourceIds.onboarding_button_road_hazard_success).uppercase()
                        TASK_FIVE -> getString(AppResourceIds.onboarding_button_dismiss_pro_success).uppercase()
                        else -> getString(AppResourceIds.onboarding_button_success).uppercase()
                    },
                    textColor = AppTheme.colors.onPrimary
                )
            }
        }
    }

    @Composable
    internal fun LoadingSpinner() {
        // Shown from the start of scanning until setConnectedState or resetOnboardingFlow hides
        // it.
        if (showProgressBar.value) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .width(36.dp)
                        .height(36.dp),
                    color = AppTheme.colors.primary
                )
            }
        }
    }

    @Composable
    fun IntroVideoView() {
        Surface(shape = RoundedCornerShape(4.dp)) {
            // remember keeps the first player across recompositions; when checkVideoPlaying
            // rebuilds the player, the view is switched through playerView instead.
            val player = remember { exoPlayer }
            // The factory runs once per view and stores it in playerView, so later player swaps
            // reach the same view.
            AndroidView(
                factory = { context ->
                    StyledPlayerView(context).apply {
                        this.player = player
                        playerView = this
                    }
                },
                modifier = Modifier
                    .fillMaxHeight(0.625f)
                    .fillMaxWidth()
            )
        }
    }

    @Composable
    fun TitleTextView() {
        // Hidden while scanning; iconState adds the success icon before the text.
        if (titleState.value) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Set through showTitle's isConnected argument, so the icon marks success titles
                // only.
                if (iconState.value) {
                    Image(
                        modifier = Modifier
                            .size(35.dp)
                            .padding(end = 8.dp)
                            .align(Alignment.Bottom),
                        painter = painterResource(id = DrawableIds.ic_success),
                        contentDescription = null
                    )
                }
                Text(
                    text = title.value,
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp)
                        .align(Alignment.CenterVertically),
                    color = AppTheme.colors.onSurface,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = ViewUtils.fontFamily(),
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    // MARK: DEFAULT FUNCTIONS

    override fun resetOnboardingFlow() {
        // Returns the screen to TASK_ONE: it clears the error, exercise, spinner and connection
        // flags, restores the connect description, replays the intro video in a loop and restarts
        // the service.
        Timber.d("qqq resetonboardingflow")
        showErrorMessage.value = false
        exerciseReady = false
        title.value = ""
        description.value = when (deviceType) {
            CYRINIA_ONE -> getString(AppResourceIds.onboarding_description_connect)
            CYRINIA_PRO -> getString(AppResourceIds.onboarding_description_connect_pro)
            else -> ""
        }
        showProgressBar.value = false
        isConnected = false
        showContinueButton()
        showTitle("", false)
        showStepOne()
        if (::exoPlayer.isInitialized) {
            // The intro is queued as a one-item list, so that item is also the last and gets
            // ID_REPEAT; currentStep is already TASK_ONE, so the listener does not set
            // exerciseReady.
            @RawRes val tutorialId =
                if (deviceType == CYRINIA_ONE) StringIds.intro_video_one else StringIds.intro_video_pro
            val uri = Uri.parse("android.resource://" + requireContext().packageName + "/" + tutorialId)
            playVideo(videoUris = listOf(uri), repeatMode = Player.REPEAT_MODE_ONE)
        }
        stopServices()
    }

    /**
     * Shows connection success for the given device type; if the type differs from the current
     * one, the new device's videos are downloaded first.
     */
    override fun setConnectedText(deviceType: Int) {
        when (deviceType) {
            CYRINIA_ONE -> {
                title.value =
                    getString(AppResourceIds.onboarding_title_success)
                description.value = getString(AppResourceIds.onboarding_description_success)
            }

            CYRINIA_PRO -> {
                title.value =
                    getString(AppResourceIds.onboarding_title_pro_success)
                description.value = getString(AppResourceIds.onboarding_description_pro_success)
            }
        }
        // User changed to a different device type
        if (this.deviceType != deviceType) {
            // download the new device's videos
            downloadOnboardingVideos(deviceType)
        }
        // deviceType is updated before setupStepsList, so the steps match the newly connected
        // device.
        this.deviceType = deviceType
        setConnectedState()
        showContinueButton()
        // setConnectedState has just set this title without the icon; showTitle here shows it
        // again with the icon, replacing the title set in the when block above for either device
        // type.
        val content = getString(AppResourceIds.onboarding_title_success)
        showTitle(content, true)
        setupStepsList()
    }

    override fun setDiscoveryStartedText() {
        showErrorMessage.value = false
        // Other device types leave the description as it was.
        when (deviceType) {
            CYRINIA_ONE -> description.value =
                getString(AppResourceIds.onboarding_description_connect_started)

            CYRINIA_PRO -> description.value =
                getString(AppResourceIds.onboarding_description_connect_pro_started)
        }
    }

    override fun setConnectingText() {
        showErrorMessage.value = false
        description.value =
            getString(AppResourceIds.onboarding_description_connecting)
    }

    /**
     * Setting isConnected here means the pending 15-second check finds a connection and shows no
     * error.
     */
    override fun setConnectedState() {
        presenter.patchOnboardingState(5)
        isConnected = true
        showErrorMessage.value = false
        showProgressBar.value = false
        val content = getString(AppResourceIds.onboarding_title_success)
        showTitle(content, false)
    }

    /**
     * Shows the connected text and moves straight to TASK_TWO, so the next button press leads into
     * the exercises without scanning.
     */
    override fun skipToConnectedState(deviceType: Int) {
        setConnectedText(deviceType)
        currentStep.value = TASK_TWO
        presenter.setStep(TASK_TWO)
    }

    /**
     * Does what the TASK_ONE button does, except that the service is not started here.
     */
    override fun skipToSearchingState() {
        exerciseReady = false
        showProgressBar.value = true
        showStepTwo()
        startConnectionIssueTimer()
        hideContinueBtn()
        hideTitle()
        presenter.startScanningForDevices()
    }

    override fun onSinglePress() {
        // Counts only during the TASK_THREE exercise once its video repeats; updateStates then
        // clears exerciseReady, so further presses are ignored until the next exercise.
        if (currentStep.value == TASK_THREE && exerciseReady) {
            // Speed control exercise completed
            presenter.patchOnboardingState(8)
            showSuccessSpeedLayout()
            presenter.setOnboardingCoDriverClicked(1)
        }
    }

    override fun onDoublePress() {
        // Counts only during the TASK_FOUR exercise once its video repeats, and a second success
        // needs the next exercise to set exerciseReady again.
        if (currentStep.value == TASK_FOUR && exerciseReady) {
            // Road hazards exercise completed
            presenter.patchOnboardingState(11)
            showSuccessRoadLayout()
            presenter.setOnboardingCoDriverClicked(2)
        }
    }

    override fun onDismissPressed() {
        // Counts only during the TASK_FIVE exercise once its video repeats; the presenter hears of
        // the press before the success layout is shown.
        if (currentStep.value == TASK_FIVE && exerciseReady) {
            // Dismiss exercise completed
            presenter.onDismissPressed()
            presenter.patchOnboardingState(16)
            showSuccessDismissLayout()
            presenter.setOnboardingCoDriverClicked(3)
        }
    }

    /**
     * Always reports that this fragment handles back itself.
     */
    override val onBackActive: Boolean
        get() = true

    override fun handleBack() {
        // Runs the callback registered in onCreate directly, so the header arrow follows the same
        // rule as system back.
        onBackCallback.handleOnBackPressed()
    }

    override fun goToDeviceOnboardingScreen() {
    }

    override fun finishOnboarding() {
        // Finishes the host activity with result code 101 for its caller.
        requireActivity().setResult(101)
        requireActivity().finish()
    }

    // MARK: UTILS

    /**
     * Starts a timer as soon as the search for devices starts.
     * If the device is not connected to the app within 15 seconds,
     * an error message is shown.
     * */
    private fun startConnectionIssueTimer() {
        handler.postDelayed(
            {
                // The connection is checked when the delay ends, so connecting any time within the
                // 15 seconds suppresses the message.
                if (!isConnected) {
                    showConnectionIssueLayout()
                }
            },
            15000
        )
    }

    private fun showConnectionIssueLayout() {
        // The delayed runnable can fire after the fragment is detached, and the message is shown
        // only while still on TASK_TWO, so a later step's text is never replaced.
        if (isAdded && context != null) {
            if (currentStep.value == TASK_TWO) {
                showErrorMessage.value = true
                val content =
                    context?.getString(
                        if (deviceType ==
                            CYRINIA_PRO
                        ) {
                            AppResourceIds.onboarding_description_connection_issue_pro
                        } else {
                            AppResourceIds.onboarding_description_connection_issue
                        }
                    )
                // Goes through showDescription, which ignores null, because context?.getString can
                // yield null.
                showDescription(content)
            }
        }
    }

    /**
     * Every success layout sets a titled message with the icon, a description and then
     * updateStates.
     */
    private fun showSuccessRoadLayout() {
        val content = getString(AppResourceIds.onboarding_title_road_hazard_success)
        showTitle(content, isConnected = true)
        showDescription(getString(AppResourceIds.onboarding_description_road_hazard_success))
        updateStates()
    }

    private fun showSuccessDismissLayout() {
        val content = getString(AppResourceIds.onboarding_title_dismiss_success)
        showTitle(content, isConnected = true)
        showDescription(getString(AppResourceIds.onboarding_description_dismiss_success))
        updateStates()
    }

    private fun showSuccessSpeedLayout() {
        val content = getString(AppResourceIds.onboarding_title_speed_cam_success)
        showTitle(content, isConnected = true)
        showDescription(getString(AppResourceIds.onboarding_description_speed_cam_success))
        updateStates()
    }

    /**
     * Marks the exercise done: hides the card, shows the continue button and sets stepCompleted so
     * the looping video cannot set exerciseReady again.
     */
    private fun updateStates() {
        showErrorMessage.value = false
        exerciseReady = false
        continueBtnState.value = true
        stepCompleted = true
    }

    private fun stopServices() {
        // Restarted with the stop tag when the flow is reset.
        serviceHelper.restartService(requireContext(), SOURCE_STOPPED)
    }

    /*
     * Task 1
     * */
    private fun showTitle(message: String, isConnected: Boolean) {
        // The isConnected parameter only controls the success icon; it does not touch the
        // isConnected field.
        titleState.value = true
        title.value = message
        iconState.value = isConnected
    }

    private fun showDescription(description: String?) {
        // A null description keeps the previous text on screen.
        if (description != null) {
            this.description.value = description
        }
    }

    private fun hideContinueBtn() {
        continueBtnState.value = false
    }

    private fun showContinueButton() {
        continueBtnState.value = true
    }

    private fun hideTitle() {
        titleState.value = false
    }

    private fun showStepOne() {
        // Each showStep method sets the local step and reports it to the presenter together, so
        // both agree.
        currentStep.value = TASK_ONE
        presenter.setStep(TASK_ONE)
    }

    /*
     * Task 2
     * */
    private fun showStepTwo() {
        currentStep.value = TASK_TWO
        presenter.setStep(TASK_TWO)
        // Other device types keep the current description.
        when (deviceType) {
            CYRINIA_ONE -> description.value =
                getString(AppResourceIds.onboarding_description_connect_started)

            CYRINIA_PRO -> description.value =
                getString(AppResourceIds.onboarding_description_connect_pro_started)
        }
    }

    /*
     * Task 3 - Start first exercise
     * */
    private fun showStepThree() {
        currentStep.value = TASK_THREE
        presenter.setStep(TASK_THREE)
        // The step is set before the content, because the player listener checks currentStep when
        // the repeating copy starts.
        setContentFirstTutorial()
    }

    private fun setContentFirstTutorial() {
        // Sets the title and text first, hides the button, then starts the video; exerciseReady
        // becomes true only when the second copy of the video begins.
        presenter.patchOnboardingState(6)
        showErrorMessage.value = false
        val content = getString(AppResourceIds.onboarding_title_speed_cam)
        showTitle(content, isConnected = false)
        val descriptionText = getString(AppResourceIds.onboarding_description_speed_cam)
        showDescription(descriptionText)
        hideContinueBtn()
        startFirstExercise()
    }

    /*
     * Task 4 - Start second exercise
     * */
    private fun showStepFour() {
        currentStep.value = TASK_FOUR
        presenter.setStep(TASK_FOUR)
        setContentSecondTutorial()
    }

    private fun setContentSecondTutorial() {
        // Same order as the first tutorial, with a device-specific description; other device types
        // leave the description unchanged.
        presenter.patchOnboardingState(9)
        showErrorMessage.value = false
        val content = getString(AppResourceIds.onboarding_title_road_hazard)
        showTitle(content, isConnected = false)
        when (deviceType) {
            CYRINIA_ONE -> showDescription(
                getString(AppResourceIds.onboarding_description_road_hazard)
            )

            CYRINIA_PRO -> showDescription(
                getString(AppResourceIds.onboarding_description_road_hazard_pro)
            )
        }
        hideContinueBtn()
        startSecondExercise()
    }

    /*
     * Task 5 - Start third exercise
     * */
    private fun showStepFive() {
        currentStep.value = TASK_FIVE
        presenter.setStep(TASK_FIVE)
        startDismissTutorial()
    }

    private fun startDismissTutorial() {
        // Sets the dismiss title and text, hides the button and starts the dismiss video.
        presenter.patchOnboardingState(14)
        val content = getString(AppResourceIds.onboarding_title_dismiss)
        showTitle(content, isConnected = false)
        showDescription(getString(AppResourceIds.onboarding_description_dismiss))
        hideContinueBtn()
        startThirdExercise()
    }

    private fun handleButtonClick() {
        // Handles every button press as a move from the current step: TASK_ONE starts the
        // connection, and later steps advance the flow or finish it.
        when (currentStep.value) {
            // Starts the service, shows the spinner, moves to TASK_TWO, arms the 15-second check,
            // hides the button and title, then asks the presenter to scan.
            TASK_ONE -> {
                // start connection
                serviceHelper.startService(requireContext(), SOURCE_STARTED)
                showProgressBar.value = true
                showStepTwo()
                startConnectionIssueTimer()
                hideContinueBtn()
                hideTitle()
                presenter.startScanningForDevices()
            }

            // Does nothing until connected; then an onboarded One user or one already marked for
            // pro finishes, an onboarded pro user never marked goes to TASK_FIVE, and a first-time
            // user goes to TASK_THREE.
            TASK_TWO -> {
                // Connected, go to next step
                stepCompleted = false
                if (isConnected) {
                    if (presenter.hasOnboarded()) { // User has already completed the onboarding
                        if (presenter.hasConnectedToPro() || // Pro steps are already done or not needed
                            deviceType == CYRINIA_ONE
                        ) { // Jump to end, step five is not needed
                            onStoriesCompleted()
                        } else { // Device is a pro device that was never connected before
                            showStepFive()
                        }
                    } else {
                        showStepThree()
                    }
                }
            }

            TASK_THREE -> {
                // stepCompleted is cleared before the next exercise so its repeating video can set
                // exerciseReady again.
                stepCompleted = false
                if (isConnected) {
                    showStepFour()
                }
            }

            TASK_FOUR -> {
                // Cyrinia One has no dismiss exercise, so TASK_FOUR ends its flow.
                if (deviceType == CYRINIA_ONE) {
                    presenter.patchOnboardingState(12)
                    onStoriesCompleted()
                } else {
                    stepCompleted = false
                    showStepFive()
                }
            }

            // The last step marks the pro connection in the presenter before finishing.
            TASK_FIVE -> {
                // End of flow
                presenter.patchOnboardingState(12)
                presenter.setConnectedToPro()
                onStoriesCompleted()
            }

            else -> {
                // do nothing
                Timber.d("qqq do nothing")
            }
        }
    }

    private fun onStoriesCompleted() {
        // Completion is reported to the presenter, which decides what follows.
        presenter.storiesDone()
    }

    /*
     * Playback
     * */
    private fun createVideoPlayer(): ExoPlayer =
        ExoPlayer
            .Builder(requireContext())
            .build().apply {
                // The intro video is a bundled resource URI chosen by device type; any type other
                // than CYRINIA_ONE gets the pro intro.
                val mediaItem: MediaItem = if (deviceType == CYRINIA_ONE) {
                    MediaItem.Builder()
                        .setUri(Uri.parse("android.resource://" + requireContext().packageName + "/" + StringIds.intro_video_one))
                        .build()
                } else {
                    MediaItem.Builder()
                        .setUri(Uri.parse("android.resource://" + requireContext().packageName + "/" + StringIds.intro_video_pro))
                        .build()
                }
                setMediaItem(mediaItem)
                // Plays as soon as prepare finishes and loops the single intro item.
                playWhenReady = true
                repeatMode = Player.REPEAT_MODE_ONE
                addListener(
                    object : Player.Listener {
                        // The listener reads the exoPlayer field, not this builder instance, so
                        // after a rebuild it acts on whichever player is current.
                        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                            super.onMediaItemTransition(mediaItem, reason)
                            // Play will mark exercise as "ready" only
                            // if the exercise is being repeated
                            if (mediaItem?.mediaId == ID_REPEAT) {
                                // playVideo queues two copies with REPEAT_MODE_ALL, so the first
                                // copy plays once; when the second copy begins, switching to
                                // REPEAT_MODE_ONE keeps looping it instead of returning to the
                                // first.
                                exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
                                // Only exercise steps (3, 4 or 5) that are not yet finished open
                                // the card.
                                if (!stepCompleted && currentStep.value > TASK_TWO) {
                                    exerciseReady = true
                                }
                            }
                        }

                        override fun onPlaybackStateChanged(playbackState: Int) {
                            super.onPlaybackStateChanged(playbackState)
                            if (playbackState == Player.STATE_READY) {
                                // videoReady is set here and never reset to false.
                                videoReady = true
                            }
                        }
                    }
                )
                prepare()
                // Schedules the one-second playback check for this new player.
                checkVideoPlaying()
            }

    private fun startFirstExercise() {
        // Exercise indexes follow listOfVideos: 0 is the first download, 1 the second.
        presenter.onSpeedControlExercise()
        playVideo(0) // Play exercise one
    }

    private fun startSecondExercise() {
        presenter.onRoadHazardsExercise()
        playVideo(1) // Play exercise two
    }

    private fun startThirdExercise() {
        // For a first-time pro user listOfVideos is [speed, road, dismiss], so dismiss is index 2;
        // for an onboarded user not yet marked for pro it is [dismiss], so index 0.
        when (presenter.hasOnboarded()) {
            true -> playVideo(0) // Only the dismiss video is loaded for users that already onboarded
            false -> playVideo(2) // Play exercise three
        }
    }

    /**
     * Set videos to the cached files if they have been downloaded and saved, otherwise fall back to remote files.
     * @param startIndex Current step index
     * */
    private fun playVideo(startIndex: Int) {
        // Stopping and clearing replaces whatever was queued, including the looping intro.
        exoPlayer.stop()
        exoPlayer.clearMediaItems()
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL

        // The video is added twice; the second item has the "repeat" id,
        // which marks the exercise as ready once it is reached
        for (index in 0 until 2) {
            // Both copies use the same source; only the second carries ID_REPEAT, which the
            // listener waits for.
            val mediaId = if (index == 1) ID_REPEAT else ID_NO_REPEAT
            val mediaItem: MediaItem =
                if (cachedVideos.size > startIndex) {
                    MediaItem.Builder()
                        .setUri(cachedVideos[startIndex].absolutePath)
                        .setMediaId(mediaId)
                        .build()
                } else {
                    // Video is not cached, stream it
                    MediaItem.Builder()
                        .setUri(listOfVideos[startIndex])
                        .setMediaId(mediaId)
                        .build()
                }
            exoPlayer.addMediaItem(mediaItem)
        }
        exoPlayer.prepare()
        exoPlayer.play()
    }

    /**
     * With one URI the single item is both first and last, so it gets ID_REPEAT right away.
     */
    private fun playVideo(videoUris: List<Uri>, repeatMode: Int) {
        exoPlayer.stop()
        exoPlayer.clearMediaItems()
        exoPlayer.repeatMode = repeatMode
        videoUris.forEachIndexed { index, uri ->
            // Repeat the last video in the list
            val mediaId = if (index == videoUris.size - 1) ID_REPEAT else ID_NO_REPEAT
            val mediaItem = MediaItem.Builder()
                .setUri(uri)
                .setMediaId(mediaId)
                .build()
            exoPlayer.addMediaItem(mediaItem)
        }
        exoPlayer.prepare()
        exoPlayer.play()
    }

    /**
     * A pro device shows a picture per exercise step, and any step other than TASK_THREE or
     * TASK_FOUR shows the dismiss picture.
     */
    private val exerciseDeviceImage: Int
        get() = when (deviceType) {
            CYRINIA_ONE -> DrawableIds.device_one

            CYRINIA_PRO -> when (currentStep.value) {
                TASK_THREE -> DrawableIds.device_pro_speed_cam
                TASK_FOUR -> DrawableIds.device_pro_road_hazard
                else -> DrawableIds.device_pro_dismiss
            }

            else -> DrawableIds.device_one
        }

    private fun formatStepsString(text: String, currentStepInt: Int): String {
        // With stepsList [1, 2, 3, 4, 5] and step 3, "{int}" becomes "3" and "{int2}" becomes "5";
        // a step missing from the list gives indexOf -1, shown as "0".
        val newString = text.replace("{int}", "${stepsList.indexOf(currentStepInt).plus(1)}")
        var totalSteps = stepsList.size.toString()
        // The count is built from digits, which are never lowercase, so this block leaves it as it
        // is.
        if (totalSteps.isNotEmpty()) {
            totalSteps = buildString {
                append(
                    if (totalSteps[0].isLowerCase()) {
                        totalSteps[0].uppercase(Locale.getDefault())
                    } else {
                        totalSteps[0].toString()
                    }
                )
                append(totalSteps.substring(1))
            }
        }
        // "{int}" was replaced first; it does not match inside "{int2}", whose closing brace
        // follows the digit, so the second placeholder survives for this step.
        return newString.replace("{int2}", totalSteps)
    }

    /**
     * Mutes the player when the presenter asks for it, otherwise plays with full volume.
     * */
    private fun checkExoplayerSoundLevel() {
        // Called from onCreate, after each player rebuild and on every third volume broadcast, so
        // the mute choice holds across player swaps.
        if (presenter.shouldMutePlayer()) {
            exoPlayer.volume = 0F
        } else {
            exoPlayer.volume = 1F
        }
    }

    /**
     * Download video files and cache them.
     * Video files are deleted from the cache in onDestroy.
     * */
    private fun downloadOnboardingVideos(deviceType: Int) {
        val downloadedVideoUrls = mutableListOf<String>()
        // A new list, so a download thread still running for the previous device keeps its own.
        listOfVideos = mutableListOf()
        // An onboarded user already marked for pro matches neither branch, so the list stays empty
        // and nothing is downloaded.
        when {
            !presenter.hasOnboarded() -> { // User has not completed the onboarding flow yet
                when (deviceType) {
                    CYRINIA_ONE -> {
                        downloadedVideoUrls.add(
                            getVideoUri(AppResourceIds.speed_cam_video_codriver1).toString()
                        )
                        downloadedVideoUrls.add(
                            getVideoUri(AppResourceIds.road_hazard_video_codriver1).toString()
                        )
                    }
                    else -> {
                        downloadedVideoUrls.add(
                            getVideoUri(AppResourceIds.speed_cam_video_codriver2).toString()
                        )
                        downloadedVideoUrls.add(
                            getVideoUri(AppResourceIds.road_hazard_video_codriver2).toString()
                        )
                        downloadedVideoUrls.add(
                            getVideoUri(AppResourceIds.dismiss_video_codriver2).toString()
                        )
                    }
                }
                // A first-time One user gets two videos, and any other first-time device gets
                // three, in exercise order.
                listOfVideos = downloadedVideoUrls
            }
            !presenter.hasConnectedToPro() -> { // User has already onboarded but never connected to pro
                downloadedVideoUrls.add(
                    getVideoUri(AppResourceIds.dismiss_video_codriver2).toString()
                )
                listOfVideos = downloadedVideoUrls
            }
        }
        // Replaced at once so playVideo streams until the new files land; an earlier download
        // thread still fills the list it was given, which is no longer read.
        val cached: MutableList<File> = Collections.synchronizedList(mutableListOf())
        cachedVideos = cached
        // The thread works on these captured lists, so a later call that swaps listOfVideos and
        // cachedVideos does not change its work.
        val videos = listOfVideos
        if (listOfVideos.isNotEmpty()) {
            if (!cacheDirectory.exists()) {
                cacheDirectory.mkdirs()
            }
            // A new client for each call; the thread makes blocking calls one file at a time.
            val client = OkHttpClient()
            Thread {
                // An IOException skips only that file and the loop goes on; any other exception
                // ends the whole loop.
                try {
                    videos.forEachIndexed { index, video ->
                        try {
                            val request = Request.Builder().url(video).build()
                            val response = client.newCall(request).execute()
                            // Unsuccessful responses are skipped, so playVideo keeps streaming
                            // that index.
                            if (response.isSuccessful) {
                                val videoFile = File(
                                    cacheDirectory,
                                    Uri.parse(video).lastPathSegment ?: "video-$index"
                                )
                                val videoStream = response.body?.byteStream()
                                val fileStream = FileOutputStream(videoFile)
                                // use closes both streams when copying ends, including when it
                                // fails, and the file is copied in 4 KB chunks.
                                videoStream?.use { input ->
                                    fileStream.use { output ->
                                        val buffer = ByteArray(4 * 1024) // Use 4 KB buffer size
                                        var bytesRead: Int
                                        while (input.read(buffer).also { bytesRead = it } != -1) {
                                            output.write(buffer, 0, bytesRead)
                                        }
                                        output.flush()
                                    }
                                }
                                // Inserted at the video's own index, so position in the list
                                // matches position in listOfVideos while earlier files have
                                // succeeded.
                                cached.add(index, videoFile)
                            }
                        } catch (ex: IOException) {
                            Timber.d("qqq onboarding cache error ${ex.message}")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.start()
        }
    }

    /**
     * Checks if the video is playing after a delay, otherwise the player is created again.
     * */
    private fun checkVideoPlaying() {
        // This runs one second after the player is built. If the player is not playing while the
        // fragment is resumed, the old one is released and a new one is built, muted as the
        // presenter asks, and shown in the view; that build schedules another check. So the check
        // repeats each second until playback starts or the fragment is paused; onResume plays on.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                // Runs on the main thread one second after a player is built, and rebuilds only
                // while the fragment is resumed.
                if (!(::exoPlayer.isInitialized && exoPlayer.isPlaying) && isResumed) {
                    exoPlayer.release()
                    exoPlayer = createVideoPlayer()
                    checkExoplayerSoundLevel()
                    playerView?.player = exoPlayer
                }
            },
            CHECK_VIDEO_PLAYING_DELAY
        )
    }

    /**
     * Delete Onboarding videos.
     * */
    private fun deleteSavedVideos(cacheDirectory: File) {
        // Deletes depth-first: children go before their directory, since File.delete cannot remove
        // a directory that is not empty.
        if (cacheDirectory.isDirectory) {
            cacheDirectory.listFiles()!!.forEach { child ->
                deleteSavedVideos(child)
            }
        }
        cacheDirectory.delete()
    }

    private fun getVideoUri(@StringRes resId: Int): Uri {
        // The URL is a string resource whose "{int}" placeholder is filled with the fixed text
        // 900x1200 before parsing.
        return Uri.parse(getString(resId).replace("{int}", "900x1200"))
    }

    /**
     * Marks the pro device as connected for a pro user that has onboarded
     * but was not marked as connected to pro yet.
     */
    private fun checkConnectedToPro() {
        // Runs from onDestroy, so leaving the screen marks the pro connection if the presenter
        // reports a pro device, a finished onboarding and no mark yet.
        if (presenter.isPro() && presenter.hasOnboarded() && !presenter.hasConnectedToPro()) {
            presenter.setConnectedToPro()
        }
    }
}
