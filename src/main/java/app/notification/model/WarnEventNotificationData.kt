/*
 * Bundles an int warning type, a drawable icon id, a title and an optional address.
 */
package app.notification.model

import androidx.annotation.DrawableRes

data class WarnEventNotificationData(
    val warnType: Int,
    @DrawableRes val iconDrawableRes: Int,
    val title: String,
    val address: String = ""
)
