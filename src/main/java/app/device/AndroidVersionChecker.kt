/*
 * Reports whether the device's SDK level is at least Android 12 (S) or Android 10 (Q).
 */
package app.device

import android.os.Build
import javax.inject.Inject

class AndroidVersionChecker @Inject constructor() : AndroidVersionProvider {
    override fun isAtLeastAndroid12() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    override fun isAtLeastAndroid10() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
