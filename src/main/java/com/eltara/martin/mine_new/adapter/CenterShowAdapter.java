/*
 * Supplies the middle list of feature entries, each with an icon, a title, a subtitle whose text
 * and colour callers may override, and a tip badge. A fixed backing list built in the constructor
 * keeps hidden entries too. isShow flags decide which entries count, and adapter positions index
 * only the visible ones in list order. Callers find entries by title constant for setTipWithTitle,
 * hideItem, showItem and getItemPosition, and a click hands the title to itemClickListener.
 * Mutators call notifyDataSetChanged only when a value actually changed.
 */
package com.eltara.martin.mine_new.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.google.zxing.common.StringUtils;
import com.eltara.courier.R;
import com.eltara.martin.mine_new.holder.CenterShowViewHolder;
import com.eltara.util.ToggleLog;

import java.util.ArrayList;
import java.util.List;

public class CenterShowAdapter extends MineBaseAdapter<CenterShowViewHolder> {
    /**
     * Each title is both the row's displayed text and the key that every lookup compares with
     * equals.
     */
    public static final String TITLE_QRCODE = "专属寄件码";
    public static final String TITLE_PDO = "平台推单";
    public static final String TITLE_STAMP = "邮码管理";
    public static final String TITLE_MONTH_PEOPLE = "协议客户";
    public static final String TITLE_COUPON = "优惠券";
    public static final String TITLE_SHOPPING = "物料商城";
    public static final String TITLE_MARKET_SETTING = "店铺管理";

    /**
     * All entries in display order, hidden ones included.
     */
    private List<CenterShowInfo> datas;

    public CenterShowAdapter() {
        initData();
    }

    /**
     * The third argument is the initial bottom text. TITLE_PDO and TITLE_MARKET_SETTING start
     * hidden, so 4 of the 6 entries count at first: TITLE_QRCODE, TITLE_STAMP, TITLE_MONTH_PEOPLE
     * and TITLE_SHOPPING, at positions 0 to 3.
     */
    private void initData() {
        datas = new ArrayList<>();
        datas.add(new CenterShowInfo(R.drawable.mine_new_center_show_qrcode, TITLE_QRCODE,"扫码寄快递"));
        datas.add(new CenterShowInfo(R.drawable.mine_new_center_show_pdo, TITLE_PDO,"获得更多订单",false));
        datas.add(new CenterShowInfo(R.drawable.mine_new_center_show_stamp, TITLE_STAMP,"无需当面打单"));
        datas.add(new CenterShowInfo(R.drawable.mine_new_center_show_customer, TITLE_MONTH_PEOPLE,"批量下单及对账"));
        datas.add(new CenterShowInfo(R.drawable.mine_new_center_show_market_setting, TITLE_MARKET_SETTING,"配置电子面单",false));
        datas.add(new CenterShowInfo(R.drawable.mine_new_center_show_thing, TITLE_SHOPPING,"0元购打印机"));
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.item_mine_center;
    }

