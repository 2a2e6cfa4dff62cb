/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by the registry; written from this app's callers. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
