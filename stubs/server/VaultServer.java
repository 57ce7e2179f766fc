// Replacement of the vault API server (the app's VaultApi), for this machine:
// a small HTTP server on loopback that does the real work and keeps everything under a folder it
// is given: devices, users and their tokens, membership (the account type is always "FREE": no
// purchase can be verified here, so it never grants premium; used = the account's media whose
// original bytes it stores, max = a fixed number), the SKU list, orders, folders, media records,
// and the file bytes that the app PUTs to upload URLs it hands out (GET serves them back).
// Start: java -cp <classpath> server.VaultServer PORT FOLDER [MAX_CAPACITY]; the app is pointed at
// it by the system property vault.api.host (e.g. http://127.0.0.1:PORT).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves a JSON-over-HTTP API on loopback. handle splits and URL-decodes the path, then sends
 * /blob requests to handleBlob and every other request to route, which picks an endpoint by
 * method, the first two segments and the segment count. The endpoint methods and the public
 * readers are synchronized on the server, and each endpoint that changes the shared State calls
 * save() afterwards, which rewrites state.json whole. An upload takes three steps in order:
 * uploadUrls assigns a blob id and returns signed URLs, the client PUTs the bytes, then
 * createMedia checks the original's MD5 and records the media. Used capacity is counted from
 * stored originals, so it changes only when original bytes exist for a live media record.
 */
public final class VaultServer {
    /** Codes of the envelope ("code"): 0 is success; the app treats any other as failure. */
    public static final int OK = 0;
    /**
     * Failures the endpoints return inside an HTTP 200 reply; BAD_REQUEST is also the code in the
     * 400 reply handle sends when a request throws a RuntimeException, and NOT_FOUND is the code
     * in its 404 reply for an unknown route.
     */
    public static final int BAD_REQUEST = 1;
    public static final int BAD_TOKEN = 2;
    public static final int STORAGE_FULL = 3;
    public static final int NOT_FOUND = 4;

    /**
     * Default limit on how many media originals an account may hold; uploadUrls compares it with a
     * count of media, not a number of bytes.
     */
    public static final int DEFAULT_MAX_CAPACITY = 100;

    private final File folder;
    private final File blobs;
    private final File stateFile;
    private final int maxCapacity;
    /**
     * Pretty printing applies both to state.json and to the JSON trees built for replies.
     */
    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    /**
     * The model shared by the request threads; the endpoints read and change it while holding this
     * server's monitor.
     */
    private final State state;
    /**
     * Null while the server is not running; start sets it, and stop sets it back to null, which is
     * what isRunning reports.
     */
    private HttpServer http;
    private ExecutorService executor;

    /** The server keeps its state in folder/state.json and the file bytes in folder/blobs. */
    public VaultServer(File folder, int maxCapacity) throws IOException {
        this.folder = folder;
        this.blobs = new File(folder, "blobs");
        this.stateFile = new File(folder, "state.json");
        this.maxCapacity = maxCapacity;
        // mkdirs also creates the missing parent folder, so save() below can write state.json
        // there.
        if (!blobs.isDirectory() && !blobs.mkdirs()) {
            throw new IOException("cannot create " + blobs);
        }
        // Gson returns null for an empty state.json, and that case starts a fresh State just like
        // a missing file.
        State loaded = stateFile.isFile()
                ? gson.fromJson(new String(Files.readAllBytes(stateFile.toPath()), StandardCharsets.UTF_8), State.class)
                : null;
        this.state = loaded != null ? loaded : new State();
        // The HMAC key for blob URLs is created once and saved, so URLs handed out before a
        // restart still verify after it.
        if (state.secret == null) {
            byte[] secret = new byte[32];
            new SecureRandom().nextBytes(secret);
            state.secret = hex(secret);
        }
        // Seeded only when the list is empty, so a state.json with its own SKU list keeps that
        // list.
        if (state.skus.isEmpty()) {
            // The catalogue the paywall shows: [monthly, yearly, lifetime], as the app expects.
            state.skus.add(new SkuRec("vip_monthly", "$1.99", "$3.99", "subs"));
            state.skus.add(new SkuRec("vip_yearly", "$9.99", "$23.88", "subs"));
            state.skus.add(new SkuRec("vip_lifetime", "$19.99", "$39.99", "inapp"));
        }
        // Writes the new secret and SKUs, or a first state.json, before any request is served.
        save();
    }

