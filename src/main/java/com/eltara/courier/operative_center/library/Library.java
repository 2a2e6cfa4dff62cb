/*
 * Maps help categories to book titles, and book titles to the activities that show them.
 * getBookTitles turns a category label into a fresh list of BookTitleInfo entries. showBook takes
 * a title, directly or through a BookTitleInfo, and starts the matching activity from the caller's
 * activity. The methods share no state and are linked only by exact title strings. A title added
 * to one switch must be spelled identically in the other, or showBook falls through to the toast
 * instead of opening a screen.
 */
package com.eltara.courier.operative_center.library;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.eltara.courier.operative_center.view.AttentionActivity;
import com.eltara.courier.operative_center.view.BaseOperationActivity;
import com.eltara.courier.operative_center.view.BattaryActivity;
import com.eltara.courier.operative_center.view.ContrabandActivity;
import com.eltara.courier.operative_center.view.EnmergencyActivity;
import com.eltara.courier.operative_center.view.Example1Activity;
import com.eltara.courier.operative_center.view.Example2Activity;
import com.eltara.courier.operative_center.view.Example3Activity;
import com.eltara.courier.operative_center.view.ExceptionHandleActivity;
import com.eltara.courier.operative_center.view.FireActivity;
import com.eltara.courier.operative_center.view.GetGiveActivity;
import com.eltara.courier.operative_center.view.HelperOperationActivity;
import com.eltara.courier.operative_center.view.IndemnifyActivity;
import com.eltara.courier.operative_center.view.InternationalOperationActivity;
import com.eltara.courier.operative_center.view.InvoiceActivity;
import com.eltara.courier.operative_center.view.KouJianActivity;
import com.eltara.courier.operative_center.view.LengthAndWeightActivity;
import com.eltara.courier.operative_center.view.MarketOperationActivity;
import com.eltara.courier.operative_center.view.MonitorActivity;
import com.eltara.courier.operative_center.view.MultiThingsActivity;
import com.eltara.courier.operative_center.view.OperationStandardActivity;
import com.eltara.courier.operative_center.view.PackageActivity;
import com.eltara.courier.operative_center.view.QuestionActivity;
import com.eltara.courier.operative_center.view.ServiceStandardActivity;
import com.eltara.courier.operative_center.view.SignBackOrderActivity;
import com.eltara.courier.operative_center.view.ValinsActivity;

import java.util.ArrayList;
import java.util.List;

public class Library {
    /**
     * Builds a new list on every call, so callers may change it freely. A category with no case,
     * such as a misspelled label, yields an empty list. A null type throws NullPointerException,
     * because a switch on a String dereferences it. For example, "快递打包" returns a list of exactly
     * one entry.
     */
    public static List<BookTitleInfo> getBookTitles(String type) {
        List<BookTitleInfo> list = new ArrayList<>();

        switch (type) {
            case "基础业务":
                // Only the first constructor argument carries text here; the other two are empty
                // strings in every entry, and showBook reads only the title.
                list.add(new BookTitleInfo("快递100门店服务标准", "", ""));
                list.add(new BookTitleInfo("快递100门店店员基础操作", "", ""));
                list.add(new BookTitleInfo("快递100门店标准操作规范", "", ""));
                break;
            case "国际件":
                list.add(new BookTitleInfo("国际件操作指南", "", ""));
                list.add(new BookTitleInfo("国际件电池货", "", ""));
                list.add(new BookTitleInfo("国际件商业发票", "", ""));
                list.add(new BookTitleInfo("国际件扣件原因分析", "", ""));
                break;
            case "增值服务":
                list.add(new BookTitleInfo("保价", "", ""));
                list.add(new BookTitleInfo("签回单", "", ""));
                list.add(new BookTitleInfo("限长限重", "", ""));
                list.add(new BookTitleInfo("到付", "", ""));
                list.add(new BookTitleInfo("一票多件", "", ""));
                break;
            // The category and its first title share the same label; as a title it opens
            // ExceptionHandleActivity in showBook.
            case "异常处理":
                list.add(new BookTitleInfo("异常处理", "", ""));
                list.add(new BookTitleInfo("门店赔付审批申请流程", "", ""));
                break;
            case "常见问题":
                list.add(new BookTitleInfo("监控“不在线”常见处理方法", "", ""));
                list.add(new BookTitleInfo("快递超市常见问题归集", "", ""));
                list.add(new BookTitleInfo("突发事件处理方法指南", "", ""));
                break;
            case "快递打包":
                list.add(new BookTitleInfo("快递100快件包装指引", "", ""));
                break;
            case "违禁品":
                list.add(new BookTitleInfo("违禁品", "", ""));
                break;
            // These titles are bare labels, yet each one still has its own case in showBook.
            case "案例中心":
                list.add(new BookTitleInfo("案例1", "", ""));
                list.add(new BookTitleInfo("案例2", "", ""));
                list.add(new BookTitleInfo("案例3", "", ""));
                break;
            case "门店管理制度":
                list.add(new BookTitleInfo("快递100门店现场作业注意事项", "", ""));
                break;
            case "系统操作指南":
                list.add(new BookTitleInfo("快递超市业务操作指南", "", ""));
                list.add(new BookTitleInfo("快递助手操作手册", "", ""));
                break;
        }
        // The returned list keeps the order of the add calls in the matched case.
        return list;
    }

