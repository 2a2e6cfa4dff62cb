/*
 * Shows the user's saved cloud printers in a list and routes taps to a detail page or to adding a
 * new printer. Each time the fragment resumes, getPrintBox fetches the saved printers and switches
 * between the list with an ad banner footer and an empty state with its own banner. A view model
 * created in onCreate runs the recharge check for VIP users and answers through observed events
 * that open the add screen, show a renewal dialog or drive a loading indicator. The overrides
 * onClick, onResume, onHiddenChanged and setUserVisibleHint, and the row click listeners, each
 * pass through a lazily built AOP join point that calls the matching $$AndroidAOP method holding
 * the real body.
 */
package com.eltara.courier.mine.view.printer;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.courier.R;
import com.eltara.courier.advert.AD;
import com.eltara.courier.advert.ADBannerHelper;
import com.eltara.courier.application.CourierApplication;
import com.eltara.courier.base.arch.ExtensionsKt;
import com.eltara.courier.base.arch.result.EventObserverJava;
import com.eltara.courier.base.arch.result.NetworkState;
import com.eltara.courier.base.arch.result.Status;
import com.eltara.courier.base.ext.ContextExtKt;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.base.util.ProgressHelper;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.print.PrintRouter;
import com.eltara.courier.print.api.CloudPrintApi;
import com.eltara.courier.print.data.CloudPrinter;
import com.eltara.util.StringUtils;
import com.eltara.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

public class PrintBoxFragment extends Fragment implements View.OnClickListener {
    /**
     * 描述：打印容器
     */
    class PrintBoxAdapter extends BaseQuickAdapter<CloudPrinterInfo, BaseViewHolder> {
        /**
         * Join points for the two kinds of row click, each built on the first click and then
         * shared by every row; volatile lets the double-checked locking in convert hand a fully
         * configured point to other threads.
         */
        private volatile AndroidAopJoinPoint detailClickJoinPoint;
        private volatile AndroidAopJoinPoint desktopClickJoinPoint;

        PrintBoxAdapter() {
            super(R.layout.item_cloud_printer);
        }

