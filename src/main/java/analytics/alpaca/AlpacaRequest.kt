/*
 * Request body holding an event name, a user id and a list of event maps.
 */
package analytics.alpaca

data class AlpacaRequest(
    val eventName: String,
    val userId: String,
    val events: List<Map<String, Any>>
)
