/*
 * Input stream over an HTTP connection's response body, or over the error stream when the body
 * can't be opened, whose close also disconnects the connection.
 */
package tech.talvodor.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpResponseStream extends FilterInputStream {
    public final HttpURLConnection connection;

    public HttpResponseStream(HttpURLConnection httpURLConnection) throws IOException {
        // openStream must be static because it runs inside the super call, before the connection
        // field is assigned.
        super(openStream(httpURLConnection));
        this.connection = httpURLConnection;
    }

    // Falls back to the error stream when the response body cannot be opened
    private static InputStream openStream(HttpURLConnection httpURLConnection) throws IOException {
        try {
            return httpURLConnection.getInputStream();
        } catch (IOException e) {
            InputStream errorStream = httpURLConnection.getErrorStream();
            if (errorStream == null) {
                // When there is no error stream either, the original IOException from
                // getInputStream propagates.
                throw e;
            }
            return errorStream;
        }
    }

    @Override
    public final void close() throws IOException {
        // The stream is closed first, and only then is the connection disconnected.
        super.close();
        this.connection.disconnect();
    }
}
