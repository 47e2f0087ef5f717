/*
 * Injectable PushNotificationTarget built from a Context and Gson; it declares no members itself.
 */
package com.cyrinia.app.service.notification.push

import android.content.Context
import com.google.gson.Gson
import javax.inject.Inject

class PushMessageParser @Inject constructor(
    private val context: Context,
    private val gson: Gson
) : PushNotificationTarget
