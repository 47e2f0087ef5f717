/*
 * Shows the onboarding permissions screen as a Compose view inside a fragment, and serves as the
 * view side of a presenter pair. The presenter reads the Bluetooth, location and notification
 * statuses and sends them back through the PermissionsView overrides. Those overrides write into
 * Compose state fields, so each change redraws the permission list, the dimmed or active continue
 * button, and the Bluetooth rationale dialog. Taps on list items go through
 * dispatchPermissionRequest, which either asks the presenter or opens system settings; when the
 * user comes back, onResume calls updateStates to read every status again. onCreate must run
 * before composition because it builds the item list and the lateinit dialog content that the
 * layout reads.
 */
package com.cyrinia.app.onboarding.permissions

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import com.cyrinia.app.R
import com.cyrinia.app.app.initializers.GlobalLocationStateProvider
import com.cyrinia.app.onboarding.OnboardingNavigator
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.buttons.RoundWideButton
import com.cyrinia.app.utils.dialog.custom_alert_dialog.CustomAlertDialog
import com.cyrinia.app.utils.dynamic_header.DynamicHeader
import com.cyrinia.app.utils.fragment.BackHandlingFragment
import com.cyrinia.app.utils.permission.FragmentPermissionHandler
import com.cyrinia.app.utils.permission.PermissionController
import com.cyrinia.app.utils.view.ViewUtils
import com.cyrinia.app.utils.view.compose.PermissionListView
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.theme.AppColorTheme
import com.cyrinia.app.utils.view.ContentPaddingProvider
import com.cyrinia.app.utils.view.applyObservablePaddingFrom
import dialog2.DialogContent
import dialog.DialogFactory
import model.permission.PermissionData
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements PermissionsView so the presenter can drive this screen, and passes the same view type
 * to BackHandlingFragment.
 */
class PermissionsFragment : BackHandlingFragment<PermissionsView>(), PermissionsView {
    companion object {
        /**
         * Creates the fragment with no arguments bundle; all setup happens in onCreate.
         */
        fun newInstance(): PermissionsFragment {
            val fragment = PermissionsFragment()
            return fragment
        }
    }

    /**
     * Built in onCreate by createRationalDialogContent and read by the composable dialog; reading
     * it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var rationalBluetoothDialogContent: DialogContent

    /**
     * Injected fields are lateinit, so injection has to finish before onCreate runs, because
     * onCreate already uses presenter and permissionController.
     */
    @Inject
    override lateinit var presenter: PermissionsPresenterContract
    @Inject
    lateinit var onboardingListener: OnboardingNavigator
    @Inject
    lateinit var contentPaddingProvider: ContentPaddingProvider
    @Inject
    lateinit var warningsTracker: WarningEventProvider
    @Inject
    lateinit var permissionController: PermissionController


    /**
     * Fallback title and description for a permission item when the fragment has no context while
     * the items are built.
     */
    private val errorMessage = "text missing!"

    /**
     * Holds the three list items in display order; initPermissionItems clears it before adding, so
     * running it again does not duplicate entries.
     */
    private var permissionItems = arrayListOf<PermissionData>()

    /**
     * Compose state: writing any of these values redraws the parts of setScreenLayout that read it
     * through the getters below.
     */
    private val allPermissionsGranted = mutableStateOf(false)
    private val bluetoothEnabled = mutableStateOf(false)
    private val locationEnabled = mutableStateOf(false)
    private val notificationsEnabled = mutableStateOf(false)
    private val bluetoothRationalDialogVisible = mutableStateOf(false)

