/*
 * Syncs the local address book with the server in both directions, each as a blocking loop of
 * network calls. uploadAddressBook sends locally modified records in batches of up to 50 and
 * updates a batch locally only after the server accepts it. downloadAddressBook pages through
 * server changes newer than a stored modify-time cursor and applies them to the local database. It
 * advances the cursor after each page and reports progress, completion and forced logout through
 * DownloadCallBack.
 */
package com.eltara.courier.address.sync;

import android.text.TextUtils;

import com.eltara.constants.Constants;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.base.api.manager.PrimaryHttpManager;
import com.eltara.courier.base.api.manager.PrimaryHttpResultParse;
import com.eltara.courier.base.cache.UserPref;
import com.eltara.courier.db.sqlite.AddressBook;
import com.eltara.courier.db.sqlite.AddressService;
import com.eltara.courier.db.sqlite.AddressServiceImpl;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.ContextUtils;
import com.eltara.util.NetWorkUtil;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncAddressBook {

    /**
     * UserPref key for the download cursor: the last-modify time of the last record applied; until
     * a page has been stored, the request sends 0.
     */
    public static String CACHE_LAST_MODIFY_TIME_KEY = "CACHE_LAST_MODIFY_TIME_KEY";

    /**
     * Invoked when the server reports that the session was kicked out.
     */
    public interface CallBack {
        void KickedOut();
    }

    public interface DownloadCallBack extends CallBack{
        void syncedAll(); // 全部同步时回调
        boolean stop(); // 是否需要停止同步
        void syncSuccess(); // 同步成功时回调
    }

    public static void uploadAddressBook(CallBack callback) {
        AddressService addrService = new AddressServiceImpl();
        // Fetched again after each accepted batch; the loop ends when none remain, when the
        // network drops or when the server rejects a batch.
        List<AddressBook> addressBooks = addrService.getModifiedAddressBooks(50);
        while (addressBooks != null && !addressBooks.isEmpty()) {
            if (!NetWorkUtil.isNetConnected(ContextUtils.getContext())) {
                break;
            }
            JSONObject bto = new JSONObject();
            JSONArray list = new JSONArray();
            try {
                for (AddressBook addressBook : addressBooks) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("address", getString(addressBook.getAddress()));
                    jsonObject.put("guid", getString(addressBook.getGuid()));
                    jsonObject.put("isDelete", addressBook.isDelete());
                    jsonObject.put("latitude", addressBook.getLatitude());
                    jsonObject.put("longitude", addressBook.getLongitude());
                    // Unlike address and guid, these values are put as they are, and org.json
                    // removes a key whose value is null.
                    jsonObject.put("name", addressBook.getName());
                    jsonObject.put("phone", addressBook.getPhone());
                    jsonObject.put("fixedPhone", addressBook.getFixedPhone());
                    jsonObject.put("xzqName", addressBook.getXzqName());
                    jsonObject.put("tag", addressBook.getTag());
                    if (!TextUtils.isEmpty(addressBook.getXzqNumber())) {
                        // 区域编号为空时不上传
                        jsonObject.put("xzqNumber", addressBook.getXzqNumber());
                    }
                    list.put(jsonObject);
                }
                bto.put("list", list);
                bto.put("userid", LoginData.getInstance().getLoginData().getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject res = PrimaryHttpManager.postForJSON(HttpConfig.P_MOBILE_DO, "saveaddressbook", bto);
            if (PrimaryHttpResultParse.isSuccess(res)) {
                // Only a successful response updates this batch locally and fetches the next one;
                // any other response ends the loop, and the callback is told only on kick-out.
                addrService.updateModifiedAddressBooks(addressBooks);
                addressBooks = addrService.getModifiedAddressBooks(50);
                continue;
            } else if (PrimaryHttpResultParse.isKickout(res) && callback != null) {
                callback.KickedOut();
            }
            break;
        }
    }

    /**
     * Maps null or empty to "", so the address and guid keys are always present in the upload.
     */
    private static String getString(String stringValue) {
        return StringUtils.isEmpty(stringValue) ? "" : stringValue;
    }

    /**
     * 下载地址簿
     */
    public static void downloadAddressBook(DownloadCallBack callback) {
        AddressService addrService = new AddressServiceImpl();
        int hasLoadSize = 0;
        int maxInServer = 0;
        // 每次请求从本地记录的最后修改时间开始，本页条数不少于服务端单页上限时继续拉取
        while (hasLoadSize >= maxInServer) {
            long last_modify_time = UserPref.INSTANCE.getLong(CACHE_LAST_MODIFY_TIME_KEY, 0L);
            long lastModifyTime = 0L;
            // Checked before every request, so stop() can end the sync between pages.
            boolean invalid = !NetWorkUtil.isNetConnected(ContextUtils.getContext()) || callback != null && callback.stop();
            if (invalid) {
                break;
            }
            JSONObject json = new JSONObject();
            try {
                json.put("ut", last_modify_time);
                json.put("userid", LoginData.getInstance().getLoginData().getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject res = PrimaryHttpManager.postForJSON(Constants.http_kdmkt_order, "getaddressbook", json);
            if (PrimaryHttpResultParse.isSuccess(res)) {
                maxInServer = res.optInt("maxinlist");
                JSONArray addrbook_list = res.optJSONArray("list");
                int loadSize = addrbook_list != null ? addrbook_list.length() : -1;
                if (loadSize > 0) {
                    for (int i = 0; i < loadSize; i++) {
                        JSONObject addrbook = addrbook_list.optJSONObject(i);
                        AddressBook addr = AddressBook.fromDownloadJSON(addrbook);
                        // Records that fail to parse are skipped and do not move the cursor.
                        if (addr == null){
                            ToggleLog.d("AddressBook", "地址数据异常");
                            continue;
                        }
                        // The cursor becomes the time of the last parsed record in list order, not
                        // the largest time in the page.
                        lastModifyTime = addr.getLastModify();
                        // Any non-zero delete flag removes the local record by guid; otherwise the
                        // record is inserted or updated.
                        if (addr.isDelete() != 0) {
                            addrService.delAddressBookByUUID(addr.getGuid());
                        } else {
                            addrService.createOrUpdateAddressBook(addr);
                        }
                    }
                    if (callback != null) {
                        // 当前同步组成功通知外部更新UI
                        callback.syncSuccess();
                    }
                    // Saved only after the whole page is applied, so a page interrupted midway is
                    // requested again with the old cursor.
                    UserPref.INSTANCE.putLong(CACHE_LAST_MODIFY_TIME_KEY, lastModifyTime);
                } else {
                    if (callback != null) {
                        // 没有更多数据了
                        callback.syncedAll();
                    }
                }
                hasLoadSize = loadSize;
                continue;
            } else if (PrimaryHttpResultParse.isKickout(res)) {
                if (callback != null) {
                    callback.KickedOut();
                    break;
                }
            }
            break;
        }
    }

}
