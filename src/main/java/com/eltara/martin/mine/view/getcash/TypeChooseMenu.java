/*
 * A grid of selectable transaction type labels in which the "全部" option excludes the others, plus
 * close and confirm buttons. The constructor inflates the layout, wires the buttons and builds the
 * grid from TYPES, with "全部" selected at the start. Each tap toggles the shared chosenTypes list
 * and repaints every cell from it. Confirm hands that list to the listener and close calls
 * cancelClick, and both hide the menu first. appear and disappear only toggle visibility, so the
 * selection is kept between showings.
 */
package com.eltara.martin.mine.view.getcash;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class TypeChooseMenu extends RelativeLayout {

    /**
     * Used in dp: the gap between rows and, through LEFT_MARGIN_TYPE, the gap between cells in a
     * row.
     */
    private static final int MARGIN_ROW = 6;
    private final int LEFT_MARGIN_TYPE = MARGIN_ROW;
    private final int HEIGHT_TYPE = 62;
    /**
     * Cell labels; resetBackground matches cells to chosenTypes by this text, so the entries must
     * stay unique.
     */
    private final String[] TYPES = {"快递费", "红包", "提现", "返现", "自动提现微信", "全部"};
    /**
     * Cells per row, not the number of rows: 6 types at 3 per row give 2 rows.
     */
    private final int ROW_COUNT = 3;

    private Context                mContext;
    private LinearLayout           mContainer;
    private ImageView              mClose;
    private TextView               mEnsure;
    /**
     * Current selection, matched by label text; the listener receives this same list object, not a
     * copy.
     */
    private List<String>           chosenTypes = new ArrayList<>();
    private EnsureClickListener    ensureClickListener;

    public TypeChooseMenu(Context context) {
        this(context, null);
    }

    public TypeChooseMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        View.inflate(context, R.layout.menu_choose_type, this);
        mContainer = (LinearLayout) findViewById(R.id.menu_choose_type_container);
        mClose = (ImageView) findViewById(R.id.menu_choose_type_close);
        mEnsure = (TextView) findViewById(R.id.menu_choose_type_ensure);

        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                disappear();
                if (ensureClickListener != null) {
                    ensureClickListener.cancelClick();
                }
            }
        });

        mEnsure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                disappear();
                if (ensureClickListener != null) {
                    ensureClickListener.ensureClick(chosenTypes);
                }
            }
        });

        initTypes();
    }

    public void appear() {
        setVisibility(VISIBLE);
    }

    public void disappear() {
        setVisibility(GONE);
    }

    // 初始化菜单
    private void initTypes() {
        // Seeded before the loop so the "全部" cell is drawn with the chosen background from the
        // start.
        chosenTypes.add("全部");
        int size = TYPES.length;
        LinearLayout rowContainer = null;
        for (int i = 0; i < size; i++) {
            // Example: i = 4 gives column 1, so that cell joins the row started at i = 3 and gets
            // a left margin.
            int column = i % ROW_COUNT;
            if (column == 0) {
                rowContainer = new LinearLayout(mContext);
                rowContainer.setWeightSum(ROW_COUNT);
                rowContainer.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowParams =
                        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT);
                // Rows after the first get a top gap; the first row sits flush.
                if(i/ROW_COUNT > 0) {
                    rowParams.topMargin = ToolUtil.dp2px(MARGIN_ROW);
                }
                mContainer.addView(rowContainer, rowParams);
            }
            final TextView typeView = new TextView(mContext);
            final String type = TYPES[i];
            typeView.setText(type);
            typeView.setGravity(Gravity.CENTER);
            typeView.setTextSize(16f);
            typeView.setTextColor(Color.parseColor("#888888"));
            boolean isChosen = chosenTypes.contains(type);
            int backgroundRId =
                    isChosen ? R.drawable.menu_choose_type_chosen : R.drawable.menu_choose_type_nor;
            typeView.setBackgroundResource(backgroundRId);
            typeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 切换选中状态，“全部”与其他类型互斥
                    if (chosenTypes.contains(type)) {
                        // Deselecting can leave the list empty; nothing restores "全部" in that
                        // case.
                        chosenTypes.remove(type);
                    } else {
                        // Example: with [红包, 提现] chosen, tapping 全部 leaves [全部]; tapping 返现 next
                        // removes 全部 and gives [返现].
                        if (type.equals("全部")) {
                            chosenTypes.clear();
                        } else {
                            chosenTypes.remove("全部");
                        }
                        chosenTypes.add(type);
                    }
                    resetBackground();
                }
            });
            // Zero width with weight 1 against the row's weight sum of 3 splits the row into equal
            // thirds after margins are taken out.
            LinearLayout.LayoutParams typeParams = new LinearLayout.LayoutParams(0, ToolUtil.dp2px(HEIGHT_TYPE));
            typeParams.weight = 1;
            if (column != 0) {
                typeParams.leftMargin = ToolUtil.dp2px(LEFT_MARGIN_TYPE);
            }
            // rowContainer is non-null here because i = 0 always falls in column 0 and creates the
            // first row.
            rowContainer.addView(typeView, typeParams);
        }
    }

    // 按当前选中状态刷新各类型的背景
    private void resetBackground() {
        // Walks rows, then cells, skipping any child that isn't a TextView, and repaints every
        // cell instead of tracking which one changed.
        int rowCount = mContainer.getChildCount();
        for (int i = 0; i < rowCount; i++) {
            View rowView = mContainer.getChildAt(i);
            if (rowView instanceof LinearLayout) {
                for (int j = 0; j < ((LinearLayout) rowView).getChildCount(); j++) {
                    View typeView = ((LinearLayout) rowView).getChildAt(j);
                    if (typeView instanceof TextView) {
                        String type = ((TextView) typeView).getText().toString();
                        if (chosenTypes.contains(type)) {
                            typeView.setBackgroundResource(R.drawable.menu_choose_type_chosen);
                        } else {
                            typeView.setBackgroundResource(R.drawable.menu_choose_type_nor);
                        }
                    }
                }
            }
        }
    }

    public void setEnsureClickListener(EnsureClickListener ensureClickListener) {
        this.ensureClickListener = ensureClickListener;
    }

    /**
     * ensureClick receives the live selection after the menu has hidden; cancelClick gets nothing,
     * and the selection stays as it was.
     */
    public interface EnsureClickListener {
        void ensureClick(List<String> chosenType);
        void cancelClick();
    }
}
