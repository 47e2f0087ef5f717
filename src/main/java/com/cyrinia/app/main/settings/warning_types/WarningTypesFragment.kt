/*
 * Hosts a Compose settings screen inside a fragment, where the user switches speed camera and road
 * hazard warnings on or off, picks whether the warning distance is given as a distance unit or in
 * seconds, and chooses one of five distance steps on a slider. An optional switch for reviewing
 * warning categorization is also shown. The UI reads and writes fragment-level mutableStateOf
 * fields. setButtonStates copies the current settings from the presenter into those fields, and
 * each user action writes the field first and then calls the matching presenter method. The
 * presenter pushes the five step labels and the miles flag back through
 * updateWarningDistanceLabels. In onResume the presenter is refreshed before setButtonStates runs,
 * so the screen shows the refreshed values.
 */
package com.cyrinia.app.main.settings.warning_types

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.Image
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
import androidx.compose.material.Divider
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrinia.app.R
import com.cyrinia.app.main.settings.WarnDistanceType
import com.cyrinia.app.utils.dynamic_header.DynamicHeader
import com.cyrinia.app.utils.fragment.BackHandlingFragment
import com.cyrinia.app.utils.location.WarnDistanceCalculator
import com.cyrinia.app.utils.switch_.CustomSwitch
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.view.compose.SliderLabels
import com.cyrinia.app.utils.view.applyTextAppearance
import app.feature.SettingsStore
import app.preferences.PreferenceManager
import javax.inject.Inject

/**
 * Fragment used for managing warning categories.
 */
