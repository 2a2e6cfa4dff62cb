/*
 * Activity screen for adding or editing one contact address: a name, a mobile and a fixed phone, a
 * region and a detail address. Fields can be filled from intent extras, from a stored record found
 * by guid, or from the device position reverse-geocoded through GeocodeSearch. They can also come
 * from a picked phone contact, or from free text split by the server, whether typed, pasted,
 * dictated or read from a photo. Saving checks the fields, then either returns the AddressBook to
 * the caller or writes it through AddressService and starts an upload through SyncManager. Two
 * optional check boxes decide whether the record goes to the database and whether it is kept in
 * UserPref as the default send address. Clicks and onResume pass through an AndroidAopJoinPoint
 * before reaching their real bodies.
 */
package com.eltara.courier.address.add;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.BaseAppCompatActivity;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleBar;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.R;
import com.eltara.courier.address.api.AddressHelper;
import com.eltara.courier.address.list.MyAddressList;
import com.eltara.courier.address.sync.SyncManager;
import com.eltara.courier.amap.locate.Location;
import com.eltara.courier.amap.locate.LocationObserver;
import com.eltara.courier.app.ActivityUtils;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.cache.UserPref;
import com.eltara.courier.base.ext.GsonExtKt;
import com.eltara.courier.base.log.UploadLogParamsData;
import com.eltara.courier.base.util.PermissionTools;
import com.eltara.courier.base.util.ProgressHelper;
import com.eltara.courier.db.sqlite.AddressBook;
import com.eltara.courier.db.sqlite.AddressService;
import com.eltara.courier.db.sqlite.AddressServiceImpl;
import com.eltara.courier.eleshare.DelayInput;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.courier.market.address.CityWheel;
import com.eltara.courier.pojo.LandMark;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.voice_re.VoiceRecognizeOnlyActivity;
import com.eltara.util.EncodeHelper;
import com.eltara.util.FileManager;
import com.eltara.util.KeyBoardUtil;
import com.eltara.util.RecPicUtil;
import com.eltara.util.StringUtils;
import com.eltara.util.UploadPicUtil;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the geocode listener so reverse-geocode replies land in onRegeocodeSearched, and the
 * click listener so every view registered in setListener is handled by onClick.
 */
public class MyAddressAdd extends BaseAppCompatActivity implements GeocodeSearch.OnGeocodeSearchListener , View.OnClickListener {

    /**
     * Intent extra holding a label that the two save buttons pass as the value of their analytics
     * events.
     */
    public static final String ADDRESS_CLICK_EVENT = "AddressClickEvent";
    /**
     * Key with two uses: it reads a prefilled AddressBook (only when the save-option extra is 0 or
     * 1), and it returns the saved record in the result intent.
     */
    public static final String EXTRA_ADDRESS_INFO    = "EXTRA_ADDRESS_INFO";
    /**
     * Extra with an image path that initUI shows in mPic when it is not empty.
     */
    public static final String EXTRA_ADDRESS_IMAGE_PATH = "EXTRA_ADDRESS_IMAGE_PATH";
    /**
     * Extra with text that initUI puts into the paste field before the text watcher is attached.
     */
    public static final String EXTRA_ADDRESS_TEXT       = "EXTRA_ADDRESS_TEXT";
    /**
     * Int extra read into mIsShowSaveOption; when it is missing, the value is -1 and both check
     * boxes stay hidden.
     */
    public static final String EXTRA_IS_SAVE_TO_DB      = "EXTRA_IS_SAVE_TO_DB";
    /**
     * UserPref key under which the default send address is kept as JSON; an empty string means no
     * default is stored.
     */
    public static final String KEY_DEFAULT_SEND_ADDRESS = "sp_key_my_address_default_send_address";

    /**
     * Request code whose reply sets the tag text from the "tags" extra in onActivityResult.
     */
    private static final int REQUEST_CODE_ADD_TAG = 1111;
    private RelativeLayout rl_add_tag;

    /**
     * Request code for the system contact picker; its reply is read through the contacts provider.
     */
    private static final int PICK_CONTACT = 100;

    private static final int REQUEST_CODE_GENERAL_BASIC = 101;// 识别照片
    private static final int REQUEST_CODE_ADD_BY_VOICE = 102;// 语音识别


    private AddressHelper addressHelper;

    //语音识别,识别照片
    private LinearLayout ll_recongize_by_voice, ll_recongize_by_picture;


    /**
     * Region names joined by commas, for example "Province,City,District". The label shows the
     * same text with the commas removed. The save checks require it to be non-empty.
     */
    String xzqName;
    /**
     * Region code that goes with xzqName. It is written to the record as its Xzq number.
     */
    String xzqCode;

    //添加到新内容
    private QMUIRoundButton tv_save_address, btSaveToNew;

    private EditText et_name;
    private EditText et_phone;
    private EditText et_fixedphone;
    private TextView tv_address_area;
    private EditText et_address_detail;
    private ImageView btn_locate, btn_picker;// 选择联系人,定位
    private TextView tv_add_tag;
    //地址信息节制
    private EditText et_paste_content;
    //清除地址信息节制
    private TextView tv_clear;
    //智能识别
    private QMUIRoundButton bt_intelligent_recognition;
    /**
     * Holds the paste-field text until its callback, set in initData, calls doParseAddress.
     */
    private DelayInput delayInput;
    private ImageView mPic;
    private CheckBox mCbSaveDb;
    /**
     * 是否展示保存到数据库的选项
     * <p>
     * -1：不展示保存到数据库；0：展示保存到数据库并且不选中；1：展示保存到数据库并且选中
     */
    private int mIsShowSaveOption = -1;

    private String skipAddressDetailText = "";
    private String skipAddressImagePath = "";
    private CheckBox mCbDefault;

    /**
     * Guard set while one check box changes the other, so that the second box's listener does not
     * react to that change.
     */
    private boolean mSyncingSaveAndDefaultState;

    /**
     * Join point for clicks, built on first use. It is volatile so that the double-checked
     * creation in onClick publishes a fully set-up object.
     */
    private volatile AndroidAopJoinPoint onClick$$213a4e6efcdaa2183e99daea7c37cfed$$AndroidAOPField;
    /**
     * Join point for onResume, built on first use with the same double-checked pattern.
     */
    private volatile AndroidAopJoinPoint onResume$$56861aef74b18a46d99f26c5fb4e4a81$$AndroidAOPField;

