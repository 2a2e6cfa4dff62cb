/*
 * Synchronises the local address-book database with the server in two directions, each a loop of
 * API calls that stops on lost connectivity, any failed response, or a kick-out that fires the
 * callback. Upload sends modified rows in batches of up to 50, clears their flag on success and
 * fetches the next batch until none remain. Download requests records newer than the local maximum
 * update time, applies deletes and upserts, and keeps paging while a page is at least as large as
 * the server's reported maximum. SyncService calls the upload and the address list screen calls
 * the download.
 */
package com.eltara.courier.address;

import android.text.TextUtils;

import com.dornemex.mylibrary.constants.Constant;
import com.eltara.courier.pojo.login.LoginData;
import com.dornemex.mylibrary.db.AddressBook;
import com.dornemex.mylibrary.db.AddressServiceImpl;
import com.dornemex.mylibrary.network.NetWorkUtil;
import com.dornemex.mylibrary.util.ContextUtils;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.util.ToggleLog;
import com.eltara.util.Util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncAddressBook {

    /**
     * Invoked on whichever thread runs the sync, so callers that touch UI must post to the main
     * thread.
     */
    public interface CallBack {
        void KickedOut();
    }

    /**
     * 上传地址簿
     *
     * @param kickedOutCallBack 被踢下线时的回调
     */
    public static void uploadAddressBook(CallBack kickedOutCallBack) {
        com.dornemex.mylibrary.db.AddressService service = new AddressServiceImpl();
        // Batches of at most 50 modified rows per request.
        List<AddressBook> uploadAddressBooks = service.getModifiedAddressBooks(50);
        // Ends once no modified rows remain, which relies on updateModifiedAddressBooks clearing
        // the flag of each uploaded row.
        while (uploadAddressBooks != null && !uploadAddressBooks.isEmpty()) {
            // Checked before every batch, so a dropped connection leaves the remaining rows
            // flagged for a later run.
            boolean isNetConnected = NetWorkUtil.isNetConnected(ContextUtils.getContext());
            if (!isNetConnected) {
                break;
            }
            JSONObject jsonObjectIn = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                for (AddressBook address : uploadAddressBooks) {
                    JSONObject addressJson = new JSONObject();
                    addressJson.put("address", getString(address.getAddress()));
                    addressJson.put("guid", getString(address.getGuid()));
                    // The delete flag is sent, so rows removed on the list screen are uploaded
                    // like any other change.
                    addressJson.put("isDelete", address.isDelete());
                    addressJson.put("latitude", address.getLatitude());
                    addressJson.put("longitude", address.getLongitude());
                    addressJson.put("name", address.getName());
                    addressJson.put("phone", address.getPhone());
                    addressJson.put("fixedPhone", address.getFixedPhone());
                    addressJson.put("xzqName", address.getXzqName());
                    addressJson.put("tag", address.getTag());
                    // xzqNumber is left out of the JSON when empty.
                    if (!TextUtils.isEmpty(address.getXzqNumber())) {
                        addressJson.put("xzqNumber", address.getXzqNumber());
                    }
                    jsonArray.put(addressJson);
                }

                jsonObjectIn.put("list", jsonArray);
                jsonObjectIn.put("userid", LoginData.getInstance().getLoginData().getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject jsonObjectOut = Util.callApi(Util.httpurl_p, "saveaddressbook", jsonObjectIn);

            if (Util.isSuccess(jsonObjectOut)) {
                // Rows are unflagged only after a successful save; on failure they stay flagged
                // and are retried next run.
                service.updateModifiedAddressBooks(uploadAddressBooks);
                uploadAddressBooks = service.getModifiedAddressBooks(50);
            } else {
                if (Util.isKickout(jsonObjectOut) && kickedOutCallBack != null) {
                    kickedOutCallBack.KickedOut();
                }
                // Any failure ends the loop; without this the same batch would be resent
                // indefinitely.
                break;
            }
        }
    }

    /**
     * 下载地址簿
     *
     * @param kickedOutCallBack 被踢下线时的回调
     */
    public static void downloadAddressBook(CallBack kickedOutCallBack) {
        com.dornemex.mylibrary.db.AddressService service = new AddressServiceImpl();
        long ut;
        int inList = 0;
        // maxInList starts at -1 so the first pass always runs.
        int maxInList = -1;
        long lastUt = -1;
        while (inList >= maxInList) {
            ut = service.getMaxUpdateTime();//获取最后一次更新这个用户地址薄的时间
            // A missing or negative local time becomes 0, asking the server for the whole book.
            if (ut <= 0) {
                ut = 0;
            }
            // A page that stored nothing leaves ut where it was, and asking again would return the
            // same page.
            if (ut == lastUt) {
                break;
            }
            lastUt = ut;

            boolean isNetConnected = NetWorkUtil.isNetConnected(ContextUtils.getContext());

            if (!isNetConnected) {
                break;
            }
            JSONObject jsonObjectIn = new JSONObject();
            try {
                //更新时间最后一个
                jsonObjectIn.put("ut", ut);
                jsonObjectIn.put("userid", LoginData.getInstance().getLoginData().getUserId());//userid
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject jsonObjectOut = Util.callApi(Constant.http_kdmkt_order, "getaddressbook", jsonObjectIn);

            if (Util.isSuccess(jsonObjectOut)) {

                // Paging continues while inList >= maxInList: with maxinlist 100, a page of 100
                // asks again and a page of 37 stops. A missing list sets inList to -1, which ends
                // the loop.
                maxInList = jsonObjectOut.optInt("maxinlist");
                JSONArray jsonArray = jsonObjectOut.optJSONArray("list");
                inList = -1;
                if (jsonArray != null) {
                    inList = jsonArray.length();
                }
                if (inList > 0) {

                    for (int i = 0; i < inList; i++) {
                        JSONObject itemJson = jsonArray.optJSONObject(i);

                        // Malformed items are logged and skipped without stopping the page.
                        AddressBook addressBook = AddressBook.fromDownloadJSON(itemJson);
                        if (addressBook == null) {
                            ToggleLog.d("AddressBook", "地址数据异常");
                            continue;
                        }

                        // A non-zero delete flag removes the local row by guid; anything else is
                        // created or updated.
                        if (addressBook.isDelete() != 0) {
                            service.delAddressBookByUUID(addressBook.getGuid());
                        } else {
                            // 注意判断是否存在，存在，则更新； 不存在则创建
                            service.createOrUpdateAddressBook(addressBook);
                        }
                    }
                }
            } else if (Util.isKickout(jsonObjectOut) && kickedOutCallBack != null) {
                kickedOutCallBack.KickedOut();
                // Stops after reporting the kick-out so no further requests are made.
                break;
            } else {
                break;
            }
        }
    }

    /**
     * Turns null or empty into "", so the JSON always carries a string.
     */
    private static String getString(String str) {
        if (StringUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

}
