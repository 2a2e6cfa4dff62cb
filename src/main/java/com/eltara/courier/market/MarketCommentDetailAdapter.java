/*
 * Binds each MarketCommentBean into a market_comment_detail_item row: commenter name, level shown
 * with "分" and as stars, comment text and avatar.
 */
package com.eltara.courier.market;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.courier.R;
import com.eltara.widget.RatingBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MarketCommentDetailAdapter extends BaseQuickAdapter<MarketCommentBean, BaseViewHolder> {

    public MarketCommentDetailAdapter(List<MarketCommentBean> data) {
        super(R.layout.market_comment_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketCommentBean item) {
        helper.setText(R.id.tv_comment_people, item.name);
        helper.setText(R.id.tv_comment_score, item.level + "分");
        helper.setText(R.id.tv_comment_content, item.content);

        ((RatingBar) helper.getView(R.id.ratingbar)).setStar(item.level);
        CircleImageView circleImageView = (CircleImageView) helper.getView(R.id.civ_user_logo);

        // An avatarurl that is not a URL shows the bundled small avatar instead.
        if (StringUtils.isURL(item.avatarurl))
            ImageLoader.getInstance().displayImage(item.avatarurl, circleImageView);
        else
            circleImageView.setImageResource(R.drawable.ico_touxiang_small);
    }
}
