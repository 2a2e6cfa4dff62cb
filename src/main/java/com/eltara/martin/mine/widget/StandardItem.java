/*
 * A settings-style row with a left label and a right value, plus an optional unit label and right
 * arrow. The right value is shown either in a read-only TextView or in an EditText. The
 * constructor inflates the layout, applies the StandardItem XML attributes and starts in text
 * mode. setEditType switches to edit mode, and from then on setRightText, setRightTextColor and
 * getRightText work on the EditText. Nothing switches back, and text already in the TextView is
 * not copied over.
 */
package com.eltara.martin.mine.widget;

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

import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

public class StandardItem extends RelativeLayout {
    private TextView leftText,rightText;
    private TextView unit;
    private EditText rightEdit;//输入框
    private ImageView arrow;//向右箭头

    private static final int TYPE_TEXT = 0;
    private static final int TYPE_EDIT = 1;
    /**
     * Decides which right-hand view the value methods use; only setEditType changes it.
     */
    private int type;//文本或是编辑框

    public StandardItem(Context context) {
        this(context,null);
    }

    public StandardItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates item_standard with this row as the parent, so the child views exist before the
        // findViewById calls below.
        inflate(context, R.layout.item_standard,this);
        setBackgroundColor(context.getResources().getColor(com.just.agentweb.R.color.white));
        // Despite the name, the same 10dp is applied to all four sides.
        int hPadding=ToolUtil.dp2px(10);
        setPadding(hPadding,hPadding,hPadding,hPadding);

        leftText =findViewById(R.id.item_standard_text_left);
        rightText =findViewById(R.id.item_standard_text_right);
        rightEdit =findViewById(R.id.item_standard_text_right_edit);
        unit=findViewById(R.id.item_standard_unit);
        arrow=findViewById(R.id.item_standard_arrow);

        // indices into R.styleable.StandardItem
        TypedArray ta=context.obtainStyledAttributes(attrs, R.styleable.StandardItem);
        String left=ta.getString(1);
        String right=ta.getString(2);
        String hint=ta.getString(3);
        String unitText=ta.getString(4);
        // The unit label is made visible only when the attribute is present; otherwise it keeps
        // the visibility set by the layout.
        if (unitText != null) {
            unit.setVisibility(VISIBLE);
            unit.setText(unitText);
        }
        boolean showArrow=ta.getBoolean(0,false);
        arrow.setVisibility(showArrow ? VISIBLE : GONE);
        // The hint goes on both right-hand views, so it still shows after setEditType swaps them.
        rightEdit.setHint(hint);
        rightText.setHint(hint);
        leftText.setText(left);
        rightText.setText(right);
        // getDimension returns pixels, and the default of 15sp is converted by sp2px, so every
        // view is sized in COMPLEX_UNIT_PX to avoid scaling the size a second time.
        float textSize=ta.getDimension(5,ToolUtil.sp2px(15.0F));
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        rightEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        unit.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);

        type = TYPE_TEXT;

        ta.recycle();
    }

    public String getLeftText() {
        return leftText.getText().toString();
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setRightText(String text)
    {
        if (type == TYPE_EDIT) {
            rightEdit.setText(text);
            // Moves the cursor to the end of the new text. If a length filter shortened the stored
            // text, text.length() is past its end and setSelection throws, which the catch only
            // logs.
            if (!StringUtils.isEmpty(text)) {
                try {
                    rightEdit.setSelection(text.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            rightText.setText(text);
        }
    }

    public void setRightTextColor(int color)
    {
        if (type == TYPE_EDIT) {
            rightEdit.setTextColor(color);
        } else {
            rightText.setTextColor(color);
        }
    }

    public String getRightText() {
        if (type == TYPE_EDIT) {
            // The value is trimmed, so "  12 " is returned as "12".
            return rightEdit.getText().toString().trim();
        } else {
            return rightText.getText().toString().trim();
        }
    }

    /**
     * The parameter hides the type field; this changes only the keyboard input type, not text or
     * edit mode.
     */
    public void setTextInputType(int type) {
        rightEdit.setInputType(type);
    }

    public void setInputFilter(InputFilter[] filter){
        rightEdit.setFilters(filter);
    }

    public void setEditType(){
        type = TYPE_EDIT;
        rightEdit.setVisibility(VISIBLE);
        rightText.setVisibility(GONE);
    }

    public void setRightEditTextHint(String hint) {
        rightEdit.setHint(hint);
    }

    public void addRightEditWatcher(TextWatcher watcher) {
        rightEdit.addTextChangedListener(watcher);
    }

    public void removeRightEditWatcher(TextWatcher watcher) {
        rightEdit.removeTextChangedListener(watcher);
    }

    public void setEditLength(int length) {
        // Replaces the whole filter array, so this and setInputFilter overwrite each other and the
        // later call wins.
        rightEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public boolean isEditType(){
        return type == TYPE_EDIT;
    }

    public void setArrowShow(boolean show){
        arrow.setVisibility(show ? VISIBLE : GONE);
    }

    public void setEtEnable(boolean enable){
        rightEdit.setEnabled(enable);
    }
}
