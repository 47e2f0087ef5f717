/*
 * Base activity that pins the font scale to 1.0 whatever the system setting is, and passes each
 * new intent to an overridable hook that does nothing by default.
 */
package com.cyrinia.app.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import dagger.android.support.DaggerAppCompatActivity

abstract class FontScaleActivity : DaggerAppCompatActivity() {

    override fun attachBaseContext(context: Context?) {
        val configuration: Configuration? = context?.resources?.configuration
        // Ignore the system font scale
        val newConfig = Configuration(configuration)
        newConfig.fontScale = 1.0f
        applyOverrideConfiguration(newConfig)
        super.attachBaseContext(context)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        onNewIntentListener(intent)
    }

    open fun onNewIntentListener(intent: Intent?) {}

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
    }

}
