/*
 * No-argument callback that calls showMyDevicesScreen on the given fragment.
 */
package com.cyrinia.app.main.profilepage

internal class ShowMyDevicesAction(private val fragment: ProfilePageFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.showMyDevicesScreen()
    }
}
