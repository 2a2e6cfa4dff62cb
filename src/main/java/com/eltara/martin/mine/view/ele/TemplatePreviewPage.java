/*
 * Shows a swipeable preview of print templates, either cloud or Bluetooth depending on the launch
 * intent, and saves the one the user picks. After setup the activity fetches the template list
 * through CourierHelperApi and stores it in one of two lists; the pager adapter builds one preview
 * fragment per entry from those lists. Page changes update the name, size, logo switch and arrows.
 * Toggling the logo switch writes the choice onto the current template and asks the visible
 * fragment to reload its picture. Confirming saves the current page's template and returns its
 * details to the caller as the activity result.
 */
package com.eltara.martin.mine.view.ele;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.customwidget.SwitchView;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.bean.BlueToothTemplateInfo;
import com.eltara.courier.PicShowPage2;
import com.eltara.courier.R;
import com.eltara.courier.newcourier.module.coupon.ScaleTransformer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 模板预览
 */

public class TemplatePreviewPage extends TitleFragmentActivity {

    /**
     * Views marked with Click are routed to onClickNotBack; the rest are only bound to their
     * layout ids.
     */
    @Click
    @FVBId(R.id.page_template_preview_back)
    private ImageButton mBack;

    @FVBId(R.id.page_template_preview_ensure)
    @Click
    private TextView mEnsure;

    @Click
    @FVBId(R.id.page_template_preview_arrow_left)
    private ImageView mArrowLeft;

    @FVBId(R.id.page_template_preview_count)
    private TextView mCount;

    @Click
    @FVBId(R.id.page_template_preview_arrow_right)
    private ImageView mArrowRight;

    @FVBId(R.id.page_template_preview_viewpager)
    private ViewPager mPreViewViewPager;

    @FVBId(R.id.page_template_preview_name)
    private TextView mTemplateName;

    @FVBId(R.id.page_template_preview_size)
    private TextView mTemplateSize;

    @FVBId(R.id.page_template_preview_if_print_logo)
    private SwitchView mIfPrintLogoSwitch;

    private TemplatePreviewAdapter mAdapter;

    /**
     * Intent extra holding TYPE_BLUE_TOOTH or TYPE_CLOUD; the same key carries the type back in
     * the result intent.
     */
    public static final String KEY_TYPE = "type";

    public static final int TYPE_BLUE_TOOTH = 0;
    public static final int TYPE_CLOUD = 1;

    private String comcode;

    /**
     * Both lists start empty, so the adapter reports zero pages until the fetch callback replaces
     * the matching list. Only the list picked by isCloud is ever read.
     */
    private List<CloudPrintModelInfo> cloudPrintTemplates = new ArrayList<>();
    private List<BlueToothTemplateInfo> blueToothPrintTemplates = new ArrayList<>();
    private boolean ifPrintLogo = false;
    private int type = TYPE_CLOUD;
    public static final String KEY_COMCODE = "comcode";
    /**
     * Read as a boolean both from the launch intent and from each preview fragment's arguments.
     */
    public static final String KEY_LOGO = "logo";


