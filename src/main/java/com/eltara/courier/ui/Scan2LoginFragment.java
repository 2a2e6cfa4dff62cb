/*
 * Handles the screen shown after a login code is scanned. newInstance puts the scan result into
 * the arguments, onCreate copies it to mScanResult, and onCreateView inflates the layout and
 * attaches three listeners. Scan2LoginFragment$1 and $2 call popuBack, while $3 posts mScanResult
 * and writes the outcome into mTvLoginTips. onHiddenChanged, onResume and setUserVisibleHint each
 * pass through a lazily built AndroidAOP join point matched against MatchFragmentLifecycle. The
 * adapter of each join point calls a final suffixed method that runs the MyFragment version.
 */
package com.eltara.courier.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.R;
import com.eltara.courier.ui.template.MyFragment;

public class Scan2LoginFragment extends MyFragment {
    /**
     * Package-private so the login listener can read it; it stays null unless the arguments
     * carried scanResult.
     */
    String mScanResult = null;
    /**
     * Assigned in onCreateView; the login listener's callbacks write results here.
     */
    TextView mTvLoginTips;
    /**
     * Join points for the three lifecycle overrides; each is built on its first call and reused
     * after that.
     */
    private volatile AndroidAopJoinPoint onHiddenChanged$$e50cf88b0e8e7500b5e2655a90f06b3e$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$b60e8a83d0469defcc5077504e220c83$$AndroidAOPField;
    private volatile AndroidAopJoinPoint setUserVisibleHint$$e50cf88b0e8e7500b5e2655a90f06b3e$$AndroidAOPField;

    /**
     * The framework needs this public no-arg constructor to re-create the fragment; callers use
     * newInstance so that the scan result is in the arguments.
     */
    public Scan2LoginFragment() {
    }

    /**
     * Stores the scan result in the arguments Bundle under "scanResult". The framework keeps the
     * arguments across re-creation, and onCreate reads the value back.
     */
    public static Scan2LoginFragment newInstance(String scanResult) {
        Scan2LoginFragment fragment = new Scan2LoginFragment();
        Bundle args = new Bundle();
        args.putString("scanResult", scanResult);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the bare constructor, which leaves
        // mScanResult null.
        if (getArguments() != null) {
            mScanResult = getArguments().getString("scanResult");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootV = inflater.inflate(R.layout.fragment_scan2login, container, false);
        mTvLoginTips = (TextView) rootV.findViewById(R.id.tv_login_tips);
        // The close and cancel controls both get listeners that only call popuBack;
        // tv_scan2login_web is the one that sends the login request.
        rootV.findViewById(R.id.tv_close_login).setOnClickListener(new Scan2LoginFragment$1(this));
        rootV.findViewById(R.id.tv_cancel2login).setOnClickListener(new Scan2LoginFragment$2(this));

        rootV.findViewById(R.id.tv_scan2login_web).setOnClickListener(new Scan2LoginFragment$3(this));
        return rootV;
    }

    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        // Built once under the fragment's lock. hidden is boxed with Conversions.booleanObject
        // because the join point takes an Object[], and the adapter unboxes it again.
        try {
            if (onHiddenChanged$$e50cf88b0e8e7500b5e2655a90f06b3e$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onHiddenChanged$$e50cf88b0e8e7500b5e2655a90f06b3e$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_Scan2LoginFragment$Invoke22dd02aad233f449133ea242c42f6528",
                                Scan2LoginFragment.class, "onHiddenChanged",
                                "onHiddenChanged$$e50cf88b0e8e7500b5e2655a90f06b3e$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new Scan2LoginFragment$Invoke22dd02aad233f449133ea242c42f6528(), false);
                        onHiddenChanged$$e50cf88b0e8e7500b5e2655a90f06b3e$$AndroidAOPField = point;
                    }
                }
            }
            onHiddenChanged$$e50cf88b0e8e7500b5e2655a90f06b3e$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The adapter calls this to run MyFragment's onHiddenChanged. Calling this.onHiddenChanged
     * here instead would re-enter the join point and recurse.
     */
    @AopKeep
    public final void onHiddenChanged$$e50cf88b0e8e7500b5e2655a90f06b3e$$AndroidAOP(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    @AopKeep
    public void onResume() {
        try {
            if (onResume$$b60e8a83d0469defcc5077504e220c83$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$b60e8a83d0469defcc5077504e220c83$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_Scan2LoginFragment$Invoke2e6dbaea941c77cef90161e12063b43c",
                                Scan2LoginFragment.class, "onResume",
                                "onResume$$b60e8a83d0469defcc5077504e220c83$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        // onResume has no parameters, so the type and name arrays are empty and
                        // the execute call below passes null arguments.
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new Scan2LoginFragment$Invoke2e6dbaea941c77cef90161e12063b43c(), false);
                        onResume$$b60e8a83d0469defcc5077504e220c83$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$b60e8a83d0469defcc5077504e220c83$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Runs MyFragment's onResume when the join point reaches it through its adapter.
     */
    @AopKeep
    public final void onResume$$b60e8a83d0469defcc5077504e220c83$$AndroidAOP() {
        super.onResume();
    }

    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Same lazy setup as onHiddenChanged, tied to the setUserVisibleHint adapter and its
        // isVisibleToUser parameter.
        try {
            if (setUserVisibleHint$$e50cf88b0e8e7500b5e2655a90f06b3e$$AndroidAOPField == null) {
                synchronized (this) {
                    if (setUserVisibleHint$$e50cf88b0e8e7500b5e2655a90f06b3e$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_Scan2LoginFragment$Invoke49b84f110c8da0537130d8572a117f28",
                                Scan2LoginFragment.class, "setUserVisibleHint",
                                "setUserVisibleHint$$e50cf88b0e8e7500b5e2655a90f06b3e$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new Scan2LoginFragment$Invoke49b84f110c8da0537130d8572a117f28(), false);
                        setUserVisibleHint$$e50cf88b0e8e7500b5e2655a90f06b3e$$AndroidAOPField = point;
                    }
                }
            }
            setUserVisibleHint$$e50cf88b0e8e7500b5e2655a90f06b3e$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Passes the flag on to the base setUserVisibleHint once the join point proceeds through its
     * adapter.
     */
    @AopKeep
    public final void setUserVisibleHint$$e50cf88b0e8e7500b5e2655a90f06b3e$$AndroidAOP(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    // Rethrows checked exceptions from the join point without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged and the method
        // never returns.
        throw (T) thrown;
    }
}
