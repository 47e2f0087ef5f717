/*
 * Renders the nearest-warnings screen: a title, a description with notes for disabled warning
 * types, and then either an empty-state image with two lines of text or a lazy list of rows (icon,
 * city, street, distance). NearestWarningLayout is the entry point. Before composing its children
 * it writes the file-level theme value and loads the divider color. Every text color is then
 * resolved through getThemeColor, which reads that shared theme. Both fields are file-private
 * mutable state, so a composable here used outside NearestWarningLayout sees whatever values were
 * last set, or 0 if none were.
 */
package com.cyrinia.app.utils.view.compose

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.ColorIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.models.warnings.StandingWarningViewData
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.view.ViewUtils
import app.utils.substringAfterLastComma
import app.utils.substringBeforeComma

/**
 * Width is capped at 60% of the parent so long text wraps into a narrow centered block. The color
 * comes from LocalContext rather than a passed-in context.
 */
@Composable
fun EmptyListDescription(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(fraction = 0.6f),
        textAlign = TextAlign.Center,
        style = ViewUtils.textStyleDefault(
            18,
            FontWeight.Bold,
            Color(getThemeColor(LocalContext.current))
        )
    )
}

/**
 * The 40dp top padding is applied after size(200.dp), so the drawing takes the lower 160dp of the
 * 200dp box. The tint follows the current theme value.
 */
@Composable
private fun EmptyListImage(context: Context) {
    Image(
        painter = painterResource(id = DrawableIds.empty_warnings_list),
        contentDescription = null,
        modifier = Modifier
            .size(200.dp)
            .padding(top = 40.dp),
        colorFilter = ColorFilter.tint(Color(getThemeColor(context)))
    )
}

/**
 * Each false flag adds one subtitle under the main text. Both false gives two notes, and both true
 * gives none.
 */
@Composable
fun NearestWarningDescription(text: String, context: Context, speedCameraEnable: Boolean, roadHazardEnable: Boolean) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 32.dp, end = 32.dp)
    ) {
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            textAlign = TextAlign.Center,
            style = ViewUtils.textStyleDefault(
                16,
                FontWeight.Medium,
                Color(getThemeColor(context))
            )
        )
        if (!speedCameraEnable) {
            Subtitle(
                text = context.getString(AppResourceIds.warnings_list_speed_cameras_disabled)
            )
        }
        if (!roadHazardEnable) {
            Subtitle(
                text = context.getString(AppResourceIds.warnings_list_road_hazards_disabled)
            )
        }
    }
}

/**
 * Limited to one line with an ellipsis, so long street names cannot push the row past its fixed
 * 60dp height.
 */
@Composable
fun NearestWarningItemAddressText(context: Context, text: String) {
    val textStyle = ViewUtils.textStyleDefault(
        16,
        FontWeight.Medium,
        Color(getThemeColor(context))
    )
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth(),
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = textStyle
    )
}


@Composable
fun NearestWarningItemCityText(context: Context, text: String) {
    val textStyle = ViewUtils.textStyleDefault(
        14,
        FontWeight.Bold,
        Color(getThemeColor(context))
    )
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth(),
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = textStyle
    )
}


