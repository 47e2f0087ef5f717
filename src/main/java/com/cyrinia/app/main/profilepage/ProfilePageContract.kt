/*
 * Defines the profile page's presenter and view contract: the presenter receives user presses and
 * lifecycle calls, and the view exposes methods to show news, settings screens, battery levels and
 * user statistics. A nested Dagger module binds ProfilePagePresenter as the Presenter.
 */
package com.cyrinia.app.main.profilepage

import androidx.lifecycle.LifecycleOwner
import app.news.NewsResponse
import com.cyrinia.app.utils.presenter.Presenter as BasePresenter
import dagger.Binds

interface ProfilePageContract {

    interface Presenter : BasePresenter<View> {
        fun getNewsData()
        fun setGlobalSettingsScreen()
        fun setMyDevicesScreen()
        fun publishShowNews(newsItem: NewsResponse.News)
        fun onUserSettingsPressed()
        fun onAppSettingsPressed()
        fun onFAQpressed()
        fun onPrivacyPolicyPressed()
        fun onPrivacySettingsPressed()
        fun onFirmwareUpdatePressed()
        fun onLivechatPressed()
        fun onValidateEmailPressed()
        fun debugRandomBatteryLevel()
        fun onResume()
        fun onCreate()
        fun trackScreen()
        fun onClose()

        /**
         * Redeclared from BasePresenter.
         */
        override fun takeView(owner: View)

        override fun dropView()
    }

    /**
     * Any view must also be a LifecycleOwner, so it always supplies a Lifecycle.
     */
    interface View : LifecycleOwner {
        fun setNewsUIVisibility(isVisible: Boolean)
        fun populateNewsSlider(newsItems: List<NewsResponse.News>)
        fun showUserSettings()
        fun showAppSettings()
        fun showFAQ()
        fun showPrivacyPolicy()
        fun showFirmwareUpdate()

        fun showPrivacySettings()

        fun showLiveChat()
        fun showValidateEmailPressed()

        /**
         * Update battery level indicators of the paired devices
         */
        fun setBatteryLevels(firstDeviceLevel: String, secondDeviceLevel: String)

        /**
         * Show low battery message
         */
        fun showLowBatteryMessage()
        /**
         * Counts arrive as preformatted strings rather than numbers.
         */
        fun applyUserStatistics(alertsCount: String, reportsCount: String)
    }

    /**
     * The private constructor means this class is never instantiated; Dagger only reads its
     * binding.
     */
    @dagger.Module
    abstract class Module private constructor() {

        /**
         * Dagger supplies ProfilePagePresenter wherever Presenter is requested, so
         * ProfilePagePresenter must itself be injectable.
         */
        @Binds
        abstract fun bindProfilePagePresenter(presenter: ProfilePagePresenter): Presenter
    }
}
