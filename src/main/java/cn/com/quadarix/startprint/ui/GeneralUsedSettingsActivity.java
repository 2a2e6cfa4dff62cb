/*
 * Single host activity that shows whichever fragment class is named in the Intent that launched
 * it. newIntent packs a title, the fragment's class name and an argument Bundle as extras. On
 * first creation only, onCreate instantiates that class by reflection, accepts it as either a
 * platform or an AndroidX fragment, applies the arguments and places it in the settings container.
 * The title is kept across recreation through the saved instance state.
 */
package cn.com.quadarix.startprint.ui;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import cn.com.quadarix.startprint.R;

/**
 * 通用设置/配置/参数调节 Activity,其承载的内容是通过Intent传递的Fragment，即可创建任意风格的UI
 */
public class GeneralUsedSettingsActivity extends BackHandleActivity {
    public static final String PARA_TITLE = "title";
    public static final String PARA_FRAGMENT_NAME = "fragment_name";
    public static final String PARA_FRAGMENT_ARGS = "fragment_args";
    private static final String FRAGMENT_TAG = "fragment_tag";
    boolean isUsingSupportFragment;
    Fragment mFragment;
    androidx.fragment.app.Fragment mSupportFragment;

    /**
     * 要加载的Fragment的容器的ID
     * 请您务必确保重写后返回的是一个FrameLayout对象的ID，
     *
     * @return fragment要被加载的宿主容器
     */
    @Override
    protected int getFragmentContainerViewId() {
        // Must stay the same container that onCreate's transactions use.
        return R.id.general_setting_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_used_settings);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        // Only on first creation; after recreation the fragment managers restore the fragment
        // themselves, so it is not rebuilt here.
        if (savedInstanceState == null) {
            String fName = getIntent().getStringExtra(PARA_FRAGMENT_NAME);
            String title = getIntent().getStringExtra(PARA_TITLE);
            if (title != null) {
                setTitle(title);
            }
            if (fName != null) {
                try {
                    // Needs a fully qualified class name with a public no-argument constructor.
                    // Any failure is caught and printed below, and no fragment is shown.
                    Class cls = Class.forName(fName);
                    if (cls != null) {
                        Object obj = cls.newInstance();
                        if (obj != null) {
                            // A GeneralFragment is used as a platform Fragment and a
                            // GeneralFragmentSupport as an AndroidX one. Any other type is
                            // dropped, so the container stays empty.
                            if (obj instanceof GeneralFragment) {
                                mFragment = (Fragment) obj;
                                isUsingSupportFragment = false;
                            } else if (obj instanceof GeneralFragmentSupport) {
                                mSupportFragment = (androidx.fragment.app.Fragment) obj;
                                isUsingSupportFragment = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Bundle args = getIntent().getBundleExtra(PARA_FRAGMENT_ARGS);
            // The platform branch runs only when the support flag is clear; otherwise the AndroidX
            // fragment is used if one was made.
            if (!isUsingSupportFragment && mFragment != null) {
                if (args != null) {
                    mFragment.setArguments(args);
                }
                // replace with the fixed tag removes whatever the container already held before
                // showing the new fragment.
                getFragmentManager().beginTransaction()
                        .replace(R.id.general_setting_container, mFragment, FRAGMENT_TAG)
                        .show(mFragment)
                        .commit();
            } else if (mSupportFragment != null) {
                if (args != null) {
                    mSupportFragment.setArguments(args);
                }
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.general_setting_container, mSupportFragment, FRAGMENT_TAG)
                        .show(mSupportFragment)
                        .commit();

            }
        }
    }

    /**
     * 创建一个新的Intent
     *
     * @param context       上下文
     * @param fragmentName  Fragment的类名
     * @param title         activity的title
     * @param fragmentArgs  Fragment需要的参数
     * @return 新的intent
     */
    public static Intent newIntent(Context context, String fragmentName, String title, Bundle fragmentArgs) {
        Intent intent = new Intent(context, GeneralUsedSettingsActivity.class);
        intent.putExtra(PARA_TITLE, title);
        intent.putExtra(PARA_FRAGMENT_NAME, fragmentName);
        intent.putExtra(PARA_FRAGMENT_ARGS, fragmentArgs);
        return intent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes the activity, and the item is still passed to the superclass afterwards.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key as the title extra, because onCreate skips reading the Intent
        // title when recreated.
        outState.putString("title", getTitle().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the title that onCreate does not set again after recreation.
        setTitle(savedInstanceState.getString("title"));
    }
}
