/*
 * Lists the returned route entries; the list itself may be null.
 */
package app.navigation.model

data class Routes(val routes: List<DirectionResponse>?)
