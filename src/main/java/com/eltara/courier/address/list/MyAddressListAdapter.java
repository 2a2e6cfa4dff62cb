/*
 * Binds address-book records to list rows and tracks per-guid state for two features: the eye map
 * decides whether a row's phone and address are shown in full or masked, and the selection map
 * marks rows for batch deletion. convert reads both maps and the batch-mode flag on every bind.
 * After changing them through getEyeStatus, toggleItemSelect or setBatchDeleteMode, the caller has
 * to refresh the adapter before rows change. Taps on the edit, eye, star and select views are
 * reported as child clicks, and the edit view carries the record's guid as its tag.
 */
package com.eltara.courier.address.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.courier.R;
import com.eltara.courier.address.add.MyAddressAdd;
import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.courier.db.sqlite.AddressBook;
import com.eltara.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 地址簿列表适配器
 */
public class MyAddressListAdapter extends BaseQuickAdapter<AddressBook, BaseViewHolder> {
    // 号码与地址的明文显示状态：key = AddressBook.guid, value = true(显示)/false(隐藏)
    private final HashMap<String, Boolean> eyeStatus = new HashMap<>();
    // 选中状态集合：key = AddressBook.guid, value = true(选中)/false(未选)
    private final HashMap<String, Boolean> selectStatus = new HashMap<>();

    /**
     * 是否为管理模式
     */
    private boolean isBatchDeleteMode = false;

    public MyAddressListAdapter() {
        super(R.layout.layout_my_address_item);
    }

    /**
     * Returns the live map rather than a copy, so callers switch visibility by writing to it; a
     * guid with no entry counts as hidden.
     */
    public HashMap<String, Boolean> getEyeStatus() {
        return eyeStatus;
    }

    /**
     * 切换批量删除模式
     */
    public void setBatchDeleteMode(boolean batchDeleteMode) {
        this.isBatchDeleteMode = batchDeleteMode;
        // 退出管理模式时，强制清空所有选中状态
        if (!batchDeleteMode) {
            // Leaving batch mode drops every selection made so far.
            selectStatus.clear();
        }
    }

    /**
     * 选中/取消选中
     */
    public void toggleItemSelect(AddressBook item) {
        if (item == null) {
            return;
        }
        String guid = item.getGuid();
        if (TextUtils.isEmpty(guid)) {
            return;
        }
        Boolean isSelected = selectStatus.get(guid);
        // A missing entry counts as unselected, so the first toggle stores true and the next
        // stores false; deselected guids stay in the map as false instead of being removed.
        selectStatus.put(guid, !(Boolean.TRUE.equals(isSelected)));
    }

    /**
     * 获取选中数量
     */
    public int getSelectedCount() {
        int count = 0;
        // Only true values are counted, because deselected guids remain in the map as false.
        for (Boolean isSelected : selectStatus.values()) {
            if (Boolean.TRUE.equals(isSelected)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 获取选中的 guid 集合
     */
    public List<String> getSelectedGuidList() {
        List<String> list = new ArrayList<>();
        // The order follows HashMap iteration, not the on-screen order.
        for (String guid : selectStatus.keySet()) {
            if (Boolean.TRUE.equals(selectStatus.get(guid))) {
                list.add(guid);
            }
        }
        return list;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBook item) {
        if (item == null) {
            return;
        }
        // 1. 管理模式状态 UI
        ImageView imageView = helper.getView(R.id.btn_select);
        imageView.setVisibility(isBatchDeleteMode ? View.VISIBLE : View.GONE);
        imageView.setSelected(Boolean.TRUE.equals(selectStatus.get(item.getGuid())));
        // 地址名
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
            helper.setVisible(R.id.tv_name, true);
        } else {
            helper.setVisible(R.id.tv_name, false);
        }
        adapterPhoneShow(helper, item);
        helper.getView(R.id.btn_edit).setTag(item.getGuid()); // 编辑按钮--携带唯一guid

        // Only the value 1 marks a favorite; any other value draws the hollow star in grey.
        boolean isStar = item.isFavorite() == 1;
        helper.setText(R.id.btn_favorite, isStar ? "★" : "☆");
        helper.setTextColor(R.id.btn_favorite, ContextCompat.getColor(mContext, isStar ? R.color.orange_ff7f02 : R.color.grey_878787));
        // 默认标签
        AddressBook defaultAddress = MyAddressAdd.getDefaultSendAddress(); // 默认发件地址
        helper.setVisible(R.id.tv_default_tag, defaultAddress != null && !TextUtils.isEmpty(defaultAddress.getGuid())
                && TextUtils.equals(defaultAddress.getGuid(), item.getGuid()));

        // Registering these ids sends taps on them to the adapter's item-child-click listener
        // instead of the row click.
        helper.addOnClickListener(R.id.btn_edit);
        helper.addOnClickListener(R.id.iv_eye_status);
        helper.addOnClickListener(R.id.btn_favorite); // 星标
        helper.addOnClickListener(R.id.btn_select); // 选中按钮
    }

    private void adapterPhoneShow(BaseViewHolder helper, AddressBook addr) {
        String phone = addr.getPhone();
        String fixPhone = addr.getFixedPhone();
        // Null and false both mean hidden, so a row starts masked until its guid is set to true.
        Boolean show = eyeStatus.get(addr.getGuid());
        ImageView eyeStatus = helper.getView(R.id.iv_eye_status);
        eyeStatus.setImageResource(show != null && show ? R.drawable.icon_eye_opened : R.drawable.icon_eye_closed); // 图片显示状态
        if (!TextUtils.isEmpty(phone)) {
            if (show == null || !show) {
                // An 11-character mobile number keeps its first 3 and last 4 characters, e.g.
                // 01234567890 becomes 012****7890; any other length is replaced by **** entirely.
                if (phone.length() == 11) {
                    StringBuilder sb = new StringBuilder(phone);
                    sb.replace(3, 7, "****"); // 隐藏中间4位
                    phone = sb.toString();
                } else {
                    phone = "****";
                }
            }
            // 设置电话
            helper.setText(R.id.tv_phone, phone);
            helper.setVisible(R.id.tv_phone, true);
        } else {
            // The fixed phone is used only when the mobile number is empty, and the phone view is
            // hidden when both are empty.
            if (StringUtils.isNotEmpty(fixPhone)) {
                if (show == null || !show) {
                    // Everything before the last 4 characters becomes ****, e.g. the 10-character
                    // 0101234567 shows as ****4567; 4 or fewer characters show as **** alone.
                    if (fixPhone.length() > 4) {
                        StringBuilder sb = new StringBuilder(fixPhone);
                        sb.replace(0, sb.length() - 4, "****"); // 只保留后4位
                        fixPhone = sb.toString();
                    } else {
                        fixPhone = "****";
                    }
                }
                helper.setText(R.id.tv_phone, fixPhone);
                helper.setVisible(R.id.tv_phone, true);
            } else {
                helper.setVisible(R.id.tv_phone, false);
            }
        }
        // 设置地址
        String area = addr.getXzqName();
        if (!TextUtils.isEmpty(area)) {
            // Commas are removed so a comma-separated region name joins into one string in front
            // of the street detail.
            area = area.replace(",", "");
        } else {
            area = "";
        }
        String detail = addr.getAddress();
        // While hidden, the street detail is replaced by the result of
        // StringExtKt.encryptAsAddress; the region name is shown unchanged in both states.
        if (show == null || !show) { // 隐藏地址
            detail = StringExtKt.encryptAsAddress(detail);
        }
        helper.setText(R.id.tv_addr, area + detail);
    }
}
