/*
 * Bundles the state a dialog is built from: image source and size, flags for showing the image and
 * buttons, an integer type code, texts and colors. Texts and colors sit in their own nested
 * records.
 */
package dialog2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

/**
 * Only imageSize (40) and showIconBackgroundColor (true) have defaults, and every property is var.
 */
data class DialogContent (
    var imageRes: Int,
    var showImage:Boolean,
    var showConfirmButton:Boolean,
    var showDismissButton:Boolean,
    var type:Int,
    var imageUrl: String,
    var textContent: TextContent,
    var colors: Colors,
    var imageSize:Int = 40,
    var showIconBackgroundColor:Boolean = true,
){
    data class Colors(
        var backgroundColor: Color,
        var imageColor: Color,
        var buttonConfirmBackgroundColor: Color,
        var buttonCancelBackgroundColor: Color,
    )

    data class TextContent(
        var title:String,
        var description:String,
        var confirmButtonText: String,
        var cancelButtonText: String,
        var titleAlign: TextAlign,
    )
}
