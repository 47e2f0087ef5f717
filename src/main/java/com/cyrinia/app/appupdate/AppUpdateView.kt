/*
 * Screen operations the presenter drives for each update result; as a LifecycleOwner, the view is
 * tied to an Android lifecycle.
 */
package com.cyrinia.app.appupdate

import androidx.lifecycle.LifecycleOwner

interface AppUpdateView : LifecycleOwner {

    fun showUpdateDialog()
    fun showMandatoryDialog()
    fun openPlayStore()
    fun showMandatoryBanner()
    fun finish()
    fun showOptionalBanner()
    fun showMandatoryDetails()
    fun showOptionalDetails()
}
