/*
 * Function object that forwards each navigation item to the activity's handleNavigation.
 */
package com.cyrinia.app.main

import com.cyrinia.app.utils.view.IconTitle

internal class OnCreateNavigationHandler(private val activity: MainActivity) : (IconTitle) -> Unit {
    override fun invoke(item: IconTitle) = activity.handleNavigation(item)
}
