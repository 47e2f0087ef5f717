/*
 * Runs the devices tab as the passive view of an MVP pair. The presenter pushes state through the
 * MyDevicesView overrides, which only write Compose-backed properties, and bottomSheetLayout and
 * the pager read those properties and recompose. The presenter is called in a fixed order through
 * the lifecycle. onViewCreated refreshes the location permission and then calls
 * presenter.onViewCreated. Every onResume refreshes it again and calls presenter.onResume and
 * requestBluetoothPermission, and onDestroy notifies the presenter before super. Several
 * properties and functions are public so that the separate action classes and
 * MyDevicesScreenContent can read and change this fragment's state.
 */
package com.cyrinia.app.utilityactivity.my_devices

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.device2.WhitelistedDevice
import app.preferences.PreferenceManager
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.R
import com.cyrinia.app.service.ServiceHelper
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.dynamic_header.DynamicHeader
import com.cyrinia.app.utils.fragment.BackHandlingFragment
import com.cyrinia.app.utils.permission.PermissionController
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.view.ViewUtils
import com.cyrinia.app.utils.view.compose.StandardDialog
import dialog.DialogFactory
import javax.inject.Inject

/**
 * The devices tab: a pager of the whitelisted devices with battery, firmware state and address, a
 * button that connects or disconnects, and a bottom sheet to select or forget the device tapped.
 */
@OptIn(ExperimentalMaterialApi::class)
class MyDevicesFragment : BackHandlingFragment<MyDevicesView>(), MyDevicesView {

    @Inject
    override lateinit var presenter: MyDevicesPresenterApi

    @Inject
    lateinit var warningTracker: WarningEventProvider

    @Inject
    lateinit var permissionController: PermissionController

    @Inject
    lateinit var tracker: PreferenceManager

    @Inject
    lateinit var serviceHelper: ServiceHelper

    /**
     * The property's generated setter would have the JVM name setDevices(List), which would clash
     * with the explicit setDevices function below. Renaming the setter to devicesState avoids that
     * platform declaration clash.
     */
    @set:JvmName("devicesState")
    var devices by mutableStateOf(listOf<WhitelistedDevice>())
        private set
    /**
     * Changed only through updateSelectedDevice. While it is non-null, BottomSheetEffect stays in
     * composition.
     */
    var selectedDevice by mutableStateOf<WhitelistedDevice?>(null)
        private set
    var firmwareDialogVisible by mutableStateOf(false)
    /**
     * Re-read from permissionController on view creation, on every resume and on
     * refreshLocationPermission.
     */
    var isLocationGranted by mutableStateOf(false)
        private set

    /** Address of the connected device, which the pager shows first. */
    var deviceAddress by mutableStateOf("")
        private set

    /**
     * Reassigned on each composition of bottomSheetLayout. Reading it before the first composition
     * throws UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetScaffoldStateValue: BottomSheetScaffoldState

    private var bluetoothDialogShown by mutableStateOf(false)
    private var bluetoothRationaleShown by mutableStateOf(false)
    /**
     * Only showConnectionState sets this to true; showRetry and showError set it back to false.
     */
    private var connected by mutableStateOf(false)
    private var firmwareUpToDate by mutableStateOf(false)
    /**
     * The value -1 means no reading yet, and the header card hides the percentage for any negative
     * value.
     */
    private var batteryLevel by mutableStateOf(-1)
    /**
     * While busy is true the connect/close button row is not composed at all.
     */
    private var busy by mutableStateOf(false)
    private var scanning by mutableStateOf(false)
    private var buttonsVisible by mutableStateOf(true)

    fun setDevices(devices: List<WhitelistedDevice>) {
        this.devices = devices
    }

    /**
     * Selects the device whose sheet opens. With mayChange false the selection is only cleared or
     * kept, and the sheet does not open.
     */
    fun updateSelectedDevice(mayChange: Boolean, device: WhitelistedDevice?) {
        // Tapping a card passes true, so the tapped device always becomes the selection.
        if (mayChange || device == null) {
            selectedDevice = device
        }
    }

    fun setBluetoothDialogVisible(visible: Boolean) {
        bluetoothDialogShown = visible
    }

    fun setBluetoothRationaleVisible(visible: Boolean) {
        bluetoothRationaleShown = visible
    }

    fun onConnectionChanged() {
        // A connection change is handled by running the presenter's resume path again, which
        // pushes fresh state back through the view methods.
        presenter.onResume()
    }