    /**
     * One launcher serves both the Bluetooth enable request and the location settings screen. Only
     * a RESULT_OK result reaches presenter.updateAllPermissionsGranted(); any other result code is ignored.
     */
    private val locationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            recheckAllPermissions()
        }
    }

    private lateinit var locationBroadcastReceiver: BroadcastReceiver

    /**
     * Stops showAppSettingsScreen from launching the settings screen twice; onResume clears it
     * once the user returns.
     */
    private var appSettingsOpened = false


    /**
     * Each getter reads the state's value, so reading it inside a composable registers that
     * composable for redraw when the value changes.
     */
    private val getAllPermissionsGranted: Boolean get() = allPermissionsGranted.value
    private val getBluetoothEnabled: Boolean get() = bluetoothEnabled.value
    private val getLocationEnabled: Boolean get() = locationEnabled.value
    private val getNotificationsEnabled: Boolean get() = notificationsEnabled.value
    private val getBluetoothRationalDialogVisible: Boolean get() = bluetoothRationalDialogVisible.value
    private val getRationalBluetoothDialogContent: DialogContent get() = rationalBluetoothDialogContent

    private fun setAllPermissionsGrantedState(value: Boolean) {
        allPermissionsGranted.value = value
    }

    private fun setBluetoothEnabledState(value: Boolean) {
        bluetoothEnabled.value = value
    }

    private fun setLocationEnabledState(value: Boolean) {
        locationEnabled.value = value
    }

    private fun setBluetoothRationalDialogVisible(value: Boolean) {
        bluetoothRationalDialogVisible.value = value
    }

    /**
     * Maps the Data Saver status to a yes/no answer: disabled or whitelisted allow background
     * data, while enabled or any other value does not.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun isBackgroundDataAllowed(cm: ConnectivityManager): Boolean {
        val status = cm.restrictBackgroundStatus

        val isAllowed = when (status) {
            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED -> {
                // No data Saver set up
                true
            }
            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED -> {
                // app is whitelisted
                true
            }
            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED -> {
                // background is restricted
                false
            }
            else -> {
                // Unknown status
                false
            }
        }

        return isAllowed
    }

    /**
     * Fetches ConnectivityManager from requireContext, so the fragment must be attached; it logs
     * the mapped status and returns it.
     */
    override fun isBackgroundDataAllowed(): Boolean {
        val connMG = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        Timber.d("qqqdc checking restric bg data status")

        val isAllowed = isBackgroundDataAllowed(connMG)

        Timber.d("qqqdc network background update allowed = " + isAllowed)

        return isAllowed
    }

    /**
     * Opens this package's notification settings without the shared launcher, so nothing reacts to
     * the return except onResume's updateStates; list item 2 triggers it.
     */
    private fun openNotificationSettings() {
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        startActivity(intent)
    }

    /**
     * Sends the same intent as openNotificationSettings but takes the package name from the
     * hosting activity; this version is exposed to the presenter.
     */
    override fun openAppNotificationSettings() {
        val context: Context = requireActivity()
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        startActivity(intent)
    }

    override fun showBluetoothPermissionDialog() {
        // If the user turns Bluetooth on, the result is RESULT_OK and it goes through the shared
        // launcher to presenter.updateAllPermissionsGranted().
        Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            .let { intent -> locationSettingsLauncher.launch(intent) }
    }

    override fun setBluetoothEnabled(isGranted: Boolean) {
        setBluetoothEnabledState(isGranted)
    }

    /**
     * Location settings go through the shared launcher, so a RESULT_OK return triggers an
     * immediate recheck, and onResume refreshes the states on any return.
     */
    override fun openLocationSettings() {
       Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
           .let { intent -> locationSettingsLauncher.launch(intent) }
    }

    /**
     * Only delegates to the presenter; the launcher callback reaches the presenter through this
     * method.
     */
    override fun recheckAllPermissions() {
        presenter.updateAllPermissionsGranted()
    }

    override fun hideBluetoothConnectRationalDialog() {
        setBluetoothRationalDialogVisible(false)
    }

    override fun showBluetoothConnectRationaleDialog() {
        setBluetoothRationalDialogVisible(true)
    }

    override fun setLocationEnabled(isGranted: Boolean) {
        setLocationEnabledState(isGranted)
    }

    override fun setAllPermissionsGranted(isGranted: Boolean) {
        setAllPermissionsGrantedState(isGranted)
    }

    override fun continueOnboarding() {
        onboardingListener.navigateToPreviousScreen()
    }

    /**
     * Order matters: the item list and the rationale dialog content are built here, before
     * onCreateView composes the layout that reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.onCreated()
        // Gives the controller a handler bound to this fragment so that requests it makes can be
        // answered in onRequestPermissionsResult.
        permissionController.attach(FragmentPermissionHandler(this))

        isBackgroundDataAllowed()

        initPermissionItems()
        createRationalDialogContent()
        presenter.patchOnboardingState(1)
        // Receives location provider on/off broadcasts for as long as the fragment exists;
        // onDestroy unregisters it.
        locationBroadcastReceiver = GlobalLocationStateProvider()
        requireContext().registerReceiver(locationBroadcastReceiver,
            IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        )
    }

    /**
     * Returns a ComposeView, so setScreenLayout draws the whole screen and no XML layout is
     * inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =  ComposeView(requireContext()).apply {
        setContent {
            setScreenLayout()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.stop()
        try {
            // Unregisters only if onCreate got far enough to create the receiver; any exception
            // from unregistering is caught so destruction carries on.
            if (::locationBroadcastReceiver.isInitialized)
            requireContext().unregisterReceiver( locationBroadcastReceiver)
        } catch (e: Exception) {

        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The permission controller sees the result first, then the base class gets the same
        // arguments.
        permissionController.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // Reads every status again each time the screen comes back, which picks up changes made in
        // any settings screen, including ones launched without the result launcher.
        updateStates()
        // Clearing the flag here lets showAppSettingsScreen open settings again after the user has
        // returned.
        appSettingsOpened = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.applyObservablePaddingFrom(contentPaddingProvider)
    }

    @Composable
    fun setScreenLayout() {
        AppTheme {

           Column(
               modifier = Modifier
                   .fillMaxSize()
                   .background(
                       AppColorTheme
                           .colors
                           .background
                   )
                   .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
               verticalArrangement = Arrangement.Top,
               horizontalAlignment = Alignment.Start
           ) {
               DynamicHeader(
                   title = getString(R.string.permissions_navigation_title),
               )
               SubTitle()
               Description()
               PermissionList()
               // Weights 1 and 3 split the leftover height around the button 1:3; with 400dp to
               // spare, 100dp goes above the button and 300dp below.
               Spacer(modifier = Modifier.weight(1F))
               ConfirmButton()
               Spacer(modifier = Modifier.weight(3F))
           }

            // Draws the dialog only while its state flag is set and the activity is not finishing;
            // the dismiss action and both buttons clear the flag, and the confirm button first
            // opens the app settings through DialogFactory.
            if (getBluetoothRationalDialogVisible && !requireActivity().isFinishing) {
                        CustomAlertDialog(
                            title = getRationalBluetoothDialogContent.textContent.title,
                            text = getRationalBluetoothDialogContent.textContent.description,
                            icon = getRationalBluetoothDialogContent.imageRes,
                            onDismiss = {
                                hideBluetoothConnectRationalDialog()
                            },
                            confirmButton = {
                                TextButton(
                                    onClick = {
                                        DialogFactory.openAppSettings(requireActivity())
                                        hideBluetoothConnectRationalDialog()
                                    }
                                ) {
                                    Text(
                                        text = getRationalBluetoothDialogContent.textContent.confirmButtonText,
                                        color = Color(
                                            ContextCompat.getColor(
                                                requireContext(),
                                                R.color.dialog_confirm_text
                                            )
                                        )
                                    )
                                }
                            },
                            dismissButton = {
                                TextButton(
                                    onClick = { hideBluetoothConnectRationalDialog() }
                                ) {
                                    Text(
                                        text = getRationalBluetoothDialogContent.textContent.cancelButtonText,
                                        color = Color.Gray
                                    )
                                }
                            },
                        )
                    }
        }
    }

    @Composable
    fun Description() {
        val scrollState = rememberScrollState()
        // fillMaxHeight(0.15f) sizes the text to 15% of the height it is offered, and
        // verticalScroll lets longer text scroll within that box.
        Text(
            text = getString(R.string.permissions_description),
            modifier = Modifier
                .padding(
                    top = 14.dp,
                    end = 20.dp
                )
                .fillMaxHeight(0.15f)
                .verticalScroll(
                    state = scrollState,
                ),
            style = ViewUtils.textStyle(16, FontWeight.Medium, AppColorTheme.colors.textPrimary)
        )
    }

    @Composable
    fun SubTitle() {
        Text(
            text = getString(R.string.permissions_title),
            modifier = Modifier.padding(
                top = 42.dp
            ),
            style = ViewUtils.textStyle(
                21,
                FontWeight.Bold,
                AppColorTheme
                    .colors
                    .textPrimary
            )
        )
    }

    @Composable
    fun ConfirmButton() {
        // The button stays clickable in every state; alpha 0.1 only dims it, and handleButtonClick
        // ignores taps until all three statuses are true.
        RoundWideButton(
            onClick = {
                handleButtonClick()
            },
            backgroundColor = AppColorTheme
                .colors
                .accent,
            contentColor = AppColorTheme
                .colors
                .accent,
            border = BorderStroke(1.dp, AppColorTheme
                .colors
                .border),
            text = getString(R.string.common_alert_action_continue).uppercase(Locale.ROOT),
            alpha = if(getAllPermissionsGranted) 1.0f else 0.1f,
            textColor = AppColorTheme.colors.buttonText
        )
    }

    private fun handleButtonClick() {
        if(getAllPermissionsGranted) {
            presenter.onContinueClicked()
        }
    }

    // Item types: 1 = Bluetooth, 2 = notifications, 3 = location
    private fun dispatchPermissionRequest(itemType: Int) {
        // These ids match the PermissionData ids set in initPermissionItems; an id outside 1 to 3
        // matches no branch and does nothing.
        when (itemType) {
            1 -> {
                presenter.requestBluetoothPermission()
            }
            2 -> {
                openNotificationSettings()

            }
            3 -> {
                presenter.requestLocationAccess()

            }
        }
    }

    @Composable
    fun PermissionList() {
        // Passes the three booleans as state reads, so a change in any of them redraws the list; a
        // click hands back the tapped item's id.
        PermissionListView(
            context = requireContext(),
            listData = permissionItems,
            isLocationEnabled = getLocationEnabled,
            isBluetoothEnabled = getBluetoothEnabled,
            isNotificationEnabled = getNotificationsEnabled,
            onClick = { item -> dispatchPermissionRequest(item)  }
        )
    }


    /**
     * The combined flag is computed after the three fields are written, so it uses the fresh
     * values; for example, notifications true, location true and Bluetooth false give false, which
     * keeps the button dimmed.
     */
    override fun updateStates() {
        notificationsEnabled.value = presenter.isNotificationsEnabled()
        locationEnabled.value = presenter.isLocationPermissionGranted()
        bluetoothEnabled.value = presenter.isBluetoothEnabled()
        allPermissionsGranted.value = getNotificationsEnabled && getLocationEnabled && getBluetoothEnabled
    }

    /**
     * Items are added in the order Bluetooth, location, notifications while their ids are 1, 3, 2,
     * so clicks are routed by id and not by position.
     */
    private fun initPermissionItems() {
        val bluetoothItem = PermissionData(
            title = context?.getString(R.string.permission_bluetooth_title) ?: errorMessage,
            description = context?.getString(R.string.permission_bluetooth_description) ?: errorMessage,
            image = R.drawable.ic_permission_bluetooth,
            id = 1
        )

        val notificationItem = PermissionData(
            title = context?.getString(R.string.permission_notifications_title) ?: errorMessage,
            description = context?.getString(R.string.permission_notifications_description) ?: errorMessage,
            image = R.drawable.ic_permission_notifications,
            id = 2
        )

        val locationItem = PermissionData(
            title = context?.getString(R.string.permission_location_title) ?: errorMessage,
            description = context?.getString(R.string.permission_location_description) ?: errorMessage,
            image = R.drawable.ic_permission_location,
            id = 3
        )
        permissionItems.clear()
        permissionItems.add(bluetoothItem)
        permissionItems.add(locationItem)
        permissionItems.add(notificationItem)
    }

    private fun createRationalDialogContent() {
        // Builds the rationale title, text, icon and button labels once; the composable dialog
        // reads this same object every time it redraws.
        rationalBluetoothDialogContent = DialogFactory.buildDialog(requireContext(), 1)
    }

    /**
     * Opens this app's details page in system settings at most once between two resumes, however
     * often the presenter asks.
     */
    override fun showAppSettingsScreen() {
        if(!appSettingsOpened) {
            activity?.let { activity ->
                Uri.fromParts("package", activity.packageName, null)
                    .let {
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        ).setData(it)
                    }
                    .also { startActivity(it) }
            }
            // The flag is set even when no activity is attached and nothing was opened, so later
            // calls stay blocked until onResume clears it.
            appSettingsOpened = true
        }
    }
}
