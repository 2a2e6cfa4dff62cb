/*
 * Shows an exception order's details read-only inside a ReLoadActivity. loadData sleeps one second
 * on an IO thread, then on the main thread fills orderInfo from FakeDataFactory and calls loadSuc.
 * initSucLayout reads the expid extra, attaches a FlowStateFragment carrying it, and copies
 * orderInfo into the views, so it depends on orderInfo already being set. The appeal button opens
 * ExceptionTellPage. onResume goes through a lazily built AndroidAOP join point whose invoker
 * calls back into a final method that runs super.onResume.
 */
package com.eltara.courier.order_detail.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.ReLoadActivity;
import com.eltara.courier.FlowStateFragment;
import com.eltara.courier.R;
import com.eltara.courier.mine.view.exception_tell.ExceptionTellPage;
import com.eltara.courier.order_detail.bean.FakeExpressNumberOrderInfo;
import com.eltara.courier.order_detail.widget.GetOrderInfoView;
import com.eltara.courier.order_detail.widget.PeopleInfoView;
import com.eltara.util.FakeDataFactory;
import com.eltara.util.ToggleLog;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desn 查看异常单
 */

public class FakeExpressNumberOrderInfoPage extends ReLoadActivity {
    @FVBId(R.id.page_fake_express_number_order_info_express_number)
    private TextView mExceptionExpressNumber;

    @FVBId(R.id.page_fake_express_number_order_info_reason)
    private TextView mExceptionReason;

    @FVBId(R.id.page_fake_express_number_order_info_sender_info)
    private PeopleInfoView mSenderInfo;

    @FVBId(R.id.page_fake_express_number_order_info_receiver_info)
    private PeopleInfoView mReceiverInfo;


    @FVBId(R.id.page_fake_express_number_order_info_get_order_info)
    private GetOrderInfoView mGetOrderInfo;


    /**
     * Marked for clicks; onClickNotBack matches this view's id to open the appeal page.
     */
    @FVBId(R.id.page_fake_express_number_order_info_appeal)
    @Click
    private TextView mAppeal;

    @FVBId(R.id.page_fake_express_number_order_info_trans_info)
    private FrameLayout mTransInfoContainer;

    /**
     * Read from the "expid" intent extra and passed on to the flow-state fragment; it is null when
     * the extra is absent.
     */
    private String expid;
    /**
     * Stays null until the delayed load completes, and initOrderInfoShow dereferences it.
     */
    private FakeExpressNumberOrderInfo orderInfo;

    /**
     * Built once on first onResume; volatile so the double-checked creation below publishes a
     * fully configured join point.
     */
    private volatile AndroidAopJoinPoint onResume$$9521d065ff2c8763d687422856abcb58$$AndroidAOPField;





    @Override
    protected void loadData() {
        // Waits 1000 ms before the page is marked as loaded.
        delayAndSetLoadSuc(1000);
    }

    private void delayAndSetLoadSuc(final long time) {
        // Emits no items and only completes after the sleep, so onNext never runs here.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ToggleLog.d("RxJava", "call do");
                // The sleep runs on an IO scheduler thread, so the main thread isn't blocked.
                SystemClock.sleep(time);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                        ToggleLog.d("RxJava", "complete do");
                        //加载数据
                        orderInfo = new FakeDataFactory().getFakeExpressNumberOrderInfo();
                        // orderInfo is assigned just before this call, so layout code that runs
                        // after it can read the data.
                        loadSuc();
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToggleLog.d("RxJava", "error do");
                    }
                    @Override
                    public void onNext(String s) {
                        ToggleLog.d("RxJava", "next do");
                    }
                });
    }

    @Override
    protected void initSucLayout() {
        // expid must be read first, because the fragment's argument bundle is built from it.
        getExpid();
        initTransFragment();
        initOrderInfoShow();
    }

    private void initOrderInfoShow() {
        mExceptionExpressNumber.setText(orderInfo.exceptionExpressNumber);
        mExceptionReason.setText(orderInfo.exceptionReason);

        mSenderInfo.setName(orderInfo.senderName);
        mSenderInfo.setPhone(orderInfo.senderPhone);
        mSenderInfo.setAddress(orderInfo.senderAddress);

        mReceiverInfo.setName(orderInfo.receiverName);
        mReceiverInfo.setPhone(orderInfo.receiverPhone);
        mReceiverInfo.setAddress(orderInfo.receiverAddress);

        // Hiding the add button and disabling every field keeps the order details view-only.
        mGetOrderInfo.hideAddButton();
        mGetOrderInfo.disableAll();
        mGetOrderInfo.setCargoName(orderInfo.cargo);
        mGetOrderInfo.setCreateTime(orderInfo.time);
        mGetOrderInfo.setGetPackageAddress(orderInfo.getthingAddress);
        mGetOrderInfo.setNote(orderInfo.note);
    }

    private void getExpid() {
        Intent intent = getIntent();
        expid = intent.getStringExtra("expid");
    }

    private void initTransFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment transFragment = new FlowStateFragment();

        Bundle bundle = new Bundle();
        bundle.putString("expid",expid);
        transFragment.setArguments(bundle);

        // commit schedules the add rather than running it at once, so the fragment appears after
        // this method returns.
        fragmentTransaction.add(R.id.page_fake_express_number_order_info_trans_info, transFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onClickNotBack(View v) {
        int i = v.getId();
        if (i == R.id.page_fake_express_number_order_info_appeal) {
            Intent intent = new Intent(this, ExceptionTellPage.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }

    @Override
    protected int getSucLayout() {
        return R.layout.page_fake_express_number_order_info;
    }

    @Override
    protected String getTitleText() {
        return "订单详情";
    }

    @Override
    @AopKeep
    protected void onResume() {
        // Double-checked locking creates the join point at most once even if onResume runs
        // concurrently.
        try {
            if (onResume$$9521d065ff2c8763d687422856abcb58$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$9521d065ff2c8763d687422856abcb58$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_order_detail_view_FakeExpressNumberOrderInfoPage$Invokee5ee3d4d4ab1e63737257abfa9b643ee",
                                FakeExpressNumberOrderInfoPage.class, "onResume",
                                "onResume$$9521d065ff2c8763d687422856abcb58$$AndroidAOP", false, this);
                        // Connects this lifecycle method to the cut class
                        // com.eltara.aop.MatchActLifecycle.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        // The invoker object calls the final onResume$$...AndroidAOP method, which
                        // is where super.onResume actually runs.
                        point.setInvokeMethod(new FakeExpressNumberOrderInfoPage$Invokee5ee3d4d4ab1e63737257abfa9b643ee(),
                                false);
                        onResume$$9521d065ff2c8763d687422856abcb58$$AndroidAOPField = point;
                    }
                }
            }
            // Hands control to the join point, which is configured to reach super.onResume through
            // the invoker.
            onResume$$9521d065ff2c8763d687422856abcb58$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            // Rethrows any Throwable unchanged, checked ones included, instead of wrapping it.
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$9521d065ff2c8763d687422856abcb58$$AndroidAOP() {
        super.onResume();
    }

    /**
     * The unchecked cast to T lets a checked exception escape without being declared, because
     * generics are erased at runtime.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
