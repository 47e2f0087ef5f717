/*
 * Composable content that draws the bottom navigation bar from the activity's selected item and
 * visibility flag, passing a handler that forwards to handleNavigation, and then shows the
 * activity's dialogs.
 */
package com.cyrinia.app.main

import androidx.compose.runtime.Composable
import com.cyrinia.app.utils.view.ViewUtils

internal class OnCreateBottomBarContent(private val activity: MainActivity) {
    @Composable
    operator fun invoke() {
        ViewUtils.BottomNavigationBar(activity, activity.selectedNavigationItem, activity.showBottomNav, OnCreateNavigationHandler(activity))
        activity.showDialogs()
    }
}
