/*
 * Stores a named log value with a privacy level and renders it as "name: value".
 */
package app.logging

import com.cyrinia.appanalytics_android.app_analytics.models.LogPrivacyLevel

class LogProperty(private val name: String, private val value: Any, private val privacyLevel: LogPrivacyLevel) {
    private fun formatValue(obfuscate: Boolean): String {
        return if (privacyLevel == LogPrivacyLevel.PRIVATE && obfuscate) "***" else value.toString()
    }

    fun toDisplayString(obfuscate: Boolean): String {
        return "$name: ${formatValue(obfuscate)}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogProperty) return false
        if (name != other.name) return false
        if (value != other.value) return false
        if (privacyLevel != other.privacyLevel) return false
        return true
    }

    /**
     * Uses the same three fields as `equals`, so equal properties hash alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + privacyLevel.hashCode()
        return result
    }

    override fun toString(): String {
        return "LogProperty(name=$name, value=$value, privacyLevel=$privacyLevel)"
    }
}
