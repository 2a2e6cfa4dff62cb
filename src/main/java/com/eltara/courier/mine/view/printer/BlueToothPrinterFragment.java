/*
 * Fragment that shows either the connected Bluetooth printer (name, address, picture) or a
 * not-connected prompt, plus an advert banner that loads when the view is created. Tapping the
 * prompt opens the system Bluetooth settings or the printer search screen, and the disconnect
 * button asks BTPrinterManager to disconnect behind a progress dialog, then refreshes the panels.
 * The public onResume, onClick, onHiddenChanged and setUserVisibleHint overrides each build an
 * AndroidAopJoinPoint once and run it. The join point reaches the matching $$AndroidAOP body
 * through one of the Invoke adapter classes, so the real logic sits in those bodies.
 */
package com.eltara.courier.mine.view.printer;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.courier.advert.ADBannerHelper;
import com.eltara.courier.base.ext.ImageExtKt;
import com.eltara.courier.base.util.ProgressHelper;
import com.eltara.courier.print.BTPrinterManager;
import com.eltara.courier.print.SearchBTActivityNew;
import com.eltara.courier.print.data.BlueToothPrinter;
import com.eltara.courier.print.db.SupportedPrinter;
import com.eltara.courier.print.db.SupportedPrinterCache;
import com.eltara.util.BlueToothChecker;

public class BlueToothPrinterFragment extends Fragment implements View.OnClickListener {
    /**
     * Stays null until the first progressShow call, then is reused; progressHide checks for null
     * because disconnect callbacks may run before it exists.
     */
    private ProgressHelper progressHelper;

    @FVBId(R.id.fragment_blue_tooth_printer_banner)
    private ConvenientBanner mBanner;

    /**
     * Prompt shown while no printer is connected; its id is one of the two the click body acts on.
     */
    @Click
    @FVBId(R.id.fragment_blue_tooth_printer_did_not_connect)
    private LinearLayout mDidNotConnectInfo;

    /**
     * Info panel; initIfConnect keeps exactly one of this and mDidNotConnectInfo visible.
     */
    @FVBId(R.id.fragment_blue_tooth_printer_connect_info)
    private LinearLayout mConnectInfo;

    // 显示连接的打印机信息
    @FVBId(R.id.show_connecting_printer_name)
    private TextView mName;
    @FVBId(R.id.show_connecting_printer_address)
    private TextView mAddress;
    @FVBId(R.id.show_connecting_printer_pic)
    private ImageView mPic;
    /**
     * Its id makes the click body call disconnect().
     */
    @Click
    @FVBId(R.id.show_connecting_printer_disconnect)
    private TextView mDisconnect;

    // AOP join points, created lazily on first call
    private volatile AndroidAopJoinPoint onClickJoinPoint;
    /**
     * Each join point field is volatile so the unlocked null test in its wrapper sees a point only
     * after it is fully set up; each is built at most once per fragment instance.
     */
    private volatile AndroidAopJoinPoint onHiddenChangedJoinPoint;
    private volatile AndroidAopJoinPoint onResumeJoinPoint;
    private volatile AndroidAopJoinPoint setUserVisibleHintJoinPoint;

    /**
     * Inflates the layout without a parent, ignoring inflater and container. It passes this
     * fragment and the view to LW.go before initBanner and before any lifecycle method reads the
     * annotated view fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_blue_tooth_printer, null);
        LW.go(this, view);
        initBanner();
        return view;
    }

    /**
     * Loads banner adverts for the given key into mBanner, bound to this fragment, with an
     * auto-turning time of 4000L and an image rounding of 8f.
     */
    private void initBanner() {
        new ADBannerHelper("courier_connect_bluetooth_printer", 0, 0)
                .bind(this, mBanner)
                .setAutoTurningTime(4000L)
                .setImageRound(8f)
                .startLoad();
    }

    /**
     * onResume body, run through onResumeJoinPoint. It calls super first, then rebuilds the
     * printer panels, so a connection made in the search activity shows when the user returns
     * here.
     */
    @AopKeep
    public final void onResume$$1fdd66c5d50448e093557afdd282853c$$AndroidAOP() {
        super.onResume();
        initIfConnect();
    }

