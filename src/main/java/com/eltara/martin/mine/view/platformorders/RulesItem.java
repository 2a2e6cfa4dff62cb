/*
 * One numbered, tickable line of the rules checklist. Tapping anywhere on the row flips the tick
 * image's selected state and then calls the listener given at construction, so the owner can check
 * all items again.
 */
package com.eltara.martin.mine.view.platformorders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.courier.R;

public class RulesItem extends LinearLayout{

    private ImageView mSelect;
    private TextView mNumber;
    private TextView mContent;

    /**
     * Must not be null, because the click handler calls it without a check.
     */
    private StateChangeListener listener;

    public RulesItem(Context context, StateChangeListener listener) {
        super(context);
        this.listener = listener;
        inflate(context, R.layout.item_rule, this);

        mSelect= (ImageView) findViewById(R.id.item_rule_select);
        mNumber = (TextView) findViewById(R.id.item_rule_number);
        mContent = (TextView) findViewById(R.id.item_rule_content);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelect.setSelected(!mSelect.isSelected());
                RulesItem.this.listener.stateChange();
            }
        });
    }

    public void setNumber(int number){
        // Appends the Chinese enumeration comma, so 3 shows as "3、".
        mNumber.setText(number + "、");
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    @Override
    public boolean isSelected() {
        return mSelect.isSelected();
    }

    /**
     * Changes the tick without calling the listener, so callers must refresh any state that
     * depends on it themselves.
     */
    public void setSelect(boolean select) {
        this.mSelect.setSelected(select);
    }

    public interface StateChangeListener {
        void stateChange();
    }

}
