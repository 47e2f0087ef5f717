/*
 * Receives values recorded through Instrument, with or without string attributes, and can be
 * switched on or off.
 */
package metrics

interface AggregatorHandle {
    fun setEnabled(enabled: Boolean)

    fun add(
        instrument: Instrument,
        value: Long
    )

    fun recordWithAttributes(
        instrument: Instrument,
        value: Long,
        attributes: Map<String, String>
    )
}
