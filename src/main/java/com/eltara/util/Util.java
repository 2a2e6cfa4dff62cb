/*
 * Holds the server addresses and the blocking request helpers of the older screens. callApi, post
 * and saveavatar each build a form map, let putIdAndToken add the logged-in courier's id and
 * token, hand the map to PrimaryHttpManager on the caller's thread, and pass the reply text
 * through parse, so every caller gets a JSONObject or null. The status helpers read that object,
 * and the two sync methods chain callApi with DBHelper, writing the server's lists into the local
 * tables. The address constants are computed once, when the class is first loaded, from
 * HttpConfig.
 */
package com.eltara.util;

import android.content.Context;

import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.api.manager.PrimaryHttpManager;
import com.eltara.courier.base.api.manager.PrimaryHttpResultParse;
import com.eltara.courier.pojo.login.LoginBean;
import com.eltara.courier.pojo.login.LoginData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import timber.log.Timber;

/**
 * The older screens' blocking JSON API: {@link #callApi} posts {@code method} and the request
 * object to a server path, signed with the courier's id and token, and answers with the reply
 * object (null when the request fails). Run it off the main thread, as the callers' AsyncTasks do.
 * <p>
 * Every address is on the configured server ({@link HttpConfig#SERVER}, this machine by default).
 */
public class Util {

    /** host[:port] of the configured server; callers write "http://" + HTTP_HOST + path. */
    public static final String HTTP_HOST = hostAndPort();

    /** The courier API most calls go to. */
    public static final String httpurl = HttpConfig.host + HttpConfig.path;

    /** The personal-data API (address book). */
    public static final String httpurl_p = HttpConfig.P_MOBILE_DO;

    /** The landmark search API; callers append "?method=...". */
    public static final String httnurl_search = HttpConfig.host + "/courier/search";

    /**
     * Drops the port when it is the scheme's default, so an http server on port 80 gives just the
     * host while one on port 8080 gives host:8080. Runs once during class initialisation;
     * HttpUrl.get throws IllegalArgumentException if HttpConfig.SERVER is not a well-formed http
     * or https URL, and that would fail the loading of Util.
     */
    private static String hostAndPort() {
        HttpUrl url = HttpUrl.get(HttpConfig.SERVER);
        return url.port() == HttpUrl.defaultPort(url.scheme()) ? url.host() : url.host() + ":" + url.port();
    }

    /**
     * POSTs form fields method, json (the request object, "{}" for null), courierid and token to
     * url; the reply as JSON, or null when the request fails or the reply is not JSON.
     */
    public static JSONObject callApi(String url, String method, JSONObject json) {
        // A fresh map per call, so nothing is shared between requests made at the same time.
        Map<String, String> form = new HashMap<>();
        // A null method is sent as an empty field and a null request as an empty object, so the
        // server always receives both fields.
        form.put("method", method == null ? "" : method);
        form.put("json", json == null ? "{}" : json.toString());
        // Credentials go in last; their keys cannot collide with method or json here. When no one
        // is logged in the request still goes out, only without courierid and token.
        putIdAndToken(form);
        // A null reply text and a reply that is not a JSON object both come back as null, so
        // callers only test for null or use isSuccess.
        return parse(PrimaryHttpManager.doPost(url, form), url);
    }

