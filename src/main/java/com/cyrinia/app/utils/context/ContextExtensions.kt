package com.cyrinia.app.utils.context

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import timber.log.Timber
import java.util.Locale

/**
 * Logs the exception, or null, and returns no further intent, so fallback chains stop here.
 */
val defaultBackupIntent: (Exception?) -> Intent? = { exception ->
    Timber.e(exception)
    null
}

fun Context.getLocalizedString(localeName: String, resourceId: Int): String {
    // Works on a copy so the app's own resources keep their configuration.
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(Locale(localeName))
    val localizedContext = createConfigurationContext(configuration)
    return localizedContext.getText(resourceId).toString()
}

/**
 * Checks if the given context can route the given intent instance.
 */
fun Context.canResolveIntent(intent: Intent): Boolean {
    val packageManager: PackageManager = this.packageManager
    // Only activities that accept CATEGORY_DEFAULT count as able to handle the intent.
    return packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null
}

/**
 * Tries to start an activity for the given intent, falling back to an
 * optional one in case the first intent is null or an error was thrown.
 */
fun Context.startIntent(
    intent: Intent?,
    onErrorWithBackup: (Exception?) -> Intent?
) {
    fun onError(exception: Exception?) {
        val backupIntent = onErrorWithBackup(exception)
        if (backupIntent != null) {
            // The backup is tried with the logging-only fallback, so a failing backup cannot
            // recurse further.
            startIntent(backupIntent, defaultBackupIntent)
        }
    }
    try {
        if (intent != null) {
            startActivity(intent)
        } else {
            // A null intent is treated like a failure, with no exception passed on.
            onError(null)
        }
    } catch (exception: Exception) {
        onError(exception)
    }
}
