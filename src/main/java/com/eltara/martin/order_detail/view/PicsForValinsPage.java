/*
 * Shows the photo URLs attached to the record named by the "expid" intent extra and, depending on
 * three abstract switches, lets the user take, upload and delete them. loadData reads the id and
 * the JSON array under KEY_PICS into picInfos, and initSucLayout then builds the views. picInfos
 * is the one list that the adapter reads and that uploads and deletes change. Adding a photo goes
 * from camera permission, to a camera intent writing a fixed file, to an upload on an IO thread,
 * to a bind call; the new URL is appended only after the bind succeeds. finish hands the current
 * list back to the caller as a JSON array.
 */
package com.eltara.martin.order_detail.view;

import android.Manifest;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eltara.adapter.BaseRecyclerViewAdapter;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.ReLoadActivity;
import com.eltara.courier.PicShowPage2;
import com.eltara.courier.R;
import com.eltara.courier.base.cache.FileSystem;
import com.eltara.courier.base.util.PermissionTools;
import com.eltara.courier.base.util.SystemIntent;
import com.eltara.martin.order_detail.bean.UploadPicResult;
import com.eltara.util.ToggleLog;
import com.eltara.util.UploadPicUtil;
import com.eltara.widget.decoration.OffsetDecoration;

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
 * 物品图片页
 */

public abstract class PicsForValinsPage extends ReLoadActivity {


    /**
     * Extra key for the incoming JSON array of picture URLs; finish writes its result under the
     * literal "pics", which is the same value.
     */
    public static final String KEY_PICS = "pics";
    /**
     * Name of the single camera target file; every shot reuses it, so each capture overwrites the
     * previous one before the upload reads it.
     */
    public static final String SAVE_PIC_NAME = "valinsTemp";

    @Override
    protected void loadData() {
        // expid is read first because getData ends by calling loadSuc, and every later upload,
        // bind and delete request sends expid.
        getExpid();
        getData();
    }

