/*
 * Builds one row of a setup list: a compound view whose item type, read once from XML attributes,
 * picks its icon, title and default description, and then decides how each completion state is
 * worded and styled on the state badge. Callers report the row's progress through setState, which
 * restyles the badge and, for the not-complete state, resets the description. setConcreteDes or
 * setDes then replace the description with specific data. isComplete reads progress back from the
 * badge text, so it reflects only the last setState call that changed the text.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.widget;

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

public class PDOSettingItem extends LinearLayout {


    /**
     * Badge states accepted by setState(int); any other value leaves the badge as it was.
     */
    public static final int STATE_NOT_COMPLETE=0;
    public static final int STATE_COMPLETE=1;
    public static final int STATE_COMPLETE_MODIFY=2;
    public static final int STATE_CHECKING=3;

    /**
     * Badge texts chosen by setState per item type; four of them are also the strings isComplete
     * compares against, so editing one changes what counts as complete.
     */
    public static final String TEXT_COMPLETE_AUTH="已认证";
    public static final String TEXT_NOT_COMPLETE_AUTH="选填";

    public static final String TEXT_ALREADY_UPLOAD="已提交";
    public static final String TEXT_CHECKING="审核中";

    public static final String TEXT_MODIFY="修改";
    public static final String TEXT_COMPLETE="已完成";
    public static final String TEXT_NOT_COMPLETE="未完成";

    public static final String TEXT_NOT_COMPLETE_PHONE="现在绑定";
    public static final String TEXT_MODIFY_PHONE="重新绑定";

    /**
     * Values of the XML item type attribute, switched on in the constructor, setNotClearDes,
     * setState and setConcreteDes. ITEM_TYPE_LIMIT has a branch only in the constructor, so its
     * description is never set per type and its badge uses the generic texts.
     */
    private final int ITEM_TYPE_ID_AUTH=0;
    private final int ITEM_TYPE_RANGE=1;
    private final int ITEM_TYPE_ELE_ORDER=2;
    private final int ITEM_TYPE_TIME=3;
    private final int ITEM_TYPE_LIMIT=4;
    private final int ITEM_TYPE_COURIER_AUTH=5;
    private final int ITEM_TYPE_SPARE_MOBILE=6;
    private final int ITEM_TYPE_BIND_MOBILE=7;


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

    /**
     * Stays -1 when the attribute is absent; -1 matches no type, so every switch on it falls to
     * default and the inflated content is left as is.
     */
    private int itemType=-1;
    private boolean bottomLineShow=true;

    //带属性的构造函数
    public PDOSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context,R.layout.item_pdo_base_setting,this);
        LW.go(this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(com.baidu.ocr.ui.R.color.white));

        //设置属性（索引1为条目类型，索引0为是否显示底线）
        TypedArray ta=context.obtainStyledAttributes(attrs,R.styleable.PDOSettingItem);
        // With null attrs, as from the one-argument constructor, these fall back to -1 and true:
        // no type-specific content and a visible bottom line.
        itemType=ta.getInt(1,-1);
        bottomLineShow=ta.getBoolean(0,true);

        //设置视图
        if(! bottomLineShow)mBottomline.setVisibility(GONE);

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

            default:break;
        }

        //无具体信息的描述
        setNotClearDes();

        // Recycled only after both values are copied into fields; the TypedArray must not be read
        // after this.
        ta.recycle();
    }

    public PDOSettingItem(Context context) {
        this(context,null);
    }

    //设置描述
    public void setNotClearDes(){
        // Resets the description to the type's generic hint. ITEM_TYPE_LIMIT and unknown types
        // keep whatever the description already holds, including text from setConcreteDes or
        // setDes.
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

            default:break;
        }
    }

    //设置状态
    public void setState(boolean complete){
        // true maps to STATE_COMPLETE and false to STATE_NOT_COMPLETE; the modify and checking
        // states need the int overload.
        setState(complete?STATE_COMPLETE:STATE_NOT_COMPLETE);
    }

    public void setState(int state){
        // In these locals -1 means leave that badge property unchanged. So a state and type pair
        // that sets nothing, for example STATE_CHECKING on ITEM_TYPE_TIME, keeps the previous
        // text, color, padding and background.
        String textShow=null;
        int textColorResource=-1;
        int backGroundResource=-1;
        int paddingH=-1;

        // Kept distinct from -1 so the background can be actively removed rather than merely left
        // alone; only the range row in the checking state uses it.
        final int BACKGROUND_DELETION_FLAG=-2;

        switch (state){
            case STATE_COMPLETE:
                textShow=itemType==ITEM_TYPE_COURIER_AUTH?TEXT_COMPLETE_AUTH:TEXT_COMPLETE;
                textColorResource=com.baidu.ocr.ui.R.color.grey_878787;
                backGroundResource=R.drawable.shape_pdo_basic_seting_state_complete;
                paddingH=ToolUtil.dp2px(6);
                break;

            case STATE_NOT_COMPLETE:
                // Bind-mobile wording is checked first, then courier-auth, else the generic text;
                // for example itemType 7 shows TEXT_NOT_COMPLETE_PHONE.
                textShow=(itemType==ITEM_TYPE_BIND_MOBILE)?TEXT_NOT_COMPLETE_PHONE:
                        ((itemType==ITEM_TYPE_COURIER_AUTH)?TEXT_NOT_COMPLETE_AUTH:TEXT_NOT_COMPLETE);
                textColorResource=R.color.orange_ff7f02;
                backGroundResource=R.drawable.shape_pdo_basic_seting_state_not_complete;
                paddingH=ToolUtil.dp2px(6);
                // Going back to not-complete also drops any concrete description and restores the
                // generic hint.
                setNotClearDes();
                break;

            case STATE_COMPLETE_MODIFY:
                textShow=(itemType==ITEM_TYPE_BIND_MOBILE)?TEXT_MODIFY_PHONE:TEXT_MODIFY;
                textColorResource=R.color.blue_3581eb;
                backGroundResource=R.drawable.shape_pdo_basic_seting_state_complete_modify;
                // The modify badge gets wider horizontal padding, 13dp against 6dp; vertical
                // padding is 6dp in every state that sets padding.
                paddingH=ToolUtil.dp2px(13);
                break;

            case STATE_CHECKING:
                if(itemType==ITEM_TYPE_COURIER_AUTH){
                    textShow=TEXT_ALREADY_UPLOAD;
                    textColorResource=com.baidu.ocr.ui.R.color.grey_878787;
                    backGroundResource=R.drawable.shape_pdo_basic_seting_state_complete;
                    paddingH=ToolUtil.dp2px(6);
                }else if(itemType==ITEM_TYPE_RANGE){
                    textShow=TEXT_CHECKING;
                    textColorResource=R.color.orange_ff7f02;
                    backGroundResource=BACKGROUND_DELETION_FLAG;
                }
                break;

            default:break;
        }

        if(textShow!=null){
            mState.setText(textShow);
        }

        if(textColorResource!=-1){
            mState.setTextColor(getResources().getColor(textColorResource));
        }

        if(paddingH!=-1){
            mState.setPadding(paddingH,ToolUtil.dp2px(6),paddingH,ToolUtil.dp2px(6));
        }

        if(backGroundResource!=-1){
            if(backGroundResource==BACKGROUND_DELETION_FLAG){
                mState.setBackground(null);
            }else{
                mState.setBackgroundResource(backGroundResource);
            }
        }

    }

    /**
     * This is judged only from the badge text. Just 已完成, 已认证, 修改 and 重新绑定 count, so 已提交 and 审核中
     * return false.
     */
    public boolean isComplete(){
        // Before any setState the badge shows the layout's own text, so the result then depends on
        // the inflated layout.
        String stateText=mState.getText().toString();
        return stateText.equals(TEXT_COMPLETE) || stateText.equals(TEXT_MODIFY)
                || stateText.equals(TEXT_COMPLETE_AUTH) || stateText.equals(TEXT_MODIFY_PHONE);
    }

    /**
     * Overrides the description for any item type, without the per-type wording of setConcreteDes;
     * a later setState(STATE_NOT_COMPLETE) replaces it with the generic hint.
     */
    public void setDes(String des){
        mToDoDesc.setText(des);
    }

    //设置具体的描述
    public void setConcreteDes(String keyWord){
        // keyWord is inserted as given, so on the range row "2" yields 已选2个片区. The courier-auth
        // row ignores keyWord, while ITEM_TYPE_ID_AUTH, ITEM_TYPE_LIMIT and unknown types leave
        // the description unchanged.
        switch (itemType){

            case ITEM_TYPE_RANGE:
                mToDoDesc.setText("已选"+keyWord+"个片区");
                break;


            case ITEM_TYPE_ELE_ORDER:
                mToDoDesc.setText("已添加"+keyWord+"个快递品牌");
                break;


            case ITEM_TYPE_TIME:
                mToDoDesc.setText(keyWord);
                break;


            case ITEM_TYPE_COURIER_AUTH:
                mToDoDesc.setText("您已通过认证");
                break;


            case ITEM_TYPE_BIND_MOBILE:
                mToDoDesc.setText(keyWord);
                break;


            case ITEM_TYPE_SPARE_MOBILE:
                mToDoDesc.setText(keyWord);
                break;

            default:break;
        }
    }
}
