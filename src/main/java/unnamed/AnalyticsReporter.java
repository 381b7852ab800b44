/*
 * Sends a JSON object as the body of a single HTTP POST to a fixed analytics URL, with
 * three-second connect and read timeouts. Failures are printed, not thrown, and nothing is
 * returned, so callers cannot tell whether the post succeeded.
 */
package unnamed;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class AnalyticsReporter {
    public static final String ANALYTICS_URL = "https://analytics.oceanengine.com/sdk/app/";
    public static final Boolean DEBUG_PPE = false;

    public static void postJson(JSONObject data, String s) {

        OutputStream os = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(ANALYTICS_URL);
            conn = (HttpURLConnection) url.openConnection();

            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            // Two extra environment headers are sent only when this flag is true, and here it is
            // fixed to false.
            if (DEBUG_PPE) {
                conn.setRequestProperty("X-USE-PPE", "1");
                conn.setRequestProperty("X-TT-ENV", "ppe_ysa_unique_id");
            }
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setDoOutput(true);
            conn.setDoInput(true);

            conn.connect();
            os = conn.getOutputStream();
            // The JSON text is encoded with the platform default charset.
            os.write(data.toString().getBytes());
            os.close();

            // Reading the status code waits for the server's reply before the connection is
            // released.
            int responseCode = conn.getResponseCode();

            // response summary, built but not used further
            new StringBuilder()
                    .append("post: response: ")
                    .append(responseCode)
                    .append("\t")
                    .append(conn.getHeaderField("X-Tt-Logid"));
        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder().append("request error")
                    .append(e.getMessage());
        } finally {
            // Runs on success and on failure, so any connection that was opened gets disconnected.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
