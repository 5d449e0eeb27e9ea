/*
 * Closed set of logger commands: reset, disable, enable at a level, or move between levels.
 */
package tech.talvodor.core

internal sealed class LoggerCommand {
    object Reset : LoggerCommand()
    object Disable : LoggerCommand()
    data class Enable(val logLevel: LogLevel) : LoggerCommand()
    data class UpdateLogLevel(val oldLevel: LogLevel, val newLevel: LogLevel) : LoggerCommand()
}
