/*
 * Holds one print template's settings and derives display and print values from them.
 * getDeadlineTipContent turns tipsContent and the configs list into styled text. Segments with a
 * URL become clickable spans, and their clicks pass through an AndroidAOP join point before the
 * URL opens. The six privacy setters edit boolean flags inside the templateConf JSON string, and
 * only do so when privacy is enabled. equals and hashCode cover the same identity and layout
 * fields and leave out the tip, configs and deadline fields.
 */
package com.eltara.courier.ele.model;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.flyjingfish.android_aop_annotation.utils.JoinPointLock;
import com.eltara.constants.WebHelper;
import com.eltara.courier.base.ext.CollectionExtKt;
import com.eltara.courier.print.data.BTPrintProtocolColorTextData;
import com.eltara.util.SpannableUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class EleTemplate implements Serializable {
    public String id;//模板ID
    public String tempId;//模板编号
    public String name;//模板名称
    public String logo;//是否带logo
    public float width;//模板宽度 mm
    public float height;//模板高度 mm

    public String type;           //"type":"TMR,//快递类型（TMS 阿里大于，TMR 阿里小于，KT 快递100等）
    public String templateConf; //模板位置信息
    public String bigpath; //模板大图
    public String smallpath; //模板小图
    public String platform;  //"platform":"WLB"  //平台编码
    public String customName;   //"customName":"顺丰标准面单" //自定义名称
    public String templateUrl; //"templateUrl":"kuaidi100_shunfengTemp_预览.png" //模板图
    public String imageUrl; //"imageUrl":"kuaidi100_shunfengTemp_预览.png" //模板图

    public String thirdType; //"thirdType":""    (第三方类型)
    public String thirdTempId; //"thirdTempId":"" (第三方模板编号)
    public String oldFlag;       //旧模板标志


    public String tipsContent;//隐私面单提示内容
    public Boolean privacy;//是否需要隐私面单功能

    /**
     * Ordered styling rules for getDeadlineTipContent: each entry's content is looked up in
     * tipsContent and given its color and, when it has a URL, a click handler.
     */
    public ArrayList<BTPrintProtocolColorTextData> configs;
    public String deadline;//模板下线通知内容
    public String disableTips;// 模板下线菜单提示内容

    public static final int TYPE_BLUE_TOOTH = 0;//蓝牙打印
    public static final int TYPE_CLOUD = 1;//云打印


    /**
     * Any non-empty deadline counts; null and "" both mean no deadline.
     */
    public boolean hasDeadline() {
        return !TextUtils.isEmpty(this.deadline);
    }

    /**
     * Shared by every instance and every span: it holds at most one join point, built on the first
     * click and reused afterwards.
     */
    private static final JoinPointLock deadlineTipClickLock = new JoinPointLock();

    /**
     * Walks configs in list order and copies tipsContent piece by piece. Plain gaps are appended
     * as they are, each matched phrase is appended styled, and whatever follows the last phrase is
     * appended at the end.
     */
    public Spannable getDeadlineTipContent(Context context) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // With null or empty configs, tipsContent is appended whole and unstyled.
        if (!CollectionExtKt.isNullOrEmpty(configs)) {
            // pre marks where in tipsContent the next unwritten text starts.
            int pre = 0;
            for (int i = 0; i < configs.size(); i++) {
                BTPrintProtocolColorTextData config = configs.get(i);
                String content = config.getContent();
                if (!TextUtils.isEmpty(content)) {
                    // indexOf searches from the start of tipsContent, so only the first occurrence
                    // of content is found.
                    int index = tipsContent.indexOf(content);
                    if (index != -1) {
                        // Writes the plain text between the end of the previous segment and this
                        // match.
                        String preContent = tipsContent.substring(pre, index);
                        ssb.append(preContent);
                        pre = index;
                    }
                    // Without a URL the segment is only colored, and an empty color falls back to
                    // #001A32.
                    if (TextUtils.isEmpty(config.getUrl())) {
                        ssb.append(SpannableUtil.color(Color.parseColor(TextUtils.isEmpty(config.getColor()) ? "#001A32" : config.getColor()), content));
                    } else {
                        ssb.append(SpannableUtil.click(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    JoinPointLock lock = deadlineTipClickLock;
                                    // Double-checked locking: the join point is built once under
                                    // the lock, and later clicks skip synchronization once it is
                                    // set.
                                    if (lock.getJoinPoint() == null) {
                                        synchronized (lock) {
                                            if (lock.getJoinPoint() == null) {
                                                // Describes the target to the AOP runtime: the
                                                // invoker class name, the declaring class, and the
                                                // lambda and AndroidAOP method names.
                                                AndroidAopJoinPoint joinpoint = new AndroidAopJoinPoint(
                                                        "com_eltara_courier_ele_model_EleTemplate$Invoke37d17824309f3904f5d67dedec11a424"
                                                        , EleTemplate.class, "lambda$getDeadlineTipContent$0", "lambda$getDeadlineTipContent$0$$501d3c88f1e18d3e865e6aa3ea3fd29e$$AndroidAOP",
                                                        true, null);
                                                // Registers com.eltara.aop.MatchOnClick as the
                                                // matching cut class for this join point.
                                                joinpoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                                joinpoint.setArgClasses(new Class[]{Context.class, BTPrintProtocolColorTextData.class, View.class});
                                                joinpoint.setParamNames(new String[]{"context", "config", "v"});
                                                joinpoint.setReturnClass(void.class);
                                                // The invoker forwards the three arguments to the
                                                // static method below.
                                                joinpoint.setInvokeMethod(new EleTemplate$Invoke37d17824309f3904f5d67dedec11a424(), false);
                                                lock.setJoinPoint(joinpoint);
                                            }
                                        }
                                    }
                                    // Runs the join point with the click's context, config and
                                    // view, in the order declared to setArgClasses.
                                    lock.getJoinPoint().joinPointExecute(new Object[]{context, config, v}, null);
                                } catch (Throwable throwable) {
                                    // onClick cannot declare checked exceptions, so the original
                                    // throwable is rethrown unchanged.
                                    throw sneakyThrow(throwable);
                                }
                            }
                        }, SpannableUtil.color(Color.parseColor(TextUtils.isEmpty(config.getColor()) ? "#001A32" : config.getColor()), content)));
                    }
                    // Moves pre past the segment. For example, with tipsContent "Template retires
                    // soon, see details" and one config "see details", the match is at 23. The
                    // code writes "Template retires soon, " and then the styled phrase, and pre
                    // becomes 23 + 11 = 34, the full length, so no tail is added.
                    pre = pre + content.length();
                }
            }
            // Appends whatever text follows the last segment.
            if (pre < tipsContent.length()) {
                ssb.append(tipsContent.substring(pre));
            }
        } else {
            ssb.append(tipsContent);
        }

        return ssb;
    }

    /**
     * Click target reached through the join point; it opens the segment's URL with
     * WebHelper.openWeb.
     */
    @AopKeep
    public static final void _lambda$getDeadlineTipContent$0$$501d3c88f1e18d3e865e6aa3ea3fd29e$$AndroidAOP(Context context, BTPrintProtocolColorTextData config, View v) {
        WebHelper.openWeb(context, config.getUrl());
    }


    /**
     * The int casts truncate toward zero, so width 76.5 and height 130 give "76*130".
     */
    public String getSize() {
        return (int) width + "*" + (int) height;
    }

    /**
     * Only the exact string "0" turns the logo off; null, "" and "1" all print it.
     */
    public boolean printLogo() {
        return !"0".equals(this.logo);
    }

    /**
     * Stores the flag in the "1"/"0" form that printLogo reads.
     */
    public void setPrintLogo(boolean printLogo) {
        if (printLogo) {
            this.logo = "1";
        } else {
            this.logo = "0";
        }
    }

    /**
     * True only when oldFlag is exactly "1"; a null oldFlag gives false.
     */
    public Boolean isOldTemplate() {
        return TextUtils.equals(this.oldFlag, "1");
    }

    /**
     * Unboxes privacy and treats null as false.
     */
    public boolean iNeedPrivacy() {
        return privacy != null ? privacy : false;
    }

    /**
     * Does nothing unless privacy is enabled. An empty templateConf is seeded with "{}", then
     * parsed, given the sendMobile flag and written back. Malformed JSON throws inside the try, is
     * logged, and leaves templateConf unchanged.
     */
    public void setSendMobilePrivacy(boolean privacy) {
        try {
            if (iNeedPrivacy()) {
                if (TextUtils.isEmpty(this.templateConf))
                    this.templateConf = "{}";
                JSONObject jsonObject = new JSONObject(this.templateConf);
                jsonObject.put("sendMobile", privacy);
                this.templateConf = jsonObject.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as setSendMobilePrivacy, writing the key recMobile.
     */
    public void setRecMobilePrivacy(boolean privacy) {
        try {
            if (iNeedPrivacy()) {
                if (TextUtils.isEmpty(this.templateConf))
                    this.templateConf = "{}";
                JSONObject jsonObject = new JSONObject(this.templateConf);
                jsonObject.put("recMobile", privacy);
                this.templateConf = jsonObject.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as setSendMobilePrivacy, writing the key sendTel.
     */
    public void setSendTelPrivacy(boolean privacy) {
        try {
            if (iNeedPrivacy()) {
                if (TextUtils.isEmpty(this.templateConf))
                    this.templateConf = "{}";
                JSONObject jsonObject = new JSONObject(this.templateConf);
                jsonObject.put("sendTel", privacy);
                this.templateConf = jsonObject.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as setSendMobilePrivacy, writing the key recTel.
     */
    public void setRecTelPrivacy(boolean privacy) {
        try {
            if (iNeedPrivacy()) {
                if (TextUtils.isEmpty(this.templateConf))
                    this.templateConf = "{}";
                JSONObject jsonObject = new JSONObject(this.templateConf);
                jsonObject.put("recTel", privacy);
                this.templateConf = jsonObject.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as setSendMobilePrivacy, writing the key sendName.
     */
    public void setSendNamePrivacy(boolean privacy) {
        try {
            if (iNeedPrivacy()) {
                if (TextUtils.isEmpty(this.templateConf))
                    this.templateConf = "{}";
                JSONObject jsonObject = new JSONObject(this.templateConf);
                jsonObject.put("sendName", privacy);
                this.templateConf = jsonObject.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as setSendMobilePrivacy, writing the key recName.
     */
    public void setRecNamePrivacy(boolean privacy) {
        try {
            if (iNeedPrivacy()) {
                if (TextUtils.isEmpty(this.templateConf))
                    this.templateConf = "{}";
                JSONObject jsonObject = new JSONObject(this.templateConf);
                jsonObject.put("recName", privacy);
                this.templateConf = jsonObject.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean equals(Object o) {
        // Value equality over the same fields hashCode mixes. tipsContent, configs, deadline and
        // disableTips are ignored, so templates that differ only there are equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EleTemplate template = (EleTemplate) o;

        // Float.compare treats NaN as equal to itself and +0.0f as different from -0.0f, unlike
        // ==.
        if (Float.compare(template.width, width) != 0) return false;
        if (Float.compare(template.height, height) != 0) return false;
        if (privacy != null ? !privacy.equals(template.privacy) : template.privacy != null)
            return false;
        if (name != null ? !name.equals(template.name) : template.name != null) return false;
        if (id != null ? !id.equals(template.id) : template.id != null) return false;
        if (tempId != null ? !tempId.equals(template.tempId) : template.tempId != null)
            return false;
        if (logo != null ? !logo.equals(template.logo) : template.logo != null) return false;
        if (type != null ? !type.equals(template.type) : template.type != null) return false;
        if (templateConf != null ? !templateConf.equals(template.templateConf) : template.templateConf != null)
            return false;
        if (platform != null ? !platform.equals(template.platform) : template.platform != null)
            return false;
        if (customName != null ? !customName.equals(template.customName) : template.customName != null)
            return false;
        if (smallpath != null ? !smallpath.equals(template.smallpath) : template.smallpath != null)
            return false;
        if (templateUrl != null ? !templateUrl.equals(template.templateUrl) : template.templateUrl != null)
            return false;
        if (imageUrl != null ? !imageUrl.equals(template.imageUrl) : template.imageUrl != null)
            return false;
        if (thirdType != null ? !thirdType.equals(template.thirdType) : template.thirdType != null)
            return false;
        if (thirdTempId != null ? !thirdTempId.equals(template.thirdTempId) : template.thirdTempId != null)
            return false;
        if (oldFlag != null ? !oldFlag.equals(template.oldFlag) : template.oldFlag != null)
            return false;
        return bigpath != null ? bigpath.equals(template.bigpath) : template.bigpath == null;
    }

    @Override
    public int hashCode() {
        // Mixes each field into result with the factor 31; null strings and null privacy
        // contribute 0. Any field added to equals must also be added here, or equal objects may
        // hash differently.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (tempId != null ? tempId.hashCode() : 0);
        result = 31 * result + (logo != null ? logo.hashCode() : 0);
        // -0.0f also equals +0.0f under !=, so both zero forms contribute 0.
        result = 31 * result + (width != +0.0f ? Float.floatToIntBits(width) : 0);
        result = 31 * result + (height != +0.0f ? Float.floatToIntBits(height) : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (templateConf != null ? templateConf.hashCode() : 0);
        result = 31 * result + (bigpath != null ? bigpath.hashCode() : 0);
        result = 31 * result + (platform != null ? platform.hashCode() : 0);
        result = 31 * result + (customName != null ? customName.hashCode() : 0);
        result = 31 * result + (smallpath != null ? smallpath.hashCode() : 0);
        result = 31 * result + (templateUrl != null ? templateUrl.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (thirdType != null ? thirdType.hashCode() : 0);
        result = 31 * result + (thirdTempId != null ? thirdTempId.hashCode() : 0);
        result = 31 * result + (oldFlag != null ? oldFlag.hashCode() : 0);
        result = 31 * result + (privacy != null ? privacy.hashCode() : 0);
        return result;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(t) to end the flow for
        // the compiler.
        throw (T) thrown;
    }
}
