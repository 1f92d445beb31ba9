/*
 * Builds and runs one HTTP call over HttpURLConnection. Callers set the method, headers, timeout,
 * encoding and either form parameters or raw body bytes through chained setters. They then call
 * execute on a worker thread, or executeAsync. execute gets the connection from createRequest,
 * which applies TLS setup, the method, timeouts, headers and the body in that order. It then reads
 * the error stream or the response stream into an HttpResponse while a progress writer reports
 * percentages. The connection is kept in a field so that cancel can disconnect it.
 */
package com.evradex.io.http;

import android.os.Looper;

import com.evradex.ui.CrossThreadException;
import com.evradex.util.DeviceInfo;
import com.evradex.util.IOUtils;
import com.evradex.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.net.ssl.HttpsURLConnection;

/**
 * Setters return this so calls chain, e.g. new
 * HttpRequest(url).setMethodPost().setPostParameter("a", "1").execute().
 */
public class HttpRequest {

    /**
     * Canonical upper-case names; setMethod maps any letter case onto these, and
     * doesHttpMethodAcceptBody compares against them exactly.
     */
    private static final String GET = "GET", POST = "POST", PUT = "PUT", PATCH = "PATCH", DELETE = "DELETE",
            TRACE = "TRACE", OPTIONS = "OPTIONS", HEAD = "HEAD";
    /**
     * Used for both the connect and the read timeout unless setTimeout replaces it.
     */
    private static final int DEFAULT_TIMEOUT = 10000; // ms
    private static final String PROTOCOL_HTTPS = "https";
    /**
     * Each key holds a list, but fillHeaders sends only the first value of each.
     */
    private final Map<String, List<String>> androidHeaders = new HashMap<String, List<String>>();
    /**
     * Set by executeAsync; package-private, so code in this package can reach it.
     */
    HttpListener listener = null;
    private String url = ""; // The URL to access to
    /**
     * Null until the first setPostParameter call. setPostContent resets it, and setPostParameter
     * clears postContent, so at most one body source is set.
     */
    private Map<String, List<String>> androidPostParameters; // All the parameters to send, if any
    /**
     * With null, form values are URL-encoded as UTF-8, but the resulting string is turned into
     * bytes with the platform default.
     */
    private String encoding = null; // The encoding to use (default is the platform's)
    private int timeout = DEFAULT_TIMEOUT; // ms
    private byte[] postContent;
    /**
     * Requests are GET until a setter changes this.
     */
    private String mHttpMethod = GET;
    /**
     * Chunk size for reading the response and for writing a monitored upload.
     */
    private static final int BUFFER_SIZE = 1024;
    /**
     * When null, bytes are still copied but no progress is reported.
     */
    private HttpProgressListener downloadProgressListener = null;
    private HttpProgressListener uploadProgressListener = null;
    /**
     * HttpRequest is not supposed to be reused after it is sent.
     */
    private HttpURLConnection urlConnection = null;

    public HttpRequest(String url) {
        this.url = url;
    }

    public HttpRequest setMethodPost() {
        mHttpMethod = HttpRequest.POST;
        return this;
    }

    public HttpRequest setMethodGet() {
        mHttpMethod = HttpRequest.GET;
        return this;
    }

    /**
     * Matching ignores case and stores the canonical constant, e.g. "patch" becomes "PATCH". The
     * thrown ProtocolException is this package's type, not java.net's.
     */
    public HttpRequest setMethod(String method)
            throws ProtocolException {

        if (POST.equalsIgnoreCase(method)) {
            setMethodPost();
        } else if (GET.equalsIgnoreCase(method)) {
            setMethodGet();
        } else if (HEAD.equalsIgnoreCase(method)) {
            setMethodHead();
        } else if (PUT.equalsIgnoreCase(method)) {
            mHttpMethod = PUT;
        } else if (PATCH.equalsIgnoreCase(method)) {
            mHttpMethod = PATCH;
        } else if (DELETE.equalsIgnoreCase(method)) {
            mHttpMethod = DELETE;
        } else if (TRACE.equalsIgnoreCase(method)) {
            mHttpMethod = TRACE;
        } else if (OPTIONS.equalsIgnoreCase(method)) {
            mHttpMethod = OPTIONS;
        } else {
            // Reached for any other name, e.g. "CONNECT", and also for null, since
            // equalsIgnoreCase(null) is false.
            throw new ProtocolException("[HttpRequest] Cannot set request method: '" + method + "'");
        }
        return this;
    }

    public HttpRequest setMethodHead() {
        mHttpMethod = HEAD;
        return this;
    }

