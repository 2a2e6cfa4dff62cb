/*
 * Resolves the views of one list row from a BaseViewHolder into public fields, so row-binding code
 * can read them directly instead of looking up each id again. Every lookup happens once, in the
 * constructor, so the holder must be built from a row whose itemView was inflated from a layout
 * holding these ids. The fields are public and non-final, and nothing here sets text, images or
 * visibility; that is left to whoever holds the instance.
 */
package com.eltara.courier.receive.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.courier.R;
import com.eltara.widget.CountDownTimerView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public class ListViewHolder {
    /**
     * itemView is the row's root; every other field is a descendant found by id under it.
     */
    public View itemView;
    public View lineMiddleBottom;
    public QMUIRoundLinearLayout llTop;
    public TextView  tvBrand;
    public TextView  payStatus;
    public TextView gotAddr;
    public TextView tvSendAddress;
    /**
     * Typed as CountDownTimerView, so the view with id le_id_tv_time must be that class or a
     * subclass of it.
     */
    public CountDownTimerView time;
    public TextView phone;
    public ImageView ivPhone;
    public ImageView ivResource;
    public TextView sender;
    public TextView receiver;
    public TextView typeOrWeight;
    public ImageView ivPayType;
    public TextView note;
    public TextView textAddress;
    public TextView cargoOrPrice;
    public View flBrandLogo;
    public ImageView ivLogo;
    public QMUIRoundButton unreachableSign;
    public TextView tvCreateTime;
    public ImageView ivStateTime;
    public View divider;
    public View divider2;
    public QMUIRoundRelativeLayout llRob;
    public ImageView rightPic;
    public View alreadyBeenRobView;
    public ImageView robberIcon;
    public TextView robberName;
    public TextView robberName2;
    public TextView isKid;
    public TextView isBack;
    public TextView isValin;
    public View canNotSelect;
    public TextView tvNotSelectReason;
    public ImageView cbChoose;
    public LinearLayout childToggle;
    public LinearLayout childList;
    public TextView isPrivacy;
    public LinearLayout llSenderInfo;
    public TextView textPressMoney;
    public ConstraintLayout mFlContent;
    public ImageView ivContact;
    public ImageView ivEleType;
    public TextView tvEleType;
    public View llOrderInfo;
    public View rlSourceAndExpand;
    public CheckBox cbEye;
    public CheckBox cbEye2;
    public QMUIRoundButton btSendSign;
    public QMUIRoundButton btReceiveSign;
    public ImageView ivSimpleSendSign;
    public TextView tvSimpleReceiver;
    public View divider0;

    /**
     * getView's return type is inferred from each target field, so the cast happens at each
     * assignment: if the layout puts, say, a TextView where the field expects an ImageView,
     * construction fails with a ClassCastException on that line.
     */
    public ListViewHolder(BaseViewHolder baseViewHolder) {
        itemView = baseViewHolder.itemView;
        llTop = baseViewHolder.getView(R.id.ll_top);
        tvBrand = baseViewHolder.getView(R.id.tv_brand);
        payStatus = baseViewHolder.getView(R.id.item_list_pay_status);
        gotAddr = baseViewHolder.getView(R.id.le_id_tv_gotaddr);
        tvSendAddress = baseViewHolder.getView(R.id.tv_send_address);
        time = baseViewHolder.getView(R.id.le_id_tv_time);
        phone = baseViewHolder.getView(R.id.le_id_tv_phone);
        ivPhone = baseViewHolder.getView(R.id.le_id_iv_phone);
        ivResource = baseViewHolder.getView(R.id.iv_resource);
        sender = baseViewHolder.getView(R.id.le_id_tv_sender);
        receiver = baseViewHolder.getView(R.id.le_id_tv_receiver);
        typeOrWeight = baseViewHolder.getView(R.id.le_id_tv_category);
        ivPayType = baseViewHolder.getView(R.id.iv_pay_type);
        note = baseViewHolder.getView(R.id.beizhu);
        textAddress = baseViewHolder.getView(R.id.dizhi);
        cargoOrPrice = baseViewHolder.getView(R.id.le_id_tv_bumen);
        flBrandLogo = baseViewHolder.getView(R.id.fl_brand_logo);
        // The explicit cast here has the same effect as the inferred cast on the other lines.
        ivLogo = (ImageView) baseViewHolder.getView(R.id.item_logo);
        unreachableSign = baseViewHolder.getView(R.id.item_unreachable);
        tvCreateTime = baseViewHolder.getView(R.id.tv_create_time);
        ivStateTime = baseViewHolder.getView(R.id.iv_state_time);
        // This id comes from the receive module's R, while every other id uses
        // com.eltara.courier.R. Both tables must resolve to ids present in the same item
        // layout.
        divider = baseViewHolder.getView(com.eltara.courier.receive.R.id.divider);
        divider2 = baseViewHolder.getView(R.id.divider2);
        llRob = baseViewHolder.getView(R.id.rob);
        rightPic = baseViewHolder.getView(R.id.rob_image);
        alreadyBeenRobView = baseViewHolder.getView(R.id.already_been_rob_view);
        robberIcon = baseViewHolder.getView(R.id.robberIcon);
        robberName = baseViewHolder.getView(R.id.robberName);
        robberName2 = baseViewHolder.getView(R.id.robberName2);
        isKid = baseViewHolder.getView(R.id.isKid);
        isBack = baseViewHolder.getView(R.id.isBack);
        isValin = baseViewHolder.getView(R.id.isValin);
        canNotSelect = baseViewHolder.getView(R.id.item_expand_item_can_not_select);
        tvNotSelectReason = baseViewHolder.getView(R.id.tv_not_select_reason);
        // cbChoose is typed ImageView despite its prefix, so code that marks a row as chosen must
        // change its image rather than call CheckBox methods.
        cbChoose = baseViewHolder.getView(R.id.iv_choose);
        childToggle = baseViewHolder.getView(R.id.ll_open);
        childList = baseViewHolder.getView(R.id.list_child);
        isPrivacy = baseViewHolder.getView(R.id.isPrivacy);
        llSenderInfo = baseViewHolder.getView(R.id.ll_sender_info);
        textPressMoney = baseViewHolder.getView(R.id.text_press_money);
        mFlContent = baseViewHolder.getView(R.id.order_fl_content);
        ivContact = baseViewHolder.getView(R.id.iv_contact);
        ivEleType = baseViewHolder.getView(R.id.iv_ele_type);
        tvEleType = baseViewHolder.getView(R.id.tv_ele_type);
        llOrderInfo = baseViewHolder.getView(R.id.ll_order_info);
        // Assignment order has no effect on the result because each lookup is independent;
        // lineMiddleBottom is declared near the top but filled here.
        lineMiddleBottom = baseViewHolder.getView(R.id.line_middle_bottom);
        rlSourceAndExpand = baseViewHolder.getView(R.id.rl_source_and_expand);
        // cbEye and cbEye2 are real CheckBox views, so they carry their own checked state, unlike
        // cbChoose.
        cbEye = baseViewHolder.getView(R.id.cb_eye);
        cbEye2 = baseViewHolder.getView(R.id.cb_eye2);
        btSendSign = baseViewHolder.getView(R.id.bt_send_sign);
        btReceiveSign = baseViewHolder.getView(R.id.bt_receive_sign);
        ivSimpleSendSign = baseViewHolder.getView(R.id.iv_simple_send_sign);
        tvSimpleReceiver = baseViewHolder.getView(R.id.tv_simple_receiver);
        divider0 = baseViewHolder.getView(R.id.divider0);
    }
}
