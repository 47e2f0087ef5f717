/*
 * Renders a scrolling list of permission rows, each with an icon, bold title, description and a
 * switch whose state comes from three booleans passed in by the caller. PermissionListView stores
 * the caller's onClick in the file-level listener and maps each item's id to one of those
 * booleans. ListItem lays out each row, and ListItemSwitch calls listener with the item's id when
 * the user turns a switch on. Because listener is shared state, PermissionListView must be
 * composed before any switch callback runs, and every switch uses the callback from the most
 * recently composed list.
 */
package com.cyrinia.app.utils.view.compose

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrinia.app.utils.switch_.CustomSwitch
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.theme.ThemedContent
import com.cyrinia.app.utils.view.ViewUtils
import model.permission.PermissionData

/**
 * Assigned on every composition of PermissionListView and read inside ListItemSwitch callbacks;
 * reading it before the first assignment throws UninitializedPropertyAccessException.
 */
lateinit var listener: (Int) -> Unit

@Composable
fun PermissionListView(
    context: Context,
    listData: List<PermissionData>,
    isBluetoothEnabled: Boolean,
    isLocationEnabled: Boolean,
    isNotificationEnabled: Boolean,
    onClick: (Int) -> Unit
) {
    // Reassigned on each recomposition, so switch callbacks always reach the latest onClick passed
    // in.
    listener = onClick
    // The list takes 80% of the available height and scrolls within it.
    LazyColumn(modifier = Modifier.fillMaxHeight(fraction = 0.8f)) {
        itemsIndexed(listData) { i: Int, data: PermissionData ->
            // Permission ids: 1 = Bluetooth, 2 = notifications, anything else = location
            val checked = when (data.id) {
                // For example, id 3 or id 0 both fall through to else and show the location state.
                1 -> isBluetoothEnabled
                2 -> isNotificationEnabled
                else -> isLocationEnabled
            }
            // The switch later reports data.id to the listener, not the list position i.
            ListItem(context = context, data = data, checked = checked)
        }
    }

}

@Composable
fun ListItem(context: Context, data: PermissionData, checked: Boolean) {
    ThemedContent {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        )
        {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The icon sits in a fixed 40dp column and the title takes all remaining width
                    // through weight(1f). This leaves the switch at the right end of the row.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    )
                    {
                        Column(
                            modifier = Modifier.width(40.dp),
                            horizontalAlignment = Alignment.Start
                        )
                        { ListItemImage(imageRes = data.image) }
                        Column(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .weight(1f),
                            horizontalAlignment = Alignment.Start
                        ) {
                            ListItemTitle(context = context, text = data.title)
                        }

                        ListItemSwitch(context = context, type = data.id, checked = checked)
                    }

                    Spacer(modifier = Modifier.height(12.dp))
                    // The description sits under the icon, title and switch row, separated from it
                    // by 12dp.
                    ListItemDescription(context = context, text = data.description)
                }
            }

            Spacer(modifier = Modifier.height(20.dp))
            // Separates this row from the next, with 20dp of space above it and 28dp below it.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 0.dp),
                color = AppTheme.colors.surface,
                thickness = 1.dp
            )
            Spacer(modifier = Modifier.height(28.dp))

        }
    }
}

@Composable
fun ListItemTitle(context: Context, text: String) {
    Text(
        text = text,
        style = ViewUtils.textStyleDefault(
            16,
            FontWeight.Bold,
            AppTheme.colors.primaryText
        )
    )
}

@Composable
fun ListItemDescription(context: Context, text: String) {
    // Limited to three quarters of the row width with 20sp line spacing, so long descriptions wrap
    // early.
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(fraction = 0.75f),
        lineHeight = 20.sp,
        style = ViewUtils.textStyleDefault(
            13,
            FontWeight.Medium,
            AppTheme.colors.secondaryText
        )
    )
}

@Composable
fun ListItemSwitch(context: Context, type: Int, checked: Boolean) {
    // Only an off-to-on change reaches the listener, and turning a switch off does nothing here.
    // The displayed state still comes only from the checked value the caller passes in.
    val switchCallback: (checked: Boolean) -> Unit = {
        if (it) listener(type)
    }
    CustomSwitch(context = context, checked = checked, onCheckedChange = switchCallback)
}

@Composable
fun ListItemImage(imageRes: Int) {
    // The icon is decorative, with no content description, and is drawn at 26dp. It is tinted with
    // the theme's primary text color to match the title.
    Image(
        painter = painterResource(imageRes),
        contentDescription = null,
        modifier = Modifier.size(26.dp),
        colorFilter = ColorFilter.tint(AppTheme.colors.primaryText),
    )
}
