/*
 * Aims an explicit intent at a Samsung device-care activity, choosing the app sleep list when
 * forChecking is true and the battery screen otherwise.
 */
package app.battery

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.cyrinia.app.utils.context.canResolveIntent
import javax.inject.Inject

internal class SamsungSleepFeature @Inject constructor(
    private val context: Context,
) : BatteryOptimizations {
    override fun createSettingsIntent(forChecking: Boolean): Intent? {
        val intent = Intent()
        // Both branches use the same package and differ only in the activity class, so forChecking
        // alone picks the screen.
        intent.component = if (forChecking) {
            ComponentName(
                "com.samsung.android.lool",
                "com.samsung.android.sm.ui.battery.AppSleepListActivity",
            )
        } else {
            ComponentName(
                "com.samsung.android.lool",
                "com.samsung.android.sm.ui.battery.BatteryActivity",
            )
        }
        // Where that activity is absent, canResolveIntent fails and null is returned.
        return intent.takeIf { context.canResolveIntent(it) }
    }
}
