package com.cyrinia.app.main.mapbox.maplibre

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.models.search.SearchResult
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.cyrinia.app.R
import com.cyrinia.app.navigation.navigationManeuverBox
import com.cyrinia.app.utils.auto_size_text.AutoSizeText
import com.cyrinia.app.utils.buttons.roundWideButtonOnboarding
import com.cyrinia.app.utils.fragment.BaseViewFragment
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.view.ViewUtils

class MapLibreFragment : BaseViewFragment<MapLibreContract.View>(),
    MapLibreContract.View,
    MapboxMap.OnMapClickListener {

    /**
     * When null, the sheet shows no destination title and nothing is added to recent destinations.
     */
    private var endDestination: SearchResult? = null

    @Composable
    fun ListItem(text: String, isSelected: Boolean, index: Int, onClick: () -> Unit) {
        // Unselected rows are transparent, so only the selected row shows the rounded highlight.
        val backgroundColor =
            if (isSelected) AppTheme.colors().selectionBackground else Color.Transparent

        // Modifier order matters here. The outer 16.dp padding sits outside the rounded
        // background, and the inner 16.dp padding sits inside it. Because clickable comes last,
        // only the area inside the inner padding reacts to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(backgroundColor, RoundedCornerShape(12.dp))
                .padding(16.dp)
                .clickable { onClick() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // "{int}" is replaced by the 1-based position of the item
            Text(
                text = stringResource(R.string.list_item_index).replace("{int}", (index + 1).toString()),
                style =ViewUtils.createTextStyle(
                    14,
                    fontWeight =FontWeight.Bold,
                    textColor =AppTheme.colors().accent,
                ),
            )
            Spacer(modifier = Modifier.width(24.dp))
            Text(
                text = text,
                style =ViewUtils.createTextStyle(
                    14,
                    fontWeight =FontWeight.Bold,
                    textColor =AppTheme.colors().accent,
                ),
            )
        }
    }

    @Composable
    fun NavigationManeuver() {

        // The maneuver box is composed only while navigation is active; otherwise this composable
        // emits nothing.
        if (presenter.isNavigationActive()) {
            navigationManeuverBox(
                presenter.maneuverList,
                isManeuverListExpanded()
            ) { isListExpanded ->
                setManeuverListExpanded(isListExpanded)
                // Expanded and shown always receive the same value, so the list's visibility
                // follows its expanded state.
                setManeuverListShown(isListExpanded)
            }
        }
    }

    @Composable
    fun NavigationPreviewBottomSheet() {
        // Nothing is composed unless showPreviewBottomSheet is set.
        if (showPreviewBottomSheet) {


            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(AppTheme.colors().background, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {

                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(top = 16.dp, end = 16.dp)
                        .size(16.dp)
                        .clickable {
                            // Closing the preview runs in this order: leave the preview state,
                            // stop the preview, restore all markers, then toggle
                            // search-destination mode.
                            setPreviewState(false)
                            presenter.stopPreview()
                            presenter.reAddAllMarkers()
                           toggleSearchDestination()
                        },
                    tint = AppTheme.colors().accent
                )

                Spacer(modifier = Modifier.height(16.dp))

                // The title line is left out when no end destination is set; the spacer below
                // still keeps its 24.dp.
                endDestination?.let {
                    AutoSizeText(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = it.description,
                        style = ViewUtils.createTextStyle(
                            19,
                            fontWeight =FontWeight.Bold,
                            textColor =AppTheme.colors().primaryText,
                        ),
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))

                HighlightedList()

                Spacer(modifier = Modifier.height(16.dp))


                roundWideButtonOnboarding(

                    action = {
                        setPreviewState(false)
                        presenter.stopPreview()
                        presenter.startNavigation()
                        setNavigatingStatus(true)
                        endDestination?.let {
                            // Only a non-null end destination is saved as recent; with none set,
                            // navigation still starts.
                            presenter.addRecentDestination(it)
                        }
                    },
                    backgroundColor = (AppTheme.colors().accent),
                    frameColor = AppTheme.colors().contrast,
                    text = getString(R.string.navigation_start_title),
                    fontColor = AppTheme.colors().contrast,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )
                Spacer(modifier = Modifier.height(16.dp))

            }
        }
    }


    companion object {
        fun newInstance(): MapLibreFragment {
            return MapLibreFragment()
        }
    }
}
