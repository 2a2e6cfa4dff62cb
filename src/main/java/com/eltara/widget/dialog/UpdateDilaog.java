/*
 * Shows an update dialog that lists change notes and can download the new package from url, with
 * progress drawn in an ArcProgress. The action button's tag drives the flow. "download" starts the
 * in-dialog download on a background thread and switches the tag to "update". A second tap on an
 * optional update stops that download and passes the url to AppUpgradeService. A failure resets
 * the tag to "download". Download callbacks run on the worker thread and post to the UI thread
 * through mContext cast to Activity, so the dialog needs an Activity context.
 */
package com.eltara.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dornemex.mylibrary.util.DisplayUtil;
import com.eltara.courier.R;
import com.eltara.service.AppUpgradeService;
import com.eltara.util.DownloadUtils;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.eltara.widget.ArcProgress;

public class UpdateDilaog extends MineDialog {
    /**
     * 下载的地址
     */
    private String url;
    private LinearLayout list;
    private TextView textMustUpdate;
    private ScrollView contentSv;
    /**
     * When true the dialog cannot be closed from the close icon or moved to the background.
     */
    private boolean mustUpdate;
    private TextView tv_click_update_now;
    private RelativeLayout rl_update_content;
    private ImageView iv_close_update_dialog;
    /**
     * Null until showProgressView runs; setStop(true) is how both the close icon and the
     * background switch halt it.
     */
    private DownloadUtils downloadUtils;

