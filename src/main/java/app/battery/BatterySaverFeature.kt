/*
 * Supplies an intent for the system battery saver settings screen, returning the same intent
 * whether forChecking is true or false.
 */
package app.battery

import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.provider.Settings
import com.cyrinia.app.utils.context.canResolveIntent
import javax.inject.Inject

internal class BatterySaverFeature @Inject constructor(
    private val context: Context,
    private val powerManager: PowerManager,
) : BatteryOptimizations {
    override fun createSettingsIntent(forChecking: Boolean): Intent? {
        val intent = Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS)
        // takeIf gives null when canResolveIntent rejects the intent, so callers must cope with
        // devices lacking this screen.
        return intent.takeIf { context.canResolveIntent(it) }
    }
}