    /**
     * Progress dialog shown only for explicit recognition; each server reply hides it.
     */
    private ProgressHelper helper;
    private LocationObserver locationObserver;
    private GeocodeSearch mGeocoder = null;
    /**
     * Guid from the intent extra. It is used to load a stored record when no SEND_ADDRESS extra is
     * given.
     */
    String mAddressBookGuid = null;

    private AddressService mAddressService;

    //地址对象
    private AddressBook mAddressBook;
    /**
     * Position from the last successful location fix. getAddress sends it, and onRegeocodeSearched
     * copies it into the record.
     */
    private LatLonPoint mCurrentPoint;

    /**
     * When false, the title bar gets no right text and its right click does nothing.
     */
    private boolean showTitleBarTextRight = true;
    /**
     * When false, add mode skips the automatic location lookup.
     */
    private boolean needLocate = true;

    private String addressClickEvent = "";

    /**
     * Set to false when the caller passes SEND_ADDRESS. With no save option shown, saving then
     * returns the record instead of writing it to the database.
     */
    private boolean needSaveAddress = true;//下单页面 直接把地址返回给下单页面

    /**
     * initData must run before initUI, because initUI reads mAddressBook, mIsShowSaveOption and
     * the prefill strings that initData sets. setListener runs last, because it needs the bound
     * views and the geocoder created in initData.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_address_add);
        // The location observer is bound to this activity before getMyLocation can be called from
        // initUI.
        locationObserver = new LocationObserver().bind(this);
        initData();
        initUI();
        setListener();
    }

    /**
     * Reads the launch intent into fields and picks the record to edit. Precedence: a SEND_ADDRESS
     * parcel wins over a guid lookup, and EXTRA_ADDRESS_INFO then replaces either one when the
     * save option is 0 or 1. No intent leaves mAddressBook null, which means add mode.
     */
    private void initData() {
        delayInput = new DelayInput();
        // The text handed back by delayInput is passed on, but doParseAddress reads the paste
        // field again itself.
        delayInput.setInputCallBack(s -> doParseAddress(s));
        helper = new ProgressHelper(this);
        Intent intent = getIntent();
        mAddressService = new AddressServiceImpl();
        addressHelper = new AddressHelper();
        addressHelper.bind(this);
        if (intent != null) {
            mAddressBookGuid = intent.getStringExtra("guid");
            showTitleBarTextRight = intent.getBooleanExtra("showTitleBarTextRight", true);
            needLocate = intent.getBooleanExtra("needLocate", true);
            addressClickEvent = intent.getStringExtra(ADDRESS_CLICK_EVENT);
            // A parcel passed here marks the screen as return-only, which takes effect through
            // needSaveAddress.
            if (intent.hasExtra("SEND_ADDRESS")) {
                mAddressBook = intent.getParcelableExtra("SEND_ADDRESS");
                needSaveAddress = false;
            } else if (StringUtils.isNotEmpty(mAddressBookGuid)) {
                mAddressBook = mAddressService.getAddressBookByGuid(mAddressBookGuid);
            }
            mIsShowSaveOption = intent.getIntExtra(EXTRA_IS_SAVE_TO_DB, -1);
            // A save option of -1, or any value other than 0 or 1, ignores this extra even when it
            // is present.
            if (intent.hasExtra(EXTRA_ADDRESS_INFO) && (mIsShowSaveOption == 0 || mIsShowSaveOption == 1)) {
                mAddressBook = intent.getParcelableExtra(EXTRA_ADDRESS_INFO);
            }
            if (intent.hasExtra(EXTRA_ADDRESS_TEXT)) {
                skipAddressDetailText = intent.getStringExtra(EXTRA_ADDRESS_TEXT);
            }
            if (intent.hasExtra(EXTRA_ADDRESS_IMAGE_PATH)) {
                skipAddressImagePath = intent.getStringExtra(EXTRA_ADDRESS_IMAGE_PATH);
            }
            // A phone or fixed phone that contains "*" is treated as masked. The full record is
            // then fetched by guid, and the callback replaces mAddressBook and refills the views
            // through dealAddressShow, which needs the views that initUI binds.
            if ((mAddressBook != null && !TextUtils.isEmpty(mAddressBook.getFixedPhone()) && mAddressBook.getFixedPhone().contains("*"))
                    || (mAddressBook != null && !TextUtils.isEmpty(mAddressBook.getPhone()) && mAddressBook.getPhone().contains("*"))) {
                addressHelper.parsingEncryptedAddress(mAddressBook.getGuid(), 2, false, new Function1<AddressBook, Unit>() {
                    @Override
                    public Unit invoke(AddressBook data) {
                        mAddressBook = data;
                        dealAddressShow();
                        return null;
                    }
                });
            }
        }
        // 创建地理编码检索实例
        try {
            // If construction throws, mGeocoder stays null; setListener and getAddress check for
            // null, so reverse geocoding is simply skipped.
            mGeocoder = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty paste text hides the clear link and the recognition button. Any other text is sent for
     * a quiet split: the third-party flag is on and no progress dialog is shown.
     */
    private void doParseAddress(String s) {
        //智能识别 粘贴后自动识别
        String etPasteString = et_paste_content.getText().toString();
        if (StringUtils.isEmpty(etPasteString)) {
            tv_clear.setVisibility(View.INVISIBLE);
            bt_intelligent_recognition.setVisibility(View.GONE);
        } else {
            tv_clear.setVisibility(View.VISIBLE);
            parseAddress(etPasteString, true, false);
        }

    }

    /**
     * Binds the views and sets the check boxes from mIsShowSaveOption. It fills the prefill text
     * and image, chooses add or modify mode, and only then attaches the paste watcher.
     */
    private void initUI() {
        ll_recongize_by_picture = findViewById(R.id.ll_recongize_by_picture);
        ll_recongize_by_voice = findViewById(R.id.ll_recongize_by_voice);
        tv_save_address = findViewById(R.id.tv_save_address);
        tv_save_address.setChangeAlphaWhenPress(true);
        //添加到新内容
        btSaveToNew = findViewById(R.id.bt_save_to_new);
        btSaveToNew.setChangeAlphaWhenPress(true);
        // 联系人姓名
        et_name = findViewById(R.id.et_add_name);
        // 手机号
        et_phone = findViewById(R.id.et_add_phone);
        et_fixedphone = findViewById(R.id.et_add_fixedphone);
        // 省市区
        tv_address_area = findViewById(R.id.tv_add_address_area);
        // 详细地址
        et_address_detail = findViewById(R.id.et_add_address_detail);
        // 选择联系人和定位图标
        btn_picker = findViewById(R.id.btn_pick);
        btn_locate = findViewById(R.id.btn_locate);
        //标签
        rl_add_tag = findViewById(R.id.rl_add_tag);
        tv_add_tag = findViewById(R.id.tv_add_tag);
        //地址信息节制
        et_paste_content = findViewById(R.id.et_paste_content);
        tv_clear = findViewById(R.id.tv_clear);
        //智能识别
        bt_intelligent_recognition = findViewById(R.id.bt_intelligent_recognition);
        mPic = findViewById(R.id.my_address_add_pic);
        mCbSaveDb = findViewById(R.id.address_cb_save_db);
        mCbDefault = findViewById(R.id.address_cb_default);
        // 0 shows both boxes with save unchecked, 1 shows both with save checked, and any other
        // value hides both.
        if (mIsShowSaveOption == 0) {
            mCbSaveDb.setVisibility(View.VISIBLE);
            mCbDefault.setVisibility(View.VISIBLE);
            mCbSaveDb.setChecked(false);
        } else if (mIsShowSaveOption == 1) {
            mCbSaveDb.setVisibility(View.VISIBLE);
            mCbDefault.setVisibility(View.VISIBLE);
            mCbSaveDb.setChecked(true);
        } else {
            mCbSaveDb.setVisibility(View.GONE);
            mCbDefault.setVisibility(View.GONE);
        }
        // Must follow the visibility setup, because the linkage returns early unless both boxes
        // are visible.
        initSaveAndDefaultLinkage();
        // This text is set before the watcher is attached at the end of this method, so the
        // prefilled text does not start a parse by itself.
        if (!TextUtils.isEmpty(skipAddressDetailText)) {
            et_paste_content.setText(skipAddressDetailText);
        }
        if (!TextUtils.isEmpty(skipAddressImagePath)) {
            // Memory and disk caching are both off, so a new image written to the same path is
            // loaded fresh.
            Glide.with(this).load(skipAddressImagePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mPic);
            mPic.setVisibility(View.VISIBLE);
        }
        // A null record means add mode: the title says add, an optional location fills the region
        // and detail, and "save as new" is hidden because there is no original to copy.
        if (mAddressBook == null) {
            title = getString(R.string.menu_add_my_address);
            if (needLocate) {
                getMyLocation(false);
            }
            btSaveToNew.setVisibility(View.GONE);
        } else {
            title = getString(R.string.menu_modify_address);
            dealAddressShow();
            // Runs after visibility is set, because it does nothing while the default box is
            // hidden.
            updateDefaultCheckState();
            btSaveToNew.setVisibility(View.VISIBLE);
        }
        initTitleBar();
        et_paste_content.addTextChangedListener(infoParser);
    }

    /**
     * Set by initUI before initTitleBar reads it.
     */
    String title = null;

    /**
     * Both branches set the title and make left click finish the screen. Only the first adds the
     * "地址库" text, whose click opens MyAddressList in pick mode with request code 122.
     */
    private void initTitleBar() {
        if (showTitleBarTextRight) {
            TitleBar titleBar = findViewById(R.id.rl_activity_title);
            titleBar.setTitleText(title);
            titleBar.setTextRight("地址库");
            titleBar.setTitleBarListener(new TitleBar.TitleBarListener() {
                @Override
                public void leftClick() {
                    finish();
                }

                @Override
                public void rightClick() {
                    Intent intent = new Intent(MyAddressAdd.this, MyAddressList.class);
                    intent.putExtra("pick", true);
                    startActivityForResult(intent, 122);
                }
            });
        } else {
            TitleBar titleBar = findViewById(R.id.rl_activity_title);
            titleBar.setTitleText(title);
            titleBar.setTitleBarListener(new TitleBar.TitleBarListener() {
                @Override
                public void leftClick() {
                    finish();
                }

                @Override
                public void rightClick() {
                }
            });
        }
    }

    /**
     * Copies mAddressBook into the form. Newlines in the name become spaces, and spaces and dashes
     * are removed from the phone, so "12 34-5" shows as "12345". The comma-joined region is kept
     * in xzqName and shown without commas, and the phone cursor goes to the end of the text.
     */
    private void dealAddressShow() {
        et_name.setText(StringUtils.getString(mAddressBook.getName()).replaceAll("\n", " "));
        et_phone.setText(StringUtils.getString(mAddressBook.getPhone()).trim().replaceAll(" ", "").replaceAll("-", ""));
        xzqName = mAddressBook.getXzqName();
        xzqCode = mAddressBook.getXzqNumber();

        tv_address_area.setText(StringUtils.getString(mAddressBook.getXzqName()).replace(",", ""));
        et_address_detail.setText(StringUtils.getString(mAddressBook.getAddress()));
        //标签显现
        tv_add_tag.setText(StringUtils.getString(mAddressBook.getTag()));
        et_phone.requestFocus();
        if (et_phone.getText().length() > 0) {
            et_phone.setSelection(et_phone.getText().length());
        }
        et_fixedphone.setText(mAddressBook.getFixedPhone());
    }

    /**
     * Asks for the record-audio permission first; the activity starts only from the grant
     * callback, and its result is handled under REQUEST_CODE_ADD_BY_VOICE.
     */
    private void startVoiceActivity() {
        PermissionTools.Companion.request(this, new String[]{Manifest.permission.RECORD_AUDIO}, () -> {
            Intent intent = new Intent(MyAddressAdd.this, VoiceRecognizeOnlyActivity.class);
            startActivityForResult(intent, REQUEST_CODE_ADD_BY_VOICE);
            return null;
        });
    }

    /**
     * The camera writes to the file that FileManager.getSaveFile returns; onActivityResult reads
     * the same path back for display and recognition.
     */
    private void startCameraActivity() {
        PermissionTools.Companion.request(this, new String[]{Manifest.permission.CAMERA}, () -> {
            Intent intent = new Intent(MyAddressAdd.this, CameraActivity.class);
            intent.putExtra("outputFilePath", FileManager.getSaveFile(getApplication()).getAbsolutePath());
            intent.putExtra("contentType", "general");
            startActivityForResult(intent, REQUEST_CODE_GENERAL_BASIC);
            return null;
        });
    }

    /**
     * Posts the text with method "infosplit". disableThird adds a flag of 1, and accurate shows
     * the progress dialog. From the first "data" entry it fills the name, sorts the first mobile
     * into phone or fixed phone, and fills the detail address and region. A region of three or
     * more comma parts, such as "A,B,C", hides the recognition button; "A,B" leaves it visible.
     */
    private void parseAddress(String etPasteString, boolean disableThird, boolean accurate) {
        String url = HttpConfig.host + HttpConfig.sentpath;

        final MyHttpParams params = new MyHttpParams();
        params.put("method", "infosplit");
        if (disableThird) {
            params.put("disableThird", 1);
        }
        params.put("content", EncodeHelper.encode(etPasteString));
        if (accurate) {
            helper.show("正在识别...");
        }

        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "",
                        ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(),
                        url, params.getUrlParams().toString()
                );
            }

            @Override
            public void suc(JSONObject jsonObject) {
                super.suc(jsonObject);
                helper.hide();
                // The dialog is hidden before this check, so it is gone even when the screen is
                // closing and the fields are not touched.
                if (isFinishing())
                    return;

                JSONArray resArray = jsonObject.optJSONArray("data");
                if (resArray != null && resArray.length() > 0) {
                    JSONObject data = resArray.optJSONObject(0);
                    et_name.setText(StringUtils.getString(data.optString("name")));
                    JSONArray mobileArray = data.optJSONArray("mobile");
                    if (mobileArray != null && mobileArray.length() > 0) {
                        String phone = mobileArray.optString(0);
                        boolean isCellPhone = StringUtils.isCellPhone(phone);
                        // A mobile number clears the fixed phone, and a fixed number clears the
                        // mobile. A value that is neither leaves both fields as they were.
                        if (isCellPhone) {
                            et_phone.setText(phone);
                            et_phone.setSelection(phone.length());
                            //设置完长号清空短号也避免短号的问题
                            et_fixedphone.setText("");
                        } else {
                            boolean isFixedPhone = StringUtils.isFixedPhone(phone);
                            if (isFixedPhone) {
                                et_fixedphone.setText(phone);
                                et_fixedphone.setSelection(phone.length());
                                et_phone.setText("");
                            }
                        }
                    }
                    String address = data.optString("address").trim();
                    // The literal text "null" from optString is shown as an empty field.
                    et_address_detail.setText(TextUtils.isEmpty(address) || TextUtils.equals(address, "null") ? "" : address);
                    JSONObject xzqObject = data.optJSONObject("xzq");
                    if (xzqObject != null) {
                        xzqName = xzqObject.optString("fullName");
                        xzqCode = xzqObject.optString("code");
                        tv_address_area.setText(TextUtils.isEmpty(xzqName) ? "" : xzqName.replaceAll(",", ""));
                        // 识别到四级的地址，或者识别出来为空
                        if ((!TextUtils.isEmpty(xzqName) && xzqName.split(",").length >= 3) || et_paste_content.getText().toString().length() == 0) {
                            bt_intelligent_recognition.setVisibility(View.GONE);
                        } else {
                            bt_intelligent_recognition.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (et_paste_content != null && et_paste_content.getText().toString().length() == 0) {
                            bt_intelligent_recognition.setVisibility(View.GONE);
                        } else {
                            bt_intelligent_recognition.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void notSuc(String msg) {
                super.notSuc(msg);
                // On failure only the dialog is hidden; the form keeps its current values.
                helper.hide();
            }
        });
    }

    private void setListener() {
        btn_locate.setOnClickListener(this);
        btn_picker.setOnClickListener(this);
        tv_address_area.setOnClickListener(this);
        findViewById(R.id.layout_root).setOnClickListener(this);
        if (mGeocoder != null) {
            mGeocoder.setOnGeocodeSearchListener(this);
        }
        rl_add_tag.setOnClickListener(this);
        tv_save_address.setOnClickListener(this);
        btSaveToNew.setOnClickListener(this);
        ll_recongize_by_voice.setOnClickListener(this);
        ll_recongize_by_picture.setOnClickListener(this);
        tv_clear.setOnClickListener(this);
        bt_intelligent_recognition.setOnClickListener(this);
    }

    /**
     * Real click body, reached through the join point in onClick. Both save paths use the same
     * checks: a name is required and at least one phone is required. When both phones are given,
     * each must be valid. When only one is given, that one must be valid, so a mobile "123" with
     * no fixed phone stops at the 11-digit message. The region and the detail address must not be
     * empty.
     */
    @AopKeep
    public final void onClick$$213a4e6efcdaa2183e99daea7c37cfed$$AndroidAOP(View v) {
        switch (v.getId()) {
            case R.id.btn_pick:// 选择联系人
                pickContacts();
                break;
            case R.id.btn_locate:// 定位
                manualLocation();
                break;
            case R.id.tv_save_address:// 保存地址
                if (!"".equals(addressClickEvent)) {
                    JAnalyticsUtil.countEvent("AdressSave", "save", addressClickEvent);
                }
                String addressDetail = et_address_detail.getText().toString().trim();
                String phoneStr = et_phone.getText().toString().trim().replaceAll(" ", "");
                String nameStr = et_name.getText().toString().trim().replaceAll("\n", "");
                String fixPhone = et_fixedphone.getText().toString().trim();
                if (StringUtils.isEmpty(nameStr)) {
                    showToast("姓名不能为空");
                    return;
                }
                if (StringUtils.isEmpty(phoneStr) && StringUtils.isEmpty(fixPhone)) {
                    showToast("手机号码或固话至少填写一项");
                    return;
                }
                if (StringUtils.isNotEmpty(phoneStr) && StringUtils.isNotEmpty(fixPhone)) {
                    if (!StringUtils.isCellPhone(phoneStr)) {
                        showToast("手机号码有误");
                        return;
                    }
                    if (!StringUtils.isFixedPhone(fixPhone)) {
                        showToast("固话填写有误");
                        return;
                    }
                } else {
                    if (StringUtils.isEmpty(phoneStr) || StringUtils.isCellPhone(phoneStr)) {
                    } else {
                        showToast("请填写正确的11位手机号");
                        return;
                    }
                    if (StringUtils.isEmpty(fixPhone) || StringUtils.isFixedPhone(fixPhone)) {
                    } else {
                        showToast("请填写正确的固话号码");
                        return;
                    }
                }
                if (StringUtils.isEmpty(xzqName)) {
                    showToast("地区不能为空");
                    return;
                }
                if (StringUtils.isEmpty(addressDetail)) {
                    showToast("详细地址不能为空");
                    return;
                }
                // In add mode, and for a record without a guid, a random UUID is assigned so that
                // the database write and the result always carry an id.
                if (mAddressBook == null) {
                    mAddressBook = new AddressBook();
                    mAddressBook.setGuid(UUID.randomUUID().toString());
                }
                if (TextUtils.isEmpty(mAddressBook.getGuid())) {
                    mAddressBook.setGuid(UUID.randomUUID().toString());

                }
                mAddressBook.setXzqName(xzqName);
                mAddressBook.setAddress(addressDetail);
                mAddressBook.setPhone(phoneStr);
                mAddressBook.setFixedPhone(fixPhone);
                mAddressBook.setName(nameStr);
                // Marks the record as modified and not deleted, with the current time, for
                // SyncManager's upload.
                mAddressBook.setModified(1);
                mAddressBook.setDelete(0);
                mAddressBook.setXzqNumber(xzqCode);
                mAddressBook.setLastModify(System.currentTimeMillis());
                //保存标签
                mAddressBook.setTag(tv_add_tag.getText().toString());

                // Runs before the branch below, so a checked default box also counts as a request
                // to save to the database.
                syncSaveDbByDefaultState();
                persistDefaultAddress(mAddressBook);
                // Returns the record without writing it in two cases: no options are shown and the
                // caller passed SEND_ADDRESS, or the options are shown and the save box is
                // unchecked. The result carries the record under both keys.
                if ((mIsShowSaveOption == -1 && !needSaveAddress) || (mIsShowSaveOption != -1 && !mCbSaveDb.isChecked())) {
                    Intent intent = new Intent();
                    intent.putExtra("SEND_ADDRESS", mAddressBook);
                    intent.putExtra(EXTRA_ADDRESS_INFO, mAddressBook);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                // If the write reports false, nothing happens and the screen stays open.
                if (mAddressService.createOrUpdateAddressBook(mAddressBook)) {
                    showToast("保存成功");
                    finishSave(mAddressBook);
                }
                break;
            // Hides the keyboard, then opens the region wheel; its reply comes back under request
            // code 120.
            case R.id.tv_add_address_area:// 收起键盘
                KeyBoardUtil.hideKeyBord(this);
                Intent intent = new Intent(this, CityWheel.class);
                startActivityForResult(intent, 120);
                break;
            case R.id.rl_add_tag:
                Bundle args = new Bundle();
                args.putString("tags", tv_add_tag.getText().toString());
                break;
            case R.id.ll_recongize_by_voice:
                startVoiceActivity();
                break;
            case R.id.ll_recongize_by_picture:
                startCameraActivity();
                break;
            case R.id.tv_clear:
                et_paste_content.setText("");
                break;
            // An explicit request: the third-party flag is left off and the progress dialog is
            // shown.
            case R.id.bt_intelligent_recognition:
                //点击智能识别
                parseAddress(et_paste_content.getText().toString().trim(), false, true);
                break;
            // Makes a copy with a new random guid, so the record being edited is not changed. The
            // copy is saved only when at least one field differs from it.
            case R.id.bt_save_to_new:
                if (!"".equals(addressClickEvent)) {
                    JAnalyticsUtil.countEvent("AdressAsNew", "AsNew", addressClickEvent);
                }
                String addressDetailString = et_address_detail.getText().toString().trim();
                String phoneString = et_phone.getText().toString().trim().replaceAll(" ", "");
                String nameString = et_name.getText().toString().trim().replaceAll("\n", "");
                String fixedPhoneString = et_fixedphone.getText().toString().trim();
                if (StringUtils.isEmpty(nameString)) {
                    showToast("姓名不能为空");
                    return;
                }
                if (StringUtils.isEmpty(phoneString) && StringUtils.isEmpty(fixedPhoneString)) {
                    showToast("手机号码或固话至少填写一项");
                    return;
                }
                if (StringUtils.isNotEmpty(phoneString) && StringUtils.isNotEmpty(fixedPhoneString)) {
                    if (!StringUtils.isCellPhone(phoneString)) {
                        showToast("手机号码有误");
                        return;
                    }
                    if (!StringUtils.isFixedPhone(fixedPhoneString)) {
                        showToast("固话填写有误");
                        return;
                    }
                } else {
                    if (StringUtils.isEmpty(phoneString) || StringUtils.isCellPhone(phoneString)) {
                    } else {
                        showToast("请填写正确的11位手机号");
                        return;
                    }
                    if (StringUtils.isEmpty(fixedPhoneString) || StringUtils.isFixedPhone(fixedPhoneString)) {
                    } else {
                        showToast("请填写正确的固话号码");
                        return;
                    }
                }
                if (StringUtils.isEmpty(xzqName)) {
                    showToast("地区不能为空");
                    return;
                }
                if (StringUtils.isEmpty(addressDetailString)) {
                    showToast("详细地址不能为空");
                    return;
                }
                // Tag changes are not compared here, so changing only the tag is reported as no
                // change.
                if (!checkContentHasChange(nameString, phoneString, fixedPhoneString, xzqName, xzqCode, addressDetailString)) {
                    showToast("当前页面信息无更改");
                    return;
                }
                AddressBook addressBook = new AddressBook();
                addressBook.setGuid(UUID.randomUUID().toString());
                addressBook.setXzqName(xzqName);
                addressBook.setAddress(addressDetailString);
                addressBook.setPhone(phoneString);
                addressBook.setFixedPhone(fixedPhoneString);
                addressBook.setName(nameString);
                addressBook.setModified(1);
                addressBook.setDelete(0);
                addressBook.setXzqNumber(xzqCode);
                addressBook.setLastModify(System.currentTimeMillis());
                //保存标签
                addressBook.setTag(tv_add_tag.getText().toString());

                // The default choice is applied to the copy. Its new guid therefore becomes the
                // stored default when the default box is checked.
                persistDefaultAddress(addressBook);
                if (mAddressService.createOrUpdateAddressBook(addressBook)) {
                    showToast("保存成功");
                    finishSave(addressBook);
                }
                break;
        }
    }

    /**
     * Starts an upload through SyncManager, then returns the guid and the record and closes the
     * screen.
     */
    private void finishSave(AddressBook addressBook) {
        SyncManager.uploadAddress();
        Intent intent = new Intent();
        intent.putExtra("guid", addressBook.getGuid());
        intent.putExtra(EXTRA_ADDRESS_INFO, addressBook);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Checks the default box when the stored default's guid equals this record's guid. A missing
     * or empty stored guid leaves the box unchecked.
     */
    private void updateDefaultCheckState() {
        if (mCbDefault.getVisibility() != View.VISIBLE || mAddressBook == null) {
            return;
        }
        AddressBook defaultAddressBook = getDefaultSendAddress();
        boolean isDefaultAddress = defaultAddressBook != null
                && !TextUtils.isEmpty(defaultAddressBook.getGuid())
                && TextUtils.equals(defaultAddressBook.getGuid(), mAddressBook.getGuid());
        mCbDefault.setChecked(isDefaultAddress);
    }

    /**
     * Links the two boxes. Checking default also checks save, and unchecking save also unchecks
     * default. The guard flag keeps each change from bouncing back through the other listener.
     */
    private void initSaveAndDefaultLinkage() {
        if (mCbSaveDb.getVisibility() != View.VISIBLE || mCbDefault.getVisibility() != View.VISIBLE) {
            return;
        }
        mCbDefault.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mSyncingSaveAndDefaultState) {
                return;
            }
            if (isChecked && !mCbSaveDb.isChecked()) {
                mSyncingSaveAndDefaultState = true;
                mCbSaveDb.setChecked(true);
                mSyncingSaveAndDefaultState = false;
            }
        });
        mCbSaveDb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mSyncingSaveAndDefaultState) {
                return;
            }
            if (!isChecked && mCbDefault.isChecked()) {
                mSyncingSaveAndDefaultState = true;
                mCbDefault.setChecked(false);
                mSyncingSaveAndDefaultState = false;
            }
        });
    }

    /**
     * Applies the same rule as the default listener at save time: a checked default box forces the
     * save box on.
     */
    private void syncSaveDbByDefaultState() {
        if (mCbSaveDb.getVisibility() == View.VISIBLE
                && mCbDefault.getVisibility() == View.VISIBLE
                && mCbDefault.isChecked()
                && !mCbSaveDb.isChecked()) {
            mSyncingSaveAndDefaultState = true;
            mCbSaveDb.setChecked(true);
            mSyncingSaveAndDefaultState = false;
        }
    }

    /**
     * A checked default box stores the record as JSON, and an empty serialization is stored as "".
     * An unchecked box clears the stored default only when it has this record's guid, so a default
     * that belongs to another record is kept.
     */
    private void persistDefaultAddress(AddressBook addressBook) {
        if (mCbDefault.getVisibility() != View.VISIBLE || addressBook == null) {
            return;
        }
        if (mCbDefault.isChecked()) {
            String addressJson = GsonExtKt.toJson(addressBook);
            UserPref.INSTANCE.putString(KEY_DEFAULT_SEND_ADDRESS, TextUtils.isEmpty(addressJson) ? "" : addressJson);
        } else {
            AddressBook defaultAddressBook = getDefaultSendAddress();
            if (defaultAddressBook != null
                    && !TextUtils.isEmpty(defaultAddressBook.getGuid())
                    && TextUtils.equals(defaultAddressBook.getGuid(), addressBook.getGuid())) {
                clearDefaultSendAddressCache();
            }
        }
    }

    /**
     * Static, so other screens can read the default without an instance. An empty value gives
     * null. If the stored JSON parses to null, the key is also cleared so the same bad value is
     * not read again.
     */
    public static AddressBook getDefaultSendAddress() {
        String addressJson = UserPref.INSTANCE.getString(KEY_DEFAULT_SEND_ADDRESS, "");
        if (TextUtils.isEmpty(addressJson)) {
            return null;
        }
        AddressBook addressBook = GsonExtKt.fromJson(addressJson, AddressBook.class);
        if (addressBook == null) {
            clearDefaultSendAddressCache();
        }
        return addressBook;
    }

    /**
     * Writes an empty string, which getDefaultSendAddress treats as "no default".
     */
    public static void clearDefaultSendAddressCache() {
        UserPref.INSTANCE.putString(KEY_DEFAULT_SEND_ADDRESS, "");
    }

    /**
     * Requests both fine and coarse location, then runs a location lookup with the progress dialog
     * shown.
     */
    private void manualLocation() {
        PermissionTools.Companion.request(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, () -> {
            getMyLocation(true);
            return null;
        });
    }

    /**
     * Add mode always counts as changed. Each field is compared with TextUtils.equals, so two
     * nulls count as equal but null and "" do not.
     */
    private boolean checkContentHasChange(String name, String phone, String fixedPhone, String xzqName, String xzqCode, String address) {
        if (mAddressBook == null)
            return true;
        if (!TextUtils.equals(name, mAddressBook.getName()) ||
                !TextUtils.equals(phone, mAddressBook.getPhone()) ||
                !TextUtils.equals(fixedPhone, mAddressBook.getFixedPhone()) ||
                !TextUtils.equals(xzqName, mAddressBook.getXzqName()) ||
                !TextUtils.equals(xzqCode, mAddressBook.getXzqNumber()) ||
                !TextUtils.equals(address, mAddressBook.getAddress())
                ) {
            return true;
        }
        return false;
    }

    // TextWatcher 内容改变的监听
    TextWatcher infoParser = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Each edit hands the current text to delayInput with a value of 500; the callback set in
        // initData then runs doParseAddress.
        @Override
        public void afterTextChanged(Editable s) {
            delayInput.delayCallBack(et_paste_content.getText().toString(), 500);
        }

    };

    /**
     * Dispatches on the request code; super is called last for every code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK_CONTACT) {
            String phone = null;
            String displayName = null;
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri result = data.getData();
                    // The picked contact row gives the id, the display name and the has-phone
                    // flag.
                    Cursor cursor = getContentResolver().query(result, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        if (hasPhone.equalsIgnoreCase("1")) {
                            // Runs a second query for phone rows by contact id. The loop
                            // overwrites phone on each row, so the last number wins.
                            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                            if (phones != null) {
                                while (phones.moveToNext()) {
                                    phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                }
                                phones.close();
                            }
                        }
                        // The contact name fills the name field only when that field is empty, so
                        // a name already typed is kept.
                        if (!TextUtils.isEmpty(displayName) && TextUtils.isEmpty(et_name.getText().toString().trim())) {
                            et_name.setText(displayName);
                        }
                        if (!TextUtils.isEmpty(phone)) {
                            // Spaces and dashes are removed before classification. A number that
                            // is neither mobile nor fixed is dropped.
                            String p = phone.trim().replaceAll(" ", "").replaceAll("-", "");
                            if (StringUtils.isCellPhone(p)) {
                                et_phone.setText(p);
                                et_phone.setSelection(p.length());
                            } else if (StringUtils.isFixedPhone(p)) {
                                et_fixedphone.setText(p);
                                et_fixedphone.setSelection(p.length());
                            }
                        }
                    }
                    // This runs even when moveToFirst failed, so an empty cursor is still closed.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_GENERAL_BASIC) {
            if (resultCode == RESULT_OK) {
                // The same path given to the camera in startCameraActivity.
                String filePath = FileManager.getSaveFile(getApplicationContext()).getAbsolutePath();
                mPic.setVisibility(View.VISIBLE);
                Glide.with(this).load(filePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mPic);
                // A compressed copy of the image is sent for recognition; 1000 is passed to the
                // compressor. Only the first "data" entry is used, and an empty array shows the
                // retry message.
                RecPicUtil.recoPic(UploadPicUtil.getCompressImage(filePath, 1000), this, new RecPicUtil.RecoPicCallBack() {
                    @Override
                    public void callBack(JSONObject response) {
                        JSONArray resArray = response.optJSONArray("data");
                        if (resArray != null && resArray.length() > 0) {
                            JSONObject data = resArray.optJSONObject(0);
                            setViewData(data);
                        } else {
                            showToast("识别失败，请重试");
                        }
                    }

                    @Override
                    public void failure(String error) {
                        showToast("识别失败，请重试");
                    }
                });
            }
        } else if (requestCode == REQUEST_CODE_ADD_BY_VOICE) {
            if (resultCode == RESULT_OK && data != null) {
                String result = data.getStringExtra("result");
                // Voice text is appended with a trailing space rather than replacing the field, so
                // several dictations add up. The watcher then starts a parse.
                et_paste_content.append(result + " ");
            }
        } else if (requestCode == 120) {
            if (resultCode == RESULT_OK && data != null) {
                LandMark landMark = (LandMark) data.getSerializableExtra("LandMark");
                // Builds the region from the picked landmark as "City,XzqName,Name"; the label
                // drops the commas.
                xzqName = landMark.getCity() + "," + landMark.getXzqName() + "," + landMark.getName();
                tv_address_area.setText(xzqName.replaceAll(",", ""));
            }
        } else if (requestCode == 122) {
            if (resultCode == RESULT_OK && data != null) {
                //把地址库选中的数据传回上一页面
                setResult(RESULT_OK, data);
            }
            // Closes the screen whatever the reply. With a result, the data picked from the
            // address list is passed on unchanged.
            finish();
        } else if (requestCode == REQUEST_CODE_ADD_TAG) {
            if (resultCode == RESULT_OK && data != null) {
                String tag = data.getStringExtra("tags");
                tv_add_tag.setText(tag);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Fills the form from a photo recognition entry. When "areainfo" exists, xzqName is set from
     * fullName without commas, and the address is replaced by "subarea". fullName keeps its commas
     * for counting levels. For example "A,B,C" splits into 3 parts and hides the recognition
     * button.
     */
    private void setViewData(JSONObject data) {
        String name = data.optString("name");
        String mobile = data.optString("mobile");
        String address = data.optString("address");
        String fullName = "";
        JSONObject areaObject = data.optJSONObject("areainfo");
        if (areaObject != null) {
            xzqName = areaObject.optString("fullName").replaceAll(",", "");
            fullName = areaObject.optString("fullName");
            address = areaObject.optString("subarea");
        }
        et_name.setText(name);
        if (StringUtils.isCellPhone(mobile)) {
            et_phone.setText(StringUtils.getString(mobile).trim().replaceAll(" ", "").replaceAll("-", ""));
        } else if (StringUtils.isFixedPhone(mobile)) {
            et_fixedphone.setText(StringUtils.getString(mobile).trim().replaceAll(" ", "").replaceAll("-", ""));
        }
        tv_address_area.setText(StringUtils.getString(xzqName));
        et_address_detail.setText(StringUtils.getString(address));
        et_phone.requestFocus();
        if (et_phone.getText().length() > 0) {
            et_phone.setSelection(et_phone.getText().length());
        }
        //识别离线图片后的赋值处理
        et_paste_content.removeTextChangedListener(infoParser);
        et_paste_content.setText(name + "," + mobile + "," + xzqName + address);
        if (TextUtils.isEmpty(et_paste_content.getText())) {
            tv_clear.setVisibility(View.INVISIBLE);
            bt_intelligent_recognition.setVisibility(View.GONE);
        } else {
            tv_clear.setVisibility(View.VISIBLE);
            //fullName.split(",").length >= 3 表示识别出了四级（市级，区级，镇街级）
            if (TextUtils.isEmpty(fullName) || !(fullName.split(",").length >= 3)) {
                bt_intelligent_recognition.setVisibility(View.VISIBLE);
            } else {
                bt_intelligent_recognition.setVisibility(View.GONE);
            }
        }
        et_paste_content.addTextChangedListener(infoParser);
    }

    void pickContacts() {
        // Opens the system contact picker only after the read-contacts permission is granted.
        PermissionTools.Companion.request(this, new String[]{Manifest.permission.READ_CONTACTS}, () -> {
            Intent it = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(it, PICK_CONTACT);
            return null;
        });
    }

    /**
     * 获取当前位置,
     */
    public void getMyLocation(boolean accurate) {
        // Shows a toast and stops when both the GPS and the network providers are off. Otherwise
        // it starts a location request. Success stores the point and asks for a reverse geocode;
        // failure only hides the progress dialog.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!gps && !network) {
            Toast.makeText(this, "请打开定位服务", Toast.LENGTH_SHORT).show();
            return;
        }
        if (accurate) {
            showProgress("正在定位中...");
        }
        locationObserver.startLocation(new LocationObserver.LocationListener() {
            @Override
            public void onSuccess(Location location) {
                mCurrentPoint = new LatLonPoint(location.getLat(), location.getLng());
                getAddress();
            }

            @Override
            public void onFail(int code, String msg) {
                hideProgress();
            }
        });


    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }


    /**
     * Hides the progress dialog first, whatever the code. Only 1000 reads the result. Province,
     * city and district are removed from the formatted address, so "ProvCityDistRoad 1" becomes
     * "Road 1". The region is built as "Province,City" with ",District" added only when a district
     * is present. A null record is created with a new guid.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        hideProgress();
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                if (mAddressBook == null) {
                    mAddressBook = new AddressBook();
                    mAddressBook.setGuid(UUID.randomUUID().toString());
                }
                mAddressBook.setAddress(result.getRegeocodeAddress().getFormatAddress().replace(result.getRegeocodeAddress().getProvince(), "").replace(result.getRegeocodeAddress().getCity(), "").replace(result.getRegeocodeAddress().getDistrict(), ""));
                mAddressBook.setLatitude(mCurrentPoint.getLatitude());
                mAddressBook.setLongitude(mCurrentPoint.getLongitude());
                xzqName = result.getRegeocodeAddress().getProvince() + "," + result.getRegeocodeAddress().getCity();
                if (!StringUtils.isEmpty(result.getRegeocodeAddress().getDistrict())) {
                    xzqName = xzqName + "," + result.getRegeocodeAddress().getDistrict();
                }
                mAddressBook.setXzqName(xzqName);
                xzqCode = result.getRegeocodeAddress().getAdCode();
                mAddressBook.setXzqNumber(xzqCode);
                mAddressBook.setLastModify(System.currentTimeMillis());
                mAddressBook.setModified(1);
                tv_address_area.setText(mAddressBook.getXzqName().replace(",", ""));
                et_address_detail.setText(mAddressBook.getAddress());
            } else {
                Toast.makeText(this, "无结果", Toast.LENGTH_LONG).show();
            }
        } else if (rCode == 27) {
            // Code 27 shows the no-network string, and 32 shows the key error text; any other code
            // gets a generic error toast.
            Toast.makeText(this, R.string.error_no_network, Toast.LENGTH_LONG).show();
        } else if (rCode == 32) {
            Toast.makeText(this, "key错误", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "错误", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 获取地址
     */
    public void getAddress() {
        // 200 is the query radius and "autonavi" the coordinate type of the point. The reply
        // arrives asynchronously in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(mCurrentPoint, 200, "autonavi");
        if (mGeocoder != null) {
            mGeocoder.getFromLocationAsyn(query);
        }
    }

    // 点击事件经 AOP 切面转发到 onClick$$...$$AndroidAOP
    @Override
    @AopKeep
    public void onClick(View v) {
        // Builds the join point once with double-checked locking. It is registered with the
        // MatchOnClick cut, one View argument and the invoker that calls onClick$$…$$AndroidAOP.
        // Each click then runs through joinPointExecute, and any throwable is rethrown unchanged.
        try {
            if (onClick$$213a4e6efcdaa2183e99daea7c37cfed$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$213a4e6efcdaa2183e99daea7c37cfed$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_address_add_MyAddressAdd$Invokeb53f880c1f7abf3180278a1f76aaf142",
                                MyAddressAdd.class, "onClick", "onClick$$213a4e6efcdaa2183e99daea7c37cfed$$AndroidAOP",
                                false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new MyAddressAdd$Invokeb53f880c1f7abf3180278a1f76aaf142(), false);
                        onClick$$213a4e6efcdaa2183e99daea7c37cfed$$AndroidAOPField = point;
                    }
                }
            }
            onClick$$213a4e6efcdaa2183e99daea7c37cfed$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 生命周期经 AOP 切面转发到 onResume$$...$$AndroidAOP
    @Override
    @AopKeep
    protected void onResume() {
        // Same lazy join point pattern as onClick, with no arguments and the lifecycle cut. The
        // real onResume body runs only when the join point reaches onResume$$…$$AndroidAOP.
        try {
            if (onResume$$56861aef74b18a46d99f26c5fb4e4a81$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$56861aef74b18a46d99f26c5fb4e4a81$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_address_add_MyAddressAdd$Invokeaba1047a28b24694c276bb25ee9c61df",
                                MyAddressAdd.class, "onResume",
                                "onResume$$56861aef74b18a46d99f26c5fb4e4a81$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new MyAddressAdd$Invokeaba1047a28b24694c276bb25ee9c61df(), false);
                        onResume$$56861aef74b18a46d99f26c5fb4e4a81$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$56861aef74b18a46d99f26c5fb4e4a81$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Holds the superclass onResume call that the join point runs in place of the overridden
     * onResume.
     */
    @AopKeep
    public final void onResume$$56861aef74b18a46d99f26c5fb4e4a81$$AndroidAOP() {
        super.onResume();
    }

    // 不做包装地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as itself
        // without being wrapped. The declared return type only lets callers write "throw
        // rethrow(...)".
        throw (T) thrown;
    }
}