    /**
     * A null value is ignored and leaves any earlier header for the key in place.
     */
    public HttpRequest setHeader(String key, String value) {
        if (value != null) {
            List<String> valueList = new ArrayList<String>();
            valueList.add(value);
            return setHeader(key, valueList);
        }
        return this;
    }

    /**
     * A null key or list is ignored; otherwise the new list replaces any earlier one for the key
     * instead of adding to it.
     */
    public HttpRequest setHeader(String key, List<String> values) {
        if (key != null && values != null) {
            androidHeaders.put(key, values);
        }
        return this;
    }

    /**
     * A null value is ignored, leaving any earlier parameter for the key unchanged.
     */
    public HttpRequest setPostParameter(String key, String value) {
        if (value != null) {
            List<String> valueList = new ArrayList<String>();
            valueList.add(value);
            return setPostParameter(key, valueList);
        }
        return this;
    }

    public HttpRequest setPostParameter(String key, List<String> values) {
        // Clears any raw body, since serializePostData would otherwise send postContent and ignore
        // the parameters.
        postContent = null;
        if (androidPostParameters == null) {
            androidPostParameters = new HashMap<String, List<String>>();
        }
        androidPostParameters.put(key, values);
        return this;
    }

    public HttpRequest setPostContent(byte[] postContent) {
        // Drops the form parameters so the raw bytes are sent as they are.
        androidPostParameters = null;
        this.postContent = postContent;
        return this;
    }

    public HttpRequest setPostContent(InputStream inputStream) {
        // Reads the whole stream into memory before storing it.
        return setPostContent(IOUtils.toByteArray(inputStream));
    }

    /**
     * Cancels this request execution. Can be called from any thread,
     * but execution will be cancelled only after a connection with
     * the server has been established and/or request has begun.
     */
    public void cancel() {
        // Works through the shared urlConnection field; before execute assigns it, this call does
        // nothing.
        close();
    }

    /**
     * Closes this connection and releases any acquired resources.
     */
    private void close() {
        if (urlConnection != null) {
            urlConnection.disconnect();
        }
    }

    public void executeAsync() {
        executeAsync(null);
    }

    public void executeAsync(HttpListener listener) {
        // The listener is stored on the request itself, so a later executeAsync call replaces it.
        this.listener = listener;
        new AndroidHttpAsyncTask().execute(this);
    }

    public HttpResponse execute() {
        // Checked before any network work: a main-thread call throws CrossThreadException instead
        // of returning a failed response.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new CrossThreadException("HttpRequest.execute() could not be called on the main thread!");
        }
        HttpResponse response = new HttpResponse(this);
        try {
            // Stored in the field before connect so that cancel can reach it while the call
            // blocks.
            urlConnection = createRequest();
            urlConnection.connect();
            // Marked successful once connected; any exception after this point still reaches
            // setFailure in the catch below.
            response.setSuccess(urlConnection);

            InputStream in = null;
            // A non-null error stream is read in preference to the body, so error responses still
            // fill response.data; HEAD skips the body.
            if (urlConnection.getErrorStream() != null) {
                in = urlConnection.getErrorStream();
            } else if (!HEAD.equalsIgnoreCase(mHttpMethod)) {
                in = urlConnection.getInputStream();
            }
            // in stays null only for a HEAD without an error stream, which leaves response.data
            // unset.
            if (in != null) {
                byte[] buffer = new byte[BUFFER_SIZE];
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // getContentLength returns -1 when the length is unknown. With that total, the
                // computed percentages fall as bytes arrive, so the download listener is never
                // called.
                response.contentLength = urlConnection.getContentLength();
                ProgressMonitorOutputStreamWriter progressMonitorOutputStreamWriter = new ProgressMonitorOutputStreamWriter(
                        out, downloadProgressListener, response.contentLength);
                int count;
                while ((count = in.read(buffer, 0, buffer.length)) != -1) {
                    progressMonitorOutputStreamWriter.write(buffer, 0, count);
                }
                response.data = out.toByteArray();
                in.close();
            }
        } catch (Exception e) {
            // Any exception, including a malformed URL, an IO error or a TLS setup error rethrown
            // from createRequest, becomes a failed response instead of propagating.
            response.setFailure(e);
        } finally {
            // Runs on both success and failure; the field still refers to the closed connection
            // afterwards.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return response;
    }

    /*
     * Method can be executed only before {@code execute} method is called.
     */
    public HttpRequest setDownloadProgressListener(HttpProgressListener listener) {
        downloadProgressListener = listener;
        return this;
    }

    /*
     * Method can be executed only before {@code execute} method is called.
     */
    public HttpRequest setUploadProgressListener(HttpProgressListener listener) {
        uploadProgressListener = listener;
        return this;
    }


