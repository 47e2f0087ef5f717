/*
 * Fragment version of the permission handler, with the same comma-separated checks as the activity
 * one. It resolves context and activity on each call, so it must only be used while the fragment
 * is attached, because requireContext and requireActivity throw otherwise.
 */
package com.cyrinia.app.utils.permission

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class FragmentPermissionHandler(private val fragment: Fragment) : PermissionRequester {

    override fun isDenied(permission: String): Boolean {
        var deniedCount = 0
        permission.split(",").forEach {
            if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(fragment.requireContext(), it)) {
                deniedCount++
            }
        }
        return deniedCount == permission.split(",").size
    }

    /**
     * Counts entries that need no rationale; the result is true only when that count stays 0, so
     * every listed permission must need one.
     */
    override fun shouldShowRationale(permission: String): Boolean {
        var deniedCount = 0
        permission.split(",").forEach {
            if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), it) == false) {
                deniedCount++
            }
        }
        return deniedCount == 0 //if one of the permissions is policy denied, then is false
    }

    override fun requestPermissions(strings: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(fragment.requireActivity(), strings, requestCode)
    }

    /**
     * All entries must be granted: for "a,b" with only a granted, 1 is not 2, so the result is
     * false.
     */
    override fun hasPermission(permission: String): Boolean {
        var granted = 0
        permission.split(",").forEach {
            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(fragment.requireContext(), it)) {
                granted++
            }
        }
        return granted == permission.split(",").size
    }

}
