package com.cyrinia.app.main.mapbox.maplibre

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.utils.auto_size_text.AutoSizeText
import com.cyrinia.app.utils.fragment.BaseViewFragment
import com.cyrinia.app.utils.fragment.FragmentVisibilityChecker
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.view.ViewUtils
import com.cyrinia.app.utils.view.compose.warning_categorization.confirmDismissPinSheet
import app.models.search.SearchResult

class MapLibreFragment :
    BaseViewFragment<MapLibreContract.View>(),
    MapLibreContract.View,
    MapboxMap.OnMapClickListener {

    companion object {
        /**
         * Factory method to create the Fragment.
         */
        fun newInstance(): MapLibreFragment {
            return MapLibreFragment()
        }
    }

    // Undoes ignoring a pin
    private fun unignorePin(pinId: String) {
        // Calls made while the fragment is not ready are dropped, not queued.
        if (FragmentVisibilityChecker.isFragmentReady(this)) {
            presenter.unignorePin(pinId)
        }
    }

    // Shows the popup asking whether a pin should be ignored
    private fun showSoftIgnorePopup(pin: String) {
        // positiveFinishes is false, so the positive action closes the ignore popups itself before
        // ignoring the pin. canBeCanceled is false, so the user must pick one of the two buttons.
        instance?.showConfirmMessage(
            AppResourceIds.ignorePinTitle,
            getString(AppResourceIds.ignorePinMessage),
            positiveTextResId = AppResourceIds.ignorePinConfirm,
            onPositive = { _, _ ->
                this.dismissIgnorePinPopups()
                this.ignorePin(pin)
            },
            positiveFinishes = false,
            negativeTextResId = AppResourceIds.ignorePinCancel,
            onNegative = { dialog, _ ->
                this.dismissIgnorePinPopups()
                dialog.dismiss()
            },
            canBeCanceled = false
        )
    }

    // Destination shown in the destination reached message
    private var endDestination: SearchResult? = null

    // Set to true if we are in preview mode
    private var inPreview = false

    @Suppress("CyclomaticComplexMethod")
    @Composable
    fun BackHandler() {
        // Back is intercepted only while one of these three states is active; otherwise the press
        // falls through to the default handling. The branches are checked in order, so the search
        // screen wins over preview, and preview wins over the maneuver list.
        BackHandler(
            enabled = showNavigationSearchScreen || inPreview || isManeuverListExpanded()
        ) {
            if (showNavigationSearchScreen) {
                toggleSearchDestination()
            } else if (inPreview) {
                // Leaving preview clears the suggestion search, stops the preview in the presenter
                // and restores all markers before the search screen is reopened.
                setSearchingForSuggestions(false)
                setPreviewState(false)
                presenter.stopPreview()
                presenter.reAddAllMarkers()
                toggleSearchDestination()
            } else if (isManeuverListExpanded()) {
                setManeuverListExpanded(false)
            }
        }
    }

    @Composable
    fun BoxScope.DismissConfirmSheet() {
        if (showDismissReportSheet) {
            confirmDismissPinSheet(
                scope = this,
                onClickConfirmButton = { pinType ->
                    val confirmPin = pinType.copy(pinId = dismissConfirmData.pinId)
                    presenter.reportPin(pinType = confirmPin)
                    hideDismissConfirmSheet()
                    showConfirmPinNotification(
                        confirmPin, confirmPin.dismiss
                    )
                },
                pin = dismissConfirmData.pinType,
                address = dismissConfirmData.address,
                onBackClick = {
                    showDismissReportSheet = false
                }
            )
        }
    }

    /**
     * The message signaling the destination is reached.
     */
    @Suppress("MagicNumber")
    @Composable
    fun BoxScope.DestinationReachedMessage() {
        // The banner stays composed and animates its height between 0 dp and 200 dp over 400 ms,
        // so hiding it collapses it instead of removing it.
        val heightDestinationBanner by animateDpAsState(
            if (showDestinationReachedMessage) {
                200.dp
            } else {
                0.dp
            },
            animationSpec = tween(400)
        )
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .height(heightDestinationBanner)
                .shadow(elevation = 16.dp)
                .background(
                    AppTheme.colorsSafe.primary
                )
                .padding(
                    horizontal = 16.dp,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Icon(
                painter = painterResource(id = DrawableIds.closeIcon),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 16.dp)
                    .size(16.dp)
                    .clickable(onClick = {
                        showDestinationReachedMessage(false)
                        setNavigatingStatus(false)
                    }),
                tint = AppTheme.colorsSafe.textOnPrimary
            )
            Box(
                modifier = Modifier
                    .background(
                        AppTheme.colorsSafe.onSurface,
                        RoundedCornerShape(100),
                    )
            ) {
                Icon(
                    painter = painterResource(id = DrawableIds.stopPreviewIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(10.dp)
                        .size(20.dp)
                        .clickable(onClick = {
                            setPreviewState(false)
                            presenter.stopPreview()
                            toggleSearchDestination()
                        }),
                    tint = AppTheme.colorsSafe.secondary
                )
            }
            Spacer(modifier = Modifier.height(18.dp))
            AutoSizeText(
                text = stringResource(id = AppResourceIds.destinationReached),
                textStyle = ViewUtils.createTextStyle(
                    textSize = 21,
                    fontWeight = FontWeight.Bold,
                    color = AppTheme.colorsSafe.textOnPrimary
                ),
                maxLines = 2,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // With no end destination, the description line is omitted and only the spacers
            // remain.
            endDestination?.let {
                AutoSizeText(
                    text = it.description,
                    textStyle = ViewUtils.createTextStyle(
                        textSize = 15,
                        fontWeight = FontWeight.Bold,
                        color = AppTheme.colorsSafe.textOnPrimary
                    ),
                    maxLines = 1
                )
            }
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
