/*
 * Resolves phone numbers to regions using a bundled SQLite database that is unpacked on first use.
 * init starts a background thread that opens the database, caches every region by id and by area
 * code, and loads a table of local-number lengths per area code, then releases a latch. Query
 * methods that find initialization pending wait on that latch for up to three seconds. Mobile
 * numbers are resolved by a seven-digit prefix in the phones table. Fixed-line numbers are split
 * into area code and local part by a pattern and checked against the length table before the
 * region cache is consulted.
 */
package com.eltara.courier.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.eltara.courier.util.FileUtil;
import com.eltara.scanner.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneDBHelper {
    private static final String DB_NAME = "phone.db";

    private static final String TABLE_PHONES = "phones";
    private static final String TABLE_REGIONS = "regions";

    private static final String COLUMN_REGION_ID = "id";
    private static final String COLUMN_REGION_PROVINCE = "province";
    private static final String COLUMN_REGION_CITY = "city";
    private static final String COLUMN_REGION_AREA_CODE = "area_code";

    private static final String COLUMN_PHONE_NUMBER = "number";
    private static final String COLUMN_PHONE_REGION_ID = "region_id";

    private static final String[] PHONE_COLUMNS = {COLUMN_PHONE_NUMBER, COLUMN_PHONE_REGION_ID};
    private static final String[] REGION_COLUMNS = {COLUMN_REGION_ID, COLUMN_REGION_PROVINCE, COLUMN_REGION_CITY, COLUMN_REGION_AREA_CODE};

    private static final String TAG = "PhoneUtil";

    /**
     * Set once by openDatabase and volatile, so queries on other threads see the instance set by
     * the init thread; it stays null if opening failed, which makes queryRegion return null.
     */
    private static volatile SQLiteDatabase database;

    /**
     * Both maps are filled only by preLoadRegions; regionMap keeps the last region read for each
     * area code, so a repeated code in the table overwrites the earlier one.
     */
    private static final Map<Long, Region> regionMapById = new HashMap<>();
    private static final Map<String, Region> regionMap = new HashMap<>();

    //特殊的固定电话区号的长度
    private static final Map<String, Integer> fixPhoneLengthMap = new HashMap<>();

    static {
        // Preset entries for the 400 and 800 prefixes; prepareFixPhoneLength adds rows from the
        // raw resource and may replace them.
        fixPhoneLengthMap.put("400", 7);
        fixPhoneLengthMap.put("800", 7);
    }

    private PhoneDBHelper() {
    }

    public static boolean isAreaCode(String areaCode) {
        // The map is seeded in the static block and nothing shown removes entries, so this returns
        // whether the code has a length entry.
        if (!fixPhoneLengthMap.isEmpty()) {
            return fixPhoneLengthMap.containsKey(areaCode);
        }
        return true;
    }

    private static volatile boolean initialized = false;
    private static CountDownLatch downLatch;

    public static void init(final Context context) {
        // Regions need the open database, so the steps run in this order; initialized is set
        // before the latch opens so later callers skip waiting entirely.
        if (!initialized) {
            // init must run before any query, since await waits on this latch.
            downLatch = new CountDownLatch(1);
            new Thread(() -> {
                long t1 = System.currentTimeMillis();
                openDatabase(context);
                preLoadRegions();
                prepareFixPhoneLength(context);
                for (Map.Entry<String, Integer> e : fixPhoneLengthMap.entrySet()) {
                    Log.e(TAG, e.getKey() + ":" + e.getValue());
                }
                initialized = true;
                downLatch.countDown();
                Log.e(TAG, "init time:" + (System.currentTimeMillis() - t1));
            }).start();
        }
    }

    private static void prepareFixPhoneLength(Context context) {
        BufferedReader bufferedReader = null;
        try {
            InputStream fis = context.getResources().openRawResource(R.raw.fixed_phone_length);
            bufferedReader = new BufferedReader(new InputStreamReader(fis));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                String[] split = line.split(",");
                // Each line must be a code, a comma and an integer; the first malformed line
                // throws into the catch below and ends reading, keeping the entries loaded so far.
                fixPhoneLengthMap.put(split[0], Integer.parseInt(split[1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static List<Region> queryAllRegions() {
        if (!isInitialized()) {
            await();
        }
        // Returns a new list, so callers can change it without touching the cache; if the wait
        // timed out it may be empty.
        return new ArrayList<>(regionMap.values());
    }

    private static void preLoadRegions() {
        long t1 = System.currentTimeMillis();
        try (Cursor cursor = database.query(
                TABLE_REGIONS,
                REGION_COLUMNS,
                null,
                null,
                null,
                null,
                null)) {
            while (cursor.moveToNext()) {
                // Columns are looked up by name, so the order of REGION_COLUMNS does not matter
                // here.
                long id = cursor.getLong(cursor.getColumnIndex(COLUMN_REGION_ID));
                String province = cursor.getString(cursor.getColumnIndex(COLUMN_REGION_PROVINCE));
                String city = cursor.getString(cursor.getColumnIndex(COLUMN_REGION_CITY));
                String area = cursor.getString(cursor.getColumnIndex(COLUMN_REGION_AREA_CODE));
                Region r = new Region(id, province, city, area);
                regionMapById.put(id, r);
                regionMap.put(area, r);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "preLoadRegions time:" + (System.currentTimeMillis() - t1));
    }

    private static boolean isInitialized() {
        return initialized;
    }

    private static void await() {
        if (!initialized) {
            try {
                // Waits at most three seconds; on timeout the caller goes on with whatever has
                // loaded, and a still-null database makes queryRegion return null.
                downLatch.await(3, TimeUnit.SECONDS);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private static void openDatabase(Context context) {
        try {
            if (database == null) {
                File f = context.getDatabasePath(DB_NAME);
                // The compressed raw resource is unpacked only when the file is absent, so later
                // launches reuse the existing copy.
                if (!f.exists()) {
                    FileUtil.unGzip(context, R.raw.phone, f.getAbsolutePath());
                }
                database = SQLiteDatabase.openOrCreateDatabase(f, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Region queryRegionById(long id) {
        return regionMapById.get(id);
    }

    public static Region queryRegionByAreaCode(String areaCode) {
        return regionMap.get(areaCode);
    }

    /**
     * Mobile: 11 digits starting with 1 and a second digit from 3 to 9. Fixed: group 1 is a 3- or
     * 4-digit code starting with 0 and a nonzero digit, then an optional hyphen and group 2,
     * either 7 to 8 digits (group 3) or four asterisks plus 3 to 4 digits (group 4).
     */
    private static final Pattern PATTERN_MOBILE = Pattern.compile("^1[3-9][0-9]{9}$");
    private static final Pattern PATTERN_FIX_PHONE = Pattern.compile("^([0][1-9][0-9]{1,2})-?(([0-9]{7,8})|([*]{4}[0-9]{3,4}))$");

    private static boolean isMobile(String phoneNumber) {
        return PATTERN_MOBILE.matcher(phoneNumber).matches();
    }

    public static boolean isFixPhone(String phoneNumber) {
        return PATTERN_FIX_PHONE.matcher(phoneNumber).matches();
    }

    private static Region queryMobilePhoneRegion(String phoneNumber) {
        Cursor cursor = null;
        try {
            String selection = COLUMN_PHONE_NUMBER + '=' + '?';
            // The phones table is keyed by the first seven of the eleven digits; isMobile has
            // already guaranteed the length.
            String prefix = phoneNumber.substring(0, 7);
            String[] selectionArgs = {prefix};
            cursor = database.query(
                    TABLE_PHONES,
                    PHONE_COLUMNS,
                    selection, selectionArgs, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Column 1 is region_id by the order of PHONE_COLUMNS; the region comes from the
                // preloaded cache, not a second query.
                long id = cursor.getLong(1);
                return queryRegionById(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 固定电话长度表是否已加载（非空）。
     */
    public static boolean canSearchFixPhoneLength() {
        return !fixPhoneLengthMap.isEmpty();
    }

    /**
     * -1 means there is no rule for this code, which getFixPhoneRegion treats as any length
     * allowed.
     */
    public static int searchFixPhoneLength(String areaCode) {
        Integer len = fixPhoneLengthMap.get(areaCode);
        if (len != null) {
            return len;
        } else {
            return -1;
        }
    }

    public static String queryAreaCode(String phoneNumber) {
        Region region = queryRegion(phoneNumber);
        if (region != null) {
            return region.getAreaCode();
        } else {
            return null;
        }
    }

    public static Region queryRegion(String phoneNumber) {
        long t0 = System.currentTimeMillis();
        // Null or empty input returns before any waiting on initialization.
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            return null;
        }
        if (!isInitialized()) {
            await();
        }
        if (database == null) {
            return null;
        }
        Region region;
        // Anything that is not a mobile number, malformed input included, goes to the fixed-line
        // path, which returns null when the pattern does not match.
        if (isMobile(phoneNumber)) {
            region = queryMobilePhoneRegion(phoneNumber);
        } else {
            region = getFixPhoneRegion(phoneNumber);
        }

        Log.e(TAG, "use time:" + (System.currentTimeMillis() - t0));
        return region;
    }

    /**
     * 如果能查到此区号，且有长度限制，则区号后的数字长度要符合规则限制
     * {@link PhoneDBHelper#canSearchFixPhoneLength()}
     */
    private static Region getFixPhoneRegion(String phoneNumber) {
        Matcher matcher = PATTERN_FIX_PHONE.matcher(phoneNumber);
        if (matcher.find()) {
            String areaCode = matcher.group(1);
            String group = matcher.group(2);
            int len = PhoneDBHelper.searchFixPhoneLength(areaCode);
            // group(2) is the whole local part, asterisks included for the masked form, so a rule
            // of 7 accepts a local part of four asterisks and three digits.
            if (len == -1 || group == null || len == group.length()) {
                Region region = queryRegionByAreaCode(areaCode);
                if (region != null) {
                    return region;
                }
            }
            // Without a hyphen, a 3-digit area code with an 8-digit tail reads as a 4-digit code
            // with a 7-digit tail; try the shorter split when the longer one finds nothing.
            String digits = matcher.group(3);
            if (phoneNumber.indexOf('-') < 0 && areaCode.length() == 4
                    && digits != null && digits.length() == 7) {
                // For an 11-digit input the pattern takes four digits as the code and seven as
                // digits; this moves the fourth code digit to the front of the tail, giving a
                // three-digit code and an eight-digit tail.
                String shortCode = areaCode.substring(0, 3);
                String tail = areaCode.substring(3) + digits;
                int shortLen = PhoneDBHelper.searchFixPhoneLength(shortCode);
                if (shortLen == -1 || shortLen == tail.length()) {
                    return queryRegionByAreaCode(shortCode);
                }
            }
        }
        return null;
    }


}
