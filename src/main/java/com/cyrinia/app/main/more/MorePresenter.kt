/*
 * Presenter for the More screen: it builds the list of card ids, picks the image for the last
 * connected device and assembles the support link with user and device details as query
 * parameters. The card list is rebuilt on every onResume and whenever the warning event provider
 * emits Reset or CyriniaDeviceConnected. Those subscriptions are made once, in init, and disposed
 * in onDestroy. Results reach the screen only through onView blocks.
 */
package com.cyrinia.app.main.more

import app.analytics.AnalyticsListener
import app.feature.SettingsStore
import app.utils.appendQueryParam
import app.utils.hardwareVersion
import app.zendesk.SupportLinkProvider
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import com.cyrinia.app.service.warnings.VersionStore
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.device.WhitelistRepository
import com.cyrinia.app.utils.network.auth.AuthSessionStore
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import android.os.Build
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject
import userinfo.UserInfoRepository

/**
 * Presenter for the more page.
 *
 * @param analytics - Listener for analytics events
 * @param authenticationRepository - [AuthSessionStore] for retrieving information about user credentials
 * @param supportLinkProvider - [SupportLinkProvider] for retrieving the support link
 * @param userInfoRepository - [UserInfoRepository] for retrieving information about the authenticated user
 */
class MorePresenter @Inject constructor(
    private val analytics: AnalyticsListener,
    private val authenticationRepository: AuthSessionStore,
    private val featureManifestRepository: SettingsStore,
    private val supportLinkProvider: SupportLinkProvider,
    private val userInfoRepository: UserInfoRepository,
    private val deviceWhitelistRepository: WhitelistRepository,
    private val cyriniaDeviceStateProvider: CyriniaDeviceStateProvider,
    private val eventProvider: WarningEventProvider,
    private val deviceVersionRepository: VersionStore
) : BasePresenterImpl<MoreContract.View>(), MoreContract.Presenter {

    /**
     * Card ids: 0 is always first, and 1 follows only when shouldShowCoDriver2Advertisement holds.
     * For example, with navigation on, the advertisement on and navigation checks not yet passed,
     * the list is [0, 1].
     */
    private var cardList = arrayListOf<Int>()
    private val disposables = CompositeDisposable()

    init {
        setupEventListeners()
    }

    private fun createCardList() {
        // Clearing first keeps repeated rebuilds from piling up duplicate ids.
        cardList.clear()

        cardList.add(0)

        if (shouldShowCoDriver2Advertisement()) {
            cardList.add(1)
        }

        onView {
            view.createCardList(cardList)
        }
    }

    private fun setupEventListeners() {
        // Clears any earlier subscriptions before adding the two event streams.
        disposables.clear()

        disposables.addAll(
            eventProvider.observeEvents(WarningEvent.Reset::class, BackpressureStrategy.LATEST).subscribe {
                createCardList()
            },
            eventProvider.observeEvents(WarningEvent.CyriniaDeviceConnected::class, BackpressureStrategy.LATEST)
                .subscribe {
                    createCardList()
                }
        )
    }

    /**
     * Picks the image in this order: the whitelisted device's own image when it is connected, then
     * the CYRINIA2 image if that was the last connected name, then the default image.
     */
    override fun getLastConnectedDeviceImage(lowRes: Boolean): Int {
        val whitelistedDevice = deviceWhitelistRepository.findWhitelistedDevice(
            cyriniaDeviceStateProvider.connection.macAddress
        )
        val assignedDeviceImage = whitelistedDevice?.getDeviceImage(true, lowRes)

        // Example: disconnected with last name CYRINIA2 and lowRes true gives
        // coDriver2DeviceSmall.
        return when {
            // If we are connected and we have the assigned device, use it.
            cyriniaDeviceStateProvider.connection.isConnected && assignedDeviceImage != null -> assignedDeviceImage
            // Otherwise use the last known name to show some kind of image.
            deviceWhitelistRepository.getLastConnectedName() == "CYRINIA2"
            -> if (lowRes) DrawableIds.coDriver2DeviceSmall else DrawableIds.coDriver2Device
            else -> DrawableIds.defaultDevice
        }
    }

    override fun onResume() {
        createCardList()
    }

    /**
     * After this call, events no longer rebuild the cards, because init is the only place that
     * subscribes.
     */
    override fun onDestroy() = disposables.clear()

    override fun onSupportHelpPressed() {
        analytics.setScreen("liveSupport")
        // If the joined name is blank, for example a single space from two empty names, it is
        // replaced with "No name".
        var userName = userInfoRepository.firstName + " " +
            userInfoRepository.lastName

        if (userName.isBlank()) {
            userName = "No name"
        }

        val codriverName = if (
            deviceWhitelistRepository.getLastConnectedName() == "CYRINIA2"
        ) {
            "codriver2"
        } else {
            "codriver1"
        }

        // Example: device types named A, A and one without a type give "A,codriver1". Untyped
        // devices count as codriver1, and duplicates are dropped.
        val productList = deviceWhitelistRepository
            .getWhitelistedDevices()
            .map { it.type?.getName() ?: "codriver1" }
            .distinct()
            .joinToString(",")

        // The fold starts from the support URL with the user id already appended, using an empty
        // string when there is no id. It then appends each key-value pair in array order.
        val linkExtras = arrayOf(
            SUPPORT_USER_APP_VERSION to "4.1.3",
            SUPPORT_USER_OS_VERSION to Build.VERSION.RELEASE,
            SUPPORT_USER_PLATFORM to "android",
            SUPPORT_USER_PHONE_MODEL to Build.MANUFACTURER + " " + Build.MODEL,
            SUPPORT_USER_NAME to userName,
            SUPPORT_USER_EMAIL to userInfoRepository.email,
            SUPPORT_USER_LANGUAGE to Locale.getDefault().language,
            SUPPORT_USER_LAST_CONNECT to codriverName,
            SUPPORT_USER_LAST_CONNECT_REVISION to deviceWhitelistRepository.getLastConnectedName().hardwareVersion(
                deviceVersionRepository.getLastHardwareVersion() ?: ""
            ).toString(),
            SUPPORT_USER_PRODUCTS to productList
        ).fold(
            supportLinkProvider.getSupportUrl().appendQueryParam(
                SUPPORT_USER_ID,
                authenticationRepository.userId ?: "",
                true
            )
        ) { link, (key, value) ->
            link.appendQueryParam(key, value)
        }
        onView {
            view.showSupportLink(linkExtras)
        }
    }

    override fun shouldShowCoDriver2Advertisement(): Boolean {
        return featureManifestRepository.isNavigationEnabled &&
            featureManifestRepository.isCoDriver2AdvertisementEnabled &&
            !deviceWhitelistRepository.navigationChecksPassed()
    }

    /**
     * Query parameter keys that the support link uses for the user and device details.
     */
    companion object {
        const val SUPPORT_USER_ID = "hdn_user_id"
        const val SUPPORT_USER_APP_VERSION = "hdn_app_version"
        const val SUPPORT_USER_OS_VERSION = "hdn_os_version"
        const val SUPPORT_USER_PLATFORM = "hdn_platform"
        const val SUPPORT_USER_PHONE_MODEL = "hdn_phone_model"
        const val SUPPORT_USER_NAME = "hdn_name"
        const val SUPPORT_USER_EMAIL = "hdn_email"
        const val SUPPORT_USER_LANGUAGE = "hdn_language"
        const val SUPPORT_USER_LAST_CONNECT = "hdn_last_connect"
        const val SUPPORT_USER_LAST_CONNECT_REVISION = "hdn_last_connect_revision"
        const val SUPPORT_USER_PRODUCTS = "hdn_products"
    }
}
