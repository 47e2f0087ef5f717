/*
 * Stores the static speed camera ids and a last-modified string through PreferenceManager. Every
 * id read and write is gated on a finished flag. Once resetStaticIds has stored an empty list and
 * set that flag, later sets and removes are skipped, and getStaticIds returns an empty list.
 */
package com.cyrinia.app.service.warnings.cameras

import app.preferences.PreferenceManager
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import javax.inject.Inject

class SpeedCameraPreferencesImpl @Inject constructor(
    private val preferenceManager: PreferenceManager
) : SpeedCameraPreferences {

    /**
     * Runs block only while the finished flag is unset. Its result is discarded, so callers
     * capture output through outer variables, as getStaticIds does.
     */
    private fun <T> runUnlessFinished(block: () -> T) {
        if (!preferenceManager.getFlag(FLAG_STATIC_IDS_FINISHED)) {
            block()
        }
    }

    override fun resetStaticIds() {
        setStaticIds(emptyList())
        preferenceManager.putBoolean(FLAG_STATIC_IDS_FINISHED, true)
    }

    override fun setLastModified(lastModified: String?) {
        preferenceManager.putString("lastModified", lastModified)
    }

    override fun setStaticIds(ids: List<Long>) {
        runUnlessFinished {
            preferenceManager.putSerializable(STATIC_IDS, ArrayList<Long>(ids))
        }
    }

    override fun removeStaticIds(ids: List<Long>) {
        runUnlessFinished {
            // List subtraction drops every occurrence of each given id; for example, [1,2,2,3]
            // minus [2] gives [1,3].
            val x: List<Long> = (getStaticIds() - ids)
            setStaticIds(x)
        }
    }

    override fun getStaticIds(): MutableList<Long> {
        var result: ArrayList<Long> = arrayListOf()
        runUnlessFinished {
            val listType: Type = object : TypeToken<List<Long>>() {}.type
            val nullableList: ArrayList<Long>? =
                preferenceManager.getSerializable(STATIC_IDS, listType)
            val safeList = nullableList ?: arrayListOf()
            result = safeList
        }
        return result
    }

    companion object {
        private const val FLAG_STATIC_IDS_FINISHED = "static_ids_finished"
        private const val STATIC_IDS = "static_ids"
    }
}
