/*
 * Shows the phone-alarm settings screen as Compose content inside a fragment and passes the user's
 * setting choices to the injected presenter. Screen state lives in MutableState fields on the
 * fragment, so the presenter's view callbacks and the composables read and write the same values,
 * and each write triggers recomposition. setButtonStates copies the saved sound level and colour
 * scheme from the presenter into that state. It runs in onViewCreated and again in onResume, after
 * presenter.onViewReady. Input flows the other way: the sound slider and its labels, the two test
 * rows, the theme segments and the spoken-warnings toggle update local state where needed, then
 * call the matching presenter method.
 */
package com.cyrinia.app.main.settings.phone_alarms

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrinia.app.R
import com.cyrinia.app.main.settings.SettingsUtils
import com.cyrinia.app.main.settings.utils.SeperatorLine
import com.cyrinia.app.utils.context.getLocalizedString
import com.cyrinia.app.utils.dynamic_header.DynamicHeader
import com.cyrinia.app.utils.fragment.BackHandlingFragment
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.theme.ThemedContent
import com.cyrinia.app.utils.view.compose.SliderLabels
import com.cyrinia.app.utils.view.compose.ToggleView
import model.ToggleContent
import app.preferences.PreferenceManager
import timber.log.Timber
import javax.inject.Inject

/**
 * An [Fragment] subclass.
 */
class PhoneAlarmsFragment : BackHandlingFragment<PhoneAlarmsContract.View>(), PhoneAlarmsContract.View {

    @Inject lateinit var handler: Handler
    @Inject lateinit var preferenceManager: PreferenceManager
    /**
     * Supplies the saved values read by setButtonStates and checkTestButtonStates, and receives
     * every settings change made on this screen.
     */
    @Inject override lateinit var presenter: PhoneAlarmsContract.Presenter

    /**
     * True when the phone sound level is 1 or higher. Together with isSpokenWarningsEnabled it
     * decides whether the spoken-warnings toggle is shown.
     */
    private var soundEnabled: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Slider position, in the range 0f to 3f. The slider and the label row share this one state,
     * so moving either one moves the other.
     */
    private var soundLevelPhoneState: MutableState<Float> = mutableStateOf(0f)
    /**
     * Feature flag pushed in by the presenter through setSpokenWarningsEnabledFeatureManifest.
     * While it is false the spoken-warnings toggle stays hidden, whatever the sound level.
     */
    private var isSpokenWarningsEnabled: MutableState<Boolean> = mutableStateOf(false)

    // 0 = light, 1 = auto, 2 = dark
    private var colorScheme: MutableState<Int> = mutableStateOf(1)

    /**
     * Checked state of the spoken-warnings toggle. ToggleView receives this object directly, and
     * the presenter sets it through setSpokenWarningsEnabled.
     */
    private var spokenState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Enables the two test rows. It is derived only from presenter.soundLevelOnPhone in
     * checkTestButtonStates; the slider never writes it directly.
     */
    private var testButtonsEnabled: MutableState<Boolean> = mutableStateOf(false)

    companion object {
        // Creates the fragment with no arguments. All initial state comes from the presenter once
        // the view exists.
        fun newInstance(): PhoneAlarmsFragment {
            return PhoneAlarmsFragment()
        }
    }

    /**
     * Builds the whole screen as one vertically scrolling column: header, sound level, spoken
     * warnings, sound tests, then theme. The order of the calls below is the on-screen order.
     */
    @Composable
    private fun PhoneAlarmsScreen() {
        val scrollState = rememberScrollState()

        val context = LocalContext.current

        Column(
            Modifier
                .verticalScroll(scrollState)
                .background(AppTheme.colors.background)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val headerText = this@PhoneAlarmsFragment.getString(R.string.settings_list_phone_title)
            DynamicHeader(
                title = headerText,
                onBackClick = {
                    requireActivity().onBackPressed()
                }
            )

            PhoneAlarmsSoundsOnPhoneTitle()
            PhoneAlarmsSoundsOnPhoneSlider()
            PhoneAlarmsSoundsOnPhoneValues()
            SpokenWarningToggleView()

            PhoneVolumeTestTitle()
            PhoneVolumeTestSpeedBtn(context)
            SeperatorLine()
            PhoneVolumeTestRoadsBtn(context)

            SeperatorLine()

            ThemeSettingTitle()
            ThemeSettingButtons()
        }
    }

