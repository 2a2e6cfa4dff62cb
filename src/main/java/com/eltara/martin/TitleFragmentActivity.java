/*
 * Hosts a subclass's screen inside a shared frame that has a title bar, a content area, a dimming
 * overlay, a progress view and a stack of full-screen overlays. onCreate binds the frame's views
 * and colors the title bar, then inflates the layout from getContentLayoutId into the content
 * area, either at once or on a worker thread. Only after that does it wire the click listeners,
 * set the title text and call childCreateThing. Overlays registered through the add methods sit
 * over the frame, and the back key closes a visible overlay before it finishes the activity.
 */
package com.eltara.martin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.util.ToggleLog;
import com.eltara.widget.BottomMenu;
import com.eltara.widget.MenuFitMyBaseAc;

import java.util.ArrayList;
import java.util.List;

public abstract class TitleFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {
    protected TextView mTitle;
    protected ImageButton mBack;
    protected TextView mTextRight;
    private FrameLayout mContent;
    protected RelativeLayout mTitlePart;
    protected RelativeLayout mSuperParent;
    private View rootView;
    /**
     * Each list records overlays added to mSuperParent so that onBackPressed can find and close
     * them. Removal from a list happens only through removeMenuFit.
     */
    private List<BottomMenu> addMenus = new ArrayList<>();
    private List<MenuFitMyBaseAc> addFitMenus = new ArrayList<>();
    private List<View> surfaceViews = new ArrayList<>();

    /**
     * A dimming layer over the screen, shown and hidden by defenseAnim.
     */
    private View mViewDefense;
    private View mProgressPart;

    protected String TAG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives subclasses a log tag equal to their own class name, for example "OrderActivity".
        TAG = this.getClass().getSimpleName();
        setContentView(R.layout.activity_contain_title);

        // Must run before anything else below, because initTitleColor and both content paths use
        // fields that stay null until initView assigns them.
        initView();
        initTitleColor();

