package com.cyrinia.app.utils.theme

import android.app.Activity

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView

import androidx.lifecycle.MutableLiveData

import javax.inject.Singleton

@Singleton
object AppTheme {

    fun getThemeMode(): MutableLiveData<Int> {
        return themeMode
    }

    /**
     * Starts at 1, so the theme follows the system setting.
     */
    @get:JvmName("themeModeData")
    val themeMode = MutableLiveData(1)

    /** The same mode under the names the colour scheme store and the screens use. */
    fun liveData(): MutableLiveData<Int> = themeMode

    val themeState: MutableLiveData<Int>
        get() = themeMode

    /** The palette of the nearest AppTheme, read as a property. */
    val colors: AppColors
        @JvmName("colors")
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    @Composable
    @ReadOnlyComposable
    fun getColors(): AppColors {
        return LocalAppColors.current
    }
}

@Composable
fun AppTheme(
    changeNavigationBackground: Boolean = true,
    content: @Composable () -> Unit
) {

    // A null mode fails both checks below and selects the dark colors.
    val mode: Int? by AppTheme.getThemeMode().observeAsState()

    // Mode 1 follows the system setting, mode 0 uses the light colors, anything else the dark ones
    val darkTheme: Boolean = if (mode == 1) {
        isSystemInDarkTheme()
    } else {
        mode != 0
    }

    val appColors = if (darkTheme) darkAppColors() else lightAppColors()

    CompositionLocalProvider(
        LocalAppColors provides appColors
    ) {
        // This sits inside the provider, so getColors sees the colors chosen here. The view's
        // context must itself be an Activity, or the cast throws.
        if (changeNavigationBackground) {
            (LocalView.current.context as Activity).window.setNavigationBarColor(
                AppTheme.getColors().getColor5().toArgb()
            )
        }

        content()
    }
}
