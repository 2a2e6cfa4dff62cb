/*
 * Binds each MarketCommentBean to an item_comment row: the created time, the content with a
 * fallback text when StringUtils.noValue reports none, and the star level on a StarView.
 */
package com.eltara.courier.mine.view.marketsetting.comment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.courier.R;
import com.eltara.courier.market.MarketCommentBean;
import com.eltara.util.StringUtils;
import com.eltara.widget.StarView;

import java.util.List;

public class MyCommentAdapter extends BaseQuickAdapter<MarketCommentBean, BaseViewHolder> {

    /**
     * CommentActivity passes its own mData here, then changes it and calls notifyDataSetChanged.
     */
    public MyCommentAdapter(List<MarketCommentBean> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketCommentBean item) {
        helper.setText(R.id.item_comment_time, item.created);
        helper.setText(R.id.item_comment_content, StringUtils.noValue(item.content) ? "无评语" : item.content);
        StarView starView = helper.getView(R.id.item_comment_level);
        starView.setLevel(item.level);
    }
}
