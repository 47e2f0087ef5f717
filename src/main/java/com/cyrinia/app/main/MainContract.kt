/*
 * Declares the main screen's MVP contract and the Dagger wiring behind it. The nested module gives
 * seven fragments their own injectors and binds five interfaces to concrete classes, two of them
 * to MainActivity. View lists the calls a presenter makes into the screen, from dialogs and
 * connection states to news and theme. Presenter lists the lifecycle hooks and user actions the
 * screen forwards back. A View is attached through takeView and released through dropView.
 */
package com.cyrinia.app.main

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import com.cyrinia.app.main.googlemaps.MapsFragment
import com.cyrinia.app.main.mapbox.maplibre.MapLibreFragment
import com.cyrinia.app.main.more.MoreFragment
import com.cyrinia.app.main.profilepage.ProfilePageFragment
import com.cyrinia.app.main.settings.SettingsFragment
import com.cyrinia.app.main.stories.story.StoryFragment
import com.cyrinia.app.utilityactivity.my_devices.MyDevicesFragment
import com.cyrinia.app.utils.location.LocationTag
import com.cyrinia.app.utils.permission.PermissionController
import com.cyrinia.app.utils.permission.PermissionControllerImpl
import com.cyrinia.app.utils.terms_and_conditions.TermsAndConditionsScreen
import com.cyrinia.app.utils.view.ContentPaddingProvider
import dagger.Binds
import dagger.android.ContributesAndroidInjector
import notifications.LowBatteryNotificationFactory
import notifications.LowBatteryProvider
import app.news.NewsResponse.News
import app.news.PostNewsData

interface MainContract {
    /**
     * Holds only abstract declarations, so Dagger never needs an instance, and the private
     * constructor keeps anyone else from creating one.
     */
    @dagger.Module
    abstract class Module private constructor() {

        @ContributesAndroidInjector
        abstract fun bindMapsFragment(): MapsFragment

        @ContributesAndroidInjector
        abstract fun bindMapBoxFragment(): MapLibreFragment

        @ContributesAndroidInjector
        abstract fun bindStoryFragment(): StoryFragment

        @ContributesAndroidInjector
        abstract fun bindMoreFragment(): MoreFragment

        @ContributesAndroidInjector
        abstract fun bindSettingsFragment(): SettingsFragment

        @ContributesAndroidInjector
        abstract fun bindProfilePageFragment(): ProfilePageFragment

        @ContributesAndroidInjector
        abstract fun bindMyDevicesFragment(): MyDevicesFragment

        @Binds
        abstract fun bindMainPresenter(presenter: MainPresenter): Presenter

        /**
         * This binding and the LocationTag binding below both resolve to MainActivity, so a
         * MainActivity must be available in whatever graph installs this module.
         */
        @Binds
        abstract fun bindContentPaddingProvider(activity: MainActivity): ContentPaddingProvider

        @Binds
        abstract fun bindLowBatteryFactory(
            provider: LowBatteryProvider
        ): LowBatteryNotificationFactory

        @Binds
        abstract fun bindLocationSettingsResultListener(
            activity: MainActivity
        ): LocationTag

        @Binds
        abstract fun bindPermissionController(
            controller: PermissionControllerImpl
        ): PermissionController
    }

    /**
     * Extending LifecycleOwner lets anything holding the View reference also reach its Lifecycle.
     */
    interface View : LifecycleOwner {
        fun showBatteryOptimizationsDialog()
        fun showAppSettingsScreen()
        fun sudoEnableMap()
        fun goToUserSettings()
        /**
         * Popups and dialogs come as show/hide pairs, which leaves the caller responsible for
         * closing each one it opens.
         */
        fun showBluetoothDisabledPopup()
        fun hideBluetoothDisabledPopup()
        fun requestBluetooth()
        fun onSignOut()
        fun onSignIn()
        /**
         * Connecting, connected and disconnected are separate callbacks rather than one state
         * parameter, so an implementer handles each transition on its own.
         */
        fun onConnecting()
        fun onConnected()
        fun onDisconnected()
        fun showOnboardingScreen()
        fun showSnackbar(info: String)
        fun showSmallNewsDialog(newsItem: News)
        fun showFullScreenNewsDialog(newsHtmlString: String)
        fun showReportPinNotification(info: String)
        fun showBluetoothConnectRationalDialog(isStart: Boolean)
        fun hideBluetoothConnectRationalDialog()
        fun applyTheme(theme: String?)
        fun toggleNotification(isChecked: Boolean)
        fun toggleDfuLoadingDialog(progress: Int, isCompleted: Boolean)
        fun showCheckConnectionDialog()
        fun hideCheckConnectionDialog()
        fun showFirmwareUpdateActivity()
        fun showLocationPermissionDialog()
        fun hideLocationPermissionDialog()
        fun showGlobalLocationPermissionDialog()
        fun hideGlobalLocationPermissionDialog()
        fun goToDeeplink()
        fun onError(msg: String?)
        // Told by MainPresenter; MainActivity has no reaction to these.
        fun onStartupFinished() {}
        fun onRefreshed(presenter: Presenter) {}
        fun onBeaconDetected() {}
        fun onOptionalUpdateReceived() {}
        fun onMandatoryUpdateReceived() {}
        fun onNewsReceived(news: News) {}
        fun showRationale() {}
        fun permissionGranted() {}
        fun bluetoothNotSupported() {}
    }

    /**
     * Extends the generic base presenter typed on this View, and adds the screen's lifecycle
     * hooks, permission requests, terms, news and device actions.
     */
    interface Presenter: com.cyrinia.app.utils.presenter.Presenter<View>{
        /**
         * Redeclared from the base Presenter, typed on this contract's View.
         */
        override fun takeView(view: View)
        override fun dropView()
        fun onViewCreated(activity: Application)
        fun onViewDestroyed()
        fun onPause()
        fun onViewResumed()
        fun batteryOptimizationNotWhitelisted()
        fun autorevokeNotWhitelisted()
        fun checkConnectedStatus()
        fun showTermsDialog(): Boolean
        fun patchTerms(version: Int, status: Boolean)
        fun getNewsItem(newsId: Int)
        fun onCyriniaV2Connected()
        fun getMacAddress()
        fun postNewsData(newsData: PostNewsData)
        fun requestBluetoothPermission()
        fun requestLocationPermission()
        fun requestGlobalLocation()
        fun isNotificationsEnabled(): Boolean
        fun goToDeeplink()
        fun isAddNewDeviceEnabled(): Boolean
        fun showFullScreenNewsFragment(newsItem: News)
        fun applyDeviceSettings()
        fun showTermsScreen()
        fun getTermsScreen(): TermsAndConditionsScreen
        fun disconnectDevice()
        fun shouldShowCoDriver2Image(): Boolean
    }
}
