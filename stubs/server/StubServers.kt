// Replacement for the licence server (refuses every request, always); main() starts it and BookingServer.
package com.zalvomex.stubs

import java.net.InetAddress
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest

/** Serves this dispatcher on 127.0.0.1. */
abstract class StubServer : Dispatcher() {
    private val server = MockWebServer()

    fun start(port: Int = 0): String {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), port)
        return "http://127.0.0.1:${server.port}"
    }

    fun stop() = server.close()
}

class LicenceServer : StubServer() {
    override fun dispatch(request: RecordedRequest): MockResponse = fail(403, "Licence refused")
}

object StubServers {
    /** Ports from args (booking, licence), else 8080 and 8081. */
    @JvmStatic
    fun main(args: Array<String>) {
        println("Booking server: " + BookingServer().start(args.getOrNull(0)?.toInt() ?: 8080))
        println("Licence server: " + LicenceServer().start(args.getOrNull(1)?.toInt() ?: 8081))
        Thread.currentThread().join()
    }
}
