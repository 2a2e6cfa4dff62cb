/*
 * Collects an exception report for an express order. The user picks a feedback type from a wheel
 * dialog, writes a description of at least five characters, can mark a money loss, and can attach
 * up to six pictures before submitting. Intent extras supply the order id ("expid") and a mode
 * (KEY_TYPE); the mode selects which type list the dialog offers and, in appeal mode, preselects
 * the appeal type. Submitting runs checkIfCanCommit, which maps the shown label to a server code
 * and, for malicious or repeat sends, first asks the server about matching orders. Then
 * uploadPicOrCommit uploads any pictures on a background thread before doCommit posts the report,
 * while the doing and isCancel fields carry state across these asynchronous steps.
 */
package com.eltara.martin.mine.view.exception_tell;

import android.content.Intent;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.zxing.common.StringUtils;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.session.SessionManager;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.eltara.util.UploadPicUtil;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.eltara.widget.dialog.WheelDialogNew;
import com.yanzhenjie.album.Album;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 反馈中心
 */

public class ExceptionTellPage extends TitleFragmentActivity {

    /**
     * These labels are both the text shown in mType and the cases checkIfCanCommit switches on, so
     * the dialog lists and the switch stay consistent only because both use these same constants.
     */
    private static final String EXCEPTION_TELL_TYPES_EXPRESS_NUMBER_APPEAL = "单号异常申诉";
    private static final String EXCEPTION_TELL_TYPES_BAD = "恶意下单";
    private static final String EXCEPTION_TELL_TYPES_REPEAT = "重复寄件";
    private static final String EXCEPTION_TELL_TYPES_TEMPLATE_EXCEPTION = "打印面单模板异常";
    private static final String EXCEPTION_TELL_TYPES_EXPRESS_NUMBER_EXCEPTION = "快递单号分配异常";
    private static final String EXCEPTION_TELL_TYPES_EXPRESS_COMPANY_EXCEPTION = "大头笔获取异常";
    private static final String EXCEPTION_TELL_TYPES_EXPRESS_FREIGHT_EXCEPTION = "快递运费结算异常";
    private static final String EXCEPTION_TELL_TYPES_OTHER = "其他";

    /**
     * Type list for appeal mode; it equals EXCEPTION_TELL_TYPES with the number-appeal label
     * placed first.
     */
    private static String[] EXCEPTION_TELL_TYPES_APPEAL = {
            EXCEPTION_TELL_TYPES_EXPRESS_NUMBER_APPEAL, //"单号异常申诉",
            EXCEPTION_TELL_TYPES_BAD,   //"恶意下单",
            EXCEPTION_TELL_TYPES_REPEAT,    //"重复寄件",
            EXCEPTION_TELL_TYPES_TEMPLATE_EXCEPTION,    //"打印面单模板异常",
            EXCEPTION_TELL_TYPES_EXPRESS_NUMBER_EXCEPTION,  //"快递单号分配异常",
            EXCEPTION_TELL_TYPES_EXPRESS_COMPANY_EXCEPTION, //"大头笔获取异常",
            EXCEPTION_TELL_TYPES_EXPRESS_FREIGHT_EXCEPTION, //"快递运费结算异常",
            EXCEPTION_TELL_TYPES_OTHER, //"其他",
    };

    /**
     * Type list for normal mode, which leaves out the number-appeal label.
     */
    private static String[] EXCEPTION_TELL_TYPES = {
            EXCEPTION_TELL_TYPES_BAD,   //"恶意下单",
            EXCEPTION_TELL_TYPES_REPEAT,    //"重复寄件",
            EXCEPTION_TELL_TYPES_TEMPLATE_EXCEPTION,    //"打印面单模板异常",
            EXCEPTION_TELL_TYPES_EXPRESS_NUMBER_EXCEPTION,  //"快递单号分配异常",
            EXCEPTION_TELL_TYPES_EXPRESS_COMPANY_EXCEPTION, //"大头笔获取异常",
            EXCEPTION_TELL_TYPES_EXPRESS_FREIGHT_EXCEPTION, //"快递运费结算异常",
            EXCEPTION_TELL_TYPES_OTHER, //"其他",
    };

