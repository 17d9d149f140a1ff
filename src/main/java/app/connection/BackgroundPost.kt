/*
 * Bundles a task, method name, serializable argument and optional failure handler.
 */
package app.connection

import app.task.Task
import java.io.Serializable

data class BackgroundPost(
    val task: Task,
    val method: String,
    val arg: Serializable,
    val onFail: ((Any?) -> Any?)?,
)
