/*
 * Shows numbered update notes, downloads the upgrade package from a fixed url behind a percentage
 * arc, and then offers to install it. The main button runs on a tag: "download" swaps the notes
 * for the progress layout and starts a download on a pool thread. "update" (only when the update
 * is optional) stops that download, hands the url to AppUpgradeService and closes. Download
 * callbacks arrive off the UI thread and are posted back through mContext cast to Activity. In
 * mandatory mode the user can neither close the dialog nor move the download to the background.
 */
package com.eltara.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eltara.courier.R;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.base.util.SystemIntent;
import com.eltara.service.AppUpgradeService;
import com.eltara.util.DisplayUtil;
import com.eltara.util.DownloadUtils;
import com.eltara.util.ThreadPoolManager;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.eltara.widget.ArcProgress;

import java.io.File;

public class UpdateDialog extends MineDialog {
    private TextView tv_click_update_now;
    private RelativeLayout rl_update_content;
    private final String url;
    private LinearLayout list;
    private ScrollView contentSv;
    private final boolean mustUpdate;
    /**
     * A new instance is made by each doDownLoad call; it stays null until the first download
     * starts, which is why the close handler checks it.
     */
    private DownloadUtils downloadUtils;
    private TextView textMustUpdate;
    /**
     * Kept in a field so the retry handler after a failed download can put the original tag-driven
     * handler back.
     */
    private View.OnClickListener buttonClickListener;

    public UpdateDialog(Context context, String url, boolean mustUpdate) {

        super(context);

        this.url = url;
        this.mustUpdate = mustUpdate;
    }

