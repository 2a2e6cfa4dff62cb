/*
 * Settings screen with one light toggle whose state is saved in shared preferences under
 * KEY_LIGHT, plus a list of twenty numbered text rows. onCreate sets the layout, fills the list,
 * restores the toggle, then registers itself as the toggle's listener. The toggle's open and close
 * callbacks show a toast and save the new state.
 */
package com.eltara.martin.secret;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.secret.widget.ToggleView;
import com.eltara.util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class SecretSettingActivity extends BaseFragmentActivity implements ToggleView.OnToggleChangeListener {
	@FVBId(R.id.secret_setting_toggle_light)
	private ToggleView lightToggle;
	private List<String> datas;
	@FVBId(R.id.secret_setting_recyclerview)
	private RecyclerView mRe;
	public final static String KEY_LIGHT = "secret_setting_light";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_secret_setting);
		LW.go(this);
		testRecyclerView();
		initState();
		initListener();
	}

	private void initState() {
		// Falls back to false (light off) when nothing has been saved yet.
		final boolean l = SharedPrefsUtil.getValue(SecretSettingActivity.this, KEY_LIGHT, false);
		// ToggleView reads its open flag only during its first draw, so the saved value is applied
		// after layout and before drawing. The listener removes itself so later layout passes do
		// not reset the toggle.
		lightToggle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				lightToggle.setOpen(l);
				lightToggle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
	}

	private void initListener() {
		lightToggle.setOnToggleChangeListener(this);
	}

	/**
	 * ToggleView calls this when an animation ends at the right end and the knob colour changed;
	 * saves true.
	 */
	@Override
	public void open() {
		Toast.makeText(this, "灯光已开", Toast.LENGTH_SHORT).show();
		SharedPrefsUtil.putValue(this, KEY_LIGHT, true);
	}


	/**
	 * Called when an animation ends at the left end with a colour change; saves false.
	 */
	@Override
	public void close() {
		Toast.makeText(this, "灯光已关", Toast.LENGTH_SHORT).show();
		SharedPrefsUtil.putValue(this, KEY_LIGHT, false);

	}


	private void testRecyclerView() {
		initData();
		mRe.setAdapter(new MyRecyclerViewAdapter());
		mRe.setLayoutManager(new LinearLayoutManager(this));
	}

	private void initData() {
		// Builds "第1个" through "第20个"; the adapter reads this list, so it must exist before the
		// adapter is set.
		datas = new ArrayList<>(20);
		for (int i = 0; i < 20; i++) {
			datas.add("第" + (i + 1) + "个");
		}
	}

	/**
	 * Reserves 50 px below each item; onDraw adds nothing beyond the default drawing.
	 */
	private class MyItemDecoration extends RecyclerView.ItemDecoration {
		@Override
		public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
			super.onDraw(c, parent, state);
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			outRect.set(0, 0, 0, 50);
		}
	}

	private class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewViewHolder> {
		@Override
		public MyRecyclerViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Inflates with a null parent, so the row's layout params come from the RecyclerView
			// rather than the XML root.
			View inflate = View.inflate(SecretSettingActivity.this, R.layout.recyclerview_test, null);
			return new MyRecyclerViewViewHolder(inflate);
		}

		@Override
		public void onBindViewHolder(MyRecyclerViewViewHolder holder, int position) {
			// Each position indexes datas directly; getItemCount keeps it in range.
			holder.tvText.setText(datas.get(position));
		}

		@Override
		public int getItemCount() {
			return datas.size();
		}
	}

	private class MyRecyclerViewViewHolder extends RecyclerView.ViewHolder {
		public TextView tvText;

		public MyRecyclerViewViewHolder(View itemView) {
			super(itemView);
			tvText = itemView.findViewById(R.id.recyclerview_text);
		}
	}
}
