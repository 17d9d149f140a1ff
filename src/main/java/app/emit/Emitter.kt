/*
 * Sends each emitted Step to a channel, suspending while it is full.
 */
package app.emit

import app.connection.Step
import kotlinx.coroutines.channels.SendChannel

class Emitter(private val channel: SendChannel<Step>) {
    suspend fun emit(step: Step) = channel.send(step)
}
