/*
 * Holds the settings for a metrics and error reporter: library metadata, a crash callback, limits
 * on breadcrumbs and queue size, batch and retry timing, and filters on exceptions, packages and
 * libraries. The limits start at fixed defaults and are private or privately settable, so outside
 * code can only read them. The error handler is created once, in init.
 */
package app.metrics

import com.rudderstack.android.ruddermetricsreporterandroid.LibraryMetadata
import com.rudderstack.android.ruddermetricsreporterandroid.error.BreadcrumbType
import com.rudderstack.android.ruddermetricsreporterandroid.error.b_2
import com.rudderstack.android.ruddermetricsreporterandroid.internal.error.g_2
import com.rudderstack.android.ruddermetricsreporterandroid.internal.q_2

class MetricsConfig(var libraryMetadata: LibraryMetadata) {
    @JvmField
    val errorHandler: g_2
    // A null value falls back to the library's default callback
    var callback: CrashCallback? = q_2.a
        set(value) {
            field = (value?.let { value } ?: q_2.a)
        }
    /**
     * None of the private defaults below is changed anywhere in this class.
     */
    private var timeoutMillis = 5000L
    private var maxBreadcrumbLength = 128
    private var enabled = true
    private var platform = "android"
    /**
     * Readable from outside but writable only inside this class.
     */
    var maxBreadcrumbs = 100
        private set
    private var maxQueueSize = 200
    var batchIntervalMillis = 1000
        private set
    private var retryTimeoutMillis = 10000
    var ignoredExceptions = emptySet<String>()
        private set
    var ignoredPackages: Set<String>? = null
        private set
    var breadcrumbTypes: Set<BreadcrumbType>? = null
        private set
    var sessionId: String? = null
    var errorFilter: b_2? = null
    var allowedLibraries = emptySet<String>()

    companion object {}

    init {
        errorHandler = g_2()
    }
}
