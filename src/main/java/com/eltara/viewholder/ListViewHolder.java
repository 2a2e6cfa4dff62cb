/*
 * Holds the child views of one list row so that an adapter can fill the row without searching the
 * view tree again each time it binds. The constructor looks up every id once against the inflated
 * item view. After that, the public fields are the only link between the binding code and the
 * row's widgets. Each cast assumes that the layout declares the id with the matching widget type;
 * if it does not, the constructor throws a ClassCastException.
 */
package com.eltara.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornemex.mylibrary.customwidget.CountDownTimerView;
import com.eltara.courier.R;

public class ListViewHolder extends RecyclerView.ViewHolder {
    private boolean light = false;

    public TextView payStatus;  //支付状态
    public TextView gotAddr;  //取货地址
    /**
     * Typed as the library's CountDownTimerView, so the item layout must declare le_id_tv_time as
     * that widget, not as a plain TextView.
     */
    public CountDownTimerView time; //倒计时或出逾期多长时间
    public TextView phone;   // 电话
    public ImageView ivResource; // 资源
    public TextView sender;   //寄件人
    public TextView receiver;    //收件人
    public TextView typeOrWeight;  //货物种类或者发件人公斤数
    public TextView note;   //备注
    public TextView textAddress;    // 地址,从哪条线路来
    public TextView cargoOrPrice;   // 费
    public ImageView ivLogo;  // 状态logo
    public TextView  tvCreateTime; //创建时间
    public ImageView ivStateTime; //超时标识logo
    public RelativeLayout topPart;      // 所有的大按钮
    public View divider;   //列表分割线
    public RelativeLayout llRob;
    public ImageView rightPic;

    public View alreadyBeenRobView;   //被抢布局部分
    public ImageView robberIcon;
    public TextView robberName;
    public TextView robberName2;

    public TextView farright;
    public TextView already;
    public ImageView ivLogo2;
    public TextView com;
    public TextView danhao;

    public TextView isKid;
    public TextView isBack;
    public TextView isValin;

    public View canNotSelect;
    public ImageView cbChoose;
    public LinearLayout childToggle;
    public LinearLayout childList;

    public TextView textPressMoney;


    /**
     * findViewById returns null when this item view has no such id. A layout variant that leaves
     * out an id therefore leaves that field null, and binding code that serves several layouts has
     * to null-check fields that only some rows contain.
     */
    public ListViewHolder(View itemView) {
        super(itemView);
        // Every lookup is scoped to itemView, not to the whole screen, so two rows with the same
        // ids never share widgets.
        payStatus = (TextView) itemView.findViewById(R.id.item_list_pay_status);
        gotAddr = (TextView) itemView.findViewById(R.id.le_id_tv_gotaddr);
        time = (CountDownTimerView) itemView.findViewById(R.id.le_id_tv_time);
        phone = (TextView) itemView.findViewById(R.id.le_id_tv_phone);
        ivResource = (ImageView) itemView.findViewById(R.id.iv_resource);
        sender = (TextView) itemView.findViewById(R.id.le_id_tv_sender);
        receiver = (TextView) itemView.findViewById(R.id.le_id_tv_receiver);
        typeOrWeight = (TextView) itemView.findViewById(R.id.le_id_tv_category);
        note = (TextView) itemView.findViewById(R.id.beizhu);
        textAddress = (TextView) itemView.findViewById(R.id.dizhi);
        cargoOrPrice = (TextView) itemView.findViewById(R.id.le_id_tv_bumen);
        ivLogo = (ImageView) itemView.findViewById(R.id.item_logo);
        tvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
        ivStateTime = (ImageView) itemView.findViewById(R.id.iv_state_time);
        topPart = (RelativeLayout) itemView.findViewById(R.id.xxx01);
        // divider is kept as a plain View with no cast, so the layout may use any widget type for
        // it; the same holds for alreadyBeenRobView and canNotSelect.
        divider = itemView.findViewById(R.id.divider);
        llRob = (RelativeLayout) itemView.findViewById(R.id.rob);
        rightPic = (ImageView) itemView.findViewById(R.id.rob_image);
        alreadyBeenRobView = itemView.findViewById(R.id.already_been_rob_view);
        robberIcon = (ImageView) itemView.findViewById(R.id.robberIcon);
        robberName = (TextView) itemView.findViewById(R.id.robberName);
        robberName2 = (TextView) itemView.findViewById(R.id.robberName2);
        isKid = (TextView) itemView.findViewById(R.id.isKid);
        isBack = (TextView) itemView.findViewById(R.id.isBack);
        isValin = (TextView) itemView.findViewById(R.id.isValin);

        // The selection views canNotSelect and cbChoose are found here just like the others, and
        // binding code sets their state per row.
        canNotSelect =  itemView.findViewById(R.id.item_expand_item_can_not_select);
        cbChoose = (ImageView) itemView.findViewById(R.id.iv_choose);

        // Both fields are cast to LinearLayout, so the layout must declare ll_open and list_child
        // as LinearLayout or a subclass of it.
        childToggle = (LinearLayout) itemView.findViewById(R.id.ll_open);
        childList = (LinearLayout) itemView.findViewById(R.id.list_child);

        textPressMoney = (TextView) itemView.findViewById(R.id.text_press_money);
    }
}