    @Composable
    private fun PhoneAlarmsSoundsOnPhoneSlider() {
        // remember hands back the field's own MutableState object, not a copy of it. Writes
        // through this delegated variable therefore land in soundLevelPhoneState, and
        // PhoneAlarmsSoundsOnPhoneValues sees them.
        var soundLevelOnPhone by remember { soundLevelPhoneState }
        // steps = 2 adds two ticks between the ends of 0f..3f, so the thumb snaps to 0, 1, 2 or 3.
        // The presenter is told only in onValueChangeFinished, so dragging updates the UI without
        // a presenter call per frame. Releasing at 2f sets soundEnabled to true and sends 2.
        Slider(
            value = soundLevelOnPhone,
            onValueChange = {
                Timber.d("qqq settings soundLevelOnPhone: $it")

                soundLevelOnPhone = it
            },
            modifier = Modifier
                .fillMaxWidth(fraction = 0.95f)
                .padding(
                    top = 16.dp,
                    bottom = 6.dp
                ),
            valueRange = 0f..3f,
            steps = 2,
            onValueChangeFinished = {
                Timber.d("qqq settings soundLevelOnPhone onvalueChangeFinished: ${soundLevelOnPhone.toInt()}")

                soundEnabled.value = soundLevelOnPhone >= 1.0f
                presenter.onPhoneSoundLevelSelected(soundLevelOnPhone.toInt())
            },
            colors = SliderDefaults.colors(
                thumbColor = AppTheme.colors.primary,
                activeTrackColor = AppTheme.colors.primary, // Active track before thumb
                inactiveTrackColor = AppTheme.colors.secondary, // Inactive track after thumb
                disabledActiveTrackColor = AppTheme.colors.secondary, // Active track color when disabled
                disabledInactiveTrackColor = AppTheme.colors.secondary, // Inactive track color when disabled
                activeTickColor = AppTheme.colors.primary, // Tick color on active track
                inactiveTickColor = AppTheme.colors.secondary, // Tick color on inactive track
            ),

        )
    }

    @Composable
    private fun PhoneAlarmsSoundsOnPhoneTitle() {
        val text = this@PhoneAlarmsFragment.getString(R.string.settings_title_sound_on_phone)
        SettingsUtils.SettingsCardTitle(
            title = text
        )
    }

    @Composable
    private fun PhoneAlarmsSoundsOnPhoneValues() {
        // Reading .value here subscribes this composable to the state, so the highlighted label
        // follows the slider. For example, 2f gives selectedIndex 2.
        val initialValue: Float = soundLevelPhoneState.value
        val textLabels = listOf(
            this@PhoneAlarmsFragment.getString(R.string.settings_sound_level_0),
            this@PhoneAlarmsFragment.getString(R.string.settings_sound_level_1),
            this@PhoneAlarmsFragment.getString(R.string.settings_sound_level_2),
            this@PhoneAlarmsFragment.getString(R.string.settings_sound_level_3)
        )
        // Kept index-aligned with textLabels, so label i stands for level i.
        val valueLabels = listOf(
            0f, 1f, 2f, 3f
        )

        Box(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.96f)
                .padding(
                    start = 10.dp, end = 10.dp,
                    bottom = 16.dp
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Tapping a label does what releasing the slider does: it stores the value, recomputes
            // soundEnabled and sends the whole-number level to the presenter. Tapping the third
            // label, for example, gives 2f, sets soundEnabled to true and sends 2.
            SliderLabels(
                selectedIndex = initialValue.toInt(),
                onValueChange = {
                    soundLevelPhoneState.value = it
                    soundEnabled.value = soundLevelPhoneState.value >= 1.0f

                    presenter.onPhoneSoundLevelSelected(it.toInt())
                },
                labels = textLabels,
                labelValues = valueLabels,
            )
        }
    }

    @Composable
    private fun PhoneVolumeTestTitle() {
        val text = this@PhoneAlarmsFragment.getString(R.string.settings_category_title_sound)
        SettingsUtils.SettingsCardTitle(
            title = text
        )
    }

