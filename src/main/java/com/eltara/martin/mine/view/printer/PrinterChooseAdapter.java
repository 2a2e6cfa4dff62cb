/*
 * Supplies a ViewPager with two fixed pages, the handheld printer at position 0 and the cloud
 * print box at position 1, and takes the tab titles from the same array.
 */
package com.eltara.martin.mine.view.printer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class PrinterChooseAdapter extends FragmentPagerAdapter {

    private final String CLOUD_PRINTER = "云打印机";
    private final String BLUE_TOOTH_PRINTER = "手持打印机";

    /**
     * The array order sets the tab positions; PrinterChooseNewPage relies on index 0 being the
     * handheld printer when it picks its title.
     */
    private final String[] TITLES = {BLUE_TOOTH_PRINTER, CLOUD_PRINTER};

    @Override
    public Fragment getItem(int i) {
        // The switch runs on the title constants and builds a new fragment on each call.
        switch (TITLES[i]) {
            case BLUE_TOOTH_PRINTER:
                return new BlueToothPrinterFragment();
            case CLOUD_PRINTER:
                return new PrintBoxFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    public PrinterChooseAdapter(FragmentManager fm) {
        super(fm);
    }
}
