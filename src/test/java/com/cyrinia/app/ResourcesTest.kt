/*
 * Loads resources and screens through ids the code keeps outside R, and checks each against its R
 * counterpart or its expected text: strings, a drawable, a font, a styleable array, binding views
 * and the warn-event activity. The database test copies the raw resource into the cache directory,
 * because SQLiteDatabase opens only a file path. It then checks the Room version and identity hash
 * and that the SpeedCamera table can be queried and is empty.
 */
package com.cyrinia.app

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyrinia.app.databinding.ActivityMainBinding
import com.cyrinia.app.service.notification.warn.WarnEventNotificationActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class ResourcesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun resourcesLoadByTheNumbersAndNamesTheCodeHolds() {
        // A number the code holds, pinned in public.xml, and a named field added beside it.
        assertEquals("resIdUpperQ1", context.getString(AppResourceIds.resIdUpperQ1))
        assertEquals("Firmware update", context.getString(StringIds.firmwareUpdateTitle))
        assertEquals(context.getString(R.string.common_cancel), "Cancel")
        assertNotNull(ContextCompat.getDrawable(context, DrawableIds.closeIcon))
        assertNotNull(ResourcesCompat.getFont(context, ViewIds.titleFont))
        // Styleables.MarkedSeekBar is read by index, so it must match aapt's sorted styleable.
        assertEquals(R.styleable.MarkedSeekBar.toList(), Styleables.MarkedSeekBar.toList())

        val binding = ActivityMainBinding.inflate(LayoutInflater.from(context))
        // assertSame shows the binding's root is the contentContainer view itself, so the layout's
        // outermost view carries that id.
        assertSame(binding.root, binding.contentContainer)
        // Ties the kept number to the view the layout inflates, so a mismatch would make lookups
        // by LayoutIds.fragmentContainer miss the container.
        assertEquals(LayoutIds.fragmentContainer, binding.fragmentContainer.id)
    }

    @Test
    fun warnEventScreenShowsItsExtrasThroughItsBinding() {
        val intent = Intent(context, WarnEventNotificationActivity::class.java)
            .putExtra(WarnEventNotificationActivity.INTENT_TITLE, context.getString(AppResourceIds.warningTitle))
            .putExtra(WarnEventNotificationActivity.INTENT_TEXT, "300 m")
        // setup() drives the activity through create, start and resume, so the extras are bound
        // before the views are read.
        Robolectric.buildActivity(WarnEventNotificationActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            assertEquals("Warning title", activity.findViewById<TextView>(R.id.title).text.toString())
            assertEquals("300 m", activity.findViewById<TextView>(R.id.text).text.toString())
            assertNotNull(activity.findViewById<ImageView>(R.id.icon).drawable)
            // Clicking close must call finish(); isFinishing reports that it did.
            activity.findViewById<View>(R.id.close_button).performClick()
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun staticCameraDatabaseOpensWithTheRoomSchema() {
        val file = File(context.cacheDir, "stationary.db")
        context.resources.openRawResource(R.raw.stationary).use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            assertEquals(28, db.version)
            db.rawQuery("SELECT identity_hash FROM room_master_table", null).use {
                it.moveToFirst()
                assertEquals("54702cc2f448917eef45227a123353c2", it.getString(0))
            }
            // The query would throw if the table were missing, so a count of 0 still proves the
            // table exists.
            db.rawQuery("SELECT * FROM SpeedCamera", null).use { assertEquals(0, it.count) }
        }
    }
}
