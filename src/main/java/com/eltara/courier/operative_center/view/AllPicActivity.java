/*
 * Shows a titled, scrollable list of drawable images supplied by a subclass, and lets the user tap
 * one to see it enlarged in place of the list. onCreate inflates the layout and calls init, which
 * asks the subclass for the title and for the resource ids that fill pics. The adapter, the click
 * handler and getHeight all read that one list by position. Both size helpers decode only image
 * bounds and scale the height to a width taken from the display. Back first returns from the
 * enlarged image to the list and only then leaves, while the back control finishes at once.
 */
package com.eltara.courier.operative_center.view;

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
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AllPicActivity extends BaseFragmentActivity {
    /**
     * Container for the list; visible while no picture is enlarged and always toggled opposite to
     * mBiggerImgContent.
     */
    private View mListContent;
    private ImageView mBiggerImgContent;
    private ListView mListView;
    private TextView mTitle;

    /**
     * Drawable resource ids in display order, filled once by initPics in init and indexed by list
     * position everywhere else.
     */
    private List<Integer> pics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_pic);
        init();
    }

    private void init() {
        mListContent = findViewById(R.id.all_pic_content_list);
        mBiggerImgContent = (ImageView) findViewById(R.id.all_pic_content_bigpic);
        // Start in list mode; GONE keeps the enlarged view from taking layout space until an item
        // is tapped.
        mListContent.setVisibility(View.VISIBLE);
        mBiggerImgContent.setVisibility(View.GONE);

        mTitle = (TextView) findViewById(R.id.all_pic_title);
        mTitle.setText(getTitleText());

        mListView = (ListView) findViewById(R.id.all_pic_listview);
        // The list must be filled before the adapter is set, because getCount reads its size; if
        // nothing is added the list shows no rows.
        pics = new ArrayList<>();
        initPics(pics);
        mListView.setAdapter(new AllPicAdapter());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes pics directly because the adapter produces exactly one row per
                // id, in the same order.
                int resId = pics.get(position);
                mListContent.setVisibility(View.GONE);
                mBiggerImgContent.setVisibility(View.VISIBLE);
                mBiggerImgContent.setImageResource(resId);
                // Resize after setting the image so the enlarged view keeps the picture's aspect
                // ratio at twice the display width.
                setSrcSize(resId);
            }
        });

        findViewById(R.id.all_pic_back).setOnClickListener(new View.OnClickListener() {
            // Join point for this listener, built on the first click and reused; volatile so the
            // double-checked null test sees a fully built point.
            private volatile AndroidAopJoinPoint onClick$$a25f6a2999c4a49d24024a5e03a26808$$AndroidAOPField;

            @AopKeep
            public final void onClick$$a25f6a2999c4a49d24024a5e03a26808$$AndroidAOP(View v) {
                AllPicActivity.this.finish();
            }

            // Routes the click through the AOP join point so the MatchOnClick advice runs
            @Override
            @AopKeep
            public void onClick(View v) {
                try {
                    if (onClick$$a25f6a2999c4a49d24024a5e03a26808$$AndroidAOPField == null) {
                        synchronized (this) {
                            if (onClick$$a25f6a2999c4a49d24024a5e03a26808$$AndroidAOPField == null) {
                                // Ties the point to its Invoke class by name, with onClick as the
                                // visible method and the $$AndroidAOP method as the body to run.
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_operative_center_view_AllPicActivity$2$Invoke2089824054d46560f90cd5d6a3fd57f8",
                                        getClass(), "onClick",
                                        "onClick$$a25f6a2999c4a49d24024a5e03a26808$$AndroidAOP", false, this);
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{View.class});
                                point.setParamNames(new String[]{"v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new AllPicActivity$2$Invoke2089824054d46560f90cd5d6a3fd57f8(),
                                        false);
                                onClick$$a25f6a2999c4a49d24024a5e03a26808$$AndroidAOPField = point;
                            }
                        }
                    }
                    // The clicked view is passed as the only argument, matching the single View
                    // class set above.
                    onClick$$a25f6a2999c4a49d24024a5e03a26808$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            // Rethrows any Throwable unchanged, checked ones included: the cast to T is erased, so
            // no throws clause or wrapping is needed.
            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });

    }

    private void setSrcSize(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: BitmapFactory fills outWidth and outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resId, options);
        ViewGroup.LayoutParams params = mBiggerImgContent.getLayoutParams();
        int resoreWidth = getWindowManager().getDefaultDisplay().getWidth() * 2;
        // Height follows the image's height/width ratio, rounded by adding 0.5 before truncation;
        // a 400x600 image on a 1080-wide display gives width 2160 and height 3240.
        int resoreHeight = (int) ((float) options.outHeight / (float) options.outWidth * resoreWidth + 0.5);
        params.width = resoreWidth;
        params.height = resoreHeight;
        mBiggerImgContent.setLayoutParams(params);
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
            // Height is worked out per row because pictures differ in ratio, so a recycled row
            // must get the new height as well.
            int h = getHeight(position);
            if (convertView == null) {
                convertView = new ImageView(AllPicActivity.this);
                ImageView img = (ImageView) convertView;
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, h);
                convertView.setLayoutParams(params);
                // Lets the ImageView adjust its bounds to keep the drawable's aspect ratio.
                img.setAdjustViewBounds(true);
            } else {
                ViewGroup.LayoutParams params = convertView.getLayoutParams();
                params.height = h;
                convertView.setLayoutParams(params);
            }
            ImageView imgView = (ImageView) convertView;
            Glide.with(AllPicActivity.this).load(pics.get(position)).into(imgView);
            return convertView;
        }
    }

    private int getHeight(int position) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), pics.get(position), options);
        int width = options.outWidth;
        int height = options.outHeight;
        int resoreWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Example: a 400x600 image on a 1080-wide display gives (int)(600/400*1080 + 0.5) = 1620
        // pixels.
        int resoreHeight = (int) ((float) height / (float) width * resoreWidth + 0.5);
        return resoreHeight;
    }

    /**
     * Called once from init before the adapter is attached; implementations add drawable resource
     * ids to the given empty list.
     */
    protected abstract void initPics(List<Integer> pics);

    /**
     * Read once in init for the header text.
     */
    protected abstract String getTitleText();

    @Override
    public void onBackPressed() {
        // While a picture is enlarged, Back restores the list instead of leaving the activity.
        if (mBiggerImgContent.getVisibility() == View.VISIBLE) {
            mBiggerImgContent.setVisibility(View.GONE);
            mListContent.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }
}
