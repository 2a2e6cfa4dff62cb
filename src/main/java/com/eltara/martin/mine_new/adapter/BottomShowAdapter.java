/*
 * Supplies a list of tool entries, each an icon, a title and an optional tip badge, from a fixed
 * backing list built in the constructor. Entries are never removed. hideItem and showItem only
 * flip a per-entry isShow flag, and getItemCount and getVisibleInfo count flagged entries only, so
 * adapter positions index the visible subset in list order. Callers address entries by their title
 * constants, and a click reports that title to itemClickListener rather than a position. Each
 * mutator calls notifyDataSetChanged only when a stored value actually changed.
 */
package com.eltara.martin.mine_new.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.google.zxing.common.StringUtils;
import com.eltara.courier.R;
import com.eltara.martin.mine_new.holder.BottomShowViewHolder;
import com.eltara.util.ToggleLog;

import java.util.ArrayList;
import java.util.List;

public class BottomShowAdapter extends MineBaseAdapter<BottomShowViewHolder> {
    /**
     * Titles are both the text shown in a row and the lookup key that showItem, hideItem,
     * setTipWithTitle and getTips compare with equals, and clicks pass them back, so changing one
     * of these strings changes both.
     */
    public static final String TITLE_PRINTER_CONNECT = "打印机连接";
    public static final String TITLE_STEELYARD = "电子秤";
    public static final String TITLE_ELE_ORDER = "电子面单";
    public static final String TITLE_COUPON = "优惠券";
    public static final String TITLE_FRIENDS = "快递员好友";
    public static final String TITLE_INVITE = "邀请快递员";
    public static final String TITLE_COLLEGE = "快递学院";
    public static final String TITLE_WELFARE = "福利社";
    public static final String TITLE_PC = "电脑网页版";
    public static final String TITLE_COOPERATION = "商务合作";
    public static final String TITLE_SETTING = "设置";
    public static final String TITLE_RANGE = "收派范围";
    public static final String TITLE_MARKET_SETTING = "店铺管理";

    /**
     * Backing list in display order with hidden entries included; adapter positions count only
     * entries whose isShow is true.
     */
    private List<BottomShowInfo> datas;

    public BottomShowAdapter() {
        initData();
    }

    /**
     * Insertion order is display order. TITLE_ELE_ORDER, TITLE_COUPON, TITLE_INVITE and TITLE_PC
     * start hidden, so getItemCount first reports 7 of the 11 entries.
     */
    private void initData() {
        datas = new ArrayList<>();
        datas.add(new BottomShowInfo(R.drawable.mine_new_bottom_printer, TITLE_PRINTER_CONNECT));
        datas.add(new BottomShowInfo(R.drawable.mine_new_bottom_steelyard, TITLE_STEELYARD));
        datas.add(new BottomShowInfo(R.drawable.mine_new_bottom_ele_order, TITLE_ELE_ORDER, false));
        datas.add(new BottomShowInfo(R.drawable.mine_new_bottom_coupon, TITLE_COUPON, false));
        datas.add(new BottomShowInfo(R.drawable.mine_new_bottom_friends, TITLE_FRIENDS));
        datas.add(new BottomShowInfo(R.drawable.mine_new_bottom_invite, TITLE_INVITE, false));
        datas.add(new BottomShowInfo(R.drawable.mine_new_bottom_college, TITLE_COLLEGE));
        datas.add(new BottomShowInfo(R.drawable.mine_new_bottom_welfare, TITLE_WELFARE));
        datas.add(new BottomShowInfo(R.drawable.mine_new_bottom_pc, TITLE_PC, false));
        datas.add(new BottomShowInfo(R.drawable.mine_new_bottom_cooperation, TITLE_COOPERATION));
        datas.add(new BottomShowInfo(R.drawable.mine_new_bottom_setting, TITLE_SETTING));
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.item_mine_bottom;
    }

