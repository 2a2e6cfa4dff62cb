/*
 * Shows the non-manager couriers in a RecyclerView with a search box, and opens the detail,
 * modify, add and delete flows for them. When the static needRefreshData flag is set, each resume
 * reloads from CourierListCache on a pool thread and then fills cacheDatas (the full list) and
 * datas (the shown list) on the UI thread; filterList rebuilds datas from cacheDatas on every edit
 * of the search box. The adapter adds an add row and a tips row after the couriers. Clicks and
 * onResume go through lazily built AndroidAOP join points, and the aspects matched on them lead to
 * the $$AndroidAOP methods that hold the real bodies.
 */
package com.eltara.courier.mine.view.employee;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.flyjingfish.android_aop_annotation.utils.JoinPointLock;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.BaseOnCheckMktInfoActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.CollectionExtKt;
import com.eltara.courier.base.ext.ContextExtKt;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.mine.helper.EmployeeManagerHelper;
import com.eltara.courier.mine.view.printer.TenDecoration;
import com.eltara.courier.pojo.courier.CourierInfo;
import com.eltara.courier.pojo.courier.CourierListCache;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.pojo.login.VipAbilitySimpleData;
import com.eltara.mine.vip.dialog.VipMemberDialog;
import com.eltara.mine.vip.helper.VipHelper;
import com.eltara.util.ThreadPoolManager;
import com.eltara.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmployeeListPage extends BaseOnCheckMktInfoActivity implements View.OnClickListener {

    @FVBId(R.id.et_search)
    private EditText etSearch;
    @FVBId(R.id.page_employee_list_container)
    private RecyclerView mList;
    private EmployeeAdapter mAdapter;
    /**
     * Rows currently shown. The adapter indexes it directly by position and adds two trailing rows
     * after it, and filterList replaces its contents from cacheDatas.
     */
    private final List<CourierInfo> datas = new ArrayList<>();
    /**
     * Full non-manager list from the last load. Only getEmployee writes it, and every search
     * filters from it, so clearing the key restores every row in load order.
     */
    private final List<CourierInfo> cacheDatas = new ArrayList<>();
    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;
    @FVBId(R.id.activity_title_text)
    private TextView mTitle;
    /*错误提示信息*/
    @FVBId(R.id.empty_view_tv_text)
    private TextView empty_view_tv_text;
    @FVBId(R.id.error_view)
    private LinearLayout error_view;
    public EmployeeManagerHelper employeeManagerHelper;
    /**
     * Passed to EmployeeManagerHelper whenever a detail or modify page is opened. getEmployee
     * empties it at the start of each reload, so entries are dropped whenever the list reloads.
     */
    private final HashMap<String, CourierInfo> plaintextCourierCache = new HashMap<>();
    /**
     * Built on the first click and then reused. It is volatile so that the double-checked creation
     * in onClick publishes a fully configured point to later callers.
     */
    private volatile AndroidAopJoinPoint onClickJoinPoint;
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    /**
     * 用于判断是否需要刷新员工列表（员工添加、修改后，需要刷新该列表，否则数据不同步）
     */
    public static boolean needRefreshData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_employee_list);
        // The init calls below dereference the @FVBId fields, which this class never assigns
        // itself, so they run after setContentView and LW.go(this).
        LW.go(this);
        // The flag is static and outlives earlier page instances, so it is set here to make sure
        // the first onResume loads, even if a previous page left it false.
        needRefreshData = true;
        initTitleThing();
        initListThing();
        initEmployeeManagerHelper();
    }

    private void initEmployeeManagerHelper() {
        employeeManagerHelper = new EmployeeManagerHelper().bind(this);

        // Called back after checkAddEmployeeAble. A true result opens AddOrModifyEmployeePage with
        // no extras, unlike openModifyEmployee, which sets isModify. The lambda returns null
        // because the listener expects a return value.
        employeeManagerHelper.setCheckPermissionsResultListener(checkResult -> {
            //验证是有权限添加员工、验证通过跳转到添加/修改 员工页面
            if (checkResult) {
                startActivity(new Intent(this, AddOrModifyEmployeePage.class));
            }
            return null;
        });
    }

    private void openEmployeeDetail(CourierInfo courierInfo) {
        // The helper receives the shared plaintextCourierCache and calls back with a courier,
        // which is sent to EmployeeDetailPage as the info extra.
        employeeManagerHelper.openEmployeeDetail(plaintextCourierCache, courierInfo, (plaintextCourier) -> {
            Intent intent = new Intent(this, EmployeeDetailPage.class);
            intent.putExtra("info", plaintextCourier);
            startActivity(intent);
            return null;
        });
    }

    private void openModifyEmployee(CourierInfo courierInfo) {
        // Takes the same helper path as openEmployeeDetail but starts AddOrModifyEmployeePage and
        // adds isModify=true next to the info extra.
        employeeManagerHelper.openEmployeeDetail(plaintextCourierCache, courierInfo, (plaintextCourier) -> {
            Intent intent = new Intent(this, AddOrModifyEmployeePage.class);
            intent.putExtra("isModify", true);
            intent.putExtra("info", plaintextCourier);
            startActivity(intent);
            return null;
        });
    }

    @AopKeep
    public final void onResume$$d4a106578dce0e8235aff9b673fc5bc7$$AndroidAOP() {
        // super.onResume runs first, as the Activity lifecycle requires. The reload happens only
        // while needRefreshData is true, so a resume that finds it false keeps the current list
        // and the typed search key.
        super.onResume();
        if (needRefreshData) {
            // Reports RESULT_OK to the starting activity on every resume that reloads, not only on
            // the first one.
            setResult(Activity.RESULT_OK);
            getEmployee();
        }
    }

    private void initListThing() {
        mList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EmployeeAdapter();
        mList.addItemDecoration(new TenDecoration());
        // The adapter is attached once here, and every later change to datas reaches it through
        // notifyDataSetChanged.
        mList.setAdapter(mAdapter);
    }

    private void initTitleThing() {
        mTitle.setText("员工管理");
        // The empty-state view starts hidden. filterList and getEmployee show it whenever datas
        // ends up empty.
        error_view.setVisibility(View.GONE);
        error_view.getLayoutParams().height = ContextExtKt.dip2px(220f);
        empty_view_tv_text.setText("暂无匹配结果");
        etSearch.setHint("请输入员工姓名或手机号");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before filtering, so surrounding spaces never affect
                // matching and an entry made only of spaces counts as an empty key.
                String key = etSearch.getText().toString().trim();
                filterList(key);
            }
        });
    }

    /**
     * Phone matches come first, then name matches that are not already phone matches, so a courier
     * matching both appears once. Example with key "5": A has phone "150" and name "5号", B has
     * phone "138" and name "小5". That gives phoneMatches [A] and nameMatches [B], so the result
     * is [A, B].
     */
    private void filterList(String key) {
        // An empty key restores every cached row in its original order.
        if (TextUtils.isEmpty(key)) {
            datas.clear();
            datas.addAll(cacheDatas);
        } else {
            List<CourierInfo> phoneMatches = CollectionExtKt.findTargetList(cacheDatas, info -> info != null && !TextUtils.isEmpty(info.phone)
                    && info.phone.contains(key));
            // Overlap with phoneMatches is detected by id, not by object identity.
            List<CourierInfo> nameMatches = CollectionExtKt.findTargetList(cacheDatas, info -> info != null && !TextUtils.isEmpty(info.name)
                    && info.name.contains(key) &&
                    CollectionExtKt.findTargetData(phoneMatches, info2 -> TextUtils.equals(info.id, info2.id)) == null);
            datas.clear();
            datas.addAll(phoneMatches);
            datas.addAll(nameMatches);
        }
        // The no-match view depends only on datas, so it also shows when the unfiltered list
        // itself is empty.
        if (datas.size() == 0) {
            error_view.setVisibility(View.VISIBLE);
        } else {
            error_view.setVisibility(View.GONE);
        }
        // A full refresh is needed because the positions of the trailing add and tips rows move
        // with datas.size().
        mAdapter.notifyDataSetChanged();
    }

    @AopKeep
    public final void onClick$$c39d2e24cc2bfa3b88f5746a2e90f595$$AndroidAOP(View v) {
        // Only the back button is acted on. Any other view that reaches this listener does
        // nothing.
        if (v.getId() == R.id.activity_title_back) {
            finish();
        }
    }

    /**
     * Loads in two steps: syncCourierList runs on a ThreadPoolManager thread, and the rebuild of
     * cacheDatas and datas from CourierListCache.courierList runs on the UI thread. Both lists are
     * written only on the UI thread, which is also where the adapter reads them.
     */
    private void getEmployee() {
        /*每次进入员工管理重新获取数据时清空之前缓存的内容*/
        plaintextCourierCache.clear();
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // This call blocks the pool thread. The flag is cleared only after it returns, so
                // a resume during the sync still sees true and starts another load.
                CourierListCache.syncCourierList();
                EmployeeListPage.needRefreshData = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        datas.clear();
                        cacheDatas.clear();
                        for (int i = 0; i < CourierListCache.courierList.size(); i++) {
                            CourierInfo info = CourierListCache.courierList.get(i);
                            // Managers are left out of both lists. They are never shown, never
                            // matched by a search, and never counted in the WORKERLIMIT check,
                            // which uses datas.size().
                            if (!info.isManager) {
                                datas.add(info);
                                cacheDatas.add(info);
                            }
                        }
                        if (datas.size() == 0) {
                            error_view.setVisibility(View.VISIBLE);
                        } else {
                            error_view.setVisibility(View.GONE);
                        }
                        // Clears any typed key. If a key was set, the watcher then filters with an
                        // empty key, which copies cacheDatas into datas again.
                        etSearch.setText("");
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

    }

    @Override
    public boolean needCheckMktInfoIsFilled() {
        // Answers the BaseOnCheckMktInfoActivity hook with true for this page.
        return true;
    }

    // Runs the click through the AndroidAOP join point, which then calls the $$AndroidAOP method
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        // The point names the Invoke class and the $$AndroidAOP method it stands
                        // for. It is bound to this page and matched against
                        // com.eltara.aop.MatchOnClick, and the Invoke instance set below is what
                        // finally calls the body.
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_employee_EmployeeListPage$Invokeed7817a270924ff077b863c9b2d36934",
                                EmployeeListPage.class, "onClick",
                                "onClick$$c39d2e24cc2bfa3b88f5746a2e90f595$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new EmployeeListPage$Invokeed7817a270924ff077b863c9b2d36934(), false);
                        onClickJoinPoint = point;
                    }
                }
            }
            // joinPointExecute receives the view as the only argument, matching the single View
            // arg class and the param name v.
            onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Runs the lifecycle call through the AndroidAOP join point, which then calls the $$AndroidAOP method
    @Override
    @AopKeep
    protected void onResume() {
        try {
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        // Built like the click point, but matched against
                        // com.eltara.aop.MatchActLifecycle, with empty arg and param arrays
                        // because the resume body takes no arguments.
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_employee_EmployeeListPage$Invoke6c8591c08142b07bca9a3a3375b9dec1",
                                EmployeeListPage.class, "onResume",
                                "onResume$$d4a106578dce0e8235aff9b673fc5bc7$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new EmployeeListPage$Invoke6c8591c08142b07bca9a3a3375b9dec1(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included, without wrapping or declaring it,
     * because the unchecked cast to T is erased. It never returns. The RuntimeException return
     * type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    class EmployeeAdapter extends RecyclerView.Adapter<EmployeeViewHolder> {

        /**
         * Static because the deactivated-row body is a static method with no target instance. One
         * point is shared by every adapter and is created under this lock the first time it is
         * needed.
         */
        private static final JoinPointLock deactivatedItemClickLock = new JoinPointLock();
        /**
         * One cached point per adapter for each kind of row action. They are shared by every row
         * because the courier is passed in the arguments of each call rather than stored in the
         * point.
         */
        private volatile AndroidAopJoinPoint deleteClickJoinPoint;
        private volatile AndroidAopJoinPoint detailClickJoinPoint;
        private volatile AndroidAopJoinPoint modifyClickJoinPoint;
        /**
         * View types: 0 for a courier row, 1 for the add row after the last courier, and 2 for the
         * tips row at the very end.
         */
        private final int TYPE_NORMAL = 0;
        private final int TYPE_ADD = 1;
        private final int TYPE_TIPS = 2;

        private EmployeeAdapter() {
        }

        @Override
        public EmployeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(EmployeeListPage.this);
            // Maps each view type to its layout. getItemViewType only returns these three types,
            // so the null return below is never reached from this adapter's own types.
            int layoutId = 0;
            if (viewType == TYPE_NORMAL) {
                layoutId = R.layout.item_employee_normal;
            } else if (viewType == TYPE_ADD) {
                layoutId = R.layout.item_employee_add;
            } else if (viewType == TYPE_TIPS) {
                layoutId = R.layout.item_employee_tips;
            }
            if (layoutId != 0) {
                View view = inflater.inflate(layoutId, parent, false);
                return new EmployeeViewHolder(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(EmployeeViewHolder holder, int position) {
            // Branches on the same type that getItemViewType reports, so datas is indexed only for
            // positions below its size.
            int viewType = getItemViewType(position);
            if (viewType == TYPE_NORMAL) {
                final CourierInfo info = datas.get(position);
                Glide.with(EmployeeListPage.this)
                        .load(info.iconUrl)
                        .transform(new GlideCircleTransform())
                        .placeholder(R.drawable.ico_photo)
                        .error(R.drawable.ico_photo)
                        .into(holder.mLogo);
                holder.mName.setText(info.name);
                // equals is called on the literal, so a null status falls through to the active
                // branch instead of throwing.
                if ("1".equals(info.status)) {
                    holder.mTvStatus.setVisibility(View.VISIBLE);
                    holder.mPhone.setText("-");
                    holder.mIvQRCode.setVisibility(View.GONE);
                    holder.mModify.setText("删除");
                    // Tapping a deactivated row only leads to the static toast body. The row gets
                    // no detail access.
                    holder.itemView.setOnClickListener(v -> {
                        try {
                            // Double-checked creation guarded by the shared static lock. The point
                            // has no target instance, which matches the static body.
                            JoinPointLock lock = deactivatedItemClickLock;
                            if (lock.getJoinPoint() == null) {
                                synchronized (lock) {
                                    if (lock.getJoinPoint() == null) {
                                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_employee_EmployeeListPage$EmployeeAdapter$Invoke72dcb6ef21f99f90eb61f566a5a125e2",
                                                EmployeeAdapter.class, "lambda$onBindViewHolder$0",
                                                "lambda$onBindViewHolder$0$$3f20d6dd2fad47c440c01584e13297ce$$AndroidAOP",
                                                true, null);
                                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                        point.setArgClasses(new Class[]{View.class});
                                        point.setParamNames(new String[]{"v"});
                                        point.setReturnClass(void.class);
                                        point.setInvokeMethod(new EmployeeListPage$EmployeeAdapter$Invoke72dcb6ef21f99f90eb61f566a5a125e2(),
                                                false);
                                        lock.setJoinPoint(point);
                                    }
                                }
                            }
                            lock.getJoinPoint().joinPointExecute(new Object[]{v}, null);
                        } catch (Throwable undeclared$) {
                            throw rethrow$(undeclared$);
                        }
                    });
                    // Inside the lambda, this is the EmployeeAdapter, so both the lock and the
                    // join point target are the adapter. That matches the EmployeeAdapter cast in
                    // the Invoke class.
                    holder.mModify.setOnClickListener(v -> {
                        try {
                            if (deleteClickJoinPoint == null) {
                                synchronized (this) {
                                    if (deleteClickJoinPoint == null) {
                                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_employee_EmployeeListPage$EmployeeAdapter$Invoke78b19c054a744a4afffb1e6bad6ce4ef",
                                                EmployeeAdapter.class, "lambda$onBindViewHolder$2",
                                                "lambda$onBindViewHolder$2$$640fbb1ff9592a23c966c97bc2a55429$$AndroidAOP",
                                                true, this);
                                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                        point.setArgClasses(new Class[]{CourierInfo.class, View.class});
                                        point.setParamNames(new String[]{"courierInfo", "v"});
                                        point.setReturnClass(void.class);
                                        point.setInvokeMethod(new EmployeeListPage$EmployeeAdapter$Invoke78b19c054a744a4afffb1e6bad6ce4ef(),
                                                false);
                                        deleteClickJoinPoint = point;
                                    }
                                }
                            }
                            // The courier bound to this row is passed at every call, so the shared
                            // cached point always acts on the row that was tapped.
                            deleteClickJoinPoint.joinPointExecute(new Object[]{info, v}, null);
                        } catch (Throwable undeclared$) {
                            throw rethrow$(undeclared$);
                        }
                    });
                } else {
                    // Holders are recycled, so this branch resets the status label, the QR icon,
                    // the button text and the phone that the deactivated branch changed.
                    holder.mTvStatus.setVisibility(View.GONE);
                    holder.mIvQRCode.setVisibility(View.VISIBLE);
                    holder.mModify.setText("修改");
                    holder.mPhone.setText(info.phone);
                    // Tapping an active row opens the detail page, built the same way as the
                    // delete point with its own cached field.
                    holder.itemView.setOnClickListener(v -> {
                        try {
                            if (detailClickJoinPoint == null) {
                                synchronized (this) {
                                    if (detailClickJoinPoint == null) {
                                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_employee_EmployeeListPage$EmployeeAdapter$Invoke26fcbb972f7adc3bd1055729ae463414",
                                                EmployeeAdapter.class, "lambda$onBindViewHolder$3",
                                                "lambda$onBindViewHolder$3$$640fbb1ff9592a23c966c97bc2a55429$$AndroidAOP",
                                                true, this);
                                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                        point.setArgClasses(new Class[]{CourierInfo.class, View.class});
                                        point.setParamNames(new String[]{"courierInfo", "v"});
                                        point.setReturnClass(void.class);
                                        point.setInvokeMethod(new EmployeeListPage$EmployeeAdapter$Invoke26fcbb972f7adc3bd1055729ae463414(),
                                                false);
                                        detailClickJoinPoint = point;
                                    }
                                }
                            }
                            detailClickJoinPoint.joinPointExecute(new Object[]{info, v}, null);
                        } catch (Throwable undeclared$) {
                            throw rethrow$(undeclared$);
                        }
                    });
                    // For an active row the action button opens the modify page instead of the
                    // delete dialog.
                    holder.mModify.setOnClickListener(v -> {
                        try {
                            if (modifyClickJoinPoint == null) {
                                synchronized (this) {
                                    if (modifyClickJoinPoint == null) {
                                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_employee_EmployeeListPage$EmployeeAdapter$Invoke6f5100fe71228edb227cc5f4411f7a49",
                                                EmployeeAdapter.class, "lambda$onBindViewHolder$4",
                                                "lambda$onBindViewHolder$4$$640fbb1ff9592a23c966c97bc2a55429$$AndroidAOP",
                                                true, this);
                                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                        point.setArgClasses(new Class[]{CourierInfo.class, View.class});
                                        point.setParamNames(new String[]{"courierInfo", "v"});
                                        point.setReturnClass(void.class);
                                        point.setInvokeMethod(new EmployeeListPage$EmployeeAdapter$Invoke6f5100fe71228edb227cc5f4411f7a49(),
                                                false);
                                        modifyClickJoinPoint = point;
                                    }
                                }
                            }
                            modifyClickJoinPoint.joinPointExecute(new Object[]{info, v}, null);
                        } catch (Throwable undeclared$) {
                            throw rethrow$(undeclared$);
                        }
                    });
                }

                // Set on both branches, so a recycled holder never keeps a badge from an earlier
                // courier.
                holder.mTvIdentity.setVisibility(info.assistantManager ? View.VISIBLE : View.GONE);
            } else if (viewType == TYPE_ADD) {
                // A new listener is installed on each bind, and each listener builds its own join
                // point on its first click. The tips row gets no binding.
                holder.itemView.setOnClickListener(new AddEmployeeClickListener());
            }
        }

        @AopKeep
        public static final void _lambda$onBindViewHolder$0$$3f20d6dd2fad47c440c01584e13297ce$$AndroidAOP(View view) {
            // Only shows a toast. The deactivated row has no other tap action.
            ToastExtKt.toast("该员工已注销");
        }

        @AopKeep
        public final void _lambda$onBindViewHolder$2$$640fbb1ff9592a23c966c97bc2a55429$$AndroidAOP(CourierInfo info,
                View view) {
            // Asks for confirmation before deleting, quoting the courier's name. showAlert2 can
            // return null here, so the styling below runs only when a dialog came back.
            ConfirmDialog confirmDialog = UIExtKt.showAlert2(EmployeeListPage.this, null,
                    String.format("%s已自主注销，是否删除该员工？", info.name),
                    "确认", fragment -> {
                        // Starts the delete request first and then dismisses the dialog, without
                        // waiting for the request's result.
                        deleteWorker(info.id);
                        fragment.dismiss();
                        return null;
                    }, "取消", null);
            if (confirmDialog != null) {
                confirmDialog.setGravity(null, Gravity.CENTER);
                confirmDialog.setLineSpacing(null, 11f);
                confirmDialog.setTextSize(null, 17f, null, null);
            }
        }

        @AopKeep
        public final void _lambda$onBindViewHolder$3$$640fbb1ff9592a23c966c97bc2a55429$$AndroidAOP(CourierInfo info,
                View view) {
            openEmployeeDetail(info);
        }

        @AopKeep
        public final void _lambda$onBindViewHolder$4$$640fbb1ff9592a23c966c97bc2a55429$$AndroidAOP(CourierInfo info,
                View view) {
            openModifyEmployee(info);
        }

        /**
         * Sends the delete through CourierHelperApi. On failure the server message is appended to
         * the toast and the page stays as it is.
         */
        private void deleteWorker(String id) {
            CourierHelperApi.deleteWorker(id, new CourierHelperApi.DeleteEmployeeBackCall() {
                @Override
                public void deleteEmployeeSuc() {
                    showToast("删除成功");
                    // Sets the reload flag and then closes this page instead of refreshing the
                    // list in place.
                    EmployeeListPage.needRefreshData = true;
                    finish();
                }

                @Override
                public void deleteEmployeeFail(String msg) {
                    showToast("删除失败，" + msg);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Adds the add row and the tips row after the couriers. For example, with 3 couriers
            // the count is 5: positions 0 to 2 are couriers, 3 is the add row and 4 is the tips
            // row.
            return datas.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            // With datas.size() of 3, position 2 gives TYPE_NORMAL, position 3 gives TYPE_ADD and
            // position 4 gives TYPE_TIPS.
            if (position < datas.size()) {
                return TYPE_NORMAL;
            } else if (position == datas.size()) {
                return TYPE_ADD;
            } else if (position == datas.size() + 1) {
                return TYPE_TIPS;
            }
            // Reached only for positions beyond datas.size() + 1, which getItemCount never
            // reports.
            return TYPE_NORMAL;
        }

        private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Click handler for the add row. Its join point is cached per listener instance, and its
         * body checks VIP ability or store permissions before opening the add page.
         */
        class AddEmployeeClickListener implements View.OnClickListener {
            private volatile AndroidAopJoinPoint addClickJoinPoint;

            @AopKeep
            public final void onClick$$50955c53e690067d90a96ca577a17731$$AndroidAOP(View v) {
                // When the new VIP scheme is enabled, the WORKERLIMIT ability decides whether to
                // open the add page or offer an upgrade dialog. Otherwise EmployeeManagerHelper
                // checks permission, and a passing result reaches the listener set in
                // initEmployeeManagerHelper. If the ability is held but getTargetAbility returns
                // null, nothing happens.
                if (LoginData.hasNewVipEnable()) {
                    if (VipHelper.Companion.getINSTANCE().hasAbility("WORKERLIMIT")) {
                        VipAbilitySimpleData ability = LoginData.getTargetAbility("WORKERLIMIT");
                        if (ability != null) {
                            int limit = ability.getLimit();
                            // A limit of -1 means no cap. Otherwise the add page opens only while
                            // datas, the currently shown list, is below the limit. For example,
                            // limit 5 with 4 rows opens the add page, while 5 rows shows the
                            // upgrade dialog.
                            if (limit == -1 || limit > datas.size()) {
                                //没有达到上限，可以继续添加
                                startActivity(new Intent(EmployeeListPage.this, AddOrModifyEmployeePage.class));
                            } else {
                                //已经达到上限，提示是否升级会员
                                new VipMemberDialog()
                                        .setFeatureKey("WORKERLIMIT")
                                        .setAbilityTip("增加更多员工数量")
                                        .show(getSupportFragmentManager(), null);
                            }
                        }

                    } else {
                        //没有权益，提示升级
                        new VipMemberDialog()
                                .setFeatureKey("WORKERLIMIT")
                                .setAbilityTip("增加更多员工数量")
                                .show(getSupportFragmentManager(), null);
                    }
                } else {
                    //去验证是否需要开通店长版权益
                    employeeManagerHelper.checkAddEmployeeAble(true);
                }
            }

            @Override
            @AopKeep
            public void onClick(View v) {
                try {
                    // synchronized (this) here locks the listener, which owns the cached point and
                    // is the target the point is bound to.
                    if (addClickJoinPoint == null) {
                        synchronized (this) {
                            if (addClickJoinPoint == null) {
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_employee_EmployeeListPage$EmployeeAdapter$1$Invokef9ed3dd37a186f1ea71a2ccbfbf1c5fb",
                                        AddEmployeeClickListener.class, "onClick",
                                        "onClick$$50955c53e690067d90a96ca577a17731$$AndroidAOP", false, this);
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{View.class});
                                point.setParamNames(new String[]{"v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new EmployeeListPage$EmployeeAdapter$1$Invokef9ed3dd37a186f1ea71a2ccbfbf1c5fb(),
                                        false);
                                addClickJoinPoint = point;
                            }
                        }
                    }
                    addClickJoinPoint.joinPointExecute(new Object[]{v}, null);
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * One holder type serves all three layouts. findViewById returns null for an id the inflated
     * layout lacks, and only the TYPE_NORMAL binding reads these fields.
     */
    private class EmployeeViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mLogo;
        private final TextView mName;
        private final TextView mPhone;
        private final TextView mModify;
        private final TextView mTvIdentity;
        private final TextView mTvStatus;
        private final ImageView mIvQRCode;

        private EmployeeViewHolder(View itemView) {
            super(itemView);
            mLogo = itemView.findViewById(R.id.item_employee_logo);
            mName = itemView.findViewById(R.id.item_employee_name);
            mPhone = itemView.findViewById(R.id.item_employee_phone);
            mModify = itemView.findViewById(R.id.item_employee_modify);
            mTvIdentity = itemView.findViewById(R.id.item_employee_tv_identity);
            mTvStatus = itemView.findViewById(R.id.tv_undo);
            mIvQRCode = itemView.findViewById(R.id.item_employee_tv_qrCode);
        }
    }
}
