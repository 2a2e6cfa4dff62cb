/*
 * Activity that lists locally stored address book entries in a paged RecyclerView. It also
 * supports keyword search, single and batch soft-delete, favoriting, and revealing masked phone
 * numbers. Tapping an entry either returns it to the caller (pick mode) or opens the edit screen.
 * Database reads and writes go through AddressService on ThreadPoolManager threads, and their
 * results reach the adapter through runOnUiThread. onResume reloads the first page and starts a
 * server download through SyncAddressBook, while every local write flags the row as modified and
 * then calls SyncManager.uploadAddress. mPage and dataFromDbList are shared by the paging,
 * favorite and delete paths, and a full reload through getData resets both.
 */
package com.eltara.courier.address.list;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.BaseAppCompatActivity;
import com.eltara.base.TitleBar;
import com.eltara.courier.R;
import com.eltara.courier.address.add.MyAddressAdd;
import com.eltara.courier.address.api.AddressHelper;
import com.eltara.courier.address.sync.SyncAddressBook;
import com.eltara.courier.address.sync.SyncManager;
import com.eltara.courier.base.cache.UserPref;
import com.eltara.courier.base.ext.ContextExtKt;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.common.DoubleClickListener;
import com.eltara.courier.db.sqlite.AddressBook;
import com.eltara.courier.db.sqlite.AddressService;
import com.eltara.courier.db.sqlite.AddressServiceImpl;
import com.eltara.courier.eleshare.DelayInput;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.StringUtils;
import com.eltara.util.ThreadPoolManager;
import com.eltara.widget.rv.MyRecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 地址列表页（列表展示、搜索、新增、编辑、收藏等）
 */
public class MyAddressList extends BaseAppCompatActivity {

    /**
     * Preference key read with a default of true. After a successful download, syncSuccess reloads
     * the list while it is still true and then stores false, so the extra reload happens once.
     */
    public static final String USE_PREF_FIRST_SYNC = "USE_PREF_FIRST_SYNC";

    private TitleBar titleBar;
    private TextView tvSaveContact;
    private EditText djEditText;
    private ImageView iv_clear_all;
    private DelayInput delayInput;
    private MyAddressListAdapter addressListAdapter;
    /**
     * Entries shown when no keyword is entered, loaded page by page. getData and
     * recalibrateLoadedPageData replace it, getLocalAddress appends to it, and deletes prune it.
     * It is written on worker threads and handed to the adapter on the UI thread.
     */
    private List<AddressBook> dataFromDbList = new ArrayList<>();
    private AddressService mAddressService;
    private AddressHelper addressHelper;
    /**
     * Set from the "pick" extra. When true, tapping an entry returns it to the calling screen
     * through setResult instead of opening the editor.
     */
    private boolean isPick = false;