    @Composable
    private fun PhoneVolumeTestSpeedBtn(context: Context) {
        // Weights 2, 1 and 1 split the row width between the description, a spacer and the test
        // action. The action therefore takes about a quarter of the width, right-aligned.
        Row(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.96f)
                .padding(
                    start = 10.dp, end = 5.dp, top = 26.dp,
                    bottom = 26.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val text = this@PhoneAlarmsFragment.getString(R.string.settings_sound_and_light_text_speed_camera)
            Text(
                modifier = Modifier
                    .weight(weight = 2f)
                    .fillMaxWidth(),
                text = text,
                style = TextStyle(
                    color = AppTheme.colors.onBackground,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.body_font)),
                    textAlign = TextAlign.Start,
                )
            )
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
            val btnText = this@PhoneAlarmsFragment.getString(R.string.settings_sound_and_light_action_test)
            // The click handler is always attached. When testButtonsEnabled is false, the tap does
            // nothing and only the disabled colour shows it.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .clickable(
                        onClick = {
                            if (testButtonsEnabled.value) {
                                // When the presenter reports that the text-to-speech language is
                                // supported, the message comes from the current locale's
                                // resources. Otherwise the same resource is loaded in English, so
                                // the spoken test still has text that the engine can read.
                                val testSoundText = if (presenter.isTTSLanguageSupported())
                                    this@PhoneAlarmsFragment.getString(R.string.test_sound_message)
                                else
                                    context.getLocalizedString(
                                        localeName = "en",
                                        resourceId = R.string.test_sound_message
                                    )
                                // This row differs from the road-hazards row only in the warning
                                // type passed; what the value does is up to the presenter.
                                presenter.onTestSound(
                                    address = testSoundText,
                                    warningType = 1
                                )
                            }
                        },
                    ),
                text = btnText,
                style = TextStyle(
                    color = if (testButtonsEnabled.value) AppTheme.colors.primary else AppTheme.colors.disabled,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.body_font)),
                    textAlign = TextAlign.End,
                )
            )
        }
    }

    @Composable
    private fun PhoneVolumeTestRoadsBtn(context: Context) {
        // Same layout and padding as the speed-camera row, so the two rows line up.
        Row(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.96f)
                .padding(
                    start = 10.dp, end = 5.dp, top = 26.dp,
                    bottom = 26.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val text = this@PhoneAlarmsFragment.getString(R.string.settings_sound_and_light_text_road_hazards)
            Text(
                modifier = Modifier
                    .weight(weight = 2f)
                    .fillMaxWidth(),
                text = text,
                style = TextStyle(
                    color = AppTheme.colors.onBackground,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.body_font)),
                    textAlign = TextAlign.Start,
                )
            )
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
            val btnText = this@PhoneAlarmsFragment.getString(R.string.settings_sound_and_light_action_test)
            // Uses the same enable guard and colour switch as the speed-camera test action.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .clickable(
                        onClick = {
                            if (testButtonsEnabled.value) {
                                // Picks the message language the same way as the speed-camera row.
                                val testSoundText = if (presenter.isTTSLanguageSupported())
                                    this@PhoneAlarmsFragment.getString(R.string.test_sound_message)
                                else
                                    context.getLocalizedString(
                                        localeName = "en",
                                        resourceId = R.string.test_sound_message
                                    )

                                // This is the same call as the speed-camera row, but with warning type 6.
                                presenter.onTestSound(
                                    address = testSoundText,
                                    warningType = 6
                                )
                            }
                        },
                    ),
                text = btnText,
                style = TextStyle(
                    color = if (testButtonsEnabled.value) AppTheme.colors.primary else AppTheme.colors.disabled,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.body_font)),
                    textAlign = TextAlign.End,
                )
            )
        }
    }

    @Composable
    private fun ThemeSettingTitle() {
        // Styled as a plain title text rather than SettingsUtils.SettingsCardTitle like the other
        // section titles.
        val text = this@PhoneAlarmsFragment.getString(R.string.settings_category_title_map_mode)
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            text = text,
            textAlign = TextAlign.Start,
            style = TextStyle(
                color = AppTheme.colors.onBackground,
                fontSize = 19.sp,
                fontFamily = FontFamily(Font(R.font.title_font))
            )
        )
    }

    @Composable
    private fun ThemeSettingButtons() {
        // One shape serves the outer border, the outer background and each selected segment's
        // fill, so the highlight follows the rounded outline.
        val borderShape = RoundedCornerShape(25.dp)
        // Three-way segmented control bound to colorScheme. Only the segment whose index matches
        // colorScheme.value gets the primary fill and white text; the others stay transparent.
        Row(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = AppTheme.colors.border,
                    shape = borderShape
                )
                .background(
                    color = AppTheme.colors.background,
                    shape = borderShape
                )
                .fillMaxWidth(fraction = 0.9f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Light segment. The click writes 0 locally first, so the highlight moves at once,
            // then passes the same value to the presenter.
            Box(
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.45f)
                    .weight(weight = 1f)
                    .height(40.dp)
                    .background(
                        color = if (colorScheme.value == 0) AppTheme.colors.primary else Color.Transparent,
                        shape = borderShape
                    )
                    .clickable(
                        onClick = {
                            colorScheme.value = 0
                            presenter.onColorSchemeSelected(colorScheme.value)
                        },
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                val text = this@PhoneAlarmsFragment.getString(R.string.settings_category_map_mode_light)
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = text,
                    style = TextStyle(
                        color = if (colorScheme.value == 0) Color.White else AppTheme.colors.onBackground,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        fontFamily = FontFamily(Font(R.font.title_font))
                    )
                )
            }
            // Auto segment, index 1. It follows the same write-then-notify order as the light
            // segment.
            Box(
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.45f)
                    .weight(weight = 1f)
                    .height(40.dp)
                    .background(
                        color = if (colorScheme.value == 1) AppTheme.colors.primary else Color.Transparent,
                        shape = borderShape
                    )
                    .clickable(
                        onClick = {
                            colorScheme.value = 1
                            presenter.onColorSchemeSelected(colorScheme.value)
                        },
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                val text = this@PhoneAlarmsFragment.getString(R.string.settings_category_map_mode_auto)
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = text,
                    style = TextStyle(
                        color = if (colorScheme.value == 1) Color.White else AppTheme.colors.onBackground,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        fontFamily = FontFamily(Font(R.font.title_font))
                    )
                )
            }
            // Dark segment, index 2. Like the other two, it also calls the presenter when it is
            // already selected.
            Box(
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.45f)
                    .weight(weight = 1f)
                    .height(40.dp)
                    .background(
                        color = if (colorScheme.value == 2)
                            AppTheme.colors.primary
                        else Color.Transparent,
                        shape = borderShape
                    )
                    .clickable(
                        onClick = {
                            colorScheme.value = 2
                            presenter.onColorSchemeSelected(colorScheme.value)
                        },
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                val text = this@PhoneAlarmsFragment.getString(R.string.settings_category_map_mode_dark)
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = text,
                    style = TextStyle(
                        color = if (colorScheme.value == 2)
                            Color.White
                        else AppTheme.colors.onBackground,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        fontFamily = FontFamily(Font(R.font.title_font))
                    )
                )
            }
        }
    }

    /**
     * Syncs the UI from the presenter. With a saved sound level of 0: the slider sits at 0f,
     * soundEnabled is false, the spoken toggle is hidden and the test rows are disabled. With
     * level 2: the slider is at 2f, soundEnabled is true and the test rows are enabled.
     */
    private fun setButtonStates() {
        soundLevelPhoneState.value = presenter.soundLevelOnPhone.toFloat()
        soundEnabled.value = soundLevelPhoneState.value >= 1.0f
        colorScheme.value = presenter.colorScheme

        checkTestButtonStates()
    }

    override fun checkTestButtonStates() {
        // Also exposed through the view contract, so the presenter can refresh the test rows
        // itself. A level of 0 disables them; 1 to 3 enables them.
        testButtonsEnabled.value = presenter.soundLevelOnPhone > 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment's whole view is a single ComposeView, and ThemedContent supplies the
        // AppTheme colours that every composable here reads.
        val v = ComposeView(requireContext()).apply {
            setContent {
                ThemedContent {
                    PhoneAlarmsScreen()
                }
            }
        }
        return v
    }

    override fun onResume() {
        super.onResume()
        // Locks the activity to portrait (sensor-chosen) while this screen is resumed.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        // onViewReady runs before setButtonStates, so the state copy below reads whatever the
        // presenter holds after that call.
        presenter.onViewReady()

        setButtonStates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fills the state as soon as the view exists, so the first frame shows saved values rather
        // than the field defaults.
        setButtonStates()
    }

    override fun setSpokenWarningsEnabled(enabled: Boolean) {
        // Called by the presenter. Because spokenState is the object ToggleView holds, the toggle
        // redraws with the new value.
        spokenState.value = enabled
    }

    override fun setSpokenWarningsEnabledFeatureManifest(enabledFeatureManifest: Boolean) {
        // Called by the presenter with the feature flag. A change here can show or hide the toggle
        // on the next recomposition.
        isSpokenWarningsEnabled.value = enabledFeatureManifest
    }

    @Composable
    fun SpokenWarningToggleView() {
        // The toggle appears only when sound is on (level 1 or higher) and the feature flag is
        // true. A change of the checked state is sent to presenter.patchSpokenWarnings.
        if (soundEnabled.value && isSpokenWarningsEnabled.value) {
            ToggleView(
                requireContext(),
                spokenState,
                ToggleContent(
                    title = getString(R.string.settings_spoken_warnings_title),
                    description = getString(R.string.settings_spoken_warnings_android_body)
                ),
            ) { checked ->
                presenter.patchSpokenWarnings(checked)
            }
        }
    }
}
