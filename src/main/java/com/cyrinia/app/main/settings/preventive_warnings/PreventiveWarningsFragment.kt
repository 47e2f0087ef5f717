/*
 * Draws the preventive warnings settings screen in Compose: a master switch, a choice between a
 * distance limit and a percentage limit, a slider for the limit, and device and phone notification
 * switches. The fragment keeps its own Compose state fields that mirror presenter values.
 * setButtonStates loads them from the presenter in onViewCreated and again in onResume, and each
 * user action writes both the local state and the matching presenter property. updateSeekbarLabels
 * derives the slider maximum and end labels from warningType and milesState, so it must run after
 * those two are set.
 */
package com.cyrinia.app.main.settings.preventive_warnings

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.preferences.PreferenceManager
import app.utils.isMetricCountry
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.ViewIds
import com.cyrinia.app.utils.dynamic_header.DynamicHeader
import com.cyrinia.app.utils.fragment.BackHandlingFragment
import com.cyrinia.app.utils.switch_.CustomSwitch
import com.cyrinia.app.utils.theme.AppTheme
import java.util.Locale
import javax.inject.Inject

/**
 * Acts as its own contract view, so the presenter can call setButtonStates to push stored values
 * back into the screen state.
 */
class PreventiveWarningsFragment : BackHandlingFragment<PreventiveWarningsContract.View>(),
    PreventiveWarningsContract.View {

    @Inject
    lateinit var handler: Handler

    @Inject
    override lateinit var presenter: PreventiveWarningsContract.Presenter

    @Inject
    lateinit var preferenceManager: PreferenceManager

    /**
     * These states are fields of the fragment, not remembered in composition, so they outlive
     * recomposition; any composable that reads .value recomposes when it changes.
     */
    private val preventiveWarningsState = mutableStateOf(false)
    private val deviceNotificationState = mutableStateOf(false)
    private val phoneNotificationWarningsState = mutableStateOf(false)
    /**
     * True when the default locale is not metric; it switches distance labels to the miles string
     * and lowers the distance maximum to MAX_SLIDER_VALUE_IMPERIAL.
     */
    private val milesState = mutableStateOf(false)
    /**
     * Starts as KM but is replaced by the stored presenter index in setButtonStates before the
     * user can interact.
     */
    private var warningType = mutableStateOf(ExceedType.KM)
    /**
     * Holds the slider's float position; the slider's step count keeps it on whole numbers, and it
     * is shown truncated with toInt().
     */
    private var sliderIndex = mutableStateOf(MIN_SLIDER_VALUE)
    /**
     * These start as bare numbers and are replaced with unit-suffixed text by updateSeekbarLabels.
     */
    private var seekbarFirstLabel = mutableStateOf("${MIN_SLIDER_VALUE}")
    private var seekbarLastLabel = mutableStateOf("${MAX_SLIDER_VALUE_METRIC}")
    /**
     * No code here assigns this, so the range always starts at MIN_SLIDER_VALUE.
     */
    private var sliderMinValue = mutableStateOf(MIN_SLIDER_VALUE)
    /**
     * Set by updateSeekbarLabels to 30 for metric distance or percentage and 20 for imperial
     * distance; the slider range and step count are read from it.
     */
    private var sliderMaxValue = mutableStateOf(MAX_SLIDER_VALUE_METRIC)

    /**
     * Updates sliderIndex on every drag frame so the labels follow the thumb, but writes
     * presenter.selectedSliderValue only once, in onValueChangeFinished when the drag or tap ends.
     */
    @Composable
    private fun DistanceSeekbar() {
        val theme = AppTheme.colors
        // steps counts the stops between the two ends, so max minus min minus one gives one stop
        // per whole number: 0..30 gives 29 steps and 31 positions, and 0..20 gives 19 steps and 21
        // positions.
        Slider(
            value = sliderIndex.value,
            onValueChange = {
                sliderIndex.value = it
            },
            valueRange = sliderMinValue.value..sliderMaxValue.value,
            onValueChangeFinished = {
                presenter.selectedSliderValue = sliderIndex.value
            },
            steps = (sliderMaxValue.value - sliderMinValue.value).toInt() - 1,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 6.dp),
            colors = SliderDefaults.colors(
                thumbColor = theme.primary,
                activeTrackColor = theme.primary,
                inactiveTrackColor = theme.secondary,
                disabledActiveTrackColor = theme.secondary,
                disabledInactiveTrackColor = theme.secondary,
                activeTickColor = theme.primary,
                inactiveTickColor = theme.secondary
            )
        )
    }

    /**
     * Shows the minimum label, the current value and the maximum label in one row, with
     * equal-weight spacers keeping the current value centred between them.
     */
    @Composable
    private fun DistanceSeekbarValues() {
        val theme = AppTheme.colors

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The end label is highlighted only when the slider sits on that end, comparing
            // whole-number values. For example, sliderIndex 0.0 highlights the first label.
            Text(
                text = seekbarFirstLabel.value,
                style = TextStyle(
                    color = if (sliderIndex.value.toInt() == sliderMinValue.value.toInt()) theme.highlight else theme.unselected,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(
                        Font(
                            resId = ViewIds.secondary_font
                        )
                    ),
                    textAlign = TextAlign.Start
                ),
            )
            Spacer(modifier = Modifier.weight(1f))
            // The centre text is rebuilt from warningType, milesState and sliderIndex on each
            // recomposition, so it follows the thumb while dragging.
            Text(
                text = getCurrentValueLabel(),
                style = TextStyle(
                    color = theme.highlight,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(
                        Font(
                            resId = ViewIds.secondary_font
                        )
                    ),
                    textAlign = TextAlign.Center
                )
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = seekbarLastLabel.value,
                style = TextStyle(
                    color = if (sliderIndex.value.toInt() == sliderMaxValue.value.toInt()) theme.highlight else theme.unselected,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(
                        Font(
                            resId = ViewIds.secondary_font
                        )
                    ),
                    textAlign = TextAlign.End
                ),
            )
        }
    }

    /**
     * Shares its name with the material Divider. The call below passes named arguments this
     * parameterless function lacks, so it resolves to the material one.
     */
    @Composable
    private fun Divider() {
        val theme = AppTheme.colors
        // This draws a full-width 1dp line in the theme border colour with no indent.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 0.dp),
            color = theme.border,
            thickness = 1.dp,
            startIndent = 0.dp
        )
        // The 24dp space after the line is part of this helper, so every section separated by
        // Divider gets the same gap.
        Spacer(modifier = Modifier.height(24.dp))
    }

    /**
     * Each toggle updates its Compose state first, so the switch redraws at once, then assigns the
     * presenter property that holds the setting.
     */
    @Composable
    private fun NotificationSettings() {
        NotificationsTitle()
        // isDevice selects only the title text; the state read and the callback decide which
        // setting the switch controls.
        NotificationToggle(
            isDevice = true,
            isEnabled = deviceNotificationState.value,
            onValueChanged = {
                deviceNotificationState.value = it
                presenter.isDeviceNotificationEnabled = it
            })
        NotificationToggle(
            isDevice = false,
            isEnabled = phoneNotificationWarningsState.value,
            onValueChanged = {
                phoneNotificationWarningsState.value = it
                presenter.isPhoneNotificationEnabled = it
            })
    }

    /**
     * A stateless row: the caller passes the checked value and handles changes, so the switch
     * shows only what the caller's state holds.
     */
    @Composable
    private fun NotificationToggle(
        isDevice: Boolean,
        isEnabled: Boolean,
        onValueChanged: (Boolean) -> Unit
    ) {
        val theme = AppTheme.colors
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // The title resource is chosen by isDevice: the device sound title when true, the
            // phone sound title when false.
            Text(
                text = getString(
                    if (isDevice) AppResourceIds.settings_preventive_sound_device_title
                    else AppResourceIds.settings_preventive_sound_phone_title
                ),
                style = TextStyle(
                    color = theme.text,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(
                        Font(
                            resId = ViewIds.primary_font
                        )
                    ),
                ),
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.weight(1f))
            // The weighted spacer before the switch pushes it to the end of the row whatever the
            // title length.
            CustomSwitch(
                modifier = Modifier.padding(end = 4.dp),
                context = requireContext(),
                checked = isEnabled,
                onCheckedChange = { onValueChanged(it) }
            )
        }
    }

    /**
     * Draws the notification section heading: a sound icon tinted with the theme text colour
     * beside the section title.
     */
    @Composable
    private fun NotificationsTitle() {
        val theme = AppTheme.colors
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = painterResource(
                    id = DrawableIds.ic_notification_sound
                ),
                modifier = Modifier.padding(end = 16.dp),
                contentDescription = null,
                alignment = Alignment.TopCenter,
                colorFilter = ColorFilter.tint(
                    theme.text
                )
            )
            Text(
                text = getString(AppResourceIds.settings_preventive_sound_title),
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth(),
                style = TextStyle(
                    color = theme.text,
                    fontSize = 15.sp,
                    fontFamily = FontFamily(
                        Font(
                            resId = ViewIds.primary_font
                        )
                    ),
                ),
                textAlign = TextAlign.Start
            )
        }
    }

    /**
     * Root layout of the screen: a scrollable column with the header on top and the settings inset
     * 16dp on each side below it.
     */
    @Composable
    private fun PreventiveWarningsScreen() {
        val theme = AppTheme.colors
        val scrollState = rememberScrollState()
        val context = LocalContext.current

        Column(
            Modifier
                .verticalScroll(scrollState)
                .background(theme.background)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val prev = getString(AppResourceIds.settings_list_preventive_title)
            // The header's back arrow goes through the activity's back handling, the same path as
            // the system back button.
            DynamicHeader(
                title = prev,
                onBackClick = {
                    requireActivity().onBackPressed()
                }
            )
            Column(
                modifier = Modifier.padding(
                    start = 16.dp, top = 24.dp, end = 16.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                PreventiveWarningsSettings()
            }
        }
    }

    /**
     * The master switch and first divider are always shown; the rest is composed only while
     * preventiveWarningsState is true.
     */
    @Composable
    private fun PreventiveWarningsSettings() {
        ShowPreventiveWarningsToggle()
        Divider()
        // Turning the master switch off removes the limit, slider and notification controls from
        // composition; their states stay in the fragment fields and reappear unchanged when it is
        // turned back on.
        if (preventiveWarningsState.value) {
            SettingsTitle()
            SettingsDistance()
            DistanceSeekbar()
            DistanceSeekbarValues()
            Divider()
            NotificationSettings()
        }
    }

    /**
     * Two equal-weight boxes inside one rounded, bordered row form a two-way selector. The
     * selected half gets the primary background and white text, and the other half stays
     * transparent with the theme text colour.
     */
    @Composable
    private fun SettingsDistance() {
        val theme = AppTheme.colors
        Row(
            modifier = Modifier
                .border(
                    1.dp,
                    theme.border,
                    RoundedCornerShape(25.dp)
                )
                .background(
                    theme.background,
                    RoundedCornerShape(25.dp)
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Choosing the distance half stores the type, saves its index to the presenter, then
            // recomputes the slider maximum and end labels for the current unit.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .weight(1f)
                    .height(50.dp)
                    .background(
                        if (warningType.value == ExceedType.KM) theme.primary else Color.Transparent,
                        RoundedCornerShape(25.dp)
                    )
                    .clickable {
                        warningType.value = ExceedType.KM
                        // The presenter stores the type as its position in ExceedType.values(),
                        // which setButtonStates turns back into the enum with the same array.
                        presenter.preventiveWarningsExceedType =
                            ExceedType.values().indexOf(warningType.value)
                        // This call must follow the warningType assignment, because
                        // updateSeekbarLabels branches on warningType.
                        updateSeekbarLabels()
                    },
                contentAlignment = Alignment.TopStart,
            ) {
                // The distance half is labelled with the km string for metric locales and the
                // miles string otherwise.
                val prev = getString(
                    if (!milesState.value) AppResourceIds.common_km
                    else AppResourceIds.common_miles
                )
                Text(
                    text = prev,
                    modifier = Modifier.align(Alignment.Center),
                    style = TextStyle(
                        color = if (warningType.value == ExceedType.KM) Color.White else theme.text,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(
                            Font(
                                resId = ViewIds.primary_font
                            )
                        ),
                        textAlign = TextAlign.Center
                    )
                )
            }

            // Choosing the percentage half follows the same order of steps as the distance half,
            // storing PERCENT instead.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .weight(1f)
                    .height(50.dp)
                    .background(
                        if (warningType.value == ExceedType.PERCENT) theme.primary else Color.Transparent,
                        RoundedCornerShape(25.dp)
                    )
                    .clickable {
                        warningType.value = ExceedType.PERCENT
                        presenter.preventiveWarningsExceedType =
                            ExceedType.values().indexOf(warningType.value)
                        updateSeekbarLabels()
                    },
                contentAlignment = Alignment.TopStart,
            ) {
                val prev = getString(AppResourceIds.common_percentage)
                Text(
                    text = prev,
                    modifier = Modifier.align(Alignment.Center),
                    style = TextStyle(
                        color = if (warningType.value == ExceedType.PERCENT) Color.White else theme.text,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(
                            Font(
                                resId = ViewIds.primary_font
                            )
                        ),
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }

    /**
     * Heading above the limit selector, with 16dp above and 40dp below from the two chained
     * padding modifiers.
     */
    @Composable
    private fun SettingsTitle() {
        val theme = AppTheme.colors
        val prev = getString(AppResourceIds.settings_preventive_limit_title)
        Text(
            text = prev,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 16.dp)
                .padding(bottom = 24.dp),
            style = TextStyle(
                color = theme.text,
                fontSize = 19.sp,
                fontFamily = FontFamily(
                    Font(
                        resId = ViewIds.primary_font
                    )
                )
            ),
            textAlign = TextAlign.Start
        )
    }

    /**
     * Master row with an icon, title, description and switch. The switch updates
     * preventiveWarningsState at once, which shows or hides the detail section, then passes the
     * new value to presenter.setPreventiveWarningsEnabled.
     */
    @Composable
    private fun ShowPreventiveWarningsToggle() {
        val theme = AppTheme.colors
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 24.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = painterResource(
                    id = DrawableIds.ic_preventive_warnings
                ),
                modifier = Modifier
                    .padding(top = 4.dp, end = 16.dp)
                    .size(40.dp),
                contentDescription = null,
                alignment = Alignment.TopCenter,
                colorFilter = ColorFilter.tint(
                    theme.text
                )
            )
            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = getString(AppResourceIds.settings_preventive_title),
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .padding(top = 5.dp),
                    style = TextStyle(
                        color = theme.text,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(
                            Font(
                                resId = ViewIds.primary_font
                            )
                        ),
                    ),
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = getString(AppResourceIds.settings_preventive_description),
                    modifier = Modifier.fillMaxWidth(0.8f),
                    style = TextStyle(
                        color = theme.secondary,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(
                            Font(
                                resId = ViewIds.secondary_font
                            )
                        ),
                    ),
                    textAlign = TextAlign.Start
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // The weighted spacer before the switch keeps it at the row's end while the text
            // column takes at most 80 percent of the width.
            CustomSwitch(
                modifier = Modifier.padding(top = 5.dp, end = 4.dp),
                context = requireContext(),
                checked = preventiveWarningsState.value,
                onCheckedChange = {
                    preventiveWarningsState.value = it
                    presenter.setPreventiveWarningsEnabled(it)
                }
            )
        }
    }

    /**
     * Returns a ComposeView in place of an inflated layout, with the whole screen drawn inside
     * AppTheme.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    PreventiveWarningsScreen()
                }
            }
        }
    }

    /**
     * Reloads all states from the presenter each time the fragment resumes, so values changed
     * while it was in the background are shown.
     */
    override fun onResume() {
        super.onResume()
        // Locks the activity to portrait, allowing either portrait direction from the sensor, each
        // time this screen resumes.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        setButtonStates()
    }

    /**
     * Fills the states once the view exists, before the first resume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setButtonStates()
    }

    /**
     * Copies every stored setting into its Compose state; each assignment triggers recomposition
     * of the composables that read it.
     */
    override fun setButtonStates() {
        preventiveWarningsState.value = presenter.arePreventiveWarningsEnabled()
        // The stored index must be a valid position in ExceedType.values(); any other value throws
        // when indexed.
        warningType.value = ExceedType.values()[presenter.preventiveWarningsExceedType]
        sliderIndex.value = presenter.selectedSliderValue
        deviceNotificationState.value = presenter.isDeviceNotificationEnabled
        phoneNotificationWarningsState.value = presenter.isPhoneNotificationEnabled
        // The unit comes from the default locale on every call, not from a stored setting, so a
        // locale change is picked up on the next resume.
        milesState.value = !Locale.getDefault().isMetricCountry()
        // Runs last because it reads warningType, milesState and sliderIndex, which the lines
        // above have just set.
        updateSeekbarLabels()
    }

    /**
     * Builds the centre label from the truncated slider value and a unit string. For example,
     * sliderIndex 12.0 with type KM and a non-metric locale gives "12", a space, then the miles
     * string.
     */
    private fun getCurrentValueLabel(): String {
        return when (warningType.value) {
            ExceedType.KM -> {
                "${sliderIndex.value.toInt()} ${
                    if (milesState.value) getString(AppResourceIds.common_miles)
                    else getString(AppResourceIds.common_km)
                }"
            }
            ExceedType.PERCENT -> {
                "${sliderIndex.value.toInt()} ${getString(AppResourceIds.common_percentage)}"
            }
        }
    }



    /**
     * Sets the slider maximum for the current type and unit, then writes both end labels as the
     * whole-number bound, a space and the unit string.
     */
    private fun updateSeekbarLabels() {
        when (warningType.value) {
            ExceedType.KM -> {
                // For example, a non-metric locale gives a maximum of 20, so a stored value of 25
                // is pulled down to 20 on the next line.
                sliderMaxValue.value =
                    if (milesState.value) MAX_SLIDER_VALUE_IMPERIAL
                    else MAX_SLIDER_VALUE_METRIC
                // Keep the slider within the new maximum for the distance unit
                if (sliderIndex.value > sliderMaxValue.value)
                    // The clamp changes only the local state; presenter.selectedSliderValue is
                    // written only when a slider drag or tap finishes.
                    sliderIndex.value = sliderMaxValue.value
                // Both distance labels take the km or miles string from milesState, matching the
                // unit shown by getCurrentValueLabel.
                seekbarFirstLabel.value = "${sliderMinValue.value.toInt()} ${
                    if (milesState.value) getString(AppResourceIds.common_miles)
                    else getString(AppResourceIds.common_km)
                }"
                seekbarLastLabel.value = "${sliderMaxValue.value.toInt()} ${
                    if (milesState.value) getString(AppResourceIds.common_miles)
                    else getString(AppResourceIds.common_km)
                }"
            }
            ExceedType.PERCENT -> {
                // The percentage branch sets its maximum and labels without the clamp step, and
                // uses the percentage string for both labels.
                sliderMaxValue.value = MAX_SLIDER_VALUE_PERCENTAGE
                seekbarFirstLabel.value = "${sliderMinValue.value.toInt()} ${getString(AppResourceIds.common_percentage)}"
                seekbarLastLabel.value = "${sliderMaxValue.value.toInt()} ${getString(AppResourceIds.common_percentage)}"
            }
        }
    }

    /**
     * Slider bounds: every range starts at 0, and the maximum is 30 for percentage, 30 for metric
     * distance and 20 for imperial distance.
     */
    companion object {
        private const val MIN_SLIDER_VALUE = 0.0f

        private const val MAX_SLIDER_VALUE_PERCENTAGE = 30.0f

        private const val MAX_SLIDER_VALUE_METRIC = 30.0f

        /**
         * Used only when the type is KM and milesState is true.
         */
        private const val MAX_SLIDER_VALUE_IMPERIAL = 20.0f

        /**
         * Creates the fragment with no arguments; all values come from the injected presenter once
         * the view is created.
         */
        fun newInstance(): PreventiveWarningsFragment {
            return PreventiveWarningsFragment()
        }
    }
}
