// Stands in for Tencent's IM SDK (com.tencent.imsdk:imsdk), whose served AAR needs Android native
// libraries and Tencent's cloud; this one talks to the stand-in server (stubs/standin/server).
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Users, groups and group messages live in the stand-in server at the app's string resource
 * "server_url". While a user is logged in, a thread long-polls the server (im/poll) for the
 * user's events and hands them to the listeners on the main thread.
 */
public class V2TIMManager {
    public static final String GROUP_TYPE_AVCHATROOM = "AVChatRoom";
    public static final int V2TIM_PRIORITY_NORMAL = 2;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();

    private final List<V2TIMSimpleMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    private volatile String loginUser;
    private EventPoller poller;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    /** Reads the server address; "connecting" means reaching the server's im/ping. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, final V2TIMSDKListener listener) {
        // sdkAppID and config are ignored here; the SDK uses sdkAppID to pick the app's account in
        // Tencent's cloud, while this stub takes its server only from the server_url string
        // resource.
        int id = context.getResources().getIdentifier("server_url", "string", context.getPackageName());
        if (id == 0) {
            if (listener != null) {
                IMServer.post((code, msg, data) -> listener.onConnectFailed(code, msg),
                        IMServer.ERR_NOT_INITIALIZED, "no string resource server_url", null);
            }
            return false;
        }
        IMServer.baseUrl = context.getString(id);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onConnecting);
        }
        IMServer.call("im/ping", (code, msg, data) -> {
            if (listener == null) return;
            if (code == 0) listener.onConnectSuccess();
            else listener.onConnectFailed(code, msg);
        });
        return true;
    }

    /** The server checks that userSig is not empty. Logging in as another user logs the first one out here. */
    public void login(final String userID, String userSig, final V2TIMCallback callback) {
        // userSig is only passed on for the server's non-empty check; the SDK checks it as a
        // signature issued for userID.
        IMServer.call("im/login", (code, msg, data) -> {
            if (code == 0) {
                startPolling(userID, ((JSONObject) data).optLong("seq"));
            }
            IMServer.done(callback).onReply(code, msg, data);
        }, "userId", userID, "userSig", userSig);
    }

    public void logout(V2TIMCallback callback) {
        String user = loginUser;
        stopPolling();
        if (user == null) {
            IMServer.post(IMServer.done(callback), 0, "", null);
        } else {
            IMServer.call("im/logout", IMServer.done(callback), "userId", user);
        }
    }

