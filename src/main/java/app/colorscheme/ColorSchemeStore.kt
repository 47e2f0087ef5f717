/*
 * Reads and writes the app's colour scheme as an integer code.
 */
package app.colorscheme

interface ColorSchemeStore {

    fun setColorScheme(colorScheme: Int)

    val colorScheme: Int
}
