/*
 * Declares keyed get and put operations for typed preference values; getters differ in how a
 * missing key is handled, some taking a caller default and others, such as getIntOrMinusOne, using
 * a fixed one.
 */
package app.preferences

import java.io.Serializable
import java.lang.reflect.Type

interface PreferenceManager {
    companion object {
        val defaultString: String? = null
    }

    fun contains(key: String): Boolean

    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun putBoolean(key: String, value: Boolean)

    fun getInt(key: String, defaultValue: Int): Int
    fun getIntOrMinusOne(key: String): Int
    fun putInt(key: String, value: Int)

    fun getLong(key: String): Long
    fun putLong(key: String, value: Long)

    fun getString(key: String): String?
    fun getStringOrDefault(key: String, default: String): String?
    fun putString(key: String, value: String?)

    fun getFloat(key: String, defaultValue: Float): Float
    fun putFloat(key: String, value: Float)

    fun getFlag(key: String): Boolean

    /**
     * clazz is a reflection Type, so a generic target type can be named.
     */
    fun <T : Serializable> getSerializable(key: String, clazz: Type): T?
    fun <T : Serializable> putSerializable(key: String, value: T?)

    fun remove(key: String)

    fun clear()
}