    public VaultServer(File folder) throws IOException {
        this(folder, DEFAULT_MAX_CAPACITY);
    }

    /** Listens on the loopback address; port 0 picks a free port. */
    public synchronized VaultServer start(int port) throws IOException {
        // Backlog 0 leaves the system default; binding to the loopback address lets only this
        // machine connect.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // One context at "/" receives every path, and handle does all the routing itself.
        http.createContext("/", this::handle);
        // Up to four requests run at once, so access to the shared state has to go through the
        // monitor.
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.start();
        return this;
    }

    /**
     * stop(0) closes without waiting for exchanges in progress, and shutdownNow then interrupts
     * workers that are still running; calling stop twice, or before start, does nothing.
     */
    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public synchronized boolean isRunning() {
        return http != null;
    }

    /**
     * Valid only while running: before start or after stop, http is null and this throws
     * NullPointerException, as does baseUrl.
     */
    public int port() {
        return http.getAddress().getPort();
    }

    /** What the app's vault.api.host is set to. */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public File folder() {
        return folder;
    }

    public static void main(String[] args) throws IOException {
        // Positional arguments are the port (default 8080), the data folder (default vault-server
        // in the working directory) and the capacity limit (default 100); a non-numeric port or
        // limit throws NumberFormatException.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File folder = new File(args.length > 1 ? args[1] : "vault-server");
        int max = args.length > 2 ? Integer.parseInt(args[2]) : DEFAULT_MAX_CAPACITY;
        VaultServer server = new VaultServer(folder, max).start(port);
        System.out.println("Vault API server on " + server.baseUrl() + " (data in " + folder.getAbsolutePath()
                + "); point the app at it with -Dvault.api.host=" + server.baseUrl());
    }

    // ---- what a test or an operator may read ----

    public synchronized Map<String, Object> snapshot() {
        // A JSON round trip returns detached plain maps and lists, including the secret; numbers
        // come back as Double, because that is how Gson reads untyped numbers into a Map.
        return gson.fromJson(gson.toJson(state), Map.class);
    }

    /**
     * The readers return an empty list or null for an unknown account and never create one.
     */
    public synchronized List<String> folderIds(String account) {
        Account a = state.accounts.get(account);
        return a == null ? new ArrayList<>() : new ArrayList<>(a.folders.keySet());
    }

    public synchronized FolderRec folder(String account, String folderId) {
        Account a = state.accounts.get(account);
        return a == null ? null : a.folders.get(folderId);
    }

    /**
     * Returns the stored record itself, so any change a caller makes alters the live state without
     * being saved.
     */
    public synchronized MediaRec media(String account, String mediaId) {
        Account a = state.accounts.get(account);
        return a == null ? null : a.media.get(mediaId);
    }

    public synchronized List<String> mediaIds(String account) {
        Account a = state.accounts.get(account);
        return a == null ? new ArrayList<>() : new ArrayList<>(a.media.keySet());
    }

    /** The stored bytes of a media's original ("orig") or thumbnail ("thumb"), or null. */
    public synchronized byte[] blob(String account, String mediaId, String kind) throws IOException {
        // The lookup goes through this account's own media-to-blob map, so another account's media
        // id finds nothing; the result is null until the bytes of that kind have been PUT.
        Account a = state.accounts.get(account);
        String blobId = a == null ? null : a.blobIds.get(mediaId);
        File file = blobId == null ? null : blobFile(blobId, kind);
        return file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }

    public synchronized DeviceRec device(String deviceId) {
        return state.devices.get(deviceId);
    }

    public synchronized boolean hasAccount(String account) {
        return state.accounts.containsKey(account);
    }

    /**
     * Orders are keyed by purchase token, so this scans every one; a null account throws
     * NullPointerException here.
     */
    public synchronized List<OrderRec> orders(String account) {
        List<OrderRec> list = new ArrayList<>();
        for (OrderRec order : state.orders.values()) {
            if (account.equals(order.account)) {
                list.add(order);
            }
        }
        return list;
    }

