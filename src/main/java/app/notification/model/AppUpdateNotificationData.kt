/*
 * An immutable value holding small and large drawable resource ids plus title and text.
 */
package app.notification.model

import androidx.annotation.DrawableRes

data class AppUpdateNotificationData(
    @DrawableRes val smallIconDrawableRes: Int,
    @DrawableRes val largeIconDrawableRes: Int,
    val title: String,
    val text: String
)
