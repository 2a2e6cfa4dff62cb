/*
 * Collects a remark for an order: the user picks a remark type from a fixed list on a wheel picker
 * and may type free text, and both go to a save callback. initDialog connects the type row to the
 * picker, the cancel button to dismiss, and the save button to validation. show(type, content)
 * fills both fields before it displays the dialog, so the views that initDialog looks up must
 * exist before show is called. Save requires a type, and it requires text only when the type is
 * "其他".
 */
package com.eltara.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.eltara.courier.R;
import com.eltara.widget.view.PassOrderItem;

public class CommentDialog extends MineDialog {

    /**
     * The wheel lists these entries in array order. The save check compares against the exact
     * string "其他", so renaming that entry here also means changing that comparison.
     */
    private static final String[] TYPES = {"客户要求来店自寄","客户预约收件","客户忙，无法现场收件","客户暂时联系不上",
            "截单时间外下单","待付款","轻抛件","系统异常","同一客户批量下单","其他"};




    private PassOrderItem mType;
    private EditText mContent;
    private WheelDialogNew mTypeWheel;

    private OnSaveClickListener listener;

    public CommentDialog(Context context, OnSaveClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_comment;
    }

    @Override
    protected void initDialog(View rootView) {
        mType = (PassOrderItem) rootView.findViewById(R.id.dialog_comment_item_type);

        // The picker is built once per dialog and reused on every click of the type row, instead
        // of being created again for each show.
        mTypeWheel = new WheelDialogNew(mContext, TYPES);
        mTypeWheel.setDialogTitle("请选择备注类型");
        mTypeWheel.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
            @Override
            public void onEnsureClick(String currentItem) {
                // The chosen value is written into the type row, and save reads it back from there
                // with getContent, so the row is the only place the selected type is kept.
                mType.setContent(currentItem);
            }
        });

        mType.setOnContentClickListener(new PassOrderItem.OnContentClickListener() {
            @Override
            public void onContentClick(View v) {
                //顯示類型滾輪
                mTypeWheel.show();
            }
        });


        rootView.findViewById(R.id.dialog_comment_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mContent = (EditText) rootView.findViewById(R.id.dialog_comment_content);
        rootView.findViewById(R.id.dialog_comment_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Type is checked before content. For any type other than "其他", blank content is
                // accepted; for example, type "待付款" with an empty box calls saveClick("待付款", "").
                String type = mType.getContent();
                String content = mContent.getText().toString();
                if (TextUtils.isEmpty(type)) {
                    Toast.makeText(mContext, "请选择备注类型", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (type.equals("其他") && TextUtils.isEmpty(content)) {
                    Toast.makeText(mContext, "请输入具体内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The callback runs before dismiss, so the listener still sees the dialog as open.
                listener.saveClick(type,content);
                dismiss();
            }
        });

    }

    /**
     * 显示窗口，传入已有数据，null 代表没有
     * @param type
     * @param content
     */
    public void show(String type, String content){
        mType.setContent(type);
        mContent.setText(content);
        // Puts the cursor at the end of the prefilled text. Null content gives position 0, which
        // matches the empty text that setText(null) leaves.
        mContent.setSelection(content == null ? 0 : content.length());
        super.show();
    }

    /**
     * 保存按钮的点击监听接口，
     */
    public interface OnSaveClickListener{
        /**
         * 保存按钮点击事件
         * @param type 备注类型
         * @param content 备注内容
         */
        void saveClick(String type, String content);
    }
}
