/*
 * Sends permission checks and requests to whichever PermissionRequester is assigned, and turns the
 * system's result arrays into callbacks on the listener that started each request.
 * requestPermission first checks all entries. If they are granted, it answers at once; otherwise
 * it stores the listener under its request code and asks the requester. onRequestPermissionsResult
 * later finds that listener by code, reports each permission, calls onFinished and drops the
 * entry. The requester must be set before requesting, and the result must arrive with the same
 * request code.
 */
package com.cyrinia.app.utils.permission

import android.content.pm.PackageManager
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import timber.log.Timber

class PermissionControllerImpl @Inject constructor(
) : PermissionController {

    /**
     * Keyed by request code; a second request with the same code replaces the earlier listener,
     * which then gets no result.
     */
    private val pendingCallbacks = ConcurrentHashMap<Int, PermissionController.PermissionCallback>()

    /**
     * Until a handler is assigned, every check returns false and requestPermissions does nothing.
     */
    override var requester: PermissionRequester = PermissionRequester.NoOpPermissionRequester

    override fun isDenied(permission: String) = requester.isDenied(permission)

    override fun shouldShowRationale(permission: String): Boolean {
        Timber.d("qqq shouldShowRationale: " + requester.shouldShowRationale(permission))
        return requester.shouldShowRationale(permission)
    }

    override fun hasPermission(permission: String): Boolean {
        val has = requester.hasPermission(permission)
        Timber.d("qqq hasPermission " + has)
        return has
    }

    override fun requestPermission(permission: String, requestCode: Int, listener: PermissionController.PermissionCallback) {
        requestIfNotGranted(permission, listener) { requestAndTrack(permission, requestCode, listener) }
    }

    private fun requestAndTrack(permission: String, requestCode: Int, listener: PermissionController.PermissionCallback) {
        pendingCallbacks[requestCode] = listener
        val permissions = permission.split(",")
        Timber.d("qqq request permissions:\"" + permission + "\" -> " + permissions)
        requester.requestPermissions(permissions.toTypedArray(), requestCode)
    }

    private fun requestIfNotGranted(
        permission: String,
        listener: PermissionController.PermissionCallback,
        onNotGranted: () -> Unit
    ) {
        if (hasPermission(permission)) {
            // Passes the whole comma-joined string, not each entry, and onFinished is not called
            // on this path.
            listener.onPermissionGranted(permission)
        } else {
            onNotGranted()
        }
    }

    private fun needsRationale(permission: String) = requester.shouldShowRationale(permission)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val callback = pendingCallbacks[requestCode]
        var permissionsGranted = 0
        // Only refusals without a pending rationale count as denied. So onFinished's second flag
        // is true when every entry was refused that way, and also for empty arrays, where 0 equals
        // size 0.
        var permissionsDenied = 0
        var index = 0
        permissions.forEach {
            // grantResults is read in step with permissions, so it must be at least as long.
            if (grantResults[index++] == PackageManager.PERMISSION_GRANTED) {
                permissionsGranted++
                callback?.onPermissionGranted(it)
            } else {
                // A refusal with no rationale due is counted as denied and reported through
                // onRationaleRequest; one that still needs a rationale goes to onPermissionDenied.
                if (!needsRationale(it)) {
                    permissionsDenied++
                    callback?.onRationaleRequest(it)
                } else {
                    callback?.onPermissionDenied(it)
                }
            }
        }
        // Example: two permissions, one granted and one refused without rationale, gives
        // onFinished(false, false, requestCode). A cancelled request (empty arrays) is not granted.
        callback?.onFinished(permissions.isNotEmpty() && permissionsGranted == permissions.size, permissionsDenied == permissions.size, requestCode)
        // Removed only after onFinished, so each code delivers one result; an unknown code finds
        // no callback and only runs the loop.
        pendingCallbacks.remove(requestCode)
    }

    private class RequestPermissionWithRationaleAction constructor(
        private val controller: PermissionControllerImpl,
        private val permission: String,
        private val listener: PermissionController.PermissionCallback,
        private val requestCode: Int
    ) : () -> Unit {

        override fun invoke() {
            if (controller.needsRationale(permission)) {
                listener.onRationaleRequest(permission)
            } else {
                controller.requestAndTrack(permission, requestCode, listener)
            }
        }
    }

    companion object
}
