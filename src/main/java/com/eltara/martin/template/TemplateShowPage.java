/*
 * Lists the names of files in the app's print template directory and shows a chosen file's text.
 * childCreateThing sets up the RecyclerView with TAdapter, fills datas from the directory listing
 * and refreshes the adapter. Tapping a row reads that file into mContentTv and makes the mContent
 * scroll view visible over the list. onBackPressed closes that text view first and only leaves the
 * page when it is already hidden.
 */
package com.eltara.martin.template;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.annotation.FVBId;
import com.eltara.application.MyApplication;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.printer.TenDecoration;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 模板查看
 */
public class TemplateShowPage extends TitleFragmentActivity{
    @FVBId(R.id.list)
    private RecyclerView mList;
    @FVBId(R.id.template_content)
    private ScrollView mContent;
    @FVBId(R.id.template_content_tv)
    private TextView mContentTv;
    private TAdapter mAdapter;
    private File templateDir;
    /**
     * Holds file names in the order listFiles returned them, which Java leaves unspecified;
     * TAdapter reads it by position and for its count.
     */
    List<String> datas = new ArrayList<>();
    @Override
    protected void onClickNotBack(View v) {

    }

    @Override
    protected String getTitleText() {
        return "模板查看";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_template_show;
    }

    @Override
    protected void childCreateThing() {
        mAdapter = new TAdapter();
        mList.setAdapter(mAdapter);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new TenDecoration());
        templateDir = new File(getFilesDir(), Constant.PATH_PRINT_TEMPLATES);
        File[] templates = templateDir.listFiles();

        // listFiles gives null when the directory is missing or cannot be listed, which shows the
        // toast and leaves the list empty; an existing empty directory gives an empty array, so no
        // toast appears.
        if (templates == null) {
            showToast("没有模板");
        } else {
            for (int i = 0; i < templates.length; i++) {
                ToggleLog.d("templates", templates[i].getName());
                datas.add(templates[i].getName());
            }
            // A single full refresh after the loop covers all names added to datas.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first hides an open template text and stays on the page; a second back leaves.
        if (mContent.getVisibility() == View.VISIBLE) {
            mContent.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private class TAdapter extends RecyclerView.Adapter<TViewHolder> {

        @Override
        public TViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MyApplication.getInstance().getApplicationContext())
                    .inflate(R.layout.item_template, parent, false);
            return new TViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TViewHolder holder, int position) {
            final String templateFileName = datas.get(position);
            holder.mName.setText(templateFileName);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BufferedReader br = null;
                    try{
                        // The file is resolved against templateDir by the row's name, so a name
                        // that no longer exists or names a subdirectory fails in FileReader and
                        // goes to the catch.
                        File templateFile = new File(templateDir, templateFileName);
                        br = new BufferedReader(new FileReader(templateFile));
                        String read;
                        StringBuilder sb = new StringBuilder();
                        while ((read = br.readLine()) != null) {
                            // Each line, the last included, gets a trailing \r\n; a file with
                            // lines a and b shows as a\r\nb\r\n.
                            sb.append(read+"\r\n");
                        }
                        mContentTv.setText(sb.toString());
                        mContent.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // br is null when opening the reader failed, so only a reader that was
                        // opened gets closed.
                        if (br != null) {
                            try {
                                br.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }//TAdapter end

    private class TViewHolder extends RecyclerView.ViewHolder {
        private TextView mName;
        public TViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.item_template_name);
        }
    }
}
