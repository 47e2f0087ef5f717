/*
 * Checks and requests permissions through an Activity, taking a comma-joined list of permission
 * names and testing each entry.
 */
package com.cyrinia.app.utils.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class ActivityPermissionHandler(private val activity: Activity) : PermissionRequester {

    /**
     * True only when every listed entry is denied: for "a,b" with one denied, 1 is not 2, so the
     * result is false.
     */
    override fun isDenied(permission: String): Boolean {
        var deniedCount = 0
        permission.split(",").forEach {
            if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(activity, it)) {
                deniedCount++
            }
        }
        return deniedCount == permission.split(",").size
    }

    /**
     * True only when every listed permission should show a rationale.
     */
    override fun shouldShowRationale(permission: String): Boolean =
        permission.split(",").all { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

    override fun requestPermissions(strings: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, strings, requestCode)
    }

    /**
     * Counts granted entries and compares the count with the list size, so one missing grant makes
     * the whole list false.
     */
    override fun hasPermission(permission: String): Boolean {
        var granted = 0
        permission.split(",").forEach {
            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(activity, it)) {
                granted++
            }
        }
        return granted == permission.split(",").size
    }

}
