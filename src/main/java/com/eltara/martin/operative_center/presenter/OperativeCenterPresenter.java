/*
 * Builds the entries and actions for the operative center screen: it fills two MyTable grids with
 * fixed labels and drawable icons, and opens one fixed book through Library using the activity
 * that the view supplies.
 */
package com.eltara.martin.operative_center.presenter;

import com.eltara.courier.R;
import com.eltara.martin.operative_center.library.Library;
import com.eltara.martin.operative_center.view.OperativeCenterView;
import com.eltara.martin.operative_center.widget.MyTable;

public class OperativeCenterPresenter {
    /**
     * Set once in the constructor; only fireClick reads it.
     */
    private OperativeCenterView view;


    public OperativeCenterPresenter(OperativeCenterView view) {
        this.view = view;
    }

    public void addTools(MyTable tTools) {
        tTools.addItem("违禁品", R.drawable.ico_forbid);
        tTools.addItem("常见问题", R.drawable.ico_qa);
    }

    public void addHelps(MyTable tHelps) {
        tHelps.addItem("基础业务", R.drawable.ico_basci);
        tHelps.addItem("国际件", R.drawable.ico_international);
        tHelps.addItem("增值服务", R.drawable.ico_service);
        tHelps.addItem("异常处理", R.drawable.ico_unnormal);
        tHelps.addItem("快递打包", R.drawable.ico_post);
        tHelps.addItem("案例中心", R.drawable.ico_case);
        tHelps.addItem("门店管理制度", R.drawable.ico_store);
        tHelps.addItem("系统操作指南", R.drawable.ico_guide);
    }

    /**
     * The view's getAc must return a live activity here, because it is handed straight to
     * Library.showBook.
     */
    public void fireClick() {
        Library.showBook("快递100线下门店开展消防自学知识", view.getAc());
    }
}
