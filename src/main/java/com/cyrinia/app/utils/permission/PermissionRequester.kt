package com.cyrinia.app.utils.permission

/** This interface is the contract for obtaining information about permission status and requests.  */
interface PermissionRequester {

    /**
     * Check if permission is denied.
     *
     * @param permission permission.
     * @return True if permission is denied, false otherwise.
     */
    fun isDenied(permission: String): Boolean

    /**
     * Check if should show rationale for this permission.
     *
     * @param permission permission.
     * @return True if should show rationale for given permission, false otherwise.
     */
    fun shouldShowRationale(permission: String): Boolean

    /**
     * Request for a certain permission.
     *
     * @param strings     array of permissions.
     * @param requestCode request code.
     */
    fun requestPermissions(strings: Array<String>, requestCode: Int)

    /**
     * The activity and fragment handlers split on commas and return true only when all listed
     * permissions are granted.
     */
    fun hasPermission(permission: String): Boolean

    /** Default implementation in case a controller is not attached.  */
    object NoOpPermissionRequester : PermissionRequester {

        override fun isDenied(permission: String): Boolean {
            return false
        }

        override fun shouldShowRationale(permission: String): Boolean {
            return false
        }

        override fun requestPermissions(strings: Array<String>, requestCode: Int) {
            // do nothing
        }

        /**
         * Reporting not granted makes callers send a request, which this object then drops.
         */
        override fun hasPermission(permission: String): Boolean {
            return false
        }
    }
}
