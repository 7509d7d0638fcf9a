/*
 * Keeps one process-wide record of the room this user is in or entering (room id, entered flag,
 * anchor flag, anchor id, stream id) and changes it from public calls and IM callbacks. Every
 * asynchronous result first checks that its room is still mRoomId before touching that record,
 * since the user may have left or switched meanwhile. Public calls answer through reply or
 * replyList, which post to the main handler and skip a null callback. Delegate events pass through
 * mOutbox: emit adds a slot that is ready at once, while a member arrival reserves its slot before
 * its profiles load. ready then posts slots from the head only while they are ready, so later
 * events wait behind an arrival that is still loading.
 */
package com.welretra.teacher.impl.room.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.welretra.teacher.impl.base.TRTCLogger;
import com.welretra.teacher.impl.base.TXUserInfo;
import com.welretra.teacher.video.TRTCLiveRoomCallback.ActionCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The IM side of the live room. A room is an IM AVChatRoom group whose id is the room id and whose
 * owner is the anchor. The group's introduction holds the anchor's state (IMProtocol action 200),
 * and the anchor sends the same JSON as a group custom message when it changes, so members learn
 * it on entering and while inside. Commands go as group custom messages (action 301), texts as
 * group text messages. Everything runs on the main thread, and so do the callbacks and the
 * delegate's events.
 */
public class TXRoomService {

    private static final String TAG = "TXRoomService";

    /** Not in a room (or not its anchor). */
    public static final int ERR_NOT_IN_ROOM = -1;
    /** enterRoom while still in another room. */
    public static final int ERR_IN_OTHER_ROOM = -7;

    /**
     * IM's code for a group that does not exist; destroyRoom treats it as a successful dismissal
     * and exitRoom answers 0.
     */
    private static final int IM_ERR_GROUP_NOT_FOUND = 10010;
    /**
     * IM's code when this user is already in the group; reopen and enterRoom then carry on as if
     * the join had succeeded.
     */
    private static final int IM_ERR_ALREADY_MEMBER = 10013;
    /**
     * Filter passed to every getGroupMemberList call made by loadMembers.
     */
    private static final int MEMBER_FILTER_ALL = 0;

    /**
     * Room events, on the main thread.
     */
    public interface Delegate {
        /**
         * Sent when the group is dismissed by anyone except this user as its anchor; the room
         * state is already cleared by then.
         */
        void onRoomDestroy(String roomId);

        /**
         * Sent on entering a room whose state shows a stream, or on a notice that brings a stream
         * or a new anchor.
         */
        void onAnchorEnter(String userId);

        /**
         * Sent on a notice without a stream or with another anchor, on the on-air anchor leaving
         * the group, or on dismissal while on air.
         */
        void onAnchorExit(String userId);

        /**
         * One event per arriving member other than this user and the anchor, with the profile data
         * withProfiles found.
         */
        void onAudienceEnter(TXUserInfo userInfo);

        /**
         * Not sent for the anchor or this user; the member's cached specialty is dropped at the
         * same time.
         */
        void onAudienceExit(TXUserInfo userInfo);

        void onRoomTextMsg(String message, TXUserInfo userInfo);

        void onRoomCustomMsg(String cmd, String message, TXUserInfo userInfo);
    }

    /**
     * Answer of getAudienceList on the main thread; on failure the list is empty rather than null.
     */
    public interface UserListCallback {
        void onCallback(int code, String msg, List<TXUserInfo> list);
    }

    /**
     * A delegate call held until its slot reaches the head of mOutbox.
     */
    private interface Event {
        void send(Delegate delegate);
    }

    /**
     * Continuation of withProfiles; it always gets a list, also when the profile lookup fails.
     */
    private interface UsersReady {
        void onUsers(List<TXUserInfo> users);
    }

    /**
     * One place in mOutbox; events may be added until ready is set, and a slot that is not ready
     * holds back every slot behind it.
     */
    private static final class Slot {
        final List<Event> events = new ArrayList<>();
        boolean ready;
    }

