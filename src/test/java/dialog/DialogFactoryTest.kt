/*
 * Builds dialogs from DialogFactory by numeric type and checks each type's title, description,
 * image and button fields. Depending on the type, these come from app resources or from the data
 * passed in.
 */
package dialog

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.news.NewsResponse
import app.pin.PinData
import com.cyrinia.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogFactoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun buildsTheTypeAskedFor() {
        // Type 1 takes its title string and its image from app resources.
        val bluetooth = DialogFactory.buildDialog(context, 1)
        assertEquals(1, bluetooth.type)
        assertEquals(context.getString(R.string.bluetooth_dialog_title_android), bluetooth.textContent.title)
        assertEquals(R.drawable.img_dialog_bluetooth, bluetooth.imageRes)

        // Type 8 takes its title and confirm button text from the PinData, and its dismiss button
        // follows the showDismissButton argument.
        val pin = DialogFactory.buildDialog(context, 8, showDismissButton = false,
            pinData = PinData("Camera", "Fixed camera", R.drawable.img_dialog_fix, false, "Confirm", "p1"))
        assertEquals("Camera", pin.textContent.title)
        assertEquals("Confirm", pin.textContent.confirmButtonText)
        assertFalse(pin.showDismissButton)

        // A null subText becomes an empty description. The image is given as a URL, so imageRes
        // stays 0.
        val news = DialogFactory.buildDialog(context, 9,
            newsData = NewsResponse.EMPTY.copy(title = "News", subText = null, image = "https://news.example/a.png"))
        assertEquals("", news.textContent.description)
        assertEquals("https://news.example/a.png", news.imageUrl)
        assertEquals(0, news.imageRes)

        // Replacement texts swap each key found in the resource title; here "%s" becomes "Phone".
        val delete = DialogFactory.buildDialog(context, 12, replacementTexts = mapOf("%s" to "Phone"))
        assertEquals(context.getString(R.string.delete_dialog_title).replace("%s", "Phone"), delete.textContent.title)
        assertTrue(delete.showImage)
    }
}
