// Stand-in for the CMMusic SDK's init server (http://203.0.113.10:90/wapServer/...): a loopback HTTP
// server that refuses every init and check, answering in the AES form ResponseDecoder reads.
package stubs.initserver;

import com.selvarel.codec.AesCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InitServer implements HttpHandler {
	/** The system property the SDK reads the init server's address from. */
	public static final String PROPERTY = "cmsc.init.server";

	/** The Authorization headers received, in order. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private final HttpServer server;
	private final String previous;

	private InitServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/wapServer/", this);
		server.start();
		InetSocketAddress bound = server.getAddress();
		previous = System.setProperty(PROPERTY, "http://" + bound.getAddress().getHostAddress() + ":" + bound.getPort());
	}

	/** Starts on a free loopback port and points the SDK at it until stopped. */
	public static InitServer start() throws IOException {
		return new InitServer();
	}

	/** Stops, and points the SDK back where it pointed before. */
	public void stop() {
		server.stop(0);
		if (previous == null)
			System.clearProperty(PROPERTY);
		else
			System.setProperty(PROPERTY, previous);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String auth = exchange.getRequestHeaders().getFirst("Authorization");
		requests.add(exchange.getRequestURI().getPath() + " " + auth);
		InputStream in = exchange.getRequestBody();
		while (in.read() != -1) {
		}
		String answer = "<response><code>1</code><desc>该SIM卡未初始化</desc></response>";
		byte[] body = AesCipher.encrypt(answer).getBytes("UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
