/*
 * Resolves an Instrument by name for code that records metrics.
 */
package metrics

interface InstrumentProvider {
    fun getInstrument(name: String): Instrument
}
