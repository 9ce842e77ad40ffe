package apiserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The API stand-in's door on 127.0.0.1: the JDK's HttpServer answers 400 to a request line whose
 * query holds a character such as "|", which the app sends raw (the show-room infos lists, as OkHttp
 * leaves them) and a web server takes. Each request is handed on with those characters
 * percent-encoded; the answers are passed back as they are.
 */
final class RequestLineFront {
    private final ServerSocket socket;

    RequestLineFront(InetSocketAddress target) throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    daemon(() -> serve(client, target));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    int port() {
        return socket.getLocalPort();
    }

    void stop() throws IOException {
        socket.close();
    }

    private static void serve(Socket client, InetSocketAddress target) {
        try (Socket server = new Socket(target.getAddress(), target.getPort()); Socket in = client) {
            daemon(() -> pipe(server, in));
            InputStream from = new BufferedInputStream(in.getInputStream());
            OutputStream to = server.getOutputStream();
            boolean chunked = false;
            for (String line; !chunked && (line = readLine(from)) != null; ) {
                StringBuilder head = new StringBuilder(line.replace("|", "%7C").replace("^", "%5E").replace("`", "%60")).append("\r\n");
                long length = 0;
                for (String header; (header = readLine(from)) != null && !header.isEmpty(); ) {
                    head.append(header).append("\r\n");
                    String name = header.toLowerCase();
                    length = name.startsWith("content-length:") ? Long.parseLong(header.substring(15).trim()) : length;
                    chunked |= name.startsWith("transfer-encoding:") && name.contains("chunked");
                }
                to.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
                for (; length > 0; length--) {
                    int b = from.read();
                    if (b < 0) {
                        return;
                    }
                    to.write(b);
                }
                to.flush();
            }
            // A chunked body is passed on as it comes, with no more request lines read.
            from.transferTo(to);
        } catch (IOException e) {
            // The link closed.
        }
    }

    private static void pipe(Socket server, Socket client) {
        try {
            server.getInputStream().transferTo(client.getOutputStream());
            client.shutdownOutput();
        } catch (IOException e) {
            // The link closed.
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) {
                return line.size() == 0 ? null : line.toString(StandardCharsets.ISO_8859_1);
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "apiserver-front");
        thread.setDaemon(true);
        thread.start();
    }
}
