/*
 * Base for a search screen. It inflates a fixed layout with an input box, a cancel button and a
 * result list, and routes the input text to the abstract query. The list adapter wraps searchData,
 * so the results shown are whatever query leaves there once the adapter is notified. Queries run
 * on every non-empty text change and on Enter, while cancel hides the keyboard and goes back.
 */
package com.eltara.base;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.courier.R;
import com.eltara.courier.ui.template.MyFragment;
import com.eltara.util.KeyBoardUtil;
import com.eltara.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSearchFragment<T> extends MyFragment {
    protected EditText et_search;
    protected TextView tv_cancel;
    protected RecyclerView rv_search;
    protected List<T> sourceData;
    /**
     * searchData is created at construction, so the adapter built in onCreateView always wraps
     * this same instance.
     */
    protected List<T> searchData = new ArrayList<>();

    /**
     * sourceData is only stored here; nothing in this class reads it.
     */
    public void setSourceData(List<T> sourceData) {
        this.sourceData = sourceData;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_search, container, false);
        et_search = view.findViewById(R.id.et_search);
        KeyBoardUtil.showKeyBoardDelay(et_search);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        rv_search = view.findViewById(R.id.rv_search);

        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(RecyclerView.VERTICAL);
        rv_search.setLayoutManager(llm);
        rv_search.setAdapter(getAdapter(searchData));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                KeyBoardUtil.hideKeyBord(mParent);
                popuBack();
            }
        });

        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key code is checked, not the action, and the listener returns true for
                // any Enter event so the box does not handle it.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    String inputContent = et_search.getText().toString();
                    // An empty box shows a toast instead of calling query.
                    if (StringUtils.isEmpty(inputContent)) {
                        showToast("请输入搜索关键字");
                    } else {
                        query(inputContent);
                    }
                    return true;
                }
                return false;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputContent = et_search.getText().toString();
                // Empty text skips query, so clearing the box leaves searchData as the last query
                // left it.
                if (StringUtils.isNotEmpty(inputContent)) {
                    query(inputContent);
                }
            }

        });

        // This runs last, after every view and listener is set, so subclasses may add to or
        // reassign these listeners.
        initEvents();
        return view;
    }

    protected abstract void initEvents();

    protected abstract BaseQuickAdapter<T, BaseViewHolder> getAdapter(List<T> data);

    protected abstract void query(String key);
}