class WarningTypesFragment : BackHandlingFragment<WarningTypesContract.View>(),
    WarningTypesContract.View {

    /**
     * These are fields, not remember calls, so their values outlive recomposition and last as long
     * as the fragment instance. The default of true is only shown until setButtonStates overwrites
     * it.
     */
    private val speedControlNotiState = mutableStateOf(true)
    private val roadHazardsNotiState = mutableStateOf(true)
    /**
     * Selects the segment: 0 means the distance-unit segment and 1 means the seconds segment.
     * setButtonStates maps WarnDistanceType.METERS to 0 and every other type to 1.
     */
    private val warningDistanceBtnState = mutableStateOf(0)
    /**
     * Slider position as a float in 0f..4f. It is turned into an index with toInt before it
     * reaches the presenter, for example 2.0f becomes 2.
     */
    private val warningDistanceIndex = mutableStateOf(0f)
    /**
     * The five labels under the slider, one per step. Each shows the placeholder "0" until
     * updateWarningDistanceLabels supplies real text.
     */
    private val distanceListLabel0 = mutableStateOf("0")
    private val distanceListLabel1 = mutableStateOf("0")
    private val distanceListLabel2 = mutableStateOf("0")
    private val distanceListLabel3 = mutableStateOf("0")
    private val distanceListLabel4 = mutableStateOf("0")
    /**
     * When true, the first segment shows the miles string instead of the meters string. Selecting
     * that segment still sends WarnDistanceType.METERS.
     */
    private val milesState = mutableStateOf(false)
    /**
     * Holds the categorization review switch state. It only matters while the categorization row
     * is composed.
     */
    private val reviewWarningCategorization = mutableStateOf(true)

    companion object {
        fun newInstance(): WarningTypesFragment = WarningTypesFragment()
    }

    /**
     * Declared lateinit, so any access before injection throws
     * UninitializedPropertyAccessException. Composables, lifecycle callbacks and setButtonStates
     * all call it.
     */
    @Inject
    override lateinit var presenter: WarningTypesContract.Presenter

    @Inject
    lateinit var  handler: Handler

    @Inject
    lateinit var preferenceManager: PreferenceManager

    /**
     * Its isCategorizationEnabled flag is read during composition to decide whether the
     * categorization row is built.
     */
    @Inject
    lateinit var featureManifestRepository: SettingsStore

    /**
     * Draws a 1dp divider in the theme colour with 16dp of space below it. The inner call takes
     * named arguments this parameterless function lacks, so Kotlin resolves it to the material
     * Divider rather than recursing.
     */
    @Composable
    private fun Divider() {
        Divider(
            modifier = Modifier.fillMaxWidth().padding(0.dp),
            color = AppTheme.colors.divider,
            thickness = 1.dp
        )
        Spacer(modifier = Modifier.height(16.dp))
    }

    /**
     * Builds the speed camera row: an icon, then a title and description limited to 80% of the
     * width, then a switch. The switch's change handler sets the local state before telling the
     * presenter, so the switch redraws right away.
     */
    @Composable
    private fun SettingsNotificationsSpeedTraps() {

        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 16.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween

        ){
            Image(
                painter = painterResource(id = R.drawable.ic_speed_camera),
                contentDescription = null,
                modifier = Modifier.padding(top = 4.dp, end = 16.dp),
                alignment = Alignment.TopCenter,
            )
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.SpaceBetween
            ){
                Text(
                    text = getString(R.string.settings_notifications_title_speed_camera),
                    modifier = Modifier.fillMaxWidth(0.80f).padding(top = 5.dp),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = AppTheme.colors.textPrimary,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.title_font))
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = getString(R.string.settings_notifications_description_speed_camera),
                    modifier = Modifier.fillMaxWidth(0.80f),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = AppTheme.colors.textSecondary,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.body_font))
                    )
                )
            }
            // The weighted spacer takes up the leftover width and pushes the switch to the right
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            CustomSwitch(
                modifier = Modifier.padding(top = 5.dp, end = 4.dp),
                context = requireContext(),
                checked = speedControlNotiState.value,
                onCheckedChange = {
                    speedControlNotiState.value = it
                    presenter.onSpeedControlSwitchChecked(it)
                }
            )
        }
    }

    /**
     * Same layout and flow as the speed camera row, but bound to roadHazardsNotiState and
     * onRoadHazardsSwitchChecked.
     */
    @Composable
    private fun SettingsNotificationsRoadHazards() {

        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 16.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween

        ){
            Image(
                painter = painterResource(id = R.drawable.ic_road_hazards),
                contentDescription = null,
                modifier = Modifier.padding(top = 4.dp, end = 16.dp),
                alignment = Alignment.TopCenter,
            )
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.SpaceBetween
            ){
                Text(
                    text = getString(R.string.settings_notifications_title_road_hazards),
                    modifier = Modifier.fillMaxWidth(0.80f).padding(top = 5.dp),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = AppTheme.colors.textPrimary,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.title_font))
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = getString(R.string.settings_notifications_description_road_hazards),
                    modifier = Modifier.fillMaxWidth(0.80f),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = AppTheme.colors.textSecondary,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.body_font))
                    )
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            CustomSwitch(
                modifier = Modifier.padding(top = 5.dp, end = 4.dp),
                context = requireContext(),
                checked = roadHazardsNotiState.value,
                onCheckedChange = {
                    roadHazardsNotiState.value = it
                    presenter.onRoadHazardsSwitchChecked(it)
                }
            )
        }
    }

    /**
     * Categorization row with no icon. WarningTypesScreen only composes it when the feature flag
     * is on.
     */
    @Composable
    private fun SettingsReviewWarningCategorization() {

        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 16.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ){
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.SpaceBetween
            ){
                Text(
                    text = getString(R.string.settings_categorization_title),
                    modifier = Modifier.fillMaxWidth(0.80f).padding(top = 5.dp),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = AppTheme.colors.textPrimary,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.title_font))
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = getString(R.string.settings_categorization_description),
                    modifier = Modifier.fillMaxWidth(0.80f),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = AppTheme.colors.textSecondary,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.body_font))
                    )
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            CustomSwitch(
                modifier = Modifier.padding(top = 5.dp, end = 4.dp),
                context = requireContext(),
                checked = reviewWarningCategorization.value,
                onCheckedChange = {
                    reviewWarningCategorization.value = it
                    presenter.onReviewWarningCategorizationSwitchChecked(it)
                }
            )
        }
    }

    /**
     * Heading shown above the distance type toggle and the slider.
     */
    @Composable
    private fun SettingsWarningsTitle() {
        Text(
            text = getString(R.string.settings_warning_time_title),
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            textAlign = TextAlign.Start,
            style = TextStyle(
                color = AppTheme.colors.textPrimary,
                fontSize = 19.sp,
                fontFamily = FontFamily(Font(R.font.title_font))
            )
        )
    }

    /**
     * A two-segment pill toggle. Both boxes get weight 1f, so they split the row evenly. The
     * selected segment, per warningDistanceBtnState, gets the accent background and white text.
     */
    @Composable
    private fun SettingsWarningsDistance() {

        Row(
            modifier = Modifier
                .border(1.dp, AppTheme.colors.divider, RoundedCornerShape(25.dp))
                .background(AppTheme.colors.background, RoundedCornerShape(25.dp))
                .fillMaxWidth()
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(0.45f).weight(1f).height(40.dp)
                    .background(
                        if (warningDistanceBtnState.value == 0) AppTheme.colors.accent else Color.Transparent,
                        RoundedCornerShape(25.dp)
                    )
                    .clickable {
                        // Moves the highlight at once, then reports METERS to the presenter
                        // through enableMetersWarningDistance.
                        warningDistanceBtnState.value = 0
                        enableMetersWarningDistance()
                    }
            ) {
                // The label follows milesState, so this segment reads as miles or meters depending
                // on what the presenter last reported.
                Text(
                    text = getString(if (!milesState.value) R.string.settings_warning_distance_meters else R.string.settings_warning_distance_miles),
                    modifier = Modifier.align(Alignment.Center),
                    style = TextStyle(
                        color = if (warningDistanceBtnState.value == 0) Color.White else AppTheme.colors.textPrimary,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.title_font)),
                        textAlign = TextAlign.Center
                    )
                )
            }
            Box(
                modifier = Modifier.fillMaxWidth(0.45f).weight(1f).height(40.dp)
                    .background(
                        if (warningDistanceBtnState.value == 1) AppTheme.colors.accent else Color.Transparent,
                        RoundedCornerShape(25.dp)
                    )
                    .clickable {
                        // Moves the highlight to the seconds segment, then reports SECONDS through
                        // enableSecondsWarningDistance.
                        warningDistanceBtnState.value = 1
                        enableSecondsWarningDistance()
                    }
            ) {
                Text(
                    text = getString(R.string.settings_warning_distance_seconds),
                    modifier = Modifier.align(Alignment.Center),
                    style = TextStyle(
                        color = if (warningDistanceBtnState.value == 1) Color.White else AppTheme.colors.textPrimary,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.title_font)),
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }

    /**
     * The slider shares warningDistanceIndex with the labels below it, so dragging the thumb also
     * moves the highlighted label.
     */
    @Composable
    private fun WarningDistanceSeekbar() {
        val sliderPosition = warningDistanceIndex
        val colors = SliderDefaults.colors(
            thumbColor = AppTheme.colors.accent,
            activeTrackColor = AppTheme.colors.accent,
            inactiveTrackColor = AppTheme.colors.textSecondary,
            disabledActiveTrackColor = AppTheme.colors.textSecondary,
            disabledInactiveTrackColor = AppTheme.colors.textSecondary,
            activeTickColor = AppTheme.colors.accent,
            inactiveTickColor = AppTheme.colors.textSecondary
        )

        // onValueChange writes the state on every drag frame, but the presenter only hears about
        // it in onValueChangeFinished, once the drag ends.
        Slider(
            value = sliderPosition.value,
            onValueChange = { sliderPosition.value = it },
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 6.dp
            ),
            valueRange = 0f..4f,
            steps = 3,
            onValueChangeFinished = {
                presenter.onWarningTimeIndexSelected(warningDistanceIndex.value.toInt())
            },
            colors = colors
        )
    }

    /**
     * Labels under the slider. The selected index comes from the same state the slider uses.
     */
    @Composable
    private fun WarningDistanceSeekbarValues() {
        val index = warningDistanceIndex.value.toInt()
        val labels = listOf(
            distanceListLabel0.value,
            distanceListLabel1.value,
            distanceListLabel2.value,
            distanceListLabel3.value,
            distanceListLabel4.value)
        // One value per label, in the same order as labels, matching the five slider positions.
        val dB = listOf(0f, 1f, 2f, 3f, 4f)

        Box(
        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp))
        {
            // The first and last labels are aligned Start and End so they sit flush with the
            // slider's ends. The middle three are centred.
            SliderLabels(
                selectedIndex = index,
                onValueChange = { newIndex ->
                    warningDistanceIndex.value = newIndex
                    presenter.onWarningTimeIndexSelected(newIndex.toInt())
                },
                labels = labels,
                labelValues = dB,
                labelAlignments = listOf(
                    TextAlign.Start,
                    TextAlign.Center,
                    TextAlign.Center,
                    TextAlign.Center,
                    TextAlign.End)
            )
        }
    }

    /**
     * Root composable. It stacks the header, the two switch rows, the distance section and the
     * optional categorization row in a vertically scrolling column.
     */
    @Composable
    internal fun WarningTypesScreen() {
        // Remembered so the scroll position survives recomposition triggered by any of the state
        // fields.
        val scrollState = rememberScrollState()

        Column(
            modifier = Modifier.verticalScroll(scrollState).background(AppTheme.colors.background).fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The header's back action acts as back navigation.
            DynamicHeader(
                title = getString(R.string.settings_list_warning_title),
                onBackClick = {
                    requireActivity().onBackPressed()
                }
            )

            Spacer(modifier = Modifier.height(10.dp))

            // The inner column adds 16dp of side padding to every section below the header.
            Column(
                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {

            SettingsNotificationsSpeedTraps()
            Divider()
            SettingsNotificationsRoadHazards()
            Divider()

            // Extra space separates the notification switches from the warning distance section.
            Spacer(modifier = Modifier.height(30.dp))
            SettingsWarningsTitle()
            SettingsWarningsDistance()

            WarningDistanceSeekbar()
            WarningDistanceSeekbarValues()

            // The flag is read on each composition of this column, and the row and its 30dp spacer
            // appear only when it is true.
            if (featureManifestRepository.isCategorizationEnabled) {
                Spacer(modifier = Modifier.height(30.dp))
                SettingsReviewWarningCategorization()
            }
            }
        }
    }


    /**
     * Only forwards the choice to the presenter. The segment highlight is already set by the click
     * handler.
     */
    private fun enableMetersWarningDistance(){
        presenter.onWarningDistanceTypeSelected(WarnDistanceType.METERS)
    }

    private fun enableSecondsWarningDistance(){
        presenter.onWarningDistanceTypeSelected(WarnDistanceType.SECONDS)
    }

    /**
     * Copies the presenter's current settings into every Compose state field except the labels and
     * miles flag, which come through updateWarningDistanceLabels. Each write triggers
     * recomposition of the parts that read it.
     */
    private fun setButtonStates() {
        speedControlNotiState.value = presenter.areSpeedControlNotificationsEnabled()
        roadHazardsNotiState.value = presenter.areRoadHazardsNotificationsEnabled()

        // Any type other than METERS selects the seconds segment.
        warningDistanceBtnState.value = if (presenter.warningDistanceType == WarnDistanceType.METERS) 0 else 1

        // The presenter's integer index becomes the slider's float position, for example 4 becomes
        // 4f.
        warningDistanceIndex.value = presenter.warningDistanceIndex.toFloat()

        reviewWarningCategorization.value = presenter.isReviewWarningCategorizationEnabled
    }

    /**
     * Applies the selected or unselected seek bar label style to a classic TextView, depending on
     * toggle.
     */
    private fun toggleSeekBarLabelSelectedState(view: TextView, toggle: Boolean) {
        view.applyTextAppearance(
            requireContext(),
            if (toggle) R.style.SeekBarLabelSelected else R.style.SeekBarLabelUnselected
        )
    }

    /**
     * The whole UI lives in a ComposeView. Wrapping it in AppTheme provides the AppTheme.colors
     * values that every composable here reads.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val composeView = ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    WarningTypesScreen()
                }
            }
        }
        return composeView
    }

    override fun onResume() {
        super.onResume()
        // Locks the activity to sensor portrait each time this screen resumes.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        // The presenter refreshes its settings and is told the view is ready before
        // setButtonStates reads them, so the states show fresh values.
        presenter.updateWarningSettings()
        presenter.onViewReady()

        setButtonStates()
    }

    /**
     * Fills the state fields as soon as the view exists. onResume repeats this after the presenter
     * refreshes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setButtonStates()
    }

    /**
     * Called by the presenter with the step labels and whether distances are in miles.
     */
    override fun updateWarningDistanceLabels(labels: List<String>, isMilesDistance: Boolean) {
        // The miles flag is applied even when the labels are rejected below.
        milesState.value = isMilesDistance
        // If fewer labels arrive than WarnDistanceCalculator has meters options, the method
        // returns and keeps the previous labels. Only the first five entries are ever read.
        if(labels.size < WarnDistanceCalculator.getMetersOptions().size) { return
        }
        distanceListLabel0.value = labels[0]
        distanceListLabel1.value = labels[1]
        distanceListLabel2.value = labels[2]
        distanceListLabel3.value = labels[3]
        distanceListLabel4.value = labels[4]
    }
}
