// Stands in for the MagicIndicator library (net.lucode.hackware.magicindicator), which is not served:
// the navigator a MagicIndicator shows, fed with the pager's page events.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Called once the navigator has been put into its MagicIndicator: builds its views.
     */
    void onAttachToMagicIndicator();
}