    /**
     * Set to false when a page query returns nothing, which stops the scroll listener from asking
     * for more pages; getData sets it back to true.
     */
    private final AtomicBoolean isEnableLoadMore = new AtomicBoolean(true);
    /**
     * Checked by syncAddressBook so that no second download starts while this flag is set.
     */
    private final AtomicBoolean isSyncing = new AtomicBoolean(false);
    private boolean isBatchDeleteMode = false;
    /**
     * Created once on first use and reused, so onStop hands the same instance to the pool's
     * remove.
     */
    private Runnable mSyncRunnable;
    /**
     * Zero-based index of the last loaded page. The next page starts at mPage * mPageSize, so page
     * 2 starts at offset 100.
     */
    private int mPage = 0;
    private final int mPageSize = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_address_list);
        Intent intent = getIntent();
        mAddressService = new AddressServiceImpl();
        addressHelper = new AddressHelper();
        addressHelper.bind(this);
        if (intent != null) {
            // Passing the field as the default keeps false when the caller sent no extra.
            isPick = intent.getBooleanExtra("pick", isPick);
        }
        initView();
        initRV();
    }

    private void initView() {
        titleBar = findViewById(R.id.rl_activity_title);
        titleBar.setTitleText("地址库");
        titleBar.setTextRight("批量删除");
        titleBar.setTitleBarListener(new TitleBar.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                toggleBatchDeleteMode();
            }
        });
        djEditText = findViewById(R.id.dje_search);
        iv_clear_all = findViewById(R.id.iv_clear_all);
        iv_clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                djEditText.setText("");
            }
        });
        delayInput = new DelayInput();
        // Search text reaches doSearchQuery2 through the callback that DelayInput fires.
        delayInput.setInputCallBack(this::doSearchQuery2);

        djEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the field has focus and holds text. The
                // scroll listener also reads this visibility to decide whether paging is allowed.
                iv_clear_all.setVisibility(djEditText.hasFocus() && djEditText.getText().length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit passes the full current text with a 500 ms argument. An emptied field
                // reaches doSearchQuery2 as an empty keyword, which restores the paged list.
                delayInput.delayCallBack(djEditText.getText().toString(), 500L);
            }
        });

        tvSaveContact = findViewById(R.id.tv_save_contact);
        tvSaveContact.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // The same bottom button deletes the selected entries in batch mode and opens a
                // blank add screen otherwise; setBatchDeleteMode swaps its label to match.
                if (isBatchDeleteMode) {
                    handleBatchDeleteClick();
                } else {
                    Intent intent = new Intent(MyAddressList.this, MyAddressAdd.class);
                    intent.putExtra("showTitleBarTextRight", false);
                    intent.putExtra("EXTRA_IS_SAVE_TO_DB", 1);
                    startActivity(intent);
                }
            }
        });
    }

    private void initRV() {
        RecyclerView recyclerView = findViewById(R.id.rv_address_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new MyRecyclerViewItemDecoration(Color.parseColor("#BEBEBE"), ContextExtKt.dip2px(0.5f)));
        addressListAdapter = new MyAddressListAdapter();
        recyclerView.setAdapter(addressListAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging runs only when scrolling comes to rest, no search keyword is shown (clear
                // button hidden) and the last page was not empty.
                if (iv_clear_all.getVisibility() != View.VISIBLE && isEnableLoadMore.get() && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isListViewReachBottomEdge(recyclerView)) {
                        // The page index is raised before the query, so the first load-more asks
                        // for offset 1 * 50 = 50.
                        mPage++;
                        getLocalAddress(mPage * mPageSize);
                    }
                }
            }

            public boolean isListViewReachBottomEdge(final RecyclerView recyclerView) {
                // canScrollVertically(1) is false once the list cannot move further down, meaning
                // the last row is in view.
                return !recyclerView.canScrollVertically(1);
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Long-press delete is ignored in batch mode so it cannot interfere with
                // selection.
                if (isBatchDeleteMode) {
                    return;
                }
                AddressBook addressBook = addressListAdapter.getItem(position);
                if (addressBook == null) {
                    return;
                }
                UIExtKt.showAlert(MyAddressList.this, "确定删除 " + addressBook.getName() + " ?", "取消", null
                        , "删除", new Function1<DialogInterface, Unit>() {
                            @Override
                            public Unit invoke(DialogInterface dialog) {
                                // This is a soft delete: the row is flagged as deleted and
                                // modified with a fresh timestamp, and uploadAddress then sends
                                // the change to the server.
                                addressBook.setDelete(1);
                                addressBook.setModified(1);
                                addressBook.setLastModify(System.currentTimeMillis());
                                boolean b = mAddressService.createOrUpdateAddressBook(addressBook);
                                if (b) {
                                    clearDefaultSendAddressIfMatch(addressBook.getGuid());
                                    showToast("删除成功");
                                    SyncManager.uploadAddress();
                                    // The entry is removed from the backing list as well as from
                                    // the adapter; otherwise a later replaceData(dataFromDbList)
                                    // would show it again.
                                    removeAddressFromLocalList(addressBook.getGuid());
                                    adapter.remove(position);
                                } else {
                                    showToast("删除失败");
                                }
                                return null;
                            }
                        });

            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddressBook addressBook = addressListAdapter.getItem(position);
                if (addressBook == null) {
                    return;
                }
                if (isBatchDeleteMode) {
                    addressListAdapter.toggleItemSelect(addressBook);
                    // Adapter positions do not count header rows, so the header count is added to
                    // get the row to redraw.
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                    return;
                }
                // A '*' in either phone number marks a masked record. The full record is fetched
                // and copied into the item before it is returned or edited.
                if ((!TextUtils.isEmpty(addressBook.getFixedPhone()) && addressBook.getFixedPhone().contains("*"))
                        || ((!TextUtils.isEmpty(addressBook.getPhone()) && addressBook.getPhone().contains("*")))) {
                    addressHelper.parsingEncryptedAddress(addressBook.getGuid(), 1, true, addressBook1 -> {
                        updateAddressData(addressBook, addressBook1);
                        dealAddressOperation(addressBook);
                        return null;
                    });
                } else {
                    dealAddressOperation(addressBook);
                }
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AddressBook addressBook = addressListAdapter.getItem(position);
                if (addressBook == null) {
                    return;
                }
                // The eye and select buttons are checked before the batch-mode guard, so eye still
                // works in batch mode, while favorite and edit clicks are ignored there.
                if (view.getId() == R.id.iv_eye_status) {
                    updateEyeStatus(adapter, position, addressBook);
                    return;
                }
                if (view.getId() == R.id.btn_select) {
                    if (!isBatchDeleteMode) {
                        return;
                    }
                    addressListAdapter.toggleItemSelect(addressBook);
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                    return;
                }
                if (isBatchDeleteMode) {
                    return;
                }
                if (view.getId() == R.id.btn_favorite) {
                    toggleFavorite(addressBook);
                } else if (view.getId() == R.id.btn_edit) {
                    // go2Edit takes the guid from the clicked view's tag, not from the item at
                    // this position.
                    go2Edit(view);
                }
            }
        });
    }

    private void go2Edit(View view) {
        // String.valueOf turns a missing tag into the text "null", which is then sent as the guid.
        String guid = String.valueOf(view.getTag());
        Intent intent = new Intent(this, MyAddressAdd.class);
        intent.putExtra("showTitleBarTextRight", false);
        intent.putExtra("EXTRA_IS_SAVE_TO_DB", 1);
        intent.putExtra("guid", guid);
        intent.putExtra("AddressClickEvent", "地址簿路径");
        startActivity(intent);
    }

    /**
     * Toggles whether one row's contact details are shown, keyed by guid. A missing map entry
     * counts as hidden. Revealing a masked record waits for the decrypted data and redraws the row
     * inside the callback. The redraw at the end covers hiding and unmasked records right away.
     */
    private void updateEyeStatus(BaseQuickAdapter<?, ?> adapter, int position, AddressBook addressBook) {
        Boolean b = addressListAdapter.getEyeStatus().get(addressBook.getGuid());// 列表页加载进来是 null
        if (b != null && b) {
            addressListAdapter.getEyeStatus().put(addressBook.getGuid(), false);
        } else {
            if ((!TextUtils.isEmpty(addressBook.getFixedPhone()) && addressBook.getFixedPhone().contains("*"))
                    || ((!TextUtils.isEmpty(addressBook.getPhone()) && addressBook.getPhone().contains("*")))) {
                addressHelper.parsingEncryptedAddress(addressBook.getGuid(), 1, true, addressBook1 -> {
                    updateAddressData(addressBook, addressBook1);
                    addressListAdapter.getEyeStatus().put(addressBook.getGuid(), true);
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                    return null;
                });
            } else {
                addressListAdapter.getEyeStatus().put(addressBook.getGuid(), true);
            }
        }
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
    }

    private void updateAddressData(AddressBook addressBook, AddressBook fullAddressBook) {
        // Fields are copied only when the guids match, so a result for another record leaves this
        // item unchanged.
        if (TextUtils.equals(addressBook.getGuid(), fullAddressBook.getGuid())) {
            addressBook.setName(fullAddressBook.getName());
            addressBook.setPhone(fullAddressBook.getPhone());
            addressBook.setFixedPhone(fullAddressBook.getFixedPhone());
            addressBook.setAddress(fullAddressBook.getAddress());
        }
    }

    private void dealAddressOperation(AddressBook addressBook) {
        if (isPick) {
            // In pick mode, an entry with neither a mobile nor a fixed phone is refused with a
            // toast, and the screen stays open.
            if (StringUtils.isEmpty(addressBook.getPhone())
                    && StringUtils.isEmpty(addressBook.getFixedPhone())) {
                showToast("您的地址缺少电话号码，请完善");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("guid", addressBook.getGuid());
            intent.putExtra("EXTRA_ADDRESS_INFO", addressBook);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(MyAddressList.this, MyAddressAdd.class);
            intent.putExtra("showTitleBarTextRight", false);
            intent.putExtra("EXTRA_IS_SAVE_TO_DB", 1);
            intent.putExtra("guid", addressBook.getGuid());
            startActivity(intent);
        }
    }

    /**
     * An empty keyword reloads the first page through getData, which also resets paging. Otherwise
     * the search result replaces the adapter data without touching dataFromDbList, so clearing the
     * search brings the paged list back.
     */
    private void doSearchQuery2(String keyword) {
        if (StringUtils.isEmpty(keyword)) {
            syncLocalData();
            return;
        }
        ThreadPoolManager.getInstance().execute(() -> {
            List<AddressBook> searchList = mAddressService.search(keyword);
            runOnUiThread(() -> addressListAdapter.replaceData(searchList));
        });
    }

    @AopKeep
    @Override
    protected void onResume() {
        // Each return to the screen reloads the first page from the database and then tries a
        // server download.
        super.onResume();
        syncLocalData();

        syncAddressBook();
    }

    @Override
    protected void onStop() {
        // Passes the shared sync runnable to the pool's remove. A download that is already running
        // consults the callback's stop(), which returns isFinishing().
        ThreadPoolManager.getInstance().remove(mSyncRunnable);
        super.onStop();
    }

    private void syncLocalData() {
        ThreadPoolManager.getInstance().execute(this::getData);
    }

    private void syncAddressBook() {
        // When a download is marked running, the progress dialog is not shown either.
        if (isSyncing.get()) { // 正在同步中，不重复同步
            return;
        }
        showProgress("同步中...");
        if (mSyncRunnable == null) {
            initSyncRunnable();
        }
        ThreadPoolManager.getInstance().execute(mSyncRunnable);
    }

    private void initSyncRunnable() {
        mSyncRunnable = () -> {
            // With no login token nothing is downloaded. The progress dialog shown by
            // syncAddressBook is then closed by the getData call that syncLocalData queued.
            if (TextUtils.isEmpty(LoginData.getInstance().getLoginData().getToken())) {
                return;
            }
            SyncAddressBook.downloadAddressBook(new SyncAddressBook.DownloadCallBack() {
                @Override
                public void syncSuccess() {
                    // The first successful download, as recorded in preferences, reloads the list
                    // from the database so that downloaded rows appear. Later successes do not
                    // reload.
                    if (UserPref.INSTANCE.getBoolean(USE_PREF_FIRST_SYNC, true)) {
                        getData();
                        UserPref.INSTANCE.putBoolean(USE_PREF_FIRST_SYNC, false);
                    }
                    // syncSuccess sets the flag and syncedAll clears it; while it is set,
                    // syncAddressBook does not start another download.
                    isSyncing.set(true);
                }

                @Override
                public void syncedAll() {
                    isSyncing.set(false);
                }

                @Override
                public boolean stop() {
                    // The download is told to stop once this activity is finishing.
                    return MyAddressList.this.isFinishing();
                }

                @Override
                public void KickedOut() {
                    runOnUiThread(() -> {
                        // When the download reports KickedOut, this action is broadcast on the UI
                        // thread.
                        Intent intent = new Intent("KUAIDI100_COURIER_LOGOUT_EVENT");
                        sendBroadcast(intent);
                    });
                }
            });
        };
    }

    /**
     * Runs on a pool thread. It resets paging to page 0, re-enables load-more and reads the first
     * 50 rows, then shows them and hides any progress on the UI thread.
     */
    private void getData() {
        mPage = 0;
        isEnableLoadMore.set(true);
        dataFromDbList = mAddressService.getAddressBookList(mPageSize, 0);
        runOnUiThread(() -> {
            hideProgress();
            addressListAdapter.replaceData(dataFromDbList);
        });
    }

    private void getLocalAddress(int offset) {
        showProgress("加载中");
        ThreadPoolManager.getInstance().execute(() -> {
            // Reads up to 50 rows from the offset the caller computed, for example offset 50 when
            // mPage is 1.
            List<AddressBook> addressBookList = mAddressService.getAddressBookList(mPageSize, offset);
            if (addressBookList != null && !addressBookList.isEmpty()) {
                // Rows are appended to the shared list, and the adapter then receives the whole
                // list again rather than just the new rows.
                dataFromDbList.addAll(addressBookList);
                isEnableLoadMore.set(true);
            } else {
                // A null or empty page turns load-more off until getData turns it back on.
                isEnableLoadMore.set(false);
            }
            runOnUiThread(() -> {
                addressListAdapter.replaceData(dataFromDbList);
                hideProgress();
            });
        });
    }

    private void toggleFavorite(AddressBook addressBook) {
        // Favorite is stored as the int 1 or 0. The target and original values are captured before
        // the worker thread changes the object, so a failed write can be rolled back on the UI
        // thread.
        boolean wasFavorite = addressBook.isFavorite() == 1;
        int targetFavoriteValue = wasFavorite ? 0 : 1;
        // Unfavoriting sets the time to 0, while favoriting stamps the current time.
        long targetFavoriteTime = wasFavorite ? 0L : System.currentTimeMillis();
        int originalFavoriteValue = addressBook.isFavorite();
        long originalFavoriteTime = addressBook.getFavoriteTime();
        ThreadPoolManager.getInstance().execute(() -> {
            // The same AddressBook instance the adapter displays is changed in place on the worker
            // thread.
            addressBook.setFavorite(targetFavoriteValue);
            addressBook.setFavoriteTime(targetFavoriteTime);
            boolean success = mAddressService.createOrUpdateAddressBook(addressBook);
            runOnUiThread(() -> {
                if (!success) {
                    addressBook.setFavorite(originalFavoriteValue);
                    addressBook.setFavoriteTime(originalFavoriteTime);
                    showToast(wasFavorite ? "取消收藏失败" : "收藏失败");
                    return;
                }
                showToast(wasFavorite ? "已取消收藏" : "收藏成功");
                handleFavoriteDataChange(addressBook, wasFavorite);
            });
        });
    }

    private void handleFavoriteDataChange(AddressBook addressBook, boolean removeFromFavorites) {
        // With a keyword entered, unfavoriting reruns the search so the database order applies.
        // Favoriting moves the row to the top of the displayed search results and redraws them.
        if (StringUtils.isNotEmpty(djEditText.getText().toString())) {
            if (removeFromFavorites) {
                doSearchQuery2(djEditText.getText().toString());
            } else {
                moveAddressToTop(addressBook, addressListAdapter.getData());
                addressListAdapter.notifyDataSetChanged();
            }
            return;
        }
        // Unfavoriting reloads every page loaded so far, so the entry drops back to its database
        // position. Favoriting just moves it to the top of the loaded list.
        if (removeFromFavorites) {
            // 取消收藏时只校准当前已加载范围
            recalibrateLoadedPageData();
        } else {
            // 收藏后只把当前条目调整到列表顶部，不影响已加载总量
            moveAddressToTop(addressBook, dataFromDbList);
            addressListAdapter.replaceData(dataFromDbList);
        }
    }

    /**
     * Moves the first entry whose guid matches to index 0, so [a,b,c,d] with d as the target
     * becomes [d,a,b,c]. If the entry is not found (-1) or is already first (0), the list is left
     * as it is.
     */
    private void moveAddressToTop(AddressBook targetAddress, List<AddressBook> sourceAddressList) {
        if (targetAddress == null || sourceAddressList == null || sourceAddressList.isEmpty()) {
            return;
        }
        int targetIndex = -1;
        for (int i = 0; i < sourceAddressList.size(); i++) {
            AddressBook sourceAddress = sourceAddressList.get(i);
            if (sourceAddress != null && TextUtils.equals(sourceAddress.getGuid(), targetAddress.getGuid())) {
                targetIndex = i;
                break;
            }
        }
        if (targetIndex <= 0) {
            return;
        }
        sourceAddressList.add(0, sourceAddressList.remove(targetIndex));
    }

    private void recalibrateLoadedPageData() {
        showProgress("加载中");
        ThreadPoolManager.getInstance().execute(() -> {
            // Covers every page loaded so far. For example, mPage 2 gives (2+1)*50 = 150 rows, and
            // max keeps at least 50.
            int loadedCount = Math.max((mPage + 1) * mPageSize, mPageSize);
            List<AddressBook> refreshedList = mAddressService.getAddressBookList(loadedCount, 0);
            // A null result becomes an empty list, so the later addAll and size calls do not fail.
            dataFromDbList = refreshedList == null ? new ArrayList<>() : refreshedList;
            runOnUiThread(() -> {
                addressListAdapter.replaceData(dataFromDbList);
                hideProgress();
            });
        });
    }

    private void removeAddressFromLocalList(String guid) {
        if (TextUtils.isEmpty(guid) || dataFromDbList == null || dataFromDbList.isEmpty()) {
            return;
        }
        // Scanning from the end lets remove(i) drop every match without skipping the element that
        // shifts into place.
        for (int i = dataFromDbList.size() - 1; i >= 0; i--) {
            AddressBook addressBook = dataFromDbList.get(i);
            if (addressBook != null && TextUtils.equals(guid, addressBook.getGuid())) {
                dataFromDbList.remove(i);
            }
        }
    }

    private void toggleBatchDeleteMode() {
        setBatchDeleteMode(!isBatchDeleteMode);
    }

    /**
     * Sets the adapter's mode and redraws all rows so that select controls appear or disappear.
     * The title and bottom button labels follow the same flag.
     */
    private void setBatchDeleteMode(boolean batchDeleteMode) {
        isBatchDeleteMode = batchDeleteMode;
        titleBar.setTextRight(batchDeleteMode ? "取消" : "批量删除");
        tvSaveContact.setText(batchDeleteMode ? "删除地址簿" : "新建联系人");
        addressListAdapter.setBatchDeleteMode(batchDeleteMode);
        addressListAdapter.notifyDataSetChanged();
    }

    private void handleBatchDeleteClick() {
        // The selection count comes from the adapter; zero stops here with a prompt.
        int selectedCount = addressListAdapter.getSelectedCount();
        if (selectedCount <= 0) {
            showToast("请选择要删除的地址");
            return;
        }
        UIExtKt.showAlert2(this, "温馨提示",
                "确认删除" + selectedCount + "个地址？", "确认删除"
                , (Function1<? super DialogFragment, Unit>) dialogFragment -> {
                    // The selected guids are read when the user confirms, not when the dialog
                    // opens.
                    performBatchDelete(addressListAdapter.getSelectedGuidList());
                    if (dialogFragment != null) {
                        dialogFragment.dismiss();
                    }
                    return null;
                }, "取消", null);
    }

    /**
     * Runs on a pool thread. Each guid is reloaded from the database and soft-deleted, and on
     * success it is pruned from dataFromDbList; empty guids and missing rows are skipped. After at
     * least one success, it uploads, leaves batch mode, and refreshes either the search results or
     * the paged list.
     */
    private void performBatchDelete(List<String> selectedGuidList) {
        if (selectedGuidList == null || selectedGuidList.isEmpty()) {
            return;
        }
        showProgress("删除中...");
        ThreadPoolManager.getInstance().execute(() -> {
            // The default sender's guid is read once before the loop, and the cached default is
            // cleared at most once if any deleted guid matches it.
            AddressBook defaultSendAddress = MyAddressAdd.getDefaultSendAddress();
            String defaultSendAddressGuid = defaultSendAddress != null ? defaultSendAddress.getGuid() : null;
            int successCount = 0;
            boolean removedDefaultSendAddress = false;
            for (String guid : selectedGuidList) {
                if (TextUtils.isEmpty(guid)) {
                    continue;
                }
                AddressBook addressBook = mAddressService.getAddressBookByGuid(guid);
                if (addressBook == null) {
                    continue;
                }
                addressBook.setDelete(1);
                addressBook.setModified(1);
                addressBook.setLastModify(System.currentTimeMillis());
                boolean success = mAddressService.createOrUpdateAddressBook(addressBook);
                if (success) {
                    successCount++;
                    removeAddressFromLocalList(guid);
                    if (!removedDefaultSendAddress
                            && !TextUtils.isEmpty(defaultSendAddressGuid)
                            && TextUtils.equals(defaultSendAddressGuid, guid)) {
                        removedDefaultSendAddress = true;
                    }
                }
            }
            int finalSuccessCount = successCount;
            boolean finalRemovedDefaultSendAddress = removedDefaultSendAddress;
            runOnUiThread(() -> {
                hideProgress();
                // With zero successes, a failure toast is shown and batch mode stays on. A partial
                // success still reports "删除成功".
                if (finalSuccessCount <= 0) {
                    showToast("删除失败");
                    return;
                }
                if (finalRemovedDefaultSendAddress) {
                    MyAddressAdd.clearDefaultSendAddressCache();
                }
                SyncManager.uploadAddress();
                setBatchDeleteMode(false);
                if (StringUtils.isNotEmpty(djEditText.getText().toString())) {
                    doSearchQuery2(djEditText.getText().toString());
                } else {
                    addressListAdapter.replaceData(dataFromDbList);
                }
                showToast("删除成功");
            });
        });
    }

    /**
     * Used after a single delete. It clears MyAddressAdd's cached default sender when that
     * sender's guid equals the deleted guid; an empty guid is ignored.
     */
    private void clearDefaultSendAddressIfMatch(String deletedGuid) {
        if (TextUtils.isEmpty(deletedGuid)) {
            return;
        }
        AddressBook defaultSendAddress = MyAddressAdd.getDefaultSendAddress();
        if (defaultSendAddress != null
                && !TextUtils.isEmpty(defaultSendAddress.getGuid())
                && TextUtils.equals(defaultSendAddress.getGuid(), deletedGuid)) {
            MyAddressAdd.clearDefaultSendAddressCache();
        }
    }
}
