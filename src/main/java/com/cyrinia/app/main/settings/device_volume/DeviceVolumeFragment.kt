/*
 * Builds a Compose settings screen for the device's sound level, two sound-and-light test actions,
 * green light blinking and connection optimization. Each control reads a mutableStateOf field, so
 * Compose redraws it when that field changes. setButtonStates copies presenter values into those
 * fields in onViewCreated and again in onResume. A user change writes the field first and then
 * reports it to the presenter. The test actions stay grey and ignore taps until the presenter
 * calls enableTestButtons; disableTestButtons turns them off again.
 */
package com.cyrinia.app.main.settings.device_volume

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.AppResourceIdsGroupTwo
import com.cyrinia.app.ViewIds
import com.cyrinia.app.main.settings.SettingsUtils
import com.cyrinia.app.main.settings.utils.SeperatorLine
import com.cyrinia.app.utils.dynamic_header.DynamicHeader
import com.cyrinia.app.utils.fragment.BackHandlingFragment
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.theme.AppThemeContent
import com.cyrinia.app.utils.view.applyTextAppearance
import com.cyrinia.app.utils.view.compose.CommonSettingsBox
import com.cyrinia.app.utils.view.compose.SliderLabels
import app.preferences.PreferenceManager
import timber.log.Timber
import javax.inject.Inject

/**
 * Class to control the screen controlling device volume, green light blinking option and the connection optimization
 */
