// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator): the marker a CommonNavigator draws under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A marker view that follows the pages. */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
