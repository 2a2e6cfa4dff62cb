/*
 * Shows the locally stored address book as a searchable list and reloads it on every resume. A
 * background task first downloads server changes into the local database when a login token
 * exists, then reads all rows and hands them to the adapter. dataFromDbList holds the full set
 * from the database, and myAddresses is the filtered subset backing the adapter; each search
 * re-filters from the full set. Rows mask phone numbers until the eye icon is tapped, fetching
 * decrypted data through AddressHelper when a stored number contains '*'. Tapping a row returns
 * its guid to the caller in pick mode or opens MyAddressAdd; a long press flags the row deleted
 * and starts SyncService.
 */
package com.eltara.courier.address;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dornemex.mylibrary.baseadapter.BaseAdapterHelper;
import com.dornemex.mylibrary.baseadapter.QuickAdapter;
import com.eltara.courier.pojo.login.LoginData;
import com.dornemex.mylibrary.db.AddressBook;
import com.dornemex.mylibrary.db.AddressServiceImpl;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.constants.WebHelper;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.ui.MyActivity;
import com.eltara.interfaces.DoubleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的地址簿 ListView
 */
public class MyAddressList extends MyActivity {

    /**
     * Used by the background task to read every row and by the long-press handler to write the
     * delete flag.
     */
    private com.dornemex.mylibrary.db.AddressService mAddressSerice;
    /**
     * Backing list handed to the adapter; cleared and refilled on each search or sync, so it holds
     * whatever subset is on screen.
     */
    private List<AddressBook> myAddresses = new ArrayList<>();
    /**
     * Full result of the last database read; reassigned in onPostExecute, and also shrunk on
     * delete so a later search cannot bring a removed row back.
     */
    private List<AddressBook> dataFromDbList = new ArrayList<>();
    /**
     * Scratch list reused by each search to collect matches before they are copied into
     * myAddresses.
     */
    private List<AddressBook> searchTempAddress = new ArrayList<>();
    /**
     * Set from the "pick" extra; when true a row tap ends the screen with the row's guid as the
     * result instead of opening the editor.
     */
    private boolean isPick = false;
    private EditText djEditText;
    private MyAddressAdapter addressAdapter;
    private AddressHelper addressHelper;
    private ImageView iv_clear_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_address_list);

        Intent intent = getIntent();

        mAddressSerice = new AddressServiceImpl();
        addressHelper = new AddressHelper();
        // Bound before any row exists, because row clicks call parsingEncryptedAddress on it.
        addressHelper.bind(this);

        if (intent != null) {
            // Falls back to the field's current value (false) when the extra is absent.
            isPick = intent.getBooleanExtra("pick", isPick);
        }

        initTitleBar("地址库");

        djEditText = findViewById(R.id.dje_search);
        iv_clear_all = findViewById(R.id.iv_clear_all);
        // Emptying the field fires afterTextChanged, which restores the full list.
        iv_clear_all.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                djEditText.setText("");
            }
        });

        djEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every change, so the clear icon only shows while the field has
                // focus and holds text.
                iv_clear_all.setVisibility(djEditText.hasFocus() && djEditText.getText().length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = djEditText.getText().toString();
                // Every edit, including clearing to empty, re-runs the filter over the full list.
                doSearchQuery(key);
            }
        });
        ListView list = (ListView) findViewById(R.id.lv_address_list);
        // The adapter starts empty; rows arrive when the sync task started in onResume finishes.
        list.setAdapter(addressAdapter = new MyAddressAdapter(myAddresses));

        TextView tv_save_contact = (TextView) findViewById(R.id.tv_save_contact);
        tv_save_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent saveIntent = new Intent(MyAddressList.this, MyAddressAdd.class);
                saveIntent.putExtra("showTitleBarTextRight", false);
                // Same extras as the edit path but without a guid.
                saveIntent.putExtra("EXTRA_IS_SAVE_TO_DB", 1);
                startActivity(saveIntent);
            }
        });

        TextView tv_suggest = (TextView) findViewById(R.id.tv_more);
        tv_suggest.setVisibility(View.VISIBLE);
        tv_suggest.setText("提建议");
        tv_suggest.setOnClickListener(v -> {
            WebHelper.openWeb(this, "https://feedback.example/survey.aspx");
        });

    }

    /**
     * With no data or an empty key, the full list is shown. Otherwise a row matches when the key
     * appears anywhere in its name, mobile or fixed phone. Example: key "138" matches a row whose
     * phone is "13812345678".
     */
    private void doSearchQuery(String key) {
        if (dataFromDbList.isEmpty() || StringUtils.isEmpty(key)) {
            myAddresses.clear();
            myAddresses.addAll(dataFromDbList);
            addressAdapter.replaceAll(myAddresses);
            return;
        }

        searchTempAddress.clear();

        // 每次都从完整列表中筛选
        for (AddressBook address : dataFromDbList) {
            // Matching runs against the stored strings, not the masked text shown in the row.
            if (StringUtils.getString(address.getName()).contains(key)
                    || StringUtils.getString(address.getPhone()).contains(key)
                    || StringUtils.getString(address.getFixedPhone()).contains(key)) {
                searchTempAddress.add(address);
            }
        }

        myAddresses.clear();
        myAddresses.addAll(searchTempAddress);

        addressAdapter.replaceAll(myAddresses);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so returning from MyAddressAdd reloads the list with any saved
        // changes.
        new SyncMyAddressBookTask().execute();
    }

    /**
     * Binds each AddressBook to a row with masked phone, eye toggle, edit button, tap and
     * long-press actions.
     */
    private class MyAddressAdapter extends QuickAdapter<AddressBook> {

        // 各地址的电话是否明文显示
        private HashMap<String, Boolean> eyeStatus = new HashMap<>();

        private MyAddressAdapter(List<AddressBook> list) {
            super(MyAddressList.this, R.layout.layout_my_address_item, list);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, final AddressBook address) {

            // Rows with no helper or data are left as they are.
            if (helper == null || address == null) {
                return;
            }

            if (!TextUtils.isEmpty(address.getName())) {
                helper.setText(R.id.tv_address_user_name, address.getName());
                helper.setVisible(R.id.tv_address_user_name, true);
            } else {
                helper.setVisible(R.id.tv_address_user_name, false);
            }

            adapterPhoneShow(helper, address);//处理电话展示问题

            //加密图标 的点击操作
            helper.getView(R.id.iv_eye_status).setOnClickListener((View v) -> {
                // An open eye closes directly. Opening needs a decrypted copy when the stored
                // mobile or fixed phone contains '*'. The eye is marked open only inside that
                // callback, after the copy is merged, so the immediate redraw below still shows it
                // closed.
                Boolean openOrClose = eyeStatus.get(address.getGuid());
                if (openOrClose != null && openOrClose) {
                    eyeStatus.put(address.getGuid(), false);
                } else {
                    if((!TextUtils.isEmpty(address.getFixedPhone()) && address.getFixedPhone().contains("*"))
                            || (!TextUtils.isEmpty(address.getPhone()) && address.getPhone().contains("*"))){
                        addressHelper.parsingEncryptedAddress(address.getGuid(), 1, true, newAddress -> {
                            updateAddressData(address, newAddress);
                            eyeStatus.put(address.getGuid(), true);
                            notifyDataSetChanged();
                            return null;
                        });
                    }else {
                        eyeStatus.put(address.getGuid(), true);
                    }
                }
                notifyDataSetChanged();

            });

            ImageView editAddress = (ImageView) helper.getView(R.id.btn_edit);
            // The guid is stored on the view and read back by the click listener.
            editAddress.setTag(address.getGuid());

            // Region name with commas removed is prefixed to the street address, e.g. "A,B," plus
            // "No.1" gives "ABNo.1".
            helper.setText(R.id.tv_addr, address.getXzqName().replace(",", "") + address.getAddress());

            editAddress.setOnClickListener(editView -> {
                String addressID = String.valueOf(editView.getTag());

                Intent intent = new Intent(MyAddressList.this, MyAddressAdd.class);
                intent.putExtra("showTitleBarTextRight", false);
                intent.putExtra("EXTRA_IS_SAVE_TO_DB", 1);
                intent.putExtra("guid", addressID);
                startActivity(intent);
            });

            helper.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Masked numbers are resolved and merged into the row object first, so the
                    // phone check in dealAddressOperation sees the decrypted values.
                    if((!TextUtils.isEmpty(address.getFixedPhone()) && address.getFixedPhone().contains("*"))
                            || (!TextUtils.isEmpty(address.getPhone()) && address.getPhone().contains("*"))){
                        addressHelper.parsingEncryptedAddress(address.getGuid(), 1, true, newAddress -> {
                            updateAddressData(address,newAddress);
                            dealAddressOperation(address);
                            return null;
                        });
                    }else {
                        dealAddressOperation(address);
                    }
                }
            });

            helper.getView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    UIExtKt.showAlert(context, "确定删除 " + address.getName() + " ?",
                            "取消", null, "删除", (dialog) -> {
                                // Deletion is stored as a flagged update with the current time as
                                // lastModify, and SyncService is then started to upload modified
                                // rows.
                                address.setDelete(1);
                                address.setModified(1);
                                address.setLastModify(System.currentTimeMillis());//将lastmodify设置成删除的时间 会顶替最后修改时间
                                if (mAddressSerice.createOrUpdateAddressBook(address)) {
                                    showToast("删除成功");
                                    Intent intens = new Intent(context, SyncService.class);
                                    intens.setAction(SyncService.ACTION_SYNC_ADDRESS_BOOK);
                                    startService(intens);
                                    // Removed from the full list as well as the adapter, so the
                                    // row stays gone after the next search.
                                    dataFromDbList.remove(address);
                                    remove(helper.getPosition());
                                } else {
                                    showToast("删除失败");
                                }
                                return null;
                            });
                    // Returning true consumes the press so the normal tap action does not also
                    // fire.
                    return true;
                }
            });
        }

        /**
         * Copies name, phones and street address only when both guids match; region fields are
         * left unchanged.
         */
        private void updateAddressData(AddressBook oldAddress,AddressBook newAddress){
            if(TextUtils.equals(oldAddress.getGuid(),newAddress.getGuid())){
                oldAddress.setName(newAddress.getName());
                oldAddress.setPhone(newAddress.getPhone());
                oldAddress.setFixedPhone(newAddress.getFixedPhone());
                oldAddress.setAddress(newAddress.getAddress());
            }
        }

        /**
         * Mobile takes precedence over fixed phone. While masked, an 11-character mobile keeps its
         * first 3 and last 4 characters ("13812345678" becomes "138****5678") and any other length
         * becomes "****". A fixed phone longer than 4 characters keeps only its last 4
         * ("01012345678" becomes "****5678"). With neither number the phone view is hidden.
         */
        private void adapterPhoneShow(BaseAdapterHelper helper, final AddressBook address) {
            String phone = address.getPhone();
            String fixPhone = address.getFixedPhone();

            Boolean openEye = eyeStatus.get(address.getGuid());
            ImageView iv_eye_status = (ImageView) helper.getView(R.id.iv_eye_status);
            iv_eye_status.setImageResource(openEye != null && openEye ? R.drawable.icon_eye_opened : R.drawable.icon_eye_closed);

            if (!TextUtils.isEmpty(phone)) {
                String encryptPhone;
                if (openEye == null || !openEye) {
                    if (phone.length() == 11) {
                        StringBuilder sb = new StringBuilder(phone);
                        sb.replace(3, 7, "****");
                        encryptPhone = sb.toString();
                    } else {
                        encryptPhone = "****";
                    }
                }else {
                    encryptPhone = phone;
                }

                helper.setText(R.id.tv_address_user_phone, encryptPhone);
                helper.setVisible(R.id.tv_address_user_phone, true);
            } else if (StringUtils.isNotEmpty(fixPhone)) {
                String encryptFixPhone;
                if (openEye == null || !openEye) {
                    if (fixPhone.length() > 4) {
                        StringBuilder sb = new StringBuilder(fixPhone);
                        sb.replace(0, sb.length() - 4, "****");
                        encryptFixPhone = sb.toString();
                    } else {
                        encryptFixPhone = "****";
                    }
                }else {
                    encryptFixPhone = fixPhone;
                }


                helper.setText(R.id.tv_address_user_phone, encryptFixPhone);
                helper.setVisible(R.id.tv_address_user_phone, true);
            } else {
                helper.setVisible(R.id.tv_address_user_phone, false);
            }
        }

        private void dealAddressEdit(View editView) {
            String addressID = String.valueOf(editView.getTag());
            Intent intent = new Intent(MyAddressList.this, MyAddressAdd.class);
            intent.putExtra("showTitleBarTextRight", false);
            intent.putExtra("EXTRA_IS_SAVE_TO_DB", 1);
            intent.putExtra("guid", addressID);
            startActivity(intent);
        }

        /**
         * In pick mode a row with neither phone is refused with a toast; otherwise the guid is
         * returned with RESULT_OK and the screen closes.
         */
        private void dealAddressOperation(AddressBook address) {
            if (isPick) {
                if (StringUtils.isEmpty(address.getPhone()) && StringUtils.isEmpty(address.getFixedPhone())) {
                    showToast("您的地址缺少电话号码，请完善");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("guid", address.getGuid());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent(MyAddressList.this, MyAddressAdd.class);
                intent.putExtra("showTitleBarTextRight", false);
                intent.putExtra("EXTRA_IS_SAVE_TO_DB", 1);
                intent.putExtra("guid", address.getGuid());
                startActivity(intent);
            }
        }
    }

    /**
     * 从网络上同步地址薄到本地 数据库的地址薄更新至adapter
     */
    private class SyncMyAddressBookTask extends AsyncTask<String, Integer, List<AddressBook>> {

        @Override
        protected void onPreExecute() {
            // The dialog stays up until onPostExecute dismisses it.
            showLoadingDialog(null, null);
        }

        @Override
        protected List<AddressBook> doInBackground(String... params) {
            // Download runs only with a non-empty token, but the local read below always runs, so
            // cached rows still show when offline or logged out.
            if (!TextUtils.isEmpty(LoginData.getInstance().getLoginData().getToken())) {
                SyncAddressBook.downloadAddressBook(new SyncAddressBook.CallBack() {
                    @Override
                    public void KickedOut() {
                        // KickedOut is called on the background thread, so the broadcast is sent
                        // from the UI thread.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                sendBroadcast(new Intent("KUAIDI100_COURIER_LOGOUT_EVENT"));
                            }
                        });
                    }
                });
            }
            // Read after the download so rows it just stored are included.
            return mAddressSerice.getAllAddressBook();
        }

        @Override
        protected void onPostExecute(List<AddressBook> result) {
            dismissLoadingDialog();
            // The view is reset to the full set rather than re-filtered by the current search
            // text.
            dataFromDbList = result;
            myAddresses.clear();
            myAddresses.addAll(dataFromDbList);
            addressAdapter.replaceAll(myAddresses);
        }
    }
}