    /** Null when no one is logged in. */
    public String getLoginUser() {
        return loginUser;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !msgListeners.contains(listener)) msgListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        msgListeners.remove(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) groupListeners.add(listener);
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        groupListeners.remove(listener);
    }

    /** Joining a group one is in succeeds again; the other members hear onMemberEnter once. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        IMServer.callAsUser("im/group/join", IMServer.done(callback), "groupId", groupID, "message", message);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        IMServer.callAsUser("im/group/quit", IMServer.done(callback), "groupId", groupID);
    }

    /** Owner only (else 10007); the other members hear onGroupDismissed. */
    public void dismissGroup(String groupID, V2TIMCallback callback) {
        IMServer.callAsUser("im/group/dismiss", IMServer.done(callback), "groupId", groupID);
    }

    /** Returns the new message's id; the other members of the group get it. */
    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        // priority is ignored in this stub, unlike the SDK, which sends it with the message.
        String msgID = UUID.randomUUID().toString();
        IMServer.callAsUser("im/send", IMServer.value(callback, data -> V2TIMMessage.read((JSONObject) data)),
                "groupId", groupID, "msgId", msgID, "text", text == null ? "" : text);
        return msgID;
    }

    /** As sendGroupTextMessage; the data travels base64-encoded (im/send's dataBase64). */
    public String sendGroupCustomMessage(byte[] data, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        // priority is ignored here too, as in sendGroupTextMessage.
        String msgID = UUID.randomUUID().toString();
        String base64 = android.util.Base64.encodeToString(data == null ? new byte[0] : data, android.util.Base64.NO_WRAP);
        IMServer.callAsUser("im/send", IMServer.value(callback, reply -> V2TIMMessage.read((JSONObject) reply)),
                "groupId", groupID, "msgId", msgID, "dataBase64", base64);
        return msgID;
    }

    /** Sets the fields of info that were given (nickname, faceUrl, role, customInfo keys). */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        String custom = null;
        if (info.getCustomInfo() != null) {
            JSONObject json = new JSONObject();
            try {
                for (Map.Entry<String, byte[]> e : info.getCustomInfo().entrySet()) {
                    json.put(e.getKey(), e.getValue() == null ? "" : new String(e.getValue(), "UTF-8"));
                }
            } catch (JSONException | IOException e) {
                throw new IllegalArgumentException(e);
            }
            custom = json.toString();
        }
        IMServer.callAsUser("im/profile/set", IMServer.done(callback), "nickname", info.getNickName(),
                "faceUrl", info.getFaceUrl(), "role", info.isRoleSet() ? String.valueOf(info.getRole()) : null,
                "customInfo", custom);
    }

    /** Users the server does not know are left out. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        IMServer.callAsUser("im/profile/get", IMServer.value(callback, data -> {
            JSONArray array = (JSONArray) data;
            List<V2TIMUserFullInfo> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(V2TIMUserFullInfo.read(array.getJSONObject(i)));
            return list;
        }), "userIds", android.text.TextUtils.join(",", userIDList));
    }

    // ---- the event long-poll ----

    private synchronized void startPolling(String userID, long since) {
        if (poller != null && poller.userId.equals(userID)) {
            loginUser = userID;
            return;
        }
        stopPolling();
        loginUser = userID;
        poller = new EventPoller(userID, since);
        poller.start();
    }

    private synchronized void stopPolling() {
        loginUser = null;
        if (poller != null) {
            poller.quit();
            poller = null;
        }
    }

    private void dispatch(JSONObject event) throws JSONException {
        String groupID = event.optString("groupId");
        switch (event.optString("type")) {
            case "message": {
                V2TIMMessage msg = V2TIMMessage.read(event.getJSONObject("message"));
                V2TIMGroupMemberInfo sender = msg.senderInfo();
                for (V2TIMSimpleMsgListener l : msgListeners) {
                    if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                        l.onRecvGroupTextMessage(msg.getMsgID(), groupID, sender, msg.getTextElem().getText());
                    } else {
                        l.onRecvGroupCustomMessage(msg.getMsgID(), groupID, sender, msg.getCustomElem().getData());
                    }
                }
                break;
            }
            case "memberEnter": {
                JSONArray members = event.getJSONArray("members");
                List<V2TIMGroupMemberInfo> list = new ArrayList<>();
                for (int i = 0; i < members.length(); i++) {
                    list.add(V2TIMGroupMemberInfo.read(new V2TIMGroupMemberInfo(), members.getJSONObject(i)));
                }
                for (V2TIMGroupListener l : groupListeners) l.onMemberEnter(groupID, list);
                break;
            }
            case "memberLeave": {
                V2TIMGroupMemberInfo member = V2TIMGroupMemberInfo.read(new V2TIMGroupMemberInfo(), event.getJSONObject("member"));
                for (V2TIMGroupListener l : groupListeners) l.onMemberLeave(groupID, member);
                break;
            }
            case "groupDismissed": {
                V2TIMGroupMemberInfo op = V2TIMGroupMemberInfo.read(new V2TIMGroupMemberInfo(), event.getJSONObject("opUser"));
                for (V2TIMGroupListener l : groupListeners) l.onGroupDismissed(groupID, op);
                break;
            }
            case "groupInfoChanged": {
                JSONArray changes = event.getJSONArray("changes");
                List<V2TIMGroupChangeInfo> list = new ArrayList<>();
                for (int i = 0; i < changes.length(); i++) {
                    list.add(new V2TIMGroupChangeInfo(changes.getJSONObject(i).optInt("type")));
                }
                for (V2TIMGroupListener l : groupListeners) l.onGroupInfoChanged(groupID, list);
                break;
            }
            default:
                break;
        }
    }

    /** Asks im/poll for the user's events after the last seen seq, over and over, until quit(). */
    private final class EventPoller extends Thread {
        final String userId;
        private long since;
        private volatile boolean running = true;
        private final HttpURLConnection[] connection = new HttpURLConnection[1];

        EventPoller(String userId, long since) {
            super("imsdk-standin-poll-" + userId);
            setDaemon(true);
            this.userId = userId;
            this.since = since;
        }

        @Override
        public void run() {
            while (running) {
                try {
                    JSONObject reply = IMServer.request("im/poll", 60000, connection,
                            "userId", userId, "since", String.valueOf(since));
                    int code = reply.optInt("code", IMServer.ERR_NETWORK);
                    if (code == IMServer.ERR_NOT_LOGGED_IN) {
                        break;
                    }
                    if (code != 0) {
                        pause();
                        continue;
                    }
                    JSONObject data = reply.getJSONObject("data");
                    since = Math.max(since, data.optLong("seq", since));
                    final JSONArray events = data.getJSONArray("events");
                    if (events.length() > 0) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            for (int i = 0; i < events.length() && running; i++) {
                                try {
                                    dispatch(events.getJSONObject(i));
                                } catch (JSONException e) {
                                    throw new IllegalStateException("bad event from the stand-in server", e);
                                }
                            }
                        });
                    }
                } catch (IOException | JSONException e) {
                    pause();
                }
            }
        }

        private void pause() {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                running = false;
            }
        }

        void quit() {
            running = false;
            interrupt();
            HttpURLConnection c = connection[0];
            if (c != null) c.disconnect();
        }
    }
}
