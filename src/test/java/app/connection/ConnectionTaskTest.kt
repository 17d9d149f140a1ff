/*
 * Posts integers to a local stub server that echoes them and checks the Step or failure each run
 * produces. It also checks Mode serialization by number and that EmitHolder forwards a Step to an
 * Emitter.
 */
package app.connection

import app.emit.*
import app.task.Task
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.serialization.json.Json
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.*

@RunWith(RobolectricTestRunner::class)
class ConnectionTaskTest {
    private val server = stubs.backEnd()
    private val failures = mutableListOf<Any?>()

    // Each call opens a fresh connection and session and runs it to completion. It returns the
    // run's result paired with the session.
    private fun post(arg: Int) = runBlocking {
        val connection = URL("http://127.0.0.1:${server.address.port}/").openConnection() as HttpURLConnection
        val session = Session(ConnectionTask(TaskRunner(BackgroundPost(Task(7), "POST", arg) { failures.add(it) }), connection))
        session.connection.run(this) to session
    }

    @After fun stop() = server.stop(0)

    @Test fun postReturnsTheBackEndsStep() {
        assertEquals(Step.done, post(2).first)
        assertEquals(Step.queued, post(0).first)
        assertTrue(failures.isEmpty())
    }

    @Test fun replyThatIsNoStepFailsAndEndsTheJobs() {
        // An echoed 9 maps to no Step, so the run fails and reports exactly one general-level
        // failure.
        val (outcome, session) = post(9)
        assertEquals(Outcome.failed, outcome)
        assertEquals(AlertLevel.general, (failures.single() as TaskFailure).level)
        assertFalse((EnumLookup(3)(session) as Deferred<*>).isActive)
        // Once the server is stopped, the next post cannot connect and also fails.
        server.stop(0)
        assertEquals(Outcome.failed, post(1).first)
    }

    @Test fun enumsAndSteps() = runBlocking {
        val serializer = EnumSerializer("Mode", { EnumLookup(0)(it) as Int }, { EnumLookup(1)(it) as Enum<*> })
        assertEquals("1", Json.encodeToString(serializer, Mode.receive))
        assertEquals(Mode.send, Json.decodeFromString(serializer, "0"))
        // A capacity of 1 lets emit's send finish before receive runs in the same coroutine.
        val channel = Channel<Step>(1)
        EmitHolder.emitter(Emitter(channel), Step.running)
        assertEquals(Step.running, channel.receive())
    }
}
