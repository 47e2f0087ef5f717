package com.cyrinia.app.utils.permission

/**
 * Checks and requests permissions through the attached [requester] and reports each result to the
 * [PermissionCallback] of its request code. Permission strings may hold several comma-separated
 * names.
 */
interface PermissionController {

    var requester: PermissionRequester

    fun isDenied(permission: String): Boolean

    fun shouldShowRationale(permission: String): Boolean

    fun hasPermission(permission: String): Boolean

    fun requestPermission(permission: String, requestCode: Int, listener: PermissionCallback)

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)

    /* The same members under the names their callers use. */

    fun attach(requester: PermissionRequester) {
        this.requester = requester
    }

    fun setPermissionHandler(requester: PermissionRequester) = attach(requester)

    fun hasPermissions(permission: String): Boolean = hasPermission(permission)

    fun isMissingPermissions(permission: String): Boolean = !hasPermission(permission)

    fun needsPermissions(permission: String): Boolean = !hasPermission(permission)

    fun canRequestPermissions(permission: String): Boolean = isDenied(permission)

    fun requestPermissions(permission: String, requestCode: Int, listener: PermissionCallback) =
        requestPermission(permission, requestCode, listener)

    interface PermissionCallback {

        fun onPermissionGranted(permission: String) {}

        /** A refusal for which the system would still show its rationale. */
        fun onPermissionDenied(permission: String?) {}

        /** A refusal with no rationale left to show: the app explains it itself. */
        fun onRationaleRequest(permission: String) {}

        /**
         * After all results of a request: [granted] when every permission was granted,
         * [showNeverAskAgain] when every one was refused with no rationale left to show.
         */
        fun onFinished(granted: Boolean, showNeverAskAgain: Boolean, requestCode: Int) {}
    }
}
