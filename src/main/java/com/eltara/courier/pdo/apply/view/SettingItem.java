/*
 * Builds one row of the pre-order settings list: an icon, a title, a description line, a status
 * badge and an optional bottom divider. The row's kind comes from the XML type attribute once, in
 * the constructor, which picks the icon and title and then fills in the default description.
 * Callers then drive the row through setState, which restyles the badge, and through setDes or
 * setConcreteDes, which overwrite the description. Moving to the not-complete state puts the
 * default description back.
 */
package com.eltara.courier.pdo.apply.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

/**
 * description：接单前设置item
 */

public class SettingItem extends LinearLayout {

    /**
     * Row kinds. The values must match the integers given in the XML type attribute, because the
     * constructor compares them directly.
     */
    private final int ITEM_TYPE_ID_AUTH = 0;
    private final int ITEM_TYPE_RANGE = 1;
    private final int ITEM_TYPE_ELE_ORDER = 2;
    private final int ITEM_TYPE_TIME = 3;
    private final int ITEM_TYPE_LIMIT = 4;
    private final int ITEM_TYPE_COURIER_AUTH = 5;
    private final int ITEM_TYPE_SPARE_MOBILE = 6;
    private final int ITEM_TYPE_BIND_MOBILE = 7;
    private final int ITEM_TYPE_NIGHT_SERVICE = 8;
    private final int ITEM_TYPE_SERVICE_STANDARD = 9;
    private final int ITEM_TYPE_PRICE = 10;

    /**
     * Badge states accepted by setState(int); any other value leaves the badge untouched.
     */
    public static final int STATE_NOT_COMPLETE = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_COMPLETE_MODIFY = 2;//已完成，可以修改
    public static final int STATE_CHECKING = 3;

    /**
     * Badge labels. Which one is shown depends on both the state and the row kind, as chosen in
     * setState.
     */
    public static final String TEXT_NOT_COMPLETE = "未完成";
    public static final String TEXT_COMPLETE = "已完成";
    public static final String TEXT_COMPLETE_AUTH = "已认证";
    public static final String TEXT_MODIFY = "修改";
    public static final String TEXT_MODIFY_PHONE = "重新绑定";
    public static final String TEXT_ALREADY_UPLOAD = "已提交";
    public static final String TEXT_CHECKING = "审核中";

    public static final String TEXT_NOT_COMPLETE_AUTH = "选填";
    public static final String TEXT_NOT_COMPLETE_PHONE = "现在绑定";


    /**
     * Fixed at construction. It stays -1 when the XML omits the type; then no switch in this class
     * matches, and the layout's own icon, title and description remain.
     */
    private final int itemType;
    private final boolean bottomLineShow;

    @FVBId(R.id.item_pdo_setting_pic)
    private ImageView mPic;
    @FVBId(R.id.item_pdo_setting_to_do)
    private TextView mToDo;
    @FVBId(R.id.item_pdo_setting_to_do_desc)
    private TextView mToDoDesc;
    @FVBId(R.id.item_pdo_setting_container_state)
    private TextView mState;
    @FVBId(R.id.item_pdo_setting_bottom_line)
    private View mBottomline;


    public SettingItem(Context context) {
        this(context, null);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation into this view and the LW.go call both come before any use of the annotated
        // view fields, such as mBottomline below.
        inflate(context,R.layout.item_pdo_base_setting,this);
        LW.go(this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.white));

