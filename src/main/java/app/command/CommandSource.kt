/*
 * Common contract: each source turns its settings into one ProCommand.
 */
package app.command

interface CommandSource {
    fun toCommand(): ProCommand
}
