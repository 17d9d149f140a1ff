/*
 * Performs one HTTP exchange for a TaskRunner and sends the body text, or the caught failure, to
 * its reply channel.
 */
package app.connection

import kotlinx.coroutines.CoroutineScope
import java.io.ObjectOutputStream
import java.net.HttpURLConnection

class TaskCallContinuation(private val owner: TaskRunner, private val connection: HttpURLConnection) {
    suspend fun runTask(scope: CoroutineScope) = owner.reply.send(runCatching {
        connection.requestMethod = owner.taskState.method
        // Output must be enabled before outputStream is requested, or the connection refuses to
        // provide one.
        connection.doOutput = true
        ObjectOutputStream(connection.outputStream).use { it.writeObject(owner.taskState.arg) }
        connection.inputStream.reader().use { it.readText() }
    })
}
