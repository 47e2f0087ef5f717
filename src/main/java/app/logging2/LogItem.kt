/*
 * Pairs a log message with a numeric time, and equality compares both fields.
 */
package app.logging2

data class LogItem(val message: String, val time: Long)
