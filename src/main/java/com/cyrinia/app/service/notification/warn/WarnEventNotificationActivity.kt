/*
 * Warning screen that shows an icon, a title and a text taken from intent extras keyed by the
 * companion constants. It lights the screen and appears over the lock screen. It closes when the
 * close button is tapped, or on its own five seconds after creation, whichever comes first.
 */
package com.cyrinia.app.service.notification.warn

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.databinding.WarnEventNotificationBinding

class WarnEventNotificationActivity : AppCompatActivity() {

    private fun onCloseClicked(view: View) {
        // The isFinishing guard keeps the tap and the delayed close from both calling finish.
        if (!isFinishing) {
            finish()
        }
    }

    private fun finishAfterDelay() {
        // Same guard as the close button, because the delayed close still runs after a tap has
        // already finished the activity.
        if (!isFinishing) {
            finish()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // API 27 and later use the activity methods; older versions fall back to window flags,
        // which also keep the screen on and dismiss the keyguard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = WarnEventNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val scenarioTitle = intent.getStringExtra(INTENT_TITLE)
        val notificationText = intent.getStringExtra(INTENT_TEXT)
        // A missing drawable extra falls back to defaultWarnIcon; a missing title or text comes
        // back as null.
        val drawable = intent.getIntExtra(INTENT_DRAWABLE_ID, DrawableIds.defaultWarnIcon)

        binding.icon.setImageResource(drawable)
        binding.title.setText(scenarioTitle)
        binding.text.setText(notificationText)
        binding.closeButton.setOnClickListener { onCloseClicked(it) }

        // Close the notification screen on its own after five seconds
        Handler(Looper.getMainLooper())
            .postDelayed({ finishAfterDelay() }, 5000L)
    }

    /**
     * Extra keys that callers must use when building the intent for this screen.
     */
    companion object {
        const val INTENT_TITLE: String = "WarnEventNotificationActivity.title"
        const val INTENT_TEXT: String = "WarnEventNotificationActivity.text"
        const val INTENT_DRAWABLE_ID: String = "WarnEventNotificationActivity.drawable_id"
    }
}
