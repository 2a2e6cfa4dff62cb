/*
 * Builds the Bluetooth printer section of a print menu. It shows the connected printer's name, the
 * orientation choice, the freight yes/no choice and a paper row with a buy link. Orientation taps
 * go to a listener found by walking the host activity's view tree for a PrintMenu. The freight
 * choice is saved in shared preferences under a fixed key and read back each time the view is
 * created. setStickerType, setStickerPagerSizeDesc and setPrintType only store fields, so they
 * must come before onCreateView or be followed by syncShow. setPrintPaper, hidePaperItem and
 * setConnectingPrinter write to views directly and need onCreateView to have run.
 */
package com.eltara.martin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.courier.HomeActivity;
import com.eltara.courier.R;
import com.eltara.courier.product.ProductDialog;
import com.eltara.martin.SearchBTActivityNew;
import com.eltara.martin.mine.view.printer.PrinterChooseNewPage;
import com.eltara.martin.print.BlueToothPrinterOperator;
import com.eltara.util.BannerHelper;
import com.eltara.util.BlueToothChecker;
import com.eltara.util.FromHtmlUtil;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.widget.PrintMenu;

public class BlueToothPrinterChooseFragment extends Fragment {

    private TextView mGetPrinter;
    private LinearLayout llChoosePrinter, llFreight;
    private TextView printerName;
    /**
     * Preference key for the freight choice. The yes/no handlers write it, and onCreateView reads
     * it once to restore the selection.
     */
    private String KEY_IF_PRINT_FREIGHT = "ifPrintFreight";
    private TextView printFreightYes,printFreightNo;
    /**
     * Orientation codes passed to OriChangeListener and compared with the stored "orientation"
     * preference. ORIENTATION_BACK is the fallback when nothing is stored.
     */
    public static final int ORIENTATION_FRONT = 11, ORIENTATION_BACK = 12;
    private TextView oriFront, oriBack;
    private OriChangeListener oriChangeListener;
    /**
     * Optional paper-size label for sticker mode. When it is null or empty, a built-in default
     * label is shown instead.
     */
    private String stickerPagerSizeDesc;
    private TextView mWebBuy;
    private RelativeLayout llPaper;
    private LinearLayout llOri;
    private boolean isStickerType;
    /**
     * Product id held as a string and parsed with Long.parseLong when the paper row is tapped. A
     * non-numeric or null value would throw at that point.
     */
    private String paperId;
    private TextView textBuyBlue;

    /**
     * -1 means no print type has been given. In sticker mode only the value 5 stops the freight
     * row from being hidden.
     */
    private int printType = -1;

