/*
 * Shows a bottom-sheet dialog with a grid of EPlatform choices and reports the tapped platform or
 * a cancel through a SelectCallback. newInstance puts the platforms into the fragment arguments,
 * onCreate reads them back, onCreateView inflates the layout and wires the cancel button, and
 * onViewCreated sizes the grid and binds the adapter. The cancel click, onHiddenChanged, onResume
 * and setUserVisibleHint each build an AndroidAopJoinPoint once, on first call, and hand control
 * to it. The join point reaches the matching $$AndroidAOP method, which holds the real body,
 * through an InvokeMethod companion class.
 */
package com.eltara.courier.jiguang;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.eltara.courier.base.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 分享面板
 * **/
public class ShareBoard extends BottomSheetDialogFragment {

    /**
     * The array is copied into a java.util.ArrayList because onCreate casts the stored value to
     * ArrayList; the list returned by Arrays.asList is a different class and would fail that cast.
     * A null array throws in Arrays.asList.
     */
    public static ShareBoard newInstance(EPlatform[] data) {
        ArrayList<EPlatform> arrayList = new ArrayList<>(Arrays.asList(data));
        ShareBoard dialog = new ShareBoard();
        Bundle bundle = new Bundle();
        // The "data" key must match the key read in onCreate.
        bundle.putSerializable("data", arrayList);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Stays null unless the fragment was created with arguments, so onViewCreated needs instances
     * built through newInstance.
     */
    ArrayList<EPlatform> mList;

    // Join points created lazily for the lifecycle methods woven by MatchFragmentLifecycle
    private volatile AndroidAopJoinPoint onHiddenChanged$$d3f0a71e10a3ea9f4950fa6085305c77$$AndroidAOPField;
    /**
     * These fields are volatile so the double-checked lazy setup in each method never lets another
     * thread see a join point before it is fully configured.
     */
    private volatile AndroidAopJoinPoint onResume$$b1b42d9670b8f91871d6e1782dd4608a$$AndroidAOPField;
    private volatile AndroidAopJoinPoint setUserVisibleHint$$d3f0a71e10a3ea9f4950fa6085305c77$$AndroidAOPField;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments mList keeps its previous value, null on a fresh instance.
        if (getArguments() != null) {
            // Unchecked cast; it holds because newInstance stored an ArrayList of EPlatform under
            // this key.
            mList = (ArrayList<EPlatform>) getArguments().getSerializable("data");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_share_layout, container, false);
        // recyclerView and tvCancel are set here and read in onViewCreated, which runs after this
        // method returns.
        recyclerView = view.findViewById(R.id.recyclerView);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            // One join point per listener instance, built on the first click.
            private volatile AndroidAopJoinPoint onClick$$71848d520bb8e67761931d730e826e78$$AndroidAOPField;

            @AopKeep
            public final void onClick$$71848d520bb8e67761931d730e826e78$$AndroidAOP(View v) {
                dismiss();
                if (mSelectCallback != null) {
                    mSelectCallback.cancel();
                }
            }

            // Routes the click through the MatchOnClick join point, which calls the method above
            @Override
            @AopKeep
            public void onClick(View v) {
                try {
                    // The outer check skips the lock once the point exists; the inner check stops
                    // two threads that both saw null from building two points.
                    if (onClick$$71848d520bb8e67761931d730e826e78$$AndroidAOPField == null) {
                        synchronized (this) {
                            if (onClick$$71848d520bb8e67761931d730e826e78$$AndroidAOPField == null) {
                                // getClass() here is the anonymous listener class, not ShareBoard,
                                // so the companion invoker must look the body method up by
                                // reflection on the runtime class.
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_jiguang_ShareBoard$2$Invoke049ae73c845799d971885cee2c8d0d88",
                                        getClass(), "onClick",
                                        "onClick$$71848d520bb8e67761931d730e826e78$$AndroidAOP", false, this);
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                // The argument classes and names describe the single View
                                // parameter, in order, for the aspect to read.
                                point.setArgClasses(new Class[]{View.class});
                                point.setParamNames(new String[]{"v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new ShareBoard$2$Invoke049ae73c845799d971885cee2c8d0d88(), false);
                                // The field is assigned only after every setter has run, so the
                                // unsynchronized read above sees either null or a complete point.
                                onClick$$71848d520bb8e67761931d730e826e78$$AndroidAOPField = point;
                            }
                        }
                    }
                    // The arguments array follows the declared parameter order: here just the
                    // clicked view.
                    onClick$$71848d520bb8e67761931d730e826e78$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
                } catch (Throwable undeclared$) {
                    // rethrow$ throws the caught throwable itself, so checked exceptions from the
                    // aspect escape unwrapped; the throw keyword is only there so the method needs
                    // no return after it.
                    throw rethrow$(undeclared$);
                }
            }

            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Columns are capped at four: six platforms give 4 columns, two give 2. An empty list
        // gives 0, which GridLayoutManager rejects, so the list must hold at least one platform.
        int gridSize = Math.min(mList.size(), 4);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), gridSize);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is attached first and then given mList, so the row positions it reports
        // index into mList.
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter, which holds the same list as mList, so
                // mList.get(position) is the tapped platform.
                dismiss();
                if (mSelectCallback != null) {
                    mSelectCallback.selected(mList.get(position));
                }
            }
        });
    }

    RecyclerView recyclerView;
    TextView tvCancel;

    /**
     * Created with the fragment instance; convert fills each grid cell from item.getIcon() and
     * item.getCnName().
     */
    BaseQuickAdapter<EPlatform, BaseViewHolder> mAdapter = new BaseQuickAdapter<EPlatform, BaseViewHolder>(R.layout.layout_share_item) {
        @Override
        protected void convert(BaseViewHolder helper, EPlatform item) {
            helper
                    .setImageResource(R.id.ivIcon, item.getIcon())
                    .setText(R.id.tvName, item.getCnName());
        }
    };


    /**
     * Each tap on the sheet produces one call: selected for a platform or cancel for the cancel
     * button.
     */
    public interface SelectCallback {
        void selected(EPlatform platform);

        void cancel();
    }

    /**
     * Not kept in the arguments, so a fragment rebuilt by the system has no callback until
     * setSelectCallback is called again.
     */
    private SelectCallback mSelectCallback;

    public void setSelectCallback(SelectCallback selectCallback) {
        mSelectCallback = selectCallback;
    }

    public void open(FragmentTransaction fragmentTransaction) {
        // Shows the sheet through the given transaction with an empty tag.
        super.show(fragmentTransaction, "");
    }

    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        // Same lazy double-checked setup as the click handler, but the point uses ShareBoard.class
        // and the MatchFragmentLifecycle match class.
        try {
            if (onHiddenChanged$$d3f0a71e10a3ea9f4950fa6085305c77$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onHiddenChanged$$d3f0a71e10a3ea9f4950fa6085305c77$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_jiguang_ShareBoard$Invoke225e8668bac09952300cb30fa46875e7",
                                ShareBoard.class, "onHiddenChanged",
                                "onHiddenChanged$$d3f0a71e10a3ea9f4950fa6085305c77$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new ShareBoard$Invoke225e8668bac09952300cb30fa46875e7(), false);
                        onHiddenChanged$$d3f0a71e10a3ea9f4950fa6085305c77$$AndroidAOPField = point;
                    }
                }
            }
            // The boolean is boxed because the join point takes its arguments as an Object array.
            onHiddenChanged$$d3f0a71e10a3ea9f4950fa6085305c77$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Holds the real body, a plain super call; it is public final so the companion invoker can
     * call it directly without reflection.
     */
    @AopKeep
    public final void onHiddenChanged$$d3f0a71e10a3ea9f4950fa6085305c77$$AndroidAOP(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    @AopKeep
    public void onResume() {
        try {
            if (onResume$$b1b42d9670b8f91871d6e1782dd4608a$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$b1b42d9670b8f91871d6e1782dd4608a$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_jiguang_ShareBoard$Invokeab794a74f3167a425db2f21811827ad9",
                                ShareBoard.class, "onResume", "onResume$$b1b42d9670b8f91871d6e1782dd4608a$$AndroidAOP",
                                false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        // An empty argument list is given as zero-length arrays, and execution
                        // below passes null for the arguments array.
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new ShareBoard$Invokeab794a74f3167a425db2f21811827ad9(), false);
                        onResume$$b1b42d9670b8f91871d6e1782dd4608a$$AndroidAOPField = point;
                    }
                }
            }
            // Passes null rather than an empty array because onResume takes no parameters.
            onResume$$b1b42d9670b8f91871d6e1782dd4608a$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$b1b42d9670b8f91871d6e1782dd4608a$$AndroidAOP() {
        super.onResume();
    }

    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            if (setUserVisibleHint$$d3f0a71e10a3ea9f4950fa6085305c77$$AndroidAOPField == null) {
                synchronized (this) {
                    if (setUserVisibleHint$$d3f0a71e10a3ea9f4950fa6085305c77$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_jiguang_ShareBoard$Invoke4c518b4f7d041241873b463e0e2629ec",
                                ShareBoard.class, "setUserVisibleHint",
                                "setUserVisibleHint$$d3f0a71e10a3ea9f4950fa6085305c77$$AndroidAOP", false, this);
                        // All three lifecycle methods share the MatchFragmentLifecycle match
                        // class, so one aspect sees onHiddenChanged, onResume and
                        // setUserVisibleHint.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new ShareBoard$Invoke4c518b4f7d041241873b463e0e2629ec(), false);
                        setUserVisibleHint$$d3f0a71e10a3ea9f4950fa6085305c77$$AndroidAOPField = point;
                    }
                }
            }
            // The boxed flag is unboxed again by the companion invoker before
            // setUserVisibleHint$$...$$AndroidAOP runs.
            setUserVisibleHint$$d3f0a71e10a3ea9f4950fa6085305c77$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void setUserVisibleHint$$d3f0a71e10a3ea9f4950fa6085305c77$$AndroidAOP(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    // Rethrows checked throwables from the join point without wrapping them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is erased, so this unchecked cast does nothing at run time and the original throwable
        // is thrown as it is, checked or not.
        throw (T) thrown;
    }
}
