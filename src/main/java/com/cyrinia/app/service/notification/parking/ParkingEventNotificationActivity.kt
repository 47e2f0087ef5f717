/*
 * Shows the area, price and duration of a parking event from intent extras on a screen that
 * appears over the lock screen. The screen closes itself five seconds after creation, or earlier
 * through the close button. Both close paths check isFinishing, so whichever runs second does
 * nothing.
 */
package com.cyrinia.app.service.notification.parking

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cyrinia.app.R
import com.cyrinia.app.ViewIds

/**
 * Show Easypark event notification on top of the Android lockscreen.
 */
class ParkingEventNotificationActivity : AppCompatActivity() {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The flags are added on every API level, so the screen also stays on and the keyguard is
        // dismissed while the activity is shown.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.parking_notification)

        val area = intent.getStringExtra("ParkingEventNotificationActivity.area")
        // A missing price extra gives 0.0, which is shown as 0.00. The format uses the default
        // locale, so the decimal separator can differ by device.
        val price = String.format(
            "%.2f",
            intent.getDoubleExtra("ParkingEventNotificationActivity.price", 0.0)
        )
        val duration = intent.getStringExtra("ParkingEventNotificationActivity.time")
        val currency = intent.getStringExtra("ParkingEventNotificationActivity.currency")

        findViewById<TextView>(ViewIds.parkingAreaName).text = area
        // The price, currency and receipt label are joined with spaces. A missing currency extra
        // is null and appears as the text null.
        findViewById<TextView>(ViewIds.parkingPrice).text =
            price + " " + currency + " " + getString(R.string.parking_receipt_price)
        findViewById<TextView>(ViewIds.parkingTime).text = duration

        val closeButton = findViewById<Button>(ViewIds.parkingNotificationClose)
        closeButton.setOnClickListener(this::onCloseClicked)

        // The delayed finish runs on the main looper 5000 ms after onCreate.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                if (!isFinishing) {
                    finish()
                }
            }, 5000
        )
    }

    private fun onCloseClicked(view: View) {
        if (!isFinishing) {
            finish()
        }
    }

    companion object

}
