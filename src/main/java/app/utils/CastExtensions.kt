package app.utils

/**
 * The receiver as T, or null when it is not one; the screens reach their activity's view contract this way.
 */
inline fun <reified T> Any?.cast(): T? = this as? T
