/*
 * Builds an intent asking the system to exempt this app from battery optimizations, giving null
 * when nothing on the device can handle it.
 */
package app.battery

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import com.cyrinia.app.utils.context.canResolveIntent
import javax.inject.Inject

internal class IgnoreBatteryOptimizationFeature @Inject constructor(
    private val context: Context,
    private val powerManager: PowerManager,
) : BatteryOptimizations {
    /**
     * The BatteryLife lint check flags use of this request action, so the warning is suppressed
     * here.
     */
    @SuppressLint("BatteryLife")
    override fun createSettingsIntent(forChecking: Boolean): Intent? {
        val packageName = context.packageName
        // The package: URI in the intent data names this app as the one the request concerns.
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:$packageName"))
        return intent.takeIf { context.canResolveIntent(it) }
    }
}