    /**
     * At submit time this view's text is the only record of the selected type.
     */
    @FVBId(R.id.page_exception_tell_tv_type)
    private TextView mType;

    /**
     * Its id is one of the three cases handled in onClickNotBack.
     */
    @Click
    @FVBId(R.id.page_exception_tell_rl_type)
    private RelativeLayout mExceptionType;

    @FVBId(R.id.page_exception_tell_content)
    private EditText mContent;

    @Click
    @FVBId(R.id.page_exception_tell_commit)
    private TextView mCommmit;

    @FVBId(R.id.page_exception_tell_pic_container)
    private RecyclerView mPicContainer;

    /**
     * The selected state of this image is the money-loss flag: the row click toggles it and
     * doCommit reads it directly.
     */
    @FVBId(R.id.page_exception_tell_iv_money_loss)
    private ImageView mIvMoneyLoss;

    @Click
    @FVBId(R.id.page_exception_tell_ll_money_loss)
    private LinearLayout mLLMoneyLoss;

    /**
     * Shows "length/COUNT_MAX" and is refreshed after every edit of mContent.
     */
    @FVBId(R.id.page_exception_tell_count)
    private TextView mCount;

    private PicAdapter mAdapter;

    private WheelDialogNew chooseExceptionTypeDialog;

    /**
     * Local picture paths from the album picker; the adapter draws one tile per entry and the
     * upload sends the whole list.
     */
    private ArrayList<String> mPicPaths = new ArrayList<>();

    /**
     * Grid column count; the decoration also uses it to start the second row, and getPicWidth
     * divides by 5 to match it.
     */
    private static final int ROW_COUNT = 5;
    /**
     * Once the list reaches this size the add tile disappears, and the picker is only ever asked
     * for the remaining slots.
     */
    private static final int PIC_COUNT_MAX = 6;
    private static final int REQUEST_SELECT_PHOTO = 100;
    private static final int COUNT_MAX = 200;
    /**
     * -1 means not yet computed; getPicWidth caches the value on its first call.
     */
    private int picWidthEach = -1;

    private String mExceptionDes;
    /**
     * Set when a picture upload starts and cleared by each failure path or by the submit callback;
     * while set, commit taps only show a wait message.
     */
    private boolean doing = false;

    private MyHttpCallBack callBack;
    /**
     * Order id from the intent; it is sent with the order check and with both commit variants.
     */
    private String expid = "";
    private MineYesOrNotDialog showHowToDoDialog;
    /**
     * Reset to false on each submit attempt and set true only by the dialog's right button; it is
     * sent with the commit and, on success, makes the page return RESULT_OK.
     */
    private boolean isCancel = false;

    /**
     * Server code mapped from the type label; it is kept in a field because doCommit runs later,
     * from callbacks.
     */
    private String mExceptionTypeInput;
    /**
     * id and picUrl come from the picture upload response and are sent only by the commit variant
     * used when pictures were uploaded.
     */
    private String id;
    private String picUrl;

    /**
     * Mode values read from the KEY_TYPE extra; a missing extra falls back to TYPE_NORMAL.
     */
    public final static int TYPE_NORMAL = 0;
    public final static int TYPE_APPEAL = 1;
    public final static String KEY_TYPE = "type";
    private int type = TYPE_NORMAL;

    @Override
    protected String getTitleText() {
        return "异常反馈";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_exception_tell;
    }

    @Override
    protected void childCreateThing() {
        expid = getIntent().getStringExtra("expid");
        type = getIntent().getIntExtra(KEY_TYPE, TYPE_NORMAL);
        contentSet();
        initPicContainerThings();
        // checkType runs last and only presets the label; the mode it reads was set above from the
        // intent.
        checkType();
    }

