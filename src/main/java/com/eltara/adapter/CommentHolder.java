/*
 * Binds one comment JSON object per row: a star level, a creation time and the comment text, with
 * a fixed placeholder when the text has no value.
 */
package com.eltara.adapter;

import android.view.View;
import android.widget.TextView;

import com.google.zxing.common.StringUtils;
import com.eltara.base.BaseViewHolder;
import com.eltara.courier.R;
import com.eltara.widget.StarView;

import java.util.List;

import org.json.JSONObject;

public class CommentHolder extends BaseViewHolder {

    private TextView mTime;
    private TextView mContent;
    private StarView mLevel;

    public CommentHolder(List<JSONObject> datas) {
        super(datas);
    }

    @Override
    public void init(View view) {
        mLevel = view.findViewById(R.id.item_comment_level);
        mTime = view.findViewById(R.id.item_comment_time);
        mContent = view.findViewById(R.id.item_comment_content);
    }

    @Override
    public void setData(int position) {
        // position indexes the datas list passed to the constructor.
        JSONObject object = datas.get(position);
        // "level" must hold integer text; optString gives "" when the key is missing, and parseInt
        // then throws NumberFormatException.
        int level = Integer.parseInt(object.optString("level"));
        String time = object.optString("created");
        String content = object.optString("content");
        mTime.setText(time);
        mContent.setText(StringUtils.noValue(content)?"无评语":content);
        mLevel.setLevel(level);

    }
}
