/*
 * A screen that lists the people a price table has been shared with and lets the user share a
 * price-table QR image. loadData fills datas through fake() and then signals loadSuc, and
 * initSucLayout attaches a PriceShareAdapter to mList. The adapter reads datas and code straight
 * from the page to draw a header row, a count row and one row per entry. The header's share button
 * calls share(), which draws an image with getShareBitmap and hands it to ShareManager, and the
 * outcome arrives through umShareListener. Text centring in that image measures widths with a
 * lazily loaded asset typeface.
 */
package com.eltara.courier.mine.view.price;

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
import com.eltara.annotation.FVBId;
import com.eltara.base.ReLoadActivity;
import com.eltara.courier.R;
import com.eltara.courier.application.CourierApplication;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.print.sdk.BitmapMaker;
import com.eltara.share.base.IShareCallback;
import com.eltara.share.base.ShareManager;
import com.eltara.share.base.SharePlatform;
import com.eltara.util.FakeDataFactory;
import com.eltara.util.ToolUtil;
import com.eltara.widget.rv.OffsetDecoration;

import java.util.ArrayList;
import java.util.List;

public class PriceSharePage extends ReLoadActivity {
    @FVBId(R.id.page_price_share_list)
    private RecyclerView mList;
    private PriceShareAdapter mAdapter;
    /**
     * Shown in the header row as the share code and also set as that row's QR content.
     */
    private final String code = "zjd92n7sf";
    /**
     * Cached by getSongTiTypeFace and null until the first text measurement.
     */
    private Typeface songTiTypeFace;

    @Override
    protected String getTitleText() {
        return "共享价格管理";
    }

    @Override
    protected int getSucLayout() {
        return R.layout.page_price_share;
    }

    @Override
    protected void loadData() {
        // datas is filled before loadSuc is signalled. datas is never cleared, so a second
        // loadData call appends new entries after the old ones.
        fake();
        loadSuc();
    }

    /**
     * Backs the adapter's per-person rows: row position p (p of 2 or more) shows datas.get(p - 2),
     * and the size also feeds the count row.
     */
    private final List<ShareInfo> datas = new ArrayList<>();

