/*
 * Shows a Compose settings screen for map alerts and navigation voice, hosted in a Fragment and
 * driven by an injected presenter. onCreateView returns a ComposeView that draws MapSettingsScreen
 * inside ApplyAppTheme. Six mutableStateOf booleans back the switches. setButtonStates copies
 * presenter values into them in onViewCreated and again on every onResume. Each switch callback
 * writes the new value into its own state first and then reports it to the presenter. onResume
 * locks the orientation and calls presenter.onViewReady before re-reading the values, and
 * onDestroy calls presenter.onViewDestroyed before the superclass teardown.
 */
package com.cyrinia.app.main.settings.map_settings

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.ViewIds
import com.cyrinia.app.main.settings.utils.SeperatorLine
import com.cyrinia.app.utils.dynamic_header.DynamicHeader
import com.cyrinia.app.utils.fragment.BackHandlingFragment
import com.cyrinia.app.utils.switch_.CustomSwitch
import com.cyrinia.app.utils.theme.ApplyAppTheme
import com.cyrinia.app.utils.theme.AppTheme
import app.feature.SettingsStore
import app.preferences.PreferenceManager
import javax.inject.Inject
import timber.log.Timber

class MapSettingsFragment : BackHandlingFragment<MapSettingsContract.View>(),
    MapSettingsContract.View {

    companion object {
        fun newInstance(): MapSettingsFragment {
            return MapSettingsFragment()
        }
    }

    @Inject
    lateinit var handler: Handler

    /**
     * Read both during composition (navigationChecksPassed) and in setButtonStates, so it must be
     * set before onCreateView.
     */
    @Inject
    override lateinit var presenter: MapSettingsContract.Presenter

    @Inject
    lateinit var preferenceManager: PreferenceManager

    @Inject
    lateinit var featureManifestRepository: SettingsStore

    /**
     * The true defaults are placeholders only until setButtonStates overwrites them with presenter
     * values. Because these are snapshot states, each write recomposes the switches that read
     * .value.
     */
    private var speedControlMapState = mutableStateOf(true)

    private var roadHazardsMapState = mutableStateOf(true)

    private var avoidFreewaysMapState = mutableStateOf(true)

    private var avoidTollsMapState = mutableStateOf(true)

    private var avoidFerriesMapState = mutableStateOf(true)

    private var voiceAssistantMapState = mutableStateOf(true)

    @Composable
    fun MapSettingsScreen() {
        // rememberScrollState keeps the scroll offset across recompositions, so toggling a switch
        // does not jump the list back to the top.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .background(AppTheme.colors.background)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The back arrow goes through the activity's back dispatch instead of popping the
            // fragment directly, so it follows the same path as the system back button.
            DynamicHeader(
                getString(AppResourceIds.mapSettingsTitle),
                onBackClick = {
                    requireActivity().onBackPressed()
                }
            )
            MapSettingsSpeedControls()
            SeperatorLine()
            MapSettingsRoadHazards()
            // The navigation block needs both conditions. && short-circuits, so the presenter
            // check is only called when the store flag is true. For example, a flag of false hides
            // the block without asking the presenter.
            if (featureManifestRepository.isNavigationEnabled && presenter.navigationChecksPassed()) {
                NavigationSettings()
            }
        }
    }

    @Composable
    private fun MapSettingsSpeedControls() {
        // Runs on every recomposition of this row, so the log appears each time the state changes
        // as well as on first draw.
        Timber.d("qqq settings speedControlMap: $speedControlMapState")
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(id = DrawableIds.speedCameraIcon),
                contentDescription = null,
                modifier = Modifier.padding(top = 4.dp),
                alignment = Alignment.TopCenter
            )
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // fillMaxWidth(0.8f) caps the text at 80% of the width offered to it, leaving room
                // for the switch. For example, at 300dp offered the text gets 240dp.
                Text(
                    text = getString(AppResourceIds.speedCameraTitle),
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .padding(start = 8.dp, top = 5.dp),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = AppTheme.colors.primaryText,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(ViewIds.titleFont))
                    )
                )
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    text = getString(AppResourceIds.speedCameraDescription),
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .padding(start = 8.dp),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = AppTheme.colors.secondaryText,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(ViewIds.bodyFont))
                    )
                )
            }
            // The weighted spacer takes whatever width is left, pushing the switch against the
            // row's end.
            Spacer(modifier = Modifier.weight(1f))
            // The switch is controlled: checked comes only from the state. Without the write in
            // the callback the thumb would snap back after a tap. The state is updated before the
            // presenter is told, so the UI changes even if the presenter call does nothing
            // visible.
            CustomSwitch(
                modifier = Modifier
                    .padding(end = 4.dp)
                    .align(alignment = Alignment.CenterVertically),
                context = requireContext(),
                checked = speedControlMapState.value,
                onCheckedChange = { checked ->
                    Timber.d("qqq settings speedControlMapSwitchChecked: $checked")
                    speedControlMapState.value = checked
                    presenter.onSpeedControlMapAlertSwitchChecked(checked)
                }
            )
        }
    }

    @Composable
    private fun MapSettingsRoadHazards() {
        Timber.d("qqq settings roadHazardsMap: $roadHazardsMapState")
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Image(
                painter = painterResource(id = DrawableIds.roadHazardsIcon),
                contentDescription = null,
                modifier = Modifier.padding(top = 4.dp),
                alignment = Alignment.TopCenter
            )
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = getString(AppResourceIds.roadHazardsTitle),
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .padding(start = 8.dp, top = 5.dp),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = AppTheme.colors.primaryText,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(ViewIds.titleFont))
                    )
                )
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    text = getString(AppResourceIds.roadHazardsDescription),
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .padding(start = 8.dp),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = AppTheme.colors.secondaryText,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(ViewIds.bodyFont))
                    )
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            CustomSwitch(
                modifier = Modifier
                    .padding(end = 4.dp)
                    .align(alignment = Alignment.CenterVertically),
                context = requireContext(),
                checked = roadHazardsMapState.value,
                onCheckedChange = { checked ->
                    Timber.d("qqq settings roadHazardsMapSwitchChecked: $checked")
                    roadHazardsMapState.value = checked
                    presenter.onRoadHazardMapAlertSwitchChecked(checked)
                }
            )
        }
    }

    @Composable
    private fun NavigationSettings() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NavigationVoiceAssistant()
        }
    }

    @Composable
    private fun NavigationRouteOptions() {
        Text(
            text = getString(AppResourceIds.routeOptionsTitle),
            modifier = Modifier.padding(top = 27.dp, bottom = 21.dp),
            textAlign = TextAlign.Start,
            style = TextStyle(
                color = AppTheme.colors.primaryText,
                fontSize = 19.sp,
                fontFamily = FontFamily(Font(ViewIds.titleFont))
            )
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NavigationOptionItem(
                title = stringResource(id = AppResourceIds.avoidFreewaysLabel),
                isEnabled = avoidFreewaysMapState.value,
                onChangeValue = {
                    avoidFreewaysMapState.value = it
                    presenter.onAvoidFreewaysNavigationSwitchChecked(it)
                }
            )
            NavigationOptionItem(
                title = stringResource(id = AppResourceIds.avoidTollsLabel),
                isEnabled = avoidTollsMapState.value,
                onChangeValue = {
                    avoidTollsMapState.value = it
                    presenter.onAvoidTollsNavigationSwitchChecked(it)
                }
            )
            NavigationOptionItem(
                title = stringResource(id = AppResourceIds.avoidFerriesLabel),
                isEnabled = avoidFerriesMapState.value,
                onChangeValue = {
                    avoidFerriesMapState.value = it
                    presenter.onAvoidFerriesNavigationSwitchChecked(it)
                }
            )
        }
    }

    @Composable
    private fun NavigationVoiceAssistant() {
        Text(
            text = getString(AppResourceIds.navigationVoiceTitle),
            modifier = Modifier.padding(top = 27.dp, bottom = 21.dp),
            textAlign = TextAlign.Start,
            style = TextStyle(
                color = AppTheme.colors.primaryText,
                fontSize = 19.sp,
                fontFamily = FontFamily(Font(ViewIds.titleFont))
            )
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Follows the same order as the alert switches: log, set local state, then notify the
            // presenter.
            NavigationOptionItem(
                title = stringResource(id = AppResourceIds.voiceAssistantLabel),
                isEnabled = voiceAssistantMapState.value,
                onChangeValue = {
                    Timber.d("qqq settings voiceAssistantMapSwitchChecked: $it")
                    voiceAssistantMapState.value = it
                    presenter.onVoiceAssistantNavigationSwitchChecked(it)
                }
            )
        }
    }

    /**
     * Holds no state of its own. The caller owns the value and passes onChangeValue straight to
     * the switch, so a caller that does not update its state in the handler leaves the switch
     * stuck.
     */
    @Composable
    private fun NavigationOptionItem(
        title: String,
        isEnabled: Boolean,
        onChangeValue: (Boolean) -> Unit
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(0.8f),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    color = AppTheme.colors.primaryText,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(ViewIds.titleFont))
                )
            )
            // As in the alert rows, the weighted spacer pushes the switch to the end of the row
            // after the 80%-wide label.
            Spacer(modifier = Modifier.weight(1f))
            CustomSwitch(
                modifier = Modifier
                    .padding(end = 4.dp)
                    .align(alignment = Alignment.CenterVertically),
                context = requireContext(),
                checked = isEnabled,
                onCheckedChange = onChangeValue
            )
        }
    }

    /**
     * Replaces all six UI states with the presenter's current values, discarding any local value
     * the presenter did not keep. It runs after view creation and on each resume, so coming back
     * to the screen re-syncs the switches.
     */
    private fun setButtonStates() {
        speedControlMapState.value = presenter.speedControlMapEnabled
        roadHazardsMapState.value = presenter.roadHazardsMapEnabled
        avoidFreewaysMapState.value = presenter.avoidFreewaysEnabled
        avoidTollsMapState.value = presenter.avoidTollsEnabled
        avoidFerriesMapState.value = presenter.avoidFerriesEnabled
        voiceAssistantMapState.value = presenter.voiceAssistantEnabled
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView uses the fragment's context, and its content recomposes whenever one of
        // the state objects read inside changes.
        return ComposeView(requireContext()).apply {
            setContent {
                ApplyAppTheme {
                    MapSettingsScreen()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Seeds the switch states as soon as the view exists, instead of leaving the true defaults
        // in place until the first resume.
        setButtonStates()
    }

    override fun onDestroy() {
        // Tied to fragment destruction rather than view destruction, so the presenter is released
        // only when the fragment itself goes away.
        presenter.onViewDestroyed()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Requested on every resume. If the activity is in landscape, this can trigger a
        // configuration change that rebuilds the view.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        // The presenter is told the view is ready before the values are re-read, so
        // setButtonStates sees whatever the presenter sets up in onViewReady.
        presenter.onViewReady()

        setButtonStates()
    }
}
