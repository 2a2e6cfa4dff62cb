/*
 * Screen for entering or editing one address-book entry: name, mobile, fixed phone, region and
 * detail address. The form can be filled from an AddressBook passed in the intent or loaded by
 * guid, from pasted or spoken text sent to a server splitting call, from a photo recognised by
 * RecPicUtil, from a phone contact, or from the device location reverse-geocoded through AMap. The
 * region lives in the shared fields xzqName and xzqCode rather than in a view, so each filler
 * writes them and both save paths read them. Saving validates the input, then either hands the
 * AddressBook back to the caller or writes it through the address service and starts SyncService
 * before finishing. onCreate must run initData before initUI, which reads the option flag, the
 * passed text and image, and mAddressBook; setListener comes last because it registers on the
 * geocoder that initData creates.
 */
package com.eltara.courier.address;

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

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.db.AddressBook;
import com.dornemex.mylibrary.db.AddressServiceImpl;
import com.dornemex.mylibrary.util.EncodeHelper;
import com.dornemex.mylibrary.util.FileManager;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.base.util.PermissionTools;
import com.eltara.courier.market.address.CityWheel;
import com.eltara.courier.pojo.LandMark;
import com.eltara.courier.ui.MyActivity;
import com.eltara.courier.voice_re.VoiceRecognizeOnlyActivity;
import com.eltara.interfaces.LocationCallBack;
import com.eltara.util.KeyBoardUtil;
import com.eltara.util.LocationService;
import com.eltara.util.RecPicUtil;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the geocode listener so that the reply to the reverse lookup started in getAddress
 * arrives at onRegeocodeSearched.
 */
