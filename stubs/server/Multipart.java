// Stand-in for the app's server: a small multipart/form-data parser for the upload endpoints.
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits a multipart/form-data body into its parts. File parts keep their exact bytes.
 */
final class Multipart {

    private static final Pattern PARAM = Pattern.compile("(\\w+)=(?:\"([^\"]*)\"|([^;\\s]*))");

    /** One form field: its name, the file name if it carries a file, its Content-Type, bytes. */
    record Part(String name, String fileName, String contentType, byte[] data) {

        /** The bytes as trimmed UTF-8 text. */
        String value() {
            return new String(data, StandardCharsets.UTF_8).trim();
        }
    }

    private Multipart() {
    }

    /**
     * Parses a body sent with the given Content-Type header.
     *
     * @throws IllegalArgumentException if the header or the body is not valid multipart/form-data
     */
    static List<Part> parse(String contentType, byte[] body) {
        String boundary = contentType != null
                && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")
                ? param(contentType, "boundary") : null;
        if (boundary == null || boundary.isEmpty()) {
            throw new IllegalArgumentException("Request must be multipart/form-data with a boundary");
        }
        // ISO-8859-1 maps each byte to one char and back, so searching the text is binary-safe.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = text.indexOf(delimiter);
        if (pos < 0) {
            throw new IllegalArgumentException("Multipart body has no parts");
        }
        pos += delimiter.length();
        List<Part> parts = new ArrayList<>();
        while (!text.startsWith("--", pos)) {
            int headersEnd = text.indexOf("\r\n\r\n", pos);
            int end = headersEnd < 0 ? -1 : text.indexOf("\r\n" + delimiter, headersEnd + 4);
            if (!text.startsWith("\r\n", pos) || end < 0) {
                throw new IllegalArgumentException("Malformed multipart body");
            }
            String name = null;
            String fileName = null;
            String type = null;
            for (String line : text.substring(pos, headersEnd).split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = param(line, "name");
                    fileName = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring("content-type:".length()).trim();
                }
            }
            if (name == null) {
                throw new IllegalArgumentException("Multipart part has no name");
            }
            byte[] data = text.substring(headersEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            parts.add(new Part(name, fileName, type, data));
            pos = end + 2 + delimiter.length();
        }
        return parts;
    }

    /** Reads a parameter such as boundary, name or filename from a header value. */
    private static String param(String header, String key) {
        Matcher m = PARAM.matcher(header);
        while (m.find()) {
            if (m.group(1).equalsIgnoreCase(key)) {
                return m.group(2) != null ? m.group(2) : m.group(3);
            }
        }
        return null;
    }
}
