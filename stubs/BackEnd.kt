// Stand-in for the back end server: answers each post with the toString() of the object in its body.
package stubs

import com.sun.net.httpserver.HttpServer
import java.io.ObjectInputStream
import java.net.InetSocketAddress

fun backEnd(): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    createContext("/") {
        val reply = ObjectInputStream(it.requestBody).readObject().toString().toByteArray()
        it.sendResponseHeaders(200, reply.size.toLong())
        it.responseBody.write(reply)
        it.close()
    }
    start()
}