    /**
     * Set by setPrintPaper. It makes paper-row taps use paperId instead of the fixed product id.
     */
    private boolean isSetPaper = false;

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_print_menu_bluetooth, null);
        mGetPrinter = (TextView) view.findViewById(R.id.blue_tooth_text_get_printer);
        oriFront = (TextView) view.findViewById(R.id.blue_tooth_orientation_front);
        oriBack = (TextView) view.findViewById(R.id.blue_tooth_orientation_back);
        printFreightYes = (TextView) view.findViewById(R.id.blue_tooth_print_freight_yes);
        printFreightNo = (TextView) view.findViewById(R.id.blue_tooth_print_freight_no);
        printerName = (TextView) view.findViewById(R.id.blue_tooth_choose_printer_name);
        llChoosePrinter = (LinearLayout) view.findViewById(R.id.blue_tooth_ll_choose_printer);
        llOri = (LinearLayout) view.findViewById(R.id.blue_tooth_ll_ori);
        llFreight = (LinearLayout) view.findViewById(R.id.blue_tooth_ll_freight);
        llPaper = (RelativeLayout) view.findViewById(R.id.blue_tooth_ll_paper);
        textBuyBlue = (TextView) view.findViewById(R.id.blue_tooth_text_buy_blue);
        llPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once setPrintPaper has run, the tap opens the dialog for paperId, unless the
                // label is the same no-paper text that setPrintPaper checks. Before that, a fixed
                // product id is used.
                if (isSetPaper) {
                    if (mWebBuy.getText().toString().equals("无对应纸张"))
                        return;
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        ProductDialog.Companion.newInstance(Long.parseLong(paperId))
                                .show(activity.getSupportFragmentManager(), null);
                    }
                } else {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        ProductDialog.Companion.newInstance(45536280)
                                .show(activity.getSupportFragmentManager(), null);
                    }
                }
            }
        });
        // Must be assigned before the sync call below, which writes the paper label into this view
        // in sticker mode.
        mWebBuy = (TextView) view.findViewById(R.id.blue_tooth_web_print_buy);

        syncUIWIthIsStickerTypeAndPrintType();

        // Fills in the printer name and decides whether the get-printer link is visible.
        setConnectingPrinter();

        // Restores the saved orientation. With nothing stored, ORIENTATION_BACK is selected, so
        // exactly one option starts selected.
        int orientation = SharedPrefsUtil.getValue(getActivity(), "orientation",
                ORIENTATION_BACK);
        oriFront.setSelected(orientation == ORIENTATION_FRONT);
        oriBack.setSelected(orientation == ORIENTATION_BACK);

        oriFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the option that is already selected does nothing, so the listener only
                // hears real changes.
                if (oriFront.isSelected()) {
                    return;
                }
                oriFront.setSelected(true);
                oriBack.setSelected(false);
                // Null until checkListener finds a PrintMenu. Until then, a change only updates
                // the selected states.
                if (oriChangeListener != null) {
                    oriChangeListener.oriChange(ORIENTATION_FRONT);
                }
            }
        });
        oriBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (oriBack.isSelected()) {
                    return;
                }
                oriBack.setSelected(true);
                oriFront.setSelected(false);
                if (oriChangeListener != null) {
                    oriChangeListener.oriChange(ORIENTATION_BACK);
                }
            }
        });
        // The freight flag defaults to false, so "no" starts selected on first use.
        boolean printFreight = (boolean) SharedPrefsUtil.getValue(getActivity(), KEY_IF_PRINT_FREIGHT, false);
        printFreightYes.setSelected(printFreight);
        printFreightNo.setSelected(!printFreight);
        printFreightYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printFreightYes.setSelected(true);
                printFreightNo.setSelected(false);
                // Saving at once means the next onCreateView restores this choice, while
                // ifPrintFreight reads the selected state right away.
                SharedPrefsUtil.putValue(getActivity(),KEY_IF_PRINT_FREIGHT,true);
            }
        });
        printFreightNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printFreightYes.setSelected(false);
                printFreightNo.setSelected(true);
                SharedPrefsUtil.putValue(getActivity(),KEY_IF_PRINT_FREIGHT,false);
            }
        });
        llChoosePrinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With Bluetooth off, the user gets a toast and the system Bluetooth settings
                // screen instead of a printer screen.
                if (BlueToothChecker.isBlueDisable()) {
                    Toast.makeText(getActivity(), "请先开启蓝牙", Toast.LENGTH_SHORT).show();
                    getActivity().startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                    return;
                }

                // A connected printer leads to the printer choose page. Otherwise the Bluetooth
                // search screen opens so a printer can be paired.
                if(BlueToothPrinterOperator.getInstance().isConnected()) {
                    Intent intent = new Intent(getContext(), PrinterChooseNewPage.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), SearchBTActivityNew.class);
                    startActivity(intent);
                }
            }
        });

        mGetPrinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerHelper.toGetPrinterPage(getActivity());
            }
        });
        // Runs after the views are built, while the fragment is attached to an activity, so the
        // content view tree can be searched.
        checkListener();
        return view;
    }

    /**
     * Applies isStickerType and printType to the rows. Sticker mode shows the paper row with its
     * size label and buy link, hides orientation, and hides freight unless printType is 5.
     * Non-sticker mode hides paper and shows orientation and freight. Example: syncShow(true, 3)
     * leaves paper visible and orientation and freight hidden.
     */
    private void syncUIWIthIsStickerTypeAndPrintType() {
        if(isStickerType) {
            String temp = stickerPagerSizeDesc;
            if (TextUtils.isEmpty(temp)) {
                temp = "76*45（便携版邮码纸）";
            }
            mWebBuy.setTextSize(14.0f);
            // Builds an HTML string from two colored spans, the size label and the buy link, and
            // renders it with Html.fromHtml.
            mWebBuy.setText(Html.fromHtml(FromHtmlUtil.getHtmlString("333333", temp + "  ") + FromHtmlUtil.getHtmlString("317ee7", "点击购买>")));
            llPaper.setVisibility(View.VISIBLE);
            llOri.setVisibility(View.GONE);

            // 贴纸模式下，只有 printType 为 5 时才显示运费选项
            if (printType != 5) {
                llFreight.setVisibility(View.GONE);
            }
        } else {
            llPaper.setVisibility(View.GONE);
            llOri.setVisibility(View.VISIBLE);
            llFreight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Searches only when no listener is set yet and an activity is attached. The search starts at
     * the activity's content view.
     */
    private void checkListener() {
        if (oriChangeListener == null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                oriChangeListener = findPrintMenu(activity
                        .getWindow().getDecorView()
                        .findViewById(android.R.id.content));
            }
        }
    }

    /**
     * Walks the tree depth first and returns the first PrintMenu found, testing each child before
     * descending into it. It returns null when the root is not a ViewGroup or nothing matches.
     */
    private PrintMenu findPrintMenu(View rootView) {
        if (rootView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) rootView).getChildCount(); i++) {
                View child = ((ViewGroup) rootView).getChildAt(i);
                if (child instanceof PrintMenu) {
                    return (PrintMenu) child;
                } else if (child instanceof ViewGroup) {
                    PrintMenu result = findPrintMenu(child);
                    if (result != null) {
                        return result;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The get-printer link appears only when the operator reports the not-connected name and
     * HomeActivity.everGetPrinter is false. equals is called on the returned name, so it must not
     * be null.
     */
    public void setConnectingPrinter() {
        String name = BlueToothPrinterOperator.getInstance().getConnectedPrinterName();
        if ((name.equals("未连接") && !HomeActivity.everGetPrinter)) {
            mGetPrinter.setVisibility(View.VISIBLE);
        } else {
            mGetPrinter.setVisibility(View.GONE);
        }
        printerName.setText(name);
    }

    /**
     * Reads back the label set by setConnectingPrinter, so it returns the not-connected text when
     * no printer is connected.
     */
    public String getPrinterName() {
        return printerName.getText().toString();
    }

    /**
     * The yes option's selected state is the answer. The click handlers keep it in step with the
     * saved preference.
     */
    public boolean ifPrintFreight() {
        return printFreightYes.isSelected();
    }


    /**
     * Only sets the flag. The rows change at the next onCreateView or syncShow.
     */
    public void setStickerType() {
        this.isStickerType = true;
    }


    public interface OriChangeListener {
        void oriChange(int orientation);
    }

    public void setStickerPagerSizeDesc(String stickerPagerSizeDesc) {
        this.stickerPagerSizeDesc = stickerPagerSizeDesc;
    }

    public void setPrintType(int printType) {
        this.printType = printType;
    }

    /**
     * Replaces both flags and refreshes the rows in one call, so it needs the view to exist.
     */
    public void syncShow(boolean isStickerType, int printType){
        this.isStickerType = isStickerType;
        this.printType = printType;
        syncUIWIthIsStickerTypeAndPrintType();
    }

    /**
     * Shows the paper row with the given label and makes taps open the dialog for id. The buy hint
     * is shown unless the label is the no-paper text. It writes to views directly, so onCreateView
     * must have run.
     */
    public void setPrintPaper(String s, String id) {
        paperId = id;
        isSetPaper = true;
        llPaper.setVisibility(View.VISIBLE);
        mWebBuy.setText(s);
        if (!s.equals("无对应纸张"))
            textBuyBlue.setVisibility(View.VISIBLE);
        else
            textBuyBlue.setVisibility(View.GONE);
    }

    public void hidePaperItem() {
        llPaper.setVisibility(View.GONE);
    }
}
