/*
 * Runs one connection exchange: it starts send and receive coroutines in the caller's scope and
 * returns whatever the owner's step yields, while any exception is recorded on the owner as a
 * general failure with a failed outcome.
 */
package app.connection

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import java.net.HttpURLConnection

//handles send and receive on separate coroutines
class ConnectionTask(private val owner: TaskRunner, private val connection: HttpURLConnection) {
    var sendJob: Deferred<Any?>? = null
    var receiveJob: Deferred<Any?>? = null

    suspend fun run(scope: CoroutineScope): Any? {
        return try {
            sendJob = scope.async {TaskCallContinuation(owner, connection).runTask(this)}
            receiveJob = scope.async{ReceiveCallContinuation(owner).runTask(this)}

            // Suspends until the owner's step completes, and that value becomes run's result.
            owner.step.await()

        } catch (e: Exception) {
            Log.i("TaskRunner", "Exception for taskId ${owner.taskState.task.taskId}: ${e}")
            owner.failure = TaskFailure(AlertLevel.general, "Exception for taskId ${owner.taskState.task.taskId}: ${e}")
            Outcome.failed
        } finally {
            // Runs on success and failure alike, so neither coroutine outlives run.
            sendJob?.cancelAndJoin()
            receiveJob?.cancelAndJoin()
        }
    }
}
