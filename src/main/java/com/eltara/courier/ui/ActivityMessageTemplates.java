/*
 * Shows the stored SMS templates in two list views that share one in-memory list of JSON objects:
 * a pull-to-refresh list for browsing and choosing, and a drag-sort list for reordering. A
 * background task syncs templates, reads every non-deleted one from the database and replaces the
 * shared list, after which both adapters redraw. Tapping a browse row marks that template selected
 * in the database, returns its JSON as the "model" result and closes the screen. Leaving sort
 * mode, the back button and the back key write sort_index values so the stored order follows the
 * on-screen order. Deletes are soft: rows are flagged and saved, then dropped from the list.
 */
package com.eltara.courier.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.customwidget.dslv.DragSortController;
import com.dornemex.mylibrary.customwidget.dslv.DragSortListView;
import com.dornemex.mylibrary.customwidget.zrclistview.SimpleHeader;
import com.dornemex.mylibrary.customwidget.zrclistview.ZrcListView;
import com.dornemex.mylibrary.customwidget.zrclistview.ZrcListView.OnStartListener;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.courier.R;
import com.eltara.courier.ui.template.AddQQTemplateActivity;
import com.eltara.courier.ui.template.QQTemplateView;
import com.eltara.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * [短信模板列表]
 */
public class ActivityMessageTemplates extends MyActivity {

	/**
	 * Display mode constants; model is static, so its value is shared by every instance, and
	 * onCreate and onActivityResult only load templates while it equals model_normal.
	 */
	private static final int model_normal = 0;
	private static final int model_edit = 1;
	private static int model = model_normal;

	/**
	 * Request codes that onActivityResult uses to tell a search result apart from a return from
	 * the add or edit screens.
	 */
	private static final int request_code_search = 101;
	private static final int request_code_add = 102;

	private ImageView btn_back;
	/**
	 * The single backing list; both adapters read and change this field directly, so a change made
	 * through either adapter is seen by both views.
	 */
	private List<JSONObject> list;
	private DragSortListView listView;
	private ZrcListView zrc_list;

	private Handler mHandler = null;

	private DragSortController mController;
	public int dragStartMode = DragSortController.ON_DOWN;
	public boolean removeEnabled = false;
	public int removeMode = DragSortController.FLING_REMOVE;
	public boolean sortEnabled = true;
	public boolean dragEnabled = true;

