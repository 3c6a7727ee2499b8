// Stand-in for the app's server: a small in-memory HTTP server on loopback that answers the
// endpoints of MeRestService and serves card images, avatars and message files.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the app's POST endpoints with {"status","message","data"} JSON and keeps users,
 * sessions, messages, uploads and sent mails in memory. Cards, pages and QR codes come from
 * the class-path resources under data/.
 */
public final class MeServer {

    private static final Map<Integer, MeServer> RUNNING = new HashMap<>();
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern FILE_FIELD =
            Pattern.compile("message\\[files\\]\\[(\\d+)\\]\\[(\\w+)\\]");
    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /** A user as the app sees it; the password is kept apart and never sent. */
    public record UserRecord(int userId, String userName, String userEmail, String userFbId,
            String userImage) {
    }

    /** A file of a message; filePath is the URL it is served at, or null if none was sent. */
    public record FileRecord(String fileId, String fileMessageId, String fileName,
            String fileType, String fileIsDownloadable, String filePath) {
    }

    /** A stored message; its card is looked up by messageCardId when it is sent out. */
    public record MessageRecord(String messageId, String messageCardId, String messageSubject,
            String messageText, String messageKey, String messagePwd,
            String messageReceiverName, String messageValidFrom, String messageValidTo,
            String messageEmailTo, String messageEmailFrom, List<FileRecord> files) {
    }

    /** A mail the server would have sent; it is kept in the outbox instead. */
    public record Mail(String messageId, String to, String from, String subject, String body) {
    }

    /** Uploaded bytes with the Content-Type they are served with. */
    private record Blob(String contentType, byte[] data) {
    }

    /** An error answer: the HTTP code, repeated in "status", and its message. */
    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final int port;
    private final List<JsonObject> cards = new ArrayList<>();
    private final List<JsonObject> pages = new ArrayList<>();
    private final List<String> qrCodes = new ArrayList<>();
    private final Map<String, Blob> images = new HashMap<>();

    private final Map<Integer, UserRecord> users = new LinkedHashMap<>();
    private final Map<Integer, String> passwords = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, MessageRecord> messages = new LinkedHashMap<>();
    private final List<Mail> outbox = new ArrayList<>();
    private final Map<String, Blob> blobs = new HashMap<>();
    private int nextUserId = 1;

