/*
 * Test screen on layout_test that exercises the dispatch widgets: showMenu opens a
 * TimeZoneChooseMenu in dark-order mode and toasts the chosen time, while showInfo and showSetting
 * put PDOInformationShowFragment and PDOSettingFragment into test_container and log timestamps
 * around the transaction.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.platform_dispatch_orders.fragment.PDOInformationShowFragment;
import com.eltara.martin.mine.view.platform_dispatch_orders.fragment.PDOSettingFragment;
import com.eltara.martin.mine.view.platform_dispatch_orders.widget.TimeZoneChooseMenu;
import com.eltara.util.ToggleLog;

public class TestActivity extends TitleFragmentActivity {
    /**
     * Replaced on every showMenu call, and each new menu gets its own callback.
     */
    private TimeZoneChooseMenu timeZoneChooseMenu;

    @Override
    protected void onClickNotBack(View v) {

    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_test;
    }



    @Override
    protected void childCreateThing() {
        // Logs the screen width once at creation, under the TimeZoneChooseView tag.
        ToggleLog.d("TimeZoneChooseView","screenWidth="+ScreenUtil.getScreenWidth(this));
    }

    public void showMenu(View view){
        timeZoneChooseMenu = new TimeZoneChooseMenu(this);
        timeZoneChooseMenu.setIsDarkOrder();
        timeZoneChooseMenu.setCallBack(new TimeZoneChooseMenu.CallBack() {
            @Override
            public void timeChoose(String chooseTime) {
                Toast.makeText(TestActivity.this,"选择了"+chooseTime,Toast.LENGTH_SHORT).show();
            }
        });
        timeZoneChooseMenu.show();
    }

    public void showInfo(View view) {
        ToggleLog.d("ConstraintLayoutTime","showInfo start="+System.currentTimeMillis());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Tag 1 marks the information fragment, so a second call finds it instead of adding
        // another copy.
        Fragment fragmentByTag = fm.findFragmentByTag("1");
        if (fragmentByTag!=null){
            ft.show(fragmentByTag);

        }else {
            // The end timestamp is logged only on this adding path, after the commit.
            ft.add(R.id.test_container,new PDOInformationShowFragment(),"1");
            ft.addToBackStack(PDOInformationShowFragment.class.getSimpleName());
            ft.commit();
            ToggleLog.d("ConstraintLayoutTime","showInfo end="+System.currentTimeMillis());
        }


    }


    public void showSetting(View view) {
        ToggleLog.d("ConstraintLayoutTime","showSetting start="+System.currentTimeMillis());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Unlike showInfo, no existing fragment is looked up, so every call adds a new
        // PDOSettingFragment under tag 2 along with a new back stack entry.
        ft.add(R.id.test_container,new PDOSettingFragment(),"2");
        ft.addToBackStack(PDOInformationShowFragment.class.getSimpleName());

        ft.commit();
        ToggleLog.d("ConstraintLayoutTime","showSetting end="+System.currentTimeMillis());

    }

    public void showChangePhone(View view){
    }
}
