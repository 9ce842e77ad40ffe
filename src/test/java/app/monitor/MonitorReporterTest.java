package app.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.live.wedge.MonitorUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A click on a monitored item requests its click monitor URL over the overlay HTTP layer. */
@RunWith(RobolectricTestRunner.class)
public class MonitorReporterTest {

    private HttpServer server;
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void clickMonitorUrlIsRequested() throws Exception {
        MonitorUrl monitor = new MonitorUrl();
        monitor.setClickUrl("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + server.getAddress().getPort() + "/click?id=7");
        monitor.setExposureUrl("http://unused.invalid/show");

        MonitorReporter.reportClicks(RuntimeEnvironment.getApplication(), Collections.singletonList(monitor));

        String request = requests.poll(10, TimeUnit.SECONDS);
        assertEquals("GET /click?id=7", request);
        assertTrue(requests.isEmpty());
    }
}
