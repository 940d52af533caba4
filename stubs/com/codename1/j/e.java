// Stand-in for Codename One's ConnectionRequest: real HTTP with HttpURLConnection. A request for a
// host named as a System property (e.g. "api.appservice.example" = "127.0.0.1:41234") goes to
// http://<that value> with the same path and query instead.
package com.codename1.j;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class e {
    private String url;
    private boolean post = true;
    private String httpMethod;
    private String contentType = "application/x-www-form-urlencoded; charset=UTF-8";
    private boolean failSilently;
    private boolean readResponseForErrors;
    private final List<String[]> arguments = new ArrayList<>();
    private int responseCode;

    public e() {
    }

    public e(String url) {
        this.url = url;
    }

    public e(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    /** setPost. */
    public void a(boolean post) {
        this.post = post;
    }

    /** setFailSilently. */
    public void d(boolean failSilently) {
        this.failSilently = failSilently;
    }

    /** setReadResponseForErrors. */
    public void e(boolean readResponseForErrors) {
        this.readResponseForErrors = readResponseForErrors;
    }

    /** setUrl. */
    public void f(String url) {
        this.url = url;
    }

    /** addArgument. */
    public void c(String key, String value) {
        arguments.add(new String[]{key, value});
    }

    /** setContentType. */
    public void d(String contentType) {
        this.contentType = contentType;
    }

    /** setHttpMethod ("PUT", "DELETE"). */
    public void a(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    /** getResponseCode: 0 when nothing answered. */
    public int f() {
        return responseCode;
    }

    /** shouldWriteUTFAsGetBytes. */
    protected boolean n() {
        // Nothing in this stub calls this method, so overriding it changes no request. In Codename
        // One, buildRequestBody checks it to choose between writing arguments as UTF-8 bytes and
        // writeUTF.
        return true;
    }

    /** readResponse: the default reads and drops the body. */
    protected void a(InputStream input) throws IOException {
        input.readAllBytes();
    }

    /** buildRequestBody: the default writes the arguments form-encoded. */
    protected void a(OutputStream os) throws IOException {
        os.write(encodedArguments().getBytes("UTF-8"));
    }

    /** handleErrorResponseCode: tells the error listeners unless failing silently. */
    protected void a(int code, String message) {
        if (!failSilently) {
            q.g().fireError(new p(this, null));
        }
    }

    /** handleException: logs the error and tells the error listeners unless failing silently. */
    protected void a(Exception err) {
        n.a(err);
        if (!failSilently) {
            q.g().fireError(new p(this, err));
        }
    }

    private String encodedArguments() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String[] arg : arguments) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(arg[0], "UTF-8")).append('=')
                    .append(URLEncoder.encode(arg[1] == null ? "" : arg[1], "UTF-8"));
        }
        return sb.toString();
    }

    /** Sends the request and hands the answer to the handlers (called by NetworkManager). */
    void perform(Map<String, String> headers) {
        responseCode = 0;
        try {
            String target = url;
            if (!post && !arguments.isEmpty()) {
                target += (target.indexOf('?') < 0 ? "?" : "&") + encodedArguments();
            }
            URL u = new URL(target);
            String mapped = System.getProperty(u.getHost());
            if (mapped != null) {
                u = new URL("http://" + mapped + u.getFile());
            }
            HttpURLConnection con = (HttpURLConnection) u.openConnection();
            con.setRequestMethod(httpMethod != null ? httpMethod : post ? "POST" : "GET");
            for (Map.Entry<String, String> h : headers.entrySet()) {
                con.setRequestProperty(h.getKey(), h.getValue());
            }
            if (post) {
                con.setRequestProperty("Content-Type", contentType);
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                a(body);
                if (body.size() > 0) {
                    con.setDoOutput(true);
                    try (OutputStream os = con.getOutputStream()) {
                        body.writeTo(os);
                    }
                }
            }
            int code = con.getResponseCode();
            responseCode = code;
            if (code >= 200 && code < 300) {
                try (InputStream in = con.getInputStream()) {
                    a(in);
                }
            } else {
                a(code, con.getResponseMessage());
                InputStream err = con.getErrorStream();
                if (readResponseForErrors && err != null) {
                    try (InputStream in = err) {
                        a(in);
                    }
                }
            }
        } catch (Exception err) {
            a(err);
        }
    }
}
