/*
 * Overlay menu for sharing a picture. A first panel offers share, adjust text or cancel, and a
 * second panel holds an edit field for the picture's text. Edits are debounced through a Handler:
 * each change stores the text and restarts a two-second timer, and the CallBack is told the new
 * text only when that timer fires. Both share buttons report the same shareClick, and getSharePic
 * renders the current picture view into a bitmap.
 */
package com.eltara.martin.mine.view.qrcode;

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

    @Click
    @FVBId(R.id.menu_share_first_choose_adjust_text)
    private TextView mFirstChooseAdjustText;

    @Click
    @FVBId(R.id.menu_share_first_choose_share)
    private TextView mFirstChooseShare;

    @Click
    @FVBId(R.id.menu_share_first_choose_cancel)
    private TextView mFirstChooseCancel;

    @FVBId(R.id.menu_share_first_choose)
    private LinearLayout mFirstChoosePart;

    @Click
    @FVBId(R.id.menu_share_modify_cancel)
    private TextView mModifyCancel;

    @Click
    @FVBId(R.id.menu_share_modify_share)
    private TextView mModifyShare;

    @Click
    @FVBId(R.id.menu_share_modify_clear)
    private ImageView mClear;

    @FVBId(R.id.menu_share_modify_part)
    private LinearLayout mModifyPart;

    @FVBId(R.id.menu_share_modify_et)
    private EditText mModifyEt;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * view.
     */
    private Handler handler = new Handler();

    /**
     * Reads picText when it runs, not when it was posted, so the callback always gets the latest
     * stored text.
     */
    private Runnable loadPicTask = new Runnable() {
        @Override
        public void run() {
            callBack.textIsChange(picText);
        }
    };

    private TextWatcher textWatcher;

    private String picText;

    /**
     * Must be set through setCallBack before any text change or share tap, as both paths call it
     * directly.
     */
    private CallBack callBack;
    public ShareMenu(Context context) {
        this(context, null);
    }

    public ShareMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.menu_share, this);
        LW.go(this);
        initEditListener();
    }

    private void initEditListener() {
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                textIsChange(editable.toString());
            }
        };
        mModifyEt.addTextChangedListener(textWatcher);
    }

    private void textIsChange(String str) {
        this.picText = str;
        // Cancelling the pending run and then posting again means typing "a", "ab", "abc" one
        // second apart yields one callback with "abc", two seconds after the last key.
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_share_first_choose_cancel:
                disappear();
                break;

            case R.id.menu_share_first_choose_adjust_text:
                // INVISIBLE keeps the first panel's space while the edit panel is shown in its
                // place.
                mFirstChoosePart.setVisibility(INVISIBLE);
                mModifyPart.setVisibility(VISIBLE);
                break;

            case R.id.menu_share_modify_clear:
                // The watcher is detached and the pending run cancelled before clearing, so
                // emptying the field sends no text callback. The watcher is then attached again.
                mModifyEt.removeTextChangedListener(textWatcher);
                handler.removeCallbacks(loadPicTask);
                mModifyEt.setText("");
                mModifyEt.addTextChangedListener(textWatcher);
                break;

            case R.id.menu_share_modify_cancel:
                // Going back keeps the typed text and any pending callback.
                mFirstChoosePart.setVisibility(VISIBLE);
                mModifyPart.setVisibility(INVISIBLE);
                break;

            case R.id.menu_share_first_choose_share:
            case R.id.menu_share_modify_share:
                callBack.shareClick();
                break;

        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public Bitmap getSharePic() {
        // Uses the measured size, so the picture must already have been laid out.
        // Bitmap.createBitmap throws if either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(mPic.getMeasuredWidth(), mPic.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mPic.draw(canvas);
        return bitmap;
    }

    public interface CallBack {
        void shareClick();
        void textIsChange(String content);
    }
}
