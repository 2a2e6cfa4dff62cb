/*
 * Supplies the two printer-list pages for a tabbed pager: position 0 is the Bluetooth list and
 * position 1 the cloud list. getItem switches on the title at the position, so the order in TITLES
 * alone sets the order of both the pages and the tab titles, and getCount is its length.
 */
package com.eltara.courier.mine.view.printer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.eltara.courier.mine.view.printer.bt_printer.BTPrinterListFragment;
import com.eltara.courier.print.CloudPrinterListFragment;

public class PrinterChooseAdapter extends FragmentPagerAdapter {


    private final String CLOUD_PRINTER = "云打印机";
    private final String BLUE_TOOTH_PRINTER = "蓝牙打印机";

    private final String[] TITLES = {BLUE_TOOTH_PRINTER, CLOUD_PRINTER};

    public PrinterChooseAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        switch (TITLES[position]) {
            case BLUE_TOOTH_PRINTER:
                return BTPrinterListFragment.Companion.newInstance();
            case CLOUD_PRINTER:
                return new CloudPrinterListFragment();
            default:
                // Not reached while TITLES holds only the two constants above.
                return null;
        }

    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
