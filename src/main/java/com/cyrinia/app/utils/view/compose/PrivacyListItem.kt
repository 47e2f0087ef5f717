/*
 * Draws one row of a privacy options list: an icon, a title and a switch side by side, a
 * description underneath, then a full-width divider with space above and below. The row keeps no
 * state of its own; it shows isChecked as given and hands each toggle to the caller's onClick,
 * which decides what is stored. PrivacyListItemSwitch only adapts that callback to CustomSwitch.
 */
package com.cyrinia.app.utils.view.compose

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyrinia.app.utils.switch_.CustomSwitch
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.theme.appTheme
import privacy.PrivacyOptionData

@Composable
fun PrivacyListItem(
    context: Context,
    data: PrivacyOptionData,
    isChecked: Boolean,
    onClick: (Boolean) -> Unit
) {
    appTheme {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A fixed 40dp slot for the image means the title starts at the same
                        // horizontal position in every row, whatever the image's own size.
                        Column(
                            modifier = Modifier.width(40.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            ListItemImage(data.image)
                        }
                        // weight(1f) gives the title all width left over after the 40dp image slot
                        // and the switch, which pushes the switch to the row's end; the end
                        // padding keeps long titles from touching the switch.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .align(Alignment.CenterVertically)
                                .padding(end = 8.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            ListItemTitle(context, data.title)
                        }
                        PrivacyListItemSwitch(context, isChecked, onClick)
                    }
                    // Vertical gap of 12dp between the icon, title and switch line and the
                    // description text.
                    Spacer(modifier = Modifier.height(12.dp))
                    ListItemDescription(context, data.description)
                }
            }
            // The 20dp above and 28dp below the divider set the spacing between stacked items, so
            // the next item starts 28dp under this one's line.
            Spacer(modifier = Modifier.height(20.dp))
            // Zero padding and zero startIndent make the line run across the item's full width.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 0.dp),
                color = AppTheme.colors.divider,
                thickness = 1.dp,
                startIndent = 0.dp
            )
            Spacer(modifier = Modifier.height(28.dp))
        }
    }
}

/**
 * Forwards the switch's new checked value to onClick unchanged.
 */
@Composable
fun PrivacyListItemSwitch(context: Context, isChecked: Boolean, onClick: (Boolean) -> Unit) {
    CustomSwitch(
        context = context,
        checked = isChecked,
        onCheckedChange = { onClick(it) }
    )
}
