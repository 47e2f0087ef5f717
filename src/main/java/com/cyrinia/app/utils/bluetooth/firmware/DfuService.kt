/*
 * Nordic DFU service for firmware transfer: its notification opens SignupSplashActivity, debug
 * mode is off, and the empty override leaves the progress notification unchanged.
 */
package com.cyrinia.app.utils.bluetooth.firmware

import androidx.core.app.NotificationCompat
import com.cyrinia.app.signup.SignupSplashActivity
import no.nordicsemi.android.dfu.DfuBaseService

class DfuService : DfuBaseService() {
    override fun getNotificationTarget(): Class<SignupSplashActivity> {
        return SignupSplashActivity::class.java
    }

    override fun isDebug(): Boolean {
        return false
    }

    override fun updateProgressNotification(
        builder: NotificationCompat.Builder,
        progress: Int
    ) {
        // Progress notifications are not updated.
    }
}