    fun refreshPermissionState() {
        isLocationGranted = permissionController.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /** Connected: disconnects. Otherwise starts the scan, asking for what it needs first. */
    fun handleButtonClick() {
        if (connected) presenter.disconnectDevice() else presenter.requestLocation()
    }

    @Composable
    fun DeviceHeaderCard(device: WhitelistedDevice, maxWidth: Dp) {
        // A card counts as connected only if a connection is active and its MAC equals
        // deviceAddress. With connected true and deviceAddress set to another device's MAC, this
        // card gets the disconnected image and shows no battery or firmware line.
        val isConnected = connected && device.macAddress == deviceAddress
        Column(
            modifier = Modifier
                .width(maxWidth)
                .clickable { updateSelectedDevice(true, device) }
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painter = painterResource(device.getDeviceImage(isConnected)), contentDescription = null)
            Text(
                text = device.name ?: device.getDefaultName(requireContext()),
                style = ViewUtils.textStyleDefault(19, FontWeight.Bold, AppTheme.colors.primaryText)
            )
            Text(text = device.macAddress, style = ViewUtils.defaultTextStyle())
            if (isConnected) {
                // Before updatePageIndicator has run, batteryLevel is still -1, so no percentage
                // is shown.
                if (batteryLevel >= 0) {
                    Text(text = "$batteryLevel%", style = ViewUtils.defaultTextStyle())
                }
                val firmware = if (firmwareUpToDate) AppResourceIds.deviceInformationTitle else R.string.firmware_update_available_title
                Text(text = getString(firmware), style = ViewUtils.defaultTextStyle())
            }
        }
    }

