/*
 * Shows a list screen for shared prices: a header row with a share code and its QR code, a title
 * row counting friends, and one row per shared friend. loadData fills datas, and the adapter
 * derives its row count, row types and bindings from that list. Tapping the header's share button
 * draws an image in memory and hands it to the Umeng share helper. The listener then drives the
 * progress dialog and result toasts.
 */
package com.eltara.martin.mine.view.price;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.QRCodeView;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.util.UmengUtil;
import com.eltara.annotation.FVBId;
import com.eltara.application.CourierApplication;
import com.eltara.base.ReLoadActivity;
import com.eltara.courier.R;
import com.eltara.courier.print.sdk.BitmapMaker;
import com.eltara.util.FakeDataFactory;
import com.eltara.util.ToolUtil;
import com.eltara.widget.decoration.OffsetDecoration;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 共享价格管理
 */

public class PriceSharePage extends ReLoadActivity {

    /**
     * One shared friend; the constructor fills every field, so callers override only what differs,
     * as fake does with name.
     */
    private class ShareInfo{
        private String name;
        private String marketName;
        private String phone;

        public ShareInfo(){
            name = "张三";
            marketName = "测试店铺";
            phone = "13512345678";
        }
    }

    @FVBId(R.id.page_price_share_list)
    private RecyclerView mList;

    /**
     * Shown as text in the header and also used as the header QR code's content, so both always
     * carry the same value.
     */
    private String code = "zjd92n7sf";
    private PriceShareAdapter mAdapter;
    /**
     * Backs the friend rows; the adapter reads it by position and counts it for the title, so
     * changes need a matching adapter notify to show.
     */
    private List<ShareInfo> datas = new ArrayList<>();
    /**
     * Created lazily by getSongTiTypeFace and reused afterwards.
     */
    private Typeface songTiTypeFace;

    @Override
    protected int getSucLayout() {
        return R.layout.page_price_share;
    }

    @Override
    protected String getTitleText() {
        return "共享价格管理";
    }

    /**
     * Data is filled in before loadSuc is called.
     */
    @Override
    protected void loadData() {
        fake();
        loadSuc();
    }