public class MyAddressAdd extends MyActivity implements GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Request codes for startActivityForResult. onActivityResult switches on these and also on the
     * literals 120 (region wheel) and 122 (address list pick).
     */
    private static final int PICK_CONTACT = 100;
    private static final int REQUEST_CODE_GENERAL_BASIC = 101;
    private static final int REQUEST_CODE_ADD_BY_VOICE = 102;
    /**
     * Local address store, used to load an entry by guid and to create or update one on save.
     */
    private com.dornemex.mylibrary.db.AddressService mAddressService;
    /**
     * Entry being edited. Null means a new address. It can be replaced by the decrypted copy,
     * created by onRegeocodeSearched, or created by the save button.
     */
    private AddressBook mAddressBook;
    private EditText et_name, et_phone, et_address_detail,et_fixedphone, et_paste_content;
    private TextView tv_address_area;
    private ImageView btn_locate, btn_picker, mPic;
    private AddressHelper addressHelper;
    private CheckBox mCbSaveDb;
    /**
     * Handled in onActivityResult, where the returned "tags" string is written into tv_add_tag.
     */
    private static final int REQUEST_CODE_ADD_TAG = 1111;
    private RelativeLayout rl_add_tag;
    private TextView tv_add_tag;
    private QMUIRoundButton tv_save_address;
    private QMUIRoundButton btSaveToNew;
    private LinearLayout ll_recongize_by_picture;
    private LinearLayout ll_recongize_by_voice;
    /**
     * -1 hides the save checkbox, 0 shows it unchecked and 1 shows it checked. Only 0 and 1 let
     * EXTRA_ADDRESS_INFO be read, and when the flag is not -1 the checkbox decides whether
     * tv_save_address stores the entry.
     */
    private int mIsShowSaveOption = -1;
    /**
     * Text and image path handed in by the caller. Both are only shown in initUI; they stay empty
     * when the extras are absent.
     */
    private String skipAddressDetailText = "";
    private String skipAddressImagePath = "";
    private GeocodeSearch mGeocoder = null;

    /**
     * Set on a successful locate and read by getAddress and onRegeocodeSearched. It is null until
     * the first locate succeeds.
     */
    private LatLonPoint mCurrentPoint;

    /**
     * xzqName holds region parts joined by commas, for example "P,C,D". The views show it with the
     * commas removed, while saving stores the comma form.
     */
    String xzqName, xzqCode;
    String mAddressBookGuid = null;
    private boolean showTitleBarTextRight = true;
    private boolean needLocate = true;
    String title = null;

    public static final String EXTRA_IS_SAVE_TO_DB = "EXTRA_IS_SAVE_TO_DB";  //是否展示保存到数据库的选项
    public static final String EXTRA_ADDRESS_INFO = "EXTRA_ADDRESS_INFO";  //传入数据的保存类（AddressBook），用于展示打开时已保存的信息
    public static final String EXTRA_ADDRESS_TEXT = "EXTRA_ADDRESS_TEXT";
    public static final String EXTRA_ADDRESS_IMAGE_PATH = "EXTRA_ADDRESS_IMAGE_PATH";

    /**
     * Becomes false only when the caller passes SEND_ADDRESS. With the flag at -1, tv_save_address
     * then returns the entry instead of storing it.
     */
    private boolean needSaveAddress = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_address_add);
        initData();
        initUI();
        setListener();
    }


    /**
     * Reads the launch options and picks the initial entry. The order matters: SEND_ADDRESS beats
     * the guid lookup, and EXTRA_ADDRESS_INFO, when allowed, overrides both.
     */
    private void initData() {
        Intent intent = getIntent();
        mAddressService = new AddressServiceImpl();
        addressHelper = new AddressHelper();
        addressHelper.bind(this);
        // Without an intent all defaults stay as declared, so the screen opens empty and in add
        // mode.
        if (intent != null) {
            mAddressBookGuid = intent.getStringExtra("guid");
            showTitleBarTextRight = intent.getBooleanExtra("showTitleBarTextRight", true);
            needLocate = intent.getBooleanExtra("needLocate", true);
            if(intent.hasExtra("SEND_ADDRESS")) {
                mAddressBook = intent.getParcelableExtra("SEND_ADDRESS");
                needSaveAddress = false;
            }else if (StringUtils.isNotEmpty(mAddressBookGuid)) {
                mAddressBook = mAddressService.getAddressBookByGuid(mAddressBookGuid);
            }
            mIsShowSaveOption = intent.getIntExtra(EXTRA_IS_SAVE_TO_DB, -1);
            // EXTRA_ADDRESS_INFO is ignored unless the option flag is 0 or 1.
            if (intent.hasExtra(EXTRA_ADDRESS_INFO)) {
                if (mIsShowSaveOption == 0 || mIsShowSaveOption == 1) {
                    mAddressBook = intent.getParcelableExtra(EXTRA_ADDRESS_INFO);
                }
            }
            if (intent.hasExtra(EXTRA_ADDRESS_TEXT)) {
                skipAddressDetailText = intent.getStringExtra(EXTRA_ADDRESS_TEXT);
            }
            if (intent.hasExtra(EXTRA_ADDRESS_IMAGE_PATH)) {
                skipAddressImagePath = intent.getStringExtra(EXTRA_ADDRESS_IMAGE_PATH);
            }
            // A "*" in either phone marks masked numbers. The helper is asked for the full entry
            // by guid, and its callback swaps mAddressBook and refills the form through
            // dealAddressShow.
            if ((mAddressBook != null && !TextUtils.isEmpty(mAddressBook.getFixedPhone()) && mAddressBook.getFixedPhone().contains("*")) ||
                (mAddressBook != null && !TextUtils.isEmpty(mAddressBook.getPhone()) && mAddressBook.getPhone().contains("*"))) {
                addressHelper.parsingEncryptedAddress(mAddressBook.getGuid(), 2, false, addressBook -> {
                    mAddressBook = addressBook;
                    dealAddressShow();
                    return null;
                });
            }
        }
        // Created here rather than in initUI because setListener attaches this activity to it
        // right after.
        mGeocoder = new GeocodeSearch(this);
    }


    /**
     * Binds the views, shows the save checkbox according to the option flag, shows the passed text
     * and image, and chooses add mode or edit mode from whether mAddressBook is null.
     */
    private void initUI() {
        ll_recongize_by_picture = findViewById(R.id.ll_recongize_by_picture);
        ll_recongize_by_voice = findViewById(R.id.ll_recongize_by_voice);
        tv_save_address = findViewById(R.id.tv_save_address);
        tv_save_address.setChangeAlphaWhenPress(true);
        btSaveToNew = findViewById(R.id.bt_save_to_new);
        btSaveToNew.setChangeAlphaWhenPress(true);

        et_name = findViewById(R.id.et_add_name);
        et_phone = findViewById(R.id.et_add_phone);
        et_fixedphone = findViewById(R.id.et_add_fixedphone);
        tv_address_area = findViewById(R.id.tv_add_address_area);
        et_address_detail = findViewById(R.id.et_add_address_detail);
        btn_picker = findViewById(R.id.btn_pick);
        btn_locate = findViewById(R.id.btn_location);
        rl_add_tag = findViewById(R.id.rl_add_tag);
        tv_add_tag = findViewById(R.id.tv_add_tag);
        et_paste_content = findViewById(R.id.et_paste_content);
        mPic = findViewById(R.id.my_address_add_pic);
        mCbSaveDb = findViewById(R.id.address_cb_save_db);
        if (mIsShowSaveOption == 0) {
            mCbSaveDb.setVisibility(View.VISIBLE);
            mCbSaveDb.setChecked(false);
        } else if (mIsShowSaveOption == 1) {
            mCbSaveDb.setVisibility(View.VISIBLE);
            mCbSaveDb.setChecked(true);
        } else {
            mCbSaveDb.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(skipAddressDetailText)) {
            et_paste_content.setText(skipAddressDetailText);
        }
        if (!TextUtils.isEmpty(skipAddressImagePath)) {
            // Both Glide caches are skipped, so the file is read fresh from the path each time and
            // a reused path never shows an old picture.
            Glide.with(this).load(skipAddressImagePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mPic);
            mPic.setVisibility(View.VISIBLE);
        }
        // Add mode hides "save to new" and auto-locates only when needLocate is set, without a
        // loading dialog. Edit mode fills the fields and offers the copy button.
        if (mAddressBook == null) {
            title = getString(R.string.menu_add_my_address);
            if(needLocate) getMyLocation(false);
            btSaveToNew.setVisibility(View.GONE);
        } else {
            title = getString(R.string.menu_modify_address);
            dealAddressShow();
            btSaveToNew.setVisibility(View.VISIBLE);
        }

        // The right-text variant of the title bar also takes this activity as its click handler.
        if (showTitleBarTextRight) {
            initTitleBar(title, "地址库", this);
        } else {
            initTitleBar(title);
        }
        // The watcher is attached after the passed text is set at the top of this method, so that
        // initial text is not sent to parseAddress.
        et_paste_content.addTextChangedListener(infoParser);
    }

    /**
     * Requires mAddressBook to be non-null. It copies the entry into the views and the region
     * fields, normalising as it goes: newlines in the name become spaces, and spaces and hyphens
     * are removed from the mobile, so "010-1234 5678" shows as "01012345678".
     */
    private void dealAddressShow() {
        et_name.setText(StringUtils.getString(mAddressBook.getName()).replaceAll("\n", " "));
        et_phone.setText(StringUtils.getString(mAddressBook.getPhone()).trim().replaceAll(" ", "").replaceAll("-", ""));
        xzqName = mAddressBook.getXzqName();
        xzqCode = mAddressBook.getXzqNumber();
        // Shows the region without commas, while xzqName keeps the comma form for saving.
        tv_address_area.setText(StringUtils.getString(mAddressBook.getXzqName()).replace(",", ""));
        et_address_detail.setText(StringUtils.getString(mAddressBook.getAddress()));
        tv_add_tag.setText(StringUtils.getString(mAddressBook.getTag()));
        // Focuses the mobile field with the caret after the last digit so it can be edited right
        // away.
        et_phone.requestFocus();
        if (et_phone.getText().length() > 0)
            et_phone.setSelection(et_phone.getText().length());
        et_fixedphone.setText(mAddressBook.getFixedPhone());

    }

    //转到语音识别页面
    private void startVoiceActivity() {
        startActivityForResult(new Intent(this, VoiceRecognizeOnlyActivity.class), REQUEST_CODE_ADD_BY_VOICE);
    }

    //地址内容解析（文本）
    private void parseAddress(String content) {
        // Posts method=infosplit with the encoded text to the server and uses only the first
        // element of the returned "data" array.
        String url = Constant.host + Constant.sentpath;
        MyHttpParams beanPart = new MyHttpParams();
        beanPart.put("method", "infosplit");
        beanPart.put("content", EncodeHelper.encode(content));
        RxVolleyHttpHelper.post(url, beanPart, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject data) {
                super.suc(data);
                // The reply can arrive after the screen was closed, so the views are left alone in
                // that case.
                if (isFinishing()) return;
                JSONArray array = data.optJSONArray("data");
                if (array != null && array.length() > 0) {
                    JSONObject info = array.optJSONObject(0);
                    et_name.setText(StringUtils.getString(info.optString("name")));
                    JSONArray mobile = info.optJSONArray("mobile");
                    // Only the first number is used. A mobile number clears the fixed field and a
                    // fixed number clears the mobile field; a number that is neither leaves both
                    // fields as they were.
                    if (mobile != null && mobile.length() > 0) {
                        String m = mobile.optString(0);
                        if (StringUtils.isCellPhone(m)) {
                            et_phone.setText(m);
                            et_phone.setSelection(m.length());
                            et_fixedphone.setText(null);
                        } else if (StringUtils.isFixedPhone(m)) {
                            et_fixedphone.setText(m);
                            et_fixedphone.setSelection(m.length());
                            et_phone.setText(null);
                        }

                    }
                    String address = info.optString("address").trim();
                    et_address_detail.setText(address);
                    JSONObject xzqInfo = info.optJSONObject("xzq");
                    // The region is replaced only when the reply has an "xzq" object; otherwise
                    // the earlier region and code remain.
                    if (xzqInfo != null) {
                        xzqName = xzqInfo.optString("fullName");
                        xzqCode = xzqInfo.optString("code");
                        tv_address_area.setText(!TextUtils.isEmpty(xzqName) ? xzqName.replaceAll(",", "") : "");
                    }

                }
            }

            @Override
            public void notSuc(String messege) {
                super.notSuc(messege);
            }
        });
    }

    /**
     * Every clickable view reports to onClick; the geocoder reports to onRegeocodeSearched.
     */
    private void setListener() {
        btn_locate.setOnClickListener(this);
        btn_picker.setOnClickListener(this);
        tv_address_area.setOnClickListener(this);
        findViewById(R.id.layout_root).setOnClickListener(this);
        mGeocoder.setOnGeocodeSearchListener(this);
        rl_add_tag.setOnClickListener(this);
        tv_save_address.setOnClickListener(this);
        btSaveToNew.setOnClickListener(this);
        ll_recongize_by_voice.setOnClickListener(this);
        ll_recongize_by_picture.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One switch dispatches every click registered in setListener, plus any view id that is
        // passed this activity elsewhere.
        switch (v.getId()) {
            // Opens MyAddressList in pick mode. Its result under request 122 closes this screen
            // and forwards the picked data.
            case 2131296410: //从地址库中选择
                Intent pickIntent = new Intent(this, MyAddressList.class);
                pickIntent.putExtra("pick", true);
                startActivityForResult(pickIntent, 122);
                break;
            case R.id.ll_recongize_by_picture:
                Intent intent = new Intent(this, CameraActivity.class);
                // The camera writes to the path FileManager gives. onActivityResult reads that
                // same path back, so the two calls must agree.
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileManager.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
                startActivityForResult(intent, REQUEST_CODE_GENERAL_BASIC);
                break;
            case R.id.ll_recongize_by_voice:
                startVoiceActivity();
                break;
            case R.id.btn_pick://通讯录
                pickContacts();
                break;

            // Always builds a brand-new entry with a fresh guid, so the edited entry is left as it
            // is and a copy is stored.
            case R.id.bt_save_to_new:
                String address = et_address_detail.getText().toString().trim();
                String phone = et_phone.getText().toString().trim().replaceAll(" ", "");
                String name = et_name.getText().toString().trim().replaceAll("\n", "");
                String fixedPhone = et_fixedphone.getText().toString().trim();

                // Checks run in this order: name, phones, region, detail. The first failure shows
                // a toast and stops the save.
                if (StringUtils.isEmpty(name)) {
                    showToast("姓名不能为空");
                    return;
                }
                boolean isNullPhone = StringUtils.isEmpty(phone);
                boolean isNullFixedPhone = StringUtils.isEmpty(fixedPhone);
                // Phone rules: at least one of the two numbers is required, and every filled
                // number must pass its own format check. For example, a valid mobile with an
                // invalid fixed phone is rejected with the fixed-phone message.
                if (isNullPhone && isNullFixedPhone) {
                    showToast("手机号码或固话至少填写一项");
                    return;
                } else if (!isNullPhone && !isNullFixedPhone) {
                    if (!StringUtils.isCellPhone(phone)) {
                        showToast("手机号码有误");
                        return;
                    } else if (!StringUtils.isFixedPhone(fixedPhone)) {
                        showToast("固话填写有误");
                        return;
                    }
                } else {
                    if (!isNullPhone && !StringUtils.isCellPhone(phone)) {
                        showToast("请填写正确的11位手机号");
                        return;
                    } else if (!isNullFixedPhone && !StringUtils.isFixedPhone(fixedPhone)) {
                        showToast("请填写正确的固话号码");
                        return;
                    }
                }

                if (StringUtils.isEmpty(xzqName)) {
                    showToast("地区不能为空");
                    return;
                }

                if (StringUtils.isEmpty(address)) {
                    showToast("详细地址不能为空");
                    return;
                }
                //保存时先检测一下修改的内容是否有变化
                if (!checkContentHasChange(name, phone, fixedPhone, xzqName, xzqCode, address)) {
                    showToast("当前页面信息无更改");
                    return;
                }
                //进行保存到数据库操作
                AddressBook addressBook = new AddressBook();
                addressBook.setGuid(UUID.randomUUID().toString());
                addressBook.setXzqName(xzqName);
                addressBook.setAddress(address);
                addressBook.setPhone(phone);
                addressBook.setFixedPhone(fixedPhone);
                addressBook.setName(name);
                // Marks the entry as modified and not deleted and stamps it, so that the sync
                // service picks it up.
                addressBook.setModified(1);
                addressBook.setDelete(0);
                addressBook.setXzqNumber(xzqCode);
                addressBook.setLastModify(System.currentTimeMillis());
                addressBook.setTag(tv_add_tag.getText().toString());
                //保存
                if (mAddressService.createOrUpdateAddressBook(addressBook)) {
                    showToast("保存成功");
                    Intent service = new Intent(this, SyncService.class);
                    service.setAction("android.intent.action.SYNC_ADDRESS_BOOK");
                    startService(service);
                    service.putExtra("guid", addressBook.getGuid());
                    service.putExtra(EXTRA_ADDRESS_INFO, addressBook);
                    setResult(RESULT_OK, service);
                    finish();
                }
                break;

            // Same validation as the copy path but with no change check. It updates mAddressBook
            // in place, keeping its guid, and creates one only when there is no entry yet.
            case R.id.tv_save_address:
                String address1 = et_address_detail.getText().toString().trim();
                String phone1 = et_phone.getText().toString().trim().replaceAll(" ", "");
                String name1 = et_name.getText().toString().trim().replaceAll("\n", "");
                String fixedPhone1 = et_fixedphone.getText().toString().trim();

                if (StringUtils.isEmpty(name1)) {
                    showToast("姓名不能为空");
                    return;
                }
                boolean isNullPhone1 = StringUtils.isEmpty(phone1);
                boolean isNullFixedPhone1 = StringUtils.isEmpty(fixedPhone1);
                if (isNullPhone1 && isNullFixedPhone1) {
                    showToast("手机号码或固话至少填写一项");
                    return;
                } else if (!isNullPhone1 && !isNullFixedPhone1) {
                    if (!StringUtils.isCellPhone(phone1)) {
                        showToast("手机号码有误");
                        return;
                    } else if (!StringUtils.isFixedPhone(fixedPhone1)) {
                        showToast("固话填写有误");
                        return;
                    }
                } else {
                    if (!isNullPhone1 && !StringUtils.isCellPhone(phone1)) {
                        showToast("请填写正确的11位手机号");
                        return;
                    } else if (!isNullFixedPhone1 && !StringUtils.isFixedPhone(fixedPhone1)) {
                        showToast("请填写正确的固话号码");
                        return;
                    }
                }

                if (StringUtils.isEmpty(xzqName)) {
                    showToast("地区不能为空");
                    return;
                }

                if (StringUtils.isEmpty(address1)) {
                    showToast("详细地址不能为空");
                    return;
                }

                if (mAddressBook == null) {
                    mAddressBook = new AddressBook();
                    mAddressBook.setGuid(UUID.randomUUID().toString());
                }
                // An entry passed in through the intent may have no guid, so one is assigned
                // before it is stored or returned.
                if(TextUtils.isEmpty(mAddressBook.getGuid())) {
                    mAddressBook.setGuid(UUID.randomUUID().toString());
                }
                mAddressBook.setXzqName(xzqName);
                mAddressBook.setAddress(address1);
                mAddressBook.setPhone(phone1);
                mAddressBook.setFixedPhone(fixedPhone1);
                mAddressBook.setName(name1);
                mAddressBook.setModified(1);
                mAddressBook.setDelete(0);
                mAddressBook.setXzqNumber(xzqCode);
                mAddressBook.setLastModify(System.currentTimeMillis());
                mAddressBook.setTag(tv_add_tag.getText().toString());
                // The entry is returned without storing in two cases: the flag is -1 and the
                // caller sent SEND_ADDRESS, or the checkbox is shown and unchecked. For example,
                // flag 1 with the box unticked by the user returns the entry only.
                if ((mIsShowSaveOption == -1 && !needSaveAddress) || mIsShowSaveOption != -1 && !mCbSaveDb.isChecked()) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("SEND_ADDRESS",mAddressBook);
                    resultIntent.putExtra(EXTRA_ADDRESS_INFO, mAddressBook);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                    return;
                }
                if (mAddressService.createOrUpdateAddressBook(mAddressBook)) {
                    showToast("保存成功");
                    Intent service = new Intent(this, SyncService.class);
                    service.setAction("android.intent.action.SYNC_ADDRESS_BOOK");
                    startService(service);
                    service.putExtra("guid", mAddressBook.getGuid());
                    service.putExtra(EXTRA_ADDRESS_INFO, mAddressBook);
                    setResult(RESULT_OK, service);
                    finish();
                }

                break;

            case R.id.btn_location: // 定位
                getMyLocation(true);
                break;

            case R.id.tv_add_address_area:
                // The keyboard is closed before the region wheel opens; its result arrives under
                // request 120.
                KeyBoardUtil.hideKeyBord(this);
                Intent at = new Intent(this, CityWheel.class);
                startActivityForResult(at, 120);
                break;
            case R.id.rl_add_tag:
                Bundle b = new Bundle();
                b.putString("tags", tv_add_tag.getText().toString());
        }
    }

    /**
     * Returns true when there is no loaded entry or any field differs. TextUtils.equals treats two
     * nulls as equal but null and "" as different, so a stored null fixed phone against an empty
     * field counts as a change.
     */
    private boolean checkContentHasChange(String name, String phone, String fixedPhone,
                                          String xzqName, String xzqNumber, String address) {
        if(mAddressBook == null) return true;
        boolean nameIsEquell = TextUtils.equals(name,mAddressBook.getName());
        boolean phoneIsEquell = TextUtils.equals(phone,mAddressBook.getPhone());
        boolean fixPhoneIsEquell = TextUtils.equals(fixedPhone,mAddressBook.getFixedPhone());
        boolean xzqNameIsEquell = TextUtils.equals(xzqName,mAddressBook.getXzqName());
        boolean xzqNumberIsEquell = TextUtils.equals(xzqNumber,mAddressBook.getXzqNumber());
        boolean addressIsEquell = TextUtils.equals(address,mAddressBook.getAddress());
        return !(nameIsEquell && phoneIsEquell && fixPhoneIsEquell && xzqNameIsEquell && xzqNumberIsEquell && addressIsEquell);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PICK_CONTACT://联系人选择的返回
                if (resultCode == RESULT_OK && data != null) {
                    Cursor cursor = null;
                    try {
                        // Reads the picked contact row, then queries its phone rows by contact id.
                        Uri uri = data.getData();
                        cursor = getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                            String has_phone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                            String phone = null;
                            if (has_phone.equalsIgnoreCase("1")) {
                                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                                if (phones != null) {
                                    // The loop keeps overwriting phone, so a contact with several
                                    // numbers gives its last row.
                                    while (phones.moveToNext()) {
                                        phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                    }
                                    phones.close();
                                }
                            }
                            // The contact name is used only when the name field is empty, so a
                            // typed name is never overwritten.
                            if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(et_name.getText().toString().trim()))
                                et_name.setText(name);
                            // Spaces and hyphens are removed, and the number goes to the mobile or
                            // fixed field by format. A number matching neither is dropped.
                            if (!TextUtils.isEmpty(phone)) {
                                phone = phone.trim().replaceAll(" ", "").replaceAll("-", "");
                                if (StringUtils.isCellPhone(phone)){
                                    et_phone.setText(phone);
                                    et_phone.setSelection(phone.length());
                                }
                                else if (StringUtils.isFixedPhone(phone)){
                                    et_fixedphone.setText(phone);
                                    et_fixedphone.setSelection(phone.length());
                                }
                            }
                        }
                    } finally {
                        if (cursor != null)
                            cursor.close();
                    }
                }
                break;
            case REQUEST_CODE_GENERAL_BASIC:
                if (resultCode == RESULT_OK) {
                    // Reads the photo from the path that the camera was given when launched. The
                    // recognised fields are then written by setViewData.
                    String filePath = FileManager.getSaveFile(getApplicationContext()).getAbsolutePath();
                    mPic.setVisibility(View.VISIBLE);
                    Glide.with(this).load(filePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mPic);
                    RecPicUtil.recoPic(filePath, this, new RecPicUtil.RecoPicCallBack() {
                        @Override
                        public void callBack(JSONObject data) {
                            setViewData(data);
                        }

                        @Override
                        public void failure(String message) {
                            showToast("失败失败，请重试");
                        }
                    });
                }
                break;

            case REQUEST_CODE_ADD_BY_VOICE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String voiceResult = data.getStringExtra("result");
                        // Appending changes the paste box, which fires infoParser, so the whole
                        // box text, not only the new phrase, is sent to parseAddress. The trailing
                        // space keeps successive phrases apart.
                        et_paste_content.append(voiceResult + " ");
                    }
                }
                break;


            case 120://地区选择的结果回调
                if (resultCode == RESULT_OK && data != null) {
                    LandMark xzq = (LandMark) data.getSerializableExtra("LandMark");
                    // Builds the comma form from the LandMark's city, region and name. xzqCode is
                    // not changed here.
                    xzqName = xzq.getCity() + "," + xzq.getXzqName() + "," + xzq.getName();
                    tv_address_area.setText(xzqName.replaceAll(",", ""));
                }
                break;

            // This screen closes whether or not a pick was made; only an OK result with data is
            // forwarded to the caller.
            case 122:
                if (resultCode == RESULT_OK && data != null) {
                    setResult(RESULT_OK, data);
                }
                finish();
                break;

            case REQUEST_CODE_ADD_TAG:
                if (resultCode == RESULT_OK && data != null) {
                    String tags = data.getStringExtra("tags");
                    tv_add_tag.setText(tags);
                }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fills the form from a recognition result. When "areainfo" is present its fullName becomes
     * the region with the commas already removed, and its "subarea" replaces the address.
     */
    private void setViewData(JSONObject data) {
        String name, mobile, address;
        name = data.optString("name");
        mobile = data.optString("mobile");
        address = data.optString("address");
        JSONObject sfxzq = data.optJSONObject("areainfo");
        if (sfxzq != null) {
            xzqName = sfxzq.optString("fullName");
            xzqName = xzqName.replaceAll(",", "");
            address = sfxzq.optString("subarea");
        }
        et_name.setText(name);
        //电话和固话那边，先判断一下再显示，防止搞错位置
        if (StringUtils.isCellPhone(mobile))
            et_phone.setText(StringUtils.getString(mobile).trim().replaceAll(" ", "").replaceAll("-", ""));
        else if (StringUtils.isFixedPhone(mobile))
            et_fixedphone.setText(StringUtils.getString(mobile).trim().replaceAll(" ", "").replaceAll("-", ""));
        tv_address_area.setText(StringUtils.getString(xzqName));
        et_address_detail.setText(StringUtils.getString(address));
        et_phone.requestFocus();
        if (et_phone.getText().length() > 0)
            et_phone.setSelection(et_phone.getText().length());

        // The watcher is detached while the summary is written, so this programmatic text is not
        // sent to parseAddress again and does not overwrite the recognised fields. The summary
        // reads name, mobile, then region and address run together.
        et_paste_content.removeTextChangedListener(infoParser);
        et_paste_content.setText(name + "," + mobile + "," + xzqName + address);
        et_paste_content.addTextChangedListener(infoParser);
    }

    /**
     * The contact picker is launched only from the callback that PermissionTools runs once the
     * contact permission is granted.
     */
    void pickContacts() {
        PermissionTools.Companion.request(this, new String[]{Manifest.permission.READ_CONTACTS}, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI); //联系人的Uri
                startActivityForResult(intent, PICK_CONTACT);
                return null;
            }
        });

    }

    /**
     * Needs the GPS or the network provider to be enabled; otherwise it shows a toast and returns
     * before any dialog opens. A successful fix stores the point and chains to getAddress; a
     * failure only closes the dialog.
     */
    public void getMyLocation(boolean isShowLoading) {
        final LocationManager loctionManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isgps = loctionManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isnetwork = loctionManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!(isgps || isnetwork)) {
            Toast.makeText(this, "请打开定位服务", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isShowLoading) {
            showLoadingDialog("正在定位中...", null);
        }
        LocationService instance = LocationService.getInstance();

        // The callback is set on the shared LocationService instance, replacing any callback set
        // there before.
        instance.setCallBack(new LocationCallBack() {
                                 @Override
                                 public void onLocateSuccess(AMapLocation location) {
                                     mCurrentPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                                     getAddress();
                                 }

                                 @Override
                                 public void onLocateFail() {
                                     dismissLoadingDialog();
                                 }
                             }
        );
        instance.start();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Closes the loading dialog first, so it is gone whatever the outcome.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        dismissLoadingDialog();
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // The location is kept on the entry, so one is created if the form was empty.
                if (mAddressBook == null) {
                    mAddressBook = new AddressBook();
                    mAddressBook.setGuid(UUID.randomUUID().toString());
                }
                // Removes the province, city and district text from the formatted address to leave
                // the street part. For example, "PCDRoad 5" with P, C and D as those three parts
                // becomes "Road 5".
                mAddressBook.setAddress(result.getRegeocodeAddress().getFormatAddress()
                        .replace(result.getRegeocodeAddress().getProvince(), "")
                        .replace(result.getRegeocodeAddress().getCity(), "")
                        .replace(result.getRegeocodeAddress().getDistrict(), ""));
                mAddressBook.setLatitude(mCurrentPoint.getLatitude());
                mAddressBook.setLongitude(mCurrentPoint.getLongitude());
                // Region in comma form, "province,city", plus ",district" only when the district
                // is not empty.
                xzqName = result.getRegeocodeAddress().getProvince() + "," + result.getRegeocodeAddress().getCity();
                if (!StringUtils.isEmpty(result.getRegeocodeAddress().getDistrict())) {
                    xzqName += "," + result.getRegeocodeAddress().getDistrict();
                }
                mAddressBook.setXzqName(xzqName);
                //高德的行政区划码存到XzqNumber中
                xzqCode = result.getRegeocodeAddress().getAdCode();
                mAddressBook.setXzqNumber(xzqCode);
                mAddressBook.setLastModify(System.currentTimeMillis());
                mAddressBook.setModified(1);
                // The views show the region without commas; xzqName keeps the comma form for
                // saving.
                tv_address_area.setText(mAddressBook.getXzqName().replace(",", ""));
                et_address_detail.setText(mAddressBook.getAddress());
            } else {
                Toast.makeText(this, "无结果", Toast.LENGTH_LONG).show();
            }
        } else if (rCode == 27) {
            Toast.makeText(this, R.string.error_no_network, Toast.LENGTH_LONG).show();
        } else if (rCode == 32) {
            Toast.makeText(this, "key错误", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "错误", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Requires mCurrentPoint to be set. The lookup is asynchronous, and its reply goes to
     * onRegeocodeSearched through the listener registered in setListener.
     */
    public void getAddress() {
        RegeocodeQuery query = new RegeocodeQuery(mCurrentPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        mGeocoder.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }


    /**
     * 识别内容的解析
     */
    TextWatcher infoParser = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Every change to the paste box, including each voice append, sends the whole text to
        // parseAddress. An empty box sends nothing, so clearing it leaves the fields unchanged.
        @Override
        public void afterTextChanged(Editable s) {
            String contect = et_paste_content.getText().toString();
            if (StringUtils.isEmpty(contect)) {
                return;
            }
            //地址分割
            parseAddress(contect);
        }
    };

    /**
     * Formats the text of the EditText it is given into a 3-4-4 layout with a space after the
     * third and seventh digits.
     */
    class MyTextWatcher implements TextWatcher {
        EditText editText;

        public MyTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Rebuilds the text by dropping spaces except at positions 3 and 8. When the builder
            // reaches length 4 or 9 without a space at that point, one is inserted before the last
            // character. For example, "12345678901" becomes "123 4567 8901".
            if (s == null || s.length() == 0) return;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                    continue;
                } else {
                    sb.append(s.charAt(i));
                    if ((sb.length() == 4 || sb.length() == 9)) {
                        if (sb.charAt(sb.length() - 1) == ' ') {
                            continue;
                        } else {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
            }
            // Rewrites the field only when the result differs. setText fires this watcher again,
            // and the equality check stops that from repeating; the caret is then placed at the
            // end.
            if (!sb.toString().equals(s.toString())) {
                editText.setText(sb.toString());
                editText.setSelection(sb.length());
            }


        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