class DeviceVolumeFragment : BackHandlingFragment<DeviceVolumeContract.View>(),
    DeviceVolumeContract.View {

    /**
     * Injected presenter; it supplies the starting values in setButtonStates and receives every
     * user change made on this screen.
     */
    @Inject
    override lateinit var presenter: DeviceVolumeContract.Presenter

    @Inject
    lateinit var preferenceManager: PreferenceManager

    @Inject
    lateinit var handler: Handler

    /**
     * Shared with CommonSettingsBox as its switch state, so the toggle redraws when this changes;
     * true only until setButtonStates overwrites it.
     */
    private var greenLightState = mutableStateOf(true)
    private var soundLevelPhoneState = mutableStateOf(0F)
    /**
     * Sound level as a float from 0 to 3, shared by the slider and the label row so both show the
     * same position.
     */
    private var soundLevelState = mutableStateOf(0F)
    private var soundOnPhoneEnabled = mutableStateOf(true)
    /**
     * Both test flags start false, so the two test actions show disabled until enableTestButtons
     * runs.
     */
    private var soundSpeedActiveState = mutableStateOf(false)
    private var soundRoadActiveState = mutableStateOf(false)
    /**
     * Passed to CommonSettingsBox as the switch state for the connection optimization row.
     */
    private var connectionOptimization = mutableStateOf(true)

    companion object {
        // Creates the fragment with no arguments; all of its state comes from the presenter once
        // the view exists.
        fun newInstance(): DeviceVolumeFragment {
            return DeviceVolumeFragment()
        }
    }

    /**
     * Stacks the header, sound level section, test rows and toggles from top to bottom, with
     * separator lines between sections; verticalScroll lets the whole column scroll when it is
     * taller than the screen.
     */
    @Composable
    fun DeviceVolumeScreen() {
        val scrollState = rememberScrollState()
        val modifier = Modifier
            .verticalScroll(scrollState)
            .background(AppTheme.colors.background)
            .fillMaxSize()
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val resourceId = AppResourceIds.settingsListDeviceTitle
            // The header's back arrow goes through the activity's back handling, the same path as
            // the system back button.
            DynamicHeader(
                title = getString(resourceId),
                onBackClick = { requireActivity().onBackPressed() }
            )

            DeviceVolumeSeekbarTitle()
            DeviceVolumeSeekbar()
            DeviceVolumeSeekbarValues()
            SeperatorLine()
            DeviceVolumeTestTitle()
            DeviceVolumeTestSpeedBtn()
            SeperatorLine()
            DeviceVolumeTestRoadsBtn()
            SeperatorLine()
            SettingsGreenLightBlinkToggle()
            SeperatorLine()
            ConnectionOptimization()
        }
    }

    @Composable
    private fun DeviceVolumeSeekbar() {
        // Property delegate over soundLevelState, so reading soundLevel subscribes this slider to
        // the shared state and writing it updates that state.
        var soundLevel by soundLevelState
        val modifier = Modifier
            .fillMaxWidth(0.95f)
            .padding(start = 0.dp, top = 26.dp, end = 0.dp, bottom = 6.dp)
        // With valueRange 0..3 and steps = 2 there are two stops between the ends, so the slider
        // has four positions, 0, 1, 2 and 3, one for each label.
        Slider(
            value = soundLevel,
            onValueChange = {
                Timber.d("qqq settings soundSettingsSeekbar: $it")
                soundLevelState.value = it
                soundLevel = it
            },
            modifier = modifier,
            valueRange = 0f..3f,
            steps = 2,
            onValueChangeFinished = {
                Timber.d("qqq settings soundSettings onvalueChangeFinished: "+soundLevel.toInt())
                presenter.onSoundLevelSelected (soundLevel.toInt())
            },
            colors = SliderDefaults.colors(
                thumbColor = AppTheme.colors.accent,
                activeTickColor = AppTheme.colors.accent,
                activeTrackColor = AppTheme.colors.accent,
                inactiveTrackColor = AppTheme.colors.inactive,
                inactiveTickColor = AppTheme.colors.inactive,
                disabledActiveTrackColor = AppTheme.colors.inactive,
                disabledInactiveTrackColor = AppTheme.colors.inactive)
            )
    }

    @Composable
    private fun DeviceVolumeSeekbarTitle() {
        val resourceId = AppResourceIds.soundLevelCategoryTitle
        SettingsUtils.SettingsCardTitle(title = getString(resourceId))
    }

    @Composable
    private fun DeviceVolumeSeekbarValues() {
        // Turns the shared float into the label index; 3.0 gives 3, the fourth label.
        val soundLevelOfDrawable = soundLevelState.value.toInt()
        val soundSettingsLabels = listOf(
            getString(AppResourceIds.soundLevelFirstLabel),
            getString(AppResourceIds.soundLevelSecondLabel),
            getString(AppResourceIds.soundLevelThirdLabel),
            getString(AppResourceIds.soundLevelFourthLabel)
        )
        // Parallel to soundSettingsLabels by index: the label at index i stands for value i.
        val soundSettingsValues = listOf(0f, 1f, 2f, 3f)
        val modifier = Modifier
            .fillMaxWidth(0.96f)
            .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 26.dp)
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // A label tap writes the shared state, which moves the slider thumb too, and reports
            // the level to the presenter straight away because there is no drag to finish.
            SliderLabels(soundLevelOfDrawable, {
                soundLevelState.value = it
                presenter.onSoundLevelSelected (soundLevelState.value.toInt())
            }, soundSettingsLabels, soundSettingsValues)
        }
    }

    @Composable
    private fun DeviceVolumeTestRoadsBtn() {
        // Row with the road hazards text on the left and a test action on the right.
        val modifier = Modifier
            .fillMaxWidth(0.96f)
            .padding(start = 10.dp, top = 26.dp, end = 5.dp, bottom = 26.dp)
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The weights are 2 for the text, 1 for the spacer and 1 for the action, so the text
            // takes half of the row's width.
            var testText = getString(AppResourceIds.roadHazardsText)
            Text(text = testText,
                modifier = Modifier
                    .weight(2f)
                    .fillMaxWidth(),
                style = TextStyle(
                    color = AppTheme.colors.text,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(ViewIds.settingsFont)),
                    textAlign = TextAlign.Start
                )
            )
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
            )
            testText = getString(AppResourceIds.soundAndLightActionTest)
            // The action's colour follows soundRoadActiveState, so it shows accent when active and
            // the disabled text colour when not.
            val color = if (soundRoadActiveState.value) AppTheme.colors.accent else AppTheme.colors.disabledText
            Text(text = testText,
                modifier = Modifier
                    .weight(1f)
                    .clickable {
                        // The clickable modifier is always on, so this check is what makes taps do
                        // nothing while the tests are inactive.
                        if (soundRoadActiveState.value) {
                            presenter.onRoadHazardsTestClicked()
                        }
                    },
                style = TextStyle(
                    color = color,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(ViewIds.settingsFont)),
                    textAlign = TextAlign.End
                )
            )
        }

    }
    /**
     * Same layout and rules as the road hazards row, but it uses the speed camera text,
     * soundSpeedActiveState and the speed control test.
     */
    @Composable
    private fun DeviceVolumeTestSpeedBtn() {
        val modifier = Modifier
            .fillMaxWidth(0.96f)
            .padding(start = 10.dp, top = 26.dp, end = 5.dp, bottom = 26.dp)
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            var testText = getString(AppResourceIds.speedCameraText)
            Text(text = testText,
                modifier = Modifier
                    .weight(2f)
                    .fillMaxWidth(),
                style = TextStyle(
                    color = AppTheme.colors.text,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(ViewIds.settingsFont)),
                    textAlign = TextAlign.Start
                )
            )
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
            )
            testText = getString(AppResourceIds.soundAndLightActionTest)
            val color = if (soundSpeedActiveState.value) AppTheme.colors.accent else AppTheme.colors.disabledText
            Text(text = testText,
                modifier = Modifier
                    .weight(1f)
                    .clickable {
                        // Taps are ignored until enableTestButtons has set this flag.
                        if (soundSpeedActiveState.value) {
                            presenter.onSpeedControlTestClicked()
                        }
                    },
                style = TextStyle(
                    color = color,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(ViewIds.settingsFont)),
                    textAlign = TextAlign.End
                )
            )
        }

    }

    @Composable
    private fun DeviceVolumeTestTitle() {
        val resourceId = AppResourceIds.soundAndLightCategoryTitle
        SettingsUtils.SettingsCardTitle(title = getString(resourceId))
    }

    @Composable
    private fun SettingsGreenLightBlinkToggle() {
        val title = getString(AppResourceIds.advancedBlinkTitle)
        val descr = getString(AppResourceIds.advancedBlinkDescription)
        // The box receives the state object itself; its callback writes the new value to that
        // state and then tells the presenter.
        CommonSettingsBox(title = title, desc = descr, switchState = greenLightState) {
            greenLightState.value = it
            presenter.onGreenBlinkStatusSwitchChecked(it)
        }
    }

    /**
     * Copies the presenter's current values into the state fields, so any setting changed
     * elsewhere shows up here. It leaves the two test flags alone; only enableTestButtons and
     * disableTestButtons change them.
     */
    private fun setButtonStates() {
        greenLightState.value = presenter.isGreenLightEnabled
        soundLevelState.value = presenter.soundLevel.toFloat ()
        soundOnPhoneEnabled.value = presenter.isSoundOnPhoneEnabled
        soundLevelPhoneState.value = presenter.soundLevelOnPhone.toFloat ()
        connectionOptimization.value = presenter.connectionOptimizationState
    }

    /**
     * Applies the selected or unselected text style to a TextView, chosen by the selected flag.
     */
    private fun toggleSeekBarLabelSelectedState(view: TextView, selected: Boolean) {
        val applySelectedResourceId = if (selected) {
            AppResourceIdsGroupTwo.selectedLabelStyle
        } else AppResourceIdsGroupTwo.unselectedLabelStyle

        view.applyTextAppearance(requireContext(), applySelectedResourceId)
    }

    @Composable
    fun ConnectionOptimization() {
        val title = getString(AppResourceIds.connectionOptimizationTitle)
        val descr = getString(AppResourceIds.connectionOptimizationDescription)
        // The new value is written to local state first, so the switch moves right away, and then
        // reported to the presenter.
        CommonSettingsBox(title = title, desc = descr, switchState = connectionOptimization) {
            connectionOptimization.value = it
            presenter.connectionOptimizationChanged(it)
        }
    }

    /**
     * Contract callback: with both flags false, both test actions show grey and their taps do
     * nothing on the next recomposition.
     */
    override fun disableTestButtons() {
        soundSpeedActiveState.value = false
        soundRoadActiveState.value = false
    }

    /**
     * Contract callback: sets both flags true, which turns both test actions to the accent colour
     * and makes them respond to taps.
     */
    override fun enableTestButtons() {
        soundSpeedActiveState.value = true
        soundRoadActiveState.value = true
    }

    /**
     * Returns a ComposeView as the fragment's root view. The screen is wrapped in AppThemeContent
     * so that AppTheme.colors has values inside it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =  ComposeView(requireContext())
        view.setContent {
            AppThemeContent {
                DeviceVolumeScreen()
            }
        }
        return view

    }

    /**
     * Fills the state fields from the presenter once the view has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setButtonStates ()
    }

    /**
     * Locks the activity to sensor portrait each time the fragment resumes. It calls
     * presenter.onViewReady before re-reading the presenter's values, so the states reflect the
     * presenter after that call.
     */
    override fun onResume() {
        super.onResume()
        requireActivity().requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        presenter.onViewReady()
        setButtonStates ()
    }
}