        // The attributes are read before the switch because itemType decides every row-specific
        // text. The array is recycled only after its last use.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItem);
        itemType = a.getInt(R.styleable.SettingItem_type,-1);
        // The divider shows by default; only an explicit false hides it.
        bottomLineShow = a.getBoolean(R.styleable.SettingItem_bottom_line_show, true);
        if (!bottomLineShow) {
            mBottomline.setVisibility(View.GONE);
        }
        switch (itemType){
            case ITEM_TYPE_ID_AUTH:
                mPic.setImageResource(R.drawable.pdo_setting_id_auth);
                mToDo.setText("完成身份证认证");
                break;
            case ITEM_TYPE_RANGE:
                mPic.setImageResource(R.drawable.pdo_setting_range);
                mToDo.setText("设置收件范围");
                break;
            case ITEM_TYPE_ELE_ORDER:
                mPic.setImageResource(R.drawable.pdo_setting_ele_order);
                mToDo.setText("设置快递品牌");
                break;
            case ITEM_TYPE_TIME:
                mPic.setImageResource(R.drawable.pdo_setting_time);
                mToDo.setText("接受上门取件时间");
                break;
            case ITEM_TYPE_LIMIT:
                mPic.setImageResource(R.drawable.pdo_setting_lmit);
                mToDo.setText("设置取件限制");
                break;
            case ITEM_TYPE_COURIER_AUTH:
                mPic.setImageResource(R.drawable.pdo_setting_courier_auth);
                mToDo.setText("快递员认证");
                break;
            case ITEM_TYPE_SPARE_MOBILE:
                mPic.setImageResource(R.drawable.pdo_setting_spare_mobile);
                mToDo.setText("备用联系方式");
                break;
            case ITEM_TYPE_BIND_MOBILE:
                mPic.setImageResource(R.drawable.pdo_setting_spare_mobile);
                mToDo.setText("绑定本机号用于联系客户");
                break;
            case ITEM_TYPE_NIGHT_SERVICE:
                mPic.setImageResource(R.drawable.pdo_setting_night_service);
                mToDo.setText("夜间取件服务");
                break;
            case ITEM_TYPE_SERVICE_STANDARD:
                mPic.setImageResource(R.drawable.pdo_setting_service_standard);
                mToDo.setText("学习接单服务标准");
                break;
            case ITEM_TYPE_PRICE:
                mPic.setImageResource(R.drawable.pdo_setting_price);
                mToDo.setText("了解平台推单官方价格");
                break;
        }
        // Sets the default description right away, so the row shows it even before any state is
        // applied.
        setNotClearDes();
        a.recycle();
    }

    /**
     * Restores the description that matches the row kind. The limit kind and unknown kinds have no
     * entry here, so their description is left as it is.
     */
    public void setNotClearDes() {
        switch (itemType){
            case ITEM_TYPE_ID_AUTH:
                mToDoDesc.setText("请完成身份证认证");
                break;
            case ITEM_TYPE_RANGE:
                mToDoDesc.setText("最多可选择三个收件片区");
                break;
            case ITEM_TYPE_ELE_ORDER:
                mToDoDesc.setText("有电子面单才能接收平台推单");
                break;
            case ITEM_TYPE_TIME:
                mToDoDesc.setText("请合理设置您的上门取件时间");
                break;
            case ITEM_TYPE_COURIER_AUTH:
                mToDoDesc.setText("完成认证提高您的可信度");
                break;
            case ITEM_TYPE_SPARE_MOBILE:
                mToDoDesc.setText("请设置您的备用联系方式");
                break;
            case ITEM_TYPE_BIND_MOBILE:
                mToDoDesc.setText("必须绑定本机手机号码");
                break;
            case ITEM_TYPE_NIGHT_SERVICE:
                mToDoDesc.setText("开通后，每票多收2块钱");
                break;
            case ITEM_TYPE_SERVICE_STANDARD:
                mToDoDesc.setText("收件过程必须按服务标准完成");
                break;
            case ITEM_TYPE_PRICE:
                mToDoDesc.setText("平台推单统一按官方价格收费");
                break;
            default: break;
        }
    }

    /**
     * Maps true to STATE_COMPLETE and false to STATE_NOT_COMPLETE, so this overload never produces
     * the modify or checking styles.
     */
    public void setState(boolean itemComplete) {
        setState(itemComplete?STATE_COMPLETE:STATE_NOT_COMPLETE);
    }

    /**
     * Each case only fills in local values, and -1 in any of them means that property keeps its
     * current value. The updates are applied together after the switch. For example, a
     * courier-auth row in STATE_NOT_COMPLETE gets the optional label, orange text and 6dp
     * horizontal padding, and its description is reset to the default.
     */
    public void setState(int state) {
        String str = null;
        int backgroundId = -1;
        int textColor = -1;
        int textHorizontalPadding = -1;
        switch (state){
            case STATE_COMPLETE:
                backgroundId = R.drawable.shape_pdo_basic_seting_state_complete;
                textColor = R.color.grey_878787;
                // The courier-auth row shows the authenticated label instead of the plain
                // completed one.
                str = itemType==ITEM_TYPE_COURIER_AUTH?TEXT_COMPLETE_AUTH:TEXT_COMPLETE;
                textHorizontalPadding = ToolUtil.dp2px(6);
                break;
            case STATE_NOT_COMPLETE:
                backgroundId = R.drawable.shape_pdo_basic_seting_state_not_complete;
                textColor = R.color.orange_ff7f02;
                // Bind-mobile rows invite the user to bind now, courier-auth and night-service
                // rows are marked optional, and all other rows show not completed.
                str = this.itemType==ITEM_TYPE_BIND_MOBILE ?TEXT_NOT_COMPLETE_PHONE:
                        (this.itemType==ITEM_TYPE_COURIER_AUTH || this.itemType==ITEM_TYPE_NIGHT_SERVICE?TEXT_NOT_COMPLETE_AUTH:TEXT_NOT_COMPLETE);
                textHorizontalPadding = ToolUtil.dp2px(6);
                // Returning to not-complete wipes any concrete description set earlier.
                setNotClearDes();
                break;
            case STATE_COMPLETE_MODIFY:
                backgroundId = R.drawable.shape_pdo_basic_seting_state_complete_modify;
                textColor = R.color.blue_3581eb;
                str = this.itemType==ITEM_TYPE_BIND_MOBILE?TEXT_MODIFY_PHONE:TEXT_MODIFY;
                // The modify label gets wider side padding, 13dp instead of 6dp.
                textHorizontalPadding = ToolUtil.dp2px(13);
                break;
            case STATE_CHECKING:
                // Only courier-auth and range rows react to the checking state. For other kinds
                // every value stays -1, so the badge is unchanged.
                if (this.itemType==ITEM_TYPE_COURIER_AUTH) {
                    backgroundId = R.drawable.shape_pdo_basic_seting_state_complete;
                    textColor = R.color.grey_878787;
                    str = TEXT_ALREADY_UPLOAD;
                    textHorizontalPadding = ToolUtil.dp2px(6);
                } else if (this.itemType==ITEM_TYPE_RANGE) {
                    // Zero is a second sentinel: the range badge loses its background entirely,
                    // and its padding (-1) is left as before.
                    backgroundId = 0;
                    textColor = R.color.orange_ff7f02;
                    str = TEXT_CHECKING;
                    textHorizontalPadding = -1;
                }
                break;
        }
        if (str != null) {
            mState.setText(str);
        }
        if (textColor != -1) {
            mState.setTextColor(getResources().getColor(textColor));
        }
        if (textHorizontalPadding != -1) {
            mState.setPadding(textHorizontalPadding,ToolUtil.dp2px(6),textHorizontalPadding,ToolUtil.dp2px(6));
        }
        if (backgroundId != -1) {
            if (backgroundId == 0) {
                // 0 means: no background
                mState.setBackground(null);
            } else {
                mState.setBackgroundResource(backgroundId);
            }
        }
    }

    /**
     * Overwrites the description with free text, whatever the row kind.
     */
    public void setDes(String str) {
        mToDoDesc.setText(str);
    }

    /**
     * Formats the description from a caller-supplied value according to the row kind. For a range
     * row, selStr "2" puts 2 between the fixed prefix and suffix. Courier-auth ignores selStr,
     * while the time and both mobile kinds show it verbatim. Kinds not listed keep their current
     * description.
     */
    public void setConcreteDes(String selStr) {
        switch (itemType){
            case ITEM_TYPE_RANGE:
                mToDoDesc.setText("已选"+selStr+"个片区");
                break;
            case ITEM_TYPE_ELE_ORDER:
                mToDoDesc.setText("已添加"+selStr+"个快递品牌");
                break;
            case ITEM_TYPE_TIME:
                mToDoDesc.setText(selStr);
                break;
            case ITEM_TYPE_COURIER_AUTH:
                mToDoDesc.setText("您已通过认证");
                break;
            case ITEM_TYPE_SPARE_MOBILE:
                mToDoDesc.setText(selStr);
                break;
            case ITEM_TYPE_BIND_MOBILE:
                mToDoDesc.setText(selStr);
                break;
            case ITEM_TYPE_NIGHT_SERVICE:
                mToDoDesc.setText("开通后，每票多收"+selStr+"块钱");
                break;
        }
    }

}
