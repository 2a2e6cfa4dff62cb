/*
 * Base for fragments that are added on top of a host activity. On attach it requires the host to
 * implement IFragmentCommit, and when the host is ActivityCourierHelperMain it hides that
 * activity's bottom menu until this fragment's view is destroyed. Subclasses call initTitleBar to
 * wire the shared title bar, whose back button pops the back stack. They call commit to lay the
 * next fragment over the current one, so that Back returns to it.
 */
package com.eltara.martin;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.eltara.application.MyApplication;
import com.eltara.courier.R;
import com.eltara.interfaces.IFragmentCommit;

/**
 * 通过fragment.add()加到Activity中
 */
public class BaseFragment extends Fragment {

    private FragmentActivity mFragmentActivity;
    IFragmentCommit iCallBack;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException if the host is not a FragmentActivity. The stored
        // host is used later by popuBack and commit, so both need the fragment to be attached
        // first.
        mFragmentActivity = (FragmentActivity) context;
        mContext = MyApplication.getInstance();
        // A host that lacks the callback interface makes attach fail with IllegalArgumentException
        // instead of continuing without a callback.
        if (context instanceof IFragmentCommit) {
            iCallBack = (IFragmentCommit) context;
        }
        else {
            throw new IllegalArgumentException("你必须实现IFragmentCommit接口");
        }
        // Pairs with onDestroyView: the bottom menu is hidden while this fragment is attached and
        // shown again once its view is gone.
        if (mFragmentActivity instanceof ActivityCourierHelperMain) {
            ((ActivityCourierHelperMain) mFragmentActivity).hideBottomMenu(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mFragmentActivity instanceof ActivityCourierHelperMain) {
            ((ActivityCourierHelperMain) getActivity()).hideBottomMenu(false);
        }
    }

    protected void initTitleBar(View view, String title) {
        initTitleBar(view, title, null, null);
    }

    /**
     * The shorter overload passes null for both textRight and rightListener, which leaves the
     * right-hand text empty.
     */
    protected void initTitleBar(View view, String title, String textRight, View.OnClickListener rightListener) {
        view.findViewById(R.id.activity_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuBack();
            }
        });
        TextView tvTitle = (TextView) view.findViewById(R.id.activity_title_text);
        tvTitle.setText(title);
        TextView tvRight = (TextView) view.findViewById(R.id.activity_title_text_right);
        tvRight.setText(textRight);
        tvRight.setOnClickListener(rightListener);
    }

    protected void popuBack() {
        // Runs synchronously and undoes the latest commit: the shown fragment is removed and the
        // hidden one reappears. It does nothing when the back stack is empty.
        mFragmentActivity.getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * The old fragment is hidden rather than removed, so its view and state survive.
     * addToBackStack lets popuBack reverse both operations together. commitAllowingStateLoss does
     * not throw after the activity has saved its state.
     */
    protected void commit(Fragment hidefragment, Fragment showFragment, String tag) {
        mFragmentActivity.getSupportFragmentManager().beginTransaction()
                .add(R.id.content_frame, showFragment, tag)
                .hide(hidefragment)
                .setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
