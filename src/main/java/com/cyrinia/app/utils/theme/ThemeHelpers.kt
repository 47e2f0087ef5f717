package com.cyrinia.app.utils.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/*
 * The theme under the other names screens call it by. Each one is AppTheme.
 */

typealias ThemeManager = AppTheme
typealias AppThemeValues = AppTheme
typealias ThemeValues = AppTheme
typealias AppThemeColors = AppTheme
typealias AppColorTheme = AppTheme

@Composable
fun AppThemeContent(changeNavigationBackground: Boolean = true, content: @Composable () -> Unit) =
    AppTheme(changeNavigationBackground, content)

@Composable
fun AppThemeWrapper(changeNavigationBackground: Boolean = true, content: @Composable () -> Unit) =
    AppTheme(changeNavigationBackground, content)

@Composable
fun ThemedContent(content: @Composable () -> Unit) = AppTheme(content = content)

@Composable
fun appTheme(content: @Composable () -> Unit) = AppTheme(content = content)

@Composable
fun ApplyAppTheme(content: @Composable () -> Unit) = AppTheme(content = content)

@Composable
fun AppThemeSurface(content: @Composable () -> Unit) = AppTheme(content = content)

/**
 * Hands down the dark or the light palette whatever the colour scheme setting says.
 */
@Composable
fun Theme(isDark: Boolean, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalAppColors provides if (isDark) darkAppColors() else lightAppColors()) {
        content()
    }
}

/** Single colours of the current palette, under the names screens read them by. */
val tintColor: Color
    @Composable @ReadOnlyComposable get() = AppTheme.colors.iconTint

val IconTint: Color
    @Composable @ReadOnlyComposable get() = AppTheme.colors.onPrimary

val errorText: Color
    @Composable @ReadOnlyComposable get() = AppTheme.colors.error

@Composable
@ReadOnlyComposable
fun primaryTextColor(): Color = AppTheme.colors.primaryText

@Composable
@ReadOnlyComposable
fun backgroundColor(): Color = AppTheme.colors.background

@Composable
@ReadOnlyComposable
fun accentColor(): Color = AppTheme.colors.accent
