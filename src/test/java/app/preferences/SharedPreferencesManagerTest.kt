/*
 * Exercises SharedPreferencesManager over a SharedPreferences file named "test", with Gson for
 * serializable values. Every typed put is read back through its getter. Missing keys give each
 * getter's default, text that is not valid JSON gives null, and remove and clear delete keys.
 */
package app.preferences

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SharedPreferencesManagerTest {
    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("test", Context.MODE_PRIVATE)
    private val manager = SharedPreferencesManager(prefs, com.google.gson.Gson())

    @Test
    fun storesAndReadsBackEachKindOfValue() {
        manager.putBoolean("b", true)
        manager.putInt("i", 7)
        manager.putLong("l", 9L)
        manager.putFloat("f", 1.5f)
        manager.putString("s", "text")
        manager.putSerializable("list", arrayListOf("a", "b"))

        assertTrue(manager.getBoolean("b", false))
        // getFlag reads the same key that putBoolean wrote, so true here shows both getters share
        // one stored boolean.
        assertTrue(manager.getFlag("b"))
        assertEquals(7, manager.getInt("i", 0))
        assertEquals(9L, manager.getLong("l"))
        assertEquals(1.5f, manager.getFloat("f", 0f))
        assertEquals("text", manager.getString("s"))
        assertEquals(arrayListOf("a", "b"), manager.getSerializable<ArrayList<String>>("list", object : TypeToken<ArrayList<String>>() {}.type))
    }

    @Test
    fun missingValuesGiveTheirDefaultsAndRemoveAndClearForget() {
        // A missing long and a missing int read as -1 through these two getters. The string getter
        // falls back to the default it is given, and getFlag falls back to false.
        assertEquals(-1L, manager.getLong("none"))
        assertEquals(-1, manager.getIntOrMinusOne("none"))
        assertEquals("d", manager.getStringOrDefault("none", "d"))
        assertFalse(manager.getFlag("none"))

        // The value is stored as a plain string and then read back as a list. Gson cannot parse
        // it, and getSerializable returns null instead of throwing.
        manager.putString("broken", "{not json")
        assertNull(manager.getSerializable<ArrayList<String>>("broken", object : TypeToken<ArrayList<String>>() {}.type))

        manager.putInt("i", 1)
        manager.remove("i")
        assertFalse(manager.contains("i"))
        manager.putInt("j", 1)
        // clear() wipes every key in the file, so "j" disappears without being named.
        manager.clear()
        assertFalse(manager.contains("j"))
    }
}