    /**
     * The order matters. The method and headers must be set before the body is written, because
     * writing opens the connection and HttpURLConnection rejects request changes once connected.
     */
    private HttpURLConnection createRequest() throws IOException, KeyManagementException, NoSuchAlgorithmException {
        HttpURLConnection request;
        try {
            URL androidURL = new URL(url);
            request = (HttpURLConnection) androidURL.openConnection();
        } catch (IOException e) {
            Log.error("[HttpRequest] Cannot open URL connection for URL: " + url + ". " + e.getMessage());
            throw e;
        }
        if (request != null) {
            enableTlsProtocolForAndroid4(request);
            updateRequestMethods(request);
            request.setConnectTimeout(timeout);
            request.setReadTimeout(timeout);
            request.setDoInput(true);
            fillHeaders(request);
            // Checks the method actually set on the connection, so PATCH (sent as POST) still gets
            // a body, while GET, DELETE, HEAD, OPTIONS and TRACE send none.
            if (doesHttpMethodAcceptBody(request.getRequestMethod())) {
                fillBody(request);
            }
        }
        return request;
    }

    private void enableTlsProtocolForAndroid4(HttpURLConnection urlConnection) throws KeyManagementException, NoSuchAlgorithmException {
        // Below Android 5.0 (API 21), HTTPS connections get a dedicated TLS socket factory.
        if (DeviceInfo.getOSVersion() < DeviceInfo.ANDROID_API_LEVEL_21) {
            // Only https URLs are changed. The cast holds because an https URL opens an
            // HttpsURLConnection.
            if (urlConnection.getURL().getProtocol().equalsIgnoreCase(PROTOCOL_HTTPS)) {
                try {
                    ((HttpsURLConnection) urlConnection).setSSLSocketFactory(new TLSSocketFactory());
                } catch (KeyManagementException e) {
                    // Logged and rethrown so that execute records a failed response.
                    Log.error("[HttpRequest] No Provider supports a SSLContext implementation for the specified protocol (TLS): " + e.getMessage());
                    throw e;
                } catch (NoSuchAlgorithmException e) {
                    Log.error("[HttpRequest] Cannot initialize SSLContext: " + e.getMessage());
                    throw e;
                }
            }
        }
    }

