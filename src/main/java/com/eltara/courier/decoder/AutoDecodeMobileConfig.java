/*
 * Holds the settings for automatic mobile-number decoding as a mutable, serializable bean: an
 * on/off flag, the hidden-digit and fixed-line options, and the height and width of the decode
 * area. Values can be passed to the constructor, changed one at a time through the setters, or
 * overwritten all at once by copyConfig from another instance.
 */
package com.eltara.courier.decoder;

import java.io.Serializable;

public class AutoDecodeMobileConfig implements Serializable {
    /**
     * 是否自动识别手机号
     */
    private boolean autoDecodeMobile;
    /**
     * 是否忽略手机号隐藏数字数量限制
     */
    private boolean ignoreHiddenNumLimit;
    /**
     * 是否同时识别固话
     */
    private boolean withFixedPhone;
    /**
     * 识别区域尺寸
     */
    private int decodeHeight;
    private int decodeWidth;


    /**
     * Starts with every flag off and both sizes at zero.
     */
    public AutoDecodeMobileConfig() {
        this(false, false, false, 0, 0);
    }

    /**
     * Height comes before width in this parameter list, so callers must pass them in that order.
     */
    public AutoDecodeMobileConfig(boolean autoDecodeMobile, boolean ignoreHiddenNumLimit, boolean withFixedPhone, int decodeHeight, int decodeWidth) {
        this.autoDecodeMobile = autoDecodeMobile;
        this.ignoreHiddenNumLimit = ignoreHiddenNumLimit;
        this.withFixedPhone = withFixedPhone;
        this.decodeHeight = decodeHeight;
        this.decodeWidth = decodeWidth;
    }

    /**
     * Overwrites all five fields in place, so anything holding this same instance sees the new
     * values; a null argument leaves everything unchanged.
     */
    public void copyConfig(AutoDecodeMobileConfig config) {
        if (config != null) {
            this.autoDecodeMobile = config.autoDecodeMobile;
            this.ignoreHiddenNumLimit = config.ignoreHiddenNumLimit;
            this.withFixedPhone = config.withFixedPhone;
            this.decodeHeight = config.decodeHeight;
            this.decodeWidth = config.decodeWidth;
        }
    }

    public boolean isAutoDecodeMobile() {
        return autoDecodeMobile;
    }

    public void setAutoDecodeMobile(boolean autoDecodeMobile) {
        this.autoDecodeMobile = autoDecodeMobile;
    }

    public boolean isIgnoreHiddenNumLimit() {
        return ignoreHiddenNumLimit;
    }

    public void setIgnoreHiddenNumLimit(boolean ignoreHiddenNumLimit) {
        this.ignoreHiddenNumLimit = ignoreHiddenNumLimit;
    }

    public boolean isWithFixedPhone() {
        return withFixedPhone;
    }

    public void setWithFixedPhone(boolean withFixedPhone) {
        this.withFixedPhone = withFixedPhone;
    }

    public int getDecodeHeight() {
        return decodeHeight;
    }

    public void setDecodeHeight(int decodeHeight) {
        this.decodeHeight = decodeHeight;
    }

    public int getDecodeWidth() {
        return decodeWidth;
    }

    public void setDecodeWidth(int decodeWidth) {
        this.decodeWidth = decodeWidth;
    }
}
