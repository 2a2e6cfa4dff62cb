/*
 * Screen for filing an exception report: the user picks a type from a wheel dialog, writes a
 * description of 5 to 200 characters, may toggle a money-loss flag and may attach up to six
 * pictures, then taps commit. checkIfCanCommit checks the input and maps the displayed label to a
 * server code. For the two order-related types it first asks the server whether matching orders
 * exist, and it may offer to cancel them. uploadPicOrCommit then uploads any pictures on a
 * background thread and passes the returned id and URL to doCommit, which sends the report and
 * finishes the page on success. The doing flag blocks a second commit while a picture upload, or
 * the submission that follows it, is running.
 */
package com.eltara.courier.mine.view.exception_tell;

import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.api.SessionManager;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.ContextExtKt;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.eltara.util.UploadPicUtil;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.eltara.widget.dialog.WheelDialogNew;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;

import org.json.JSONObject;

public class ExceptionTellPage extends TitleFragmentActivity {

    /**
     * Intent extra read in childCreateThing; its value, TYPE_NORMAL or TYPE_APPEAL, decides which
     * label list the type dialog offers and whether the appeal label is preset.
     */
    public static final String KEY_TYPE = "type";
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_APPEAL = 1;
    /**
     * Enforced by the LengthFilter on the description field and shown as the denominator of the
     * character counter.
     */
    private static final int COUNT_MAX = 200;
    /**
     * Caps the attached pictures; once the list holds this many, the adapter drops the trailing
     * add tile, so the picker can't be opened again.
     */
    private static final int PIC_COUNT_MAX = 6;
    /**
     * Used as the span count of the vertical grid, so it is the number of tiles per row; the width
     * formula and the decoration's first-row test also depend on it.
     */
    private static final int ROW_COUNT = 5;
    /**
     * Same labels as the normal list with the appeal label added in front.
     */
    private static final String[] EXCEPTION_TELL_TYPES_APPEAL = new String[]{
            "单号异常申诉",
            "恶意下单",
            "重复寄件",
            "打印面单模板异常",
            "快递单号分配异常",
            "大头笔获取异常",
            "快递运费结算异常",
            "其他"};
    private static final String[] EXCEPTION_TELL_TYPES = new String[]{
            "恶意下单",
            "重复寄件",
            "打印面单模板异常",
            "快递单号分配异常",
            "大头笔获取异常",
            "快递运费结算异常",
            "其他"};
    /**
     * These constants must match the array entries character for character, because
     * checkIfCanCommit switches on the text shown in the type field, not on an index.
     */
    private static final String EXCEPTION_TELL_TYPES_BAD = "恶意下单";
    private static final String EXCEPTION_TELL_TYPES_REPEAT = "重复寄件";
    private static final String EXCEPTION_TELL_TYPES_TEMPLATE_EXCEPTION = "打印面单模板异常";
    private static final String EXCEPTION_TELL_TYPES_EXPRESS_NUMBER_EXCEPTION = "快递单号分配异常";
    private static final String EXCEPTION_TELL_TYPES_EXPRESS_COMPANY_EXCEPTION = "大头笔获取异常";
    private static final String EXCEPTION_TELL_TYPES_EXPRESS_FREIGHT_EXCEPTION = "快递运费结算异常";
    private static final String EXCEPTION_TELL_TYPES_EXPRESS_NUMBER_APPEAL = "单号异常申诉";
    private static final String EXCEPTION_TELL_TYPES_OTHER = "其他";
    @FVBId(R.id.page_exception_tell_rl_type)
    @Click
    private RelativeLayout mExceptionType;
    @FVBId(R.id.page_exception_tell_tv_type)
    private TextView mType;
    @FVBId(R.id.page_exception_tell_count)
    private TextView mCount;
    @FVBId(R.id.page_exception_tell_content)
    private EditText mContent;
    @FVBId(R.id.page_exception_tell_ll_money_loss)
    @Click
    private LinearLayout mLLMoneyLoss;
    @FVBId(R.id.page_exception_tell_iv_money_loss)
    private ImageView mIvMoneyLoss;
    @FVBId(R.id.page_exception_tell_pic_container)
    private RecyclerView mPicContainer;
    @FVBId(R.id.page_exception_tell_commit)
    @Click
    private TextView mCommmit;

    /**
     * Built on the first tap and then reused, so its item list is fixed by the type read at
     * creation.
     */
    private WheelDialogNew chooseExceptionTypeDialog;

