/*
 * Shows two device-type cards and, when one is tapped, replaces itself with a StoryFragment opened
 * at that card's step index. A boolean argument picks between onboarding mode and add-device mode.
 * That mode decides the setup done in onCreate, whether back finishes the activity, and whether
 * the header gets a back action. The fragment tracks whether the user moved forward to a card, and
 * onDestroy uses that flag to decide whether the presenter strips null entries from the whitelist.
 * The back callback is only created in onCreate, so handleBack must not run before it.
 */
package com.cyrinia.app.onboarding.devicepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cyrinia.app.R
import com.cyrinia.app.main.stories.story.StoryFragment
import com.cyrinia.app.service.ServiceHelper
import com.cyrinia.app.utils.auto_size_text.AutoSizeText
import com.cyrinia.app.utils.dynamic_header.DynamicHeader
import com.cyrinia.app.utils.fragment.BackHandlingFragment
import com.cyrinia.app.utils.fragment.replaceFragment
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.view.ViewUtils
import javax.inject.Inject

/**
 * Fragment that lets the user choose a device type.
 */
class DevicePickerFragment :
    BackHandlingFragment<DevicePickerView>(),
    DevicePickerView {
    /**
     * Must be injected before onCreate, because onCreate immediately calls takeView and then
     * onCreate on it.
     */
    @Inject
    override lateinit var presenter: DevicePickerContract

    @Inject
    lateinit var serviceHelper: ServiceHelper

    /**
     * Stays false until onCreate reads the argument, so the back rules and header built from it
     * depend on onCreate having run first.
     */
    private var addDeviceMode = false

    /**
     * Assigned in onCreate; calling handleBack earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onBackCallback: OnBackPressedCallback

    /**
     * Only setStepVisible clears this, so any destruction that does not come from picking a card
     * runs the whitelist cleanup.
     */
    private var clearWhitelistOnDestroy = true

    companion object {
        /* This fragment is not always shown as part of the onboarding flow,
         * sometimes we want to use it for adding new devices. */
        private const val ADD_DEVICE_KEY = "add_device_key"

        /**
         * For example, newInstance() stores false (onboarding) and newInstance(true) stores true
         * (add device) under ADD_DEVICE_KEY.
         */
        fun newInstance(addDevice: Boolean = false): DevicePickerFragment =
            DevicePickerFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ADD_DEVICE_KEY, addDevice)
                }
            }
    }

    /**
     * Reports true only in add-device mode; in onboarding mode it is false even when the user has
     * already onboarded.
     */
    override val onBackActive: Boolean
        get() = addDeviceMode

    /**
     * Routes the header back action through the same dispatcher callback as the system back
     * button, so both follow one rule.
     */
    override fun handleBack() {
        onBackCallback.handleOnBackPressed()
    }

    /**
     * Ends the hosting activity outright instead of navigating inside it.
     */
    override fun navigateToStories() {
        requireActivity().finish()
    }

    /**
     * The cards call this with step 0 or 1, always with skipConnectWearable set to false.
     */
    override fun setStepVisible(step: Int, skipConnectWearable: Boolean) {
        /* We don't want to clear the whitelist if this fragment got destroyed
         * because the user went on to the next screen (StoryFragment). */
        clearWhitelistOnDestroy = false
        // Tagging the new fragment with StoryFragment's simple class name lets it be found by that
        // tag later.
        requireActivity().replaceFragment(
            R.id.fragment_container,
            StoryFragment.newInstance(step, skipConnectWearable),
            StoryFragment::class.java.simpleName
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.takeView(this)
        presenter.onCreate()

        // Both a missing arguments bundle and a missing key give false, so a plain constructor
        // call behaves as onboarding.
        addDeviceMode = arguments?.getBoolean(ADD_DEVICE_KEY) ?: false

        if (!addDeviceMode) {
            /* In the onboarding mode we want to ensure that all the services
             * that might be already running are stopped.
             */
            serviceHelper.restartService(
                requireContext(),
                "DevicePickerFragment_stopServices"
            )
        } else {
            // Add-device mode keeps running services and only refreshes the whitelist.
            presenter.refreshWhitelist()
        }

        /* Handling back press */
        onBackCallback = requireActivity().onBackPressedDispatcher.addCallback(
            this
        ) {
            /* If the user has been onboarded or if it's add new device mode,
             * we can finish the activity as the user is going back */
            if (addDeviceMode || presenter.hasOnboarded()) {
                // If neither condition holds, the enabled callback still consumes the press and
                // does nothing, so an onboarding user who has not finished cannot back out of this
                // screen.
                requireActivity().finish()
            }
        }

        // Runs on every onCreate, including when the fragment is recreated.
        presenter.patchOnboardingState(13)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                // The header and the fixed spacers take their own height first. The two cards,
                // each with weight 0.5, then split the remaining height equally.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppTheme.colors.background)
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 32.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    HeaderTitle()

                    Spacer(
                        modifier = Modifier
                            .height(16.dp)
                    )

                    // The first card leads to step 0 and the second card leads to step 1.
                    accountTypeBox(
                        modifier = Modifier
                            .weight(0.5f),
                        icon = R.drawable.device_type_0,
                        title = stringResource(id = R.string.device_type_0)
                    ) { setStepVisible(0, false) }

                    Spacer(
                        modifier = Modifier
                            .height(32.dp)
                    )

                    accountTypeBox(
                        modifier = Modifier
                            .weight(0.5f),
                        icon = R.drawable.device_type_1,
                        title = stringResource(id = R.string.device_type_1)
                    ) { setStepVisible(1, false) }
                }
            }
        }
    }

    override fun onDestroy() {
        // The presenter is notified first, then the conditional cleanup runs, and super.onDestroy
        // is called last.
        presenter.onDestroy()
        if (clearWhitelistOnDestroy) {
            presenter.clearNullValuesFromWhitelist()
        }
        super.onDestroy()
    }

    @Composable
    fun HeaderTitle() {
        DynamicHeader(
            title = getString(R.string.choose_device_type_navbar),
            onBackClick = if (addDeviceMode || presenter.hasOnboarded()) {
                ::handleBack
            } else {
                null
            }
        )
    }

    @Composable
    fun accountTypeBox(
        modifier: Modifier = Modifier,
        icon: Int,
        title: String,
        verticalPadding: Int = 32,
        spacerPadding: Int = 8,
        onClick: () -> Unit
    ) {
        // The caller's modifier comes first so its weight sizes the card. Placing clickable before
        // padding makes the padded area respond to taps too.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(AppTheme.colors.cardBackground, RoundedCornerShape(8.dp))
                .clickable { onClick() }
                .padding(horizontal = 15.dp, vertical = verticalPadding.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(
                modifier = Modifier
                    .height(spacerPadding.dp)
            )

            // Against the text's weight of 1, the image gets 9/10 of the height that is left after
            // the spacers. For example, 200dp left gives the image 180dp and the text 20dp.
            Image(
                painter = painterResource(id = icon),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(9f),
                contentScale = ContentScale.Fit
            )

            Spacer(
                modifier = Modifier
                    .height(spacerPadding.dp)
            )

            AutoSizeText(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .weight(1f),
                text = title,
                textAlign = TextAlign.Center,
                style = ViewUtils.textStyleDefault(
                    fontSize = 16,
                    fontWeight = FontWeight.Bold,
                    color = AppTheme.colors.textPrimary
                ),
                color = AppTheme.colors.textSecondary
            )

            // This fixed 14dp gap sits below the text, in addition to the vertical padding.
            Spacer(
                modifier = Modifier
                    .height(14.dp)
            )
        }
    }
}
