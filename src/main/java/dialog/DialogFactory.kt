/*
 * Turns an integer dialog type code into the content a dialog needs, and offers two small related
 * helpers. buildDialog picks the texts, image, height and close-button flag for the code in one
 * `when`, then packs them into a DialogContent. The colors are the same for every type, and the
 * caller's button flags are passed through unchanged. createTermsPopup builds a smaller
 * DialogTermsContent with no buttons or colors, and openAppSettings opens the system details
 * screen for this app. The companion keeps no state, so its functions can be called in any order.
 */
package dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.core.content.ContextCompat
import app.news.NewsResponse
import app.pin.PinData
import com.cyrinia.app.R
import dialog2.DialogContent
import dialog2.DialogTermsContent

class DialogFactory {
    /**
     * Named companion, so callers reach these functions as DialogFactory.buildDialog or through
     * DialogHelper without creating an instance.
     */
    companion object DialogHelper {

        /**
         * pinData is read only by type 8, newsData only by type 9 and replacementTexts only by
         * type 12; every other type ignores them. Codes with no branch, such as 10 or negative
         * values, fall to the else branch and get the user-delete texts.
         */
        fun buildDialog(
            context: Context,
            type: Int,
            showConfirmButton: Boolean = true,
            showDismissButton: Boolean = true,
            pinData: PinData = PinData.EMPTY,
            newsData: NewsResponse.News = NewsResponse.EMPTY,
            replacementTexts: Map<String, Any>? = null
        ): DialogContent {
            // The colors are resolved from resources on each call, so a theme or configuration
            // change is picked up the next time a dialog is built.
            val defaultButtonColor = Color(ContextCompat.getColor(context, R.color.dialog_button))
            val defaultButtonTextColor = Color.White
            val primaryColor = Color(ContextCompat.getColor(context, R.color.dialog_primary))
            val defaultPrimaryTextColor = Color.White
            // Starts centered, and no branch leaves it with any other value.
            var textAlign = TextAlign.Center

            // Stays 0 for types 5 and 9; type 9 fills the image string instead.
            var imageId = 0
            // Only type 5 turns the primary icon off.
            var showPrimaryIcon = true
            var image = ""
            // These vals have no initializer, so Kotlin's definite-assignment check requires every
            // branch, including else, to set each one; a new branch that misses one will not
            // compile.
            val title: String
            val description: String
            val positiveButtonText: String
            val negativeButtonText: String
            val height: Int
            val showCloseButton: Boolean

            // Texts, image, height and close button depend on the dialog type
            when (type) {
                0 -> {
                    title = context.getString(R.string.dialog_ble_title_android)
                    // getText returns a CharSequence that may carry styling spans; toString keeps
                    // only the plain characters.
                    description = context.getText(R.string.dialog_ble_description_android).toString()
                    negativeButtonText = context.getString(R.string.common_alert_action_cancel)
                    positiveButtonText = context.getString(R.string.dialog_btn_to_settings)
                    imageId = R.drawable.img_dialog_ble
                    // Most types use 40; type 8 uses 80 and type 14 uses 150.
                    height = 40
                    showCloseButton = true
                }

                1 -> {
                    title = context.getString(R.string.bluetooth_dialog_title_android)
                    description = context.getText(R.string.bluetooth_dialog_description_android).toString()
                    negativeButtonText = context.getString(R.string.bluetooth_dialog_button_decline_android)
                    positiveButtonText = context.getString(R.string.bluetooth_dialog_button_accept_android)
                    imageId = R.drawable.img_dialog_bluetooth
                    height = 40
                    showCloseButton = true
                }

                2 -> {
                    title = context.getString(R.string.dialog_battery_title_android)
                    description = context.getString(R.string.dialog_battery_description_android)
                    negativeButtonText = context.getString(R.string.dialog_button_dismiss_android)
                    positiveButtonText = context.getString(R.string.dialog_button_fix_android)
                    imageId = R.drawable.img_dialog_battery
                    height = 40
                    showCloseButton = true
                }

                3 -> {
                    title = context.getString(R.string.terms_and_conditions_popup)
                    description = context.getString(R.string.terms_and_conditions_description)
                    negativeButtonText = context.getString(R.string.common_alert_action_cancel)
                    positiveButtonText = context.getString(R.string.common_ok)
                    imageId = R.drawable.img_dialog_terms
                    height = 40
                    showCloseButton = true
                }

                4 -> {
                    title = context.getText(R.string.dialog_info_title).toString()
                    description = context.getText(R.string.dialog_info_description).toString()
                    negativeButtonText = context.getString(R.string.common_alert_action_cancel)
                    positiveButtonText = context.getString(R.string.common_ok)
                    imageId = R.drawable.icon_smartwatch
                    height = 40
                    showCloseButton = true
                }

                5 -> {
                    title = context.getText(R.string.dialog_add_title).toString()
                    description = context.getText(R.string.dialog_add_description).toString()
                    negativeButtonText = context.getString(R.string.dialog_add_button_dismiss)
                    positiveButtonText = context.getString(R.string.dialog_add_button_confirm)
                    height = 40
                    showCloseButton = true
                    showPrimaryIcon = false
                }

                6 -> {
                    title = context.getText(R.string.dialog_fix_title).toString()
                    description = context.getText(R.string.dialog_fix_description).toString()
                    negativeButtonText = context.getString(R.string.dialog_button_dismiss_android)
                    positiveButtonText = context.getString(R.string.dialog_button_fix_android)
                    imageId = R.drawable.img_dialog_fix
                    height = 40
                    showCloseButton = true
                }

                7 -> {
                    title = context.getText(R.string.dialog_settings_title).toString()
                    description = context.getText(R.string.dialog_settings_description).toString()
                    negativeButtonText = context.getString(R.string.dialog_button_dismiss_android)
                    positiveButtonText = context.getString(R.string.dialog_btn_to_settings)
                    imageId = R.drawable.img_dialog_settings
                    height = 40
                    showCloseButton = true
                }

                // Texts and image come from the caller's pinData rather than from resources; only
                // the dismiss label is a resource. The close button is hidden.
                8 -> {
                    title = pinData.title
                    description = pinData.description
                    negativeButtonText = context.getString(R.string.dialog_pin_button_dismiss)
                    positiveButtonText = pinData.confirmText
                    imageId = pinData.imageRes
                    height = 80
                    showCloseButton = false
                }

                9 -> {
                    title = newsData.title
                    // A null subText or image becomes an empty string, so the image field is never
                    // null.
                    description = newsData.subText ?: ""
                    negativeButtonText = context.getString(R.string.dialog_button_dismiss_android)
                    positiveButtonText = context.getString(R.string.common_open_news)
                    image = newsData.image ?: ""
                    textAlign = TextAlign.Center
                    height = 40
                    showCloseButton = true
                }

                // Both buttons carry the same common_ok label.
                11 -> {
                    title = context.getString(R.string.delete_last_device_title)
                    description = context.getString(R.string.delete_last_device_desc)
                    positiveButtonText = context.getString(R.string.common_ok)
                    negativeButtonText = context.getString(R.string.common_ok)
                    imageId = R.drawable.img_dialog_last_device
                    height = 40
                    showCloseButton = true
                }

                12 -> {
                    // Replaces every literal "%s" in the title with the map's "%s" value. For
                    // example, a value of "Watch" turns "Delete %s?" into "Delete Watch?". A null
                    // map or a missing key replaces it with an empty string.
                    title = context.getString(R.string.delete_dialog_title)
                        .replace(
                            "%s",
                            if (replacementTexts != null && replacementTexts.containsKey("%s")) replacementTexts["%s"].toString() else ""
                        )
                    positiveButtonText = context.getString(R.string.common_ok)
                    negativeButtonText = context.getString(R.string.common_cancel)
                    imageId = R.drawable.img_dialog_delete
                    height = 40
                    showCloseButton = true
                    // Type 12 shows only the title, so its description is empty.
                    description = ""
                }

                13 -> {
                    title = context.getText(R.string.user_logout_title).toString()
                    description = context.getText(R.string.user_logout_description).toString()
                    negativeButtonText = context.getString(R.string.common_alert_action_cancel)
                    positiveButtonText = context.getString(R.string.user_logout)
                    imageId = R.drawable.img_dialog_logout
                    height = 40
                    showCloseButton = true
                }

                14 -> {
                    title = context.getText(R.string.advertisement_title).toString()
                    description = context.getText(R.string.advertisement_description).toString()
                    negativeButtonText = context.getString(R.string.common_close)
                    positiveButtonText = context.getString(R.string.advertisement_buy_button)
                    imageId = R.drawable.img_dialog_advertisement
                    height = 150
                    // Type 14 is the tallest dialog and, like type 8, has no close button.
                    showCloseButton = false
                }

                else -> {
                    title = context.getText(R.string.user_alert_delete_title).toString()
                    description = context.getText(R.string.user_alert_delete_description).toString()
                    negativeButtonText = context.getString(R.string.common_alert_action_cancel)
                    positiveButtonText = context.getString(R.string.user_alert_delete_action)
                    imageId = R.drawable.img_dialog_delete
                    height = 40
                    showCloseButton = true
                }
            }

            // The arguments are positional, so the order here must follow the parameter order of
            // DialogContent.TextContent; swapping positive and negative would swap the button
            // labels without any compile error.
            val textContent = DialogContent.TextContent(
                title,
                description,
                positiveButtonText,
                negativeButtonText,
                textAlign
            )
            val textContentColors = DialogContent.Colors(
                defaultButtonColor,
                defaultButtonTextColor,
                primaryColor,
                defaultPrimaryTextColor
            )

            // type is stored as given, even when the content came from the else branch, so a
            // DialogContent for code 10 reports 10 while showing user-delete texts.
            return DialogContent(
                imageId,
                showPrimaryIcon,
                showConfirmButton,
                showDismissButton,
                type,
                image,
                textContent,
                textContentColors,
                height,
                showCloseButton
            )
        }

        /**
         * Uses the same title and description strings as type 3 but the smartwatch icon instead of
         * img_dialog_terms.
         */
        fun createTermsPopup(context: Context): DialogTermsContent {
            val title = context.getString(R.string.terms_and_conditions_popup)
            val description = context.getString(R.string.terms_and_conditions_description)
            val imageId = R.drawable.icon_smartwatch
            return DialogTermsContent(
                title,
                description,
                imageId
            )
        }

        fun openAppSettings(context: Context) {
            // A "package:" URI with this app's package name points the settings screen at this
            // app.
            val uri = Uri.fromParts("package", context.packageName, null)
            // ACTION_APPLICATION_DETAILS_SETTINGS opens the system page where the user can change
            // this app's permissions and battery settings.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(uri)
            context.startActivity(intent)
        }
    }
}
