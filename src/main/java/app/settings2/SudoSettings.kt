/*
 * Reads two boolean flags and a pin area value; the setters write these plus a limit factor base.
 */
package app.settings2

interface SudoSettings {
    val isSudoMapEnabled: Boolean

    val isAppPermissionsEnabled: Boolean

    val sudoLowerAreaForPins: Int

    fun setLimitFactorBase(limitFactorBase: Int)

    fun setAppPermissionsEnabled(enabled: Boolean)

    fun setSudoMapEnabled(enabled: Boolean)

    fun setSudoLowerAreaForPins(area: Int)
}
