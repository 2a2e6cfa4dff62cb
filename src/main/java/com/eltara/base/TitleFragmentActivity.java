/*
 * Base activity that puts a shared title bar around each subclass's content layout and sends
 * title-bar clicks and the back key to overridable hooks. onCreate runs a fixed order: find views,
 * color the title bar, inflate the content into mContent, optionally call LW.go, attach listeners,
 * set the title, and finally run childCreateThing, so subclass setup sees a fully built screen.
 * Clicks enter onClick, which hands them to a lazily built AndroidAopJoinPoint tied to the
 * MatchOnClick cut and to TitleFragmentActivityOnClickInvoker, which calls the $$AndroidAOP click
 * method. Overlays added through addMenu and addMenuFit are recorded so the back key can close
 * them before the activity itself.
 */
package com.eltara.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.LW;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.widget.BottomMenu;
import com.eltara.widget.MenuFitMyBaseAc;

import java.util.ArrayList;
import java.util.List;

public abstract class TitleFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Set in onCreate to the runtime subclass's simple name, so each concrete screen logs under
     * its own name; it is null before onCreate runs.
     */
    protected String TAG;

    protected RelativeLayout mTitlePart;
    protected TextView mTitle, mTextRight;
    protected ImageButton mBack;
    protected FrameLayout mContent;
    protected RelativeLayout mSuperParent;
    private View mViewDefense;//用于处理有些需求需要动画时候可以直接将整个activity禁止点击

    protected ImageView mIvRedDot;

    /**
     * Built on first click only; volatile plus the double-checked lock in onClick lets threads
     * share one fully configured join point.
     */
    private volatile AndroidAopJoinPoint onClickJoinPoint;

    /**
     * Called once in onCreate after views are found; the result goes straight into mTitle.
     */
    protected abstract String getTitleText();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so subclasses can still read the bundle through getSavedInstanceState after
        // onCreate returns.
        this.savedInstanceState = savedInstanceState;
        TAG = getClass().getSimpleName();
        // Every lookup in initView depends on this layout, so it must come before initView.
        setContentView(R.layout.activity_contain_title);

        // initView must run first because initTitleColor, addContent, initListener and
        // initTitleThing all use the fields it fills.
        initView();
        initTitleColor();
        addContent();
        // Subclasses opt out by overriding autoCallGo to return false; the second argument is
        // getReflectDoTime, which is 1 unless overridden.
        if (autoCallGo()) {
            LW.go(this, getReflectDoTime());
        }
        initListener();
        initTitleThing();
        // Runs last, so the content view is inflated, the title is set and listeners are attached
        // when subclass code runs.
        childCreateThing();
    }

    private Bundle savedInstanceState;

    protected Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    private void initTitleColor() {
        // The value from getStatusBarColor is passed to getColor, so it must be a color resource
        // id, not a packed color value.
        mTitlePart.setBackgroundColor(getResources().getColor(getStatusBarColor()));
    }

    protected boolean needNewThreadAddContent() {
        return false;
    }

    private void addContent() {
        // -1 means the subclass has no content layout, and the content frame stays empty;
        // otherwise the view is inflated without a parent and the frame gives it its layout
        // params.
        if (getContentLayoutId() != -1) {
            View view = View.inflate(this, getContentLayoutId(), null);
            mContent.addView(view);
        }
    }


    private void initListener() {
        // Only the back button and the right-hand text use this listener; other views reach
        // onClickNotBack only if a subclass registers this activity on them.
        mBack.setOnClickListener(this);
        mTextRight.setOnClickListener(this);
    }

    private void initView() {
        mTitlePart = (RelativeLayout) findViewById(R.id.title_part);
        mTitle = (TextView) findViewById(R.id.activity_title_text);
        mTextRight = (TextView) findViewById(R.id.activity_title_text_right);
        mBack = (ImageButton) findViewById(R.id.activity_title_back);
        mContent = (FrameLayout) findViewById(R.id.activity_contain_title_content);

        mSuperParent = (RelativeLayout) findViewById(R.id.rl_activity_sp);
        mViewDefense = findViewById(R.id.activity_title_view_defense);
        mIvRedDot = findViewById(R.id.activity_title_red_dot);
    }


    /**
     * @param show     true显示，false隐藏
     * @param animTime 动画时间，为-1时不需要动画效果
     */
    public void defenseAnim(boolean show, long animTime) {
        mViewDefense.setVisibility(show ? View.VISIBLE : View.GONE);
        if (animTime != -1) {
            // Fades 0 to 1 when showing and 1 to 0 when hiding; for example defenseAnim(true, 300)
            // makes the cover visible at once and fades it in over 300 ms.
            AlphaAnimation alphaAnimation = new AlphaAnimation(show ? 0f : 1f, show ? 1f : 0f);
            alphaAnimation.setDuration(animTime);
            mViewDefense.startAnimation(alphaAnimation);
        }
    }

    private void initTitleThing() {
        String titleText = getTitleText();
        mTitle.setText(titleText);
    }

    /**
     * Holds the click logic run by the invoker: the back button id goes to backPress, and every
     * other id to onClickNotBack.
     */
    @AopKeep
    public final void onClick$$76913919a82fd728fea016af624da1aa$$AndroidAOP(View v) {
        if (v.getId() == R.id.activity_title_back) {
            backPress();
        } else {
            onClickNotBack(v);
        }
    }

    //点击先经过MatchOnClick切面，再执行上面的原始点击逻辑
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // Checked again inside the lock, so two threads clicking at once build only one join
            // point.
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_base_TitleFragmentActivity$Invokee5d07e45e7fa226c0ddb2962029b65c0",
                                TitleFragmentActivity.class, "onClick",
                                "onClick$$76913919a82fd728fea016af624da1aa$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new TitleFragmentActivityOnClickInvoker(), false);
                        onClickJoinPoint = point;
                    }
                }
            }
            // The clicked view is the only argument, matching the single View class and the name
            // "v" set above.
            onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable throwable) {
            // sneakyThrow never returns, so this throw statement only exists to satisfy the
            // compiler; the caller receives the original throwable, checked or not.
            throw sneakyThrow(throwable);
        }
    }

    //不包装直接抛出原始异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast performs no check at run time and any Throwable passes through
        // as is.
        throw (T) thrown;
    }

    /**
     * Default back-button action closes the screen; override to add steps or to stop the close.
     */
    protected void backPress() {
        finish();
    }

    /**
     * Empty by default; it receives every click on a view using this listener other than the back
     * button.
     */
    protected void onClickNotBack(View v) {

    }

    protected void hideTitle() {
        mTitlePart.setVisibility(View.GONE);
    }

    public void addMenuFit(MenuFitMyBaseAc menuFitMyBaseAc) {
        // -1 for width and height means MATCH_PARENT, so the overlay covers the whole root layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        mSuperParent.addView(menuFitMyBaseAc, layoutParams);
        // Recorded so onBackPressed can close it; it stays in the list until removeMenuFit is
        // called.
        addFitMenus.add(menuFitMyBaseAc);
    }

    /**
     * menu fit 自己加的，需要自己remove
     */
    public void removeMenuFit(MenuFitMyBaseAc menuFitMyBaseAc) {
        mSuperParent.removeView(menuFitMyBaseAc);
        addFitMenus.remove(menuFitMyBaseAc);
    }

    public void addMenu(BottomMenu menu) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        mSuperParent.addView(menu, layoutParams);
        // No matching remove method exists here, so each menu stays in the list for the life of
        // the activity.
        addMenus.add(menu);
    }

    private final List<BottomMenu> addMenus = new ArrayList<>();
    private final List<MenuFitMyBaseAc> addFitMenus = new ArrayList<>();

    private final List<View> surfaceViews = new ArrayList<>();

    @Override
    public void onBackPressed() {
        //如果有子控件需要优先处理menu
        boolean consume = false;
        // Only the first visible menu in the list is closed per press, even if several are
        // showing.
        for (BottomMenu addMenu : addMenus) {
            if (addMenu.getVisibility() == View.VISIBLE) {
                addMenu.disappear();
                consume = true;
                break;
            }
        }
        boolean consumeFit = false;
        for (MenuFitMyBaseAc addMenu : addFitMenus) {
            if (addMenu.getVisibility() == View.VISIBLE) {
                addMenu.disappear();
                consumeFit = true;
                break;
            }
        }
        boolean consumeFv = false;
        for (int i = 0; i < surfaceViews.size(); i++) {
            View view = surfaceViews.get(i);
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
                consumeFv = true;
                break;
            }
        }
        // Each list can close at most one view, so one press can close up to three views; only
        // when none was visible does the default back action run.
        if (!consume && !consumeFv && !consumeFit) {
            super.onBackPressed();
        }
    }

    /**
     * Return -1 for no content layout; addContent then skips inflation.
     */
    protected abstract int getContentLayoutId();

    /**
     * Called at the end of onCreate, after views, title and listeners are set up.
     */
    protected abstract void childCreateThing();

    /**
     * True by default, so onCreate calls LW.go unless a subclass overrides this.
     */
    protected boolean autoCallGo() {
        return true;
    }

    protected void setBackGroundTrans() {
        mContent.setBackground(new ColorDrawable(Color.TRANSPARENT));
    }

    protected void showTopRightText(String text) {
        mTextRight.setVisibility(View.VISIBLE);
        mTextRight.setText(text);
    }

    protected void setIvRedDotIsShow(boolean isShow) {
        mIvRedDot.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getReflectDoTime() {
        // This value is the second argument that onCreate passes to LW.go.
        return 1;
    }

}
