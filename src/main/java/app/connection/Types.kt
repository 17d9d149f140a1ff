/*
 * Small enums and value types for the connection package; Session wraps one ConnectionTask.
 */
package app.connection

enum class AlertLevel { general }
enum class Outcome { failed }
enum class Mode { send, receive }
enum class Step { queued, running, done }
data class TaskFailure(val level: AlertLevel, val message: String)
class Session(val connection: ConnectionTask)