    @Override
    protected void initDialog(View contentView) {
        // setContent and every listener below use the views bound here.
        textMustUpdate = (TextView) contentView.findViewById(R.id.update_text_must_update);
        contentSv = (ScrollView) contentView.findViewById(R.id.update_content_sv);
        list = (LinearLayout) contentView.findViewById(R.id.dialog_update_list);
        tv_click_update_now = (TextView) contentView.findViewById(R.id.tv_click_update_now);
        rl_update_content = (RelativeLayout) contentView.findViewById(R.id.rl_update_content);
        ImageView iv_close_update_dialog = (ImageView) contentView.findViewById(R.id.iv_close_update_dialog);
        iv_close_update_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In mandatory mode the close icon never dismisses; it only hides the notes and
                // shows the must-update text.
                if (mustUpdate) {
                    contentSv.setVisibility(View.GONE);
                    textMustUpdate.setVisibility(View.VISIBLE);
                } else {
                    if (downloadUtils != null) {
                        downloadUtils.setStop(true);
                    }
                    dismiss();
                }
            }
        });

        // A tag of "download" means no download has started yet, and "update" means one is
        // running. Tags are compared through getTag()+"", so a missing tag reads as "null" and
        // matches neither.
        tv_click_update_now.setTag("download");
        buttonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("download".equalsIgnoreCase(tv_click_update_now.getTag() + "")) {
                    showProgressView();
                    tv_click_update_now.setTag("update");
                    tv_click_update_now.setText(mustUpdate ? "请等待" : "后台下载");
                } else if ("update".equalsIgnoreCase(tv_click_update_now.getTag() + "")) {
                    // A mandatory update ignores further taps, so the download in the dialog keeps
                    // running.
                    if (mustUpdate) {
                        return;
                    }
                    // downloadUtils is non-null here, because the tag only becomes "update" after
                    // showProgressView has called doDownLoad. The in-dialog download is stopped
                    // before the service is started with the same url.
                    downloadUtils.setStop(true);
                    try {
                        Intent intent = new Intent(mContext, AppUpgradeService.class);
                        intent.putExtra("appurl", url);

                        // The url is also stored under "appurl" in shared prefs. Any failure while
                        // starting the service is only printed, and the dialog still closes.
                        SharedPrefsUtil.putValue(getContext(), "appurl", url);
                        mContext.startService(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dismiss();
                }
            }
        };
        tv_click_update_now.setOnClickListener(buttonClickListener);
    }


    /**
     * Appends one row per string: a grey circle with the 1-based number, then the text with an 8dp
     * left gap. Only rows after the first get an 8dp top margin, so three strings give rows 1, 2
     * and 3 with gaps above 2 and 3. Rows are never cleared, so a second call appends more rows,
     * and an empty array adds nothing.
     */
    public void setContent(String[] contents) {
        LinearLayout.LayoutParams firstParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        firstParams.topMargin = ToolUtil.dp2px(8);

        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.leftMargin = ToolUtil.dp2px(8);

        for (int i = 0; i < contents.length; i++) {
            TextView number = new TextView(getContext());
            number.setBackgroundResource(R.drawable.shape_grey_circle);
            number.setText((i + 1) + "");
            number.setTextColor(Color.WHITE);
            number.setTextSize(12);
            number.setGravity(Gravity.CENTER);
            TextView content = new TextView(getContext());
            content.setText(contents[i]);
            content.setTextSize(17);
            content.setTextColor(Color.BLACK);

            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(LinearLayout.HORIZONTAL);
            line.addView(number);
            line.addView(content, contentParams);

            if (i != 0)
                list.addView(line, firstParams);
            else
                list.addView(line);
        }
    }

    private void showProgressView() {
        // The notes inside rl_update_content are removed and the progress layout is inflated into
        // the same container.
        rl_update_content.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.diaolg_update_progress, rl_update_content, true);
        final ArcProgress arcProgress = (ArcProgress) view.findViewById(R.id.arc_progress);
        final TextView tv_update_tips = (TextView) view.findViewById(R.id.tv_update_tips);
        tv_update_tips.setVisibility(View.VISIBLE);
        tv_update_tips.setText("即将下载");
        arcProgress.setOnCenterDraw(new ArcProgress.OnCenterDraw() {
            @Override
            public void draw(Canvas canvas, RectF oval, float x, float y, float storkeWidth, int progress) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStrokeWidth(DisplayUtil.dip2px(getContext(), 20));
                paint.setTextSize(DisplayUtil.sp2px(getContext(), 25));
                paint.setColor(getContext().getResources().getColor(R.color.orange));
                ToggleLog.e("UpdateDialog", "progress:" + progress + "   totalSize:" + arcProgress.getMax());
                // The percentage is progress over max, truncated to an int. For example, progress
                // 1536 of max 4096 gives 0.375 × 100 = 37.5, which is drawn as "37%".
                String percent = (int) (progress * 1.0f / arcProgress.getMax() * 100) + "%";
                // The text is centred horizontally by subtracting half its measured width.
                // Vertically, y is offset by half of (descent + ascent); that sum is negative, so
                // the baseline moves down to centre the glyphs on y.
                canvas.drawText(percent, x - paint.measureText(percent) / 2, y - ((paint.descent() + paint.ascent()) / 2), paint);
            }
        });
        doDownLoad(arcProgress, tv_update_tips);
    }

    private void doDownLoad(final ArcProgress arcProgress, final TextView tv_update_tips) {
        // Each attempt replaces the field with a new instance, so a retry does not reuse the
        // earlier object or its stop flag.
        downloadUtils = new DownloadUtils();
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread. The file comes from AppUpgradeService.getDestFile(url),
                // the same file the install handler opens later.
                downloadUtils.download(url, AppUpgradeService.getDestFile(url), true, false, new DownloadUtils.DownloadListener() {

                    @Override
                    public void downloading(final long progress, final long totalSize) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_update_tips.setText("正在下载");
                                // Both longs are cast to int for ArcProgress; the centre drawer
                                // computes its percentage from exactly these two values.
                                arcProgress.setMax((int) totalSize);
                                arcProgress.setProgress((int) progress);
                            }
                        });
                    }

                    @Override
                    public void downloaded() {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_update_tips.setText("下载完成");
                                tv_update_tips.setVisibility(View.VISIBLE);
                                // The main button may have been hidden elsewhere, so it is made
                                // visible again and its listener is replaced: the next tap
                                // dismisses and installs instead of following the tag states.
                                tv_click_update_now.setVisibility(View.VISIBLE);
                                tv_click_update_now.setText("立即安装");
                                tv_click_update_now.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismiss();
                                        File destFile = AppUpgradeService.getDestFile(url);
                                        SystemIntent.Companion.installApk(mContext, destFile);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void downloadFail() {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_click_update_now.setVisibility(View.VISIBLE);
                                tv_click_update_now.setText("更新失败，请重试");
                                tv_update_tips.setText("更新失败");
                                // The retry handler restores the "update" tag, the label and the
                                // saved buttonClickListener, then starts a fresh download into the
                                // same arc and tip views.
                                tv_click_update_now.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tv_click_update_now.setTag("update");
                                        tv_update_tips.setText("正在下载");
                                        tv_click_update_now.setText(mustUpdate ? "请等待" : "后台下载");
                                        tv_click_update_now.setOnClickListener(buttonClickListener);
                                        doDownLoad(arcProgress, tv_update_tips);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * This layout must contain every id looked up in initDialog.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update;
    }

}
