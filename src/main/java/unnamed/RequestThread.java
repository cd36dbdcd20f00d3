/*
 * Performs one urlencoded POST. run builds the URL from url plus queryParams, adds the
 * Content-Type and the caller's headers, applies timeout when it is positive, and writes
 * formFields as the body. It then passes a status, a stream and the connection to callback and
 * sets finished. The package-visible fields must be filled in before start.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Sends one POST request (query string, headers, urlencoded form) on its own thread and hands the
 * result to callback.
 */
public class RequestThread extends Thread {
	Context context;
	String url;
	int timeout;
	ArrayList<NameValue<String, String>> headers;
	ArrayList<NameValue<String, String>> queryParams;
	ArrayList<FormField> formFields;
	DeviceCredential credentials;
	ResponseHandler callback;
	boolean finished;

	// Example: ("http://host/s", [a=1, b=x y]) gives "http://host/s?a=1&b=x+y".
	public static String buildUrl(String url, ArrayList<NameValue<String, String>> params) {
		StringBuilder sb = new StringBuilder(url);
		// When url already contains '?', the first parameter is joined with '&' instead.
		char sep = url.indexOf('?') < 0 ? '?' : '&';
		if (params != null) {
			for (NameValue<String, String> p : params) {
				sb.append(sep).append(encode(p.first)).append('=').append(encode(p.second));
				sep = '&';
			}
		}
		return sb.toString();
	}

	public static void applyHeaders(HttpURLConnection conn, ArrayList<NameValue<String, String>> headers) {
		// A null list adds nothing. addRequestProperty keeps repeated names instead of replacing
		// them.
		if (headers != null) {
			for (NameValue<String, String> h : headers)
				conn.addRequestProperty(h.first, h.second);
		}
	}

	// Writes the fields as an urlencoded body; the third argument is null at every call and unused.
	public void writeForm(HttpURLConnection conn, ArrayList<FormField> fields, Object unused) throws IOException {
		StringBuilder body = new StringBuilder();
		if (fields != null) {
			for (FormField f : fields) {
				// '&' goes only between fields. An empty or null list writes a zero-length body.
				if (body.length() > 0)
					body.append('&');
				body.append(encode(f.name)).append('=').append(encode(f.value));
			}
		}
		OutputStream out = conn.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.flush();
		out.close();
	}

	@Override
	public void run() {
		// Stays UNSUCCESFUL when the server answers with anything other than 200.
		ResponseHandler.ResultStatus status = ResponseHandler.ResultStatus.UNSUCCESFUL;
		InputStream stream = null;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(buildUrl(url, queryParams)).openConnection();
			conn.addRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			applyHeaders(conn, headers);
			if (timeout > 0) {
				conn.setConnectTimeout(timeout);
				conn.setReadTimeout(timeout);
			}
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.connect();
			writeForm(conn, formFields, null);
			// Only 200 counts as success; other 2xx codes such as 201 go down the error-stream
			// path.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				status = ResponseHandler.ResultStatus.SUCCESSFUL;
				stream = conn.getInputStream();
			} else {
				// getErrorStream can return null when the server sent no error body.
				stream = conn.getErrorStream();
			}
		} catch (IOException e) {
			e.printStackTrace();
			status = ResponseHandler.ResultStatus.NO_INTERNET;
		}
		// callback runs on this worker thread. run itself neither closes the stream nor
		// disconnects.
		callback.handleResponse(status, stream, conn);
		// Set only after callback returns, so it stays false if callback throws.
		finished = true;
	}

	private static String encode(String s) {
		try {
			// null is encoded as an empty string.
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