    /**
     * Keys for the result intent built in saveTemplate after a successful save.
     */
    public static final String KEY_TEMPLATE_ID = "tempalteId";
    public static final String KEY_TEMPLATE_NAME = "tempalteName";
    public static final String KEY_TEMPLATE_SIZE = "templateSize";
    public static final String KEY_IF_PRINT_LOGO = "ifPrintLogo";

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_template_preview;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.dark_blue;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_template_preview_back:
                finish();
                break;
            case R.id.page_template_preview_arrow_left:
                // Stepping past either end is harmless because ViewPager clamps the requested
                // index to the page range.
                mPreViewViewPager.setCurrentItem(mPreViewViewPager.getCurrentItem() - 1);
                break;
            case R.id.page_template_preview_arrow_right:
                mPreViewViewPager.setCurrentItem(mPreViewViewPager.getCurrentItem() + 1);
                break;
            case R.id.page_template_preview_ensure:
                saveTemplate();
                break;
            default:
                break;
        }
    }


    /**
     * Takes the id, cloud flag and switch state as they are at tap time; the result extras are
     * read again when the callback runs.
     */
    private void saveTemplate() {
        String tempId = getTempId();
        // A null id means the active list is empty, so nothing is sent to the server.
        if (tempId == null) {
            showToast("未选择模板");
            return;
        }
        progressShow("正在保存模板...");
        CourierHelperApi.saveTemplate(comcode, isCloud(), tempId, ifPrintLogo(), new MyHttpCallBack() {

            @Override
            public void suc(JSONObject rlt) {
                progressHide();
                showToast("模板保存成功");
                Intent data = new Intent();
                data.putExtra(KEY_TYPE, type);
                data.putExtra(KEY_TEMPLATE_ID, getTempId());
                data.putExtra(KEY_TEMPLATE_NAME, getTempName());
                data.putExtra(KEY_TEMPLATE_SIZE, getTempSize());
                data.putExtra(KEY_IF_PRINT_LOGO, ifPrintLogo());
                TemplatePreviewPage.this.setResult(Activity.RESULT_OK, data);
                finish();
            }

            @Override
            public void notSuc(String failMsg) {
                progressHide();
                showToast("模板保存失败，" + failMsg);
            }
        });
    }


    /**
     * Assumes the active list has an item at the current page; it is only reached after getTempId
     * has returned a non-null id.
     */
    private String getTempName() {
        int currentItem = mPreViewViewPager.getCurrentItem();
        if (isCloud()) {
            return cloudPrintTemplates.get(currentItem).name;
        } else {
            return blueToothPrintTemplates.get(currentItem).name;
        }
    }


    private String getTempSize() {
        int currentItem = mPreViewViewPager.getCurrentItem();
        if (isCloud()) {
            return cloudPrintTemplates.get(currentItem).getSize();
        } else {
            return blueToothPrintTemplates.get(currentItem).getSize();
        }
    }


    /**
     * Returns null only when the active list is empty; otherwise indexes it by the pager's current
     * page.
     */
    private String getTempId() {
        int currentItem = mPreViewViewPager.getCurrentItem();
        if (isCloud()) {
            if (cloudPrintTemplates.size() == 0) {
                return null;
            }
            return cloudPrintTemplates.get(currentItem).id;
        } else {
            if (blueToothPrintTemplates.size() == 0) {
                return null;
            }
            return blueToothPrintTemplates.get(currentItem).id;
        }
    }


    /**
     * Order matters: the type must be read before anything calls isCloud, and the adapter must
     * exist before the fetch callback calls notifyDataSetChanged.
     */
    @Override
    protected void childCreateThing() {
        hideTitle();
        initIntentData();
        initEvent();
        initViewPagerSetting();
        getTemplates();
    }

    private void initEvent() {

        mIfPrintLogoSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // With no templates loaded the switch is forced back off, so a tap cannot change a
                // state that has no template to store it on.
                if (isCloud() && (cloudPrintTemplates == null || cloudPrintTemplates.size() == 0)) {
                    mIfPrintLogoSwitch.setOpened(false);
                    return;
                } else if (!isCloud() && (blueToothPrintTemplates == null || blueToothPrintTemplates.size() == 0)) {
                    mIfPrintLogoSwitch.setOpened(false);
                    return;
                }
                // Writes the choice onto the current template, then lets the visible fragment
                // decide whether its picture needs reloading.
                mIfPrintLogoSwitch.setOpened(true);
                setCurData(true);
                Fragment curFragment = getCurFragment();
                tryRefreshPic(curFragment);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                // Mirror of the on case: with no templates the switch snaps back on.
                if (isCloud() && (cloudPrintTemplates == null || cloudPrintTemplates.size() == 0)) {
                    mIfPrintLogoSwitch.setOpened(true);
                    return;
                } else if (!isCloud() && (blueToothPrintTemplates == null || blueToothPrintTemplates.size() == 0)) {
                    mIfPrintLogoSwitch.setOpened(true);
                    return;
                }
                mIfPrintLogoSwitch.setOpened(false);
                setCurData(false);
                Fragment curFragment = getCurFragment();
                tryRefreshPic(curFragment);
            }
        });

        mPreViewViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Each page keeps its own logo setting, so swiping restores the switch from that
                // template rather than carrying the previous page's state over.
                mTemplateName.setText(isCloud() ? cloudPrintTemplates.get(position).name : blueToothPrintTemplates.get
                        (position).name);
                mTemplateSize.setText(isCloud() ? cloudPrintTemplates.get(position).getSize() : blueToothPrintTemplates
                        .get(position).getSize());
                mIfPrintLogoSwitch.setOpened(isCloud() ? cloudPrintTemplates.get(position).ifPrintLogo() :
                        blueToothPrintTemplates.get(position).ifPrintLogo());
                // Arrows hide at the ends; with 3 templates, position 0 hides the left arrow and
                // position 2 (size minus 1) hides the right one.
                if (position == 0) {
                    mArrowLeft.setVisibility(View.GONE);
                } else {
                    mArrowLeft.setVisibility(View.VISIBLE);
                }
                if (position == (isCloud() ? cloudPrintTemplates.size() : blueToothPrintTemplates.size()) - 1) {
                    mArrowRight.setVisibility(View.GONE);
                } else {
                    mArrowRight.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Stores the choice on the current template as "1" for on and "0" for off.
     */
    private void setCurData(boolean on) {
        if (isCloud()) {
            cloudPrintTemplates.get(mPreViewViewPager.getCurrentItem()).logo = on ? "1" : "0";
        } else {
            blueToothPrintTemplates.get(mPreViewViewPager.getCurrentItem()).logo = on ? "1" : "0";
        }
    }


    /**
     * The fragment may be null when the page has not been created yet; instanceof is false for
     * null, so nothing happens then.
     */
    private void tryRefreshPic(Fragment fragment) {
        if (fragment instanceof TemplatePreviewFragment) {
            ((TemplatePreviewFragment) fragment).tryRefreshPic();
        }
    }


    private Fragment getCurFragment() {
        Fragment fragment = getFragmentByPosition(mPreViewViewPager.getCurrentItem());
        return fragment;
    }


    /**
     * Builds the tag FragmentPagerAdapter gives its fragments, made from the pager's view id and
     * the page position, so the live fragment can be found without keeping references.
     */
    private Fragment getFragmentByPosition(int position) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        String tag = "android:switcher:" + mPreViewViewPager.getId() + ":" + position;
        Fragment fragment = supportFragmentManager.findFragmentByTag(tag);
        return fragment;
    }


    private void initIntentData() {
        // Any missing extra falls back to cloud; any value other than TYPE_CLOUD is handled as
        // Bluetooth by isCloud.
        type = getIntent().getIntExtra(KEY_TYPE, TYPE_CLOUD);
        if (isCloud()) {
            mCount.setVisibility(View.GONE);
        }
        comcode = getIntent().getStringExtra(KEY_COMCODE);
        // Stored here but not read again in this class; the logo state shown comes from the switch
        // and each template.
        ifPrintLogo = getIntent().getBooleanExtra(KEY_LOGO, false);
    }


    /**
     * Each success callback swaps in the new list before notifyDataSetChanged, because the adapter
     * reads the lists through the outer instance rather than holding its own copy.
     */
    private void getTemplates() {
        if (isCloud()) {
            CourierHelperApi.getCloudPrintModels(comcode, new CourierHelperApi.GetCloudPrintModelsCallBack() {
                @Override
                public void getCloudPrintModelsSuc(List<CloudPrintModelInfo> list) {
                    cloudPrintTemplates = list;
                    // When there is a template, the first page's details are filled in here
                    // because ViewPager does not call onPageSelected for the initial item.
                    if (!list.isEmpty()) {
                        mTemplateName.setText(list.get(0).name);
                        mTemplateSize.setText(list.get(0).getSize());
                        mIfPrintLogoSwitch.setOpened(list.get(0).ifPrintLogo());
                    }
                    mAdapter.notifyDataSetChanged();
                    // Only the right arrow is shown here; with a single template both arrows
                    // remain as the layout left them.
                    if (list.size() > 1) {
                        mArrowRight.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void getCloudPrintModelsFail(String failMsg) {
                    showToast("获取模板失败，" + failMsg);
                }
            });
        } else {
            CourierHelperApi.getBlueToothTemplates(comcode, new CourierHelperApi.GetBlueToothTemplatesCallBack() {
                @Override
                public void getBlueToothTemplatesSuc(List<BlueToothTemplateInfo> list) {
                    blueToothPrintTemplates = list;
                    if (!list.isEmpty()) {
                        mTemplateName.setText(list.get(0).name);
                        mTemplateSize.setText(list.get(0).getSize());
                        mIfPrintLogoSwitch.setOpened(list.get(0).ifPrintLogo());
                    }
                    mAdapter.notifyDataSetChanged();
                    if (list.size() > 1) {
                        mArrowRight.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void getBlueToothTemplatesFail(String failMsg) {
                    showToast("获取模板失败，" + failMsg);
                }
            });
        }
    }


    private boolean isCloud() {
        return type == TYPE_CLOUD;
    }


    /**
     * Keeps up to two pages on each side alive, so neighbouring fragments stay findable by tag and
     * do not reload on short swipes.
     */
    private void initViewPagerSetting() {
        mPreViewViewPager.setOffscreenPageLimit(2);
        mPreViewViewPager.setPageTransformer(false, new ScaleTransformer(mPreViewViewPager, 0.887f));
        mAdapter = new TemplatePreviewAdapter(getSupportFragmentManager());
        mPreViewViewPager.setAdapter(mAdapter);
    }


    /**
     * The switch itself is the source of truth for the logo flag sent on save and for the
     * fragments' picture URLs.
     */
    private boolean ifPrintLogo() {
        return mIfPrintLogoSwitch.isOpened();
    }


    /**
     * Static with a default constructor, so it reaches page state only through its arguments and
     * through casting getActivity().
     */
    public static class TemplatePreviewFragment extends Fragment {

        private ImageView picView;
        /**
         * Records the logo flag used for the picture now shown; tryRefreshPic compares against it
         * to skip needless reloads.
         */
        private boolean curShowPicHasLogo = false;
        private SimpleDateFormat sdf;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
                savedInstanceState) {
            View inflate = View.inflate(getContext(), R.layout.fragment_template_preview, null);
            picView = (ImageView) inflate.findViewById(R.id.fragment_template_preview_pic);
            picView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full-size view always uses the switch's current state rather than the
                    // argument value.
                    toShowPicPage(getUrl(false));
                }
            });
            return inflate;
        }


        private void toShowPicPage(String url) {
            Intent intent = new Intent(getActivity(), PicShowPage2.class);
            intent.putExtra("pic_source", url);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.activity_in_alpha, R.anim.activity_out_alpha);
        }


        /**
         * The first load uses the logo flag saved in the arguments at creation time, matching the
         * template's stored setting.
         */
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            loadPic(true);
        }


        /**
         * The formatter is created on first use and kept; the date makes the Bluetooth picture URL
         * change from day to day, so Glide, which caches by URL, will not reuse an earlier day's
         * image.
         */
        private String getToday() {
            if (sdf == null) {
                sdf = new SimpleDateFormat("yyyy-MM-dd");
            }
            return sdf.format(new Date());
        }


        private void loadPic(boolean needUseArgsLogo) {
            String url = getUrl(needUseArgsLogo);
            Glide.with(this).load(url).into(picView);
        }


        /**
         * Besides building the URL, this updates curShowPicHasLogo as a side effect, so every load
         * records which logo state it requested.
         */
        private String getUrl(boolean needUseArgsLogo) {
            Bundle arguments = getArguments();
            String url;
            if (needUseArgsLogo) {
                curShowPicHasLogo = arguments.getBoolean(KEY_LOGO);
            } else {
                curShowPicHasLogo = ifPrintLogo();
            }
            if (isCloud()) {
                String tempalteId = arguments.getString("id");
                String bigPath = arguments.getString("bigpath");
                // A non-empty bigpath from the template is used as given; otherwise a URL is built
                // from the template id and the logo flag.
                if (StringUtils.isEmpty(bigPath)) {
                    bigPath = Constant.printBoxHost + Constant.templatePicPath + "?tempid=" + tempalteId +
                            "&flag=" + curShowPicHasLogo + "&type=SYS";
                }
                url = LoginData.addIdInfo(bigPath);
            } else {
                // Bluetooth pictures are addressed by template type and the kuaidicom value the
                // adapter chose, not by template id.
                String type = arguments.getString("templateType");
                String kuaidicom = arguments.getString("kuaidicom");
                url = LoginData.addIdInfo(Constant.printBoxHost + Constant.blueToothTemplatePicPath + "?templateType="
                        + type + "&kuaidicom=" + kuaidicom + "&flag=" + curShowPicHasLogo + "&t=" + getToday());
            }
            return url;
        }


        /**
         * Falls back to true when not attached to this activity, so the cloud branch is used then.
         */
        private boolean isCloud() {
            FragmentActivity activity = getActivity();
            if (activity instanceof TemplatePreviewPage) {
                return ((TemplatePreviewPage) activity).isCloud();
            }
            return true;
        }

        /**
         * Also defaults to true when detached from this activity.
         */
        private boolean ifPrintLogo() {
            FragmentActivity activity = getActivity();
            if (activity instanceof TemplatePreviewPage) {
                return ((TemplatePreviewPage) activity).ifPrintLogo();
            }
            return true;
        }

        /**
         * Reloads only when the switch differs from what is shown; a picture loaded with no logo,
         * with the switch then turned on, gives true != false and reloads.
         */
        private void tryRefreshPic() {
            boolean needRefreshPic = ifPrintLogo() != curShowPicHasLogo;
            if (needRefreshPic) {
                loadPic(false);
            }
        }
    }


    /**
     * Inner (non-static) so getItem and getCount can read the outer lists and type directly.
     */
    private class TemplatePreviewAdapter extends FragmentPagerAdapter {
        public TemplatePreviewAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Called only for pages not yet created; the per-page data is copied into arguments so the
         * fragment can rebuild its URL on its own.
         */
        @Override
        public Fragment getItem(int position) {
            TemplatePreviewFragment templatePreviewFragment = new TemplatePreviewFragment();
            Bundle bundle = new Bundle();
            if (isCloud()) {
                bundle.putString("id", cloudPrintTemplates.get(position).id);
                bundle.putBoolean(KEY_LOGO, cloudPrintTemplates.get(position).ifPrintLogo());
                bundle.putString("bigpath", cloudPrintTemplates.get(position).bigpath);
            } else {
                String templateType = blueToothPrintTemplates.get(position).templateType;
                bundle.putString("templateType", templateType);
                // A template type containing "KD100" sends "KD100" as kuaidicom; any other type
                // sends the page's comcode instead.
                bundle.putString("kuaidicom", templateType.contains("KD100") ? "KD100" : comcode);
                bundle.putBoolean(KEY_LOGO, blueToothPrintTemplates.get(position).ifPrintLogo());
            }
            templatePreviewFragment.setArguments(bundle);
            return templatePreviewFragment;
        }

        /**
         * Follows whichever list isCloud selects, so the count is 0 until the fetch succeeds.
         */
        @Override
        public int getCount() {
            return isCloud() ? cloudPrintTemplates.size() : blueToothPrintTemplates.size();
        }
    }


}
