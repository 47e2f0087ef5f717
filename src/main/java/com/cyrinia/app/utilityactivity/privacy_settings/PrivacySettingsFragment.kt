/*
 * Renders the privacy screen in Compose with two switches, one for push notifications and one
 * combined marketing/product-news item, and passes each user change to the injected presenter. The
 * three flags live in Compose state fields; the presenter fills them through the view setters, and
 * any write recomposes the screen. onCreate asks the presenter to load values and builds the two
 * lateinit option descriptors before onCreateView composes, because the layout reads both. The
 * presenter is attached as view in onViewCreated and told to finish in onDestroy.
 */
package com.cyrinia.app.utilityactivity.privacy_settings

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.R
import com.cyrinia.app.utils.dynamic_header.DynamicHeader
import com.cyrinia.app.utils.fragment.BackHandlingFragment
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.theme.ThemedContent
import com.cyrinia.app.utils.view.compose.PrivacyListItem
import privacy.PrivacyOptionData
import javax.inject.Inject

class PrivacySettingsFragment : BackHandlingFragment<PrivacySettingsView>(), PrivacySettingsView {

    @Inject
    override lateinit var presenter: PrivacySettingsPresenterContract

    /**
     * Compose-backed flag; writing it recomposes setScreenLayout. JvmName renames the generated
     * setter, which would otherwise have the same JVM signature as the view method
     * setProductNewsEnabled(Boolean).
     */
    @set:JvmName("productNewsEnabledState") private var productNewsEnabled by mutableStateOf(false)
    /**
     * Same renaming, here against setMarketingEnabled(Boolean).
     */
    @set:JvmName("marketingEnabledState") private var marketingEnabled by mutableStateOf(false)
    @set:JvmName("notificationsEnabledState") private var notificationsEnabled by mutableStateOf(false)

    /**
     * Item descriptors set by setupNotificationData and read during composition, which throws if
     * they are still unset.
     */
    private lateinit var letsBeFriendsData: PrivacyOptionData
    private lateinit var notificationData: PrivacyOptionData


    override fun setNotificationsEnabled(enabled: Boolean) {
        notificationsEnabled = enabled
    }

    override fun setProductNewsEnabled(enabled: Boolean) {
        productNewsEnabled = enabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter.onCreate()

        // Called directly so both descriptors exist before onCreateView's composition reads them,
        // whatever the presenter's onCreate did.
        setupNotificationData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setContent{
                setScreenLayout()
            }
        }

    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Reapplied on every resume: portrait, either way up, chosen by sensor.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Attaches this fragment to the presenter; presenter.onCreate has already run by this
        // point.
        presenter.takeView(this)
    }

    override fun setMarketingEnabled(enabled: Boolean) {
        marketingEnabled = enabled
    }

    companion object {
        fun newInstance(): PrivacySettingsFragment = PrivacySettingsFragment()
    }


    @Composable
    fun setScreenLayout(){
        ThemedContent {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                // The back arrow uses the activity's normal back handling.
                DynamicHeader(title = getString(R.string.user_privacy_title),
                    onBackClick = { requireActivity().onBackPressed() })
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 18.dp, end = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){
                    // Local state flips first so the switch reacts at once; the presenter then
                    // stores the value and patches settings.
                    PrivacyListItem(requireContext(), notificationData, notificationsEnabled) {
                        notificationsEnabled = it
                        presenter.updateNotificationPreference(it)
                    }

                    // Shown as enabled only when both product news and marketing are enabled
                    PrivacyListItem(requireContext(), letsBeFriendsData, productNewsEnabled &&
                            marketingEnabled) {
                        // One switch drives both flags. With product news on and marketing off,
                        // the item shows off; switching it on sets both to true here and in
                        // storage.
                        productNewsEnabled = it
                        marketingEnabled = it
                        presenter.updateMarketingPreferences(it)
                    }

                }

            }
        }

    }

    /**
     * Overrides the view method so the presenter can also trigger it. getString needs the fragment
     * attached to a context.
     */
    override fun setupNotificationData(){

        // Each item gets its own id: this one 1, notifications 0.
        letsBeFriendsData = PrivacyOptionData(
            getString(R.string.user_privacy_lets_be_friends_title),
            getString(R.string.user_privacy_lets_be_friends_description),
            DrawableIds.letsBeFriendsIcon,
            id = 1
        )
        notificationData = PrivacyOptionData(
            getString(R.string.user_privacy_push_title),
            getString(R.string.user_privacy_push_description),
            DrawableIds.pushNotificationIcon,
            id = 0
        )


    }

}
