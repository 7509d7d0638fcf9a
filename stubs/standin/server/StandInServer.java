/*
 * Stand-in for the app's business server and for Tencent's IM cloud, which cannot be had here.
 * A plain JDK HTTP server keeping all state in memory; positions and preach reservations come
 * from a JSON data file (example: stubs/standin/server/data.json).
 *
 * Start: java -cp <classes>:<gson.jar> standin.server.StandInServer [port, 8765] [data file,
 * stubs/standin/server/data.json]. It listens on localhost only.
 *
 * Every reply is {"code": 0, "msg": "success", "data": ...}; any other code is an error and msg
 * says why. Request fields are query parameters (GET, POST or DELETE; a form-encoded POST body
 * is read too). In the examples S=http://localhost:8765; -G with --data-urlencode puts the
 * fields in the query and encodes them.
 *
 * Business paths (library/App/HttpApiPath.java):
 *   curl "$S/v1/position/getPositionList/?current=2&size=10&firmId=11285552235"   {"total","records"}
 *   curl -X POST "$S/v1/tencent/addMute?stuId=bob&liveId=2020110100144958934"
 *   curl -X DELETE "$S/v1/tencent/delMute?stuId=bob&liveId=2020110100144958934"
 *   curl "$S/v1/tencent/getMuteList?liveId=2020110100144958934"                  ["bob"]
 *   curl "$S/v1/tencent/isExist?stuId=bob&liveId=2020110100144958934"             true | false
 *   curl -X POST "$S/v1/preachReservation/setLineStatus?preachId=2020110100144958934&status=1"
 *   curl -X POST "$S/v1/preachReservation/getLineStatus?preachId=2020110100144958934"  {"preachId","status"} | null
 *   curl "$S/v1/preachReservation/getLaveTimeAndDelRoom?preachId=2020110100144958934" seconds left; 0 once
 *        over, and then the reservation's room (registry entry and IM group) is deleted
 * Room registry (net.RoomManager):
 *   curl "$S/room/create?roomId=144958934&type=liveRoom"    code -1301 when the room exists
 *   curl "$S/room/destroy?roomId=144958934&type=liveRoom"   code -1302 when it does not
 *
 * IM paths (what the com.tencent.imsdk stand-in calls; a plain HTTP client can act as another
 * user with them). userId is the caller; every path but ping and login needs a logged-in caller
 * (else code 6014). A user is {"userId","nickname","faceUrl","role","customInfo":{k: v}}; a
 * message is {"msgId","seq","groupId","sender","nickname","faceUrl","timestamp" (seconds),
 * "elemType" (1 text, 2 custom),"text" | "data" (custom data as UTF-8 text) + "dataBase64"}.
 *   curl "$S/im/ping"
 *   curl "$S/im/login?userId=bob&userSig=any-non-empty"          data {"userId","seq"}: poll since seq
 *   curl "$S/im/logout?userId=bob"
 *   curl -G "$S/im/profile/set" -d userId=bob --data-urlencode nickname=Bob -d faceUrl= -d role=0 \
 *        --data-urlencode 'customInfo={"roleName":"student","specialty":"Physics"}'   (given fields only)
 *   curl "$S/im/profile/get?userId=bob&userIds=bob,alice"        [user...]
 *   curl -G "$S/im/group/create" -d userId=alice -d groupId=144958934 -d type=AVChatRoom \
 *        --data-urlencode 'name=Live room' -d faceUrl= -d introduction=   (10025 if another owns the id)
 *   curl "$S/im/group/join?userId=bob&groupId=144958934"         others get memberEnter
 *   curl "$S/im/group/quit?userId=bob&groupId=144958934"         others get memberLeave
 *   curl "$S/im/group/dismiss?userId=alice&groupId=144958934"    owner only (10007); others get groupDismissed
 *   curl -G "$S/im/group/info/set" -d userId=alice -d groupId=144958934 --data-urlencode 'name=New name'
 *                                                                owner only; others get groupInfoChanged
 *   curl "$S/im/group/info/get?userId=bob&groupIds=144958934,1"  [{"resultCode","resultMessage","groupInfo"}]
 *   curl "$S/im/group/members?userId=bob&groupId=144958934"      {"nextSeq": 0, "members": [user...]}
 *   curl -G "$S/im/send" -d userId=bob -d groupId=144958934 --data-urlencode 'text=hello'
 *   curl -G "$S/im/send" -d userId=bob -d groupId=144958934 --data-urlencode 'data={"version":"1.0.0","action":301}'
 *        (custom data as text in "data", or as bytes in "dataBase64"; optional msgId; data = the message)
 *   curl "$S/im/history?userId=bob&groupId=144958934&count=20&beforeSeq=0"   newest first, seq < beforeSeq
 *        (0 or absent: from the newest)
 *   curl "$S/im/poll?userId=bob&since=0&timeout=0"
 *        data {"seq": last seq, "events": [...]}: the caller's events with seq > since, waiting up to
 *        timeout seconds (default and maximum 20) for one to come. An event is {"seq","type","groupId"}
 *        plus: message {"message"}, memberEnter {"members": [user]}, memberLeave {"member"},
 *        groupDismissed {"opUser"}, groupInfoChanged {"changes": [{"type" (1 name, 2 introduction,
 *        4 faceUrl), "value"}]}. Events are kept for logged-in users only; a sender gets no event for
 *        its own message.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {

    static final int ROOM_EXISTS = -1301;
    static final int ROOM_NOT_FOUND = -1302;
    static final int BAD_PARAM = 400;
    static final int NOT_FOUND = 404;

    interface Handler {
        JsonElement handle(Map<String, String> p) throws ApiException;
    }

    static final class ApiException extends Exception {
        final int code;

        ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Guards all state of this server, business and IM; the IM long-poll waits on it. */
    final Object lock = new Object();
    private final long startMillis = System.currentTimeMillis();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final ImService im;
    private HttpServer http;
    private ExecutorService executor;

    // firmId -> records (EmployModel's fields), in file order
    private final Map<String, List<JsonObject>> positions = new HashMap<>();
    // preachId -> reservation
    private final Map<String, Reservation> reservations = new HashMap<>();
    // liveId -> muted stuIds
    private final Map<String, Set<String>> mutes = new HashMap<>();
    // preachId -> {"preachId","status"}
    private final Map<String, JsonObject> lineStatus = new HashMap<>();
    // roomId -> (type -> room)
    private final Map<String, Map<String, JsonObject>> rooms = new HashMap<>();

    private static final class Reservation {
        String preachId;
        String roomId;
        long endMillis;
        boolean roomDeleted;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        String dataFile = args.length > 1 ? args[1] : "stubs/standin/server/data.json";
        StandInServer server = start(port, dataFile);
        System.out.println("Stand-in server on http://localhost:" + server.getPort() + "/ (data " + dataFile + ")");
    }

    /**
     * Starts a server on localhost. port 0 picks a free port (see getPort()); dataFile null starts
     * with no positions and no reservations.
     */
    public static StandInServer start(int port, String dataFile) throws IOException {
        StandInServer server = new StandInServer();
        if (dataFile != null) {
            server.load(new File(dataFile));
        }
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public void stop() {
        im.stop();
        http.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Longest wait of im/poll when no event is there (20 s unless changed, e.g. by tests). */
    public void setPollTimeoutMillis(long millis) {
        im.pollTimeoutMillis = millis;
    }

    private StandInServer() {
        im = new ImService(this);
        handlers.put("v1/position/getPositionList", this::getPositionList);
        handlers.put("v1/tencent/addMute", this::addMute);
        handlers.put("v1/tencent/delMute", this::delMute);
        handlers.put("v1/tencent/getMuteList", this::getMuteList);
        handlers.put("v1/tencent/isExist", this::isExist);
        handlers.put("v1/preachReservation/setLineStatus", this::setLineStatus);
        handlers.put("v1/preachReservation/getLineStatus", this::getLineStatus);
        handlers.put("v1/preachReservation/getLaveTimeAndDelRoom", this::getLaveTimeAndDelRoom);
        handlers.put("room/create", this::createRoom);
        handlers.put("room/destroy", this::destroyRoom);
        im.register(handlers);
    }

    // ---- data file ----

    /*
     * {"firms": [{"firmId", "firmName", "firmScale", "province", "city", "location",
     *             "positions": [{"positionId", "positionName", "wageStart", "wageEnd", "eduClaim", ...}]}],
     *  "preachReservations": [{"preachId", "endTime" (epoch millis) | "endsInSeconds" (after start),
     *                          "roomId" (optional)}]}
     * A record is the firm's fields overlaid with the position's. A reservation's room defaults to
     * characters 10..18 of a preachId of 19 or more characters (as the app derives its room id),
     * else the preachId itself.
     */
    private void load(File file) throws IOException {
        JsonObject root;
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(reader).getAsJsonObject();
        }
        if (root.has("firms")) {
            for (JsonElement f : root.getAsJsonArray("firms")) {
                JsonObject firm = f.getAsJsonObject();
                String firmId = firm.get("firmId").getAsString();
                List<JsonObject> list = new ArrayList<>();
                if (firm.has("positions")) {
                    for (JsonElement p : firm.getAsJsonArray("positions")) {
                        JsonObject record = new JsonObject();
                        for (Map.Entry<String, JsonElement> e : firm.entrySet()) {
                            if (!e.getKey().equals("positions")) {
                                record.add(e.getKey(), e.getValue());
                            }
                        }
                        for (Map.Entry<String, JsonElement> e : p.getAsJsonObject().entrySet()) {
                            record.add(e.getKey(), e.getValue());
                        }
                        list.add(record);
                    }
                }
                positions.put(firmId, list);
            }
        }
        if (root.has("preachReservations")) {
            for (JsonElement r : root.getAsJsonArray("preachReservations")) {
                JsonObject o = r.getAsJsonObject();
                Reservation res = new Reservation();
                res.preachId = o.get("preachId").getAsString();
                if (o.has("endTime")) {
                    res.endMillis = o.get("endTime").getAsLong();
                } else {
                    res.endMillis = startMillis + o.get("endsInSeconds").getAsLong() * 1000;
                }
                if (o.has("roomId")) {
                    res.roomId = o.get("roomId").getAsString();
                } else {
                    res.roomId = res.preachId.length() >= 19 ? res.preachId.substring(10, 19) : res.preachId;
                }
                reservations.put(res.preachId, res);
            }
        }
    }

    // ---- HTTP plumbing ----

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        int status = 200;
        try {
            String path = exchange.getRequestURI().getPath();
            while (path.startsWith("/")) path = path.substring(1);
            while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Handler handler = handlers.get(path);
            if (handler == null) {
                status = 404;
                throw new ApiException(NOT_FOUND, "no such path: " + path);
            }
            JsonElement data = handler.handle(params(exchange));
            reply.addProperty("code", 0);
            reply.addProperty("msg", "success");
            reply.add("data", data == null ? JsonNull.INSTANCE : data);
        } catch (ApiException e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
            reply.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            status = 500;
            reply.addProperty("code", 500);
            reply.addProperty("msg", "server error: " + e);
            reply.add("data", JsonNull.INSTANCE);
        }
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parseQuery(exchange.getRequestURI().getRawQuery(), p);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("application/x-www-form-urlencoded")) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            parseQuery(new String(buf.toByteArray(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parseQuery(String query, Map<String, String> into) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!into.containsKey(key)) into.put(key, value);
        }
    }

    static String required(Map<String, String> p, String name) throws ApiException {
        String v = p.get(name);
        if (v == null || v.isEmpty()) throw new ApiException(BAD_PARAM, "missing parameter: " + name);
        return v;
    }

    static long number(Map<String, String> p, String name, long dflt) throws ApiException {
        String v = p.get(name);
        if (v == null || v.isEmpty()) return dflt;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiException(BAD_PARAM, "not a number: " + name + "=" + v);
        }
    }

    // ---- business paths ----

    private JsonElement getPositionList(Map<String, String> p) throws ApiException {
        String firmId = required(p, "firmId");
        long current = number(p, "current", 1);
        long size = number(p, "size", 10);
        if (current < 1 || size < 1) throw new ApiException(BAD_PARAM, "current and size must be at least 1");
        List<JsonObject> all = positions.get(firmId);
        if (all == null) all = new ArrayList<>();
        JsonArray records = new JsonArray();
        for (long i = (current - 1) * size; i < all.size() && i < current * size; i++) {
            records.add(all.get((int) i).deepCopy());
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", all.size());
        page.add("records", records);
        return page;
    }

    private JsonElement addMute(Map<String, String> p) throws ApiException {
        String stuId = required(p, "stuId");
        String liveId = required(p, "liveId");
        synchronized (lock) {
            Set<String> set = mutes.get(liveId);
            if (set == null) mutes.put(liveId, set = new LinkedHashSet<>());
            set.add(stuId);
        }
        return new JsonPrimitive(true);
    }

    private JsonElement delMute(Map<String, String> p) throws ApiException {
        String stuId = required(p, "stuId");
        String liveId = required(p, "liveId");
        synchronized (lock) {
            Set<String> set = mutes.get(liveId);
            if (set != null) set.remove(stuId);
        }
        return new JsonPrimitive(true);
    }

    private JsonElement getMuteList(Map<String, String> p) throws ApiException {
        String liveId = required(p, "liveId");
        JsonArray list = new JsonArray();
        synchronized (lock) {
            Set<String> set = mutes.get(liveId);
            if (set != null) for (String s : set) list.add(s);
        }
        return list;
    }

    private JsonElement isExist(Map<String, String> p) throws ApiException {
        String stuId = required(p, "stuId");
        String liveId = required(p, "liveId");
        synchronized (lock) {
            Set<String> set = mutes.get(liveId);
            return new JsonPrimitive(set != null && set.contains(stuId));
        }
    }

    private JsonElement setLineStatus(Map<String, String> p) throws ApiException {
        String preachId = required(p, "preachId");
        String status = required(p, "status");
        JsonObject state = new JsonObject();
        state.addProperty("preachId", preachId);
        state.addProperty("status", status);
        synchronized (lock) {
            lineStatus.put(preachId, state);
        }
        return state.deepCopy();
    }

    private JsonElement getLineStatus(Map<String, String> p) throws ApiException {
        String preachId = required(p, "preachId");
        synchronized (lock) {
            JsonObject state = lineStatus.get(preachId);
            return state == null ? JsonNull.INSTANCE : state.deepCopy();
        }
    }

    private JsonElement getLaveTimeAndDelRoom(Map<String, String> p) throws ApiException {
        String preachId = required(p, "preachId");
        synchronized (lock) {
            Reservation res = reservations.get(preachId);
            if (res == null) throw new ApiException(NOT_FOUND, "no reservation for preachId " + preachId);
            long left = res.endMillis - System.currentTimeMillis();
            if (left > 0) {
                return new JsonPrimitive((left + 999) / 1000);
            }
            if (!res.roomDeleted) {
                res.roomDeleted = true;
                rooms.remove(res.roomId);
                im.deleteGroup(res.roomId);
            }
            return new JsonPrimitive(0);
        }
    }

    private JsonElement createRoom(Map<String, String> p) throws ApiException {
        String roomId = required(p, "roomId");
        String type = p.containsKey("type") ? p.get("type") : "";
        synchronized (lock) {
            Map<String, JsonObject> byType = rooms.get(roomId);
            if (byType == null) rooms.put(roomId, byType = new HashMap<>());
            if (byType.containsKey(type)) throw new ApiException(ROOM_EXISTS, "room exists: " + roomId);
            JsonObject room = new JsonObject();
            room.addProperty("roomId", roomId);
            room.addProperty("type", type);
            room.addProperty("sdkAppId", p.get("sdkAppId"));
            room.addProperty("createTime", System.currentTimeMillis() / 1000);
            byType.put(type, room);
            return room.deepCopy();
        }
    }

    private JsonElement destroyRoom(Map<String, String> p) throws ApiException {
        String roomId = required(p, "roomId");
        String type = p.containsKey("type") ? p.get("type") : "";
        synchronized (lock) {
            Map<String, JsonObject> byType = rooms.get(roomId);
            if (byType == null || byType.remove(type) == null) {
                throw new ApiException(ROOM_NOT_FOUND, "no such room: " + roomId);
            }
            if (byType.isEmpty()) rooms.remove(roomId);
            return new JsonPrimitive(true);
        }
    }
}
