// Stands in for Tencent's IM SDK (com.tencent.imsdk:imsdk), whose served AAR needs Android native
// libraries and Tencent's cloud; this one talks to the stand-in server (stubs/standin/server).
package com.tencent.imsdk.v2;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {

    V2TIMMessageManager() {
    }

    /** Up to count messages of the group older than lastMsg (null: from the newest), newest first. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        IMServer.callAsUser("im/history", IMServer.value(callback, data -> {
            JSONArray array = (JSONArray) data;
            List<V2TIMMessage> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(V2TIMMessage.read(array.getJSONObject(i)));
            return list;
        }), "groupId", groupID, "count", String.valueOf(count),
                "beforeSeq", lastMsg == null ? "0" : String.valueOf(lastMsg.getSeq()));
    }
}
