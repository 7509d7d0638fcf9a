package com.welretra.teacher.core;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.Comparator;

/**
 * Orders group messages oldest first: by timestamp, and by seq within the same second.
 */
public class MessageSort implements Comparator<V2TIMMessage> {

    @Override
    public int compare(V2TIMMessage o1, V2TIMMessage o2) {
        int byTime = Long.compare(o1.getTimestamp(), o2.getTimestamp());
        if (byTime != 0) {
            return byTime;
        }
        return Long.compare(o1.getSeq(), o2.getSeq());
    }
}