    private PicAdapter mAdapter;
    private final ArrayList<String> mPicPaths = new ArrayList<String>();

    /**
     * -1 marks the width as not yet computed; getPicWidth fills it on first use and returns the
     * cached value afterwards.
     */
    private int picWidthEach = -1;
    private boolean doing = false;//正在上传或提交

    /**
     * expid comes from the intent; mExceptionTypeInput holds the server code for the chosen label;
     * id and picUrl are filled from the upload response and are only sent on the with-picture
     * commit path.
     */
    private String expid = "", mExceptionTypeInput, id, picUrl;
    private String mExceptionDes;
    private MineYesOrNotDialog showHowToDoDialog;
    /**
     * Reset to false on each commit attempt and set to true only by the dialog's cancel-orders
     * button; doCommit sends it and uses it to pick the activity result.
     */
    private boolean isCancel = false;
    private int type = TYPE_NORMAL;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_exception_tell_rl_type:
                showChooseExceptionTypeDialog();
                break;
            case R.id.page_exception_tell_ll_money_loss:
                // The selected state of this icon is the money-loss flag itself; doCommit reads it
                // with isSelected, and nothing else stores it.
                mIvMoneyLoss.setSelected(!mIvMoneyLoss.isSelected());
                break;
            case R.id.page_exception_tell_commit:
                // Stops a second upload while one is in progress; on the no-picture path doing is
                // never set, so it only guards flows that include a picture upload.
                if (doing) {
                    showToast("正在提交，请等待");
                    return;
                }
                checkIfCanCommit();
                break;
        }
    }

    /**
     * 1.检测是否可以提交，不能则返回提示
     * 2.恶意下单和重复寄件需要先调接口检测是否有单子，有则询问操作
     * 3.上传图片或直接提交
     */
    private void checkIfCanCommit() {
        // The text is either the label picked in the wheel dialog or the appeal label preset by
        // checkType.
        String exceptionType = mType.getText().toString();
        if (StringUtils.noValue(exceptionType)) {
            showToast("请选择反馈类型");
            return;
        } else {
            // Cleared first so a code from an earlier attempt can't leak in; a label that matches
            // no case leaves it empty and hits the toast below.
            mExceptionTypeInput = "";
            switch (exceptionType) {
                case EXCEPTION_TELL_TYPES_BAD:
                    mExceptionTypeInput = "MALICIOUSLYSENT";
                    break;
                case EXCEPTION_TELL_TYPES_REPEAT:
                    mExceptionTypeInput = "REPEATSENT";
                    break;
                case EXCEPTION_TELL_TYPES_TEMPLATE_EXCEPTION:
                    mExceptionTypeInput = "PRINTTEMP";
                    break;
                case EXCEPTION_TELL_TYPES_EXPRESS_NUMBER_APPEAL:
                    mExceptionTypeInput = "未配置";
                    break;
                case EXCEPTION_TELL_TYPES_EXPRESS_COMPANY_EXCEPTION:
                    mExceptionTypeInput = "KUAIDICOM";
                    break;
                case EXCEPTION_TELL_TYPES_EXPRESS_FREIGHT_EXCEPTION:
                    mExceptionTypeInput = "EXPFREIGHT";
                    break;
                case EXCEPTION_TELL_TYPES_OTHER:
                    mExceptionTypeInput = "UNKNOWN";
                    break;
                case EXCEPTION_TELL_TYPES_EXPRESS_NUMBER_EXCEPTION:
                    mExceptionTypeInput = "KUAIDINUM";
                    break;

            }
            if(TextUtils.isEmpty(mExceptionTypeInput)){
                showToast("反馈类型异常，请重新选择");
                return;
            }
        }
        mExceptionDes = mContent.getText().toString();
        // length counts UTF-16 chars, so four Chinese characters (length 4) are rejected and five
        // pass.
        if (StringUtils.noValue(mExceptionDes) || mExceptionDes.length() < 5) {
            showToast("描述内容不能少于5个字");
            return;
        }
        isCancel = false;
        // Only malicious-order and repeat-send reports query the server for matching orders; every
        // other type goes straight to upload or commit.
        if (exceptionType.equals(EXCEPTION_TELL_TYPES_BAD) || exceptionType.equals(EXCEPTION_TELL_TYPES_REPEAT)) {
            progressShow("正在检查是否有" + exceptionType + "...");
            CourierHelperApi.checkIfHasOrderInCondition(expid, mExceptionTypeInput, new CourierHelperApi.CheckIfHasOrderInConditionCallBack() {
                @Override
                public void hasOrder(String sessionId, String count) {
                    progressHide();
                    // The session id returned by the check is stored on the shared SessionManager
                    // before the dialog opens, so the commit that follows runs with it.
                    SessionManager.getInstance().setSession(sessionId);
                    showHowToDoDialog(count, exceptionType);
                }

                @Override
                public void noOrder() {
                    progressHide();
                    uploadPicOrCommit();
                }

                @Override
                public void checkFail(String reason) {
                    progressHide();
                    showToast("检查是否有" + exceptionType + "失败,"+reason);
                }
            });
        } else {
            uploadPicOrCommit();
        }
    }

    private void showHowToDoDialog(String count, final String type) {
        // The dialog and its listener are built once; the listener reads isCancel when a button is
        // clicked, and only the title is rebuilt on each call with the current count and type. The
        // left button relies on checkIfCanCommit having already reset isCancel to false.
        if (showHowToDoDialog == null) {
            showHowToDoDialog = new MineYesOrNotDialog(this);
            showHowToDoDialog.setLeftButtonText("仅提交反馈");
            showHowToDoDialog.setRightButtonText("直接取消订单");
            showHowToDoDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {
                    uploadPicOrCommit();
                }

                @Override
                public void rightButtonClick() {
                    isCancel = true;
                    uploadPicOrCommit();
                }
            });
        }
        String s = "检测到有" + count + "条" + type + "，是否直接取消这些订单（不计入取件率）？";
        showHowToDoDialog.setDialogTitle(s);
        showHowToDoDialog.show();
    }


    /**
     * 上传图片或直接提交
     * 1.如果有图片，先上传
     * 2.没有图片直接提交
     */
    private void uploadPicOrCommit() {
        // mPicPaths is final and initialised, so only the size test matters here.
        if (mPicPaths != null && mPicPaths.size() > 0) {
            progressShow("正在上传图片...");
            doing = true;
            // The upload runs off the main thread; each outcome posts back with runOnUiThread
            // before touching the flags, the views or doCommit.
            new Thread() {
                @Override
                public void run() {
                    JSONObject json = UploadPicUtil.uploadExceptionPic(mPicPaths);
                    progressHide();
                    if (json == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                doing = false;
                                progressHide();
                                showToast("上传失败，未知异常");
                            }
                        });
                        return;
                    }
                    // status is compared as the string "200"; any other value reports the server's
                    // message field and clears doing.
                    if (json.optString("status").equals("200")) {
                        JSONObject data = json.optJSONObject("data");
                        if (data == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    doing = false;
                                    progressHide();
                                    showToast("上传失败，返回数据错误");
                                }
                            });
                        } else {
                            // Both fields are written before the UI-thread runnable is posted, so
                            // doCommit(true) reads the values from this response.
                            id = data.optString("id");
                            picUrl = data.optString("picUrl");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    doCommit(true);
                                }
                            });
                        }

                    } else {
                        final String message = json.optString("message");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                doing = false;
                                progressHide();
                                showToast("上传失败，" + message);
                            }
                        });
                    }
                }
            }.start();
        } else {
            doCommit(false);
        }
    }

    /**
     * Created on the first doCommit and reused on retries; it clears doing on both success and
     * failure.
     */
    private MyHttpCallBack callBack;

    /**
     * 真正提交，有图？无图
     */
    private void doCommit(boolean hasPic) {
        progressShow("正在提交...");
        if (callBack == null) {
            callBack = new MyHttpCallBack() {
                @Override
                public void suc(JSONObject json) {
                    doing = false;
                    progressHide();
                    showToast("您的反馈已提交");
                    // The caller gets RESULT_OK only when the user chose to cancel the matching
                    // orders; otherwise no result is set before finish.
                    if(isCancel){
                        setResult(RESULT_OK);
                    }
                    finish();
                }

                @Override
                public void notSuc(String info) {
                    doing = false;
                    progressHide();
                    showToast("提交失败，" + info);
                }
            };
        }

        // The two commit overloads differ only by the upload's id and picUrl; the no-picture path
        // leaves them out.
        if (hasPic) {
            CourierHelperApi.commit(isCancel,mExceptionTypeInput, mExceptionDes, mIvMoneyLoss.isSelected(), id, expid, picUrl, callBack);
        } else {
            CourierHelperApi.commit(isCancel,mExceptionTypeInput, mExceptionDes, mIvMoneyLoss.isSelected(), expid, callBack);
        }
    }

    /**
     * 清理数据
     */
    private void clearData() {
        mType.setText("");
        mContent.setText("");
        mIvMoneyLoss.setSelected(false);
        mPicPaths.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 选择异常反馈类型
     */
    private void showChooseExceptionTypeDialog() {
        // Built lazily on first use; type is set in childCreateThing before any click can reach
        // here, so the list matches the page mode.
        if (chooseExceptionTypeDialog == null) {
            chooseExceptionTypeDialog = new WheelDialogNew(this, getExceptionType());
            chooseExceptionTypeDialog.setDialogTitle("请选择异常类型");
            chooseExceptionTypeDialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                @Override
                public void onEnsureClick(String currentItem) {
                    mType.setText(currentItem);
                }
            });
        }
        chooseExceptionTypeDialog.show();
    }

    /**
     * An unrecognised type gives an empty array, so the wheel has nothing to pick and commit stops
     * at the "choose a type" toast.
     */
    private String[] getExceptionType() {
        switch (type){
            case TYPE_NORMAL:
                return EXCEPTION_TELL_TYPES;
            case TYPE_APPEAL:
                return EXCEPTION_TELL_TYPES_APPEAL;
            default:
                return new String[]{};
        }
    }

    @Override
    protected void childCreateThing() {
        // getStringExtra returns null when the extra is absent, which replaces the "" default of
        // expid.
        expid = getIntent().getStringExtra("expid");
        // Read before checkType runs, which depends on it to preset the appeal label.
        type = getIntent().getIntExtra(KEY_TYPE, TYPE_NORMAL);
        contentSet();
        initPicContainerThings();
        checkType();
    }

    private void checkType() {
        // Only presets the label; the user can still open the dialog and choose another
        // appeal-list entry.
        if (type == TYPE_APPEAL) {
            mType.setText(EXCEPTION_TELL_TYPES_EXPRESS_NUMBER_APPEAL);
        }
    }

    private void contentSet() {
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after the input filters, so the count reflects the text with newlines
                // removed and never exceeds COUNT_MAX.
                int length = s.toString().length();
                refreshCountShow(length);

            }
        });
        // 过滤掉输入中的换行符
        mContent.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Works on bytes from the default charset; 0x0A can't occur inside a multi-byte
                // UTF-8 sequence, so dropping it leaves other characters intact. For example,
                // pasting "ab\ncd" gives 5 bytes with count 1, a 4-byte copy, and "abcd".
                String string = source.toString();
                byte[] bytes = string.getBytes();
                int count = 0;
                for (byte b : bytes) {
                    if (b == 0x0A) {
                        count++;
                    }
                    ToggleLog.d("MyInputFilter", "b=" + b);
                }
                // Returning null tells the framework to accept the source unchanged, which keeps
                // the original spans when there is no newline.
                if (count == 0) {
                    return null;
                }
                byte[] bs = new byte[bytes.length - count];
                int index = 0;
                for (byte b : bytes) {
                    if (b != 0x0A) {
                        bs[index] = b;
                        index++;
                    }
                }
                // A plain String replaces the inserted text, which drops any spans; the
                // LengthFilter that follows then trims the result to COUNT_MAX.
                return new String(bs);
            }
        }, new InputFilter.LengthFilter(COUNT_MAX)});
    }

    private void initPicContainerThings() {
        // Vertical grid with ROW_COUNT tiles per row, so tile 5 (0-based) starts the second row.
        GridLayoutManager manager = new GridLayoutManager(this, ROW_COUNT, GridLayoutManager.VERTICAL, false);
        mPicContainer.setLayoutManager(manager);
        mPicContainer.addItemDecoration(new ExceptionPicDecoration());
        mAdapter = new PicAdapter();
        mPicContainer.setAdapter(mAdapter);
    }

    private int getPicWidth() {
        if (picWidthEach == -1) {
            // The display width minus 20dp on each side and 15dp for each of the ROW_COUNT-1 gaps,
            // divided evenly with integer division. At density 3 on a 1080px display: (1080 - 60 -
            // 60 - 45*4) / 5 = 156px.
            picWidthEach = (getWindowManager().getDefaultDisplay().getWidth() - ToolUtil.dp2px(20) - ToolUtil.dp2px(20) - ToolUtil.dp2px(15) * (ROW_COUNT - 1)) / ROW_COUNT;
        }
        return picWidthEach;
    }

    private void toGetPic() {
        // 最多6张，还可选以下张数
        int needPicCount = PIC_COUNT_MAX - mPicPaths.size();
        Album.album(this)
                .multipleChoice()
                .selectCount(needPicCount)
                .widget(
                        Widget.newLightBuilder(this)
                                .toolBarColor(ContextExtKt.color(R.color.colorPrimary))
                                .statusBarColor(ContextExtKt.color(R.color.colorPrimaryDark))
                                .navigationBarColor(ContextExtKt.color(R.color.colorPrimaryDark))
                                .title("图片选择")
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> albumFiles) {
                        // Picked files are appended in the order returned, after any pictures
                        // already attached.
                        for (AlbumFile file : albumFiles) {
                            mPicPaths.add(file.getPath());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                })
                .start();
    }

    private void refreshCountShow(int length) {
        // For example, 37 characters shows "37/200".
        String s = length + "/" + COUNT_MAX;
        mCount.setText(s);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_exception_tell;
    }

    @Override
    protected String getTitleText() {
        return "异常反馈";
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows one tile per picture path plus a trailing add tile while fewer than PIC_COUNT_MAX
     * pictures are attached.
     */
    class PicAdapter extends RecyclerView.Adapter<PicViewHolder> {

        private final static int ITEM_VIEW_TYPE_NORMAL = 0;
        private final static int ITEM_VIEW_TYPE_ADD = 1;

        private PicAdapter() {
        }

        @Override
        public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(ExceptionTellPage.this);
            View itemView = null;
            if (viewType == ITEM_VIEW_TYPE_NORMAL) {
                itemView = inflater.inflate(R.layout.item_pic, parent, false);
            } else {
                itemView = inflater.inflate(R.layout.item_add, parent, false);
            }
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // Both view types get a square tile of the computed width, so picture and add tiles
            // line up in the grid.
            params.width = params.height = getPicWidth();
            itemView.setLayoutParams(params);
            return new PicViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(PicViewHolder holder, final int position) {
            if (getItemViewType(position) == ITEM_VIEW_TYPE_NORMAL) {
                Glide
                        .with(ExceptionTellPage.this)
                        .load(mPicPaths.get(position))
                        .into(holder.mPic);
                holder.mDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the tile is bound; notifyDataSetChanged
                        // rebinds every tile after the removal, which replaces the captured
                        // positions before the next tap.
                        mPicPaths.remove(position);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                holder.mAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toGetPic();
                    }
                });
            }

        }

        @Override
        public int getItemViewType(int position) {
            // With 3 pictures, positions 0 to 2 are pictures and position 3 is the add tile; with
            // 6 pictures, every position is a picture.
            int size = mPicPaths.size();
            if (size >= PIC_COUNT_MAX) {
                return ITEM_VIEW_TYPE_NORMAL;
            } else {
                if (position < size) {
                    return ITEM_VIEW_TYPE_NORMAL;
                } else {
                    return ITEM_VIEW_TYPE_ADD;
                }
            }
        }

        @Override
        public int getItemCount() {
            // Gives size + 1 below the cap to make room for the add tile, e.g. 4 items for 3
            // pictures, and exactly 6 at the cap.
            int size = mPicPaths.size();
            if (size >= PIC_COUNT_MAX) {
                return size;
            } else {
                return size + 1;
            }
        }
    }

    private class PicViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mPic;
        private final ImageView mDelete;
        private final View mAdd;

        public PicViewHolder(View itemView) {
            super(itemView);
            // The holder looks up all three ids whatever layout was inflated; ones absent from
            // that layout come back null, and onBindViewHolder only touches the views for the
            // holder's view type.
            mPic = (ImageView) itemView.findViewById(R.id.item_pic_pic);
            mDelete = (ImageView) itemView.findViewById(R.id.item_pic_delete);
            mAdd = itemView.findViewById(R.id.item_add_view);
        }
    }

    private class ExceptionPicDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every tile gets a 15dp left gap; adapter positions from ROW_COUNT on, meaning the
            // second row and below, also get a 10dp top gap.
            outRect.left = ToolUtil.dp2px(15);
            if (parent.getChildAdapterPosition(view) >= ROW_COUNT) {
                outRect.top = ToolUtil.dp2px(10);
            }
        }
    }
}
