/*
 * WorkManager job that checks whether the installed app version needs an update. doWork first
 * checks for a usable network, then builds an AppUpdateRequest from the current version. It calls
 * AppUpdateService and passes a successful response to AppUpdateResponseHandler. The request is
 * subscribed on the injected scheduler, so the response is handled on that scheduler's thread
 * while doWork returns right after subscribing. AppUpdateWorkerFactory holds the dependencies
 * WorkManager cannot supply and builds a new worker for each run.
 */
package com.cyrinia.app.appupdate

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.cyrinia.app.utils.device.AppVersionProvider
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import app.rx.addTo
import timber.log.Timber
import app.update.AppUpdateRequest
import java.net.ConnectException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Named

class AppUpdateWorker @Inject constructor(
    private val appContext: Context,
    workerParams: WorkerParameters,
    private val appVersionProvider: AppVersionProvider,
    private val appUpdateService: AppUpdateService,
    private val appUpdateResponseHandler: AppUpdateResponseHandler,
    private val scheduler: Scheduler,
) : Worker(appContext, workerParams) {

    /**
     * Holds the request subscription; it is cleared after a response has been handled or an error
     * has passed through doOnError.
     */
    private val disposables = CompositeDisposable()

    override fun doWork(): Result {
        // Without a qualifying network the check is skipped, and the run still reports success, so
        // WorkManager does not retry it.
        if (hasNetworkConnection()) {
            val version: String = appVersionProvider.getAppVersion()
            val request = AppUpdateRequest(version)

            try {
                appUpdateService.getAppUpdate(request.platform, request.appName, request.version)
                    .subscribeOn(scheduler)
                    .doOnError {
                        Timber.d("qqq error getAppUpdate")
                        disposables.clear()
                    }
                    .subscribe({
                        Timber.d("qqq getAppUpdate $it")
                        appUpdateResponseHandler.handle(it)
                        disposables.clear()
                    }, {
                        Timber.d(it, "getAppUpdate failed")
                    })
                    .addTo(disposables)
            } catch (e: Exception) {
                when (e) {
                    is UnknownHostException -> {
                        Timber.d("Unknown host")
                    }
                    is ConnectException -> {
                        Timber.d("No Internet")
                    }
                    else -> {
                        Timber.e(e.stackTraceToString())
                    }
                }
            }
        }
        // This is the only return, so every run, checked or skipped, reports success and never
        // asks WorkManager for a retry.
        return Result.success()
    }

    @Suppress("DEPRECATION")
    private fun hasNetworkConnection(): Boolean {
        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        return cm.run {
            // With no active network the device counts as offline.
            val network = cm.activeNetwork ?: return false
            // Only Wi-Fi, cellular, Ethernet or Bluetooth transports count as connected; a network
            // with none of these, or with no capabilities, yields false.
            cm.getNetworkCapabilities(network)?.run {
                when {
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
                    else -> false
                }
            } ?: false
        }
    }

    /**
     * Dagger supplies the io-named Scheduler and the other shared dependencies, while WorkManager
     * passes only the Context and WorkerParameters when it looks this factory up by
     * AppUpdateWorker's class key.
     */
    @Suppress("DEPRECATION")
    class AppUpdateWorkerFactory @Inject constructor(
        private val appVersionProvider: AppVersionProvider,
        private val appUpdateService: AppUpdateService,
        private val appUpdateResponseHandler: AppUpdateResponseHandler,
        @Named("io") private val scheduler: Scheduler,
    ) : ChildWorkerFactory {

        /**
         * Each call builds a new worker; the injected dependencies are the same instances for
         * every worker that this factory makes.
         */
        override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker =
            AppUpdateWorker(
                appContext = appContext,
                workerParams = params,
                appVersionProvider = appVersionProvider,
                appUpdateService = appUpdateService,
                appUpdateResponseHandler = appUpdateResponseHandler,
                scheduler = scheduler,
            )
    }
}
