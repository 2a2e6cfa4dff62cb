/*
 * Base screen that shows a scrolling list of drawable pictures under a title, and subclasses
 * supply both through getTitleText and initPics. init looks up the views, fills pics, then
 * attaches an adapter whose rows size each picture to the screen width and load it with Glide.
 * Tapping a row swaps the list for one enlarged image sized by setSrcSize. The back key swaps the
 * list back before it ever closes the screen, while the close button finishes at once.
 */
package com.eltara.martin.operative_center.view;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class AllPicActivity extends BaseFragmentActivity {
    /**
     * Drawable resource ids, filled once by initPics during init; list positions index straight
     * into it.
     */
    private List<Integer> pics;
    private ListView mListView;
    private View mListContent;
    private ImageView mBiggerImgContent;
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_pic);
        init();


    }

    private void init() {
        mListContent = findViewById(R.id.all_pic_content_list);
        mBiggerImgContent = (ImageView) findViewById(R.id.all_pic_content_bigpic);
        // The screen starts in list mode, and exactly one of the two containers is visible at a
        // time, which onBackPressed relies on.
        mListContent.setVisibility(View.VISIBLE);
        mBiggerImgContent.setVisibility(View.GONE);
        mTitle = (TextView) findViewById(R.id.all_pic_title);
        mTitle.setText(getTitleText());
        mListView = (ListView) findViewById(R.id.all_pic_listview);
        // pics must exist and be filled before the adapter is set, because getCount reads its size
        // as soon as the list lays out.
        pics = new ArrayList<>();
        initPics(pics);
        mListView.setAdapter(new AllPicAdapter());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position maps directly to pics because the adapter serves rows in list
                // order.
                int resId = pics.get(position);
                mListContent.setVisibility(View.GONE);
                mBiggerImgContent.setVisibility(View.VISIBLE);
                mBiggerImgContent.setImageResource(resId);

                // Resizing comes after the image is set, so the enlarged view takes its new size
                // at the next layout.
                setSrcSize(resId);
            }
        });
        findViewById(R.id.all_pic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // Sizes the enlarged image to twice the screen width, keeping its aspect ratio.
    private void setSrcSize(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resId, options);
        ViewGroup.LayoutParams para = mBiggerImgContent.getLayoutParams();
        int w = getWindowManager().getDefaultDisplay().getWidth() * 2;
        // Example: on a 720-pixel-wide screen w is 1440, and a 600x900 picture gives a ratio of
        // 1.5, so h is 2160.
        double h = w * ((float) options.outHeight / options.outWidth);
        para.width = w;
        // Adding 0.5 before the cast rounds to the nearest pixel, so 2159.6 becomes 2160 instead
        // of 2159.
        para.height = (int) (h + 0.5);
        mBiggerImgContent.setLayoutParams(para);
    }

    protected abstract void initPics(List<Integer> pics);

    protected abstract String getTitleText();

    /**
     * Row height that fits the picture to the screen width at its own aspect ratio; a 600x900
     * picture on a 720-wide screen gives 1080.
     */
    private int getHeight(int position) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), pics.get(position), options);
        int h = (int) (getWindowManager().getDefaultDisplay().getWidth() * ((float) options.outHeight / options.outWidth) + 0.5);


        return h;
    }

    @Override
    public void onBackPressed() {
        // Back first leaves enlarged mode and restores the list; only from the list does it fall
        // through to the normal back handling.
        if (mBiggerImgContent.getVisibility() == View.VISIBLE) {
            mBiggerImgContent.setVisibility(View.GONE);
            mListContent.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    private class AllPicAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public Object getItem(int position) {
            return pics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The height is recomputed for every row because a recycled row may have held a
            // picture of a different shape.
            int h = getHeight(position);
            ViewGroup.LayoutParams para;

            if (convertView == null) {
                convertView = new ImageView(AllPicActivity.this);

                // AbsListView.LayoutParams is the params type ListView uses for its row views.
                para = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, h);
                ((ImageView) convertView).setAdjustViewBounds(true);
            } else {
                para = convertView.getLayoutParams();
                para.height = h;
            }

            convertView.setLayoutParams(para);
            ImageView iv = ((ImageView) convertView);
            // Glide loads the resource into the row without blocking getView.
            Glide.with(AllPicActivity.this).load(pics.get(position)).into(iv);

            return convertView;
        }
    }
}
