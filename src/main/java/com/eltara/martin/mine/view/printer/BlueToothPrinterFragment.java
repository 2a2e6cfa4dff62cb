/*
 * Shows Bluetooth printer status in a fragment: an advert banner, plus either a connect prompt or
 * details of the printer that BTPrinterManager reports as connected. LW.go binds the @FVBId fields
 * and routes taps on the @Click fields to onClick. The panels are rechecked on every onResume and
 * after a successful disconnect, so returning from the search screen shows the new state. The
 * printer picture is the cached server logo when one exists, otherwise a bundled drawable chosen
 * by brand and model.
 */
package com.eltara.martin.mine.view.printer;

import android.app.ProgressDialog;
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
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.courier.advert.ADBannerHelper;
import com.eltara.courier.base.ext.ImageExtKt;
import com.eltara.courier.print.BTPrinterManager;
import com.eltara.courier.print.SearchBTActivityNew;
import com.eltara.courier.print.data.BlueToothPrinter;
import com.eltara.courier.print.db.SupportedPrinter;
import com.eltara.courier.print.db.SupportedPrinterCache;
import com.eltara.util.BlueToothChecker;

public class BlueToothPrinterFragment extends Fragment implements View.OnClickListener {
    @Click
    @FVBId(R.id.fragment_blue_tooth_printer_did_not_connect)
    private LinearLayout mDidNotConnectInfo;
    @FVBId(R.id.fragment_blue_tooth_printer_banner)
    private ConvenientBanner mBanner;
    @FVBId(R.id.fragment_blue_tooth_printer_connect_info)
    private LinearLayout mConnectInfo;
    @FVBId(R.id.show_connecting_printer_pic)
    private ImageView mPic;
    @FVBId(R.id.show_connecting_printer_name)
    private TextView mName;
    @FVBId(R.id.show_connecting_printer_address)
    private TextView mAddress;
    @FVBId(R.id.show_connecting_printer_disconnect)
    @Click
    private TextView mDisconnect;
    /**
     * Created on first use in progressShow and reused for later messages.
     */
    private ProgressDialog progressDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // LW.go must run before initBanner, because mBanner is only assigned by the injection.
        View root = View.inflate(getContext(), R.layout.fragment_blue_tooth_printer, null);
        LW.go(this, root);
        initBanner();
        return root;
    }

    private void initBanner() {
        // 4 * 1000 gives 4000 ms between automatic page turns.
        new ADBannerHelper("courier_connect_bluetooth_printer", 0, 0).bind(this, mBanner)
                .setAutoTurningTime(4 * 1000)
                .setImageRound(8)
                .startLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the connection each time the fragment resumes, for example after returning from
        // SearchBTActivityNew.
        initIfConnect();
    }

    /**
     * Makes exactly one of the two panels visible: the connected details or the connect prompt.
     */
    private void initIfConnect() {
        BlueToothPrinter connectedPrinter = BTPrinterManager.getInstance().getConnectedPrinter();
        if (connectedPrinter != null) {
            mConnectInfo.setVisibility(View.VISIBLE);
            mDidNotConnectInfo.setVisibility(View.GONE);
            showConnectedPrinter(connectedPrinter);
        } else {
            mConnectInfo.setVisibility(View.GONE);
            mDidNotConnectInfo.setVisibility(View.VISIBLE);
        }
    }

    private void showConnectedPrinter(BlueToothPrinter blueToothPrinter) {
        String connect_address = blueToothPrinter.getAddress();
        String brand = blueToothPrinter.getBrand();
        String model = blueToothPrinter.getModel();
        // Brand and model are joined with no separator.
        mName.setText(brand + model);
        mAddress.setText(connect_address);

        SupportedPrinter printer = SupportedPrinterCache.Companion.getPrinter(brand, model);
        // Uses the server logo only when the cache has an entry with a non-empty logoUrl; the
        // return skips the bundled pictures.
        if (printer != null && !TextUtils.isEmpty(printer.logoUrl)) {
            ImageExtKt.load(mPic, printer.logoUrl, -1, -1);
            return;
        }

        // no logo from the server, fall back to the bundled pictures
        switch (brand) {
            // Brands not listed below leave mPic unchanged, so it keeps its previous image. Within
            // a brand, a model without its own picture gets the brand's generic picture.
            case "启锐":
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
            case "快麦":
                if (model.equals("202BT")) {
                    mPic.setImageResource(R.drawable.km_202bt);
                } else {
                    mPic.setImageResource(R.drawable.kuaimai_white);
                }
                break;
            case "浩顺":
                mPic.setImageResource(R.drawable.haoshunprinter);
                break;
            case "芝柯":
                mPic.setImageResource(R.drawable.zk);
                break;
            case "汉印（HPRT）":
                // For this brand, two models share one picture.
                if (model.equals("D45") || "N41BT".equals(model)) {
                    mPic.setImageResource(R.drawable.hm_d45);
                } else {
                    mPic.setImageResource(R.drawable.hanyin_whiet);
                }
                break;
            case "捷昕":
                mPic.setImageResource(R.drawable.x30);
                break;
            case "济强":
                mPic.setImageResource(R.drawable.jqprinter);
                break;

            case "打印猿":
                mPic.setImageResource(R.drawable.printman_pdd);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_blue_tooth_printer_did_not_connect:
                // With Bluetooth off, opens the system Bluetooth settings and returns without
                // opening the search screen, so the user has to tap again after enabling it.
                if (BlueToothChecker.isBlueDisable()) {
                    Toast.makeText(getActivity(), "请先开启蓝牙", Toast.LENGTH_SHORT).show();
                    getActivity().startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                    return;
                }
                startActivity(new Intent(getContext(), SearchBTActivityNew.class));
                break;
            case R.id.show_connecting_printer_disconnect:
                disconnect();
                break;
        }
    }

    private void disconnect() {
        // Skips the call when the fragment is detached, because the ProgressDialog needs a
        // context.
        if (getContext() == null) {
            return;
        }
        progressShow("正在断开连接...");
        // Both callbacks hide the dialog, but only success calls initIfConnect, so after a failure
        // the connected panel stays visible.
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
        // The checks let this run safely when the dialog was never created or is already gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void progressShow(String msg) {
        // Built lazily with the fragment's context; later calls only replace the message and show
        // it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }
}
