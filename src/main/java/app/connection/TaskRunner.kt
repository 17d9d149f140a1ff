/*
 * Shared state linking the send and receive continuations for one posted task.
 */
package app.connection

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel

class TaskRunner(val taskState: BackgroundPost) {
    val step = CompletableDeferred<Step>()
    val reply = Channel<Result<String>>()
    var failure: TaskFailure? = null
        set(value) {
            // Each assignment, including null, is also passed to the task's onFail callback when
            // one is set.
            field = value
            taskState.onFail?.invoke(value)
        }
}
