// Stands in for the MagicIndicator library (net.lucode.hackware.magicindicator), which is not served:
// where one title lies in its CommonNavigator: the whole view, and the part its text takes.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentRight;
}