    private void fake() {
        FakeDataFactory factory = new FakeDataFactory();
        // The entry count comes from factory.getRandomInt(10). Each entry only gets a name from
        // the factory and keeps ShareInfo's default marketName and phone.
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

    private void initList() {
        // mList is bound from R.id.page_price_share_list through @FVBId, so this needs that
        // binding to have happened.
        mList.setLayoutManager(new LinearLayoutManager(PriceSharePage.this));
        mAdapter = new PriceShareAdapter();
        mList.setAdapter(mAdapter);
        // Adds a 1 dp offset between rows, converted to pixels by ToolUtil.dp2px.
        mList.addItemDecoration(new OffsetDecoration(ToolUtil.dp2px(1)));
    }

    /*分享事件*/
    private final IShareCallback umShareListener = new IShareCallback() {
        @Override
        public void onStart(SharePlatform platform) {

        }

        // Success, error and cancel each hide the progress indicator and show a toast, and onError
        // also prints the stack trace. onStart does nothing.
        @Override
        public void onSuccess(SharePlatform platform) {
            progressHide();
            showToast("分享成功");
        }

        @Override
        public void onError(SharePlatform platform, Throwable throwable) {
            progressHide();
            showToast("分享失败");
            throwable.printStackTrace();
        }

        @Override
        public void onCancel(SharePlatform platform) {
            progressHide();
            showToast("分享取消了");
        }
    };

    private void getCode() {

    }

    /**
     * Builds the image on the calling thread, then asks the ShareManager singleton to share it to
     * SharePlatform.WEIXIN only, with umShareListener receiving the result.
     */
    private void share() {
        Bitmap bitmap = getShareBitmap();
        ShareManager.Companion.getInstance().shareImage(this, new SharePlatform[]{SharePlatform.WEIXIN}, bitmap, umShareListener);
    }

    /**
     * Draws from top to bottom on a 600 x 700 canvas: a grey size-24 line at x 30, y 30; the
     * centred title at y 110; a QR code drawn with 360, 120 and 170; then two centred grey lines
     * below it. Centring uses (width - measured width) / 2, so a title 180 wide starts at x 210.
     */
    private Bitmap getShareBitmap() {
        BitmapMaker maker = new BitmapMaker();
        maker.setUseSystemText(true);
        int width = 600;
        int height = 700;
        maker.init(width, height);
        maker.setTextColor(getResources().getColor(R.color.grey_878787));
        int fontSize = 24;
        int margin = 30;
        int y = 30;
        // Puts the name from LoginData's current login data into the header line.
        String headText = "来自好友" + LoginData.getInstance().getLoginData().getName() + "的：";
        maker.drawText(fontSize, headText, margin, y, false);
        maker.setTextColor(getResources().getColor(R.color.grey_333333));
        y += 80;
        String title = "价格表二维码";
        fontSize = 30;
        margin = (width - calcTextLen(title, fontSize)) / 2;
        maker.drawText(fontSize, title, margin, y, false);
        String qrCodeContent = "测试二维码内容";
        fontSize = 360;
        margin = 120;
        int src = 170;
        maker.drawQRCode(qrCodeContent, fontSize, margin, src);
        // continue below the QR code
        y = src + fontSize;
        fontSize = 30;
        margin = 30;
        // y is 170 + 360 = 530 below the QR code, and adding 30 puts the instruction line at y
        // 560.
        y += margin;
        maker.setTextColor(getResources().getColor(R.color.grey_878787));
        String beforeSub = "请用“";
        String sub1 = "易寄通";
        String sub2 = "收件端";
        String sub3 = "”扫一扫获取价格";
        String totalText = beforeSub + sub1 + sub2 + sub3;
        // The four pieces are measured and drawn as one string in one colour, so the whole
        // sentence is centred as a unit.
        margin = (width - calcTextLen(totalText, fontSize)) / 2;
        maker.drawText(fontSize, beforeSub + sub1 + sub2 + sub3, margin, y, false);
        fontSize = 24;
        // The validity note sits 92 lower, at y 652, which leaves 48 before the bottom of the
        // 700-high canvas.
        y += 92;
        String d = "价格二维码仅3天内有效";
        maker.drawText(fontSize, d, (width - calcTextLen(d, fontSize)) / 2, y, false);
        return maker.getBitmap();
    }

    /**
     * Creates a new Paint with the cached typeface for each call and truncates the measured float
     * width to int. Only getShareBitmap uses it, for centring.
     */
    private int calcTextLen(String text, int fontSize) {
        Paint paint = new Paint();
        paint.setTypeface(getSongTiTypeFace());
        paint.setTextSize(fontSize);
        return (int) paint.measureText(text);
    }

    /**
     * Loads songti.TTF from the application's assets on the first call and returns that same
     * Typeface on every later call.
     */
    private Typeface getSongTiTypeFace() {
        if (songTiTypeFace == null) {
            songTiTypeFace = Typeface.createFromAsset(CourierApplication.getInstance().getAssets(), "songti.TTF");
        }
        return songTiTypeFace;
    }

    /**
     * Decides whether the count row and the per-person rows exist at all.
     */
    private boolean hasShareInfos() {
        return datas != null && datas.size() > 0;
    }

    /**
     * Rows are positional: position 0 is the header, 1 the count title, and 2 onward one person
     * each from datas.
     */
    class PriceShareAdapter extends RecyclerView.Adapter<PriceShareViewHolder> {
        private final int ITEM_TYPE_HEAD = 0;
        private final int ITEM_TYPE_TITLE = 1;
        private final int ITEM_TYPE_NORMAL = 2;

        private PriceShareAdapter() {

        }

        @Override
        public PriceShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate;
            LayoutInflater layoutInflater = LayoutInflater.from(PriceSharePage.this);
            switch (viewType) {
                case ITEM_TYPE_HEAD:
                    inflate = layoutInflater.inflate(R.layout.item_price_share_head, parent, false);
                    return new PriceShareHeadHolder(inflate);
                case ITEM_TYPE_TITLE:
                    inflate = layoutInflater.inflate(R.layout.item_price_share_title, parent, false);
                    return new PriceShareTitleHolder(inflate);
                case ITEM_TYPE_NORMAL:
                    inflate = layoutInflater.inflate(R.layout.item_price_share_normal, parent, false);
                    return new PriceShareNormalHolder(inflate);
            }
            // Reached only for a viewType outside 0 to 2, which getItemViewType never returns.
            return null;
        }

        @Override
        public void onBindViewHolder(PriceShareViewHolder holder, int position) {
            // A new click listener is set on every bind, replacing the one a recycled view still
            // carries.
            if (holder instanceof PriceShareHeadHolder) {
                PriceShareHeadHolder head = (PriceShareHeadHolder) holder;
                head.code.setText("共享编码：" + code);
                head.qrCode.setContent(code);
                head.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        share();
                    }
                });
            } else if (holder instanceof PriceShareNormalHolder) {
                // Offset by 2 for the header and title rows, so position 2 shows datas.get(0).
                ShareInfo shareInfo = datas.get(position - 2);
                PriceShareNormalHolder normal = (PriceShareNormalHolder) holder;
                // Joins name and marketName with full-width brackets.
                String nameAndMarkName = shareInfo.name + "（" + shareInfo.marketName + "）";
                normal.nameAndMarketName.setText(nameAndMarkName);
                normal.phone.setText(shareInfo.phone);
                normal.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete only shows a toast and leaves datas and the list unchanged.
                        showToast("删除");
                    }
                });
            } else if (holder instanceof PriceShareTitleHolder) {
                PriceShareTitleHolder title = (PriceShareTitleHolder) holder;
                // The count is read from datas.size() at bind time.
                String text = "已共享给" + datas.size() + "个好友";
                title.title.setText(text);
            }
        }

        @Override
        public int getItemCount() {
            // The header is always present. With entries, one title row and one row per entry are
            // added, so 3 entries give 1 + 1 + 3 = 5 rows, while an empty datas gives the header
            // alone.
            int num = 1;
            if (hasShareInfos()) {
                num += 1 + datas.size();
            }
            return num;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 1 is only requested when getItemCount counted the title row, that is when
            // datas is non-empty.
            if (position == 0) {
                return ITEM_TYPE_HEAD;
            } else if (position == 1) {
                return ITEM_TYPE_TITLE;
            } else {
                return ITEM_TYPE_NORMAL;
            }
        }
    }


    /**
     * Common base type, so that one adapter can hold all three row kinds.
     */
    private class PriceShareViewHolder extends RecyclerView.ViewHolder {

        public PriceShareViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class PriceShareTitleHolder extends PriceShareViewHolder {
        private final TextView title;

        public PriceShareTitleHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_price_share_title_title);
        }
    }

    private class PriceShareHeadHolder extends PriceShareViewHolder {
        private final TextView code;
        private final TextView share;
        private final QRCodeView qrCode;

        public PriceShareHeadHolder(View itemView) {
            super(itemView);
            code = itemView.findViewById(R.id.item_price_share_head_code);
            qrCode = itemView.findViewById(R.id.item_price_share_head_qrcode);
            share = itemView.findViewById(R.id.item_price_share_head_share);
        }
    }

    private class PriceShareNormalHolder extends PriceShareViewHolder {
        /*头像*/
        private final ImageView icon;
        /*删除*/
        private final ImageView delete;
        /*姓名和电话*/
        private final TextView nameAndMarketName, phone;

        public PriceShareNormalHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_price_share_normal_icon);
            delete = itemView.findViewById(R.id.item_price_share_normal_delete);
            nameAndMarketName = itemView.findViewById(R.id.item_price_share_normal_name_and_market_name);
            phone = itemView.findViewById(R.id.item_price_share_normal_phone);
        }
    }

    /**
     * fake() replaces name. marketName and phone are final, so every entry carries the same
     * defaults.
     */
    private class ShareInfo {
        /*姓名*/
        private String name = "张三";
        /*电话*/
        private final String marketName = "测试店铺", phone = "13512345678";

        private ShareInfo() {

        }
    }

    /**
     * Empty override that does nothing for any view passed in.
     */
    @Override
    protected void onClickNotBack(View v) {
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