    private void fillHeaders(HttpURLConnection request) {
        // The form content type is set first, so a caller's own Content-Type header, applied after
        // it, replaces it.
        request.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        Iterator<Entry<String, List<String>>> iterator = androidHeaders.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, List<String>> e = iterator.next();
            // setRequestProperty replaces any earlier value, and only element 0 of each list is
            // used.
            request.setRequestProperty(e.getKey(), e.getValue().get(0));
        }
    }

    /**
     * HttpURLConnection does not accept PATCH as a request method, so PATCH is sent as POST with
     * an X-HTTP-Method-Override header naming PATCH.
     */
    private void updateRequestMethods(HttpURLConnection request) {
        String actualHttpRequestMethod;
        try {
            if (PATCH.equalsIgnoreCase(mHttpMethod)) {
                actualHttpRequestMethod = POST;
                request.setRequestMethod(actualHttpRequestMethod);
                request.setRequestProperty("X-HTTP-Method-Override", PATCH);
            } else {
                actualHttpRequestMethod = mHttpMethod;
                request.setRequestMethod(actualHttpRequestMethod);
            }
        } catch (java.net.ProtocolException e) {
            // A rejected method is only logged, and the connection keeps its default method, GET.
            Log.error("[HttpRequest] Can not set request method: " + mHttpMethod);
        }
    }

    private boolean doesHttpMethodAcceptBody(String requestMethod) {
        return requestMethod.equals(POST) || requestMethod.equals(PATCH) || requestMethod.equals(PUT);
    }

    private void fillBody(HttpURLConnection request) {
        // Output is enabled even when there is no data to write.
        request.setDoOutput(true);
        if (hasPostData()) {
            try {
                // Write errors are logged and not rethrown, so execute goes on to read the
                // response.
                CustomByteArrayEntity entity = new CustomByteArrayEntity(serializePostData(), uploadProgressListener);
                entity.writeTo(request.getOutputStream());
            } catch (IOException e) {
                Log.error("[HttpRequest] Error when writing output stream: " + e.getMessage());
            }
        }

    }

    private boolean hasPostData() {
        // True when either body source is set; the setters allow at most one of them at a time.
        return postContent != null || androidPostParameters != null;
    }

    private byte[] serializePostData() throws UnsupportedEncodingException {
        // Raw content takes priority; the form parameters are used only when no raw body is set.
        byte[] bytes = postContent;
        if (bytes == null) {
            if (androidPostParameters != null) {
                StringBuilder postDataString = new StringBuilder();
                String prefix = "";
                // URLEncoder output is plain ASCII, so the byte conversion below does not alter
                // the encoded text for ASCII-compatible charsets.
                String charset = encoding != null ? encoding : "UTF-8";
                for (Entry<String, List<String>> entry : androidPostParameters.entrySet()) {
                    // Keys and values are form-encoded. Example: {a=[1 & 2], b=[3]} gives
                    // "a=1+%26+2&b=3" or "b=3&a=1+%26+2", because HashMap order is not fixed.
                    postDataString.append(prefix + URLEncoder.encode(entry.getKey(), charset) + "=" + URLEncoder.encode(entry.getValue().get(0), charset));
                    // Every entry after the first is preceded by "&".
                    prefix = "&";
                }
                String postDataSerialized = postDataString.toString();
                if (encoding != null) {
                    bytes = postDataSerialized.getBytes(encoding);
                } else {
                    bytes = postDataSerialized.getBytes();
                }
            } else {
                bytes = null;
            }
        }
        return bytes;
    }


    //  GETTERS & SETTERS

    public String getUrl() {
        return url;
    }

    public String getEncoding() {
        return encoding;
    }

    public HttpRequest setEncoding(String encoding) {
        this.encoding = encoding;
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * The value is in milliseconds and goes unchanged to both the connect and the read timeout;
     * for HttpURLConnection, 0 means no timeout.
     */
    public HttpRequest setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * Writes an in-memory body to the connection's output stream, in chunks when upload progress
     * is wanted.
     */
    private class CustomByteArrayEntity {

        private final byte[] content;
        private HttpProgressListener uploadListener;

        CustomByteArrayEntity(byte[] content, HttpProgressListener uploadListener) {
            if (content == null) {
                throw new IllegalArgumentException("Source byte array may not be null");
            }
            this.content = content;
            this.uploadListener = uploadListener;
        }

        void writeTo(java.io.OutputStream outstream) throws IOException {
            if (outstream == null) {
                throw new IllegalArgumentException("Output stream may not be null");
            }
            if (uploadListener != null) {
                ProgressMonitorOutputStreamWriter progressMonitorOutputStreamWriter = new ProgressMonitorOutputStreamWriter(
                        outstream, uploadListener, content.length);
                int bufferSize = BUFFER_SIZE;
                // For example, 2500 bytes go out in chunks of 1024, 1024 and 452.
                for (int i = 0; i < content.length; i += bufferSize) {
                    if (i + bufferSize > content.length) {
                        // Shrinks only the last chunk, so the write never reads past the end of
                        // content.
                        bufferSize = content.length - i;
                    }
                    progressMonitorOutputStreamWriter.write(content, i, bufferSize);

                }
            } else {
                outstream.write(this.content);
            }
            outstream.flush();
            // Closing the connection's output stream ends the request body.
            outstream.close();
        }
    }

    /**
     * Writes through to a stream and reports progress only when the whole-number percentage rises
     * by at least one point.
     */
    private static class ProgressMonitorOutputStreamWriter {

        private static final int PERCENTAGE_PROGRESS_THRESHOLD = 1;
        private final OutputStream stream;
        private final long totalLength;
        private long writtenBytesCount = 0;
        private HttpProgressListener listener;

        ProgressMonitorOutputStreamWriter(OutputStream stream, HttpProgressListener listener, long totalLength) {
            this.stream = stream;
            this.listener = listener;
            this.totalLength = totalLength;
        }

        private static float getPercentage(long count, long totalSize) {
            // The long division drops the fraction before the conversion to float, e.g. 1024 of
            // 2500 gives 40, not 40.96.
            return (count * 100) / totalSize;
        }

        public void write(byte[] buffer, int offset, int count)
                throws IOException {
            // The data is written before the listener check, so it is copied even when there is no
            // listener.
            stream.write(buffer, offset, count);
            if (listener != null) {
                long prevWrittenBytesCount = writtenBytesCount;
                writtenBytesCount = prevWrittenBytesCount + count;
                // For 2500 bytes, the totals after each chunk give 40, 81 and then 100 percent, so
                // the listener fires three times.
                if (doesPercentageChange(prevWrittenBytesCount, writtenBytesCount)) {
                    listener.onProgressUpdate(writtenBytesCount, totalLength);
                }
            }
        }

        private boolean doesPercentageChange(long writtenPrev, long writtenCurrent) {
            // A threshold of 1 means any rise of at least one whole percent triggers a report.
            return ((getPercentage(writtenCurrent, totalLength) - getPercentage(writtenPrev, totalLength)) >= PERCENTAGE_PROGRESS_THRESHOLD);
        }

    }

}
