/*
 * Identifies a task by its integer id, which alone decides equality.
 */
package app.task

data class Task(val taskId: Int)
