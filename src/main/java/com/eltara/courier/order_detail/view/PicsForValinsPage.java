/*
 * Lists photo URLs passed in as a JSON array string under KEY_PICS, lets the user add photos with
 * the camera or delete them on the server, and hands the updated array back to the caller when the
 * activity finishes. A new photo goes through these steps in order: the camera writes a fixed temp
 * file, the file is uploaded on the io scheduler, the returned URL is bound to the expid on the
 * server, and then it is appended to picInfos. tempUrlSave carries the uploaded URL from the
 * upload step to the append step. picInfos is the one list that the adapter renders, that edits
 * change and that finish serialises. Subclasses use three flags to choose whether the camera
 * button, delete icons and tips are shown.
 */
package com.eltara.courier.order_detail.view;

import android.Manifest;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.ReLoadActivity;
import com.eltara.courier.PicShowPage;
import com.eltara.courier.R;
import com.eltara.courier.adapter.BaseRecyclerViewAdapter;
import com.eltara.courier.base.cache.FileSystem;
import com.eltara.courier.base.util.PermissionTools;
import com.eltara.courier.base.util.SystemIntent;
import com.eltara.courier.order_detail.bean.UploadPicResult;
import com.eltara.util.ToggleLog;
import com.eltara.util.UploadPicUtil;
import com.eltara.widget.rv.OffsetDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Abstract because the three visibility flags must come from a subclass.
 */
public abstract class PicsForValinsPage extends ReLoadActivity {

    /**
     * The same key names both the incoming extra and the result extra, so a caller can pass back
     * what it received.
     */
    public static final String KEY_PICS = "pics";
    /**
     * Every photo reuses this single file name, so each capture overwrites the previous one before
     * it is uploaded.
     */
    public static final String SAVE_PIC_NAME = "valinsTemp";

    private PicAdapter mAdapter;
    private TextView mToCamera;
    private RecyclerView mPicList;
    private LinearLayout mTips;

    private static final int REQUESTCODE_TAKE_PIC = 11;
    private final List<String> picInfos = new ArrayList<>();

    /**
     * Read from the "expid" extra and sent with every delete, upload and bind call.
     */
    private String expid;

    protected abstract boolean ShowButton();

    protected abstract boolean showDelete();

    protected abstract boolean showTips();

    @Override
    protected void loadData() {
        // getData ends by calling loadSuc, so expid is already set before any view exists that
        // could start a server call.
        getExpid();
        getData();
    }

    @Override
    protected void initSucLayout() {
        // Must run first, because the following init steps use mToCamera, mTips and mPicList.
        initViewAndClick();
        initButtonStatus();
        initTipsStatus();
        // The adapter reads picInfos directly, and getData has already filled it at this point.
        initListSet();

        if (ShowButton()) {
            jumpToIntroPage();// 进入添加物品照片页时，跳转去查看拍摄说明
            mTextRight.setText("拍照说明");
            mTextRight.setOnClickListener(v -> jumpToIntroPage());
        }
    }

    private void jumpToIntroPage() {
        Intent intent = new Intent(PicsForValinsPage.this, PicTakeIntroActivity.class);
        startActivity(intent);
    }

    private void initTipsStatus() {
        mTips.setVisibility(showTips() ? View.VISIBLE : View.GONE);
    }

    private void initViewAndClick() {
        mToCamera = findViewById(R.id.page_take_things_pic_for_valins_to_camera);
        mToCamera.setOnClickListener(this);
        mPicList = findViewById(R.id.page_take_things_pic_for_valins_pic_list);
        mTips = findViewById(R.id.page_take_things_pic_for_valins_tips);
    }

    private void getExpid(){
        Intent intent = getIntent();
        expid = intent.getStringExtra("expid");
    }

    private void initListSet() {
        mPicList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PicAdapter();
        mPicList.setAdapter(mAdapter);
        mPicList.addItemDecoration(new OffsetDecoration(10));
    }