    private static TXRoomService sInstance;

    /**
     * Every callback answer and delegate event is posted here, so the caller sees results on the
     * main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read when a posted event runs, not when it was emitted; while it is null, events are
     * dropped.
     */
    private Delegate mDelegate;

    /** The room this user is in or entering; null when none. */
    private String mRoomId;
    /**
     * True once joined (or once the anchor's group is created or reopened); until then mRoomId
     * alone marks a pending enter, and text, commands and member events are ignored.
     */
    private boolean mEntered;
    /**
     * Set only by opened and reset by clearRoom; startPublish and destroyRoom rely on it implying
     * mRoomId is set.
     */
    private boolean mIsAnchor;
    /**
     * For the anchor, this user; for a member, from the group's introduction, else the group
     * owner, and later from anchor notices.
     */
    private String mAnchorId;
    /** The stream the anchor is on air with; empty when off air. */
    private String mStreamId = "";
    /** An anchor notice came while entering: it is newer than what entering reads. */
    private boolean mNoticeWhileEntering;
    /**
     * enterRoom callbacks waiting for the join; each is answered once, by entered, by a join
     * failure or by clearRoom with ERR_NOT_IN_ROOM.
     */
    private final List<ActionCallback> mEnterCallbacks = new ArrayList<>();
    /** Members seen in the room, for their specialty. */
    private final Map<String, TXUserInfo> mUsers = new HashMap<>();
    /** Delegate events in the order IM reported them; an arrival holds back those after it. */
    private final ArrayDeque<Slot> mOutbox = new ArrayDeque<>();

    /**
     * The constructor registers the IM listeners, so creating a single instance keeps them from
     * being added twice.
     */
    public static synchronized TXRoomService getInstance() {
        if (sInstance == null) {
            sInstance = new TXRoomService();
        }
        return sInstance;
    }

    /**
     * The listeners stay for the process's lifetime and filter every report by mRoomId.
     */
    private TXRoomService() {
        V2TIMManager.getInstance().addSimpleMsgListener(new RoomMsgListener());
        V2TIMManager.getInstance().addGroupListener(new RoomGroupListener());
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * When IM is already logged in as userId, answers 0 without calling IM; otherwise done turns
     * IM's result into the callback.
     */
    public void login(String userId, String userSig, ActionCallback callback) {
        if (userId != null && userId.equals(self())) {
            reply(callback, 0, "already logged in");
            return;
        }
        V2TIMManager.getInstance().login(userId, userSig, done(callback, "login success"));
    }

    /**
     * The role name goes into the profile's custom info under "roleName" as UTF-8 bytes; null
     * becomes an empty value.
     */
    public void setSelfProfile(String userName, String avatarUrl, int role, String roleName, ActionCallback callback) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(userName);
        info.setFaceUrl(avatarUrl);
        info.setRole(role);
        HashMap<String, byte[]> custom = new HashMap<>();
        custom.put("roleName", (roleName == null ? "" : roleName).getBytes(StandardCharsets.UTF_8));
        info.setCustomInfo(custom);
        V2TIMManager.getInstance().setSelfInfo(info, done(callback, "set profile success"));
    }

