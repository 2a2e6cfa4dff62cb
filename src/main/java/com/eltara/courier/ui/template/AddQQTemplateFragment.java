/*
 * Form for filling in a message template, with one row per line of the template text. A line
 * containing the {{DATA}} placeholder gets an editable field. In add mode, the fields are
 * prefilled from login data when the label matches certain keywords. In modify mode, which the
 * JSON argument selects, values are restored from the comma-separated sms string, in placeholder
 * order. Confirm joins the non-empty field values with commas and passes them to SaveTemplateTask,
 * either inside the original JSON or as a new entry.
 */
package com.eltara.courier.ui.template;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.R;
import com.eltara.courier.ui.ActivityMessageTemplateDesc;

import org.json.JSONException;
import org.json.JSONObject;

public class AddQQTemplateFragment extends MyFragment implements View.OnClickListener {
    private static final String ARG_ITEM_TITLE = "item_title";
    private static final String ARG_ITEM_CONTENT = "item_content";
    private static final String ARG_ITEM_ID = "item_id";
    private static final String ARG_JSON = "json";

    private String mItemTitle;
    private String mItemContent;
    private String mItemId;
    /**
     * Comma-separated field values, holding one entry for each placeholder line, in line order.
     */
    private String sms;
    private JSONObject mJSONObject;
    private SparseArray<String[]> mQQTemplateDetail;
    /**
     * Maps each line index to its row view. Rows are appended in order 0 to len-1, which confirm
     * relies on when it reads them back.
     */
    private SparseArray<QQTemplateView> mQQTemplateViewList;
    private TextView add_template_tv_title;

    private LinearLayout layout_qq_template;
    private TextView btn_confirm;

    /**
     * Set only when the JSON argument parses. A parse failure resets it, so the screen falls back
     * to add mode.
     */
    private boolean isModify = false;

    private TextView tv_title;

    public static AddQQTemplateFragment newInstance(String item_title,
	    String item_content, String item_id) {
	AddQQTemplateFragment fragment = new AddQQTemplateFragment();

	Bundle args = new Bundle();
	args.putString(ARG_ITEM_TITLE, item_title);
	args.putString(ARG_ITEM_CONTENT, item_content);
	args.putString(ARG_ITEM_ID, item_id);
	fragment.setArguments(args);
	return fragment;
    }

