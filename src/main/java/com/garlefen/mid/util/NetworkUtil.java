package com.garlefen.mid.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Small HTTP helper for the JSON endpoints. */
public class NetworkUtil {

	// GET the url (with optional request headers) and parse the body as a JSON object.
	public JSONObject fetchJson(String url, Map<String, String> headers) throws IOException, JSONException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					conn.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			int status = conn.getResponseCode();
			// Any status outside 2xx fails before the body is read.
			if (status < 200 || status > 299) {
				throw new IOException("HTTP " + status + " from " + url);
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) != -1; ) {
					body.write(buf, 0, n);
				}
			}
			// The body is decoded as UTF-8, whatever charset the server declares.
			return new JSONObject(body.toString("UTF-8"));
		} finally {
			// This runs on every exit, including when an exception is thrown.
			conn.disconnect();
		}
	}
}
