/*
 * A FrameLayout view that inflates its own layout, stretches a part of that layout toward a given
 * screen point, changes the host activity's status bar colour as it is shown or hidden, and
 * handles clicks on two of its children. The pointTo method waits for the first layout pass of
 * mCenterPart before it sizes mPointPart, so it can be called before the view has been measured.
 * Each click first goes through an AndroidAopJoinPoint that is built once, on the first click, and
 * is given an InvokeMethod that calls the click body. That body either hides the view, or opens
 * VerifyBindCardRealNamePage and then hides it. Hiding always goes through the setVisibility
 * override, so both click paths also reset the status bar colour.
 */
package com.eltara.courier.mine.view.getcash;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.util.ScreenUtils;

public class TellCanBindBankCardView extends FrameLayout implements View.OnClickListener {

    /**
     * The click body hides the view when this view's id is clicked.
     */
    @Click
    @FVBId(R.id.view_tell_can_bind_bank_card_close)
    private ImageView mClose;

    /**
     * pointTo resizes this view's height and right margin.
     */
    @FVBId(R.id.view_tell_can_bind_bank_card_point_part)
    private LinearLayout mPointPart;

    /**
     * The click body opens VerifyBindCardRealNamePage when this view's id is clicked, then hides
     * the view.
     */
    @Click
    @FVBId(R.id.view_tell_can_bind_bank_card_to_add)
    private TextView mToAdd;

    /**
     * pointTo measures from this view's top, so this view must be laid out before the sizing can
     * run.
     */
    @FVBId(R.id.view_tell_can_bind_bank_card_center_part)
    private RelativeLayout mCenterPart;

    /**
     * This field stays null until the first click and is then reused. It is volatile so a second
     * thread never sees a join point that is only partly configured.
     */
    private volatile AndroidAopJoinPoint onClickJoinPoint;

    public TellCanBindBankCardView(Context context) {
        this(context,null);
    }

    public TellCanBindBankCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context,R.layout.view_tell_can_bind_bank_card,this);
        // LW.go runs only after inflate has added the layout's children to this view.
        LW.go(this);
    }

    public void pointTo(final int x, final int y){
        // The sizing is deferred because getTop returns 0 until mCenterPart has been laid out.
        mCenterPart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the sizing runs once and not
                // on every later layout pass.
                mCenterPart.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // For example, a top of 600 and y = 200 give a height of 400.
                int height = mCenterPart.getTop() - y;

                // For example, a screen width of 1080 and x = 900 give a right margin of 180, so
                // the part's right edge sits at x.
                int rightMargin = ScreenUtils.getScreenWidth(getContext()) - x;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPointPart.getLayoutParams();
                params.height = height;
                params.rightMargin = rightMargin;
                mPointPart.setLayoutParams(params);
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        // INVISIBLE and any value other than GONE or VISIBLE leave the status bar colour
        // unchanged.
        super.setVisibility(visibility);

        if(visibility == View.GONE){
            Context context = getContext();
            // The colour changes only when the view is hosted directly by a BaseFragmentActivity.
            if(context != null && context instanceof BaseFragmentActivity){
                ((BaseFragmentActivity) context).setStatusBarTint(getResources().getColor(R.color.blue_kuaidi100));
            }
        }else if(visibility == View.VISIBLE){
            Context context = getContext();
            if(context != null && context instanceof BaseFragmentActivity){
                ((BaseFragmentActivity) context).setStatusBarTint(getResources().getColor(R.color.defense_status));
            }
        }
    }

    @AopKeep
    public final void onClick$$c0c33abddbe382ca49f7d7413e80ea3f$$AndroidAOP(View view){
        int id = view.getId();
        if(id == R.id.view_tell_can_bind_bank_card_close){
            setVisibility(View.GONE);
        }else if(id == R.id.view_tell_can_bind_bank_card_to_add){
            Intent intent = new Intent(getContext(), VerifyBindCardRealNamePage.class);
            getContext().startActivity(intent);
            // The view hides only after startActivity has been called.
            setVisibility(View.GONE);
        }
    }

    // Routes the click through the AOP join point, which then calls the body above.
    @Override
    @AopKeep
    public void onClick(View view){
        try {
            // Double-checked locking makes concurrent first clicks build just one join point.
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_getcash_TellCanBindBankCardView$Invoke990da211d5e39d86f8c42f8b75ea8bf8",
                                TellCanBindBankCardView.class, "onClick",
                                "onClick$$c0c33abddbe382ca49f7d7413e80ea3f$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new TellCanBindBankCardView$Invoke990da211d5e39d86f8c42f8b75ea8bf8(),
                                false);
                        // The field is assigned only after the point is fully configured.
                        onClickJoinPoint = point;
                    }
                }
            }
            onClickJoinPoint.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable throwable) {
            // The original throwable propagates unchanged, without being wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails. Checked exceptions leave onClick without a
        // throws clause.
        throw (T) thrown;
    }
}