    /**
     * Opens the room as its anchor, off air; if this user already owns the group, joins it again.
     */
    public void createRoom(final String roomId, final String roomName, final String coverUrl, final ActionCallback callback) {
        // Already this room's anchor: answers success without any IM call.
        if (roomId.equals(mRoomId) && mIsAnchor) {
            reply(callback, 0, "the room is open");
            return;
        }
        // Any other room, or this one joined as a member, is left first; exitRoom clears the state
        // at once, so the create need not wait for the quit.
        if (mRoomId != null) {
            videoExitRoom();
        }
        // The introduction names this user as anchor with an empty stream, so members entering now
        // see the room off air.
        final V2TIMGroupInfo info = roomInfo(roomId, roomName, coverUrl);
        info.setGroupType(V2TIMManager.GROUP_TYPE_AVCHATROOM);
        V2TIMManager.getGroupManager().createGroup(info, null, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String groupId) {
                opened(roomId, callback);
            }

            @Override
            public void onError(final int code, final String msg) {
                // Creation failed: the group may already exist. Only when its owner is this user
                // is it reopened; otherwise, including when the lookup fails, the original create
                // error is reported.
                V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(roomId), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> results) {
                        V2TIMGroupInfo old = first(results);
                        if (old != null && TextUtils.equals(old.getOwner(), self())) {
                            reopen(roomId, roomName, coverUrl, callback);
                        } else {
                            reply(callback, code, msg);
                        }
                    }

                    @Override
                    public void onError(int c, String m) {
                        reply(callback, code, msg);
                    }
                });
            }
        });
    }

    /**
     * Joins the existing group, then rewrites its name, cover and introduction (anchor off air)
     * before taking the room as its anchor.
     */
    private void reopen(final String roomId, final String roomName, final String coverUrl, final ActionCallback callback) {
        V2TIMManager.getInstance().joinGroup(roomId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                V2TIMManager.getGroupManager().setGroupInfo(roomInfo(roomId, roomName, coverUrl), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        opened(roomId, callback);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        reply(callback, code, msg);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                // Already a member: goes on to rewrite the group info exactly as after a fresh
                // join.
                if (code == IM_ERR_ALREADY_MEMBER) {
                    onSuccess();
                } else {
                    reply(callback, code, msg);
                }
            }
        });
    }

    private V2TIMGroupInfo roomInfo(String roomId, String roomName, String coverUrl) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(roomId);
        info.setGroupName(roomName);
        info.setFaceUrl(coverUrl);
        info.setIntroduction(IMProtocol.getRoomInfoJsonStr(self(), ""));
        return info;
    }

    /**
     * clearRoom runs first, so any enterRoom still pending is answered with ERR_NOT_IN_ROOM before
     * the anchor state replaces it.
     */
    private void opened(String roomId, ActionCallback callback) {
        clearRoom();
        mRoomId = roomId;
        mEntered = true;
        mIsAnchor = true;
        mAnchorId = self();
        reply(callback, 0, "create room success");
    }

    /**
     * The anchor goes on air: the group's introduction says so, and a notice tells the members.
     */
    public void startPublish(String streamId, final ActionCallback callback) {
        if (!mIsAnchor) {
            reply(callback, ERR_NOT_IN_ROOM, "no room of this user is open");
            return;
        }
        final String roomId = mRoomId;
        // A null stream becomes "", which IMProtocol and the members read as off air, so
        // startPublish(null) takes the anchor off air.
        final String stream = streamId == null ? "" : streamId;
        final String notice = IMProtocol.getRoomInfoJsonStr(mAnchorId, stream);
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(roomId);
        info.setIntroduction(notice);
        // The introduction is changed before the notice is sent, so a member entering in between
        // still reads the new state from it.
        V2TIMManager.getGroupManager().setGroupInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The stream is recorded only while this room is still current; the notice still
                // goes to the captured room and the callback follows that send.
                if (roomId.equals(mRoomId)) {
                    mStreamId = stream;
                }
                V2TIMManager.getInstance().sendGroupCustomMessage(notice.getBytes(StandardCharsets.UTF_8), roomId,
                        V2TIMManager.V2TIM_PRIORITY_NORMAL, sent(callback));
            }

            @Override
            public void onError(int code, String msg) {
                reply(callback, code, msg);
            }
        });
    }

    /**
     * The anchor closes the room (dismisses its group); anyone else only leaves it.
     */
    public void destroyRoom(final ActionCallback callback) {
        if (mRoomId == null) {
            reply(callback, 0, "not in a room");
            return;
        }
        if (!mIsAnchor) {
            exitRoom(callback);
            return;
        }
        // Captured because the dismiss answers later, when mRoomId may already name another room
        // or null.
        final String roomId = mRoomId;
        V2TIMManager.getInstance().dismissGroup(roomId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Clears only if this room is still current, so a room entered meanwhile is left
                // alone.
                if (roomId.equals(mRoomId)) {
                    clearRoom();
                }
                reply(callback, 0, "destroy room success");
            }

            @Override
            public void onError(int code, String msg) {
                // The group is already gone: handled like a successful dismissal.
                if (code == IM_ERR_GROUP_NOT_FOUND) {
                    onSuccess();
                } else {
                    reply(callback, code, msg);
                }
            }
        });
    }

    /**
     * Joins the room: 0 when in (also when already in it), ERR_IN_OTHER_ROOM while still in
     * another room. On entering, an anchor on air is reported with onAnchorEnter after the
     * callback.
     */
    public void enterRoom(final String roomId, ActionCallback callback) {
        if (TextUtils.isEmpty(roomId)) {
            reply(callback, ERR_NOT_IN_ROOM, "no room id");
            return;
        }
        // A second call for the same room is answered 0 when inside, or queued to be answered with
        // the first call when the join is still running.
        if (roomId.equals(mRoomId)) {
            if (mEntered) {
                reply(callback, 0, "already in the room");
            } else {
                mEnterCallbacks.add(callback);
            }
            return;
        }
        // Only one room at a time; the caller must exitRoom or videoExitRoom first.
        if (mRoomId != null) {
            reply(callback, ERR_IN_OTHER_ROOM, "still in room " + mRoomId + ", leave it first");
            return;
        }
        // mRoomId is null here; this resets the remaining per-room state, such as the notice flag
        // and cached users, before the new enter.
        clearRoom();
        mRoomId = roomId;
        mEnterCallbacks.add(callback);
        V2TIMManager.getInstance().joinGroup(roomId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The user left or switched rooms during the join, so the membership just gained
                // is quit again and only a failure is logged.
                if (!roomId.equals(mRoomId)) {
                    V2TIMManager.getInstance().quitGroup(roomId, logged("quit"));
                    return;
                }
                // The group's introduction carries the anchor's state, read once the join
                // succeeds.
                V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(roomId), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> results) {
                        entered(roomId, first(results));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The lookup failed: the room is entered anyway, and the anchor state then
                        // comes only from later notices.
                        entered(roomId, null);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                // Already a member counts as joined and goes on to read the group info.
                if (code == IM_ERR_ALREADY_MEMBER) {
                    onSuccess();
                } else if (roomId.equals(mRoomId)) {
                    // The callbacks are copied out before clearRoom, which would otherwise answer
                    // them with ERR_NOT_IN_ROOM instead of IM's code.
                    List<ActionCallback> callbacks = new ArrayList<>(mEnterCallbacks);
                    mEnterCallbacks.clear();
                    clearRoom();
                    for (ActionCallback cb : callbacks) {
                        reply(cb, code, msg);
                    }
                }
            }
        });
    }

    private void entered(String roomId, V2TIMGroupInfo info) {
        if (!roomId.equals(mRoomId)) {
            return;
        }
        // A notice received during the join is newer than the introduction, so then the
        // introduction is not applied. Example: introduction
        // {"action":200,"anchorId":"t1","streamId":"t1_stream"} gives anchor t1 on air; an
        // unparsable introduction gives the owner as anchor, off air.
        if (!mNoticeWhileEntering && info != null) {
            Pair<String, String> room = IMProtocol.parseRoomInfo(info.getIntroduction());
            mAnchorId = room != null ? room.first : info.getOwner();
            mStreamId = room != null ? room.second : "";
        }
        mEntered = true;
        for (ActionCallback cb : mEnterCallbacks) {
            reply(cb, 0, "enter room success");
        }
        mEnterCallbacks.clear();
        // Captured so the event names the anchor as of entering, even if a notice changes
        // mAnchorId before it is posted.
        final String anchorId = mAnchorId;
        // The callbacks were posted just before, so onAnchorEnter comes after them.
        if (!TextUtils.isEmpty(mStreamId)) {
            emit(d -> d.onAnchorEnter(anchorId));
        }
    }

    /**
     * Leaves the room: from now on nothing of it is reported; the callback follows IM's quit.
     */
    public void exitRoom(final ActionCallback callback) {
        if (mRoomId == null) {
            reply(callback, 0, "not in a room");
            return;
        }
        String roomId = mRoomId;
        // Clearing before the quit stops every later report from this room at once and lets a new
        // enterRoom start; pending enter callbacks are answered with ERR_NOT_IN_ROOM.
        clearRoom();
        V2TIMManager.getInstance().quitGroup(roomId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                reply(callback, 0, "exit room success");
            }

            @Override
            public void onError(int code, String msg) {
                // The group no longer exists, which also leaves this user out of it, so 0 is
                // reported.
                reply(callback, code == IM_ERR_GROUP_NOT_FOUND ? 0 : code, msg);
            }
        });
    }

    /**
     * Leaves the room at once, without a callback, so that the next enterRoom can go ahead.
     */
    public void videoExitRoom() {
        exitRoom(null);
    }

    /**
     * The room's members but the anchor, with their IM profiles; ERR_NOT_IN_ROOM when not in a
     * room.
     */
    public void getAudienceList(UserListCallback callback) {
        if (mRoomId == null || !mEntered) {
            replyList(callback, ERR_NOT_IN_ROOM, "not in a room", new ArrayList<TXUserInfo>());
            return;
        }
        // Paging starts at sequence 0 and gathers members into one list across calls.
        loadMembers(mRoomId, 0, new ArrayList<V2TIMGroupMemberInfo>(), callback);
    }

    private void loadMembers(final String roomId, long seq, final List<V2TIMGroupMemberInfo> members,
                             final UserListCallback callback) {
        V2TIMManager.getGroupManager().getGroupMemberList(roomId, MEMBER_FILTER_ALL, seq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult result) {
                List<V2TIMGroupMemberFullInfo> page = result.getMemberInfoList();
                if (page != null) {
                    for (V2TIMGroupMemberFullInfo member : page) {
                        // The anchor is filtered by mAnchorId as it stands when each page arrives.
                        if (!TextUtils.equals(member.getUserID(), mAnchorId)) {
                            members.add(member);
                        }
                    }
                }
                // Stops when IM gives no next sequence or the page is empty or null. Example:
                // pages of 50, 50 and 7 members take three calls, then profiles are fetched once
                // for all gathered members.
                if (result.getNextSeq() != 0 && page != null && !page.isEmpty()) {
                    loadMembers(roomId, result.getNextSeq(), members, callback);
                } else {
                    withProfiles(members, users -> replyList(callback, 0, "get audience list success", users));
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failure on any page drops the members gathered so far and answers an empty
                // list.
                replyList(callback, code, msg, new ArrayList<TXUserInfo>());
            }
        });
    }

    public void sendRoomTextMsg(String message, ActionCallback callback) {
        if (!mEntered) {
            reply(callback, ERR_NOT_IN_ROOM, "not in a room");
            return;
        }
        // mEntered implies mRoomId is set, so the message goes to the current room.
        V2TIMManager.getInstance().sendGroupTextMessage(message, mRoomId, V2TIMManager.V2TIM_PRIORITY_NORMAL, sent(callback));
    }

    public void sendRoomCustomMsg(String cmd, String message, ActionCallback callback) {
        if (!mEntered) {
            reply(callback, ERR_NOT_IN_ROOM, "not in a room");
            return;
        }
        byte[] data = IMProtocol.getCusMsgJsonStr(cmd, message).getBytes(StandardCharsets.UTF_8);
        V2TIMManager.getInstance().sendGroupCustomMessage(data, mRoomId, V2TIMManager.V2TIM_PRIORITY_NORMAL, sent(callback));
    }

    public boolean isAnchor() {
        return mIsAnchor;
    }

    /**
     * Whether userId is the anchor of the room this user is in and is on air.
     */
    public boolean isOnAir(String userId) {
        // The anchor counts as on air only while the stream is non-empty and the room is fully
        // entered.
        return mEntered && !TextUtils.isEmpty(mStreamId) && userId != null && userId.equals(mAnchorId);
    }

    private String self() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    /**
     * Messages and member events are taken only from the room once fully entered.
     */
    private boolean isMyRoom(String groupId) {
        return mEntered && groupId != null && groupId.equals(mRoomId);
    }

    private void clearRoom() {
        // Pending enter callbacks are answered before the state goes; mOutbox is left untouched,
        // so events already queued still reach the delegate.
        for (ActionCallback cb : mEnterCallbacks) {
            reply(cb, ERR_NOT_IN_ROOM, "left the room before entering it");
        }
        mEnterCallbacks.clear();
        mRoomId = null;
        mEntered = false;
        mIsAnchor = false;
        mAnchorId = null;
        mStreamId = "";
        mNoticeWhileEntering = false;
        mUsers.clear();
    }

    /**
     * A notice of the anchor's state: reports the anchor going on or off air.
     */
    private void onRoomInfo(final String anchorId, String streamId) {
        // Example: t1 on air, then a notice with anchor t2 and a stream gives onAnchorExit(t1)
        // then onAnchorEnter(t2); a notice with anchor t1 and "" gives only onAnchorExit(t1).
        final String oldAnchor = mAnchorId;
        boolean wasOnAir = !TextUtils.isEmpty(mStreamId);
        boolean onAir = !TextUtils.isEmpty(streamId);
        mAnchorId = anchorId;
        mStreamId = streamId;
        // During the join the state is stored without events, and entered then keeps it instead of
        // the introduction.
        if (!mEntered) {
            mNoticeWhileEntering = true;
            return;
        }
        // anchorId is non-empty here, as parseRoomInfo returns null for an empty anchor id.
        boolean sameAnchor = anchorId.equals(oldAnchor);
        if (wasOnAir && (!onAir || !sameAnchor)) {
            emit(d -> d.onAnchorExit(oldAnchor));
        }
        if (onAir && (!wasOnAir || !sameAnchor)) {
            emit(d -> d.onAnchorEnter(anchorId));
        }
    }

    /**
     * The members as TXUserInfo, with nickname, avatar and specialty from their IM profiles.
     */
    private void withProfiles(final List<V2TIMGroupMemberInfo> members, final UsersReady ready) {
        // With no members, ready runs synchronously and no IM call is made; onMemberEnter relies
        // on this to release its slot at once.
        if (members.isEmpty()) {
            ready.onUsers(new ArrayList<TXUserInfo>());
            return;
        }
        List<String> ids = new ArrayList<>();
        for (V2TIMGroupMemberInfo member : members) {
            ids.add(member.getUserID());
        }
        V2TIMManager.getInstance().getUsersInfo(ids, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> profiles) {
                // Profiles are matched by user id, so their order need not follow the member list.
                Map<String, V2TIMUserFullInfo> byId = new HashMap<>();
                if (profiles != null) {
                    for (V2TIMUserFullInfo profile : profiles) {
                        byId.put(profile.getUserID(), profile);
                    }
                }
                List<TXUserInfo> users = new ArrayList<>();
                for (V2TIMGroupMemberInfo member : members) {
                    TXUserInfo user = toUser(member);
                    V2TIMUserFullInfo profile = byId.get(user.userId);
                    if (profile != null) {
                        // Empty profile fields keep the nickname and avatar that came with the
                        // member info.
                        if (!TextUtils.isEmpty(profile.getNickName())) {
                            user.userName = profile.getNickName();
                        }
                        if (!TextUtils.isEmpty(profile.getFaceUrl())) {
                            user.avatarURL = profile.getFaceUrl();
                        }
                        Map<String, byte[]> custom = profile.getCustomInfo();
                        // A missing "specialty" key keeps what toUser set: the last seen value, or
                        // "".
                        byte[] specialty = custom == null ? null : custom.get("specialty");
                        if (specialty != null) {
                            user.specialty = new String(specialty, StandardCharsets.UTF_8);
                        }
                    }
                    // Cached so later messages and events from this user carry the specialty.
                    mUsers.put(user.userId, user);
                    users.add(user);
                }
                ready.onUsers(users);
            }

            @Override
            public void onError(int code, String msg) {
                // Without profiles, members get only their member info, and the cache is not
                // updated.
                TRTCLogger.e(TAG, "getUsersInfo failed: " + code + " " + msg);
                List<TXUserInfo> users = new ArrayList<>();
                for (V2TIMGroupMemberInfo member : members) {
                    users.add(toUser(member));
                }
                ready.onUsers(users);
            }
        });
    }

    /**
     * The member as IM's member info tells it; the specialty as last seen in the room.
     */
    private TXUserInfo toUser(V2TIMGroupMemberInfo member) {
        // A null member gives a user with null fields; HashMap accepts the null key lookup, and
        // specialty is never null.
        TXUserInfo user = new TXUserInfo();
        if (member != null) {
            user.userId = member.getUserID();
            user.userName = member.getNickName();
            user.avatarURL = member.getFaceUrl();
        }
        TXUserInfo seen = mUsers.get(user.userId);
        user.specialty = seen == null || seen.specialty == null ? "" : seen.specialty;
        return user;
    }

    private static V2TIMGroupInfo first(List<V2TIMGroupInfoResult> results) {
        // Only the first result is used, and only when its result code is 0.
        if (results == null || results.isEmpty() || results.get(0).getResultCode() != 0) {
            return null;
        }
        return results.get(0).getGroupInfo();
    }

    private void emit(final Event event) {
        Slot slot = reserve();
        slot.events.add(event);
        ready(slot);
    }

    /** A place in the delegate's queue, taken when IM reports something. */
    private Slot reserve() {
        Slot slot = new Slot();
        mOutbox.add(slot);
        return slot;
    }

    /** The slot's events are known: posts every ready slot at the head of the queue, in order. */
    private void ready(Slot slot) {
        slot.ready = true;
        // Example: slot A (an arrival still loading profiles) then slot B (a text message): B
        // waits; when A becomes ready, A's events and then B's are posted in order.
        while (!mOutbox.isEmpty() && mOutbox.peek().ready) {
            for (final Event event : mOutbox.poll().events) {
                mMainHandler.post(() -> {
                    Delegate delegate = mDelegate;
                    if (delegate != null) {
                        event.send(delegate);
                    }
                });
            }
        }
    }

    /**
     * Posting means the callback never runs inside the caller's own call, even for answers decided
     * at once.
     */
    private void reply(final ActionCallback callback, final int code, final String msg) {
        if (callback != null) {
            mMainHandler.post(() -> callback.onCallback(code, msg));
        }
    }

    private void replyList(final UserListCallback callback, final int code, final String msg, final List<TXUserInfo> list) {
        if (callback != null) {
            mMainHandler.post(() -> callback.onCallback(code, msg, list));
        }
    }

    private V2TIMCallback done(final ActionCallback callback, final String success) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                reply(callback, 0, success);
            }

            @Override
            public void onError(int code, String msg) {
                reply(callback, code, msg);
            }
        };
    }

    private V2TIMCallback logged(final String what) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String msg) {
                TRTCLogger.e(TAG, what + " failed: " + code + " " + msg);
            }
        };
    }

    /**
     * Turns a send result into the callback, dropping the sent message.
     */
    private V2TIMValueCallback<V2TIMMessage> sent(final ActionCallback callback) {
        return new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                reply(callback, 0, "send success");
            }

            @Override
            public void onError(int code, String msg) {
                reply(callback, code, msg);
            }
        };
    }

    private class RoomMsgListener extends V2TIMSimpleMsgListener {

        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, final String text) {
            if (isMyRoom(groupID)) {
                final TXUserInfo user = toUser(sender);
                emit(d -> d.onRoomTextMsg(text, user));
            }
        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            // Checked against mRoomId, not isMyRoom, so an anchor notice arriving during the join
            // still reaches onRoomInfo; commands below still require mEntered.
            if (groupID == null || !groupID.equals(mRoomId) || customData == null) {
                return;
            }
            try {
                JSONObject json = new JSONObject(new String(customData, StandardCharsets.UTF_8));
                if (!IMProtocol.VERSION.equals(json.optString("version"))) {
                    TRTCLogger.e(TAG, "protocol version is not match, ignore msg.");
                }
                // A missing or non-numeric action throws and is logged as not a room message.
                int action = json.getInt("action");
                if (action == IMProtocol.CODE_ROOM_CUSTOM_MSG && mEntered) {
                    final Pair<String, String> cmd = IMProtocol.parseCusMsg(json);
                    final TXUserInfo user = toUser(sender);
                    emit(d -> d.onRoomCustomMsg(cmd.first, cmd.second, user));
                } else if (action == IMProtocol.CODE_ROOM_INFO && !mIsAnchor) {
                    Pair<String, String> room = IMProtocol.parseRoomInfo(json);
                    if (room != null && sender != null && room.first.equals(sender.getUserID())) {
                        onRoomInfo(room.first, room.second);
                    }
                }
            } catch (JSONException e) {
                TRTCLogger.e(TAG, "not a room message: " + e.getMessage());
            }
        }
    }

    private class RoomGroupListener extends V2TIMGroupListener {

        @Override
        public void onMemberEnter(final String groupID, List<V2TIMGroupMemberInfo> memberList) {
            if (!isMyRoom(groupID) || memberList == null) {
                return;
            }
            List<V2TIMGroupMemberInfo> audiences = new ArrayList<>();
            for (V2TIMGroupMemberInfo member : memberList) {
                String userId = member.getUserID();
                // This user and the current anchor are never reported as audience.
                if (!TextUtils.isEmpty(userId) && !userId.equals(self()) && !userId.equals(mAnchorId)) {
                    audiences.add(member);
                }
            }
            // What IM reports after this arrival waits for it, so the delegate hears IM's order.
            final Slot slot = reserve();
            withProfiles(audiences, users -> {
                // Profiles load asynchronously, so the room is checked again; the slot is released
                // even after leaving, otherwise it would hold back every later event.
                if (isMyRoom(groupID)) {
                    for (final TXUserInfo user : users) {
                        slot.events.add(d -> d.onAudienceEnter(user));
                    }
                }
                ready(slot);
            });
        }

        @Override
        public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
            if (!isMyRoom(groupID) || member == null) {
                return;
            }
            final String userId = member.getUserID();
            if (TextUtils.isEmpty(userId) || userId.equals(self())) {
                return;
            }
            // The anchor leaving is never an audience exit; it only takes the room off air, and
            // only if it was on air.
            if (userId.equals(mAnchorId)) {
                if (!TextUtils.isEmpty(mStreamId)) {
                    mStreamId = "";
                    emit(d -> d.onAnchorExit(userId));
                }
                return;
            }
            final TXUserInfo user = toUser(member);
            mUsers.remove(userId);
            emit(d -> d.onAudienceExit(user));
        }

        @Override
        public void onGroupDismissed(final String groupID, V2TIMGroupMemberInfo opUser) {
            if (!isMyRoom(groupID)) {
                return;
            }
            // The anchor's own dismissal is answered by destroyRoom, which clears the state
            // itself.
            if (mIsAnchor && opUser != null && TextUtils.equals(opUser.getUserID(), self())) {
                return;
            }
            final String anchorId = mAnchorId;
            // Computed before clearRoom resets the stream; the anchor itself never gets
            // onAnchorExit here.
            boolean onAir = !mIsAnchor && !TextUtils.isEmpty(mStreamId);
            clearRoom();
            if (onAir) {
                emit(d -> d.onAnchorExit(anchorId));
            }
            // Emitted after onAnchorExit, so the delegate hears the anchor go off air before the
            // room ends.
            emit(d -> d.onRoomDestroy(groupID));
        }
    }
}
