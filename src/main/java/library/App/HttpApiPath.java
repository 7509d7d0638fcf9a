/*
 * Holds relative server endpoint paths as string constants for position lists, chat mute
 * management and reservation line status. None begins with a slash, and getPositionList alone ends
 * with one.
 */
package library.App;

public class HttpApiPath {

    /**
     * The trailing slash means any value appended to this path follows it directly.
     */
    public static final String getPositionList = "v1/position/getPositionList/";

    public static final String getMuteList = "v1/tencent/getMuteList";
    public static final String isExist = "v1/tencent/isExist";

    //添加禁言成员
    public static final String addMute = "v1/tencent/addMute";
    //解除禁言成员
    public static final String delMute = "v1/tencent/delMute";

    public static final String getLineStatus = "v1/preachReservation/getLineStatus";

    public static final String setLineStatus = "v1/preachReservation/setLineStatus";

    public static final String getLaveTimeAndDelRoom = "v1/preachReservation/getLaveTimeAndDelRoom";
}