        /**
         * Binds one printer row and sets every view on each call, including empty text for a
         * missing siid, because holders are reused and would otherwise keep the previous row's
         * values.
         */
        @Override
        protected void convert(BaseViewHolder holder, CloudPrinterInfo item) {
            holder.setText(R.id.item_cloud_printer_name, item.name);
            if (StringUtils.noValue(item.siid)) {
                holder.setText(R.id.item_cloud_printer_siid, "");
            } else {
                holder.setText(R.id.item_cloud_printer_siid, item.siid);
            }

            // The flag is true only when a saved printer was read in initList and its siid equals
            // this row's siid; TextUtils.equals also counts two null siids as equal.
            holder.setGone(R.id.item_printer_recently_sign,
                    mLastCloudPrint != null && TextUtils.equals(mLastCloudPrint.siid, item.siid));

            TextView tt = holder.getView(R.id.item_cloud_printer_online);
            tt.setText(item.getStatus());
            // Online rows get the fixed color and offline rows the grey resource, read through the
            // fragment's getResources, so binding needs the fragment to be attached.
            tt.setTextColor(item.isOnLine() ? Color.parseColor("#03C42D") : getResources().getColor(R.color.grey_c5c5c5));
            ImageView icon = holder.getView(R.id.item_cloud_printer_light);
            icon.setImageResource(item.getPic());
            // The top divider shows only at adapter position 0; positions 1, 2 and later get GONE.
            holder.getView(R.id.item_cloud_printer_line_top).setVisibility(holder.getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
            holder.getView(R.id.item_cloud_printer_auto).setVisibility(item.isAutoPrint() ? View.VISIBLE : View.GONE);
            // Clicks go through the AOP join point, which calls the matching _lambda$convert$...$$AndroidAOP method
            if (item.isPrintBox()) {
                // Print-box rows open the detail page, while any other row only shows a hint
                // toast, so this branch picks which join point the row uses.
                holder.itemView.setOnClickListener(v -> {
                    try {
                        // Inside the lambda, this is the adapter, so the lock and the cached point
                        // are per adapter, not per row; the item travels in the argument array on
                        // each call, so one shared point still acts on the tapped row.
                        if (detailClickJoinPoint == null) {
                            synchronized (this) {
                                if (detailClickJoinPoint == null) {
                                    AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_printer_PrintBoxFragment$PrintBoxAdapter$Invokef69259319c4d117b77f5d420f135780b",
                                            PrintBoxAdapter.class, "lambda$convert$0",
                                            "lambda$convert$0$$2706dc05b30d90f0955bab17989493a2$$AndroidAOP", true,
                                            this);
                                    point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                    // Argument classes, parameter names and the array passed to
                                    // joinPointExecute must stay in the same order, item then
                                    // view, to match the renamed method's signature.
                                    point.setArgClasses(new Class[]{CloudPrinterInfo.class, View.class});
                                    point.setParamNames(new String[]{"item", "v"});
                                    point.setReturnClass(void.class);
                                    point.setInvokeMethod(new PrintBoxFragment$PrintBoxAdapter$Invokef69259319c4d117b77f5d420f135780b(),
                                            false);
                                    detailClickJoinPoint = point;
                                }
                            }
                        }
                        detailClickJoinPoint.joinPointExecute(new Object[]{item, v}, null);
                    } catch (Throwable thrown) {
                        // Any Throwable from the join point, checked or not, is rethrown as is
                        // instead of being wrapped.
                        throw rethrow(thrown);
                    }
                });
            } else {
                // The other row kind uses a separate point whose only argument is the view, since
                // its body needs no item.
                holder.itemView.setOnClickListener(v -> {
                    try {
                        if (desktopClickJoinPoint == null) {
                            synchronized (this) {
                                if (desktopClickJoinPoint == null) {
                                    AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_printer_PrintBoxFragment$PrintBoxAdapter$Invokea016f313a3b930c34c43e8709bbbf7b9",
                                            PrintBoxAdapter.class, "lambda$convert$1",
                                            "lambda$convert$1$$ac45f834cdc2b2f383de014a005f4b34$$AndroidAOP", true,
                                            this);
                                    point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                    point.setArgClasses(new Class[]{View.class});
                                    point.setParamNames(new String[]{"v"});
                                    point.setReturnClass(void.class);
                                    point.setInvokeMethod(new PrintBoxFragment$PrintBoxAdapter$Invokea016f313a3b930c34c43e8709bbbf7b9(),
                                            false);
                                    desktopClickJoinPoint = point;
                                }
                            }
                        }
                        desktopClickJoinPoint.joinPointExecute(new Object[]{v}, null);
                    } catch (Throwable thrown) {
                        throw rethrow(thrown);
                    }
                });
            }
        }

        /**
         * Body run by the detail-click join point: opens the print box detail page for the tapped
         * printer's siid and device type.
         */
        @AopKeep
        public final void _lambda$convert$0$$2706dc05b30d90f0955bab17989493a2$$AndroidAOP(CloudPrinterInfo info,
                View view) {
            PrintRouter.navToPrintBoxDetail(getContext(), info.siid, info.devType);
        }

        /**
         * Body run for rows that are not print boxes: shows a short toast telling the user that
         * desktop cloud printers are managed from the computer web page.
         */
        @AopKeep
        public final void _lambda$convert$1$$ac45f834cdc2b2f383de014a005f4b34$$AndroidAOP(View view) {
            Toast.makeText(getContext(), "桌面云打印机请登录电脑网页端管理", Toast.LENGTH_SHORT).show();
        }

        /**
         * Throws the given Throwable without wrapping: the cast to T is unchecked and erased, so
         * even a checked exception passes the compiler, and the RuntimeException return type only
         * lets callers write throw rethrow(...).
         */
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Copy of the last list received by getPrintBox; it is cleared on both the success and the
     * no-data result.
     */
    private final List<CloudPrinterInfo> datas = new ArrayList<>();
    private PrintBoxAdapter mAdapter;

