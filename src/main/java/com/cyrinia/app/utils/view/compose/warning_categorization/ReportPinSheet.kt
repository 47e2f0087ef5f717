/*
 * Builds a bottom sheet with a title, a progress ring, and two rows of pin choices: speed cameras
 * and road hazards. ReportPinSheet stores its onClick in the top-level onItemClicked before the
 * lists are composed. Each TypeBox click then builds a PinType and reports it through that shared
 * callback. RoadHazardList and SpeedCameraList have no callback parameter of their own, so a click
 * before ReportPinSheet has assigned onItemClicked throws on the lateinit access.
 */
package com.cyrinia.app.utils.view.compose.warning_categorization

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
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
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.ColorIds
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.view.ViewUtils
import com.cyrinia.app.utils.view.compose.CloseIcon

// Set by ReportPinSheet; the pin lists report the chosen pin type through it.
lateinit var onItemClicked: (PinType?) -> Unit

/**
 * Fills a ring from empty to full over progressAnimDuration milliseconds at constant speed. For
 * example, with 5000 the ring is half full after 2500 ms.
 */
@Composable
private fun CircularLoadingBar(progressAnimDuration : Int) {
   // Declaring and initializing a progress state with 0f
   var progress by remember { mutableStateOf(0f) }
   // Creating a Float type animation state to store and
   // change the state of animation
   val progressAnimationValue by animateFloatAsState(
      targetValue = progress,
      animationSpec = tween(
         durationMillis = progressAnimDuration,
         easing = LinearEasing
      ),
      label = ""
   )
   // The key is a constant, so the effect runs once when the ring enters composition and
   // recompositions do not restart the fill. If the ring leaves composition and comes back,
   // remember starts again at 0f and the fill replays.
   LaunchedEffect(key1 = 1f) {
      progress = 1f
   }
   CircularProgressIndicator(
      progress = progressAnimationValue,
      modifier = Modifier.size(18.dp),
      color = AppTheme.colors.accent,
      strokeWidth = 2.dp,
      backgroundColor = AppTheme.colors.progressBackground,
      strokeCap = StrokeCap.Round,

      )
}

/**
 * Draws a 1.dp themed line across the width, inset 10.dp on each side.
 */
@Composable
private fun Divider() {
   // The name is fully qualified because the private Divider above shadows the material one. An
   // unqualified call here would call this function itself without end.
   androidx.compose.material.Divider(
      modifier = Modifier
         .fillMaxWidth()
         .padding(horizontal = 10.dp, vertical = 0.dp),
      color = AppTheme.colors.divider,
      thickness = 1.dp,
      startIndent = 0.dp
   )
}

/**
 * Anchors a top-rounded sheet to the bottom centre of the enclosing Box. Its content sits in one
 * column: close icon, animated title, divider, then the two titled pin rows.
 */
@Composable
fun BoxScope.ReportPinSheet(onClick: (PinType?) -> Unit, onDismiss: () -> Unit)
{
   // This runs on every recomposition, so the latest onClick replaces any earlier one. All lists
   // in this file click through this single shared value.
   onItemClicked = onClick
   val roundedCornerShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
   Surface(
      modifier = Modifier.align(Alignment.BottomCenter),
      shape = roundedCornerShape,
      content = {
         Column(
            modifier = Modifier
               .wrapContentHeight()
               .fillMaxWidth()
               .background(AppTheme.colors.background)
               .padding(20.dp) ,
            horizontalAlignment = Alignment.CenterHorizontally
         )
         {
            CloseIcon(onDismiss)
            // This value is in milliseconds and sets how long the title's ring takes to fill. 5000
            // gives five seconds.
            val animDuration = 5000
            Title(
               title = stringResource(id =    AppResourceIds.sheetTitle) ,
               animationDuration = animDuration
            )

            Spacer(
               Modifier
                  .height(20.dp)
            )
            Divider()
             Spacer(
                Modifier
                   .height(20.dp)
             )
             RowListTitle(title = stringResource(id =    AppResourceIds.speedCameraListTitle))
             Spacer(
                Modifier
                   .height(15.dp)
             )
             SpeedCameraList()
            Spacer(
               Modifier
                  .height(24.dp)
            )
            RowListTitle(title = stringResource(id =    AppResourceIds.roadHazardListTitle))

            Spacer(
               Modifier
                  .height(15.dp)
            )
            RoadHazardList()
         }
      }
   )


}

@Composable
fun RoadHazardList()
{

   // Each box's click reports a PinType built from the same first number that box is drawn with,
   // so the shown choice and the reported one agree.
   Row(
      modifier = Modifier,
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top
   ) {
      // Road hazards carry no subtype, so the second PinType value is null.
      TypeBox(2,onClick = {onItemClicked.invoke(PinType(2, null))})
      Spacer(modifier = Modifier.width(16.dp))
      TypeBox(3,onClick = {onItemClicked.invoke(PinType(3, null))})
      Spacer(modifier = Modifier.width(16.dp))
      TypeBox(7,onClick = {onItemClicked.invoke(PinType(7, null))})
      Spacer(modifier = Modifier.width(16.dp))
      TypeBox(6,onClick = {onItemClicked.invoke(PinType(6, null))})

   }
}

/**
 * Renders a section heading in bold, coloured from the rowListTitle colour resource.
 */
@Composable
fun RowListTitle(title:String)
{
   Text(
      text = title,
      style = ViewUtils.textStyle(
         13,
         FontWeight.Bold,
         colorResource(ColorIds.rowListTitle),
         17.sp
      )
   )
}

@Composable
fun SpeedCameraList()
{
   // Boxes are laid out left to right with 16.dp gaps between them. The row does not wrap, so
   // added boxes extend past the sheet's width rather than moving to a new line.
   Row(
      modifier = Modifier,
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top
   ) {
      // Every speed camera shares type 1 and differs only by the second number: 0, 11, 12 or 19.
      // That number is passed both to TypeBox and to PinType.
      TypeBox(1,0,onClick = {onItemClicked.invoke(PinType(1, 0))})
      Spacer(modifier = Modifier.width(16.dp))
      TypeBox(1, 11,onClick = {onItemClicked.invoke(PinType(1, 11))})
      Spacer(modifier = Modifier.width(16.dp))
      TypeBox(1, 12,onClick = {onItemClicked.invoke(PinType(1, 12))})
      Spacer(modifier = Modifier.width(16.dp))
      TypeBox(1, 19,onClick = {onItemClicked.invoke(PinType(1, 19))})

   }

}

/**
 * Places the progress ring and the title text side by side, centred vertically. The ring fills
 * over animationDuration milliseconds while the text stays static.
 */
@Composable
fun Title(title : String, animationDuration : Int)
{
   Row(
      modifier = Modifier,
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.CenterVertically
   ) {
      CircularLoadingBar(animationDuration)
      Spacer(modifier = Modifier.width(10.dp))

      Text(
         text = title,
         style = ViewUtils.textStyle(
            22,
            FontWeight.Medium,
            AppTheme.colors.accent,
            20.sp
         )
      )
   }
}
