/*
 * Draws the maneuver card: the first maneuver in the list is shown large, and when isExpanded is
 * true the remaining ones follow at a smaller size. The caller holds the expansion state, and a
 * tap only reports the toggled value. directionIcon turns each direction into its drawable.
 */
package com.cyrinia.app.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cyrinia.app.R
import com.cyrinia.app.main.mapbox.data.Direction
import com.cyrinia.app.main.mapbox.data.NavigationDirectionItem
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.view.ViewUtils

/**
 * The next maneuver (direction, distance, street) over the map; a tap expands or collapses the
 * list of the maneuvers after it.
 */
@Composable
fun NavigationManeuverBox(
    maneuvers: List<NavigationDirectionItem>,
    isExpanded: Boolean,
    onExpandChanged: (Boolean) -> Unit
) {
    // An empty list renders nothing, not even the card, so no tap can be reported.
    val next = maneuvers.firstOrNull() ?: return
    // The first padding lies outside the background as a margin and the second inside it, because
    // modifier order decides where the background is drawn.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(AppTheme.colors.surface, RoundedCornerShape(12.dp))
            .clickable { onExpandChanged(!isExpanded) }
            .padding(12.dp)
    ) {
        // Font size 24 also makes this icon 48 dp, since ManeuverRow sizes the icon at twice the
        // font size.
        ManeuverRow(next, 24)
        if (isExpanded) {
            // Runs only when expanded, between the first row and the rest.
            NavigationManeuverBoxKt.lambda1()
            // drop(1) skips the maneuver already shown above, so with one maneuver nothing follows
            // here.
            maneuvers.drop(1).forEach { ManeuverRow(it, 15) }
        }
    }
}

@Composable
private fun ManeuverRow(item: NavigationDirectionItem, fontSize: Int) {
    // For fontSize 15 the icon is 30 dp. The street line stays at 15 whatever fontSize is.
    Row(modifier = Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = directionIcon(item.direction)),
            contentDescription = null,
            modifier = Modifier.size((fontSize * 2).dp)
        )
        Spacer(Modifier.width(12.dp))
        Column {
            Text(text = item.distance, style = ViewUtils.textStyleDefault(fontSize, FontWeight.Bold, AppTheme.colors.textColor))
            Text(text = item.streetName, style = ViewUtils.textStyleDefault(15, FontWeight.Medium, AppTheme.colors.secondaryText))
        }
    }
}

/** The turn icon of a maneuver direction; the navigation helper uses it too. */
internal fun directionIcon(direction: Direction): Int = when (direction) {
    // The when has no else branch, so a new Direction value will not compile until it gets an icon
    // here.
    Direction.ARRIVE -> R.drawable.ic_direction_arrive
    Direction.ARRIVE_LEFT -> R.drawable.ic_direction_arrive_left
    Direction.ARRIVE_RIGHT -> R.drawable.ic_direction_arrive_right
    Direction.FORWARD -> R.drawable.ic_direction_forward
    Direction.KEEP_LEFT -> R.drawable.ic_direction_keep_left
    Direction.KEEP_RIGHT -> R.drawable.ic_direction_keep_right
    Direction.LEFT -> R.drawable.ic_direction_left
    Direction.RIGHT -> R.drawable.ic_direction_right
    Direction.UTURN -> R.drawable.ic_direction_uturn
    Direction.EMPTY -> R.drawable.ic_direction_empty
}