    @Composable
    fun bottomSheetLayout() {
        val coroutineScope = rememberCoroutineScope()
        val focusManager = LocalFocusManager.current
        val lazyListState = rememberLazyListState()
        // The remembered state survives recomposition. Storing it in the field lets code outside
        // this composable reach the same scaffold state.
        bottomSheetScaffoldStateValue = rememberBottomSheetScaffoldState()

        // A peek height of 0 hides the collapsed sheet completely until something expands it.
        BottomSheetScaffold(
            scaffoldState = bottomSheetScaffoldStateValue,
            sheetPeekHeight = 0.dp,
            sheetBackgroundColor = AppTheme.colors.background,
            sheetContent = {
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    // The connect and remove rows need a selected device. The close row is always
                    // present.
                    selectedDevice?.let { device ->
                        Text(
                            text = getString(R.string.common_connect),
                            modifier = Modifier.fillMaxWidth().clickable {
                                // A new SelectDeviceAction is built on every click and invoked at
                                // once with the device shown in the sheet.
                                SelectDeviceAction(focusManager, coroutineScope, this@MyDevicesFragment)(device)
                            }.padding(16.dp)
                        )
                        Text(
                            text = getString(AppResourceIds.removeDeviceConfirmation, device.name ?: device.macAddress),
                            modifier = Modifier.fillMaxWidth()
                                .clickable(onClick = HideSheetAction(focusManager, this@MyDevicesFragment, coroutineScope))
                                .padding(16.dp)
                        )
                    }
                    Text(
                        text = getString(R.string.common_close),
                        modifier = Modifier.fillMaxWidth()
                            .clickable(onClick = CloseSheetAction(focusManager, coroutineScope, this@MyDevicesFragment))
                            .padding(16.dp)
                    )
                }
            }
        ) {
            Column(modifier = Modifier.fillMaxSize().background(AppTheme.colors.background)) {
                DynamicHeader(title = getString(AppResourceIds.settingsListDeviceTitle))
                BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                    MyDevicesPagerContent(lazyListState, NestedScrollListener(this@MyDevicesFragment), this@MyDevicesFragment)
                }
                if (scanning) {
                    Text(text = getString(R.string.connection_dialog_searching), modifier = Modifier.padding(16.dp))
                }
                // The row disappears while a request is busy or after hideButtons, and returns
                // with any of the calls that set buttonsVisible.
                if (buttonsVisible && !busy) {
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .clickable(onClick = MyDeviceButtonClick(coroutineScope, this@MyDevicesFragment)),
                        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center
                    ) {
                        // A connected device gets the close label, otherwise the connect label.
                        // The click itself goes to MyDeviceButtonClick.
                        val label = if (connected) R.string.common_close else R.string.common_connect
                        MyDeviceButtonLabel(getString(label), AppTheme.colors.primaryText.toArgb().toLong())
                    }
                }
            }
        }
        // The list is put back in order, connected device first, whenever the address changes.
        LaunchedEffect(deviceAddress, devices.size) { setDevicesAndScroll(this@MyDevicesFragment, lazyListState) }
        // Keyed on selectedDevice, so the effect restarts for each new selection. When the
        // selection is cleared, the call leaves composition and the effect's onDispose runs.
        if (selectedDevice != null) {
            DisposableEffect(selectedDevice, effect = BottomSheetEffect(coroutineScope, this@MyDevicesFragment))
        }
        if (bluetoothDialogShown) {
            // The enable-Bluetooth request is started with startActivity, so no result is awaited
            // here. When the user comes back, onResume asks the presenter again.
            StandardDialog(
                content = DialogFactory.buildDialog(requireContext(), 1),
                onConfirm = {
                    HideBluetoothDialog(this)()
                    startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                },
                onDismiss = DismissBluetoothDialog(this)
            )
        }
        if (bluetoothRationaleShown) {
            // Shown by showConnecting as well as by showPermissionDenied.
            StandardDialog(
                content = DialogFactory.buildDialog(requireContext(), 7),
                onConfirm = OpenAppSettingsAction(this),
                onDismiss = ResetConnectionAction(this)
            )
        }
        if (firmwareDialogVisible) {
            StandardDialog(
                content = DialogFactory.buildDialog(requireContext(), 11),
                onConfirm = CloseFirmwareDialog(this),
                onDismiss = DismissFirmwareDialog(this)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    MyDevicesScreenContent(this@MyDevicesFragment)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Permission state is filled in before the presenter starts, so the first composition does
        // not rely on the false default.
        refreshPermissionState()
        presenter.onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        refreshPermissionState()
        presenter.onResume()
        // Runs on every resume, so returning from system settings or the enable-Bluetooth prompt
        // repeats the permission check.
        presenter.requestBluetoothPermission()
    }

    override fun onDestroy() {
        // The presenter is told before the fragment's own teardown in super.onDestroy.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun showDevices(devicesByAddress: List<WhitelistedDevice>) {
        // Only replaces the list. The reordering LaunchedEffect is keyed on devices.size and
        // deviceAddress, so a new list of the same size and with the same address does not restart
        // it.
        setDevices(devicesByAddress)
    }

    override fun showScanning() {
        scanning = true
    }

    override fun hideScanning() {
        scanning = false
    }

    // The presenter names the battery band through these four: high, medium, low and empty.
    override fun showConnected() {
        buttonsVisible = true
    }

    /**
     * Like showConnected, this only sets buttonsVisible to true. The row still stays hidden while
     * busy is set.
     */
    override fun showDisconnecting() {
        buttonsVisible = true
    }

    override fun showEmptyState() {
        buttonsVisible = true
    }

    override fun showSnackbar() {
        buttonsVisible = true
    }

    override fun hideButtons() {
        buttonsVisible = false
    }

    /** Called only while a device is connected: with its firmware state and its address. */
    override fun showConnectionState(connected: Boolean, errorStatus: String) {
        // connected becomes true whatever the arguments are. The Boolean goes into
        // firmwareUpToDate and the String into deviceAddress. For example, (false, a card's MAC)
        // marks that card connected and shows the firmware-update-available text on it.
        this.connected = true
        firmwareUpToDate = connected
        deviceAddress = errorStatus
    }

    override fun showRetry() {
        connected = false
    }

    /** Carries the battery level; the second value tells whether the device charges. */
    override fun updatePageIndicator(position: Int, isActive: Boolean) {
        // Only the first argument is kept, as batteryLevel; isActive is not stored.
        batteryLevel = position
    }

    override fun showLoading() {
        busy = true
    }

    override fun hideLoading() {
        busy = false
    }

    override fun setButtonStates() {
        buttonsVisible = true
    }

    override fun showConnecting() {
        // Opens the same rationale dialog as showPermissionDenied.
        setBluetoothRationaleVisible(true)
    }

    override fun showError() {
        connected = false
    }

    override fun navigateBack() {
        // Back navigation goes through the activity's onBackPressed rather than through this
        // fragment.
        requireActivity().onBackPressed()
    }

    override fun refreshLocationPermission() {
        refreshPermissionState()
    }

    override fun showPermissionDenied() {
        setBluetoothRationaleVisible(true)
    }

    override fun requestBluetooth() {
        setBluetoothDialogVisible(true)
    }

    companion object {
        fun newInstance() = MyDevicesFragment()
    }
}