    public static AddQQTemplateFragment newInstance(String json) {
	AddQQTemplateFragment fragment = new AddQQTemplateFragment();

	Bundle args = new Bundle();
	args.putString(ARG_JSON, json);
	fragment.setArguments(args);
	return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	Bundle bundle = getArguments();
	if (bundle != null) {
	    mItemTitle = bundle.getString(ARG_ITEM_TITLE);
	    mItemContent = bundle.getString(ARG_ITEM_CONTENT);
	    mItemId = bundle.getString(ARG_ITEM_ID);
	    String json = bundle.getString(ARG_JSON);
	    if (!TextUtils.isEmpty(json)) {
		try {
		    isModify = true;
		    mJSONObject = new JSONObject(json);
		    // optString returns an empty string for a missing key, so these fields are empty
		    // rather than null.
		    mItemTitle = mJSONObject.optString("ttitle");
		    mItemContent = mJSONObject.optString("tcontent");
		    mItemId = mJSONObject.optString("tid");
		    sms = mJSONObject.optString("sms");
		} catch (JSONException e) {
		    e.printStackTrace();
		    isModify = false;
		}
	    }
	}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	View rootView = inflater.inflate(R.layout.fragment_add_template,
		container, false);
	tv_title = (TextView) rootView.findViewById(R.id.tv_title);

	add_template_tv_title = (TextView) rootView
		.findViewById(R.id.add_template_tv_title);
	layout_qq_template = (LinearLayout) rootView
		.findViewById(R.id.layout_qq_template);
	rootView.findViewById(R.id.btn_back_btn).setOnClickListener(this);
	rootView.findViewById(R.id.btn_help).setOnClickListener(this);
	rootView.findViewById(R.id.btn_confirm).setOnClickListener(this);
	rootView.findViewById(R.id.btn_back).setOnClickListener(this);
	if (isModify) { // 修改
	    tv_title.setText(getString(R.string.modify_qq_template));
	}
	add_template_tv_title.setText(mItemTitle);
	// Each newline-separated line becomes one row.
	String[] details = mItemContent.split("\\n");

	if (details != null) {
	    int len = details.length;
	    mQQTemplateViewList = new SparseArray<QQTemplateView>(len);
	    if (!isModify) {// 新增
		for (int i = 0; i < len; i++) {
		    // The -1 limit keeps trailing empty parts, so items always has at least one element.
		    // For example, "Phone:{{DATA}}" gives ["Phone:", ""], with "Phone:" used as the label
		    // and showEdit set to true.
		    boolean showEdit = details[i].contains("{{DATA}}");
		    String[] items = details[i].split("\\{\\{DATA\\}\\}", -1);
		    QQTemplateView qqtempView = new QQTemplateView(getActivity());
		    // The first row and the last row get different label colours. With a single line, only
		    // the first-row colour is applied, because the checks are an if/else.
		    if (i == 0) {
			qqtempView.setItemLabelColor(getResources().getColor(R.color.grey_666666));
		    } else if (i == len - 1) {
			qqtempView.setItemLabelColor(getResources().getColor(R.color.grey_c6c6c6));
		    }
		    qqtempView.setItemLabel(items[0]);
		    qqtempView.setVisiable(showEdit);
		    // Prefills the field by keyword in the label. The first keyword that matches wins, and
		    // labels without a keyword are left empty.
		    if (items[0].contains("编号")) {
			qqtempView.setEditTextContent("编号");
		    } else if (items[0].contains("快递公司")) {
			qqtempView.setEditTextContent(LoginData.getInstance()
				.getLoginData().getCompanyName());
		    } else if (items[0].contains("快递员姓名")) {
			qqtempView.setEditTextContent(LoginData.getInstance()
				.getLoginData().getName());
		    } else if (items[0].contains("快递员电话")) {
			qqtempView.setEditTextContent(LoginData.getInstance()
				.getLoginData().getPhone());
		    }
		    layout_qq_template.addView(qqtempView, i);
		    mQQTemplateViewList.append(i, qqtempView);
		}
	    } else {// 修改
		int j = 0;
		// With limit -1, empty values survive, so "a,,b" gives ["a", "", "b"]. j advances only on
		// placeholder lines, so value k goes to the k-th editable row.
		String[] contents = sms.split(",", -1);
		for (int i = 0; i < len; i++) {
		    boolean showEdit = details[i].contains("{{DATA}}");
		    String[] items = details[i].split("\\{\\{DATA\\}\\}", -1);
		    QQTemplateView qqtempView = new QQTemplateView(getActivity());
		    if (i == 0) {
			qqtempView.setItemLabelColor(getResources().getColor(R.color.grey_666666));
		    } else if (i == len - 1) {
			qqtempView.setItemLabelColor(getResources().getColor(R.color.grey_c6c6c6));
		    }
		    qqtempView.setItemLabel(items[0]);
		    qqtempView.setVisiable(showEdit);
		    if (showEdit) {
			qqtempView.setEditTextContent(contents[j]);
			j++;
		    }
		    layout_qq_template.addView(qqtempView, i);
		    mQQTemplateViewList.append(i, qqtempView);
		}
	    }
	}
	return rootView;
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.btn_back:
	    getActivity().finish();
	    break;
	case R.id.btn_help:
	case R.id.btn_back_btn:
	    Intent intent = new Intent(getActivity(),
		    ActivityMessageTemplateDesc.class);
	    startActivity(intent);
	    break;
	case R.id.btn_confirm:
	    // Only rows with a visible field contribute, and the first empty one aborts the save with
	    // a toast.
	    if ((mQQTemplateViewList != null) && (mQQTemplateViewList.size() > 0)) {
		StringBuffer buffer = new StringBuffer();
		int len = mQQTemplateViewList.size();
		for (int i = 0; i < len; i++) {
		    QQTemplateView qqTemplateView = mQQTemplateViewList
			    .get(i);
		    boolean hasEdit = qqTemplateView.getEditTextVisibility();
		    if (hasEdit) {
			String editTextContent = null;
			if (qqTemplateView != null) {
			    editTextContent = qqTemplateView
				    .getEditTextContent();
			}

			if (TextUtils.isEmpty(editTextContent)) {
			    showToast("不能为空");
			    return;

			} else {
			    buffer.append(editTextContent).append(",");
			}

		    }
		}

		String sms = buffer.toString();
		// Strips the single trailing comma, so the values "A" and "B" become "A,B", matching the
		// format that modify mode splits.
		if (sms.endsWith(",")) {
		    sms = sms.substring(0, sms.length() - 1);
		}
		if (isModify) { // 修改状态

		    try {
			// Modify mode saves the whole original JSON object with sms replaced. Add mode sends
			// only the values, the item id and the constant 1.
			mJSONObject.put("sms", sms);
		    } catch (JSONException e) {
			e.printStackTrace();
		    }
		    SaveTemplateTask task = new SaveTemplateTask(getActivity(),
			    mJSONObject);
		    task.execute();

		} else {
		    SaveTemplateTask task = new SaveTemplateTask(getActivity(),
			    sms, mItemId, 1);
		    task.execute();
		}

	    }
	    break;
	}
    }

}
