/*
 * Coordinates the detail screen and the model: it parses the order detail JSON once, tracks print
 * orientation, and turns rapid input edits into delayed work. Each change notification removes its
 * pending Runnable from the shared Handler and reposts it one second later, so only the last edit
 * within a second triggers the note update, the price request or the total recomputation. The
 * price task reads weight, service type and declared value back from the view and stops with a
 * toast at the first missing one. The total task adds freight and insurance fee and pushes an
 * HTML-styled label to the view.
 */
package com.eltara.courier.waittoget.presenter;

import android.os.Handler;
import android.text.Html;
import android.text.Spanned;

import com.google.zxing.common.StringUtils;
import com.eltara.courier.waittoget.model.WaitToGetDetailModel;
import com.eltara.courier.waittoget.model.WaitToGetDetailModelImpl;
import com.eltara.courier.waittoget.view.WaitToGetDetailViewImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitToGetDetailPresenter {

    /**
     * Stored values for the two directions: FRONT pairs with the label 正向 and BACK with 反向.
     */
    private final int ORIENTATION_FRONT = 0;
    private final int ORIENTATION_BACK = 1;

    private WaitToGetDetailViewImpl detailView;
    private WaitToGetDetailModel detailModel;
    /**
     * Stays BACK until initPrintOrientation loads the saved value, and BACK is also the fallback
     * when nothing is saved.
     */
    private int printOrientation = ORIENTATION_BACK;
    private String mNote;
    /**
     * Stays null when the constructor cannot parse the detail string, since the exception is only
     * logged.
     */
    private JSONObject mDetail;
    /**
     * Bound to the thread that builds the presenter, the activity's onCreate, so every task posted
     * here runs on that thread and may touch views.
     */
    private Handler mHandler = new Handler();
    private String mWeight;
    private String mValins;
    private String mServiceType;
    private String mKuaidiNum;

    public WaitToGetDetailPresenter(WaitToGetDetailViewImpl waitToGetDetailView, String detail) {
        detailView = waitToGetDetailView;
        detailModel = new WaitToGetDetailModelImpl();

        try {
            mDetail = new JSONObject (detail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles from the label text, not from printOrientation: label 正向 becomes 反向 and stores 1,
     * any other text becomes 正向 and stores 0. The new value is saved on every call.
     */
    public void orientationChange() {
        if (detailView.getOrientataion().equals("正向")) {
            detailView.setOrientataionShow("反向");
            printOrientation = ORIENTATION_BACK;
        } else {
            detailView.setOrientataionShow("正向");
            printOrientation = ORIENTATION_FRONT;
        }
        detailModel.savePrintOrientation(detailView,printOrientation);
    }

    public void initPrintOrientation () {
        // Any saved value other than 1 is shown as 正向.
        printOrientation = detailModel.getSavedOrientation(detailView,ORIENTATION_BACK);
        detailView.setOrientataionShow(printOrientation == ORIENTATION_BACK ? "反向" : "正向");
    }

    public void passOrder(){

    }
    public void print(){

    }

    public void pay(){

    }


    /**
     * Reads mNote when it runs, so it sends the latest note rather than the one current at posting
     * time.
     */
    private Runnable updateNoteTask = new Runnable() {
        @Override
        public void run() {
            detailModel.updateNote(mNote);
        }
    };
    public void noteChange(String note) {
        mNote = note;
        // Removing before reposting restarts the one-second wait: typing a, b, c within a second
        // sends only abc, once, a second after the last key.
        mHandler.removeCallbacks(updateNoteTask);
        mHandler.postDelayed(updateNoteTask, 1000);
    }

    /**
     * Checks weight, then service type, showing one toast and returning at the first missing
     * value; the declared value is passed on even when empty.
     */
    private Runnable getPriceTask = new Runnable() {
        @Override
        public void run() {
            mWeight = detailView.getWeight();
            if (StringUtils.noValue(mWeight)) {
                detailView.toast("请输入正确的重量！");
                return;
            }

            mServiceType = detailView.getServiceType();
            if (StringUtils.noValue(mServiceType)) {
                detailView.toast("请选择业务类型！");
                return;
            }

            mValins = detailView.getValins();

            String comCode = mDetail.optString("comcode");


            detailModel.getPrice(mWeight,mValins,mServiceType);
        }
    };

    /**
     * The three input callbacks share getPriceTask, so a weight edit followed by a service-type
     * edit within a second yields one price request.
     */
    public void weightChanged() {
        mHandler.removeCallbacks(getPriceTask);
        mHandler.postDelayed(getPriceTask,1000);
    }

    public void valinsChanged() {
        mHandler.removeCallbacks(getPriceTask);
        mHandler.postDelayed(getPriceTask,1000);
    }

    public void serviceTypeChanged () {
        mHandler.removeCallbacks(getPriceTask);
        mHandler.postDelayed(getPriceTask,1000);
    }



    /**
     * A field that fails to parse, including empty or null text, shows a toast and counts as 0:
     * freight 12.5 with an empty fee shows one toast and a total of 12.5.
     */
    private Runnable setFinalPriceTask = new Runnable() {
        @Override
        public void run() {
            String freightStr = detailView.getFreight();
            String valinsPayStr = detailView.getValinsPay();
            double freight = 0;
            double valinsPay = 0;
            try {
                freight = Double.parseDouble(freightStr);
            }catch (Exception e){
                detailView.toast("运费异常");
            }
            try {
                valinsPay = Double.parseDouble(valinsPayStr);
            }catch (Exception e) {
                detailView.toast("保价费用异常");
            }

            double finalPrice = freight+valinsPay;
            // Concatenating the double keeps a decimal point, so 10 plus 2 shows as 12.0; the
            // middle font tag colours the amount red.
            String strPrice = "<font>合计费用</font><font color=#FF0000>"+finalPrice+"</font><font>元</font>";
            Spanned finalPriceSpanned = Html.fromHtml(strPrice);

            detailView.setFinalPrice(finalPriceSpanned);

        }
    };
    /**
     * Freight and fee edits share one task, so either change recomputes the whole total a second
     * after the last edit.
     */
    public void freightChanged() {
        mHandler.removeCallbacks(setFinalPriceTask);
        mHandler.postDelayed(setFinalPriceTask,1000);
    }

    public void valinsPayChanged() {
        mHandler.removeCallbacks(setFinalPriceTask);
        mHandler.postDelayed(setFinalPriceTask,1000);
    }



}
