/*
 * Handles a click on an action panel by reporting it and then scheduling the panel's follow-up
 * task, with the work run through an AndroidAOP join point. The body reads the panel's ad info,
 * placement, position and input text. When both ad info and placement are present, it fills a
 * ClickReport and hands it to ReportSender.send. In every case it then schedules an
 * ActionPanelTask 30 units later. onClick builds the join point once per instance and forwards the
 * View to it through the companion InvokeMethod adapter.
 */
package com.belrenor.clickdelay;

import android.text.TextUtils;
import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.placement.AdPlacement;
import com.belrenor.adinfo.AdInfo;
import com.belrenor.adinfo.BannerAdInfo;
import com.belrenor.adinfo.ImageListAdInfo;
import com.belrenor.nativead.NativeAdInfo;
import com.belrenor.report.ClickReport;
import com.belrenor.settings.SettingsStore;
import com.belrenor.tracking.ReportSender;
import com.belrenor.scheduler.TaskScheduler;

import org.json.JSONArray;

public final class ReportingClickListener
implements View.OnClickListener {
    /**
     * Built on the first click and reused afterwards. It is volatile so other threads see it fully
     * set up.
     */
    private volatile AndroidAopJoinPoint onClick$$dc358ce0a32b230e698c07a9761a4511$$AndroidAOPField;
    public final ActionPanel panel;

    public ReportingClickListener(ActionPanel actionPanel) {
        this.panel = actionPanel;
    }

    @AopKeep
    public final void onClick$$dc358ce0a32b230e698c07a9761a4511$$AndroidAOP(View view) {
        ActionPanel actionPanel = this.panel;
        AdInfo adInfo = actionPanel.adInfo;
        AdPlacement adPlacement = actionPanel.placement;
        // A null or empty panel position is reported as "0".
        String position = TextUtils.isEmpty(this.panel.position) ? "0" : this.panel.position;
        // Read before the null check below, so inputField must be non-null even when no report is
        // sent.
        String inputText = this.panel.inputField.getText().toString();
        // Reporting is skipped if either the ad info or the placement is missing, but the delayed
        // task at the end still runs.
        if (!(adInfo == null || adPlacement == null)) {
            ClickReport clickReport;
            // Both constructor arguments are turned into strings with String.valueOf.
            ClickReport clickReport2 = new ClickReport(String.valueOf(adPlacement.slotId), String.valueOf(adPlacement.placementIndex));
            clickReport2.appId = "1004652";
            clickReport2.setPlacement(adPlacement);
            clickReport2.placementIndex = String.valueOf(adPlacement.placementIndex);
            clickReport2.placementName = adPlacement.placementName;
            // Native ads are tagged "1" and banner ads "2". Any other AdInfo subtype leaves adType
            // as ClickReport sets it.
            if (adInfo instanceof NativeAdInfo) {
                clickReport2.adType = "1";
            } else if (adInfo instanceof BannerAdInfo) {
                clickReport2.adType = "2";
            }
            clickReport2.position = position;
            clickReport2.inputText = inputText;
            clickReport2.adId = adInfo.adId;
            clickReport2.title = adInfo.title;
            clickReport2.sourceName = adInfo.sourceName;
            clickReport2.description = adInfo.description;
            clickReport2.landingUrl = adInfo.landingUrl;
            clickReport2.packageName = adInfo.packageName;
            clickReport2.iconUrl = adInfo.iconUrl;
            clickReport2.videoUrl = adInfo.videoUrl;
            try {
                // Only ImageListAdInfo supplies image URLs, which are joined with commas. For
                // example, ["a","b"] appends "a,b," and trimming the last character gives "a,b".
                if (adInfo instanceof ImageListAdInfo) {
                    StringBuilder stringBuilder = new StringBuilder();
                    String imageListJson = ((ImageListAdInfo)adInfo).imageListJson;
                    // A null or empty JSON string leaves imageUrls unset. An empty array "[]"
                    // yields an empty string.
                    if (!TextUtils.isEmpty(imageListJson)) {
                        JSONArray jSONArray = new JSONArray(imageListJson);
                        int n = jSONArray.length();
                        int i = 0;
                        while (i < n) {
                            stringBuilder.append(jSONArray.optString(i));
                            stringBuilder.append(",");
                            ++i;
                        }
                        // Drops the trailing comma left by the loop. With one entry "x", the
                        // builder holds "x," and becomes "x".
                        if (stringBuilder.length() > 1) {
                            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        }
                        clickReport2.imageUrls = stringBuilder.toString();
                    }
                }
                clickReport = clickReport2;
            }
            catch (Throwable throwable) {
                clickReport = clickReport2;
            }
            ReportSender.send(clickReport);
        }
        // Reached whether or not a report was sent, so the follow-up task is always scheduled.
        ActionPanel actionPanel2 = this.panel;
        SettingsStore settingsStore = actionPanel2.settingsStore;
        TaskScheduler.getInstance().schedule(30L, new ActionPanelTask(actionPanel2));
    }

    @AopKeep
    @Override
    public final void onClick(View view) {
        try {
            // Double-checked creation under the instance lock, so concurrent first clicks build
            // only one join point.
            if (this.onClick$$dc358ce0a32b230e698c07a9761a4511$$AndroidAOPField == null) {
                ReportingClickListener reportingClickListener = this;
                synchronized (reportingClickListener) {
                    if (this.onClick$$dc358ce0a32b230e698c07a9761a4511$$AndroidAOPField == null) {
                        // Binds onClick to the body method by name on this instance. The calls
                        // below describe its one View parameter and void return.
                        AndroidAopJoinPoint androidAopJoinPoint = new AndroidAopJoinPoint("com_belrenor_d1_g$Invoke048a57208c8db574c64dfaa61653785c", ReportingClickListener.class, "onClick", "onClick$$dc358ce0a32b230e698c07a9761a4511$$AndroidAOP", false, this);
                        androidAopJoinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        androidAopJoinPoint.setArgClasses(new Class[]{View.class});
                        androidAopJoinPoint.setParamNames(new String[]{"var0"});
                        androidAopJoinPoint.setReturnClass(Void.TYPE);
                        androidAopJoinPoint.setInvokeMethod(new ReportingClickListener$Invoke048a57208c8db574c64dfaa61653785c(), false);
                        this.onClick$$dc358ce0a32b230e698c07a9761a4511$$AndroidAOPField = androidAopJoinPoint;
                    }
                }
            }
            // The View goes in as a one-element array matching setArgClasses, and the result is
            // ignored.
            this.onClick$$dc358ce0a32b230e698c07a9761a4511$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
            return;
        }
        catch (Throwable throwable) {
            // rethrow$ never returns; the throw just marks this path as ending.
            throw ReportingClickListener.rethrow$(throwable);
        }
    }

    /**
     * Throws the Throwable unchanged: the cast to T is erased, so checked exceptions pass through
     * undeclared and unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
