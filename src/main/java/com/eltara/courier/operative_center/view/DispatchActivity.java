/*
 * Lists the book titles for one type, taken from the launching intent's "type" extra, and opens
 * the tapped book through Library. onCreate sets the layout, calls LW.go(this), then runs
 * initTitle, getBook and initBookClickListener in that order. The list adapter and the item
 * listener share the bookTitles list, and a row position indexes it directly. onClick and onResume
 * each build an AndroidAopJoinPoint once, on first use. Each join point's invoke helper class
 * calls back into the matching final body method.
 */
package com.eltara.courier.operative_center.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.operative_center.library.BookTitleInfo;
import com.eltara.courier.operative_center.library.Library;

import java.util.List;

public class DispatchActivity extends BaseFragmentActivity implements View.OnClickListener {

    @FVBId(R.id.dispatch_book_title_listview)
    private ListView mBooksListView;
    @FVBId(R.id.dispatch_back)
    @Click
    private ImageButton mBack;
    @FVBId(R.id.dispatch_title)
    private TextView mTitle;

    /**
     * Holds the intent's "type" extra, or null when the extra is absent. It is shown as the title
     * and passed to Library.getBookTitles.
     */
    private String type;

    /**
     * Backs both the adapter and the item click listener. ListView positions index straight into
     * this list, so replacing it needs notifyDataSetChanged on the adapter.
     */
    private List<BookTitleInfo> bookTitles;

    /**
     * Each join point is built at most once, under double-checked locking. Volatile makes a thread
     * that reads a non-null reference also see every setter call made before it was published.
     */
    private volatile AndroidAopJoinPoint onClickJoinPoint;
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before the view fields are used in the steps below.
        setContentView(R.layout.activity_dispatch);
        LW.go(this);

        // getBook depends on initTitle running first, because it reads the type field that
        // initTitle sets.
        initTitle();
        getBook();
        initBookClickListener();

    }

    private void initTitle() {
        this.type = getIntent().getStringExtra("type");
        mTitle.setText(this.type);
    }

    private void getBook() {
        // The list is stored before the adapter is attached, because the ListView may call
        // getCount and getView as soon as it has an adapter.
        bookTitles = Library.getBookTitles(this.type);
        mBooksListView.setAdapter(new BooksTitlesAdapter());
    }

    private void initBookClickListener() {
        mBooksListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes bookTitles directly, since the adapter maps each row to the
                // entry at the same index.
                Library.showBook(bookTitles.get(position), DispatchActivity.this);
            }
        });
    }

    /**
     * The join point ends by calling this click body. Only the back button id finishes the
     * activity; any other view id does nothing.
     */
    @AopKeep
    public final void onClick$$d0af97dedb577e809204a3872904e63b$$AndroidAOP(View v) {
        int id = v.getId();
        if (id == R.id.dispatch_back) {
            finish();
        }
    }

    // Routes the click through the AOP join point, which then runs the original body above.
    @AopKeep
    @Override
    public void onClick(View v) {
        try {
            // The first call builds the point under this activity's lock, and the second null
            // check stops a racing thread from building another. Later calls skip the lock and
            // reuse the point.
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        // The arguments are the helper class name, the declaring class, the public
                        // method name and the body method name that the helper calls.
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_operative_center_view_DispatchActivity$Invoke47c473a767e022d27aecb34ea964cdc6",
                                DispatchActivity.class, "onClick",
                                "onClick$$d0af97dedb577e809204a3872904e63b$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        // The argument class, parameter name and void return type together
                        // describe onClick(View v) to the join point.
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new DispatchActivity$Invoke47c473a767e022d27aecb34ea964cdc6(), false);
                        // The field is assigned only after every setter has run, so another thread
                        // never sees a half-configured point.
                        onClickJoinPoint = point;
                    }
                }
            }
            onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable throwable) {
            // rethrow throws the caught Throwable itself, unwrapped, even when it is checked. The
            // outer throw is never reached, but it marks the end of the branch.
            throw rethrow(throwable);
        }
    }

    // Routes onResume through the AOP join point, which then calls the original body below.
    @AopKeep
    @Override
    protected void onResume() {
        try {
            // This uses the same double-checked locking as onClick, with its own field, so each
            // method has its own join point.
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_operative_center_view_DispatchActivity$Invokee3af3c2494e0c3a30d4c2e297020e0f3",
                                DispatchActivity.class, "onResume",
                                "onResume$$69ea6c994a852d34d2d0cb6cf8a68e44$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        // The empty arrays describe a method with no parameters, which is why
                        // joinPointExecute gets null arguments below.
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new DispatchActivity$Invokee3af3c2494e0c3a30d4c2e297020e0f3(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            // The join point ends by reaching
            // onResume$$69ea6c994a852d34d2d0cb6cf8a68e44$$AndroidAOP through the helper set above.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * This resume body only forwards to BaseFragmentActivity.onResume. Android requires an
     * onResume override to reach the superclass call.
     */
    @AopKeep
    public final void onResume$$69ea6c994a852d34d2d0cb6cf8a68e44$$AndroidAOP() {
        super.onResume();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable leaves the method as it is. No
        // RuntimeException is ever returned.
        throw (T) thrown;
    }

    /**
     * Holds a row's three TextViews in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    private static class ViewHolder {
        public TextView title;
        public TextView author;
        public TextView time;
    }

    /**
     * Reads bookTitles on every call, so row count, items and text follow whatever list the field
     * holds at that moment.
     */
    private class BooksTitlesAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return bookTitles.size();
        }

        @Override
        public Object getItem(int position) {
            return bookTitles.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position. No stable id is taken from BookTitleInfo.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // convertView is null when the list has no recycled row to offer, so a new row is
            // inflated and tagged. Otherwise the tag is reused, and it is always a ViewHolder
            // because only this branch sets it.
            if (convertView == null) {
                convertView = View.inflate(DispatchActivity.this, R.layout.item_book_title, null);
                holder = new ViewHolder();
                holder.title = convertView.findViewById(R.id.item_book_title);
                holder.author = convertView.findViewById(R.id.item_book_author);
                holder.time = convertView.findViewById(R.id.item_book_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every field is set on every call, because a recycled row still shows the text of the
            // entry it held before.
            BookTitleInfo titleInfo = bookTitles.get(position);
            holder.title.setText(titleInfo.title);
            holder.author.setText(titleInfo.author);
            holder.time.setText(titleInfo.time);

            return convertView;
        }
    }


}
