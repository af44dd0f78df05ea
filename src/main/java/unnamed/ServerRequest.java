package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Fetches a JSON object from a server.
 */
public class ServerRequest {

    /**
     * GETs the address and parses the body; null when the request or the parsing fails.
     */
    public JSONObject getJson(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                // The \A delimiter makes next return the whole body as one token.
                return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } finally {
                // Runs after the stream is closed, on success and on failure.
                connection.disconnect();
            }
        } catch (IOException | JSONException | RuntimeException e) {
            // Besides IO and JSON errors this takes an empty body, where next finds no token, and
            // a non-HTTP connection, where the cast fails.
            return null;
        }
    }
}
