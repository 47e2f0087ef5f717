package com.cyrinia.app.service.warnings.cameras

/**
 * Stores the static speed camera ids and the last modified value of the static camera data.
 */
interface SpeedCameraPreferences {
    /**
     * Resets the static ids.
     */
    fun resetStaticIds()

    /**
     * Stores the last modified value of the static speed cameras.
     */
    fun setLastModified(lastModified: String?)

    /**
     * Sets the ids of static speed cameras.
     */
    fun setStaticIds(ids: List<Long>)

    /**
     * Removes the ids of static speed cameras.
     */
    fun removeStaticIds(ids: List<Long>)

    /**
     * Returns the saved static speed camera ids.
     */
    fun getStaticIds(): MutableList<Long>
}