        // Both branches end with the same steps in the same order, so subclasses can rely on the
        // content views existing when childCreateThing runs.
        if (needNewThreadAddContent()) {
            newThreadAddContent();
        } else {
            addContent();
            LW.go(this);
            initListener();
            initTitleThing();
            childCreateThing();
        }

    }

    protected void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    private void initTitleColor() {
        // set title bar color
        mTitlePart.setBackgroundColor(getResources().getColor(getStatusBarColor()));
    }

    /**
     * The progress view stays visible until the content is attached. Listeners and the title text
     * are also not set until then.
     */
    private void newThreadAddContent() {
        mProgressPart.setVisibility(View.VISIBLE);
        new Thread() {
            public void run() {
                // Only the inflation runs off the main thread. The view is attached to mContent on
                // the UI thread, because views may only be added to the window's hierarchy there.
                rootView = View.inflate(TitleFragmentActivity.this, getContentLayoutId(), null);
                runOnUiThread(new Runnable() {
                    public void run() {
                        mProgressPart.setVisibility(View.GONE);
                        mContent.addView(rootView);
                        LW.go(TitleFragmentActivity.this);
                        initListener();
                        initTitleThing();
                        childCreateThing();
                    }
                });
            }
        }.start();
    }

    private void addContent() {
        long startTime = System.currentTimeMillis();
        ToggleLog.d("showInflateTime", "beforeAddContent=" + startTime);
        // A layout id of -1 means the subclass has no content, so the content area stays empty.
        if (getContentLayoutId() != -1) {
            mContent.addView(View.inflate(this, getContentLayoutId(), null));
        }
        long endTime = System.currentTimeMillis();
        ToggleLog.d("showInflateTime", "afterAddContent=" + endTime);
        ToggleLog.d("showInflateTime", "inflateUseTime=" + (endTime - startTime));
    }

    private void initListener() {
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
        mProgressPart = findViewById(R.id.activity_contain_title_progress);
    }

    /**
     * @param show whether to show the defense view
     * @param time -1 mean no anim
     */
    public void defenseAnim(boolean show, long time) {
        mViewDefense.setVisibility(show ? View.VISIBLE : View.GONE);
        // With time -1 the overlay changes visibility at once. For example, show true with time
        // 300 makes it visible and fades it from alpha 0 to 1 over 300 ms.
        if (time != -1) {
            AlphaAnimation aa = new AlphaAnimation(show ? 0 : 1, show ? 1 : 0);
            aa.setDuration(time);
            mViewDefense.startAnimation(aa);
        }
    }

    private void initTitleThing() {
        mTitle.setText(getTitleText());
    }

    @Override
    public void onClick(View v) {
        // The back button finishes through backPress. Every other registered view, which here is
        // only the right-hand title text, is passed to onClickNotBack.
        switch (v.getId()) {
            case R.id.activity_title_back:
                backPress();
                break;
            default:
                onClickNotBack(v);
                break;
        }
    }

    /**
     * Subclasses return true to inflate their content on a worker thread while a progress view is
     * shown.
     */
    protected boolean needNewThreadAddContent() {
        return false;
    }

    /**
     * Default back-button behavior; subclasses override it to run their own step before or instead
     * of finishing.
     */
    protected void backPress() {
        finish();
    }

    protected void hideTitle() {
        mTitlePart.setVisibility(View.GONE);
    }

    /**
     * The menu fills the whole frame and sits above what was already added, so later overlays
     * cover earlier ones.
     */
    public void addMenuFit(MenuFitMyBaseAc menu) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mSuperParent.addView(menu, params);
        addFitMenus.add(menu);
    }

    public void removeMenuFit(MenuFitMyBaseAc menuFitMyBaseAc) {
        mSuperParent.removeView(menuFitMyBaseAc);
        addFitMenus.remove(menuFitMyBaseAc);
    }

    public void addMenu(BottomMenu menu) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mSuperParent.addView(menu, params);
        addMenus.add(menu);
    }

    /**
     * Unlike the menus, these views are closed on back by setting them to GONE rather than by
     * calling disappear.
     */
    public void addSurfaceView(View surfaceView) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mSuperParent.addView(surfaceView, params);
        surfaceViews.add(surfaceView);
    }

    @Override
    public void onBackPressed() {
        // One flag per overlay list, recording whether this back press closed something in that
        // list.
        boolean menuDismiss = false;
        boolean fitMenuDismiss = false;
        boolean surfaceViewDismiss = false;
        // Only the first visible entry in each list is closed. Because each list is scanned
        // separately, one back press can close up to three overlays, one per list.
        for (int i = 0; i < addMenus.size(); i++) {
            BottomMenu menu = addMenus.get(i);
            if (menu.getVisibility() == View.VISIBLE) {
                menuDismiss = true;
                menu.disappear();
                break;
            }
        }

        for (int i = 0; i < addFitMenus.size(); i++) {
            MenuFitMyBaseAc menu = addFitMenus.get(i);
            if (menu.getVisibility() == View.VISIBLE) {
                fitMenuDismiss = true;
                menu.disappear();
                break;
            }
        }

        for (int i = 0; i < surfaceViews.size(); i++) {
            View surfaceView = surfaceViews.get(i);
            if (surfaceView.getVisibility() == View.VISIBLE) {
                surfaceViewDismiss = true;
                surfaceView.setVisibility(View.GONE);
                break;
            }
        }
        // The activity's normal back handling runs only when no overlay was visible, so the first
        // press closes overlays and a later press leaves.
        if (!menuDismiss && !surfaceViewDismiss && !fitMenuDismiss) {
            super.onBackPressed();
        }

    }

    /**
     * Clears the content area's background so that whatever lies below it in the frame shows
     * through.
     */
    protected void setBackGroundTrans() {
        mContent.setBackground(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Called last in creation, after the content view is attached and the listeners and title are
     * set.
     */
    protected abstract void childCreateThing();

    protected abstract int getContentLayoutId();

    protected abstract String getTitleText();

    /**
     * Receives clicks on registered views other than the back button, currently the right-hand
     * title text.
     */
    protected abstract void onClickNotBack(View v);
}
