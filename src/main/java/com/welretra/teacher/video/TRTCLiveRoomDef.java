package com.welretra.teacher.video;

import library.commonModel.BaseModel;

/**
 * Value types of the live room.
 */
public class TRTCLiveRoomDef {

    /**
     * Login settings: whether audiences play over a CDN, and its domain. The room plays over its
     * own engine either way.
     */
    public static class TRTCLiveRoomConfig {
        public boolean useCdnPlay;
        public String cdnPlayDomain;

        public TRTCLiveRoomConfig(boolean useCdnPlay, String cdnPlayDomain) {
            this.useCdnPlay = useCdnPlay;
            this.cdnPlayDomain = cdnPlayDomain;
        }
    }

    /**
     * What createRoom opens the room with: its name and cover picture.
     */
    public static class TRTCCreateRoomParam {
        public String roomName;
        public String coverUrl;
    }

    /**
     * A member of the room. Two infos are equal when their userId is, so a list can remove a
     * member by an info built from a later event.
     */
    public static class TRTCLiveUserInfo extends BaseModel {
        public String userId;
        public String userName;
        public String userAvatar;
        /** From the member's IM profile (custom field "specialty"); empty when not set. */
        public String specialty;
        /** 0 = entered, 1 = left. */
        public int state;
        public String creatTime;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TRTCLiveUserInfo)) {
                return false;
            }
            String other = ((TRTCLiveUserInfo) o).userId;
            return userId == null ? other == null : userId.equals(other);
        }

        @Override
        public int hashCode() {
            return userId == null ? 0 : userId.hashCode();
        }
    }

    /**
     * A room, as RoomInfoCallback hands it on. No code here reads rooms.
     */
    public static class TRTCLiveRoomInfo {
    }
}
