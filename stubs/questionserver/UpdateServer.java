// Replacement for the question-update server (a server that can't be had here): serves updates from files.
package questionserver;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A small stand-in for the real question-update server. GET /update/N answers
 * {"available_update":200,"questions":[...],"answers":[...]} from N.json in its data directory,
 * and {"available_update":204} when there is no update N.
 */
public class UpdateServer {

	private final File dataDir;
	private HttpServer server;

	// Data files in stubs/questionserver/updates, relative to the working directory.
	public UpdateServer() {
		this(new File("stubs/questionserver/updates"));
	}

	public UpdateServer(File dataDir) {
		this.dataDir = dataDir;
	}

	// Starts on 127.0.0.1 at a free port; returns the base URL for GameConstants.updateUrl.
	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/update/", exchange -> {
			File file = new File(dataDir, exchange.getRequestURI().getPath().substring("/update/".length()) + ".json");
			String body;
			try {
				body = file.isFile()
						? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
								.put("available_update", 200).toString()
						: "{\"available_update\":204}";
			} catch (JSONException e) {
				throw new IOException(e);
			}
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/update/";
	}

	public void stop() {
		server.stop(0);
	}
}
