/*
 * Wraps an HttpURLConnection so a failed response can be reported as text and the connection
 * disconnected when closed. getErrorMessage returns null for a 2xx status. For any other status it
 * builds a message from the URL, the status code and the body read by readErrorStream. Closing
 * disconnects the connection, so the message has to be read before close.
 */
package network;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import com.airbnb.lottie.utils.Logger;

public class HttpErrorBody implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorBody(HttpURLConnection connection) {
        this.connection = connection;
    }

    public String getErrorMessage() {
        try {
            // A response code that cannot be read counts as a failure
            boolean error = true;
            try {
                // Integer division keeps only the status class: 204 / 100 is 2, which counts as
                // success, and 404 / 100 is 4, which counts as an error.
                error = connection.getResponseCode() / 100 != 2;
            } catch (IOException ignored) {
            }

            if (!error) {
                return null;
            } else {
                // getResponseCode is called a second time here; if it throws, the outer catch
                // returns the exception's message in place of this text.
                return "Unable to fetch " + this.connection.getURL()
                        + ". Failed with "
                        + this.connection.getResponseCode()
                        + '\n' + readErrorStream(this.connection);
            }
        } catch (IOException ex) {
            Logger.warning("get error failed ", ex);
            return ex.getMessage();
        }
    }

    public final String readErrorStream(HttpURLConnection urlConnection) throws IOException {
        InputStream errorStream = urlConnection.getErrorStream();
        // When there is no error body the result is empty, so the message ends with the newline
        // after the status code.
        if (errorStream == null) {
            return "";
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
        StringBuilder sb = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (Exception e) {
            throw e;
        } finally {
            try {
                reader.close();
            } catch (Exception e) {
            }
        }
        return sb.toString();
    }

    @Override
    public void close() {
        this.connection.disconnect();
    }
}
