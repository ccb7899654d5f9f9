// Stands in for the web framework of the app's cloud server: one HTTP request with its parameters
// (query, form or multipart fields, JSON body) and the answer to it.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request to the stand-in server: method, path, the parameters of its query string and form
 * or multipart body, and the methods that send the answer.
 */
class Exchange {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    final String mMethod;
    final String mPath;
    final byte[] mBody;
    private final HttpExchange mExchange;
    private final Map<String, String> mParams = new HashMap<>();
    private final Map<String, byte[]> mParts = new HashMap<>();
    private final Map<String, String> mPartTypes = new HashMap<>();

    Exchange(HttpExchange exchange) throws IOException {
        mExchange = exchange;
        mMethod = exchange.getRequestMethod();
        mPath = exchange.getRequestURI().getPath();
        mBody = readAll(exchange.getRequestBody());
        parseFields(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseFields(new String(mBody, StandardCharsets.UTF_8));
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseParts(type.substring(type.indexOf("boundary=") + "boundary=".length()));
        }
    }

    String header(String name) {
        return mExchange.getRequestHeaders().getFirst(name);
    }

    /**
     * A query or form field, or null when the request does not carry it.
     */
    String param(String name) {
        return mParams.get(name);
    }

    byte[] part(String name) {
        return mParts.get(name);
    }

    String partType(String name) {
        return mPartTypes.get(name);
    }

    JsonObject json() {
        return JsonParser.parseString(new String(mBody, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    void sendJson(JsonElement answer) throws IOException {
        send(200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    void sendHtml(int code, String title, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>";
        send(code, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    void send(int code, String type, byte[] data) throws IOException {
        mExchange.getResponseHeaders().set("Content-Type", type);
        mExchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = mExchange.getResponseBody()) {
            out.write(data);
        }
    }

    /**
     * Declares the whole length of data but sends only its first half; closing short of the
     * length drops the connection and throws.
     */
    void sendHalf(int code, String type, byte[] data) throws IOException {
        mExchange.getResponseHeaders().set("Content-Type", type);
        mExchange.sendResponseHeaders(code, data.length);
        OutputStream out = mExchange.getResponseBody();
        out.write(data, 0, data.length / 2);
        out.close();
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }

    private void parseFields(String fields) throws IOException {
        if (fields == null || fields.isEmpty()) {
            return;
        }
        for (String field : fields.split("&")) {
            int eq = field.indexOf('=');
            String name = eq < 0 ? field : field.substring(0, eq);
            String value = eq < 0 ? "" : field.substring(eq + 1);
            mParams.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /**
     * Splits a multipart body at its boundary lines; each part's headers give its name and type.
     */
    private void parseParts(String boundary) {
        byte[] body = concat("\r\n".getBytes(StandardCharsets.ISO_8859_1), mBody);
        byte[] delimiter = ("\r\n--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headers = start + delimiter.length + 2;
            int end = indexOf(body, delimiter, headers);
            int data = indexOf(body, headerEnd, headers);
            if (end < 0 || data < 0 || data > end) {
                break;
            }
            String head = new String(body, headers, data - headers, StandardCharsets.UTF_8);
            Matcher name = PART_NAME.matcher(head);
            if (name.find()) {
                byte[] content = new byte[end - data - headerEnd.length];
                System.arraycopy(body, data + headerEnd.length, content, 0, content.length);
                mParts.put(name.group(1), content);
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        mPartTypes.put(name.group(1), line.substring("content-type:".length()).trim());
                    }
                }
            }
            start = end;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] all = new byte[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