    /**
     * POSTs the fields of json (each value as text), plus params, to url, signed like callApi;
     * headers are not sent by this form of the call. The reply as JSON, or null.
     */
    public static JSONObject post(String url, JSONObject json, Map<String, String> params,
                                  Map<String, String> headers) {
        Map<String, String> form = new HashMap<>();
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // JSON null and absent values are skipped; numbers and booleans are sent as their
                // text, and a nested object or array as its JSON text.
                Object value = json.opt(key);
                if (value != null && value != JSONObject.NULL) form.put(key, String.valueOf(value));
            }
        }
        // Order decides clashes: a key in params replaces the same key taken from json, and
        // putIdAndToken then overwrites any courierid or token either of them carried.
        if (params != null) form.putAll(params);
        putIdAndToken(form);
        return parse(PrimaryHttpManager.doPost(url, form), url);
    }

    private static void putIdAndToken(Map<String, String> form) {
        // Reads the login singleton on every call, so a request made right after login or logout
        // uses the current state; each of the two fields is added only when present.
        LoginBean login = LoginData.getInstance().getLoginData();
        if (login == null) return;
        if (login.getCourierId() != null) form.put("courierid", login.getCourierId());
        if (login.getToken() != null) form.put("token", login.getToken());
    }

    private static JSONObject parse(String text, String url) {
        // No reply text means no result; nothing is logged in that case.
        if (text == null) return null;
        try {
            // Only a JSON object parses; an array or plain text throws, is logged with the url and
            // yields null.
            return new JSONObject(text);
        } catch (JSONException e) {
            Timber.w(e, "reply is not JSON: %s", url);
            return null;
        }
    }

    /** status "200"; a "403" (kicked out) also broadcasts the logout. */
    public static boolean isSuccess(JSONObject result) {
        return PrimaryHttpResultParse.isSuccess(result);
    }

    /** status 403: the session was taken over by another login. */
    public static boolean isKickout(JSONObject result) {
        return PrimaryHttpResultParse.isKickout(result);
    }

    /** The numeric status of a reply; 0 for null or a missing status. */
    public static int getStatus(JSONObject result) {
        // optInt also accepts a numeric string, so "200" and 200 both give 200; a non-numeric
        // status gives 0 like a missing one.
        return result == null ? 0 : result.optInt("status");
    }

    /** The server's message of a reply; "" for null or none. */
    public static String errMsg(JSONObject result) {
        // optString gives "" for a missing key and the text form of a non-string value.
        return result == null ? "" : result.optString("message");
    }

    /** Whether a network connection is available. */
    public static boolean checkNetwork(Context context) {
        return NetWorkUtil.checkNetwork(context);
    }

    /** The app's own root folder (created when missing). */
    public static File getRootDirFile() {
        // The folder sits in the app's private files directory; any missing parents are created
        // along with it.
        File root = new File(BaseApplication.get().getFilesDir(), "courierhelper");
        if (!root.exists()) root.mkdirs();
        return root;
    }

    /** A file of that name in the root folder. */
    public static File getFile(String name) {
        // Only the root folder is created; the file itself is not.
        return new File(getRootDirFile(), name);
    }

    /** Uploads the picture at path as the courier's avatar; the reply (avatar, avatared) or null. */
    public static JSONObject saveavatar(String path) {
        File file = new File(path);
        // A missing file gives null without any network call, the same result callers see for a
        // failed upload.
        if (!file.exists()) return null;
        Map<String, String> form = new HashMap<>();
        form.put("method", "saveavatar");
        putIdAndToken(form);
        // The picture goes as the part named file, with method and the credentials as the other
        // fields, always to the courier API.
        return parse(PrimaryHttpManager.postFile(httpurl, "file", file, form), httpurl);
    }

    /** Reports the courier's position (coordinate type e.g. "mars") at time. */
    public static JSONObject freshlocation(double latitude, double longitude, long time, String type,
                                           boolean working) {
        JSONObject json = new JSONObject();
        try {
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            json.put("time", time);
            json.put("type", type);
            // working is sent as 1 or 0 rather than as a boolean.
            json.put("working", working ? 1 : 0);
        } catch (JSONException e) {
            // org.json rejects NaN and infinite numbers with a JSONException, so a non-finite
            // latitude or longitude returns null without sending anything.
            return null;
        }
        return callApi(httpurl, "freshlocation", json);
    }

    /**
     * Two-way sync of the SMS templates with the server: templates edited here (flagged modified)
     * are sent with "savesmstemplate" and unflagged once accepted; then those changed on the server
     * since the newest local change ("getsmstemplate", ut) are stored.
     */
    public static void synSmsTemplate() {
        Context context = BaseApplication.get();
        // Uploads in batches of at most 50 rows flagged modified.
        List<JSONObject> modified = DBHelper.getModifiedSmsTemplate(context, 50);
        // Each round re-reads the flagged rows, so the loop ends once every row has been accepted
        // and unflagged, or at the first batch the server refuses.
        while (!modified.isEmpty()) {
            JSONObject request = new JSONObject();
            JSONArray list = new JSONArray();
            for (JSONObject tem : modified) list.put(tem);
            try {
                request.put("list", list);
            } catch (JSONException e) {
                return;
            }
            JSONObject result = callApi(httpurl, "savesmstemplate", request);
            // break, not return: a refused upload leaves its rows flagged for a later sync, but
            // the download below still runs.
            if (!isSuccess(result)) break;
            // Rows are unflagged by their id only after the server accepted the whole batch.
            for (JSONObject tem : modified) DBHelper.unModifySmsTemplate(context, tem.optLong("id"));
            // Any templates the save reply lists are stored locally as well; a reply without list
            // skips this.
            JSONArray saved = result.optJSONArray("list");
            if (saved != null) {
                for (int i = 0; i < saved.length(); i++) {
                    JSONObject item = saved.optJSONObject(i);
                    if (item != null) DBHelper.saveSmsTemplate(context, item);
                }
            }
            modified = DBHelper.getModifiedSmsTemplate(context, 50);
        }
        JSONObject request = new JSONObject();
        try {
            // ut is read after the upload rounds, so it already counts templates stored from their
            // replies; the server answers with templates changed after it.
            request.put("ut", DBHelper.getMaxUtSmsTemplate(context));
        } catch (JSONException e) {
            return;
        }
        JSONObject result = callApi(httpurl, "getsmstemplate", request);
        // A failed download leaves the local table as it is.
        if (!isSuccess(result)) return;
        JSONArray list = result.optJSONArray("list");
        if (list == null) return;
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) DBHelper.saveSmsTemplate(context, item);
        }
    }

    /** Stores the SMS send history the server holds ("smshistory") in the local history table. */
    public static void sysnMessageHistory() {
        Context context = BaseApplication.get();
        // Sends an empty request object; everything the server returns is stored each time, one
        // saveSmsHistoryItem call per entry.
        JSONObject result = callApi(httpurl, "smshistory", new JSONObject());
        if (!isSuccess(result)) return;
        JSONArray list = result.optJSONArray("list");
        if (list == null) return;
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            // Entries that are not JSON objects are skipped.
            if (item != null) DBHelper.saveSmsHistoryItem(context, item);
        }
    }
}
