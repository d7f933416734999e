// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator): what a MagicIndicator shows and tells of page changes.
package net.lucode.hackware.magicindicator.abs;

/** The content of a MagicIndicator, told of every page change. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
