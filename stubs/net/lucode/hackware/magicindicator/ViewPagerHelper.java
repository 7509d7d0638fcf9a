// Stands in for the MagicIndicator library (net.lucode.hackware.magicindicator), which is not served:
// keeps a MagicIndicator in step with a ViewPager. Title clicks move the pager through the
// listeners the app sets on its title views; the pager's page events then reach the titles here.
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

public class ViewPagerHelper {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // start from the page the pager already shows
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
