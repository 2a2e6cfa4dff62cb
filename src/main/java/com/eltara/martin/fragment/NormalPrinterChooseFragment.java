/*
 * Shows the printer, template and paper rows of a print menu for a non-Bluetooth printer, and
 * reports printer and template taps through ClickListener. onCreateView applies flags and names
 * stored earlier (hideTemplate, defaultPrinterName, sticker, print-code and many-express modes),
 * so those setters must come before the view is built. When setNoPrinter has marked that no
 * printer is known, a printer tap first fetches the saved cloud printers. Success clears the flag
 * and forwards the tap, "no data" opens the printer page, and failure shows a toast. getPrinter
 * and getTemplate read their answers back from the text on screen.
 */
package com.eltara.martin.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.courier.R;
import com.eltara.courier.product.ProductDialog;
import com.eltara.martin.mine.view.printer.CloudPrinterInfo;
import com.eltara.martin.mine.view.printer.PrinterChooseNewPage;
import com.eltara.util.FromHtmlUtil;

import java.util.List;

public class NormalPrinterChooseFragment extends Fragment implements View.OnClickListener {
    @Click
    @FVBId(R.id.fragment_print_menu_normal_printer)
    private LinearLayout mPrinter;
    @Click
    @FVBId(R.id.fragment_print_menu_normal_printer_template_ll)
    private LinearLayout mTemplateLL;
    @FVBId(R.id.fragment_print_menu_normal_printer_text_template)
    private TextView mTextTemplate;
    @FVBId(R.id.fragment_print_menu_normal_printer_template)
    private TextView mTemplate;
    @FVBId(R.id.fragment_print_menu_normal_printer_paper_des)
    private TextView mPaperDes;
    @FVBId(R.id.fragment_print_menu_normal_printer_text_buy_blue)
    private TextView mTextBuyBlue;
    @Click
    @FVBId(R.id.fragment_print_menu_normal_printer_item_paper)
    private RelativeLayout mItemPaper;
    @FVBId(R.id.fragment_print_menu_normal_printer_name)
    private TextView mPrinterName;
    /**
     * Kept so that a name given before the view exists can be applied in onCreateView.
     */
    private String defaultPrinterName;
    private ClickListener clickListener;
    private ProgressDialog progressDialog;
    private String stickerPagerSizeDesc;
    private boolean hideTemplate;
    private boolean isStickerType = false,isPrintCodeType = false;
    /**
     * Set by setNoPrinter and cleared when a fetch returns printers. It decides whether a printer
     * tap fetches first.
     */
    private boolean noData;
    private boolean isPrintAlotMode;
    private String paperId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_print_menu_normal, null);
        // The annotated view fields are used only after this call, which receives the fragment and
        // its root view.
        LW.go(this, view);
        if (hideTemplate) {
            mTemplateLL.setVisibility(View.GONE);
        }
        if (defaultPrinterName != null) {
            mPrinterName.setText(defaultPrinterName);
        }

        // Sticker mode is checked before print-code mode. Each relabels the template row as a
        // paper size and adds a buy link.
        if (isStickerType) {
            mTextTemplate.setText("纸张尺寸");
            mTemplate.setTextSize(14.0f);
            String temp = stickerPagerSizeDesc;
            if (TextUtils.isEmpty(temp)) {
                temp = "60*50（普通版邮码纸）";
            }
            mTemplate.setText(Html.fromHtml(FromHtmlUtil.getHtmlString("333333", temp + "  ") + FromHtmlUtil.getHtmlString("317ee7", "点击购买>")));
        } else if(isPrintCodeType) {
            mTextTemplate.setText("纸张尺寸");
            mTemplate.setTextSize(14.0f);
            String temp= "100*180（普通面单纸）";
            mTemplate.setText(Html.fromHtml(FromHtmlUtil.getHtmlString("333333", temp + "  ") + FromHtmlUtil.getHtmlString("317ee7", "点击购买>")));
        }
        // Applied last, so in this mode the red warning text replaces any label set by the
        // branches above.
        if(isPrintAlotMode) {
            mTemplate.setTextSize(14.0f);
            mTemplate.setTextColor(Color.parseColor("#ff0000"));
            mTemplate.setText("打印多家快递请确保模板尺寸一致");
        }
        return view;
    }

    public void setStickerPagerSizeDesc(String stickerPagerSizeDesc) {
        this.stickerPagerSizeDesc = stickerPagerSizeDesc;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_print_menu_normal_printer:
                // With no printer known, the saved cloud printers are fetched before the tap is
                // forwarded. The progress dialog can be cancelled while waiting.
                if (noData) {
                    progressShow("正在获取打印机...", true);
                    CourierHelperApi.getSavedCloudPrinters(new CourierHelperApi.GetSavedCloudPrintersCallBack() {
                        @Override
                        public void getSuc(List<CloudPrinterInfo> infos) {
                            // Clearing noData here means later taps go straight to printerClick
                            // without fetching again.
                            progressHide();
                            noData = false;
                            if (null != clickListener) {
                                clickListener.printerClick();
                            }
                        }

                        @Override
                        public void notData() {
                            // The callback can arrive after the fragment has detached or while the
                            // activity is finishing. In that case it returns early and touches no
                            // UI.
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            progressHide();
                            startActivity(PrinterChooseNewPage.newIntent(getActivity(), 1, false));
                        }

                        @Override
                        public void getFail(String msg) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            progressHide();
                            Toast.makeText(getActivity(), "获取打印机失败，" + msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    if (null != clickListener) {
                        clickListener.printerClick();
                    }
                }
                break;
            case R.id.fragment_print_menu_normal_printer_template_ll:
                // Each mode opens a product dialog with its own fixed id. templateClick is still
                // sent in every mode, including when no dialog is shown.
                if (isStickerType) {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        ProductDialog.Companion.newInstance(3)
                                .show(activity.getSupportFragmentManager(), null);
                    }
                } else if(isPrintCodeType){
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        ProductDialog.Companion.newInstance(23)
                                .show(activity.getSupportFragmentManager(), null);
                    }
                }
                if (null != clickListener) {
                    clickListener.templateClick();
                }
                break;
            case R.id.fragment_print_menu_normal_printer_item_paper:
                // Taps are ignored when the label is the no-paper text. Otherwise paperId is
                // parsed as a long, so setPrintPaper must have supplied a numeric id.
                if (mPaperDes.getText().toString().equals("无对应纸张"))
                    return;
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ProductDialog.Companion.newInstance(Long.parseLong(paperId))
                            .show(activity.getSupportFragmentManager(), null);
                }
                break;
        }
    }

    /**
     * One dialog is created lazily and reused, with its message and cancelability updated on each
     * call. It is shown only while the activity is not finishing.
     */
    public void progressShow(String msg, boolean canCancel) {
        if (getActivity() == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(canCancel);
        if (!getActivity().isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Dismisses only when an activity is attached and not finishing, and the dialog is currently
     * showing.
     */
    public void progressHide() {
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void setPrinter(String printerName) {
        mPrinterName.setText(printerName);
    }

    public void setTemplate(String template) {
        mTemplate.setText(template);
    }

    /**
     * Returns null when the label is the placeholder set by setNoPrinter, so callers can tell that
     * no cloud printer is chosen.
     */
    public String getPrinter() {
        String s = mPrinterName.getText().toString();
        if (s.equals("暂无云打印机，点击添加>")) {
            return null;
        }
        return s;
    }

    /**
     * Returns whatever the row shows. In sticker, print-code or many-express mode that is a paper
     * label or warning, not a template name.
     */
    public String getTemplate() {
        return mTemplate.getText().toString();
    }

    /**
     * Only sets the flag. The row is hidden in onCreateView, so this must be called before the
     * view is built.
     */
    public void hideTemplate() {
        hideTemplate = true;
    }


    public interface ClickListener {
        void printerClick();

        void templateClick();
    }

    /**
     * Updates the label at once if the view is already bound, and also keeps the name for
     * onCreateView.
     */
    public void setDefaultPrinterName(String printer) {
        defaultPrinterName = printer;
        if (mPrinterName != null) {
            mPrinterName.setText(printer);
        }
    }

    public void setStickerType() {
        this.isStickerType = true;
    }

    /**
     * Marks that no printer is known and shows the placeholder in blue. It is ignored while the
     * fragment is detached.
     */
    public void setNoPrinter() {
        if (getActivity() == null) {
            return;
        }
        noData = true;
        mPrinterName.setTextColor(getResources().getColor(R.color.blue_317ee7));
        mPrinterName.setText("暂无云打印机，点击添加>");
    }

    public boolean isNoData() {
        return noData;
    }

    public void setPrintAlotMode() {
        isPrintAlotMode = true;
    }

    public void setPrintCodeType() {
        isPrintCodeType = true;
    }

    /**
     * Stores only the sticker flag and redraws nothing. It changes later template taps and the
     * next onCreateView.
     */
    public void syncShow(boolean isStickerType, int printType){
        this.isStickerType = isStickerType;
    }

    /**
     * Shows the paper row and stores id for the tap handler. The buy hint is hidden when the label
     * is the no-paper text.
     */
    public void setPrintPaper(String s, String id) {
        mItemPaper.setVisibility(View.VISIBLE);
        paperId = id;
        mPaperDes.setText(s);
        if (!s.equals("无对应纸张"))
            mTextBuyBlue.setVisibility(View.VISIBLE);
        else
            mTextBuyBlue.setVisibility(View.GONE);
    }

    public void hidePaperItem() {
        mItemPaper.setVisibility(View.GONE);
    }
}
