/*
 * Renders composables under AppTheme in a Robolectric ComponentActivity and checks what they show
 * and how the theme follows the stored colour scheme. The empty compose rule works with whatever
 * each test passes to setContent on that activity. The colour test drives the theme through a
 * ColorSchemeStoreImpl backed by SharedPreferences. It reads AppTheme.colors back through a
 * variable the composition assigns.
 */
package com.cyrinia.app.utils.theme

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.colorscheme.ColorSchemeStoreImpl
import app.preferences.SharedPreferencesManager
import com.cyrinia.app.utils.buttons.RoundWideButton
import com.cyrinia.app.utils.dynamic_header.DynamicHeader
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppThemeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * setup() takes the activity through create, start and resume, so setContent composes straight
     * away.
     */
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val activity = controller.get()

    // The theme mode is app-wide: the activity goes first, so no composition of it stays behind.
    @After
    fun followSystemAgain() {
        controller.pause().stop().destroy()
        AppTheme.themeMode.value = 1
    }

    @Test
    fun headerAndButtonShowAndTheButtonClickReachesItsListener() {
        var clicks = 0
        activity.setContent {
            AppTheme {
                Column {
                    DynamicHeader(title = "Settings", onBackClick = {})
                    RoundWideButton(
                        onClick = { clicks++ },
                        backgroundColor = AppTheme.colors.buttonBackground,
                        contentColor = AppTheme.colors.buttonText,
                        text = "Save",
                        textColor = AppTheme.colors.buttonText
                    )
                }
            }
        }
        compose.onNodeWithText("Settings").assertExists()
        // The button shows its text upper-cased, so "Save" is found as "SAVE".
        compose.onNodeWithText("SAVE").performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun colourSchemeSettingChoosesThePaletteAndTheNavigationBar() {
        // The store writes to this same preferences file, so the test can read map_mode back from
        // it afterwards.
        val prefs = activity.getSharedPreferences("theme-test", Context.MODE_PRIVATE)
        val store = ColorSchemeStoreImpl(SharedPreferencesManager(prefs, Gson()))
        var background = Color.Unspecified
        // Each composition assigns the theme's background to the outer variable, so the variable
        // holds the value from the latest recomposition.
        activity.setContent { AppTheme { background = AppTheme.colors.background } }

        // Scheme 2 gives the dark palette and also stores map_mode as "dark". Idling the main
        // looper and then waiting for compose lets the change recompose before the assertions run.
        store.setColorScheme(2)
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
        assertEquals(darkAppColors().background, background)
        // The navigation bar gets the palette's background colour as an ARGB int.
        assertEquals(darkAppColors().background.toArgb(), activity.window.navigationBarColor)
        assertEquals("dark", prefs.getString("map_mode", null))

        // Scheme 0 brings back the light palette, and the store reads it back as 0.
        store.setColorScheme(0)
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
        assertEquals(lightAppColors().background, background)
        assertEquals(0, store.colorScheme)
    }
}