    /**
     * Picks the panel from BTPrinterManager's current connected printer: non-null shows and fills
     * the info panel, null shows the prompt. Runs on every resume and after a successful
     * disconnect.
     */
    private void initIfConnect() {
        // 更新打印机显示
        BlueToothPrinter bluetoothPrinter = BTPrinterManager.getInstance().getConnectedPrinter();
        if (bluetoothPrinter != null) {
            // 显示已连接信息
            mConnectInfo.setVisibility(View.VISIBLE);
            mDidNotConnectInfo.setVisibility(View.GONE);
            showConnectedPrinter(bluetoothPrinter);
        } else {
            mConnectInfo.setVisibility(View.GONE);
            mDidNotConnectInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The name is the brand followed directly by the model, e.g. brand "X" with model "D45" gives
     * "XD45". A cached logo URL takes priority; otherwise a bundled drawable is picked by brand
     * and then model.
     */
    private void showConnectedPrinter(BlueToothPrinter bluetoothPrinter) {
        String address = bluetoothPrinter.getAddress();
        String brand = bluetoothPrinter.getBrand();
        String model = bluetoothPrinter.getModel();

        mName.setText(brand + "" + model);
        mAddress.setText(address);

        // 显示打印机图片
        SupportedPrinter printer = SupportedPrinterCache.Companion.getPrinter(brand, model);
        // A null or empty logoUrl falls through to the local drawables, the same as a printer
        // missing from the cache.
        if (printer != null && !TextUtils.isEmpty(printer.logoUrl)) {
            ImageExtKt.load(mPic, printer.logoUrl, -1, -1);
        } else {
            // A switch on a null brand throws NullPointerException. A brand that matches no case
            // leaves mPic showing whatever image it already held.
            switch (brand) {
                case "启锐":
                    // Models are tested with model.equals, so a null model throws inside this
                    // case; any unlisted model gets the brand's generic image.
                    if (model.equals("QR386")) {
                        mPic.setImageResource(R.drawable.qr386);
                    } else if (model.equals("488BT")) {
                        mPic.setImageResource(R.drawable.qr_488bt);
                    } else if (model.equals("368BT")) {
                        mPic.setImageResource(R.drawable.qr_488bt);
                    } else if (model.equals("486BT")) {
                        mPic.setImageResource(R.drawable.qr_486bt);
                    } else {
                        mPic.setImageResource(R.drawable.qirui_white);
                    }
                    break;
                case "芝柯":
                    mPic.setImageResource(R.drawable.zk);
                    break;
                case "浩顺":
                    mPic.setImageResource(R.drawable.haoshunprinter);
                    break;
                case "汉印（HPRT）":
                    // Two models share the hm_d45 image. model.equals runs first, so a null model
                    // still throws despite the constant-first second test.
                    if (model.equals("D45") || "N41BT" .equals(model)) {
                        mPic.setImageResource(R.drawable.hm_d45);
                    } else {
                        mPic.setImageResource(R.drawable.hanyin_whiet);
                    }
                    break;
                case "打印猿":
                    mPic.setImageResource(R.drawable.printman_pdd);
                    break;
                case "快麦":
                    if (model.equals("202BT")) {
                        mPic.setImageResource(R.drawable.km_202bt);
                    } else {
                        mPic.setImageResource(R.drawable.kuaimai_white);
                    }
                    break;
                case "捷昕":
                    mPic.setImageResource(R.drawable.x30);
                    break;
                case "济强":
                    mPic.setImageResource(R.drawable.jqprinter);
                    break;
            }
        }
    }

    /**
     * Click body, run through onClickJoinPoint; it dispatches on the view id and ignores ids other
     * than the two tested here.
     */
    @AopKeep
    public final void onClick$$f6b5298aad8faeba437b20a8bf7333e3$$AndroidAOP(View view) {
        int id = view.getId();
        // With Bluetooth disabled, a short toast asks the user to turn it on and the system
        // Bluetooth settings screen opens; otherwise the printer search activity starts.
        if (id == R.id.fragment_blue_tooth_printer_did_not_connect) {
            // 打开蓝牙列表
            if (BlueToothChecker.isBlueDisable()) {
                Toast.makeText(getActivity(), "请先开启蓝牙", Toast.LENGTH_SHORT).show();
                getActivity().startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
            } else {
                startActivity(new Intent(getContext(), SearchBTActivityNew.class));
            }
        } else if (id == R.id.show_connecting_printer_disconnect) {
            // 断开打印机
            disconnect();
        }
    }

    /**
     * Returns at once when the fragment has no context. Otherwise it shows a progress dialog and
     * asks BTPrinterManager to disconnect; both callbacks hide the dialog and show a result toast,
     * but only success re-runs initIfConnect to swap back to the prompt panel.
     */
    private void disconnect() {
        if (getContext() == null) {
            return;
        }
        progressShow("正在断开连接...");
        BTPrinterManager.getInstance().disConnect(new BTPrinterManager.DisConnectListener() {
            @Override
            public void onSuccess() {
                progressHide();
                Toast.makeText(getContext(), "断开成功", Toast.LENGTH_SHORT).show();
                initIfConnect();
            }

            @Override
            public void onFail(Throwable e) {
                progressHide();
                Toast.makeText(getContext(), "断开失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void progressHide() {
        if (progressHelper != null) {
            progressHelper.hide();
        }
    }

    /**
     * requireActivity throws IllegalStateException when the fragment has no activity. The dialog
     * is shown only while the activity exists and is not finishing, so the helper can be created
     * without being shown.
     */
    private void progressShow(String msg) {
        if (progressHelper == null) {
            progressHelper = new ProgressHelper(requireActivity());
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressHelper.show(msg);
        }
    }

    /**
     * Public click entry. On the first call it builds, under the fragment's lock, a join point
     * describing onClick(View v) with the MatchOnClick cut class and the adapter that calls the
     * body. Every call then executes that point with the clicked view as its only argument.
     */
    @Override
    @AopKeep
    public void onClick(View view) {
        try {
            // Double-checked locking: the outer test skips the lock once the point is set, and the
            // inner test stops two threads from both building it. The field is assigned only after
            // every setter has run.
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_printer_BlueToothPrinterFragment$Invokeff23c62d61c661c3b7a441cbd3245187",
                                BlueToothPrinterFragment.class, "onClick",
                                "onClick$$f6b5298aad8faeba437b20a8bf7333e3$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new BlueToothPrinterFragment$Invokeff23c62d61c661c3b7a441cbd3245187(),
                                false);
                        onClickJoinPoint = point;
                    }
                }
            }
            onClickJoinPoint.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            // Any throwable, checked or not, leaves through rethrow$ unchanged instead of being
            // wrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Follows the same lazy pattern as onClick, with the MatchFragmentLifecycle cut and hidden
     * boxed through Conversions.
     */
    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        try {
            if (onHiddenChangedJoinPoint == null) {
                synchronized (this) {
                    if (onHiddenChangedJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_printer_BlueToothPrinterFragment$Invokef7169360918cb2a2bd0f5cf9abf130dc",
                                BlueToothPrinterFragment.class, "onHiddenChanged",
                                "onHiddenChanged$$4478408d6671926112502227e8577015$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new BlueToothPrinterFragment$Invokef7169360918cb2a2bd0f5cf9abf130dc(),
                                false);
                        onHiddenChangedJoinPoint = point;
                    }
                }
            }
            onHiddenChangedJoinPoint.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Only calls super, so hiding or showing the fragment does not refresh the printer panels;
     * only onResume and a successful disconnect do.
     */
    @AopKeep
    public final void onHiddenChanged$$4478408d6671926112502227e8577015$$AndroidAOP(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Follows the same lazy pattern with no arguments: the point declares empty argument and name
     * arrays and runs with null args, which its adapter never reads.
     */
    @Override
    @AopKeep
    public void onResume() {
        try {
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_printer_BlueToothPrinterFragment$Invoke4b95e76e1fd96398c2953a9b534fdf1a",
                                BlueToothPrinterFragment.class, "onResume",
                                "onResume$$1fdd66c5d50448e093557afdd282853c$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new BlueToothPrinterFragment$Invoke4b95e76e1fd96398c2953a9b534fdf1a(),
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

    /**
     * Follows the same lazy pattern as onHiddenChanged, boxing isVisibleToUser as the single
     * argument.
     */
    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            if (setUserVisibleHintJoinPoint == null) {
                synchronized (this) {
                    if (setUserVisibleHintJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_printer_BlueToothPrinterFragment$Invoked279891a8e071eb98cf5f890b3966202",
                                BlueToothPrinterFragment.class, "setUserVisibleHint",
                                "setUserVisibleHint$$4478408d6671926112502227e8577015$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new BlueToothPrinterFragment$Invoked279891a8e071eb98cf5f890b3966202(),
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

    /**
     * Only forwards to super; the visibility hint triggers no refresh of the panels.
     */
    @AopKeep
    public final void setUserVisibleHint$$4478408d6671926112502227e8577015$$AndroidAOP(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so callers need no throws clause,
        // and the cast is erased at run time, so the original throwable propagates as it is. The
        // RuntimeException return type exists only so callers can write throw rethrow$(...).
        throw (T) thrown;
    }
}