    /**
     * Appends rather than replaces, so each call adds to whatever datas already holds; every entry
     * keeps the constructor's market name and phone and gets only a new name.
     */
    private void fake(){
        FakeDataFactory factory = new FakeDataFactory();
        int num = factory.getRandomInt(10);
        for (int i = 0; i < num; i++) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.name = factory.getFakeName();
            datas.add(shareInfo);
        }
    }


    @Override
    protected void initSucLayout() {
        initList();
    }

    /**
     * Rows are stacked vertically and separated by a one-dp offset converted to pixels.
     */
    private void initList() {
        mList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PriceShareAdapter();
        mList.setAdapter(mAdapter);
        mList.addItemDecoration(new OffsetDecoration(ToolUtil.dp2px(1)));
    }

    @Override
    protected void onClickNotBack(View view) {

    }

    /**
     * 分享
     */
    private void share(){
        // getShareBitmap runs synchronously before the share call, so the image is fully drawn on
        // the calling thread first.
        UmengUtil.shareWexinImage(this,getShareBitmap(),umShareListener);
    }

    /**
     * Draws text lines and a QR code onto a canvas set up with 600 and 700. The centred lines use
     * 600 in their centering formula.
     */
    private Bitmap getShareBitmap(){
        BitmapMaker mMaker = new BitmapMaker();
        mMaker.setUseSystemText(true);

        mMaker.init(600,700);

        mMaker.setTextColor(getResources().getColor(R.color.grey_878787));
        mMaker.drawText(24,"来自好友"+ LoginData.getInstance().getLoginData().getName()+"的：",30,30,false);

        mMaker.setTextColor(getResources().getColor(R.color.grey_333333));
        // Centres horizontally as (600 - width) / 2; a title measuring 180 px at size 30 starts at
        // x = 210. Integer division drops any half pixel.
        mMaker.drawText(30,"价格表二维码",(600- calcTextLen("价格表二维码",30)) / 2,110,false);

        mMaker.drawQRCode("测试二维码内容",360,120,170);

        mMaker.setTextColor(getResources().getColor(R.color.grey_878787));
        mMaker.drawText(30,"请用“快递100收件端”扫一扫获取价格",
                (600- calcTextLen("请用“快递100收件端”扫一扫获取价格",30)) / 2,560,false);
        mMaker.drawText(24,"价格二维码仅3天内有效",
                (600- calcTextLen("价格二维码仅3天内有效",24)) / 2,652,false);
        return mMaker.getBitmap();
    }

    /**
     * Measures with a new Paint using the cached typeface at the given size, truncating the float
     * width to int; the result feeds only the centering formulas above.
     */
    private int calcTextLen(String text,int textSize) {
        Paint paint = new Paint();
        paint.setTypeface(getSongTiTypeFace());
        paint.setTextSize(textSize);
        return (int) paint.measureText(text);
    }

    /**
     * Loads the font from the application's assets on first call and returns the same instance on
     * later calls.
     */
    private Typeface getSongTiTypeFace() {
        if (songTiTypeFace == null){
            songTiTypeFace = Typeface.createFromAsset(CourierApplication.getInstance().getAssets(),"songti.TTF");
        }
        return songTiTypeFace;
    }

    /**
     * Guards the row count so the title row appears only when at least one friend exists.
     */
    private boolean hasShareInfos(){
        return datas != null && datas.size() > 0;
    }

    private void getCode(){

    }

    /**
     * Pairs onStart's progress dialog with a progressHide in each of the three ending callbacks
     * (result, error and cancel), so the dialog closes however the share ends.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
            progressShow("正在分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA shareMedia) {
            progressHide();
            showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
            progressHide();
            showToast("分享失败");
            throwable.printStackTrace();
        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia) {
            progressHide();
            showToast("分享取消了");
        }
    };

    /**
     * Row layout is fixed by position: 0 is the header, 1 the title, and 2 onward map to datas
     * entries.
     */
    private class PriceShareAdapter extends RecyclerView.Adapter<PriceShareViewHolder>{

        private final int ITEM_TYPE_HEAD = 0;
        private final int ITEM_TYPE_TITLE = 1;
        private final int ITEM_TYPE_NORMAL = 2;

        @Override
        public PriceShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(PriceSharePage.this);
            PriceShareViewHolder holder = null;
            View view;
            switch (viewType){
                case ITEM_TYPE_HEAD:
                    view = inflater.inflate(R.layout.item_price_share_head,parent,false);
                    holder = new PriceShareHeadHolder(view);
                    break;
                case ITEM_TYPE_TITLE:
                    view = inflater.inflate(R.layout.item_price_share_title,parent,false);
                    holder = new PriceShareTitleHolder(view);
                    break;
                case ITEM_TYPE_NORMAL:
                    view = inflater.inflate(R.layout.item_price_share_normal,parent,false);
                    holder = new PriceShareNormalHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(PriceShareViewHolder holder, int position) {
            // Dispatches on the holder's class rather than the view type, relying on
            // onCreateViewHolder pairing each type with its holder.
            if(holder instanceof PriceShareHeadHolder){
                PriceShareHeadHolder headHolder = (PriceShareHeadHolder) holder;
                String codeToShow = "共享编码："+ code;
                headHolder.code.setText(codeToShow);
                headHolder.qrCode.setContent(code);
                // A fresh listener is set on every bind, replacing any earlier one on a recycled
                // view.
                headHolder.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        share();
                    }
                });
            }else if (holder instanceof PriceShareNormalHolder){
                // Subtracts the header and title rows; with three friends, position 4 reads
                // datas.get(2).
                ShareInfo info = datas.get(position - 2 );
                PriceShareNormalHolder normalHolder = (PriceShareNormalHolder) holder;
                String mShowName = info.name +"（"+ info.marketName +"）";
                normalHolder.nameAndMarketName.setText(mShowName);
                normalHolder.phone.setText(info.phone);
                normalHolder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showToast("删除");
                    }
                });
            }else if(holder instanceof PriceShareTitleHolder){
                PriceShareTitleHolder titleHolder = (PriceShareTitleHolder) holder;
                // Uses the whole list size, so the count matches the number of normal rows below.
                String titleToShow = "已共享给"+ datas.size() +"个好友";
                titleHolder.title.setText(titleToShow);
            }
        }

        /**
         * An empty list gives 1, the header only. Three friends give 3 + 1 + 1 = 5: header, title
         * and three friend rows.
         */
        @Override
        public int getItemCount() {
            int len = 0;
            if(hasShareInfos()){
                len = datas.size() + 1;
            }
            return 1 + len;
        }

        /**
         * Positions 0 and 1 map to header and title whatever the data, which is consistent only
         * because getItemCount never exposes position 1 when datas is empty.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0){
                return ITEM_TYPE_HEAD;
            }else if(position == 1){
                return ITEM_TYPE_TITLE;
            }else {
                return ITEM_TYPE_NORMAL;
            }
        }
    }

    /**
     * Common base type so one adapter can hold the header, title and friend holders.
     */
    private class PriceShareViewHolder extends RecyclerView.ViewHolder{

        public PriceShareViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class PriceShareHeadHolder extends PriceShareViewHolder{

        private final TextView code;
        private final QRCodeView qrCode;
        private final TextView share;

        public PriceShareHeadHolder(View itemView) {
            super(itemView);
            code = itemView.findViewById(R.id.item_price_share_head_code);
            qrCode = itemView.findViewById(R.id.item_price_share_head_qrcode);
            share = itemView.findViewById(R.id.item_price_share_head_share);
        }
    }

    private class PriceShareTitleHolder extends PriceShareViewHolder{

        private final TextView title;

        public PriceShareTitleHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_price_share_title_title);
        }
    }

    private class PriceShareNormalHolder extends PriceShareViewHolder{

        private final ImageView icon;
        private final ImageView delete;
        private final TextView nameAndMarketName;
        private final TextView phone;

        public PriceShareNormalHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_price_share_normal_icon);
            delete = itemView.findViewById(R.id.item_price_share_normal_delete);
            nameAndMarketName = itemView.findViewById(R.id.item_price_share_normal_name_and_market_name);
            phone = itemView.findViewById(R.id.item_price_share_normal_phone);
        }
    }
}