    @Override
    public CenterShowViewHolder getViewHolder(View view,int viewType) {
        return new CenterShowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CenterShowViewHolder holder, int position) {
        ToggleLog.d("recyclerView", "CenterShowAdapter onBindViewHolder p="+position);
        // Position counts visible entries only. A null result means position lies past them, and
        // the holder is left unchanged.
        CenterShowInfo centerShowInfo = getVisibleInfo(position);
        if (null != centerShowInfo) {
            final String itemTitle = centerShowInfo.itemTitle;
            // The listener is replaced on every bind because holders are recycled. It reports the
            // captured title rather than the position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != itemClickListener) {
                        itemClickListener.itemClick(itemTitle);
                    }
                }
            });
            holder.mIcon.setImageResource(centerShowInfo.iconId);
            holder.mTitle.setText(centerShowInfo.itemTitle);
            holder.mBottomText.setText(centerShowInfo.bottomText);
            // bottomTextColor is stored without the leading '#', which is prepended here, so
            // "ff6600" becomes "#ff6600". Color.parseColor throws IllegalArgumentException for
            // text it cannot parse. The grey fallback must be set explicitly, or a recycled holder
            // would keep another entry's colour.
            if (!TextUtils.isEmpty(centerShowInfo.bottomTextColor)) {
                holder.mBottomText.setTextColor(Color.parseColor("#" + centerShowInfo.bottomTextColor));
            } else {
                holder.mBottomText.setTextColor(holder.mBottomText.getContext().getResources().getColor(R.color.grey_bebebe));
            }
            // Explicitly hiding the badge stops a recycled holder from showing a badge left over
            // from an earlier entry.
            if (StringUtils.hasValue(centerShowInfo.tips)) {
                holder.mTips.setVisibility(View.VISIBLE);
                holder.mTips.setText(centerShowInfo.tips);
            } else {
                holder.mTips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Linear scan that maps a visible position back to its entry. With the initial flags, position
     * 3 skips the hidden TITLE_PDO and TITLE_MARKET_SETTING and returns TITLE_SHOPPING.
     */
    private CenterShowInfo getVisibleInfo(int position) {
        int count = 0;
        for (int i = 0; i < datas.size(); i++) {
            CenterShowInfo centerShowInfo = datas.get(i);
            if (centerShowInfo.isShow) {
                if (count == position) {
                    return centerShowInfo;
                }
                count++;
            }
        }
        return null;
    }

    /**
     * Passes a null colour, which keeps any colour set earlier.
     */
    public void setTipWithTitle(String titleText, String bottomText) {
        setTipWithTitle(titleText,bottomText,null);
    }
    /**
     * Updates only the first entry with a matching title. A null for either value keeps the
     * current one, so this call cannot reset a value to null. An empty colour string is stored,
     * and binding then falls back to the grey resource. A single refresh covers both changes.
     */
    public void setTipWithTitle(String titleText, String bottomText,String textColor) {
        boolean change = false;
        for (int i = 0; i < datas.size(); i++) {
            CenterShowInfo centerShowInfo = datas.get(i);
            if (centerShowInfo.itemTitle.equals(titleText)) {
                if (null != bottomText) {
                    if (!bottomText.equals(centerShowInfo.bottomText)) {
                        change = true;
                        centerShowInfo.bottomText = bottomText;
                    }
                }
                if (null != textColor) {
                    if (!textColor.equals(centerShowInfo.bottomTextColor)) {
                        change = true;
                        centerShowInfo.bottomTextColor = textColor;
                    }
                }
                break;
            }

        }
        if (change) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Recounts visible entries on each call, so the result always matches getVisibleInfo.
        int count = 0;
        if (datas == null) {
            return count;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isShow) {
                count++;
            }
        }
        return count;
    }

    /**
     * Clears isShow on the first matching entry. An unknown or already hidden title causes no
     * refresh. Visible entries after this one move up one position.
     */
    public void hideItem(String itemTitle) {
        boolean change = false;
        for (int i = 0; i < datas.size(); i++) {
            CenterShowInfo centerShowInfo = datas.get(i);
            if (centerShowInfo.itemTitle.equals(itemTitle)) {
                if (centerShowInfo.isShow) {
                    change = true;
                    centerShowInfo.isShow = false;
                }
                break;
            }

        }
        if (change) {
            notifyDataSetChanged();
        }
    }

    /**
     * Sets isShow on the first matching entry. Visible entries after it move down one position.
     */
    public void showItem(String itemTitle) {
        boolean change = false;
        for (int i = 0; i < datas.size(); i++) {
            CenterShowInfo centerShowInfo = datas.get(i);
            if (centerShowInfo.itemTitle.equals(itemTitle)) {
                if (!centerShowInfo.isShow) {
                    change = true;
                    centerShowInfo.isShow = true;
                }
                break;
            }
        }
        if (change) {
            notifyDataSetChanged();
        }
    }

    /**
     * Counts the visible entries before the first title match, without checking the match's own
     * flag, so the result is the position the entry has, or would take once shown. With the
     * initial flags, TITLE_SHOPPING gives 3 and the hidden TITLE_PDO gives 1.
     */
    public int getItemPosition(String itemTitle) {
        int position = 0;
        for (int i = 0; i < datas.size(); i++) {
            CenterShowInfo centerShowInfo = datas.get(i);
            if (centerShowInfo.itemTitle.equals(itemTitle)) {
                return position;
            } else {
                if (centerShowInfo.isShow) {
                    position++;
                }
            }
        }
        return -1;//-1 means no find the matched item from centerShowInfo
    }

    /**
     * Row model that the adapter edits in place; only bottomText, bottomTextColor and isShow are
     * changed after construction.
     */
    private class CenterShowInfo {
        private int iconId;
        private String itemTitle;
        private String bottomText;
        private String tips = "";
        /**
         * Hex colour without '#', or null to use the default grey.
         */
        private String bottomTextColor;
        private boolean isShow = true;

        /**
         * Builds a visible entry with the third argument as bottom text and no colour override.
         */
        private CenterShowInfo(int iconId, String itemTitle, String des) {
            this(iconId, itemTitle, des, true);
        }

        private CenterShowInfo(int iconId, String itemTitle, String bottomText, boolean isShow) {
            this.iconId = iconId;
            this.itemTitle = itemTitle;
            this.bottomText = bottomText;
            this.isShow = isShow;
        }
    }
}
