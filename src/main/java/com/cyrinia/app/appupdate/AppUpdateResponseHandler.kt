/*
 * Entry point that receives each update-check response fetched by AppUpdateWorker.
 */
package com.cyrinia.app.appupdate

import com.cyrinia.app.models.app_update.AppUpdateResponse

interface AppUpdateResponseHandler{
    fun handle(response: AppUpdateResponse)
}
