/*
 * Builds a share panel over a picture view with two alternating button rows: a first row to share,
 * cancel or start editing the text, and an edit row with a text box. Edits in the box are
 * debounced through a Handler, so the CallBack hears only text that stays unchanged for two
 * seconds. Both share buttons defer to the CallBack, and getSharePic snapshots the picture view
 * into a new bitmap.
 */
package com.eltara.courier.mine.view.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;

public class ShareMenu extends FrameLayout implements View.OnClickListener {
    @FVBId(R.id.menu_share_pic)
    private ImageView mPic;

    @FVBId(R.id.menu_share_first_choose)
    private LinearLayout mFirstChoosePart;
    @Click
    @FVBId(R.id.menu_share_first_choose_adjust_text)
    private TextView mFirstChooseAdjustText;
    @Click
    @FVBId(R.id.menu_share_first_choose_share)
    private TextView mFirstChooseShare;
    @Click
    @FVBId(R.id.menu_share_first_choose_cancel)
    private TextView mFirstChooseCancel;

    @FVBId(R.id.menu_share_modify_part)
    private LinearLayout mModifyPart;
    @Click
    @FVBId(R.id.menu_share_modify_clear)
    private ImageView mClear;
    @Click
    @FVBId(R.id.menu_share_modify_cancel)
    private TextView mModifyCancel;
    @Click
    @FVBId(R.id.menu_share_modify_share)
    private TextView mModifyShare;
    @FVBId(R.id.menu_share_modify_et)
    private EditText mModifyEt;

    /**
     * Created along with the view, so posted tasks run on the looper of the thread that builds the
     * ShareMenu.
     */
    private final Handler handler = new Handler();

    /**
     * Latest edited text; loadPicTask reads it when it fires, not when it was posted.
     */
    private String picText;
    /**
     * Kept in a field so the clear button can detach and reattach the same instance.
     */
    private TextWatcher textWatcher;

    private CallBack callBack;


    public ShareMenu(Context context) {
        this(context, null);
    }

    public ShareMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.menu_share, this);
        LW.go(this);
        initEditListener();
    }

    private void initEditListener() {
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                textIsChange(s.toString());
            }
        };
        mModifyEt.addTextChangedListener(textWatcher);
    }

    /**
     * Each change cancels the pending task and posts it again. Typing "a" then "ab" within two
     * seconds gives one callback with "ab", two seconds after the last keystroke.
     */
    private void textIsChange(String txt) {
        picText = txt;
        handler.removeCallbacks(loadPicTask);
        handler.postDelayed(loadPicTask, 2000);
    }

    public void appear() {
        setVisibility(VISIBLE);
    }

    public void disappear() {
        setVisibility(GONE);
    }

    public ImageView getPicIV() {
        return mPic;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // INVISIBLE rather than GONE keeps the hidden row's space, so the panel height stays
            // the same when switching rows.
            case R.id.menu_share_first_choose_adjust_text:
                mFirstChoosePart.setVisibility(INVISIBLE);
                mModifyPart.setVisibility(VISIBLE);
                break;

            // callBack is used without a check, so setCallBack must run before any share button
            // can be pressed.
            case R.id.menu_share_first_choose_share:
                callBack.shareClick();
                break;

            case R.id.menu_share_first_choose_cancel:
                disappear();
                break;

            case R.id.menu_share_modify_cancel:
                mFirstChoosePart.setVisibility(VISIBLE);
                mModifyPart.setVisibility(INVISIBLE);
                break;
            case R.id.menu_share_modify_share:
                callBack.shareClick();
                break;

            case R.id.menu_share_modify_clear:
                // Detaching the watcher first stops setText from scheduling a callback, and
                // cancelling the pending task stops earlier text from arriving after the clear;
                // picText still holds the old text.
                mModifyEt.removeTextChangedListener(textWatcher);
                handler.removeCallbacks(loadPicTask);
                mModifyEt.setText("");
                mModifyEt.addTextChangedListener(textWatcher);
                break;
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        public void textIsChange(String txt);

        public void shareClick();
    }

    private final Runnable loadPicTask = new Runnable() {
        @Override
        public void run() {
            callBack.textIsChange(picText);
        }
    };

    /**
     * Draws mPic at its measured size, so it must already have been laid out; a zero width or
     * height makes createBitmap throw.
     */
    public Bitmap getSharePic() {
        Bitmap bitmap = Bitmap.createBitmap(mPic.getMeasuredWidth(), mPic.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mPic.draw(canvas);
        return bitmap;
    }


}
