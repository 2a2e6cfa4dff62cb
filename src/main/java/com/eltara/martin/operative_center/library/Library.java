/*
 * Static lookup tables for the operations handbook. getBookTitles turns a category name into an
 * ordered list of document titles, and showBook turns a title into an Activity and starts it. Both
 * match exact strings in a switch.
 */
package com.eltara.martin.operative_center.library;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.eltara.martin.operative_center.view.AttentionActivity;
import com.eltara.martin.operative_center.view.BaseOperationActivity;
import com.eltara.martin.operative_center.view.BattaryActivity;
import com.eltara.martin.operative_center.view.ContrabandActivity;
import com.eltara.martin.operative_center.view.EnmergencyActivity;
import com.eltara.martin.operative_center.view.Example1Activity;
import com.eltara.martin.operative_center.view.Example2Activity;
import com.eltara.martin.operative_center.view.Example3Activity;
import com.eltara.martin.operative_center.view.ExceptionHandleActivity;
import com.eltara.martin.operative_center.view.FireActivity;
import com.eltara.martin.operative_center.view.GetGiveActivity;
import com.eltara.martin.operative_center.view.HelperOperationActivity;
import com.eltara.martin.operative_center.view.IndemnifyActivity;
import com.eltara.martin.operative_center.view.InternationalOperationActivity;
import com.eltara.martin.operative_center.view.InvoiceActivity;
import com.eltara.martin.operative_center.view.KouJianActivity;
import com.eltara.martin.operative_center.view.LengthAndWeightActivity;
import com.eltara.martin.operative_center.view.MarketOperationActivity;
import com.eltara.martin.operative_center.view.MonitorActivity;
import com.eltara.martin.operative_center.view.MultiThingsActivity;
import com.eltara.martin.operative_center.view.OperationStandardActivity;
import com.eltara.martin.operative_center.view.PackageActivity;
import com.eltara.martin.operative_center.view.QuestionActivity;
import com.eltara.martin.operative_center.view.ServiceStandardActivity;
import com.eltara.martin.operative_center.view.SignBackOrderActivity;
import com.eltara.martin.operative_center.view.ValinsActivity;

import java.util.ArrayList;
import java.util.List;

public class Library {

    /**
     * Builds a new ArrayList on every call, so the caller may change it freely. There are ten
     * known categories with 25 titles in all. An unknown name falls to default and gives an empty
     * list. A null name throws NullPointerException, because a String switch calls hashCode on it.
     */
    public static List<BookTitleInfo> getBookTitles(String bookName) {
        List<BookTitleInfo> list = new ArrayList<>();
        switch (bookName) {
            case "基础业务":
                // Only the title varies; the other two BookTitleInfo constructor arguments are
                // empty strings in every entry.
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
            // This string is also a title handled by showBook. The two switches are separate, so
            // the same text is used as both a category and a document.
            case "异常处理":
                list.add(new BookTitleInfo("异常处理", "", ""));
                list.add(new BookTitleInfo("门店赔付审批申请流程", "", ""));
                break;
            case "快递打包":
                list.add(new BookTitleInfo("快递100快件包装指引", "", ""));
                break;
            case "违禁品":
                list.add(new BookTitleInfo("违禁品", "", ""));
                break;
            case "系统操作指南":
                list.add(new BookTitleInfo("快递超市业务操作指南", "", ""));
                list.add(new BookTitleInfo("快递助手操作手册", "", ""));
                break;
            case "常见问题":
                list.add(new BookTitleInfo("监控“不在线”常见处理方法", "", ""));
                list.add(new BookTitleInfo("快递超市常见问题归集", "", ""));
                list.add(new BookTitleInfo("突发事件处理方法指南", "", ""));
                break;
            case "门店管理制度":
                list.add(new BookTitleInfo("快递100门店现场作业注意事项", "", ""));
                break;
            // Example: getBookTitles with this category returns entries titled 案例1, 案例2 and 案例3,
            // in that order, and passing each title to showBook starts Example1Activity,
            // Example2Activity or Example3Activity.
            case "案例中心":
                list.add(new BookTitleInfo("案例1", "", ""));
                list.add(new BookTitleInfo("案例2", "", ""));
                list.add(new BookTitleInfo("案例3", "", ""));
                break;
            default:
                break;
        }
        return list;
    }

