/*
 * Stand-in for Tencent's IM cloud: the im/... paths of StandInServer (documented at the top of
 * StandInServer.java). Users, profiles, groups, messages and each logged-in user's event queue,
 * all in memory and guarded by the server's lock; im/poll waits on that lock.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.server.StandInServer.ApiException;

import static standin.server.StandInServer.BAD_PARAM;
import static standin.server.StandInServer.number;
import static standin.server.StandInServer.required;

final class ImService {

    static final int NOT_LOGGED_IN = 6014;
    static final int BAD_SIG = 70003;
    static final int NO_PERMISSION = 10007;
    static final int NO_GROUP = 10010;
    static final int GROUP_ID_IN_USE = 10025;

    private static final int MAX_EVENTS = 1000;
    private static final int MAX_HISTORY = 1000;

    private static final class User {
        String userId;
        String nickname = "";
        String faceUrl = "";
        int role;
        final Map<String, String> customInfo = new LinkedHashMap<>();
        boolean online;
        final Deque<JsonObject> events = new ArrayDeque<>();
    }

    private static final class Group {
        String groupId;
        String type;
        String name = "";
        String faceUrl = "";
        String introduction = "";
        String owner;
        final Set<String> members = new LinkedHashSet<>();
        final List<JsonObject> messages = new ArrayList<>();
    }

    private final Object lock;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private long seq;
    private long groupCounter;
    private boolean stopped;
    volatile long pollTimeoutMillis = 20000;

    ImService(StandInServer server) {
        this.lock = server.lock;
    }

    void register(Map<String, StandInServer.Handler> h) {
        h.put("im/ping", p -> new JsonPrimitive(true));
        h.put("im/login", this::login);
        h.put("im/logout", this::logout);
        h.put("im/profile/set", this::setProfile);
        h.put("im/profile/get", this::getProfiles);
        h.put("im/group/create", this::createGroup);
        h.put("im/group/join", this::joinGroup);
        h.put("im/group/quit", this::quitGroup);
        h.put("im/group/dismiss", this::dismissGroup);
        h.put("im/group/info/set", this::setGroupInfo);
        h.put("im/group/info/get", this::getGroupsInfo);
        h.put("im/group/members", this::getMembers);
        h.put("im/send", this::send);
        h.put("im/history", this::history);
        h.put("im/poll", this::poll);
    }

    void stop() {
        synchronized (lock) {
            stopped = true;
            lock.notifyAll();
        }
    }

    // ---- users ----

    private JsonElement login(Map<String, String> p) throws ApiException {
        String userId = required(p, "userId");
        String sig = p.get("userSig");
        // Any non-empty userSig is accepted here, whereas Tencent's IM service checks that the
        // signature was made for this userId with the app's key.
        if (sig == null || sig.isEmpty()) throw new ApiException(BAD_SIG, "userSig is empty");
        synchronized (lock) {
            User u = users.get(userId);
            if (u == null) {
                u = new User();
                u.userId = userId;
                users.put(userId, u);
            }
            u.online = true;
            JsonObject data = new JsonObject();
            data.addProperty("userId", userId);
            data.addProperty("seq", seq);
            return data;
        }
    }

    private JsonElement logout(Map<String, String> p) throws ApiException {
        synchronized (lock) {
            User u = caller(p);
            u.online = false;
            u.events.clear();
            lock.notifyAll();
            return null;
        }
    }

    private JsonElement setProfile(Map<String, String> p) throws ApiException {
        JsonObject custom = null;
        if (p.containsKey("customInfo") && !p.get("customInfo").isEmpty()) {
            try {
                custom = new JsonParser().parse(p.get("customInfo")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiException(BAD_PARAM, "customInfo is not a JSON object");
            }
        }
        long role = number(p, "role", Long.MIN_VALUE);
        synchronized (lock) {
            User u = caller(p);
            if (p.containsKey("nickname")) u.nickname = p.get("nickname");
            if (p.containsKey("faceUrl")) u.faceUrl = p.get("faceUrl");
            if (role != Long.MIN_VALUE) u.role = (int) role;
            if (custom != null) {
                for (Map.Entry<String, JsonElement> e : custom.entrySet()) {
                    u.customInfo.put(e.getKey(), e.getValue().isJsonPrimitive()
                            ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
            return userJson(u);
        }
    }

    private JsonElement getProfiles(Map<String, String> p) throws ApiException {
        String ids = required(p, "userIds");
        synchronized (lock) {
            caller(p);
            JsonArray list = new JsonArray();
            for (String id : ids.split(",")) {
                User u = users.get(id.trim());
                if (u != null) list.add(userJson(u));
            }
            return list;
        }
    }

    // ---- groups ----

    private JsonElement createGroup(Map<String, String> p) throws ApiException {
        synchronized (lock) {
            User u = caller(p);
            String groupId = p.get("groupId");
            if (groupId == null || groupId.isEmpty()) {
                do {
                    groupId = "@TGS#" + (++groupCounter);
                } while (groups.containsKey(groupId));
            }
            Group g = groups.get(groupId);
            if (g != null && !g.owner.equals(u.userId)) {
                throw new ApiException(GROUP_ID_IN_USE, "group id " + groupId + " is used by another owner");
            }
            if (g == null) {
                g = new Group();
                g.groupId = groupId;
                g.owner = u.userId;
                g.type = p.containsKey("type") ? p.get("type") : "AVChatRoom";
                groups.put(groupId, g);
            }
            if (p.containsKey("name")) g.name = p.get("name");
            if (p.containsKey("faceUrl")) g.faceUrl = p.get("faceUrl");
            if (p.containsKey("introduction")) g.introduction = p.get("introduction");
            addMember(g, u);
            JsonObject data = new JsonObject();
            data.addProperty("groupId", groupId);
            return data;
        }
    }

    private JsonElement joinGroup(Map<String, String> p) throws ApiException {
        synchronized (lock) {
            User u = caller(p);
            addMember(group(p), u);
            return null;
        }
    }

    private void addMember(Group g, User u) {
        if (!g.members.add(u.userId)) return;
        JsonObject event = event("memberEnter", g.groupId);
        JsonArray members = new JsonArray();
        members.add(userJson(u));
        event.add("members", members);
        deliver(g, u.userId, event);
    }

    private JsonElement quitGroup(Map<String, String> p) throws ApiException {
        synchronized (lock) {
            User u = caller(p);
            Group g = group(p);
            if (!g.members.remove(u.userId)) throw new ApiException(NO_PERMISSION, "not a member of " + g.groupId);
            JsonObject event = event("memberLeave", g.groupId);
            event.add("member", userJson(u));
            deliver(g, u.userId, event);
            return null;
        }
    }

    private JsonElement dismissGroup(Map<String, String> p) throws ApiException {
        synchronized (lock) {
            User u = caller(p);
            Group g = group(p);
            if (!g.owner.equals(u.userId)) throw new ApiException(NO_PERMISSION, "only the owner may dismiss " + g.groupId);
            dismiss(g, u);
            return null;
        }
    }

    /** Dismisses the group of a reservation that is over (called under the lock); no-op if none. */
    void deleteGroup(String groupId) {
        Group g = groups.get(groupId);
        if (g != null) {
            User owner = users.get(g.owner);
            dismiss(g, owner);
        }
    }

    private void dismiss(Group g, User op) {
        groups.remove(g.groupId);
        JsonObject event = event("groupDismissed", g.groupId);
        event.add("opUser", userJson(op));
        deliver(g, op.userId, event);
    }

    private JsonElement setGroupInfo(Map<String, String> p) throws ApiException {
        synchronized (lock) {
            User u = caller(p);
            Group g = group(p);
            if (!g.owner.equals(u.userId)) throw new ApiException(NO_PERMISSION, "only the owner may change " + g.groupId);
            JsonArray changes = new JsonArray();
            if (p.containsKey("name")) {
                g.name = p.get("name");
                changes.add(change(1, g.name));
            }
            if (p.containsKey("introduction")) {
                g.introduction = p.get("introduction");
                changes.add(change(2, g.introduction));
            }
            if (p.containsKey("faceUrl")) {
                g.faceUrl = p.get("faceUrl");
                changes.add(change(4, g.faceUrl));
            }
            if (changes.size() > 0) {
                JsonObject event = event("groupInfoChanged", g.groupId);
                event.add("changes", changes);
                deliver(g, u.userId, event);
            }
            return groupJson(g);
        }
    }

    private static JsonObject change(int type, String value) {
        JsonObject c = new JsonObject();
        c.addProperty("type", type);
        c.addProperty("value", value);
        return c;
    }

    private JsonElement getGroupsInfo(Map<String, String> p) throws ApiException {
        String ids = required(p, "groupIds");
        synchronized (lock) {
            caller(p);
            JsonArray list = new JsonArray();
            for (String id : ids.split(",")) {
                Group g = groups.get(id.trim());
                JsonObject r = new JsonObject();
                r.addProperty("resultCode", g == null ? NO_GROUP : 0);
                r.addProperty("resultMessage", g == null ? "group does not exist: " + id.trim() : "");
                if (g != null) {
                    r.add("groupInfo", groupJson(g));
                } else {
                    JsonObject info = new JsonObject();
                    info.addProperty("groupId", id.trim());
                    r.add("groupInfo", info);
                }
                list.add(r);
            }
            return list;
        }
    }

    private JsonElement getMembers(Map<String, String> p) throws ApiException {
        synchronized (lock) {
            caller(p);
            Group g = group(p);
            JsonArray members = new JsonArray();
            for (String id : g.members) members.add(userJson(users.get(id)));
            JsonObject data = new JsonObject();
            // Every member is returned in a single page here, so nextSeq is always 0, while the IM
            // SDK pages the member list and gives a non-zero nextSeq while more members remain.
            data.addProperty("nextSeq", 0);
            data.add("members", members);
            return data;
        }
    }

    // ---- messages ----

    private JsonElement send(Map<String, String> p) throws ApiException {
        String text = p.get("text");
        byte[] data = null;
        if (p.containsKey("dataBase64")) {
            try {
                data = Base64.getDecoder().decode(p.get("dataBase64"));
            } catch (IllegalArgumentException e) {
                throw new ApiException(BAD_PARAM, "dataBase64 is not base64");
            }
        } else if (p.containsKey("data")) {
            data = p.get("data").getBytes(StandardCharsets.UTF_8);
        }
        if (text == null && data == null) throw new ApiException(BAD_PARAM, "missing parameter: text, data or dataBase64");
        synchronized (lock) {
            User u = caller(p);
            Group g = group(p);
            if (!g.members.contains(u.userId)) throw new ApiException(NO_PERMISSION, "not a member of " + g.groupId);
            JsonObject msg = new JsonObject();
            long msgSeq = ++seq;
            String msgId = p.get("msgId");
            msg.addProperty("msgId", msgId == null || msgId.isEmpty() ? u.userId + "-" + msgSeq : msgId);
            msg.addProperty("seq", msgSeq);
            msg.addProperty("groupId", g.groupId);
            msg.addProperty("sender", u.userId);
            msg.addProperty("nickname", u.nickname);
            msg.addProperty("faceUrl", u.faceUrl);
            msg.addProperty("timestamp", System.currentTimeMillis() / 1000);
            if (text != null) {
                msg.addProperty("elemType", 1);
                msg.addProperty("text", text);
            } else {
                msg.addProperty("elemType", 2);
                msg.addProperty("data", new String(data, StandardCharsets.UTF_8));
                msg.addProperty("dataBase64", Base64.getEncoder().encodeToString(data));
            }
            g.messages.add(msg);
            if (g.messages.size() > MAX_HISTORY) g.messages.remove(0);
            JsonObject event = new JsonObject();
            event.addProperty("seq", msgSeq);
            event.addProperty("type", "message");
            event.addProperty("groupId", g.groupId);
            event.add("message", msg);
            deliver(g, u.userId, event);
            return msg.deepCopy();
        }
    }

    private JsonElement history(Map<String, String> p) throws ApiException {
        long count = number(p, "count", 20);
        long before = number(p, "beforeSeq", 0);
        synchronized (lock) {
            caller(p);
            Group g = group(p);
            JsonArray list = new JsonArray();
            for (int i = g.messages.size() - 1; i >= 0 && list.size() < count; i--) {
                JsonObject m = g.messages.get(i);
                if (before <= 0 || m.get("seq").getAsLong() < before) list.add(m.deepCopy());
            }
            return list;
        }
    }

    private JsonElement poll(Map<String, String> p) throws ApiException {
        long since = number(p, "since", 0);
        long seconds = number(p, "timeout", -1);
        long timeout = seconds < 0 || seconds > pollTimeoutMillis / 1000 ? pollTimeoutMillis : seconds * 1000;
        long deadline = System.currentTimeMillis() + timeout;
        synchronized (lock) {
            while (true) {
                User u = caller(p);
                JsonArray events = new JsonArray();
                long last = since;
                for (JsonObject e : u.events) {
                    long s = e.get("seq").getAsLong();
                    if (s > since) {
                        events.add(e.deepCopy());
                        last = s;
                    }
                }
                long wait = deadline - System.currentTimeMillis();
                if (events.size() > 0 || wait <= 0 || stopped) {
                    JsonObject data = new JsonObject();
                    data.addProperty("seq", last);
                    data.add("events", events);
                    return data;
                }
                try {
                    lock.wait(wait);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new ApiException(500, "interrupted");
                }
            }
        }
    }

    // ---- helpers (called under the lock) ----

    private User caller(Map<String, String> p) throws ApiException {
        User u = users.get(required(p, "userId"));
        if (u == null || !u.online) throw new ApiException(NOT_LOGGED_IN, "not logged in: " + p.get("userId"));
        return u;
    }

    private Group group(Map<String, String> p) throws ApiException {
        String groupId = required(p, "groupId");
        Group g = groups.get(groupId);
        if (g == null) throw new ApiException(NO_GROUP, "group does not exist: " + groupId);
        return g;
    }

    private JsonObject event(String type, String groupId) {
        JsonObject e = new JsonObject();
        e.addProperty("seq", ++seq);
        e.addProperty("type", type);
        e.addProperty("groupId", groupId);
        return e;
    }

    /** Queues the event for every logged-in member of the group but the one who caused it. */
    private void deliver(Group g, String except, JsonObject event) {
        for (String id : g.members) {
            User m = users.get(id);
            if (id.equals(except) || m == null || !m.online) continue;
            m.events.addLast(event);
            while (m.events.size() > MAX_EVENTS) m.events.removeFirst();
        }
        lock.notifyAll();
    }

    private static JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.userId);
        o.addProperty("nickname", u.nickname);
        o.addProperty("faceUrl", u.faceUrl);
        o.addProperty("role", u.role);
        JsonObject custom = new JsonObject();
        for (Map.Entry<String, String> e : u.customInfo.entrySet()) custom.addProperty(e.getKey(), e.getValue());
        o.add("customInfo", custom);
        return o;
    }

    private static JsonObject groupJson(Group g) {
        JsonObject o = new JsonObject();
        o.addProperty("groupId", g.groupId);
        o.addProperty("type", g.type);
        o.addProperty("name", g.name);
        o.addProperty("faceUrl", g.faceUrl);
        o.addProperty("introduction", g.introduction);
        o.addProperty("owner", g.owner);
        o.addProperty("memberCount", g.members.size());
        return o;
    }
}