    /**
     * Resolves a title to an activity class by exact string match, then starts it with the given
     * activity as context. Every title produced by getBookTitles has a case here, so the toast
     * branch is reached only for other strings. A null title throws NullPointerException at the
     * switch.
     */
    public static void showBook(String title, Activity activity) {
        // Starts as null so that a title with no case can be detected after the switch.
        Intent intent = null;
        switch (title) {
            case "门店赔付审批申请流程":
                intent = new Intent(activity, IndemnifyActivity.class);
                break;
            case "国际件操作指南":
                intent = new Intent(activity, InternationalOperationActivity.class);
                break;
            case "国际件扣件原因分析":
                intent = new Intent(activity, KouJianActivity.class);
                break;
            case "国际件电池货":
                intent = new Intent(activity, BattaryActivity.class);
                break;
            case "快递100快件包装指引":
                intent = new Intent(activity, PackageActivity.class);
                break;
            case "国际件商业发票":
                intent = new Intent(activity, InvoiceActivity.class);
                break;
            // No category in getBookTitles returns this title; OperativeCenterPresenter.fireClick
            // passes it directly.
            case "快递100线下门店开展消防自学知识":
                intent = new Intent(activity, FireActivity.class);
                break;
            case "快递100门店现场作业注意事项":
                intent = new Intent(activity, AttentionActivity.class);
                break;
            case "快递超市业务操作指南":
                intent = new Intent(activity, MarketOperationActivity.class);
                break;
            case "快递助手操作手册":
                intent = new Intent(activity, HelperOperationActivity.class);
                break;
            case "案例1":
                intent = new Intent(activity, Example1Activity.class);
                break;
            case "案例2":
                intent = new Intent(activity, Example2Activity.class);
                break;
            case "案例3":
                intent = new Intent(activity, Example3Activity.class);
                break;
            case "突发事件处理方法指南":
                intent = new Intent(activity, EnmergencyActivity.class);
                break;
            // The label contains curly quotation marks, and matching is exact, so straight quotes
            // in the caller's string would miss this case.
            case "监控“不在线”常见处理方法":
                intent = new Intent(activity, MonitorActivity.class);
                break;
            case "快递超市常见问题归集":
                intent = new Intent(activity, QuestionActivity.class);
                break;
            case "快递100门店标准操作规范":
                intent = new Intent(activity, OperationStandardActivity.class);
                break;
            case "快递100门店店员基础操作":
                intent = new Intent(activity, BaseOperationActivity.class);
                break;
            case "快递100门店服务标准":
                intent = new Intent(activity, ServiceStandardActivity.class);
                break;
            case "保价":
                intent = new Intent(activity, ValinsActivity.class);
                break;
            case "限长限重":
                intent = new Intent(activity, LengthAndWeightActivity.class);
                break;
            case "一票多件":
                intent = new Intent(activity, MultiThingsActivity.class);
                break;
            case "签回单":
                intent = new Intent(activity, SignBackOrderActivity.class);
                break;
            case "到付":
                intent = new Intent(activity, GetGiveActivity.class);
                break;
            case "异常处理":
                intent = new Intent(activity, ExceptionHandleActivity.class);
                break;
            case "违禁品":
                intent = new Intent(activity, ContrabandActivity.class);
                break;

        }
        // A null intent means no case matched; nothing is started and a short toast is shown on
        // the same activity.
        if (intent != null) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "尚未完成", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Forwards only the title field; a null bookTitleInfo throws NullPointerException before any
     * lookup.
     */
    public static void showBook(BookTitleInfo bookTitleInfo, Activity activity) {
        showBook(bookTitleInfo.title, activity);
    }
}
