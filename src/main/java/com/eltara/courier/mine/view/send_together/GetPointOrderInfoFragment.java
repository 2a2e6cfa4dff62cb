/*
 * Shows one entry of a SendTogetherTopTabInfo. onViewCreated reads the info and a zero-based
 * position from the arguments bundle, and setByInfo writes them into five text views.
 * onHiddenChanged, onResume and setUserVisibleHint each build a join point once per instance and
 * pass every call through it. The join point reaches the matching $$AndroidAOP method through an
 * Invoke adapter class, and that method makes the super call. rethrow$ lets any Throwable from the
 * join point escape unchanged.
 */
package com.eltara.courier.mine.view.send_together;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;

public class GetPointOrderInfoFragment extends Fragment {
    /**
     * Each view field carries the id of a view in fragment_get_point_order_info. setByInfo
     * dereferences all five, so they must be non-null before onViewCreated runs.
     */
    @FVBId(R.id.fragment_get_point_order_info_index)
    private TextView mIndex;
    @FVBId(R.id.fragment_get_point_order_info_sign_name)
    private TextView mSignName;
    @FVBId(R.id.fragment_get_point_order_info_count)
    private TextView mCount;
    @FVBId(R.id.fragment_get_point_order_info_time)
    private TextView mTime;
    @FVBId(R.id.fragment_get_point_order_info_off_count)
    private TextView mOffCount;
    /**
     * Join points are created lazily on the first call and shared by every later call on this
     * instance. volatile makes the double-checked null test in each wrapper see a fully built
     * point.
     */
    private volatile AndroidAopJoinPoint onHiddenChangedJoinPoint;
    private volatile AndroidAopJoinPoint onResumeJoinPoint;
    private volatile AndroidAopJoinPoint setUserVisibleHintJoinPoint;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied to the root
        // view. The view is handed to LW.go before it is returned.
        View mContentView = View.inflate(getContext(), R.layout.fragment_get_point_order_info, null);
        LW.go(this, mContentView);
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires an arguments bundle: "info" holds the serializable tab info and "index" the
        // zero-based position. A missing "index" reads as 0. A missing "info" reaches setByInfo as
        // null, which leaves the views unchanged.
        setByInfo((SendTogetherTopTabInfo) getArguments().getSerializable("info"), getArguments().getInt("index"));
    }

    /**
     * Fills the five text views from info. A null info does nothing, so the views keep the text
     * the layout gave them.
     */
    public void setByInfo(SendTogetherTopTabInfo info, int index) {
        if (info != null) {
            StringBuilder indexStr = new StringBuilder("收件点");
            // Shown one-based: index 0 gives 收件点1： and index 2 gives 收件点3：.
            indexStr.append(index + 1).append("：");
            mIndex.setText(indexStr.toString());
            mSignName.setText(info.signName);
            // curCount is shown with a 件 suffix, so 5 becomes 5件.
            mCount.setText(info.curCount + "件");
            mTime.setText(info.time);
            // offCount is the threshold shown in brackets: offCount 10 gives (满10件拼单).
            mOffCount.setText("(满" + info.offCount + "件拼单)");
        }
    }

    // The lifecycle calls below are routed through an AOP join point so that matching aspects run around the original body.
    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        try {
            // Double-checked creation: the unlocked test skips the lock once the point exists, and
            // the test inside the lock stops two threads from both building one.
            if (onHiddenChangedJoinPoint == null) {
                synchronized (this) {
                    if (onHiddenChangedJoinPoint == null) {
                        // The point names the class, the public method, and the $$AndroidAOP
                        // method that holds the real body. The Invoke80ce01fa... adapter set below
                        // is what actually calls that body.
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_send_together_GetPointOrderInfoFragment$Invoke80ce01fa6bc38e270151917f53ee5727",
                                GetPointOrderInfoFragment.class, "onHiddenChanged",
                                "onHiddenChanged$$f88ff07f4494380663e022906b715896$$AndroidAOP", false, this);
                        // Aspects are selected by the match class name listed here. The argument
                        // classes and parameter names describe the single boolean parameter.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new GetPointOrderInfoFragment$Invoke80ce01fa6bc38e270151917f53ee5727(),
                                false);
                        // The point is assigned only after full setup, so another thread that
                        // skips the lock never sees a half-configured point.
                        onHiddenChangedJoinPoint = point;
                    }
                }
            }
            // The boolean is boxed into the Object[] argument array, and the adapter unboxes it
            // again before calling the body.
            onHiddenChangedJoinPoint.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)}, null);
        } catch (Throwable undeclared$) {
            // rethrow$ never returns. The throw in front of it only ends the path, and the
            // original Throwable, checked or not, propagates unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Holds the original body and is reached from the join point through the Invoke80ce01fa...
     * adapter. The adapter depends on this exact name, so renaming it breaks the dispatch.
     */
    @AopKeep
    public final void onHiddenChanged$$f88ff07f4494380663e022906b715896$$AndroidAOP(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    @AopKeep
    public void onResume() {
        try {
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_send_together_GetPointOrderInfoFragment$Invoke10600760e645f920a466eb6ea262cf28",
                                GetPointOrderInfoFragment.class, "onResume",
                                "onResume$$718dbdd6b4a673ce4953ab235709837c$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        // onResume takes no arguments, so empty arrays are registered and
                        // joinPointExecute receives null args.
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new GetPointOrderInfoFragment$Invoke10600760e645f920a466eb6ea262cf28(),
                                false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$718dbdd6b4a673ce4953ab235709837c$$AndroidAOP() {
        // Fragment requires this super call: androidx throws SuperNotCalledException when onResume
        // finishes without it.
        super.onResume();
    }

    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            if (setUserVisibleHintJoinPoint == null) {
                synchronized (this) {
                    if (setUserVisibleHintJoinPoint == null) {
                        // Same setup as onHiddenChanged, but bound to the setUserVisibleHint body
                        // and the Invoked9bec4b... adapter. It shares the MatchFragmentLifecycle
                        // match name.
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_send_together_GetPointOrderInfoFragment$Invoked9bec4b597fa6f4bb745475e818df428",
                                GetPointOrderInfoFragment.class, "setUserVisibleHint",
                                "setUserVisibleHint$$f88ff07f4494380663e022906b715896$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new GetPointOrderInfoFragment$Invoked9bec4b597fa6f4bb745475e818df428(),
                                false);
                        setUserVisibleHintJoinPoint = point;
                    }
                }
            }
            setUserVisibleHintJoinPoint.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void setUserVisibleHint$$f88ff07f4494380663e022906b715896$$AndroidAOP(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Throws its argument with an unchecked cast to T. T is inferred as RuntimeException at the
     * call sites, so checked exceptions pass through without being declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
