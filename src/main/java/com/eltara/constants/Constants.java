/*
 * Mixes fixed values with mutable statics that other code sets at run time. COURIER_TYPE,
 * COMPANY_NUMBERS and uid are public and non-final, so any page can overwrite them.
 * COMPANY_NUMBERS starts as an empty array rather than null, so a loop over it before the list is
 * filled does nothing. The market URLs are computed once, when Constants is first loaded.
 */
package com.eltara.constants;

/**
 * App-wide constants of the older screens.
 */
public class Constants {

    /** Courier account type, set at login: 131 or 132. */
    public static int COURIER_TYPE = 131;

    /** Batch operation modes of the order lists. */
    public static final int BATCH_OPERATION_NONE = 0;
    public static final int BATCH_OPERATION_PRINT = 1;
    public static final int BATCH_OPERATION_GET = 2;
    public static final int BATCH_OPERATION_DELETE = 3;
    public static final int BATCH_OPERATION_MULTI = 4;

    /** Cargo types offered when an order is placed; "其他" closes the list. */
    public static final String[] ITEM_TYPE = {"文件", "生活用品", "数码产品", "服饰", "食品", "其他"};

    /** Express company codes known to the scanner pages (filled from the server's company list). */
    public static String[] COMPANY_NUMBERS = new String[0];

    /** Partner user id sent with market requests. */
    public static String uid = "";

    /**
     * Reading this forces HttpConfig to load first; both market URLs share its server address and
     * keep the value it had at that moment.
     */
    public static final String http_kdmkt = HttpConfig.SERVER + "/kdmkt/api";
    public static final String http_kdmkt_order = HttpConfig.SERVER + "/kdmkt/order";

    /** Directory (under the app's files dir) with the print templates. */
    public static final String PATH_PRINT_TEMPLATES = "print_templates";

    /** Preference keys. */
    public static final String KET_PROFILE_AUTH_TIP = "profile_auth_tip";
    public static final String AUDIO_NOTIFY_STATUS_KET = "audio_notify_status";

    /** Voice input action of the order search. */
    public static final String ACTION_SEARCH = "com.eltara.courier.action.SEARCH";
}