    /**
     * Each join point is built on the first call of its method and then reused; volatile plus the
     * re-check inside synchronized mean only one built point is ever published.
     */
    private volatile AndroidAopJoinPoint onClickJoinPoint;
    private volatile AndroidAopJoinPoint onHiddenChangedJoinPoint;
    private volatile AndroidAopJoinPoint onResumeJoinPoint;
    private volatile AndroidAopJoinPoint setUserVisibleHintJoinPoint;

    @Click
    @FVBId(R.id.fragment_print_box_add_new)
    private TextView mAddNew;
    @Click
    @FVBId(R.id.empty_ll_content)
    private LinearLayout mLlEmpty;
    @Click
    @FVBId(R.id.add_cloud_printer_parent)
    private LinearLayout mNoDataPart;
    @Click
    @FVBId(R.id.add_cloud_printer_box)
    private LinearLayout mAddPrintBox;

    /**
     * Real click body: both add buttons share one path, where VIP users start the view model's
     * recharge check with true and everyone else goes straight to the printer type screen.
     */
    @AopKeep
    public final void onClick$$88ed39e18be841d172a6eab2a5ed413e$$AndroidAOP(View v) {
        int id = v.getId();
        if (id == R.id.add_cloud_printer_box || id == R.id.fragment_print_box_add_new) {
            if (LoginData.isVip()) {
                mViewModel.getNeedChargeMachine(true);
            } else {
                startActivity(CloudPrinterTypeActivity.Companion.newIntent(requireContext()));
            }
        }
    }