    @Override
    protected void initSucLayout() {
        initViewAndClick();
        initButtonStatus();
        initTipsStatus();
        initListSet();
        // When the camera button is enabled, the intro page opens at once on load, and the right
        // title text reopens it on each tap.
        if (ShowButton()) {
            jumpToIntroPage();
            mTextRight.setText("拍照说明");
            mTextRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToIntroPage();
                }
            });
        }
    }

    private void jumpToIntroPage() {
        Intent intent = new Intent(this, PicTakeIntroActivity.class);
        startActivity(intent);
    }

    private void initTipsStatus() {
        mTips.setVisibility(showTips() ? View.VISIBLE : View.GONE);
    }

    private void initViewAndClick() {
        mToCamera = ((TextView) findViewById(R.id.page_take_things_pic_for_valins_to_camera));
        mToCamera.setOnClickListener(this);
        mPicList = ((RecyclerView) findViewById(R.id.page_take_things_pic_for_valins_pic_list));
        mTips = ((LinearLayout) findViewById(R.id.page_take_things_pic_for_valins_tips));
    }

    private void getExpid() {
        Intent intent = getIntent();
        // If the extra is absent, expid stays null and every later request is sent with a null id.
        expid = intent.getStringExtra("expid");

    }

    private void initListSet() {
        mPicList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PicAdapter();
        mPicList.setAdapter(mAdapter);
        mPicList.addItemDecoration(new OffsetDecoration(10));
    }

    private void delete(final String url) {
        // Returns with no request when the subclass disallows deletion.
        if (!showDelete()) return;
        progressShow("正在删除...");
        CourierHelperApi.deleteBindValinsPic(expid, url, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jo) {
                progressHide();
                showToast("删除成功");
                // The local list changes only after the server confirms; List.remove(Object) drops
                // only the first matching URL, so a duplicated URL keeps one copy.
                picInfos.remove(url);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void notSuc(String m) {
                progressHide();
                showToast("删除失败，" + m);
            }
        });
    }

    private void initButtonStatus() {
        if (ShowButton()) {
            mToCamera.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString("+ 拍摄物品图片");
            // Enlarges only the leading "+" (span 0 to 1) to 1.118 times the text size;
            // INCLUSIVE_EXCLUSIVE would also enlarge text inserted at index 0.
            spannableString.setSpan(new RelativeSizeSpan(1.118f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mToCamera.setText(spannableString);
        } else {
            mToCamera.setVisibility(View.GONE);
        }
    }

    /**
     * Matched in onActivityResult to tell the camera result apart from any other result this
     * activity receives.
     */
    private static final int REQUESTCODE_TAKE_PIC = 0xB;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_take_things_pic_for_valins_to_camera:
                // Caps additions at six: once 6 URLs are present the camera never opens, though a
                // longer list can still arrive through the incoming extra.
                if (picInfos.size() >= 6) {
                    showToast("最多上传6张照片");
                    return;
                }
                toCamera();
                break;
        }
    }

    private void toCamera() {
        // The camera starts only inside this callback; the lambda returns null to satisfy the
        // callback's return type.
        PermissionTools.Companion.request(this, new String[]{Manifest.permission.CAMERA}, ()->{
            // uploadValinsPic rebuilds the same path later, so both calls must keep resolving to
            // one location.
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
        // A cancelled capture, or any other result code, uploads nothing and leaves the list
        // untouched.
        if (requestCode == REQUESTCODE_TAKE_PIC && resultCode == RESULT_OK) {
            uploadValinsPic();
        }
    }

    private void uploadValinsPic() {
        progressShow("正在上传图片...");
        // just evaluates the path on the calling thread; subscribeOn moves the map, which does the
        // blocking upload, onto the IO scheduler, and observeOn brings the result back to the main
        // thread for the UI calls.
        Observable.just(getSaveFile().getAbsolutePath())
                .map(new Func1<String, UploadPicResult>() {
                    @Override
                    public UploadPicResult call(String path) {
                        return UploadPicUtil.uploadValinsPic("upload",
                                "insurance", expid, path, null);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadPicResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when the upload call throws; the progress dialog is closed here
                        // because onNext does not run in that case.
                        e.printStackTrace();
                        progressHide();
                        showToast("上传失败（E）");
                    }

                    @Override
                    public void onNext(UploadPicResult uploadPicResult) {
                        // On success the progress dialog stays open; bindPicToValins closes it
                        // once the URL is linked to expid.
                        if (uploadPicResult.suc) {
                            // Kept in a field because refresh, run from the bind callback, appends
                            // this value and takes no argument.
                            tempUrlSave = uploadPicResult.picUrl;
                            bindPicToValins(uploadPicResult.picUrl);
                        } else {
                            progressHide();
                            showToast("上传失败，" + uploadPicResult.failReason);
                        }
                    }
                });
    }

    private void refresh() {
        // Appends the URL from the most recent successful upload; this is reached only on bind
        // success, so a failed bind adds nothing.
        picInfos.add(tempUrlSave);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Uploaded URL waiting for its bind call to finish.
     */
    private String tempUrlSave;

    private void bindPicToValins(String pic) {
        CourierHelperApi.bindPicToValins(expid, pic, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jo) {
                progressHide();
                showToast("上传成功");
                refresh();
            }

            @Override
            public void notSuc(String m) {
                progressHide();
                // The upload worked but the link failed: the URL is not added to the list, and
                // tempUrlSave keeps it until the next upload replaces it.
                showToast("上传失败");
            }
        });
    }

    private void getData() {
        String picStr = getIntent().getStringExtra(KEY_PICS);

        // A missing extra, or JSON that the JSONArray constructor rejects before the loop, leaves
        // picInfos empty.
        if (picStr != null) {
            try {
                JSONArray ja = new JSONArray(picStr);
                for (int i = 0; i < ja.length(); i++) {
                    // optString converts each element to a string instead of throwing on
                    // non-string entries.
                    String url = ja.optString(i);
                    picInfos.add(url);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
        // Runs in every case, so the page appears even with no photos.
        loadSuc();
    }

    private TextView mToCamera;
    private RecyclerView mPicList;
    private PicAdapter mAdapter;
    private LinearLayout mTips;

    //数据
    private List<String> picInfos = new ArrayList<>();
    /**
     * Record id taken from the intent and sent with the upload, bind and delete requests.
     */
    private String expid;

    @Override
    protected int getSucLayout() {
        return R.layout.page_take_things_pic_for_valins;
    }

    @Override
    protected String getTitleText() {
        return "添加物品照片";
    }

    protected abstract boolean showTips();

    protected abstract boolean showDelete();

    /**
     * Controls the camera button, the right title link and the automatic intro page in
     * initSucLayout.
     */
    protected abstract boolean ShowButton();

    //内部类
    private class PicAdapter extends BaseRecyclerViewAdapter<PicViewHolder> {

        @Override
        public PicViewHolder getViewHolder(View view, int viewType) {
            return new PicViewHolder(view);
        }

        @Override
        public int getLayoutResourceId(int viewType) {
            return R.layout.item_take_things_pic_for_valins;
        }

        @Override
        public void onBindViewHolder(PicViewHolder holder, int position) {
            // Both click listeners capture this URL, so a tap acts on the URL bound here until the
            // row is rebound.
            String picUrl = picInfos.get(position);

            // Glide shows the loading placeholder, then the failure image if the URL cannot load;
            // dontAnimate skips the transition.
            Glide.with(PicsForValinsPage.this).load(picUrl)
                    .placeholder(cn.udesk.R.drawable.udesk_defalut_image_loading).
                    error(R.drawable.pic_load_fail_300).fitCenter().dontAnimate().into(holder.mImage);
            // Rows are recycled, so visibility is set on both branches; otherwise a row could keep
            // the state of an earlier one.
            if (showDelete()) {
                holder.mDelete.setVisibility(View.VISIBLE);
                holder.mDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete(picUrl);
                    }
                });
            } else {
                holder.mDelete.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PicsForValinsPage.this, PicShowPage2.class);
                    // Opens the full-size viewer for this one URL, with the "cache" flag set to
                    // true.
                    intent.putExtra("pic_source", picUrl);
                    intent.putExtra("cache", true);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return picInfos == null ? 0 : picInfos.size();
        }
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

    public static class PicInfo {
        public String picUrl = "http://b-ssl.duitang.com/uploads/item/201504/04/20150404H5528_XGrte.jpeg";
    }

    @Override
    public void finish() {
        // Every finish, including a back press, returns RESULT_OK with the current list, so the
        // caller always receives the list as it stands.
        Intent intent = new Intent();
        JSONArray ja = new JSONArray();
        for (String each : picInfos) {
            ja.put(each);
        }
        intent.putExtra("pics", ja.toString());
        setResult(RESULT_OK, intent);
        super.finish();
    }

    private File getSaveFile() {
        // Fixed path under the "valins" image subdirectory; the same File is built for the capture
        // and for the upload.
        return new File(FileSystem.getImageSubDir("valins"), SAVE_PIC_NAME);
    }
}
