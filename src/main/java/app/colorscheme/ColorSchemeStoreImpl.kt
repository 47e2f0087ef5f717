/*
 * Pushes a colour scheme code to the AppTheme live data, persists it in preferences, and stores a
 * derived map mode string alongside it.
 */
package app.colorscheme

import app.preferences.PreferenceManager
import com.cyrinia.app.utils.theme.AppTheme
import javax.inject.Inject

class ColorSchemeStoreImpl @Inject constructor(private val preferences: PreferenceManager) : ColorSchemeStore {

    override fun setColorScheme(colorScheme: Int) {
        AppTheme.liveData().postValue(colorScheme)
        preferences.putInt("color_scheme", colorScheme)
        preferences.putString("map_mode", getMapMode(colorScheme))
    }

    /**
     * Falls back to 1 when nothing is stored, which getMapMode treats as following the system.
     */
    override val colorScheme: Int
        get() = preferences.getInt("color_scheme", 1)

    // 0 is light, 1 follows the system, anything else is dark
    private fun getMapMode(colorScheme: Int): String {
        return when (colorScheme) {
            0 -> "light"
            1 -> "auto"
            else -> "dark"
        }
    }
}
