// Stands in for the MagicIndicator library (net.lucode.hackware.magicindicator), which is not served:
// the mark a CommonNavigator draws under its selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Where each title lies in the navigator, index by index, after each layout.
     */
    void onPositionDataProvide(List<PositionData> dataList);
}
