/*
 * Delegates to AppUpdateRepository; postponing records the optional update as already shown, a
 * flag the response handler reads before notifying about an optional result.
 */
package com.cyrinia.app.appupdate

import com.cyrinia.app.models.app_update.AppUpdateResponse
import javax.inject.Inject

class AppUpdateModelImpl @Inject constructor(private val repository: AppUpdateRepository)
    : AppUpdateModel {
    override fun postponeUpdate() {
        repository.setOptionalUpdateShown(true)
    }

    override fun getUpdateResult(): AppUpdateResponse.Result = repository.getUpdateResult()

}
