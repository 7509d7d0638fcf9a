// Stands in for Tencent's IM SDK (com.tencent.imsdk:imsdk), whose served AAR needs Android native
// libraries and Tencent's cloud; this one talks to the stand-in server (stubs/standin/server).
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {

    V2TIMGroupManager() {
    }

    /**
     * Creates the group with the caller as owner and first member, and gives back its id (the
     * server makes one when info has none). The id of another owner's group fails with 10025;
     * creating one's own group again updates its info. memberList is not used: an AVChatRoom has
     * no initial members.
     */
    public void createGroup(V2TIMGroupInfo info, List<?> memberList, V2TIMValueCallback<String> callback) {
        IMServer.callAsUser("im/group/create", IMServer.value(callback, data -> ((JSONObject) data).getString("groupId")),
                "groupId", info.getGroupID(), "type", info.getGroupType(), "name", info.getGroupName(),
                "faceUrl", info.getFaceUrl(), "introduction", info.getIntroduction());
    }

    /** All members in one page (getNextSeq() is 0); filter is not used. */
    public void getGroupMemberList(String groupID, int filter, long nextSeq,
                                   V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        IMServer.callAsUser("im/group/members", IMServer.value(callback, data -> {
            JSONObject result = (JSONObject) data;
            JSONArray members = result.getJSONArray("members");
            List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
            for (int i = 0; i < members.length(); i++) {
                list.add(V2TIMGroupMemberInfo.read(new V2TIMGroupMemberFullInfo(), members.getJSONObject(i)));
            }
            return new V2TIMGroupMemberInfoResult(result.optLong("nextSeq"), list);
        }), "groupId", groupID);
    }

    /** Sets the non-null name, faceUrl and introduction of info (owner only, else 10007). */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        IMServer.callAsUser("im/group/info/set", IMServer.done(callback), "groupId", info.getGroupID(),
                "name", info.getGroupName(), "faceUrl", info.getFaceUrl(), "introduction", info.getIntroduction());
    }

    /** One result per id; a missing group has result code 10010. */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        IMServer.callAsUser("im/group/info/get", IMServer.value(callback, data -> {
            JSONArray array = (JSONArray) data;
            List<V2TIMGroupInfoResult> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject r = array.getJSONObject(i);
                list.add(new V2TIMGroupInfoResult(r.optInt("resultCode"), r.optString("resultMessage"),
                        V2TIMGroupInfo.read(r.getJSONObject("groupInfo"))));
            }
            return list;
        }), "groupIds", TextUtils.join(",", groupIDList));
    }
}