@Composable
fun NearestWarningItemDistanceText(context: Context, text: String) {
    // Value and unit are separated by a space, e.g. "300 m"
    val list = text.split(" ")

    // IntrinsicSize.Max makes the column exactly as wide as the wider of the number and unit
    // texts, leaving the rest of the row to the address column.
    Column(
        modifier = Modifier
            .width(IntrinsicSize.Max)
            .padding(end = 10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // For "300 m" the first piece is "300" and the second is "m". Text without a space shows
        // only the number with an empty unit, and any pieces after the second are not shown.
        Text(
            text = list.getOrNull(0) ?: "",
            textAlign = TextAlign.Center,
            style = ViewUtils.textStyleDefault(
                24,
                FontWeight.Bold,
                Color(getThemeColor(context))
            )
        )

        Text(
            text = list.getOrNull(1) ?: "",
            textAlign = TextAlign.Center,
            style = ViewUtils.textStyleDefault(
                14,
                FontWeight.Bold,
                Color(getThemeColor(context))
            )
        )
    }
}

@Composable
fun NearestWarningItemImage(image: Int) {
    Image(
        painter = painterResource(id = image),
        contentDescription = null,
        modifier = Modifier.size(60.dp)
    )
}

/**
 * Extends ColumnScope because weight(1f) needs a parent Column. When hideLayout is true it returns
 * before touching theme or dividerColor, so the previous values stay.
 */
@Composable
fun ColumnScope.NearestWarningLayout(
    context: Context,
    items: List<StandingWarningViewData>,
    theme: Int,
    hideLayout: Boolean,
    descriptionText: String,
    roadHazardEnable: Boolean,
    speedCameraEnable: Boolean
) {
    if (hideLayout) {
        return
    }
    // Fully qualified because the parameter named theme shadows the file-level field. This
    // assignment must run before any child calls getThemeColor.
    com.cyrinia.app.utils.view.compose.theme = theme
    // Reloaded on every composition before the list rows read dividerColor. Otherwise the dividers
    // would use 0, a fully transparent color.
    loadDividerColor(context)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppTheme.colors.background)
            .weight(1f)
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NearestWarningTitle(context)
        NearestWarningDescription(descriptionText, context, speedCameraEnable, roadHazardEnable)
        // An empty list shows the empty-state block instead of the LazyColumn. The title and
        // description are drawn in both cases.
        if (items.isEmpty()) {
            EmptyListImage(context)
            Spacer(modifier = Modifier.height(16.dp))
            EmptyListDescription(
                text = context.getString(AppResourceIds.warnings_list_empty_text_1)
            )
            Spacer(modifier = Modifier.height(4.dp))
            EmptyListDescription(
                text = context.getString(AppResourceIds.warnings_list_empty_text_2)
            )
            // The weighted spacer takes all leftover height, so the centered arrangement no longer
            // applies and the empty-state content sits near the top.
            Spacer(modifier = Modifier.weight(1f))
        } else {
            NearestWarningList(context, items)
        }
    }
}

/**
 * Fills the space left in the parent column. Rows are keyed by position only, since itemsIndexed
 * is given no key.
 */
@Composable
fun NearestWarningList(context: Context, listItems: List<StandingWarningViewData>) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 16.dp)
    ) {
        // The index is ignored; each item is drawn by NearestWarningListItem.
        itemsIndexed(listItems) { _, item ->
            NearestWarningListItem(context, item)
        }
    }
}

/**
 * The row is fixed at 60dp, matching the icon size. The text column has weight 3f, so it takes
 * whatever width remains after the icon, the 4dp spacer and the distance column are measured.
 */
@Composable
fun NearestWarningListItem(context: Context, data: StandingWarningViewData) {
    Column(
        modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.height(60.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            NearestWarningItemImage(data.listIcon)
            Spacer(modifier = Modifier.width(4.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(3f)
            ) {
                // The same address string feeds both lines through two helpers. Only the upper
                // line is trimmed.
                NearestWarningItemCityText(context, data.address.substringAfterLastComma().trim())
                NearestWarningItemAddressText(context, data.address.substringBeforeComma())
            }
            NearestWarningItemDistanceText(context, data.distanceString)
        }
        // Draws a 1dp line under each row in the color loaded by loadDividerColor.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = Color(dividerColor),
            thickness = 1.dp
        )
    }
}

/**
 * Largest text on the screen (32sp, bold), placed 24dp below the top of the layout.
 */
@Composable
fun NearestWarningTitle(context: Context) {
    Text(
        text = context.getString(AppResourceIds.warnings_list_title),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        textAlign = TextAlign.Center,
        style = ViewUtils.textStyleDefault(
            32,
            FontWeight.Bold,
            Color(getThemeColor(context))
        )
    )
}

/**
 * Like EmptyListDescription, it resolves its color from LocalContext instead of taking a context
 * parameter.
 */
@Composable
fun Subtitle(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp),
        textAlign = TextAlign.Center,
        style = ViewUtils.textStyleDefault(
            16,
            FontWeight.Medium,
            Color(getThemeColor(LocalContext.current))
        )
    )
}

/**
 * 1 selects the alternate text color and any other value selects the default. It is written only
 * by NearestWarningLayout.
 */
private var theme = 0
/**
 * Holds a resolved color int, not a resource id. It stays 0 until loadDividerColor runs.
 */
private var dividerColor = 0

private fun loadDividerColor(context: Context) {
    dividerColor = ContextCompat.getColor(
        context,
        ColorIds.nearest_warning_divider
    )
}

/**
 * Resolves the color resource on every call without caching, so a theme change shows on the next
 * composition.
 */
private fun getThemeColor(context: Context): Int {
    return if (theme == 1) {
        ContextCompat.getColor(
            context,
            ColorIds.nearest_warning_text_alternate
        )
    } else {
        ContextCompat.getColor(
            context,
            ColorIds.nearest_warning_text_default
        )
    }
}
