/*
 * Plain container for one order row's child views: ListItemHelper.findViewToHolder fills it, and
 * setMapInfoToHolder binds data into it.
 */
package com.eltara.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornemex.mylibrary.customwidget.CountDownTimerView;

public class ListItemHolder {

    /* ListView的Item中的子元素 */
    public TextView com;  //快递公司名
    public TextView danhao;   //运单号
    /**
     * Counts down the visit deadline in groups 1 and 5; elsewhere it holds static time text.
     */
    public CountDownTimerView time;  //收件时间
    public TextView phone;    //手机号
    public TextView sender;   //寄件人名称
    public TextView receiver;   //收件人名称
    public TextView farright; //个人物品：金额；公司物品：部门
    public TextView gotAddr;
    public ImageView ivResource;
    public ImageView ivLogo;
    public ImageView ivLogo2;
    public TextView tvCreateTime;//显示创建时间
    public ImageView ivStateTime;//是否超时，显示的图标

    public TextView cargoOrPrice;//待处理、打单显示物品名称，已发、补打显示金额
    public TextView typeOrWeight;//待处理、打单显示公司件或者个人件，已发、补打显示重量
    public TextView plus;
    public TextView isKid;//儿童标签
    public TextView isBack;//回执标签
    public TextView isValin;//保价标签

    public View divider;
    public TextView already;
    public View alreadyBeenRobView;
    public ImageView robberIcon;
    public TextView robberName;
    public TextView robberName2;
    public TextView textAddress;

    public RelativeLayout topPart;
    public RelativeLayout llRob;
    public ImageView robImage;
    /**
     * Shows its checked state through setSelected rather than as a CheckBox.
     */
    public ImageView cbChoose;
    /**
     * Overlay covering rows that differ from the order already chosen.
     */
    public View canNotSelect;
}
