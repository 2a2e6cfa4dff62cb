package com.eltara.courier.pdo.list;

public interface ISwitchTab {

    /**
     * 切换tab时调用
     *
     * @param tab 切换到哪个tab
     */
    void switchTab(int tab);

    /**
     * Displays count for the given tab.
     */
    void showTabNumber(int tab, int count);

}