    public synchronized int usedCapacity(String account) {
        Account a = state.accounts.get(account);
        // This is the same count that membership replies report as current_used.
        return a == null ? 0 : used(a);
    }

    public int maxCapacity() {
        return maxCapacity;
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            // The raw path is split so that an encoded "/" stays inside its segment, and the limit
            // -1 keeps trailing empty segments, so a trailing slash adds a segment and changes the
            // count that route matches on.
            String path = exchange.getRequestURI().getRawPath();
            List<String> parts = new ArrayList<>();
            for (String part : path.split("/", -1)) {
                parts.add(URLDecoder.decode(part.replace("+", "%2B"), "UTF-8"));
            }
            parts.remove(0); // the empty segment before the first "/"
            // The body is read in full for every method before routing; a GET normally gives an
            // empty array.
            byte[] body = readAll(exchange.getRequestBody());
            if (parts.size() >= 1 && parts.get(0).equals("blob")) {
                handleBlob(exchange, method, parts, body);
                return;
            }
            JsonObject reply = route(method, parts, body);
            // route returns null when no endpoint matches, which is kept apart from an endpoint's
            // own failure envelope.
            if (reply == null) {
                send(exchange, 404, "application/json; charset=UTF-8",
                        "{\"code\":4,\"message\":\"no such endpoint\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            // Malformed JSON, a wrong value type (for example getAsInt on text) and other
            // RuntimeExceptions become a 400 with code 1 and the message as a JSON string, which
            // is "null" when there is no message. An IOException is not caught and propagates out
            // of handle, but finally still closes the exchange.
            send(exchange, 400, "application/json; charset=UTF-8",
                    ("{\"code\":1,\"message\":" + new Gson().toJson(String.valueOf(e.getMessage())) + "}")
                            .getBytes(StandardCharsets.UTF_8));
        } finally {
            // Closing in finally ends the exchange on every path, including after send has already
            // closed the body stream.
            exchange.close();
        }
    }

    private JsonObject route(String method, List<String> parts, byte[] body) throws IOException {
        // A route matches only at its exact segment count, so extra or missing segments fall
        // through to null; the two media/create routes differ only by count, 5 being the
        // upload-URL request with an object key and 4 the record creation.
        int count = parts.size();
        String first = count > 0 ? parts.get(0) : "";
        String second = count > 1 ? parts.get(1) : "";
        if (method.equals("GET") && first.equals("user") && second.equals("get_membership") && count == 4) {
            return getMembership(parts.get(2), parts.get(3));
        }
        if (method.equals("POST") && first.equals("user") && second.equals("register") && count == 3) {
            return registerUser(parts.get(2), json(body));
        }
        if (method.equals("POST") && first.equals("device") && second.equals("register") && count == 2) {
            return registerDevice(json(body));
        }
        if (method.equals("POST") && first.equals("membership") && second.equals("order_sync") && count == 4) {
            return orderSync(parts.get(2), parts.get(3), json(body));
        }
        if (method.equals("GET") && first.equals("membership") && second.equals("get_sku") && (count == 3 || count == 2)) {
            // The locale segment is optional, and skus ignores it either way.
            return skus(count == 3 ? parts.get(2) : "");
        }
        if (method.equals("POST") && first.equals("folder") && second.equals("sync") && count == 4) {
            return folderSync(parts.get(2), parts.get(3), json(body));
        }
        if (method.equals("POST") && first.equals("media") && second.equals("sync") && count == 4) {
            return mediaSync(parts.get(2), parts.get(3), json(body));
        }
        if (method.equals("POST") && first.equals("media") && second.equals("create") && count == 5) {
            return uploadUrls(parts.get(2), parts.get(3), parts.get(4));
        }
        if (method.equals("POST") && first.equals("media") && second.equals("create") && count == 4) {
            return createMedia(parts.get(2), parts.get(3), json(body));
        }
        return null;
    }

    // ---- endpoints ----

    private synchronized JsonObject getMembership(String account, String token) {
        Account a = authorized(account, token);
        // A failed check still answers HTTP 200, with code 2 in the envelope.
        if (a == null) {
            return failure(BAD_TOKEN, "unknown account or token");
        }
        return membership(a);
    }

    /**
     * Registering also signs in: an existing email gets another token added beside its earlier
     * ones, none of which is removed here, and the device id from the path is added to the
     * account's device set.
     */
    private synchronized JsonObject registerUser(String deviceId, JsonObject user) throws IOException {
        String email = string(user, "account");
        if (email == null || email.isEmpty()) {
            return failure(BAD_REQUEST, "no account");
        }
        Account a = state.accounts.get(email);
        if (a == null) {
            a = new Account();
            a.email = email;
            a.createdAt = System.currentTimeMillis();
            state.accounts.put(email, a);
        }
        // A random UUID with its dashes removed, which leaves 32 hex characters.
        String token = UUID.randomUUID().toString().replace("-", "");
        a.tokens.add(token);
        a.devices.add(deviceId);
        save();
        JsonObject reply = success();
        reply.addProperty("token", token);
        // The nested membership carries its own code field, the same object that getMembership
        // returns on its own.
        reply.add("membership", membership(a));
        return reply;
    }

    private synchronized JsonObject registerDevice(JsonObject device) throws IOException {
        String id = string(device, "device_id");
        if (id == null || id.isEmpty()) {
            return failure(BAD_REQUEST, "no device_id");
        }
        // Each registration replaces the device's record whole, so fields missing from the body
        // become null or 0.
        DeviceRec rec = new DeviceRec();
        rec.deviceId = id;
        rec.deviceName = string(device, "device_name");
        rec.account = string(device, "account");
        // A non-numeric media_count throws, and handle turns that into a 400.
        rec.mediaCount = device.has("media_count") ? device.get("media_count").getAsInt() : 0;
        rec.lastCheckIn = System.currentTimeMillis();
        // pin_code is not kept.
        state.devices.put(id, rec);
        save();
        return success();
    }

    private synchronized JsonObject orderSync(String account, String token, JsonObject sync) throws IOException {
        Account a = authorized(account, token);
        if (a == null) {
            return failure(BAD_TOKEN, "unknown account or token");
        }
        String packageName = string(sync, "package_name");
        // A missing or non-array order_list gives an empty loop, and entries without a
        // purchase_token are skipped.
        for (JsonElement element : array(sync, "order_list")) {
            JsonObject order = element.getAsJsonObject();
            String purchaseToken = string(order, "purchase_token");
            if (purchaseToken == null || purchaseToken.isEmpty()) {
                continue;
            }
            // Keyed by purchase token: resending an order updates it but keeps its first
            // receivedAt, and the account that sent the token most recently becomes its owner.
            OrderRec rec = state.orders.get(purchaseToken);
            if (rec == null) {
                rec = new OrderRec();
                rec.purchaseToken = purchaseToken;
                rec.receivedAt = System.currentTimeMillis();
                state.orders.put(purchaseToken, rec);
            }
            rec.account = account;
            rec.productId = string(order, "product_id");
            rec.orderType = string(order, "order_type");
            rec.packageName = packageName;
            // Nothing here can ask the store about a purchase token, so no order is ever verified
            // and none changes the account type.
            rec.verified = false;
        }
        save();
        return success();
    }

    private synchronized JsonObject skus(String locale) {
        JsonObject reply = success();
        // The list is written with SkuRec's own field names as keys, in the seeded order.
        reply.add("sku_list", gson.toJsonTree(state.skus));
        return reply;
    }

    /**
     * Each folder sent overwrites every field of the stored one, and fields it lacks are reset to
     * null, 0 or false; folders that are not sent are kept. The reply covers all of the account's
     * folders split into live and deleted, so it also reports deletions the caller never sent.
     */
    private synchronized JsonObject folderSync(String account, String token, JsonObject sync) throws IOException {
        Account a = authorized(account, token);
        if (a == null) {
            return failure(BAD_TOKEN, "unknown account or token");
        }
        for (JsonElement element : array(sync, "folder_list")) {
            JsonObject folderJson = element.getAsJsonObject();
            String id = string(folderJson, "folder_id");
            if (id == null || id.isEmpty()) {
                continue;
            }
            FolderRec rec = a.folders.get(id);
            if (rec == null) {
                rec = new FolderRec();
                rec.folderId = id;
                a.folders.put(id, rec);
            }
            rec.folderName = string(folderJson, "folder_name");
            rec.folderCategory = string(folderJson, "folder_category");
            rec.folderCreatedTimestamp = folderJson.has("folder_created_timestamp") ? folderJson.get("folder_created_timestamp").getAsLong() : 0;
            // For folders, deleted is a boolean, whereas media store it as a 0 or 1 int.
            rec.deleted = folderJson.has("deleted") && folderJson.get("deleted").getAsBoolean();
            rec.coverType = folderJson.has("cover_type") ? folderJson.get("cover_type").getAsInt() : 0;
            rec.folderCoverMediaId = string(folderJson, "folder_cover_media_id");
        }
        save();
        List<FolderRec> live = new ArrayList<>();
        List<String> deleted = new ArrayList<>();
        for (FolderRec rec : a.folders.values()) {
            if (rec.deleted) {
                deleted.add(rec.folderId);
            } else {
                live.add(rec);
            }
        }
        JsonObject reply = success();
        reply.add("folder_list", gson.toJsonTree(live));
        reply.add("deleted_folder_id_list", gson.toJsonTree(deleted));
        return reply;
    }

    private synchronized JsonObject mediaSync(String account, String token, JsonObject sync) throws IOException {
        Account a = authorized(account, token);
        if (a == null) {
            return failure(BAD_TOKEN, "unknown account or token");
        }
        // Media are created only by createMedia. Ids that sync does not know are ignored, and sync
        // changes only folder_id and the deleted flag.
        for (JsonElement element : array(sync, "media_list")) {
            JsonObject mediaJson = element.getAsJsonObject();
            MediaRec rec = a.media.get(string(mediaJson, "media_id"));
            if (rec == null) {
                continue;
            }
            String folderId = string(mediaJson, "folder_id");
            // A missing or empty folder_id keeps the current folder, unlike folder sync, which
            // overwrites its fields.
            if (folderId != null && !folderId.isEmpty()) {
                rec.folderId = folderId;
            }
            // Any nonzero deleted_status is stored as 1, and a missing field means 0, so sending a
            // media without the field restores it; marking a media deleted frees its place in used
            // capacity.
            rec.deleted = mediaJson.has("deleted_status") && mediaJson.get("deleted_status").getAsInt() != 0 ? 1 : 0;
        }
        save();
        List<MediaRec> live = new ArrayList<>();
        List<String> deleted = new ArrayList<>();
        for (MediaRec rec : a.media.values()) {
            if (rec.deleted != 0) {
                deleted.add(rec.mediaId);
            } else {
                live.add(rec);
            }
        }
        JsonObject reply = success();
        reply.add("media_list", gson.toJsonTree(live));
        reply.add("deleted_media_id_list", gson.toJsonTree(deleted));
        return reply;
    }

    /** POST /media/create/{account}/{token}/{object_key}: where to PUT the bytes, and where they will be. */
    private synchronized JsonObject uploadUrls(String account, String token, String mediaId) throws IOException {
        Account a = authorized(account, token);
        if (a == null) {
            return failure(BAD_TOKEN, "unknown account or token");
        }
        if (mediaId.isEmpty()) {
            return failure(BAD_REQUEST, "no media id");
        }
        MediaRec existing = a.media.get(mediaId);
        // A media that is already counted may get URLs even when the account is full, so its bytes
        // can be replaced. For example, with a limit of 100 and 100 counted, a new id gets
        // STORAGE_FULL while an existing counted id still gets URLs.
        boolean counted = existing != null && existing.deleted == 0 && stored(a, mediaId);
        if (!counted && used(a) >= maxCapacity) {
            return failure(STORAGE_FULL, "storage full");
        }
        // The blob id is made once per media id and then reused, so repeated calls return the same
        // URLs; blobOwners is what handleBlob checks before it stores or serves bytes.
        String blobId = a.blobIds.get(mediaId);
        if (blobId == null) {
            blobId = UUID.randomUUID().toString();
            a.blobIds.put(mediaId, blobId);
            state.blobOwners.put(blobId, account);
            save();
        }
        JsonObject reply = success();
        reply.addProperty("original_upload_url", blobUrl("put", blobId, "orig"));
        reply.addProperty("original_download_url", blobUrl("get", blobId, "orig"));
        reply.addProperty("thumbnail_upload_url", blobUrl("put", blobId, "thumb"));
        reply.addProperty("thumbnail_download_url", blobUrl("get", blobId, "thumb"));
        return reply;
    }

    /** POST /media/create/{account}/{token}: registers a media whose bytes were PUT. */
    private synchronized JsonObject createMedia(String account, String token, JsonObject bean) throws IOException {
        Account a = authorized(account, token);
        if (a == null) {
            return failure(BAD_TOKEN, "unknown account or token");
        }
        String mediaId = string(bean, "media_id");
        // Only media ids that went through uploadUrls for this account have a blob id.
        String blobId = mediaId == null ? null : a.blobIds.get(mediaId);
        if (blobId == null) {
            return failure(NOT_FOUND, "no upload for this media");
        }
        File original = blobFile(blobId, "orig");
        String md5 = string(bean, "md5");
        // The original must already have been PUT, and its MD5 must match the hex digest sent,
        // ignoring case; the thumbnail is not checked.
        if (!original.isFile() || md5 == null || !md5.equalsIgnoreCase(md5(original))) {
            return failure(BAD_REQUEST, "the original's bytes are missing or do not match md5");
        }
        String data = string(bean, "data");
        // data must be a JSON string that contains an object, such as "{\"w\":1}"; it is stored as
        // that string, and a nested object makes string() throw, which gives a 400.
        if (data == null || !JsonParser.parseString(data).isJsonObject()) {
            return failure(BAD_REQUEST, "data is not a JSON object");
        }
        // A new record replaces any existing one with this id, so creating it again resets the
        // folder and deleted state from the body.
        MediaRec rec = new MediaRec();
        rec.mediaId = mediaId;
        rec.mediaName = string(bean, "media_name");
        rec.folderId = string(bean, "folder_id");
        rec.mediaSize = bean.has("media_size") ? bean.get("media_size").getAsLong() : 0;
        rec.mediaCategory = string(bean, "media_category");
        rec.mediaCreatedTimestamp = bean.has("media_created_timestamp") ? bean.get("media_created_timestamp").getAsLong() : 0;
        rec.deleted = bean.has("deleted") && bean.get("deleted").getAsInt() != 0 ? 1 : 0;
        rec.md5 = md5;
        rec.data = data;
        a.media.put(mediaId, rec);
        save();
        JsonObject reply = success();
        // Counted after the record is added, so the reply includes this media.
        reply.addProperty("used_capacity", used(a));
        reply.addProperty("max_capacity", maxCapacity);
        return reply;
    }

    /** PUT or GET /blob/{blobId}/{orig|thumb}?sig=...: the URL carries its own authorization. */
    private void handleBlob(HttpExchange exchange, String method, List<String> parts, byte[] body) throws IOException {
        // Any method other than PUT or GET, a wrong path shape or kind, or a signature that does
        // not match gets 403 before any state is touched.
        String op = method.equals("PUT") ? "put" : method.equals("GET") ? "get" : null;
        String query = exchange.getRequestURI().getRawQuery();
        // The query must start with sig=, and everything after it is compared, so adding a
        // parameter after the signature makes the check fail.
        String sig = query != null && query.startsWith("sig=") ? query.substring(4) : "";
        if (op == null || parts.size() != 3 || !(parts.get(2).equals("orig") || parts.get(2).equals("thumb"))
                || !sign(op, parts.get(1), parts.get(2)).equals(sig)) {
            send(exchange, 403, "text/plain", "forbidden".getBytes(StandardCharsets.UTF_8));
            return;
        }
        File file;
        // The owner check and the write are done under the monitor, so a PUT cannot interleave
        // with createMedia's MD5 check or the capacity count.
        synchronized (this) {
            if (!state.blobOwners.containsKey(parts.get(1))) {
                send(exchange, 404, "text/plain", "no such blob".getBytes(StandardCharsets.UTF_8));
                return;
            }
            file = blobFile(parts.get(1), parts.get(2));
            if (op.equals("put")) {
                File dir = file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                // The target file is replaced only after the whole body has been written to the
                // .part file beside it.
                File temp = new File(dir, file.getName() + ".part");
                Files.write(temp.toPath(), body);
                Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // A GET reads the file after the lock has been released.
        if (op.equals("put")) {
            send(exchange, 200, "text/plain", new byte[0]);
        } else if (!file.isFile()) {
            send(exchange, 404, "text/plain", "not uploaded".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
        }
    }

    // ---- rules ----

    private Account authorized(String account, String token) {
        Account a = state.accounts.get(account);
        // Both values must match, so one account's token does not open another account; every
        // endpoint turns null from here into BAD_TOKEN.
        return a != null && a.tokens.contains(token) ? a : null;
    }

    private JsonObject membership(Account a) {
        JsonObject m = new JsonObject();
        // The code field lets this object serve directly as a getMembership reply.
        m.addProperty("code", OK);
        // No purchase can be verified here: every account stays free, with the free plan's limits.
        m.addProperty("account_type", "FREE");
        m.addProperty("max_capacity", maxCapacity);
        m.addProperty("current_used", used(a));
        m.addProperty("accept_video", false);
        m.addProperty("accept_photo_hd", false);
        m.addProperty("account_expire_time", 0L);
        return m;
    }

    /** Used capacity: the account's live media whose original bytes are stored here. */
    private int used(Account a) {
        // Counts the live media with stored originals; media that have a record but whose original
        // file is missing are not counted.
        int used = 0;
        for (MediaRec rec : a.media.values()) {
            if (rec.deleted == 0 && stored(a, rec.mediaId)) {
                used++;
            }
        }
        return used;
    }

    private boolean stored(Account a, String mediaId) {
        String blobId = a.blobIds.get(mediaId);
        // A blob id alone is not enough: the original file must exist, so a media whose PUT never
        // happened takes no capacity.
        return blobId != null && blobFile(blobId, "orig").isFile();
    }

    private File blobFile(String blobId, String kind) {
        // The layout is blobs/<blobId>/orig and blobs/<blobId>/thumb.
        return new File(new File(blobs, blobId), kind);
    }

    private String blobUrl(String op, String blobId, String kind) {
        // Depends on baseUrl(), so it needs a started server; the URLs name the address the server
        // is bound to.
        return baseUrl() + "/blob/" + blobId + "/" + kind + "?sig=" + sign(op, blobId, kind);
    }

    private String sign(String op, String blobId, String kind) {
        // HMAC-SHA256 over "op/blobId/kind", returned as 64 lowercase hex characters. Because op
        // is part of the message, a get signature does not verify for put, and the reverse is also
        // true.
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // The key is the UTF-8 bytes of the secret's hex text, not the decoded bytes.
            mac.init(new SecretKeySpec(state.secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal((op + "/" + blobId + "/" + kind).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void save() throws IOException {
        // Writing to state.json.part and then moving it means state.json is replaced only once the
        // new text is complete; save runs in the constructor or under the monitor, so two saves do
        // not share the .part file.
        File temp = new File(folder, "state.json.part");
        Files.write(temp.toPath(), gson.toJson(state).getBytes(StandardCharsets.UTF_8));
        Files.move(temp.toPath(), stateFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    // ---- helpers ----

    private static JsonObject success() {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", OK);
        reply.addProperty("message", "ok");
        return reply;
    }

    private static JsonObject failure(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject json(byte[] body) {
        // An empty body parses to JsonNull and fails here as well, which gives a 400.
        JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        if (!element.isJsonObject()) {
            throw new IllegalArgumentException("body is not a JSON object");
        }
        return element.getAsJsonObject();
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        // Non-string primitives come back as text, so 12 gives "12"; a JSON object value throws.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Iterable<JsonElement> array(JsonObject object, String key) {
        JsonElement value = object.get(key);
        // A missing or non-array value reads as empty instead of failing.
        return value == null || !value.isJsonArray() ? new ArrayList<>() : value.getAsJsonArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) >= 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpServer that the response has no body, which is why the stream
        // is skipped for an empty body.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /**
     * Returns lowercase hex, 32 characters, the same form that createMedia compares against,
     * ignoring case.
     */
    static String md5(File file) throws IOException {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath())));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // For a byte argument, %x formats the unsigned value, so -1 gives "ff" and every byte
            // gives exactly two digits.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // ---- the state, as kept in state.json ----

    static final class State {
        /**
         * The hex text of 32 random bytes, created by the constructor if it is missing.
         */
        String secret;
        List<SkuRec> skus = new ArrayList<>();
        Map<String, Account> accounts = new LinkedHashMap<>();
        Map<String, DeviceRec> devices = new LinkedHashMap<>();
        Map<String, OrderRec> orders = new LinkedHashMap<>();
        /** blob id → account */
        Map<String, String> blobOwners = new LinkedHashMap<>();
    }

    static final class Account {
        String email;
        long createdAt;
        /**
         * Every token issued by registerUser, in issue order; a request is authorized by any one
         * of them.
         */
        Set<String> tokens = new LinkedHashSet<>();
        Set<String> devices = new LinkedHashSet<>();
        Map<String, FolderRec> folders = new LinkedHashMap<>();
        Map<String, MediaRec> media = new LinkedHashMap<>();
        /** media id → blob id */
        Map<String, String> blobIds = new LinkedHashMap<>();
    }

    public static final class DeviceRec {
        public String deviceId;
        public String deviceName;
        public String account;
        /**
         * The count the device reported at registration; used capacity does not depend on it.
         */
        public int mediaCount;
        public long lastCheckIn;
    }

    public static final class OrderRec {
        public String purchaseToken;
        public String account;
        public String productId;
        public String orderType;
        public String packageName;
        public boolean verified;
        public long receivedAt;
    }

    static final class SkuRec {
        /**
         * The field names are the JSON keys in sku_list, so renaming one changes the reply.
         */
        String sku_id;
        String price;
        String price_fake;
        String type;

        SkuRec(String skuId, String price, String priceFake, String type) {
            this.sku_id = skuId;
            this.price = price;
            this.price_fake = priceFake;
            this.type = type;
        }
    }

    /** Serialized with the keys of the app's FolderBean. */
    public static final class FolderRec {
        @com.google.gson.annotations.SerializedName("folder_id") public String folderId;
        @com.google.gson.annotations.SerializedName("folder_name") public String folderName;
        @com.google.gson.annotations.SerializedName("folder_category") public String folderCategory;
        @com.google.gson.annotations.SerializedName("folder_created_timestamp") public long folderCreatedTimestamp;
        /**
         * Written by Gson as true or false, whereas the media deleted flag is a number.
         */
        @com.google.gson.annotations.SerializedName("deleted") public boolean deleted;
        @com.google.gson.annotations.SerializedName("cover_type") public int coverType;
        @com.google.gson.annotations.SerializedName("folder_cover_media_id") public String folderCoverMediaId;
    }

    /** Serialized with the keys of the app's MediaBean; data is kept as the app sent it. */
    public static final class MediaRec {
        @com.google.gson.annotations.SerializedName("media_id") public String mediaId;
        @com.google.gson.annotations.SerializedName("media_name") public String mediaName;
        @com.google.gson.annotations.SerializedName("folder_id") public String folderId;
        @com.google.gson.annotations.SerializedName("media_size") public long mediaSize;
        @com.google.gson.annotations.SerializedName("media_category") public String mediaCategory;
        @com.google.gson.annotations.SerializedName("media_created_timestamp") public long mediaCreatedTimestamp;
        /**
         * The endpoints store only 0 or 1 here, and 0 means live and counted toward capacity once
         * the original is stored.
         */
        @com.google.gson.annotations.SerializedName("deleted") public int deleted;
        @com.google.gson.annotations.SerializedName("md5") public String md5;
        @com.google.gson.annotations.SerializedName("data") public String data;
    }
}
