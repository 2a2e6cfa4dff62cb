/*
 * Provides a full-screen time picker overlay that attaches itself to the activity window when
 * constructed, stays hidden until show, and tears itself down on dismiss. show inserts a picker
 * fragment into this container, tints the status bar and subscribes to the event bus. The
 * fragment's SubmitInfo or CloseInfo events come back through submit and close, which both
 * dismiss; submit also hands the chosen time to the callback. dismiss reverses each step of show
 * and also removes the view from its parent.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dornemex.mylibrary.customwidget.SystemBarTintManager;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.platform_dispatch_orders.bean.CloseInfo;
import com.eltara.martin.mine.view.platform_dispatch_orders.bean.SubmitInfo;
import com.eltara.martin.mine.view.platform_dispatch_orders.fragment.TimeZoneChooseMenuFragment;
import com.eltara.util.ToggleLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimeZoneChooseMenu extends FrameLayout {

    public TimeZoneChooseMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The id must be set before any fragment is added, because addFragment uses it as the
        // fragment's container id.
        setId(R.id.time_zone);
        addToPage(getContext());
    }

    public TimeZoneChooseMenu(Context context){
        this(context,null);
    }


    private TimeZoneChooseMenuFragment fragment;

    private void addFragment(Context context){
        // Outside a FragmentActivity no fragment is added and fragment stays null, which is what
        // lets dismiss cast the context only when fragment is set.
        if(context instanceof FragmentActivity){
            FragmentActivity fa=(FragmentActivity)context;

            FragmentTransaction ft=fa.getSupportFragmentManager().beginTransaction();

            fragment=new TimeZoneChooseMenuFragment();

            //传值
            Bundle bundle = new Bundle();
            // isDarkOrder is read at this point, so setIsDarkOrder only takes effect when called
            // before show.
            bundle.putBoolean("isDarkOrder",isDarkOrder);
            fragment.setArguments(bundle);

            ft.add(getId(),fragment);
            ft.commit();
        }

    }

    /*
     add this view to the activity
    */
    private void addToPage(Context context){
        if(context instanceof Activity){
            Activity activity=(Activity)context;

            // Laid over the activity's existing content at full width and height, then hidden so
            // nothing appears until show.
            ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            activity.getWindow().addContentView(this,params);
            setVisibility(View.GONE);
        }
    }

    private boolean isDarkOrder = false;
    public void setIsDarkOrder(){
        isDarkOrder = true;
    }

    /*
     show this view
    */
    public void show(){
        // Each show adds a new fragment and registers with the bus, so it must be paired with one
        // dismiss; registering the same subscriber twice makes EventBus throw.
        addFragment(getContext());
        setVisibility(View.VISIBLE);
        setStatusColor(com.baidu.ocr.ui.R.color.defense_status);
        EventBus.getDefault().register(this);
    }

    /*
     receive the event
    */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void submit(SubmitInfo info){
        // Delivered on the main thread because dismiss changes views and fragments; the menu is
        // already gone when the callback receives info.time.
        dismiss();
        if(callBack != null){
            callBack.timeChoose(info.time);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(CloseInfo info){
        dismiss();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A menu still showing when its activity goes never reaches dismiss, so it leaves the bus
        // here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 设置状态栏颜色
     * @param colorResource
     */
    private void setStatusColor(int colorResource){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){

            int color=getResources().getColor(colorResource);

            Context context = getContext();
            if(context instanceof Activity){
                Activity activity=(Activity)context;

                //透明状态栏，全屏效果
                Window win = activity.getWindow();
                WindowManager.LayoutParams winParams = win.getAttributes();
                final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // OR-ed in so other window flags stay; dismiss calls this method again, which only
                // changes the tint color and never clears the translucent flag.
                winParams.flags |=  bits;
                win.setAttributes(winParams);

                //透明导航
                SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setNavigationBarTintEnabled(true);

                ToggleLog.d("setStatusBarTint","color="+color);

                tintManager.setStatusBarTintColor(color);//状态栏颜色
            }
        }
    }

    /**
     * dismiss the menu
     */
    public void dismiss(){
        setVisibility(GONE);
        // The fragment show() added goes with the menu, so dismissed pickers don't pile up in the
        // activity's fragments.
        if(fragment != null){
            ((FragmentActivity)getContext()).getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }

        // After this the view is out of the window and has no id, so the next pick needs a new
        // menu.
        setId(View.NO_ID);
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            group.removeView(this);
        }

        // Restores the status bar tint that show replaced.
        setStatusColor(com.baidu.ocr.ui.R.color.blue_kuaidi100);
        EventBus.getDefault().unregister(this);

    }


    /**
     * 回调 当提交选择的时间时执行
     */
    private CallBack callBack;

    /**
     * Optional: with no callback set, a submit still dismisses, but the chosen time goes nowhere.
     */
    public void setCallBack(CallBack callBack){
        this.callBack = callBack;
    }

    /**
     * time is the SubmitInfo.time value passed through unchanged.
     */
    public interface CallBack {
        void timeChoose(String time);
    }

}