    /**
     * The URL is removed from the local list only after the server confirms the delete.
     * List.remove(Object) drops just the first matching entry.
     */
    private void delete(final String url) {
        if (!showDelete()) {
            return;
        }

        progressShow("正在删除...");
        CourierHelperApi.deleteBindValinsPic(expid, url, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                progressHide();
                showToast("删除成功");
                picInfos.remove(url);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void notSuc(String info) {
                progressHide();
                showToast("删除失败，" + info);
            }
        });
    }

    private void initButtonStatus() {
        if (ShowButton()) {
            mToCamera.setVisibility(View.VISIBLE);
            SpannableString ss = new SpannableString("+ 拍摄物品图片");
            // The span covers only index 0 to 1, which enlarges the leading "+" to 1.118 times the
            // text size.
            ss.setSpan(new RelativeSizeSpan(1.118f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mToCamera.setText(ss);
        } else {
            mToCamera.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onClickNotBack(View v) {
        if (v.getId() == R.id.page_take_things_pic_for_valins_to_camera) {
            // Caps the list at six. With six URLs already present, the toast shows and the camera
            // is not opened.
            if (picInfos.size() >= 6) {
                showToast("最多上传6张照片");
                return;
            }
            toCamera();
        }
    }

    private void toCamera() {
        //checkPermissions
        PermissionTools.Companion.request(PicsForValinsPage.this, new String[]{Manifest.permission.CAMERA}, () -> {
            // toCamera and uploadValinsPic both use getSaveFile, so the upload reads the file the
            // camera just wrote.
            File saveFile = getSaveFile();
            Intent intent = SystemIntent.Companion.takePhotoIntent(saveFile);
            ToggleLog.d("takePic", "path=" + saveFile.getAbsolutePath());
            startActivityForResult(intent, REQUESTCODE_TAKE_PIC);
            return null;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or an unrelated request code uploads nothing.
        if (requestCode == REQUESTCODE_TAKE_PIC && resultCode == RESULT_OK) {
            uploadValinsPic();
        }
    }

    private void uploadValinsPic() {
        progressShow("正在上传图片...");
        // map runs the blocking upload on the io thread, and observeOn moves the result back to
        // the main thread for UI work.
        Observable.just(getSaveFile().getAbsolutePath()).map(new Func1<String, UploadPicResult>() {
            @Override
            public UploadPicResult call(String path) {
                return UploadPicUtil.uploadValinsPic("upload", "insurance", expid, path, null);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<UploadPicResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions thrown inside map arrive here instead of onNext, so the
                        // progress dialog has to be hidden here too.
                        e.printStackTrace();
                        progressHide();
                        showToast("上传失败（E）");
                    }

                    @Override
                    public void onNext(UploadPicResult result) {
                        if (result.suc) {
                            // Saved so that refresh can append the URL once the bind succeeds. The
                            // progress dialog stays open through the bind.
                            tempUrlSave = result.picUrl;
                            bindPicToValins(result.picUrl);
                        } else {
                            progressHide();
                            showToast("上传失败，" + result.failReason);
                        }
                    }
                });
    }

    /**
     * Written by the upload's onNext and read by refresh. It holds only the most recent upload.
     */
    private String tempUrlSave;

    /**
     * The list is updated only after the server has linked the uploaded URL to this expid. A bind
     * failure leaves picInfos unchanged.
     */
    private void bindPicToValins(String url) {
        CourierHelperApi.bindPicToValins(expid, url, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                progressHide();
                showToast("上传成功");
                refresh();
            }

            @Override
            public void notSuc(String info) {
                progressHide();
                showToast("上传失败");
            }
        });
    }

    private void refresh() {
        picInfos.add(tempUrlSave);
        mAdapter.notifyDataSetChanged();
    }

    private void getData() {
        Intent intent = getIntent();
        String arrStr = intent.getStringExtra(KEY_PICS);
        if (arrStr != null) {
            try {
                // Malformed JSON makes the constructor throw before any add, so the list stays
                // empty and the page still loads.
                JSONArray arr = new JSONArray(arrStr);
                for (int i = 0; i < arr.length(); i++) {
                    String pic = arr.optString(i);
                    picInfos.add(pic);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Runs even when the extra is missing, so the page opens with an empty list.
        loadSuc();
    }

    private File getSaveFile() {
        return new File(FileSystem.getImageSubDir("valins"), SAVE_PIC_NAME);
    }

    public static class PicInfo {
        public String picUrl = "http://b-ssl.duitang.com/uploads/item/201504/04/20150404H5528_XGrte.jpeg";
    }

    @Override
    protected int getSucLayout() {
        return R.layout.page_take_things_pic_for_valins;
    }

    @Override
    protected String getTitleText() {
        return "添加物品照片";
    }

    private class PicViewHolder extends RecyclerView.ViewHolder {
        @FVBId(R.id.item_take_things_pic_for_valins_image)
        private ImageView mImage;
        @FVBId(R.id.item_take_things_pic_for_valins_delete)
        private ImageView mDelete;

        public PicViewHolder(View itemView) {
            super(itemView);
            LW.go(this, itemView);
        }
    }

    private class PicAdapter extends BaseRecyclerViewAdapter<PicViewHolder> {

        @Override
        public int getLayoutResourceId(int viewType) {
            return R.layout.item_take_things_pic_for_valins;
        }

        @Override
        public PicViewHolder getViewHolder(View view, int viewType) {
            return new PicViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PicViewHolder holder, int position) {
            // Declared final so the delete and click listeners below capture this row's URL.
            final String picUrl = picInfos.get(position);

            Glide.with(PicsForValinsPage.this)
                    .load(picUrl)
                    .placeholder(R.drawable.udesk_defalut_image_loading)
                    .error(R.drawable.pic_load_fail_300)
                    .fitCenter()
                    .dontAnimate()
                    .into(holder.mImage);

            if (showDelete()) {
                holder.mDelete.setVisibility(View.VISIBLE);
                // The listener is reassigned on every bind because recycled holders would
                // otherwise keep an earlier row's URL.
                holder.mDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete(picUrl);
                    }
                });
            }else{
                holder.mDelete.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full-size viewer for this URL with caching turned on.
                    Intent intent = new Intent(PicsForValinsPage.this, PicShowPage.class);
                    intent.putExtra("pic_source", picUrl);
                    intent.putExtra("cache", true);
                    PicsForValinsPage.this.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return picInfos == null ? 0 : picInfos.size();
        }
    }

    @Override
    public void finish() {
        // Always returns RESULT_OK with the current list, including when the user made no changes.
        Intent intent = new Intent();
        JSONArray arr = new JSONArray();
        for (String pic : picInfos) {
            arr.put(pic);
        }

        intent.putExtra(KEY_PICS, arr.toString());
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