    @Override
    public BottomShowViewHolder getViewHolder(View view,int viewType) {
        return new BottomShowViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull BottomShowViewHolder holder, int position) {
        ToggleLog.d("recyclerView", "BottomShowAdapter onBindViewHolder p="+position);
        // Position counts visible entries only. With the initial flags, position 2 resolves to
        // TITLE_FRIENDS because the hidden TITLE_ELE_ORDER and TITLE_COUPON are skipped. Null
        // means position lies past the last visible entry, and the holder is then left as it was.
        BottomShowInfo bottomShowInfo = getVisibleInfo(position);
        if (null != bottomShowInfo) {
            final String itemTitle = bottomShowInfo.text;
            // A new listener replaces the previous one on every bind because a recycled holder may
            // now show another entry. It captures the title string, not the position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != itemClickListener) {
                        itemClickListener.itemClick(itemTitle);
                    }
                }
            });

            holder.mIcon.setImageResource(bottomShowInfo.iconId);
            holder.mText.setText(bottomShowInfo.text);
            // The GONE branch matters for recycled holders: without it, a badge from an entry
            // bound earlier would stay visible.
            if (StringUtils.hasValue(bottomShowInfo.tips)) {
                holder.mTips.setVisibility(View.VISIBLE);
                holder.mTips.setText(bottomShowInfo.tips);
            } else {
                holder.mTips.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Recounts on every call, so the count always agrees with getVisibleInfo after a flag
        // changes.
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
     * Updates only the first entry whose title equals titleText. A null tips is ignored rather
     * than clearing the badge, so pass a different string to replace it. Storing the same tip
     * again triggers no refresh.
     */
    public void setTipWithTitle(String titleText, String tips) {
        boolean change = false;
        for (int i = 0; i < datas.size(); i++) {
            BottomShowInfo bottomShowInfo = datas.get(i);
            if (bottomShowInfo.text.equals(titleText)) {
                if (null != tips) {
                    if (!tips.equals(bottomShowInfo.tips)) {
                        change = true;
                        bottomShowInfo.tips = tips;
                    }
                }
                break;
            }
        }
        if (change) {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the stored tip of the first matching entry, or "" when no title matches. Because
     * tips starts as "" and setTipWithTitle never stores null, the result is never null.
     */
    public String getTips(String titleText) {
        String tip = "";
        for (int i = 0; i < datas.size(); i++) {
            BottomShowInfo bottomShowInfo = datas.get(i);
            if (bottomShowInfo.text.equals(titleText)) {
                tip = bottomShowInfo.tips;
                break;
            }

        }
        return tip;
    }

    /**
     * Walks the backing list counting visible entries only, and returns the entry whose visible
     * index equals position.
     */
    private BottomShowInfo getVisibleInfo(int position) {
        int count = 0;
        for (int i = 0; i < datas.size(); i++) {
            BottomShowInfo bottomShowInfo = datas.get(i);
            if (bottomShowInfo.isShow) {
                if (count == position) {
                    return bottomShowInfo;
                }
                count++;
            }
        }
        return null;
    }

    /**
     * Sets isShow on the first entry with a matching title. An unknown title, or an entry that is
     * already visible, causes no refresh. Showing an entry moves every later visible entry down
     * one position.
     */
    public void showItem(String titleText) {
        boolean change = false;
        for (int i = 0; i < datas.size(); i++) {
            BottomShowInfo bottomShowInfo = datas.get(i);
            if (bottomShowInfo.text.equals(titleText)) {
                if (!bottomShowInfo.isShow) {
                    change = true;
                    bottomShowInfo.isShow = true;
                }
                break;
            }

        }
        if (change) {
            notifyDataSetChanged();
        }
    }

    /**
     * Clearing isShow moves every later visible entry up one position, so a position saved before
     * this call may now point at a different entry.
     */
    public void hideItem(String titleText) {
        boolean change = false;
        for (int i = 0; i < datas.size(); i++) {
            BottomShowInfo bottomShowInfo = datas.get(i);
            if (bottomShowInfo.text.equals(titleText)) {
                if (bottomShowInfo.isShow) {
                    change = true;
                    bottomShowInfo.isShow = false;
                }
                break;
            }

        }
        if (change) {
            notifyDataSetChanged();
        }
    }

    /**
     * Row model that the adapter edits in place (tips and isShow), so an entry is identified by
     * its title.
     */
    private class BottomShowInfo {
        int iconId;
        String text;
        String tips = "";
        boolean isShow = true;

        /**
         * Entries built through this constructor start visible.
         */
        private BottomShowInfo(int iconId, String text) {
            this(iconId,text,true);
        }

        private BottomShowInfo(int iconId, String text,boolean isShow) {
            this.iconId = iconId;
            this.text = text;
            this.isShow = isShow;
        }
    }
}