    private void checkType() {
        switch (type) {
            // Normal mode leaves the type empty, so the user must choose one before submitting.
            case TYPE_NORMAL:

                break;
            case TYPE_APPEAL:
                // Appeal mode preselects the appeal label, so submitting without opening the
                // dialog still maps to a code.
                mType.setText(EXCEPTION_TELL_TYPES_EXPRESS_NUMBER_APPEAL);
                break;
            default:
                break;
        }
    }

    private void contentSet(){
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The editable already holds filtered text here, so removed newlines never count
                // toward the shown length.
                int length = s.toString().length();
                refreshCountShow(length);
            }
        });
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(COUNT_MAX);
        InputFilter myFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // getBytes uses the platform charset, UTF-8 on Android, where byte 10 only ever
                // encodes a line feed and never occurs inside a multi-byte character, so dropping
                // those bytes leaves other characters intact.
                byte[] bytes = source.toString().getBytes();
                int count = 0;
                for (byte b : bytes) {
                    if (b == 10) {
                        count++;
                    }
                    ToggleLog.d("MyInputFilter", "b=" + b);
                }

                //如果没有回车，按原样返回
                if (count == 0) {
                    // Returning null tells the framework to keep the inserted text unchanged.
                    return null;
                }

                // 将filter后得到的byte数组里面的回车去掉，返回
                int newByteLength = bytes.length - count;
                // Pressing Enter gives source "\n": one byte and one line feed, so the new length
                // is 0 and "" is returned, meaning nothing is inserted.
                if (newByteLength == 0) {
                    // 这里判断如果前面得到的元素都是\n，返回""（有回车，返回null无效）
                    return "";
                }
                byte[] newBytes = new byte[newByteLength];
                int index = 0;
                for (byte b : bytes) {
                    if (b != 10) {
                        newBytes[index++] = b;
                    }
                }
                // Example: "ab\ncd" is 5 bytes with one line feed, so 4 bytes are copied and
                // "abcd" is returned; a carriage return would stay.
                return new String(newBytes);    //去掉\n，可能有\r
            }
        };

        // Filters run in array order, so newlines are stripped before the COUNT_MAX cap is applied.
        // Pasting "ab\ncd" inserts "abcd" and counts 4 characters toward the limit.
        mContent.setFilters(new InputFilter[]{myFilter,lengthFilter});
    }

    private void refreshCountShow(int count) {
        // For example, 37 characters shows "37/200".
        mCount.setText(count + "/" + COUNT_MAX);
    }

    private void initPicContainerThings(){
        // Five vertical columns, so at most six pictures fill one full row and one tile of the
        // next.
        GridLayoutManager manager = new GridLayoutManager(this, ROW_COUNT, GridLayoutManager.VERTICAL, false);
        mPicContainer.setLayoutManager(manager);
        mPicContainer.addItemDecoration(new ExceptionPicDecoration());
        mAdapter = new PicAdapter();
        mPicContainer.setAdapter(mAdapter);
    }
    private int getPicWidth(){
        if (picWidthEach != -1){
            return picWidthEach;
        }
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Screen width minus 20dp on each side and four 15dp gaps, split five ways; for example,
        // 1080px at 3x density gives (1080 - 60 - 60 - 180) / 5 = 156px.
        picWidthEach = (screenWidth - ToolUtil.dp2px(20) - ToolUtil.dp2px(20) - ToolUtil.dp2px(15)*4)/5;
        return picWidthEach;
    }

    /**
     * Lists one tile per picture plus a trailing add tile while under PIC_COUNT_MAX.
     */
    private class PicAdapter extends RecyclerView.Adapter<PicViewHolder>{
        private static final int ITEM_VIEW_TYPE_NORMAL = 0;
        private static final int ITEM_VIEW_TYPE_ADD = 1;
        @Override
        public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater from = LayoutInflater.from(ExceptionTellPage.this);
            View view;
            // The view type picks the layout: a picture with a delete button, or the add button.
            if (viewType == ITEM_VIEW_TYPE_NORMAL){
                view = from.inflate(R.layout.item_pic, parent, false);
            }else {
                view = from.inflate(R.layout.item_add, parent, false);
            }
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Every tile is square, sized from the cached getPicWidth value.
            layoutParams.width = layoutParams.height = getPicWidth();
            view.setLayoutParams(layoutParams);
            return new PicViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PicViewHolder holder, int position) {
            int itemType = getItemViewType(position);
            if (itemType == ITEM_VIEW_TYPE_NORMAL){
                // Glide loads the local path into the thumbnail.
                Glide.with(ExceptionTellPage.this).load(mPicPaths.get(position)).into(holder.mPic);
                holder.mDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPicPaths.remove(position);
                        // A full refresh rebinds every tile and brings back the add tile once the
                        // list drops below the maximum.
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }else {
                holder.mAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The add tile opens the album picker for the remaining slots.
                        toGetPic();
                    }
                });
            }
        }
        @Override
        public int getItemViewType(int position) {
            int size = mPicPaths.size();
            // At the maximum every position is a picture, and getItemCount returns no extra slot.
            if (size >= PIC_COUNT_MAX){
                return ITEM_VIEW_TYPE_NORMAL;
            }else {
                // Example: with 2 pictures, positions 0 and 1 are pictures and position 2 is the
                // add tile.
                if (position < size){
                    return ITEM_VIEW_TYPE_NORMAL;
                }else {
                    return ITEM_VIEW_TYPE_ADD;
                }
            }
        }

        @Override
        public int getItemCount() {
            int size = mPicPaths.size();
            // Three pictures give 4 items (3 plus the add tile); six give 6.
            return size>=PIC_COUNT_MAX?size:size+1;
        }
    }
    private class PicViewHolder extends RecyclerView.ViewHolder{
        private ImageView mPic;
        private ImageView mDelete;
        /**
         * Each inflated layout holds only one set of these views, and the bind step uses mPic and
         * mDelete only for picture tiles and mAdd only for the add tile.
         */
        private View mAdd;

        public PicViewHolder(View itemView) {
            super(itemView);
            mPic = itemView.findViewById(R.id.item_pic_pic);
            mDelete = itemView.findViewById(R.id.item_pic_delete);
            mAdd = itemView.findViewById(R.id.item_add_view);
        }
    }

    private void toGetPic(){
        // Requests only the free slots, for example 2 when 4 pictures are already chosen, with
        // theme colors for the picker screen.
        Album.startAlbum(this, REQUEST_SELECT_PHOTO, PIC_COUNT_MAX-mPicPaths.size()
                , ContextCompat.getColor(this, com.baidu.ocr.ui.R.color.colorPrimary)
                ,ContextCompat.getColor(this, com.baidu.ocr.ui.R.color.colorPrimaryDark));
    }

    /**
     * Its result comes back under request code 0, where onActivityResult only refreshes the grid.
     */
    public void startPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                data.getData();
                mAdapter.notifyDataSetChanged();
            }
        }else if (requestCode == REQUEST_SELECT_PHOTO && resultCode == RESULT_OK){
            // The selected paths are appended after the existing ones; the total stays within the
            // limit because the picker was given only the free slot count.
            ArrayList<String> picStringArray = Album.parseResult(data);
            mPicPaths.addAll(picStringArray);
            mAdapter.notifyDataSetChanged();
        }

    }

    private class ExceptionPicDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every tile gets a 15dp left gap, which matches the four inter-tile gaps assumed in
            // getPicWidth.
            outRect.left = ToolUtil.dp2px(15);
            // Adapter positions from ROW_COUNT on are in the second row; for example, the sixth
            // picture at position 5 gets a 10dp top gap.
            if(parent.getChildAdapterPosition(view) >= ROW_COUNT){
                outRect.top = ToolUtil.dp2px(10);
            }
        }
    }

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()){
            case R.id.page_exception_tell_ll_money_loss:
                // Flips the money-loss flag that doCommit reads.
                mIvMoneyLoss.setSelected(!mIvMoneyLoss.isSelected());
                break;
            case R.id.page_exception_tell_commit:
                // Rejects the tap while an upload or commit is still in flight.
                if (doing){
                    showToast("正在提交，请等待");
                    return;
                }
                checkIfCanCommit();
                break;
            case R.id.page_exception_tell_rl_type:
                showChooseExceptionTypeDialog();
                break;
            default:
                break;
        }
    }

    private void checkIfCanCommit() {
        final String exceptionType = mType.getText().toString();
        if (StringUtils.noValue(exceptionType)) {
            showToast("请选择反馈类型");
            return;
        }

        // Cleared first so that a code from an earlier attempt cannot pass the empty check below.
        mExceptionTypeInput = "";
        switch (exceptionType) {
            case EXCEPTION_TELL_TYPES_EXPRESS_NUMBER_APPEAL:
                mExceptionTypeInput = "未配置";
                break;
            case EXCEPTION_TELL_TYPES_BAD:
                mExceptionTypeInput = "MALICIOUSLYSENT";
                break;
            case EXCEPTION_TELL_TYPES_REPEAT:
                mExceptionTypeInput = "REPEATSENT";
                break;
            case EXCEPTION_TELL_TYPES_TEMPLATE_EXCEPTION:
                mExceptionTypeInput = "PRINTTEMP";
                break;
            case EXCEPTION_TELL_TYPES_EXPRESS_NUMBER_EXCEPTION:
                mExceptionTypeInput = "KUAIDINUM";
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
            default:
                break;
        }
        // A label with no matching case leaves the code empty and stops the submit.
        if (TextUtils.isEmpty(mExceptionTypeInput)) {
            showToast("反馈类型异常，请重新选择");
            return;
        }
        mExceptionDes = mContent.getText().toString();
        // Fewer than 5 characters are rejected; newlines were already removed by the input filter.
        if (StringUtils.noValue(mExceptionDes) || mExceptionDes.length() < 5) {
            showToast("描述内容不能少于5个字");
            return;
        }
        // Reset on each attempt so that an earlier cancel choice does not carry over.
        isCancel = false;
        // Only the malicious and repeat-send types query for matching orders first; every other
        // type goes straight to upload or commit.
        if (exceptionType.equals(EXCEPTION_TELL_TYPES_BAD) || exceptionType.equals(EXCEPTION_TELL_TYPES_REPEAT)) {
            progressShow("正在检查是否有" + exceptionType + "...");
            CourierHelperApi.checkIfHasOrderInCondition(expid, mExceptionTypeInput, new CourierHelperApi.CheckIfHasOrderInConditionCallBack() {
                @Override
                public void hasOrder(String session, String count) {
                    progressHide();
                    // The session returned by the check is stored before the dialog asks how to
                    // proceed.
                    SessionManager.getInstance().setSession(session);
                    showHowToDoDialog(count, exceptionType);
                }

                @Override
                public void noOrder() {
                    progressHide();
                    // With no matching orders the report goes ahead without asking.
                    uploadPicOrCommit();
                }

                @Override
                public void checkFail(String failMessage) {
                    progressHide();
                    showToast("检查是否有" + exceptionType + "失败," + failMessage);
                }
            });
        } else {
            uploadPicOrCommit();
        }
    }

    private void showHowToDoDialog(String count, String typeName) {
        // The dialog and its listener are built once and reused; only the title is refreshed on
        // each call.
        if (showHowToDoDialog == null) {
            showHowToDoDialog = new MineYesOrNotDialog(this);
            showHowToDoDialog.setLeftButtonText("仅提交反馈");
            showHowToDoDialog.setRightButtonText("直接取消订单");
            showHowToDoDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {
                    // Submits the feedback only, with isCancel left false.
                    uploadPicOrCommit();
                }

                @Override
                public void rightButtonClick() {
                    // This must be set before uploadPicOrCommit because doCommit reads it when
                    // sending.
                    isCancel = true;
                    uploadPicOrCommit();
                }
            });
        }
        // The title embeds the server's count and the type label, asking whether to cancel those
        // orders directly.
        String noOrder = "检测到有" + count + "条" + typeName + "，是否直接取消这些订单（不计入取件率）？";
        showHowToDoDialog.setDialogTitle(noOrder);
        showHowToDoDialog.show();
    }

    private void uploadPicOrCommit() {
        // With no pictures, the commit runs directly on the UI thread.
        if (mPicPaths != null && mPicPaths.size() > 0) {
            progressShow("正在上传图片...");
            doing = true;
            // The upload is blocking network work, so it runs on a new thread, and every view
            // update goes back through runOnUiThread.
            new Thread(){
                @Override
                public void run() {

                    JSONObject object = UploadPicUtil.uploadExceptionPic(mPicPaths);
                    progressHide();
                    // A null response clears doing so the user can retry.
                    if (object == null){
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
                    String status = object.optString("status");
                    // Only status "200" counts as success; the data object must then supply id and
                    // picUrl.
                    if (status.equals("200")){
                        JSONObject data = object.optJSONObject("data");
                        if (data == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    doing = false;
                                    progressHide();
                                    showToast("上传失败，返回数据错误");
                                }
                            });
                            return;
                        }
                        id = data.optString("id");
                        picUrl = data.optString("picUrl");
                        // doCommit touches views and the shared callback, so it runs on the UI
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                doCommit(true);
                            }
                        });
                    } else {
                        String message = object.optString("message");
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

    private void doCommit(boolean hasPic) {
        progressShow("正在提交...");
        // The callback is created once and reused for later attempts.
        if (callBack == null) {
            callBack = new MyHttpCallBack() {
                @Override
                public void suc(JSONObject json) {
                    doing = false;
                    progressHide();
                    showToast("您的反馈已提交");
                    // When the user chose to cancel orders, the caller receives RESULT_OK;
                    // otherwise the result is left unset.
                    if (isCancel) {
                        setResult(RESULT_OK);
                    }
                    finish();
                }

                @Override
                public void notSuc(String message) {
                    doing = false;
                    progressHide();
                    showToast("提交失败，" + message);
                }
            };
        }

        // With pictures, the upload's id and picUrl are sent along with the other fields.
        if (hasPic) {
            CourierHelperApi.commit(isCancel, mExceptionTypeInput, mExceptionDes, mIvMoneyLoss.isSelected(), id, expid, picUrl, callBack);
        } else {
            CourierHelperApi.commit(isCancel, mExceptionTypeInput, mExceptionDes, mIvMoneyLoss.isSelected(), expid, callBack);
        }
    }

    /**
     * Resets every input and empties the picture list, leaving only the add tile.
     */
    private void clearData() {
        mType.setText("");
        mContent.setText("");
        mIvMoneyLoss.setSelected(false);
        mPicPaths.clear();
        mAdapter.notifyDataSetChanged();
    }

    private void showChooseExceptionTypeDialog() {
        // Created lazily with the list for the current mode; the mode never changes after
        // creation, so the list stays valid.
        if (chooseExceptionTypeDialog == null) {
            chooseExceptionTypeDialog = new WheelDialogNew(this, getExceptionType());
            chooseExceptionTypeDialog.setDialogTitle("请选择异常类型");
            chooseExceptionTypeDialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                @Override
                public void onEnsureClick(String value) {
                    // The chosen label goes into mType, which checkIfCanCommit reads back.
                    mType.setText(value);
                }
            });
        }
        chooseExceptionTypeDialog.show();
    }


    /**
     * An unknown mode yields an empty list, so nothing can be chosen.
     */
    private String[] getExceptionType() {
        String[] result;
        switch (type) {
            case TYPE_NORMAL:
                result = EXCEPTION_TELL_TYPES;
                break;
            case TYPE_APPEAL:
                result = EXCEPTION_TELL_TYPES_APPEAL;
                break;
            default:
                result = new String[0];
                break;
        }
        return result;
    }
}
