/*
 * Keeps one composable lambda that draws a 22dp icon in the theme's icon colour, for use as a
 * button's RowScope content.
 */
package com.cyrinia.app.create_account.whatsyourname

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.utils.theme.AppTheme

/**
 * As an object, iconLambda is created once and every caller shares that lambda; its null
 * contentDescription gives the icon no accessibility label.
 */
object ComposableSingletonsWhatsYourNameFragmentKt {

  // Content of a button: a 22dp icon tinted with the theme colour.
  val iconLambda: @Composable RowScope.() -> Unit = {
    Icon(
      painter = painterResource(id= DrawableIds.buttonIcon),
      contentDescription = null,
      modifier = Modifier.size(22.dp),
      tint = AppTheme.colors.iconColor
    )
  }

}
