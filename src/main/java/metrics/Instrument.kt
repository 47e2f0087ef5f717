/*
 * A named instrument that forwards each value, passing itself as the source, to its
 * AggregatorHandle.
 */
package metrics

class Instrument(val name: String, private val _aggregatorHandle: AggregatorHandle) {
    fun add(value: Long) {
        _aggregatorHandle.add(this, value)
    }

    fun addWithAttributes(value: Long, attributes: Map<String, String>) {
        _aggregatorHandle.recordWithAttributes(this, value, attributes)
    }
}
