/*
 * Permission handler for a Service that can only check grants. Checking denial, checking rationale
 * and requesting all throw UnsupportedOperationException, so callers may use hasPermission alone.
 */
package com.cyrinia.app.utils.permission

import android.app.Service
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class ServicePermissionHandler(private val service: Service) : PermissionRequester {
    /**
     * Throws on every call, so a controller using this handler must not send isDenied or rationale
     * checks here.
     */
    override fun isDenied(permission: String): Boolean {
        throw UnsupportedOperationException("service does not support permission requests")
    }

    override fun shouldShowRationale(permission: String): Boolean {
        throw UnsupportedOperationException("service does not support permission requests")
    }

    override fun requestPermissions(strings: Array<String>, requestCode: Int) {
        throw UnsupportedOperationException("service does not support permission requests")
    }

    override fun hasPermission(permission: String): Boolean {
        // True only when every listed permission is granted, as in the other handlers.
        val granted = permission.split(",").all { PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(service, it) }
        return granted
    }

}