    private MeServer(int port) throws IOException {
        load("cards.json").forEach(e -> cards.add(e.getAsJsonObject()));
        load("pages.json").forEach(e -> pages.add(e.getAsJsonObject()));
        load("qrcodes.json").forEach(e -> qrCodes.add(e.getAsString()));
        for (JsonObject card : cards) {
            String image = card.get("image").getAsString();
            try (InputStream in = resource(image)) {
                images.put("/images/" + image, new Blob("image/png", in.readAllBytes()));
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.port = http.getAddress().getPort();
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * Starts a server on the loopback address at the given port (0 picks a free one), or returns
     * the one this JVM already runs on that port.
     */
    public static MeServer start(int port) {
        synchronized (RUNNING) {
            MeServer running = RUNNING.get(port);
            if (running != null) {
                return running;
            }
            try {
                MeServer server = new MeServer(port);
                RUNNING.put(server.port, server);
                return server;
            } catch (IOException e) {
                throw new IllegalStateException("Cannot start server on port " + port, e);
            }
        }
    }

    /** Stops this server and frees its port. */
    public void stop() {
        synchronized (RUNNING) {
            RUNNING.remove(port);
        }
        http.stop(0);
    }

    /** Forgets all users, sessions, messages, uploads and mails. */
    public synchronized void reset() {
        users.clear();
        passwords.clear();
        sessions.clear();
        messages.clear();
        outbox.clear();
        blobs.clear();
        nextUserId = 1;
    }

    public int port() {
        return port;
    }

    /** The base URL the app is configured with: http://localhost:PORT/. */
    public String baseUrl() {
        return "http://localhost:" + port + "/";
    }

    public synchronized List<UserRecord> users() {
        return List.copyOf(users.values());
    }

    /** The user with this email (case-insensitive), or null. */
    public synchronized UserRecord userByEmail(String email) {
        for (UserRecord user : users.values()) {
            if (user.userEmail() != null && user.userEmail().equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    public synchronized boolean isSessionOpen(String sessionId) {
        return sessions.containsKey(sessionId);
    }

    public synchronized List<MessageRecord> messages() {
        return List.copyOf(messages.values());
    }

    public synchronized List<Mail> outbox() {
        return List.copyOf(outbox);
    }

    /** Runs the server on the port given as the first argument until the process is ended. */
    public static void main(String[] args) throws InterruptedException {
        if (args.length != 1) {
            System.err.println("Usage: server.MeServer <port>");
            System.exit(2);
        }
        System.out.println("Me server running at " + start(Integer.parseInt(args[0])).baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String method = exchange.getRequestMethod();
            if (method.equals("GET")) {
                // GET /images/NAME, /files/FILE_ID/NAME and /avatars/USER_ID/NAME.
                String name = URLDecoder.decode(path.replace("+", "%2B"), StandardCharsets.UTF_8);
                Blob blob;
                synchronized (this) {
                    blob = images.containsKey(name) ? images.get(name) : blobs.get(name);
                }
                if (blob == null) {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, blob.contentType(), blob.data());
                }
                return;
            }
            try {
                if (!method.equals("POST")) {
                    throw new ApiError(405, "Method not allowed");
                }
                byte[] body = exchange.getRequestBody().readAllBytes();
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                JsonElement data;
                synchronized (this) {
                    data = route(path, type, body);
                }
                answer(exchange, 200, "OK", data);
            } catch (ApiError e) {
                answer(exchange, e.status, e.getMessage(), null);
            } catch (RuntimeException e) {
                answer(exchange, 500, "Internal server error: " + e, null);
            }
        } finally {
            exchange.close();
        }
    }

    private JsonElement route(String path, String contentType, byte[] body) {
        if (path.equals("/user/uploadImage")) {
            return uploadImage(multipart(contentType, body));
        } else if (path.equals("/message/add")) {
            return addMessage(multipart(contentType, body));
        }
        JsonObject req;
        try {
            req = JsonParser.parseString(new String(body, StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new ApiError(400, "Request body must be a JSON object");
        }
        switch (path) {
            case "/app/register":
                return register(object(req, "user"));
            case "/app/login":
                return login(object(req, "user"));
            case "/app/facebookLogin":
                return facebookLogin(object(req, "user"));
            case "/app/logout":
                if (sessions.remove(sessionId(req)) == null) {
                    throw new ApiError(401, "Session has ended");
                }
                return null;
            case "/app/scan":
                if (!qrCodes.contains(required(object(req, "qr"), "code", "QR code"))) {
                    throw new ApiError(404, "Unknown QR code");
                }
                return null;
            case "/card/browse":
                sessionUser(sessionId(req));
                JsonArray list = new JsonArray();
                cards.forEach(card -> list.add(cardJson(card)));
                return wrap("cards", list);
            case "/page/view":
                return viewPage(req);
            case "/user/view":
                sessionUser(sessionId(req));
                UserRecord user = users.get(userId(object(req, "user")));
                if (user == null) {
                    throw new ApiError(404, "User not found");
                }
                return wrap("user", gson.toJsonTree(user));
            case "/user/update":
                return updateUser(sessionUser(sessionId(req)), object(req, "user"));
            case "/email/send":
                return sendEmail(req);
            case "/message/receive":
                return receive(object(req, "message"));
            default:
                throw new ApiError(404, "Unknown endpoint " + path);
        }
    }

    private void answer(HttpExchange exchange, int status, String message, JsonElement data)
            throws IOException {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("message", message);
        if (data != null) {
            out.add("data", data);
        }
        send(exchange, status, "application/json; charset=utf-8",
                gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement register(JsonObject in) {
        String name = required(in, "userName", "User name");
        String email = checkEmail(required(in, "userEmail", "Email"));
        String password = checkPassword(required(in, "userPassword", "Password"));
        if (userByEmail(email) != null) {
            throw new ApiError(409, "Email is already registered");
        }
        UserRecord user = new UserRecord(nextUserId++, name, email, null, null);
        users.put(user.userId(), user);
        passwords.put(user.userId(), password);
        return openSession(user);
    }

    private JsonElement login(JsonObject in) {
        String email = required(in, "userEmail", "Email");
        String password = required(in, "userPassword", "Password");
        UserRecord user = userByEmail(email);
        if (user == null || !password.equals(passwords.get(user.userId()))) {
            throw new ApiError(401, "Wrong email or password");
        }
        return openSession(user);
    }

    /** Finds the user by Facebook id or creates one; 409 if its email belongs to another. */
    private JsonElement facebookLogin(JsonObject in) {
        String fbId = required(in, "userFbId", "Facebook id");
        for (UserRecord user : users.values()) {
            if (fbId.equals(user.userFbId())) {
                return openSession(user);
            }
        }
        String email = text(in, "userEmail");
        if (email != null && userByEmail(checkEmail(email)) != null) {
            throw new ApiError(409, "Email is already registered");
        }
        UserRecord user = new UserRecord(nextUserId++, text(in, "userName"), email, fbId, null);
        users.put(user.userId(), user);
        return openSession(user);
    }

    private JsonElement viewPage(JsonObject req) {
        sessionUser(sessionId(req));
        String permalink = required(object(req, "page"), "pagePermalink", "Page permalink");
        for (JsonObject page : pages) {
            if (page.get("pagePermalink").getAsString().equals(permalink)) {
                return wrap("page", page.deepCopy());
            }
        }
        throw new ApiError(404, "Page not found");
    }

    private JsonElement updateUser(UserRecord self, JsonObject in) {
        if (userId(in) != self.userId()) {
            throw new ApiError(401, "You can only change your own profile");
        }
        String name = required(in, "userName", "User name");
        String email = checkEmail(required(in, "userEmail", "Email"));
        String password = text(in, "userPassword");
        if (password != null) {
            checkPassword(password);
        }
        UserRecord other = userByEmail(email);
        if (other != null && other.userId() != self.userId()) {
            throw new ApiError(409, "Email is already registered");
        }
        UserRecord user = new UserRecord(self.userId(), name, email, self.userFbId(),
                self.userImage());
        users.put(user.userId(), user);
        if (password != null) {
            passwords.put(user.userId(), password);
        }
        return wrap("user", gson.toJsonTree(user));
    }

    private JsonElement uploadImage(Map<String, List<Multipart.Part>> form) {
        UserRecord self = sessionUser(value(form, "session[sessionId]"));
        if (!String.valueOf(self.userId()).equals(value(form, "user[userId]"))) {
            throw new ApiError(401, "You can only change your own profile");
        }
        List<Multipart.Part> parts = form.getOrDefault("user[userImage]", List.of());
        if (parts.isEmpty() || parts.get(0).fileName() == null
                || parts.get(0).data().length == 0) {
            throw new ApiError(400, "User image is required");
        }
        Multipart.Part image = parts.get(0);
        String type = contentType(image.contentType(), image.fileName());
        if (!type.startsWith("image/")) {
            throw new ApiError(400, "User image must be a picture");
        }
        String link = store("/avatars/" + self.userId() + "/", image.fileName(),
                new Blob(type, image.data()), blobs);
        UserRecord user = new UserRecord(self.userId(), self.userName(), self.userEmail(),
                self.userFbId(), link);
        users.put(user.userId(), user);
        return wrap("user", gson.toJsonTree(user));
    }

    private JsonElement addMessage(Map<String, List<Multipart.Part>> form) {
        UserRecord self = sessionUser(value(form, "session[sessionId]"));
        String to = value(form, "message[messageEmailTo]");
        if (to == null) {
            throw new ApiError(400, "Recipient email is required");
        }
        checkEmail(to);
        String cardId = value(form, "message[messageCardId]");
        if (card(cardId) == null) {
            throw new ApiError(400, cardId == null ? "Card is required" : "Unknown card " + cardId);
        }
        String from = value(form, "message[messageEmailFrom]");
        String messageId = UUID.randomUUID().toString();

        Map<Integer, Map<String, Multipart.Part>> byIndex = new TreeMap<>();
        form.values().forEach(parts -> parts.forEach(part -> {
            Matcher m = FILE_FIELD.matcher(part.name());
            if (m.matches()) {
                byIndex.computeIfAbsent(Integer.parseInt(m.group(1)), i -> new HashMap<>())
                        .put(m.group(2), part);
            }
        }));
        List<FileRecord> files = new ArrayList<>();
        Map<String, Blob> newBlobs = new HashMap<>();
        for (Map.Entry<Integer, Map<String, Multipart.Part>> entry : byIndex.entrySet()) {
            Map<String, Multipart.Part> f = entry.getValue();
            Multipart.Part bytes = f.get("filePath");
            String fileName = f.containsKey("fileName") ? f.get("fileName").value() : "";
            if (fileName.isEmpty() && bytes != null && bytes.fileName() != null) {
                fileName = bytes.fileName();
            }
            String fileType = f.containsKey("fileType") ? f.get("fileType").value() : "";
            if (fileName.isEmpty() || !List.of("1", "2", "3").contains(fileType)) {
                throw new ApiError(400, "File " + entry.getKey()
                        + " needs a name and a fileType of 1, 2 or 3");
            }
            String fileId = UUID.randomUUID().toString();
            String link = bytes == null ? null : store("/files/" + fileId + "/", fileName,
                    new Blob(contentType(bytes.contentType(), fileName), bytes.data()), newBlobs);
            files.add(new FileRecord(fileId, messageId, fileName, fileType,
                    f.containsKey("fileIsDownloadable") ? f.get("fileIsDownloadable").value()
                            : "0", link));
        }
        blobs.putAll(newBlobs);

        String key;
        do {
            key = randomText(KEY_CHARS, 8);
        } while (messageByKey(key) != null);
        MessageRecord message = new MessageRecord(messageId, cardId,
                text(form, "message[messageSubject]"), text(form, "message[messageText]"),
                key, randomText("0123456789", 6), value(form, "message[messageReceiverName]"),
                value(form, "message[messageValidFrom]"), value(form, "message[messageValidTo]"),
                to, from != null ? from : self.userEmail(), files);
        messages.put(messageId, message);
        mail(message);
        return messageWrapper(message);
    }

    /** Sends the mail of a stored message again, to the addresses given or the stored ones. */
    private JsonElement sendEmail(JsonObject req) {
        sessionUser(sessionId(req));
        JsonObject in = object(req, "message");
        MessageRecord m = messages.get(required(in, "messageId", "Message id"));
        if (m == null) {
            throw new ApiError(404, "Message not found");
        }
        String to = text(in, "messageEmailTo");
        String from = text(in, "messageEmailFrom");
        m = new MessageRecord(m.messageId(), m.messageCardId(), m.messageSubject(),
                m.messageText(), m.messageKey(), m.messagePwd(), m.messageReceiverName(),
                m.messageValidFrom(), m.messageValidTo(),
                to != null ? checkEmail(to) : m.messageEmailTo(),
                from != null ? from : m.messageEmailFrom(), m.files());
        messages.put(m.messageId(), m);
        mail(m);
        return messageWrapper(m);
    }

    private JsonElement receive(JsonObject in) {
        String key = required(in, "messageKey", "Message key");
        String pwd = required(in, "messagePwd", "Message password");
        MessageRecord message = messageByKey(key);
        if (message == null || !message.messagePwd().equals(pwd)) {
            throw new ApiError(404, "Wrong key or password");
        }
        return messageWrapper(message);
    }

    private MessageRecord messageByKey(String key) {
        for (MessageRecord message : messages.values()) {
            if (message.messageKey().equalsIgnoreCase(key)) {
                return message;
            }
        }
        return null;
    }

    private void mail(MessageRecord m) {
        String subject = m.messageSubject() != null ? m.messageSubject()
                : "You have received a message";
        String body = (m.messageReceiverName() != null
                ? "Hello " + m.messageReceiverName() + ",\n\n" : "Hello,\n\n")
                + m.messageEmailFrom() + " has sent you a message on Me.\n"
                + "Open the Me app, choose Receive and enter:\n"
                + "Key: " + m.messageKey() + "\n"
                + "Password: " + m.messagePwd() + "\n";
        outbox.add(new Mail(m.messageId(), m.messageEmailTo(), m.messageEmailFrom(), subject,
                body));
    }

    private JsonElement openSession(UserRecord user) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, user.userId());
        JsonObject out = wrap("session", new JsonObject());
        out.getAsJsonObject("session").addProperty("sessionId", sessionId);
        out.add("user", gson.toJsonTree(user));
        return out;
    }

    /** The user of an open session; 401 if there is none. */
    private UserRecord sessionUser(String sessionId) {
        if (sessionId == null) {
            throw new ApiError(401, "Session is required");
        }
        Integer userId = sessions.get(sessionId);
        if (userId == null || !users.containsKey(userId)) {
            throw new ApiError(401, "Session has ended");
        }
        return users.get(userId);
    }

    private static String sessionId(JsonObject req) {
        JsonElement session = req.get("session");
        String id = session != null && session.isJsonObject()
                ? text(session.getAsJsonObject(), "sessionId") : null;
        if (id == null) {
            throw new ApiError(401, "Session is required");
        }
        return id;
    }

    private JsonElement messageWrapper(MessageRecord m) {
        JsonObject message = gson.toJsonTree(m).getAsJsonObject();
        message.add("card", cardJson(card(m.messageCardId())));
        return wrap("message", message);
    }

    private JsonObject card(String cardId) {
        for (JsonObject card : cards) {
            if (card.get("cardId").getAsString().equals(cardId)) {
                return card;
            }
        }
        return null;
    }

    /** The card as the app reads it, with cardFilePath pointing at this server. */
    private JsonObject cardJson(JsonObject card) {
        JsonObject out = card.deepCopy();
        out.remove("image");
        out.addProperty("cardFilePath", url("/images/" + card.get("image").getAsString()));
        return out;
    }

    private String url(String path) {
        return "http://localhost:" + port + path;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject out = new JsonObject();
        out.add(key, value);
        return out;
    }

    private static JsonObject object(JsonObject req, String key) {
        JsonElement value = req.get(key);
        if (value == null || !value.isJsonObject()) {
            throw new ApiError(400, "Request has no " + key);
        }
        return value.getAsJsonObject();
    }

    /** A trimmed non-empty string field, or null. */
    private static String text(JsonObject obj, String key) {
        JsonElement value = obj.get(key);
        String s = value != null && value.isJsonPrimitive() ? value.getAsString().trim() : "";
        return s.isEmpty() ? null : s;
    }

    private static String required(JsonObject obj, String key, String what) {
        String value = text(obj, key);
        if (value == null) {
            throw new ApiError(400, what + " is required");
        }
        return value;
    }

    private static int userId(JsonObject user) {
        try {
            return Integer.parseInt(required(user, "userId", "User id"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "User id must be a number");
        }
    }

    private static String checkEmail(String email) {
        if (!EMAIL.matcher(email).matches()) {
            throw new ApiError(400, "Email is not valid: " + email);
        }
        return email;
    }

    private static String checkPassword(String password) {
        if (password.length() < 6) {
            throw new ApiError(400, "Password must be at least 6 characters");
        }
        return password;
    }

    private String randomText(String chars, int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static Map<String, List<Multipart.Part>> multipart(String type, byte[] body) {
        Map<String, List<Multipart.Part>> form = new LinkedHashMap<>();
        try {
            Multipart.parse(type, body).forEach(
                    part -> form.computeIfAbsent(part.name(), n -> new ArrayList<>()).add(part));
        } catch (IllegalArgumentException e) {
            throw new ApiError(400, e.getMessage());
        }
        return form;
    }

    /** The first non-empty text value of a form field, trimmed, or null. */
    private static String value(Map<String, List<Multipart.Part>> form, String name) {
        for (Multipart.Part part : form.getOrDefault(name, List.of())) {
            if (!part.value().isEmpty()) {
                return part.value();
            }
        }
        return null;
    }

    /** A message's words as sent, kept even when empty; null only when the field is missing. */
    private static String text(Map<String, List<Multipart.Part>> form, String name) {
        List<Multipart.Part> parts = form.getOrDefault(name, List.of());
        return parts.isEmpty() ? null : parts.get(0).value();
    }

    /** The part's Content-Type if it is concrete (not image/*), else a guess from the name. */
    private static String contentType(String type, String name) {
        type = type == null ? "" : type;
        if (!type.isEmpty() && !type.contains("*")) {
            return type;
        }
        String guess = URLConnection.guessContentTypeFromName(name.toLowerCase(Locale.ROOT));
        return guess != null ? guess
                : type.startsWith("image/") ? "image/jpeg" : "application/octet-stream";
    }

    /**
     * Puts the bytes under dir plus the file's base name into the given map and returns the URL
     * they are served at, with the name encoded as one path segment.
     */
    private String store(String dir, String fileName, Blob blob, Map<String, Blob> into) {
        String base = fileName.substring(
                Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
        base = base.isEmpty() ? "file" : base;
        into.put(dir + base, blob);
        return url(dir + URLEncoder.encode(base, StandardCharsets.UTF_8).replace("+", "%20"));
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = MeServer.class.getResourceAsStream("data/" + name);
        if (in == null) {
            throw new IOException("Missing resource data/" + name);
        }
        return in;
    }

    private static JsonArray load(String name) throws IOException {
        try (InputStream in = resource(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonArray();
        }
    }
}