    /**
     * Every title returned by getBookTitles has a case here, so the toast shows only for names
     * from elsewhere. Matching uses String equals, so extra whitespace or other small differences
     * also end up at the toast.
     */
    public static void showBook(String name, Activity mContext) {
        // Stays null unless a case matches, and the check below depends on that.
        Intent intent = null;
        switch (name) {
            case "快递100门店服务标准":
                // Each Intent is an explicit one with this activity as the context and carries no
                // extras or flags, so the target screen gets no parameters from here.
                intent = new Intent(mContext, ServiceStandardActivity.class);
                break;
            case "快递100门店标准操作规范":
                intent = new Intent(mContext, OperationStandardActivity.class);
                break;
            case "快递100门店店员基础操作":
                intent = new Intent(mContext, BaseOperationActivity.class);
                break;
            case "快递超市业务操作指南":
                intent = new Intent(mContext, MarketOperationActivity.class);
                break;
            case "快递助手操作手册":
                intent = new Intent(mContext, HelperOperationActivity.class);
                break;
            case "异常处理":
                intent = new Intent(mContext, ExceptionHandleActivity.class);
                break;
            case "门店赔付审批申请流程":
                intent = new Intent(mContext, IndemnifyActivity.class);
                break;
            case "快递100快件包装指引":
                intent = new Intent(mContext, PackageActivity.class);
                break;
            case "违禁品":
                intent = new Intent(mContext, ContrabandActivity.class);
                break;
            case "国际件操作指南":
                intent = new Intent(mContext, InternationalOperationActivity.class);
                break;
            case "国际件电池货":
                intent = new Intent(mContext, BattaryActivity.class);
                break;
            case "国际件商业发票":
                intent = new Intent(mContext, InvoiceActivity.class);
                break;
            case "国际件扣件原因分析":
                intent = new Intent(mContext, KouJianActivity.class);
                break;
            case "保价":
                intent = new Intent(mContext, ValinsActivity.class);
                break;
            case "签回单":
                intent = new Intent(mContext, SignBackOrderActivity.class);
                break;
            case "限长限重":
                intent = new Intent(mContext, LengthAndWeightActivity.class);
                break;
            case "到付":
                intent = new Intent(mContext, GetGiveActivity.class);
                break;
            case "一票多件":
                intent = new Intent(mContext, MultiThingsActivity.class);
                break;
            case "监控“不在线”常见处理方法":
                intent = new Intent(mContext, MonitorActivity.class);
                break;
            case "快递超市常见问题归集":
                intent = new Intent(mContext, QuestionActivity.class);
                break;
            case "突发事件处理方法指南":
                intent = new Intent(mContext, EnmergencyActivity.class);
                break;
            case "快递100门店现场作业注意事项":
                intent = new Intent(mContext, AttentionActivity.class);
                break;
            // This title has a case here but is not among the titles getBookTitles returns, so it
            // is reached only by passing the name in directly.
            case "快递100线下门店开展消防自学知识":
                intent = new Intent(mContext, FireActivity.class);
                break;
            case "案例1":
                intent = new Intent(mContext, Example1Activity.class);
                break;
            case "案例2":
                intent = new Intent(mContext, Example2Activity.class);
                break;
            case "案例3":
                intent = new Intent(mContext, Example3Activity.class);
                break;
        }
        // Starts the screen when a case matched; any other name shows a short toast instead of
        // throwing.
        if (intent != null) {
            mContext.startActivity(intent);
        } else {
            Toast.makeText(mContext, "尚未完成", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses only the title field and passes it to the String overload, so two BookTitleInfo objects
     * with the same title open the same screen.
     */
    public static void showBook(BookTitleInfo info, Activity mContext) {
        String name = info.title;
        showBook(name, mContext);
    }
}
