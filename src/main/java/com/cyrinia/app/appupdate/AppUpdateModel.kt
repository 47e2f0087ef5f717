/*
 * Screen-facing access to the stored update result and to postponing an optional update.
 */
package com.cyrinia.app.appupdate

import com.cyrinia.app.models.app_update.AppUpdateResponse

interface AppUpdateModel {

    fun postponeUpdate()
    fun getUpdateResult(): AppUpdateResponse.Result
}
