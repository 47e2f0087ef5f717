/*
 * Wraps the Routes payload carried in a RoutesResponse's data field.
 */
package app.navigation.model

data class MapBoxResult(val mapboxResult : Routes)
