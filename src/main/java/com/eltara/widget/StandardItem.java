/*
 * Settings-style row with a left label and a right value that is either a read-only text view or
 * an edit field. The type field picks which of the two the right-text getters and setters act on,
 * and setEditType or setTextType switch it together with visibility. XML attributes set the
 * labels, hint, unit, arrow and one text size shared by all text views.
 */
package com.eltara.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.courier.base.R;
import com.eltara.util.StringUtils;
import com.eltara.util.ToolUtil;

public class StandardItem extends RelativeLayout {

    private final TextView leftText;
    private final TextView rightText;
    private final EditText rightEdit;
    private final TextView unit;
    private final ImageView arrow;

    /**
     * Mode flag. It starts as TYPE_TEXT and changes only through setEditType and setTextType,
     * while the layout decides which right view is visible at start.
     */
    private int type;
    private static final int TYPE_TEXT = 0;// 显示文本类型
    private static final int TYPE_EDIT = 1;// 输入文本类型

    public StandardItem(Context context) {
        this(context, null);
    }

    public StandardItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.item_standard, this);
        setBackgroundColor(context.getResources().getColor(R.color.white));
        int padding = ToolUtil.dp2px(10);
        setPadding(padding, padding, padding, padding);
        leftText = findViewById(R.id.item_standard_text_left);
        rightText = findViewById(R.id.item_standard_text_right);
        rightEdit = findViewById(R.id.item_standard_text_right_edit);
        unit = findViewById(R.id.item_standard_unit);
        arrow = findViewById(R.id.item_standard_arrow);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StandardItem);
        String leftTextR = a.getString(R.styleable.StandardItem_standardLeftText);
        String rightTextR = a.getString(R.styleable.StandardItem_standardRightText);
        String rightHint = a.getString(R.styleable.StandardItem_standardRightTextHint);
        String rightUnit = a.getString(R.styleable.StandardItem_standardRightTextUnit);
        // The unit view is made visible only when the attribute is given; otherwise it keeps its
        // layout visibility.
        if (rightUnit != null) {
            unit.setVisibility(VISIBLE);
            unit.setText(rightUnit);
        }
        boolean arrowShow = a.getBoolean(R.styleable.StandardItem_standardArrowShow, false);
        arrow.setVisibility(arrowShow ? VISIBLE : GONE);

        // Both right views get the same hint, so the hint stays after a mode switch.
        rightEdit.setHint(rightHint);
        rightText.setHint(rightHint);
        leftText.setText(leftTextR);
        rightText.setText(rightTextR);
        // The default is 15 sp converted to pixels. Sizes are applied in px so the value is not
        // scaled a second time.
        float textSize = a.getDimension(R.styleable.StandardItem_standardTextSize, ToolUtil.sp2px(15.0F));
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        rightEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        type = TYPE_TEXT;

        a.recycle();
    }

    public String getLeftText() {
        return leftText.getText().toString();
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setRightText(String text) {
        // Text is not copied between the two views, so after a mode switch the other view keeps
        // its own earlier text.
        if (type == TYPE_EDIT) {
            rightEdit.setText(text);
            if (!StringUtils.isEmpty(text))
                try {
                    // Moves the cursor after the text, for example to position 3 for abc. If a
                    // length filter cut the text, say setEditLength(5) turned abc123456 into
                    // abc12, position 9 is out of range, and the exception is caught and printed.
                    rightEdit.setSelection(text.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
        } else {
            rightText.setText(text);
        }
    }

    public void setRightTextColor(int res) {
        if (type == TYPE_EDIT){
            rightEdit.setTextColor(res);
        }else {
            rightText.setTextColor(res);
        }
    }

    /**
     * The result is trimmed, so a value of " 12 " comes back as 12.
     */
    public String getRightText() {
        if (type == TYPE_EDIT)
            return rightEdit.getText().toString().trim();
        else
            return rightText.getText().toString().trim();
    }

    public void setTextInputType(int type) {
        rightEdit.setInputType(type);
    }

    public void setInputFilter(InputFilter[] filter) {
        // Replaces every filter, including one set by setEditLength, and setEditLength likewise
        // replaces these.
        rightEdit.setFilters(filter);
    }


    public void setEditType() {
        type = TYPE_EDIT;
        rightEdit.setVisibility(VISIBLE);
        rightText.setVisibility(GONE);
    }

    public void setTextType() {
        type = TYPE_TEXT;
        rightEdit.setVisibility(GONE);
        rightText.setVisibility(VISIBLE);
    }

    public void setRightEditTextHint(String hint){
        rightEdit.setHint(hint);
    }

    public void addRightEditWatcher(TextWatcher watcher) {
        // Watchers also fire when setRightText writes the edit field in edit mode.
        rightEdit.addTextChangedListener(watcher);
    }

    public void removeRightEditWatcher(TextWatcher watcher) {
        rightEdit.removeTextChangedListener(watcher);
    }

    public void setEditLength(int length) {
        rightEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public boolean isEditType(){
        return type == TYPE_EDIT;
    }

    public void setArrowShow(boolean show){
        arrow.setVisibility(show ? VISIBLE : GONE);
    }

    public void setEtEnable(boolean enable) {
        rightEdit.setEnabled(enable);
    }

}
