/* Stand-in for Fragmentation (me.yokeyword.fragmentation), not served by the registry; written from this app's callers (which only extend SupportFragment). */
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** An AndroidX Fragment that keeps its host activity at hand (_mActivity). */
public class SupportFragment extends Fragment {
    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = getActivity();
        if (activity instanceof FragmentActivity) {
            _mActivity = (FragmentActivity) activity;
        }
    }

    /** Handles the back key; returns true when consumed. The default lets the activity handle it. */
    public boolean onBackPressedSupport() {
        return false;
    }
}
