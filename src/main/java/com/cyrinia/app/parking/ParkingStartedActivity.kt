/*
 * A thank-you screen shown after parking starts. onCreate tells the presenter that parking has
 * started. The screen closes when the close button is tapped or after ten seconds, whichever comes
 * first. Once attached to a window, it asks to appear over the lock screen and to turn the screen
 * on.
 */
package com.cyrinia.app.parking

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.Button
import com.cyrinia.app.R
import com.cyrinia.app.ViewIds
import com.cyrinia.app.activity.FontScaleActivity
import javax.inject.Inject

class ParkingStartedActivity : FontScaleActivity() {
    @Inject
    lateinit var presenter: ParkingPresenter

    companion object

    /**
     * The unused View parameter lets the method be passed as a click listener by function
     * reference.
     */
    private fun finishActivity(v: View) {
        // The check stops finish from running a second time when both the button and the timer
        // fire.
        if (!isFinishing) {
            finish()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // API 27 and later use the activity methods; older versions set the equivalent window
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alert_start_parking_thank_you)
        presenter.onParkingStarted()
        findViewById<Button>(ViewIds.closeButton).setOnClickListener(::finishActivity)
        // Close the screen automatically after ten seconds.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isFinishing) {
                finish()
            }
        }, 10000)
    }
}