    public UpdateDilaog(Context context, String url, boolean mustUpdate) {
        super(context);
        this.url = url;
        this.mustUpdate = mustUpdate;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    protected void initDialog(View view) {
        textMustUpdate = (TextView) view.findViewById(R.id.update_text_must_update);
        contentSv = (ScrollView) view.findViewById(R.id.update_content_sv);
        list = (LinearLayout) view.findViewById(R.id.dialog_update_list);
        tv_click_update_now = (TextView) view.findViewById(R.id.tv_click_update_now);
        rl_update_content = (RelativeLayout) view.findViewById(R.id.rl_update_content);
        iv_close_update_dialog = (ImageView) view.findViewById(R.id.iv_close_update_dialog);
        // For a forced update, closing only swaps the notes for the must-update text. Otherwise
        // any running download is stopped before dismissing.
        iv_close_update_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Initial state: the first tap starts the in-dialog download.
        tv_click_update_now.setTag("download");
        tv_click_update_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 第一次进来将按钮变成后台下载
                 */
                if ("download".equalsIgnoreCase(String.valueOf(tv_click_update_now.getTag()))) {
                    showProgressView();
                    tv_click_update_now.setTag("update");
                    tv_click_update_now.setText(mustUpdate ? "请等待" : "后台下载");
                    /**
                     * 非强制升级点击后转为后台下载
                     */
                } else if ("update".equalsIgnoreCase(String.valueOf(tv_click_update_now.getTag()))) {
                    // For a forced update the second tap does nothing, and the button reads "请等待"
                    // until the download finishes or fails. downloadUtils is set here, because the
                    // "update" tag is only set right after showProgressView.
                    if (!mustUpdate) {
                        downloadUtils.setStop(true);
                        Intent intent = new Intent(mContext, com.eltara.service.AppUpgradeService.class);
                        intent.putExtra("appurl", url);
                        // The url is also saved under "appurl" in shared preferences, next to the
                        // Intent extra.
                        SharedPrefsUtil.putValue(getContext(), "appurl", url);
                        mContext.startService(intent);
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * Appends one row per note: a white number in a grey circle, then the text 8dp to its right.
     * Rows after the first get an 8dp top margin. It relies on list, which initDialog assigns, and
     * calling it twice adds a second set of rows.
     */
    public void setContent(String[] datas) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = ToolUtil.dp2px(8);
        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        childParams.leftMargin = ToolUtil.dp2px(8);
        for (int i = 0; i < datas.length; i++) {
            TextView pos = new TextView(getContext());
            pos.setBackgroundResource(R.drawable.shape_grey_circle);
            pos.setText(String.valueOf(i + 1));
            pos.setTextColor(Color.WHITE);
            pos.setTextSize(12);
            pos.setGravity(Gravity.CENTER);
            TextView content = new TextView(getContext());
            content.setText(datas[i]);
            content.setTextSize(17);
            content.setTextColor(Color.BLACK);
            LinearLayout l = new LinearLayout(getContext());
            l.setOrientation(LinearLayout.HORIZONTAL);
            l.addView(pos);
            l.addView(content, childParams);
            if (i != 0) {
                list.addView(l, params);
            } else {
                list.addView(l);
            }
        }
    }

    /**
     * 显示下载中的那个控件
     */
    public void showProgressView() {
        // Replaces the notes area with the progress layout. Because inflate attaches to
        // rl_update_content, the returned view is that container, and the lookups below search
        // inside it.
        rl_update_content.removeAllViews();
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.diaolg_update_progress, rl_update_content, true);
        final ArcProgress arcProgress = (ArcProgress) view
                .findViewById(R.id.arc_progress);
        final TextView tv_update_tips = (TextView) view.findViewById(R.id.tv_update_tips);
        tv_update_tips.setVisibility(View.VISIBLE);
        tv_update_tips.setText("即将下载");

        // Draws the percentage centred in the arc on every redraw, from the progress and max
        // passed into the view.
        arcProgress.setOnCenterDraw(new ArcProgress.OnCenterDraw() {
            @Override
            public void draw(Canvas canvas, RectF rectF, float centerX,
                             float centerY, float storkeWidth, int progress) {
                Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mPaint.setStrokeWidth(DisplayUtil.dip2px(getContext(), 20));
                //文字大小
                mPaint.setTextSize(DisplayUtil.sp2px(getContext(), 25));
                mPaint.setColor(getContext().getResources().getColor(R.color.orange));
                //当前进度
                ToggleLog.e("UpdateDialog", "progress:" + progress + "   totalSize:" + arcProgress.getMax());
                // Example: progress 512 with max 2048 gives 25.0, truncated to 25 and drawn as
                // "25%".
                float percent = ((progress * 1.0f) / (arcProgress.getMax() * 1.0f)) * 100;
                int percentInt = (int) percent;
                String percentText = String.valueOf(percentInt) + "%";
                float textWidth = mPaint.measureText(percentText);
                float textX = centerX - textWidth / 2;
                //计算baseline
                float textY = centerY - (mPaint.descent() + mPaint.ascent()) / 2;
                canvas.drawText(percentText, textX, textY, mPaint);
            }
        });
        // A new instance is created on each start, so a retry replaces the reference that the stop
        // calls use.
        downloadUtils = new DownloadUtils();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    downloadUtils.download(url, AppUpgradeService.getDestFile(url), true, false, new DownloadUtils.DownloadListener() {
                        @Override
                        public void downloading(final long progress, final long totalSize) {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tv_update_tips.setText("正在下载");
                                    // Max is set on every callback, so the total reported by the
                                    // download is used.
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
                                    tv_click_update_now.setVisibility(View.VISIBLE);
                                    tv_click_update_now.setText("立即安装");
                                    // The button now installs the package instead of following the
                                    // tag states, and it shows again even for a forced update.
                                    tv_click_update_now.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dismiss();
                                            // Installs from the same destination file that the
                                            // download wrote, found again through
                                            // getDestFile(url).
                                            Uri uri = Uri.fromFile(AppUpgradeService.getDestFile(url));
                                            Intent install = new Intent(Intent.ACTION_VIEW);
                                            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            install.setDataAndType(uri, "application/vnd.android.package-archive");
                                            mContext.startActivity(install);
                                        }
                                    });
                                }
                            });
                        }

                        @Override
                        public void downloadFail() {
                            // Failures reported by the listener and exceptions thrown by download
                            // both end in the same retry state.
                            showDownloadFailed(tv_update_tips);
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                    showDownloadFailed(tv_update_tips);
                }
            }
        }).start();


    }

    /**
     * Shows the failure in tv_update_tips, the tips view of the progress layout, and offers a new
     * download. Called from the download thread, so the views are changed on the UI thread.
     */
    private void showDownloadFailed(final TextView tv_update_tips) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With the tag back at "download", the next tap runs showProgressView again,
                // building a fresh progress view and DownloadUtils.
                tv_update_tips.setText("下载失败");
                tv_click_update_now.setTag("download");
                tv_click_update_now.setText("重新下载");
                tv_click_update_now.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void dismiss() {
        // Adds nothing to the parent's dismiss; the running download is not stopped here.
        super.dismiss();
    }
}
