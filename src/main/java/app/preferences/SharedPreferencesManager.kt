/*
 * Implements PreferenceManager over Android SharedPreferences, converting Serializable values to
 * and from JSON with Gson. Every put goes through one shared editor, applies asynchronously and
 * then calls the onChanged hook; clear and remove open their own editors and skip that hook.
 */
package app.preferences

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.Serializable
import java.lang.reflect.Type
import javax.inject.Inject
import timber.log.Timber

class SharedPreferencesManager @Inject constructor(
    private val prefs: SharedPreferences,
    private val gson: Gson
) : PreferenceManager {

    /**
     * Created once and reused by every put method; each put applies at once, so no batched changes
     * are left waiting on this editor.
     */
    @SuppressLint("CommitPrefEdits")
    private val editor = prefs.edit()

    // Change hook; currently does nothing.
    private fun <T : Any> onChanged(key: String, value: T?) {
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    override fun putString(key: String, value: String?) {
        editor.putString(key, value).apply()
        onChanged(key, value)
    }

    override fun getFlag(key: String): Boolean {
        return prefs.getBoolean(key, false)
    }

    override fun clear() {
        prefs.edit().clear().apply()
    }

    override fun getLong(key: String): Long {
        // Returns -1 when the key is absent.
        return prefs.getLong(key, -1)
    }

    override fun contains(key: String) = prefs.contains(key)

    override fun getInt(key: String, defaultValue: Int): Int {
        return prefs.getInt(key, defaultValue)
    }

    override fun getIntOrMinusOne(key: String): Int {
        return prefs.getInt(key, -1)
    }

    /**
     * Falls back to PreferenceManager.defaultString, which is null.
     */
    override fun getString(key: String): String? {
        return prefs.getString(key, PreferenceManager.defaultString)
    }

    /**
     * A null value stores a null string, which SharedPreferences treats as removing the key.
     */
    override fun <T : Serializable> putSerializable(key: String, value: T?) {
        val serializedObject = if (value == null) {
            null
        } else gson.toJson(value)
        editor.putString(key, serializedObject).apply()
        onChanged(key, serializedObject)
    }

    override fun putBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value).apply()
        onChanged(key, value)
    }

    override fun putInt(key: String, value: Int) {
        editor.putInt(key, value).apply()
        onChanged(key, value)
    }

    override fun putLong(key: String, value: Long) {
        editor.putLong(key, value).apply()
        onChanged(key, value)
    }

    override fun putFloat(key: String, value: Float) {
        editor.putFloat(key, value).apply()
        onChanged(key, value)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return prefs.getFloat(key, defaultValue)
    }

    /**
     * A missing key gives a null string, which Gson turns into a null result; only malformed JSON
     * is caught, logged and mapped to null.
     */
    override fun <T : Serializable> getSerializable(key: String, clazz: Type): T? {
        return try {
            gson.fromJson(prefs.getString(key, null), clazz)
        } catch (parseException: JsonSyntaxException) {
            Timber.d("failed to parse object")
            null
        }
    }

    override fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    /**
     * Returns default only for an absent key; a stored value is returned as is.
     */
    override fun getStringOrDefault(key: String, default: String): String? {
        return prefs.getString(key, default)
    }
}