	private MyAdapter templateAdatAdapter = null;
	private MyAdapterForZrc adapterForZrc = null;

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_message_model_list);
		this.setStatusBarTintColor(R.color.colorPrimaryDark);
		listView = (DragSortListView) findViewById(R.id.dslv_list);
		// Must exist before the adapters are built further down, since their getCount reads it.
		list = new ArrayList<JSONObject>();

		zrc_list = (ZrcListView) findViewById(R.id.lv_zrc);
		SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(0xff0066aa);
		header.setCircleColor(0xff33bbee);
		header.setBgResource(R.drawable.img_logo);
		zrc_list.setHeadable(header);
		zrc_list.setItemAnimForTopIn(R.anim.topitem_in);
		zrc_list.setItemAnimForBottomIn(R.anim.bottomitem_in);
		// Pull-to-refresh runs the sync-and-load task only when the network check passes;
		// otherwise the header is put into its failed state and a toast explains why.
		zrc_list.setOnRefreshStartListener(new OnStartListener() {
			@Override
			public void onStart() {
				if (Util.checkNetwork(ActivityMessageTemplates.this)) {
					new GetTemplateTask().execute();
				} else {
					zrc_list.setRefreshFail();
					Toast.makeText(ActivityMessageTemplates.this, R.string.error_no_network, Toast.LENGTH_LONG).show();
				}
			}

		});

		findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Persist the displayed order before the screen closes.
				changeSort();
				finish();
			}
		});

		findViewById(R.id.btn_add).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityMessageTemplates.this, ActivityMessageTemplateAdd.class);
				startActivityForResult(intent, request_code_add);
			}
		});

		findViewById(R.id.btn_edit).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The edit button's tag holds the mode toggle, 0 for browsing and 1 for sorting;
				// it is set to 0 later in onCreate, before any click can arrive, so the Integer
				// cast never sees a null tag.
				int type = (Integer) v.getTag();

				if (type == 0) {
					// Carries the browse list's scroll position over to the sort list so the
					// switch does not jump; getChildAt(0) is null when nothing is laid out, and
					// then an offset of 0 is used.
					int position = zrc_list.getFirstVisiblePosition();
					View view = zrc_list.getChildAt(0);
					int top = (view == null) ? 0 : view.getTop();
					listView.setSelectionFromTop(position, top);
					listView.setVisibility(View.VISIBLE);
					zrc_list.setVisibility(View.GONE);
					Toast.makeText(ActivityMessageTemplates.this, "上下拖动列表进行排序", Toast.LENGTH_LONG).show();
					v.setTag(1);

				} else {
					// Leaving sort mode saves the new order first, then redraws the browse list,
					// because the drop listener only changed the shared list in memory.
					changeSort();
					listView.setVisibility(View.GONE);
					adapterForZrc.notifyDataSetChanged();
					zrc_list.setVisibility(View.VISIBLE);
					v.setTag(0);

				}
			}
		});
		findViewById(R.id.btn_tips).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityMessageTemplates.this, ActivityMessageTemplateDesc.class);
				startActivity(intent);
			}
		});
		findViewById(R.id.btn_edit).setTag(0);

		// The search bar is a header of the browse list only; tapping it opens the search screen,
		// whose result is handled in onActivityResult.
		View searchView = LayoutInflater.from(this).inflate(R.layout.layout_search_bar, null);
		searchView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(ActivityMessageTemplates.this, ActivityMessageTemplatesSearch.class);
				ActivityMessageTemplates.this.startActivityForResult(intent, request_code_search);
				overridePendingTransition(R.anim.fade_in_100, R.anim.fade_out_100);
			}
		});
		zrc_list.addHeaderView(searchView);
		zrc_list.setHeaderDividersEnabled(false);

		// The controller acts as both float-view manager and touch listener, so MyDSController
		// decides where a drag may begin.
		mController = buildController(listView);
		listView.setFloatViewManager(mController);
		listView.setHeaderDividersEnabled(true);
		listView.setOnTouchListener(mController);
		listView.setDropListener(onDrop);
		listView.setRemoveListener(onRemove);
		// buildController turned removal on; this call turns it off again, so a fling does not
		// remove rows through this controller.
		mController.setRemoveEnabled(false);
		listView.setDragEnabled(true);

		templateAdatAdapter = new MyAdapter(list);
		listView.setAdapter(templateAdatAdapter);
		adapterForZrc = new MyAdapterForZrc(list);
		zrc_list.setAdapter(adapterForZrc);

		// Initial load: refresh() fires the OnStartListener above, which starts the task.
		if (model == model_normal) {
			zrc_list.refresh();
		}

	}

	// sort_index is stored in descending order of the list position
	private void changeSort() {
		// Example: with three rows, positions 0, 1 and 2 get sort_index 2, 1 and 0. Only rows
		// whose stored value differs are saved again. getLong throws when a row has no sort_index,
		// and the catch skips that row, so such a row never gets one here.
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				JSONObject ob = list.get(i);
				try {
					long index = ob.getLong("sort_index");
					if (index != list.size() - 1 - i) {
						ob.put("sort_index", list.size() - 1 - i);
						DBHelper.saveSmsTemplate(this, ob);
					}
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Confirms deletion of the row at position, which was captured when the dialog was built. On
	 * confirm the row is flagged isDelete and isModified, stamped with lastModify and saved, then
	 * removed from the shared list through the browse adapter, and the sort adapter is notified as
	 * well.
	 */
	void showDeleteConfirmDialog(final int position) {
		final Dialog callConfirmDialog;
		callConfirmDialog = new Dialog(this);
		callConfirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.layout_dialog_2, null);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
		TextView tv_tip = (TextView) view.findViewById(R.id.tv_tips);
		// The btn_ok view gets the cancel label and btn_cancel gets the confirm label; the
		// listeners below follow the labels, not the ids.
		TextView btn_left = (TextView) view.findViewById(R.id.btn_ok);
		TextView btn_right = (TextView) view.findViewById(R.id.btn_cancel);
		btn_left.setText(R.string.operation_cancel);
		btn_right.setText(R.string.op_confirm);

		tv_content.setText("确定删除吗？");
		tv_tip.setVisibility(View.GONE);
		btn_left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				callConfirmDialog.dismiss();
			}
		});
		btn_right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				callConfirmDialog.dismiss();
				JSONObject ob = list.get(position);
				try {
					ob.put("isDelete", 1);
					ob.put("isModified", 1);
					ob.put("lastModify", System.currentTimeMillis());
					DBHelper.saveSmsTemplate(ActivityMessageTemplates.this, ob);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				adapterForZrc.remove(position);
				templateAdatAdapter.notifyDataSetChanged();
			}
		});
		callConfirmDialog.setCanceledOnTouchOutside(false);
		callConfirmDialog.setContentView(view);
		callConfirmDialog.show();
	}

	/**
	 * Shown in place of the delete confirmation when the row is the selected template; it offers
	 * only dismissal.
	 */
	void showDeleteConfirmDialog() {

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.layout_dialog_confirm, null);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
		TextView btn_left = (TextView) view.findViewById(R.id.btn_ok);
		btn_left.setText(R.string.tv_i_know);

		tv_content.setText("正在使用的模板，不能删除");

		final Dialog callConfirmDialog;
		callConfirmDialog = new Dialog(this);
		callConfirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		btn_left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				callConfirmDialog.dismiss();
			}
		});
		callConfirmDialog.setCanceledOnTouchOutside(false);
		callConfirmDialog.setContentView(view);
		callConfirmDialog.show();
	}

	/**
	 * color is a JSON array string whose entries give a color int and start and end character
	 * offsets into content; missing keys read as 0. Example: one entry with start 0 and end 3
	 * colors the first three characters. A parse error or a span outside content throws, the catch
	 * swallows it, and the TextView's text is left unchanged. An empty color string shows plain
	 * text.
	 */
	void setColorText(TextView tv, String color, String content) {
		if (!StringUtils.isEmpty(color)) {
			try {
				JSONArray ar = new JSONArray(color);
				SpannableStringBuilder sb = new SpannableStringBuilder(content);
				for (int i = 0; i < ar.length(); i++) {
					JSONObject temp = ar.getJSONObject(i);
					int colorInt = temp.optInt("color");
					int start = temp.optInt("start");
					int end = temp.optInt("end");
					sb.setSpan(new ForegroundColorSpan(colorInt), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				tv.setText(sb);
			} catch (Exception e) {
			}
		} else {
			tv.setText(content);
		}
	}

	/**
	 * Binds a plain template row; showSort shows or hides the drag handle. A recycled convertView
	 * reuses its ViewHolder, and the listeners are attached again on each bind so they capture the
	 * current position.
	 */
	private View setNormalModelView(final int position, View convertView, ViewGroup parent, JSONObject ob, boolean showSort) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(ActivityMessageTemplates.this).inflate(R.layout.layout_message_model_item, null);
			viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_model_content);
			viewHolder.tv_check = (TextView) convertView.findViewById(R.id.tv_check);
			viewHolder.img_sort = (ImageView) convertView.findViewById(R.id.drag_handle);
			viewHolder.btn_delete = (TextView) convertView.findViewById(R.id.btn_delete);
			viewHolder.btn_edit = (TextView) convertView.findViewById(R.id.btn_et);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (showSort) {
			viewHolder.img_sort.setVisibility(View.VISIBLE);
		} else {
			viewHolder.img_sort.setVisibility(View.GONE);
		}
		convertView.setBackgroundColor(getResources().getColor(R.color.white));
		// Resets the background drawable level that onCreateFloatView raises to 10000 on dragged
		// copies.
		convertView.getBackground().setLevel(0);
		setColorText(viewHolder.tv_content, ob.optString("color"), ob.optString("sms"));
		// A missing "check" reads as false, which hides the marker.
		boolean isCheck = ob.optBoolean("check", false);
		if (isCheck) {
			viewHolder.tv_check.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tv_check.setVisibility(View.GONE);
		}
		viewHolder.btn_delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				JSONObject tem_selected = list.get(position);
				// The selected template (isSelected 1) cannot be deleted; the info dialog is shown
				// instead.
				if (tem_selected.optInt("isSelected") == 1) {
					showDeleteConfirmDialog();
				} else {
					showDeleteConfirmDialog(position);
				}
			}
		});
		viewHolder.btn_edit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				JSONObject temp = list.get(position);
				Intent intent = new Intent(ActivityMessageTemplates.this, ActivityMessageTemplateAdd.class);
				intent.putExtra("tem", temp.toString());
				ActivityMessageTemplates.this.startActivityForResult(intent, request_code_add);
			}
		});
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears isSelected on the template the database reports as selected, then sets it
				// on this row, so only this row is left selected by this path. Because the clear
				// runs first, tapping the row that is already selected leaves it selected. The
				// row's JSON is returned as the "model" extra.
				Intent intent = new Intent();
				JSONObject rs = list.get(position);
				JSONObject item = DBHelper.getSelectedSmsTemplate(ActivityMessageTemplates.this);
				if (item != null) {
					try {
						item.put("isSelected", 0);
						DBHelper.saveSmsTemplate(ActivityMessageTemplates.this, item);
					} catch (Exception e3) {
						e3.printStackTrace();
					}
				}
				try {
					rs.put("isSelected", 1);
					DBHelper.saveSmsTemplate(ActivityMessageTemplates.this, rs);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				intent.putExtra("model", list.get(position).toString());
				setResult(RESULT_OK, intent);

				finish();
			}
		});

		return convertView;
	}

	/**
	 * Builds a QQ template row: tcontent is split into lines, and each line becomes a
	 * QQTemplateView labelled with the text before {{DATA}}. sms holds comma-separated values,
	 * used in order, one for each line containing {{DATA}}. Example: tcontent
	 * "Name:{{DATA}}\nPhone:{{DATA}}\nThanks" with sms "A,123" gives labels Name:, Phone: and
	 * Thanks, with contents A and 123. sms needs at least as many values as there are placeholder
	 * lines, or the array index goes out of range.
	 */
	private View setQQModelView(final int position, View convertView, ViewGroup parent, JSONObject ob, boolean showSort) {
		QQViewHolder qqViewHolder;
		if (convertView == null) {
			qqViewHolder = new QQViewHolder();
			convertView = LayoutInflater.from(ActivityMessageTemplates.this).inflate(R.layout.layout_message_qqmodel_item, null);
			qqViewHolder.layout_qqmodel_content = (LinearLayout) convertView.findViewById(R.id.layout_qqmodel_content);
			qqViewHolder.tv_check = (TextView) convertView.findViewById(R.id.tv_check);
			qqViewHolder.tv_qqmodel_title = (TextView) convertView.findViewById(R.id.tv_qqmodel_title);

			qqViewHolder.img_sort = (ImageView) convertView.findViewById(R.id.drag_handle);
			qqViewHolder.btn_delete = (TextView) convertView.findViewById(R.id.btn_delete);
			qqViewHolder.btn_edit = (TextView) convertView.findViewById(R.id.btn_et);

			convertView.setTag(qqViewHolder);
		} else {
			qqViewHolder = (QQViewHolder) convertView.getTag();
		}

		qqViewHolder.tv_qqmodel_title.setText(ob.optString("ttitle"));
		String[] strTemps = ob.optString("tcontent").split("\\n");
		// The limit of -1 keeps trailing empty values, so "A," gives two values, A and an empty
		// one.
		String[] edittext = ob.optString("sms").split(",", -1);
		if (strTemps != null) {
			// Recycled rows still hold the previous item's line views, so they are cleared before
			// rebuilding.
			qqViewHolder.layout_qqmodel_content.removeAllViews();
			int lenght = strTemps.length;
			int j = 0;
			for (int i = 0; i < lenght; i++) {
				boolean showEdit = strTemps[i].contains("{{DATA}}");
				String[] strTemp = strTemps[i].split("\\{\\{DATA\\}\\}", -1);
				QQTemplateView qqtempView = new QQTemplateView(ActivityMessageTemplates.this);

				// The first line's label and the last line's label get different greys; middle
				// lines keep the view's default. A single line counts as the first.
				if (i == 0) {
					qqtempView.setItemLabelColor(getResources().getColor(R.color.grey_666666));
				} else if (i == lenght - 1) {
					qqtempView.setItemLabelColor(getResources().getColor(R.color.grey_c6c6c6));
				}
				qqtempView.setItemLabel(strTemp[0]);

				if (showEdit) {
					// This runs only when showEdit is true, so it always passes false.
					qqtempView.setVisiable(!showEdit);
					qqtempView.setItemContent(edittext[j]);
					j++;
				}

				qqViewHolder.layout_qqmodel_content.addView(qqtempView, i);
			}
		}

		if (showSort) {
			qqViewHolder.img_sort.setVisibility(View.VISIBLE);
		} else {
			qqViewHolder.img_sort.setVisibility(View.GONE);
		}

		convertView.setBackgroundColor(getResources().getColor(R.color.white));
		convertView.getBackground().setLevel(0);

		boolean isCheck = ob.optBoolean("check", false);
		if (isCheck) {
			qqViewHolder.tv_check.setVisibility(View.VISIBLE);
		} else {
			qqViewHolder.tv_check.setVisibility(View.GONE);
		}

		qqViewHolder.btn_delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				JSONObject tem_selected = list.get(position);
				if (tem_selected.optInt("isSelected") == 1) {
					showDeleteConfirmDialog();
				} else {
					showDeleteConfirmDialog(position);
				}
			}
		});
		qqViewHolder.btn_edit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				JSONObject temp = list.get(position);
				Intent intent = new Intent(ActivityMessageTemplates.this, AddQQTemplateActivity.class);
				intent.putExtra("json", temp.toString());
				ActivityMessageTemplates.this.startActivityForResult(intent, request_code_add);
			}
		});
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				JSONObject rs = list.get(position);
				JSONObject item = DBHelper.getSelectedSmsTemplate(ActivityMessageTemplates.this);
				if (item != null) {
					try {
						item.put("isSelected", 0);
						DBHelper.saveSmsTemplate(ActivityMessageTemplates.this, item);
					} catch (Exception e3) {
						e3.printStackTrace();
					}
				}
				try {
					rs.put("isSelected", 1);
					DBHelper.saveSmsTemplate(ActivityMessageTemplates.this, rs);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				intent.putExtra("model", list.get(position).toString());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		return convertView;
	}

	/**
	 * Caches a plain row's child views so that recycled rows skip the findViewById lookups.
	 */
	class ViewHolder {
		LinearLayout layout_left;
		LinearLayout layout_right;
		TextView tv_content;
		TextView tv_check;
		ImageView img_sort;
		TextView btn_delete;
		TextView btn_edit;
		LinearLayout layout_qqmodel_content;

	}
	
	/**
	 * Caches a QQ row's child views for reuse by recycled rows.
	 */
	class QQViewHolder {
		LinearLayout layout_qqmodel_content;
		TextView tv_check;
		TextView tv_qqmodel_title;

		ImageView img_sort;
		TextView btn_delete;
		TextView btn_edit;

	}
	
	/**
	 * Drags start with ON_DRAG from the handle, and removal is by fling, though onCreate turns
	 * removal off afterwards.
	 */
	public DragSortController buildController(DragSortListView dslv) {
		MyDSController controller = new MyDSController(dslv);
		controller.setRemoveEnabled(true);
		controller.setRemoveMode(DragSortController.FLING_REMOVE);
		controller.setDragInitMode(DragSortController.ON_DRAG);
		return controller;
	}

	/**
	 * Moves an item in the shared list. Example: [A,B,C] with drop(0,2) removes A to give [B,C],
	 * then inserts at index 2 to give [B,C,A]. sort_index is written later, by changeSort.
	 */
	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
		@Override
		public void drop(int from, int to) {
			if (from != to) {
				JSONObject item = (JSONObject) templateAdatAdapter.getItem(from);
				templateAdatAdapter.remove(from);
				templateAdatAdapter.insert(item, to);
			}
		}
	};

	/**
	 * Soft-deletes the same way as the confirm dialog, but with no confirmation; the controller
	 * calls it only when removal is enabled.
	 */
	private DragSortListView.RemoveListener onRemove = new DragSortListView.RemoveListener() {
		@Override
		public void remove(int which) {
			JSONObject ob = list.get(which);
			try {
				ob.put("isDelete", 1);
				ob.put("isModified", 1);
				ob.put("lastModify", System.currentTimeMillis());
				DBHelper.saveSmsTemplate(ActivityMessageTemplates.this, ob);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			templateAdatAdapter.remove(which);

		}
	};

	/**
	 * Drag controller whose handle is the drag_handle view in each row.
	 */
	private class MyDSController extends DragSortController {
		DragSortListView mDslv;

		public MyDSController(DragSortListView dslv) {
			super(dslv);
			setDragHandleId(R.id.drag_handle);
			mDslv = dslv;
		}

		@Override
		public View onCreateFloatView(int position) {
			// The floating copy comes from the sort adapter without a convertView, so it is a new
			// view, and raising its level to 10000 does not touch any row on screen.
			View v = templateAdatAdapter.getView(position, null, mDslv);
			v.getBackground().setLevel(10000);
			return v;
		}

		@Override
		public void onDestroyFloatView(View floatView) {
			// do nothing
		}

		@Override
		public int startDragPosition(MotionEvent ev) {
			// Starts from the position whose drag handle was hit; a touch whose x is at or beyond
			// the list's width counts as MISS, so no drag begins.
			int res = super.dragHandleHitPosition(ev);
			int width = mDslv.getWidth();
			int x = (int) ev.getX();
			if (x >= width) {
				res = DragSortController.MISS;
			}
			return res;
		}
	}

	/**
	 * Browse-list adapter; it reads the list field rather than its constructor argument, and its
	 * rows never show the drag handle.
	 */
	private class MyAdapterForZrc extends BaseAdapter {

		public MyAdapterForZrc(List<JSONObject> list) {
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is the position, so ids change whenever rows move or are removed.
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			JSONObject jsonObject = (JSONObject) getItem(position);
			// "type" selects the layout: 0 for plain, anything else for QQ. Since getViewTypeCount
			// returns 2, the list view expects the value to be 0 or 1.
			return jsonObject == null ? 0 : jsonObject.optInt("type");
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			JSONObject ob = (JSONObject) getItem(position);
			View rsView = null;
			if (getItemViewType(position) == 0) {
				rsView = setNormalModelView(position, convertView, parent, ob, false);
			} else {
				rsView = setQQModelView(position, convertView, parent, ob, false);
			}

			return rsView;
		}

		/**
		 * Removes from the shared list by index; callers must also notify the sort adapter.
		 */
		public void remove(int position) {
			list.remove(position);
			notifyDataSetChanged();
		}
	}

	/**
	 * Sort-list adapter; the drop listener uses its remove and insert. It builds rows itself and
	 * attaches no row click, so a tap in sort mode does not select a template.
	 */
	private class MyAdapter extends BaseAdapter {

		public MyAdapter(List<JSONObject> list) {
		}

		public void remove(int index) {
			list.remove(index);
			notifyDataSetChanged();
		}

		public void insert(JSONObject item, int index) {
			list.add(index, item);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;

		}

		@Override
		public int getItemViewType(int position) {
			JSONObject jsonObject = (JSONObject) getItem(position);
			return jsonObject == null ? 0 : jsonObject.optInt("type");
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			JSONObject ob = (JSONObject) getItem(position);

			// Plain rows get the same delete and edit handling as setNormalModelView.
			if (getItemViewType(position) == 0) {
				ViewHolder viewHolder;
				if (convertView == null) {
					viewHolder = new ViewHolder();
					convertView = LayoutInflater.from(ActivityMessageTemplates.this).inflate(R.layout.layout_message_model_item, null);
					viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_model_content);
					viewHolder.tv_check = (TextView) convertView.findViewById(R.id.tv_check);
					viewHolder.btn_delete = (TextView) convertView.findViewById(R.id.btn_delete);
					viewHolder.btn_edit = (TextView) convertView.findViewById(R.id.btn_et);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}

				convertView.setBackgroundColor(getResources().getColor(R.color.white));
				setColorText(viewHolder.tv_content, ob.optString("color"), ob.optString("sms"));
				boolean isCheck = ob.optBoolean("check", false);
				if (isCheck) {
					viewHolder.tv_check.setVisibility(View.VISIBLE);
				} else {
					viewHolder.tv_check.setVisibility(View.GONE);
				}
				viewHolder.btn_delete.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						JSONObject tem_selected = list.get(position);
						if (tem_selected.optInt("isSelected") == 1) {
							showDeleteConfirmDialog();
						} else {
							showDeleteConfirmDialog(position);
						}
					}
				});
				viewHolder.btn_edit.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						JSONObject temp = list.get(position);
						Intent intent = new Intent(ActivityMessageTemplates.this, ActivityMessageTemplateAdd.class);
						intent.putExtra("tem", temp.toString());
						ActivityMessageTemplates.this.startActivityForResult(intent, request_code_add);
					}
				});
			} else {
				// QQ rows are built with the same line and {{DATA}} splitting as setQQModelView.
				QQViewHolder qqviewHoler;
				if (convertView == null) {
					qqviewHoler = new QQViewHolder();
					convertView = LayoutInflater.from(ActivityMessageTemplates.this).inflate(R.layout.layout_message_qqmodel_item, null);
					qqviewHoler.layout_qqmodel_content = (LinearLayout) convertView.findViewById(R.id.layout_qqmodel_content);
					qqviewHoler.tv_check = (TextView) convertView.findViewById(R.id.tv_check);
					qqviewHoler.tv_qqmodel_title = (TextView) convertView.findViewById(R.id.tv_qqmodel_title);
					qqviewHoler.btn_delete = (TextView) convertView.findViewById(R.id.btn_delete);
					qqviewHoler.btn_edit = (TextView) convertView.findViewById(R.id.btn_et);
					convertView.setTag(qqviewHoler);
				} else {
					qqviewHoler = (QQViewHolder) convertView.getTag();
				}

				qqviewHoler.tv_qqmodel_title.setText(ob.optString("ttitle"));
				String[] strTemps = ob.optString("tcontent").split("\\n");
				String[] edittext = ob.optString("sms").split(",", -1);

				if (strTemps != null) {
					qqviewHoler.layout_qqmodel_content.removeAllViews();
					int lenght = strTemps.length;
					int j = 0;
					for (int i = 0; i < lenght; i++) {
						// Each line containing {{DATA}} takes the next comma-separated value from
						// sms.
						boolean showEdit = strTemps[i].contains("{{DATA}}");
						String[] strTemp = strTemps[i].split("\\{\\{DATA\\}\\}", -1);
						QQTemplateView qqtempView = new QQTemplateView(ActivityMessageTemplates.this);

						if (i == 0) {
							qqtempView.setItemLabelColor(getResources().getColor(R.color.grey_666666));
						} else if (i == lenght - 1) {
							qqtempView.setItemLabelColor(getResources().getColor(R.color.grey_c6c6c6));
						}
						qqtempView.setItemLabel(strTemp[0]);

						if (showEdit) {
							qqtempView.setVisiable(!showEdit);
							qqtempView.setItemContent(edittext[j]);
							j++;
						}

						qqviewHoler.layout_qqmodel_content.addView(qqtempView, i);
					}
				}

				convertView.setBackgroundColor(getResources().getColor(R.color.white));

				boolean isCheck = ob.optBoolean("check", false);
				if (isCheck) {
					qqviewHoler.tv_check.setVisibility(View.VISIBLE);
				} else {
					qqviewHoler.tv_check.setVisibility(View.GONE);
				}

				qqviewHoler.btn_delete.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						JSONObject tem_selected = list.get(position);
						if (tem_selected.optInt("isSelected") == 1) {
							showDeleteConfirmDialog();
						} else {
							showDeleteConfirmDialog(position);
						}
					}
				});
				qqviewHoler.btn_edit.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						JSONObject temp = list.get(position);
						Intent intent = new Intent(ActivityMessageTemplates.this, AddQQTemplateActivity.class);
						intent.putExtra("json", temp.toString());
						ActivityMessageTemplates.this.startActivityForResult(intent, request_code_add);
					}
				});
			}
			return convertView;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		changeSort();
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == request_code_search) {
			if (resultCode == RESULT_OK) {
				if (data != null && data.hasExtra("tem")) {
					String tem = data.getStringExtra("tem");
					if (!StringUtils.isEmpty(tem)) {
						Intent intent = new Intent();
						intent.putExtra("model", tem);
						setResult(RESULT_OK, intent);
						finish();
					}
				}
			} else {
				if (model == model_normal) {
					new GetTemplateTask().execute();
				}
			}
		} else if (requestCode == request_code_add) {
			if (model == model_normal) {
				new GetTemplateTask().execute();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Loads templates off the UI thread, then fills the shared list on it.
	 */
	class GetTemplateTask extends AsyncTask<Void, Void, List<JSONObject>> {
		public GetTemplateTask() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<JSONObject> doInBackground(Void... params) {
			// The sync runs before the read, so the list reflects it; both calls run on the
			// background thread.
			Util.synSmsTemplate();
			return DBHelper.getAllSmsTemplateNotDelete(ActivityMessageTemplates.this);
		}

		@Override
		protected void onPostExecute(List<JSONObject> tems) {
			// Replaces the contents on the UI thread and notifies both adapters, since each draws
			// from this list; setRefreshSuccess ends the refresh state even when onActivityResult
			// started the task.
			list.clear();
			list.addAll(tems);
			adapterForZrc.notifyDataSetChanged();
			templateAdatAdapter.notifyDataSetChanged();
			zrc_list.setRefreshSuccess();
		}
	}

}
