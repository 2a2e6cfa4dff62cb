/*
 * Lists the book titles of one category, named by the "type" intent extra, and opens a book when
 * its row is tapped. onCreate binds the annotated views with LW.go, then sets the title, loads the
 * titles from Library and wires the item listener. That order matters: getBook reads the type that
 * initTitle stores. onClick closes the screen when the back button's id comes in.
 */
package com.eltara.martin.operative_center.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.operative_center.library.BookTitleInfo;
import com.eltara.martin.operative_center.library.Library;

import java.util.List;

public class DispatchActivity extends BaseFragmentActivity implements View.OnClickListener {

    @FVBId(R.id.dispatch_title)
    private TextView mTitle;
    @Click
    @FVBId(R.id.dispatch_back)
    private ImageButton mBack;
    @FVBId(R.id.dispatch_book_title_listview)
    private ListView mBooksListView;
    /**
     * Category name from the intent; it is shown as the title and passed to Library as the lookup
     * key.
     */
    private String type;
    /**
     * Filled once in getBook; both the adapter and the item listener index into it by position.
     */
    private List<BookTitleInfo> bookTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch);
        // This must run before the init calls, which all use the annotated view fields.
        LW.go(this);

        initTitle();
        getBook();
        initBookClickListener();

    }

    private void initTitle() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        mTitle.setText(type);
    }

    private void getBook() {
        bookTitles = Library.getBookTitles(type);
        mBooksListView.setAdapter(new BooksTitlesAdapter());
    }

    private void initBookClickListener() {
        mBooksListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes bookTitles directly, the same list the adapter draws from.
                Library.showBook(bookTitles.get(position), DispatchActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dispatch_back:
                finish();
                break;
        }
    }

    /**
     * Caches the three row TextViews so that a recycled row skips findViewById.
     */
    private static class ViewHolder {
        public TextView title, author, time;
    }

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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                // The row is inflated with a null parent, so the layout params on the root of the
                // row layout are not applied.
                convertView = View.inflate(DispatchActivity.this, R.layout.item_book_title, null);
                vh = new ViewHolder();
                vh.title = ((TextView) convertView.findViewById(R.id.item_book_title));
                vh.author = ((TextView) convertView.findViewById(R.id.item_book_author));
                vh.time = ((TextView) convertView.findViewById(R.id.item_book_time));
                convertView.setTag(vh);
            } else {
                // A recycled row carries the holder that was stored in its tag when it was
                // created.
                vh = (ViewHolder) convertView.getTag();
            }
            BookTitleInfo info = bookTitles.get(position);
            vh.title.setText(info.title);
            vh.author.setText(info.author);
            vh.time.setText(info.time);

            return convertView;
        }
    }
}
