/*
 * Completes the owner's step from the next reply, mapped to a Step; any failure completes it
 * exceptionally.
 */
package app.connection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.completeWith

class ReceiveCallContinuation(private val owner: TaskRunner) {
    suspend fun runTask(scope: CoroutineScope) =
        owner.step.completeWith(owner.reply.receive().mapCatching { EnumLookup(7)(it.toInt()) as Step })
}