    // Runs through the AOP join point, which calls onClick$$...$$AndroidAOP via the generated invoker
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_printer_PrintBoxFragment$Invoke81711c1762e5a253815bec383ec964bb",
                                PrintBoxFragment.class, "onClick",
                                "onClick$$88ed39e18be841d172a6eab2a5ed413e$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PrintBoxFragment$Invoke81711c1762e5a253815bec383ec964bb(), false);
                        onClickJoinPoint = point;
                    }
                }
            }
            onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Routed through its own lifecycle join point; the renamed body below only calls
     * super.onHiddenChanged.
     */
    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        try {
            if (onHiddenChangedJoinPoint == null) {
                synchronized (this) {
                    if (onHiddenChangedJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_printer_PrintBoxFragment$Invoke81bb9d7063cdccf524c8c2aed135abd6",
                                PrintBoxFragment.class, "onHiddenChanged",
                                "onHiddenChanged$$b8176a422ff36aa988394211b68b2b2e$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PrintBoxFragment$Invoke81bb9d7063cdccf524c8c2aed135abd6(), false);
                        onHiddenChangedJoinPoint = point;
                    }
                }
            }
            // The primitive is boxed with Conversions.booleanObject because arguments travel in an
            // Object array, and the invoker unboxes it again.
            onHiddenChangedJoinPoint.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)}, null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @AopKeep
    public final void onHiddenChanged$$b8176a422ff36aa988394211b68b2b2e$$AndroidAOP(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Container for the list; it is made visible on both success and no-data, so only the inner
     * empty view differs between the two.
     */
    @FVBId(R.id.fragment_print_box_show_data_part)
    private LinearLayout mShowDataPart;

    /**
     * Banner inside the empty state, bound in notData; the list's footer banner is a separate view
     * inflated in getPrintBox.
     */
    @FVBId(R.id.banner_cloud_printer)
    private ConvenientBanner<AD> emptyBanner;

    @FVBId(R.id.fragment_print_box_container)
    private RecyclerView mList;

    /**
     * Read once in initList; later resumes reload the list but not this value, so the recent
     * marker follows what was saved when the view was created.
     */
    private CloudPrinter mLastCloudPrint;
    private CreateCPrinterViewModel mViewModel;
    private ProgressHelper helper;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Inflates without a parent; initList and hideNoDataPart then use mList and the no-data
        // views, so they run only after the view has been passed to LW.go.
        View view = View.inflate(getContext(), R.layout.fragment_print_box, null);
        LW.go(this, view);
        initList();
        hideNoDataPart();
        return view;
    }

    private void hideNoDataPart() {
        mNoDataPart.setVisibility(View.GONE);
        mLlEmpty.setVisibility(View.GONE);
    }

    private void initList() {
        // convert checks this value for null before comparing siids, so a missing saved printer
        // only hides the match.
        mLastCloudPrint = CloudPrintApi.Companion.getSavedCloudPrint(-1);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PrintBoxAdapter();
        mList.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model and progress helper are created before any observer is registered, and
        // the observers use the fragment itself as lifecycle owner, so they stay registered across
        // view re-creation.
        super.onCreate(savedInstanceState);
        mViewModel = ExtensionsKt.getViewModel(this, CreateCPrinterViewModel.class);
        helper = new ProgressHelper(this);
        mViewModel.getEventShowChargeMachine().observe(this, new EventObserverJava<Pair<Boolean, String>>() {
            @Override
            protected void handle(Pair<Boolean, String> data) {
                // The first value is the skipToAdd flag and the second a device siid; an empty
                // siid means no renewal prompt, e.g. (true, "") opens the add screen and (false,
                // "") does nothing.
                boolean skipToAdd = data.getFirst();
                String siid = data.getSecond();
                if (TextUtils.isEmpty(siid)) {
                    if (skipToAdd) {
                        startActivity(CloudPrinterTypeActivity.Companion.newIntent(
                                requireContext()));
                    }
                } else {
                    // With a siid, a dialog asks to renew that device; confirming calls
                    // chargeMachine with a fixed first string and the siid, while cancel opens the
                    // add screen only when skipToAdd is true, e.g. (true, siid) still leads to
                    // adding after a cancel.
                    ConfirmDialog cfg = UIExtKt.showAlert2(PrintBoxFragment.this.requireContext(), "温馨提示",
                            "菜鸟云打印机设备编号为" + siid + "月券有效期已过期，请更新有效期方可使用！", "更新有效期", fragment -> {
                                mViewModel.chargeMachine("TAOBAO", siid);

                                fragment.dismiss();
                                return null;
                            }, "取消", fragment -> {
                                if (skipToAdd) {
                                    startActivity(CloudPrinterTypeActivity.Companion
                                            .newIntent(requireContext()));
                                }

                                fragment.dismiss();
                                return null;
                            });
                    // Styling runs only when showAlert2 returned a dialog; only the second color
                    // slot is set and the other three are passed as null.
                    if (cfg != null) {
                        cfg.setTextSize(17F, 16F, 17F, 17F);
                        cfg.setTextColor(null, ContextExtKt.color(R.color.grey_666666), null, null);
                    }
                }
            }
        });
        mViewModel.getEventSkipToAdd().observe(this, new EventObserverJava<Unit>() {
            @Override
            protected void handle(Unit data) {
                // A bare Unit event always opens the printer type screen.
                startActivity(CloudPrinterTypeActivity.Companion.newIntent(
                        requireContext()));
            }
        });
        mViewModel.getGlobalLoading().observe(this,
                new EventObserverJava<NetworkState>() {
                    @Override
                    protected void handle(NetworkState data) {
                        // Only RUNNING shows the helper with the state's message; every other
                        // status hides it, so both success and failure end the loading.
                        if (Status.RUNNING == data.getStatus()) {
                            helper.show(data.getMsg());
                        } else {
                            helper.hide();
                        }
                    }
                });
    }

    @Override
    @AopKeep
    public void onResume() {
        try {
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_printer_PrintBoxFragment$Invokec0ba25562654633a8c5d12c5f15b98b8",
                                PrintBoxFragment.class, "onResume",
                                "onResume$$9dda9fbdbe54c77609bfd4919f7328fe$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PrintBoxFragment$Invokec0ba25562654633a8c5d12c5f15b98b8(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Real resume body: super runs first, then the saved printers are reloaded, so the list
     * refreshes on every return to this fragment.
     */
    @AopKeep
    public final void onResume$$9dda9fbdbe54c77609bfd4919f7328fe$$AndroidAOP() {
        super.onResume();
        getPrintBox();
    }

    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            if (setUserVisibleHintJoinPoint == null) {
                synchronized (this) {
                    if (setUserVisibleHintJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_printer_PrintBoxFragment$Invoke4351090213a030d5a561d123124545c9",
                                PrintBoxFragment.class, "setUserVisibleHint",
                                "setUserVisibleHint$$b8176a422ff36aa988394211b68b2b2e$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PrintBoxFragment$Invoke4351090213a030d5a561d123124545c9(), false);
                        setUserVisibleHintJoinPoint = point;
                    }
                }
            }
            setUserVisibleHintJoinPoint.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)}, null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @AopKeep
    public final void setUserVisibleHint$$b8176a422ff36aa988394211b68b2b2e$$AndroidAOP(boolean isVisibleToUser) {
        // super runs first; the VIP recharge check then runs with false only when the page becomes
        // visible, the fragment is added and onCreate has already set mViewModel, since the hint
        // can arrive before onCreate.
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isAdded() && mViewModel != null && LoginData.isVip()) {
            mViewModel.getNeedChargeMachine(false);
        }
    }

    private void getPrintBox() {
        // Fetches the saved printers with true as the first argument and updates the views from
        // one of three callbacks, so the views bound in onCreateView must still be present when
        // the answer arrives.
        CourierHelperApi.getSavedCloudPrinters(true, new CourierHelperApi.GetSavedCloudPrintersCallBack() {
            @Override
            public void getSuc(List<CloudPrinterInfo> list) {
                // The list is copied into datas, while the adapter receives the same list object.
                datas.clear();
                datas.addAll(list);
                mShowDataPart.setVisibility(View.VISIBLE);
                mNoDataPart.setVisibility(View.GONE);
                mLlEmpty.setVisibility(View.GONE);

                // 设置到adapter中
                mAdapter.replaceData(list);
                // 有打印机才展示广告
                try {
                    boolean isEmpty = list.size() == 0;
                    // The footer banner is added only when there are printers and no footer exists
                    // yet, so repeated resumes don't stack banners; e.g. a second load with 3
                    // printers finds one footer and skips.
                    if (!isEmpty && mAdapter.getFooterLayoutCount() == 0) {
                        View footerView = View.inflate(requireContext(), R.layout.item_cloud_printer_footer, null);
                        ConvenientBanner<AD> footerBanner = footerView.findViewById(R.id.banner_cloud_printer);
                        // The banner helper is set up with the same key and settings as the
                        // empty-state banner in notData.
                        new ADBannerHelper("courier_cloudprinter_banner", 0, 0)
                                .bind(PrintBoxFragment.this, footerBanner)
                                .setAutoTurningTime(4000)
                                .setImageRound(12)
                                .startLoad();

                        mAdapter.addFooterView(footerView);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void notData() {
                // With no printers the data container stays visible and its inner empty view
                // shows, while the no-data block stays hidden.
                datas.clear();

                mShowDataPart.setVisibility(View.VISIBLE);
                mNoDataPart.setVisibility(View.GONE);
                mLlEmpty.setVisibility(View.VISIBLE);
                // 设置到adapter中
                mAdapter.replaceData(new ArrayList<>());
                // The footer banner is removed so the empty state doesn't keep the list's banner.
                mAdapter.removeAllFooterView();

                // The empty banner is bound only while it is not VISIBLE, so repeated no-data
                // results don't bind it again once it shows.
                if (emptyBanner.getVisibility() != View.VISIBLE) {
                    new ADBannerHelper("courier_cloudprinter_banner", 0, 0)
                            .bind(PrintBoxFragment.this, emptyBanner)
                            .setAutoTurningTime(4000)
                            .setImageRound(12)
                            .startLoad();
                }
            }

            @Override
            public void getFail(String Toast) {
                // The parameter named Toast hides the Toast class, hence the full class name; the
                // application context lets the toast show even after the fragment has detached,
                // and no view changes on failure.
                android.widget.Toast.makeText(CourierApplication.getInstance(), Toast, android.widget.Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same unwrapped rethrow as in the adapter, used by the click and lifecycle overrides.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
