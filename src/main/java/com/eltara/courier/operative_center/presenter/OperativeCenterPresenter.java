/*
 * Fills the operative center's two tables with fixed menu entries and opens one fixed book.
 * addTools and addHelps each add label and drawable pairs to the table they are given. fireClick
 * hands a fixed title to Library.showBook, using the activity from the view passed to the
 * constructor.
 */
package com.eltara.courier.operative_center.presenter;

import com.eltara.courier.R;
import com.eltara.courier.operative_center.library.Library;
import com.eltara.courier.operative_center.view.OperativeCenterView;
import com.eltara.courier.operative_center.widget.MyTable;

public class OperativeCenterPresenter {
    private final OperativeCenterView view;

    public OperativeCenterPresenter(OperativeCenterView view) {
        this.view = view;
    }

    public void addTools(MyTable toolsTable) {
        toolsTable.addItem("违禁品", R.drawable.ico_forbid);
        toolsTable.addItem("常见问题", R.drawable.ico_qa);
    }

    /**
     * Together with addTools, these ten labels match the category cases in Library.getBookTitles
     * character for character.
     */
    public void addHelps(MyTable mHelpsTable) {
        mHelpsTable.addItem("基础业务", R.drawable.ico_basci);
        mHelpsTable.addItem("国际件", R.drawable.ico_international);
        mHelpsTable.addItem("增值服务", R.drawable.ico_service);
        mHelpsTable.addItem("异常处理", R.drawable.ico_unnormal);
        mHelpsTable.addItem("快递打包", R.drawable.ico_post);
        mHelpsTable.addItem("案例中心", R.drawable.ico_case);
        mHelpsTable.addItem("门店管理制度", R.drawable.ico_store);
        mHelpsTable.addItem("系统操作指南", R.drawable.ico_guide);
    }

    public void fireClick() {
        Library.showBook("快递100线下门店开展消防自学知识", view.getAc());
    }
}
