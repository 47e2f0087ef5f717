/*
 * Holds one composable lambda that draws a centered, auto-sizing text label. @JvmField exposes it
 * as a plain static field, and because it is a var, callers may replace it.
 */
package com.cyrinia.app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.AppResourceIdsGroupTwo
import com.cyrinia.app.ViewIds
import com.cyrinia.app.utils.auto_size_text.AutoSizeText
import com.cyrinia.app.utils.theme.AppTheme

object NavigationManeuverBoxKt {
	/**
	 * The label takes its text from a string resource and its colour from the theme whenever it
	 * composes. It sets a 15 sp font size and builds its font family from a single font resource.
	 */
	@JvmField
	var lambda1: @Composable () -> Unit = {
		AutoSizeText(
			text = stringResource(AppResourceIds.resIdUpperQ1),
			textAlign = TextAlign.Center,
			fontStyle = FontStyle(AppResourceIdsGroupTwo.resIdGroupTwoA),
			style = TextStyle(
				color = AppTheme.colors.textColor, fontSize = 15.sp,
				fontFamily = FontFamily(
					Font(
						ViewIds.viewA
					)
				)
			)
		)
	}
	
}
