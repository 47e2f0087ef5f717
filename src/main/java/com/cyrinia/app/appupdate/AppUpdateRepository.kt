/*
 * Persisted update state: whether a firmware update has started, the last update check result, and
 * whether the optional-update notice was already shown.
 */
package com.cyrinia.app.appupdate

import com.cyrinia.app.models.app_update.AppUpdateResponse

interface AppUpdateRepository {

    fun setFirmwareUpdateStarted(started: Boolean)
    fun isFirmwareUpdateStarted(): Boolean

    fun setUpdateResult(result: AppUpdateResponse.Result)
    fun getUpdateResult(): AppUpdateResponse.Result

    fun setOptionalUpdateShown(shown: Boolean)
    fun wasOptionalUpdateShown(): Boolean
}
