/*
 * Holds a recognized address (name, type, phone numbers and an AreaInfo with the administrative
 * area parts), which Gson can fill and Android can pass between components as a Parcel. Display
 * helpers derive strings from it: getContact picks a phone, getXzqName joins the area names,
 * getSubAddress gives the street part and getFullAddress joins the last two. Every helper returns
 * an empty string rather than null, so results can be concatenated or shown directly.
 */
package com.eltara.courier.tools.ocr;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     desc   : 地址信息
 * </pre>
 */
public class AddressRecInfo implements Parcelable {

    private AreaInfo areainfo;
    private String name;
    private String type;
    private String mobile;
    /**
     * Gson reads and writes this field under the JSON key nfixphone, not fixPhone.
     */
    @SerializedName(value = "nfixphone")
    private String fixPhone;

    /**
     * Expose only has effect on a Gson instance built with excludeFieldsWithoutExposeAnnotation;
     * either way imagePath is still carried through the Parcel.
     */
    @Expose(deserialize = false, serialize = false)
    private String imagePath;


    /**
     * The mobile number wins over fixPhone when both are set, and an empty string, never null,
     * comes back when neither is.
     */
    public String getContact() {
        //优先获得手机号码
        if (!TextUtils.isEmpty(mobile)) {
            return mobile;
            //其次获取固定电话
        } else if (!TextUtils.isEmpty(fixPhone)) {
            return fixPhone;
        }
        return "";
    }

    public AddressRecInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field in
     * one method without the other shifts every later field into the wrong slot.
     */
    protected AddressRecInfo(Parcel in) {
        areainfo = in.readParcelable(AreaInfo.class.getClassLoader());
        name = in.readString();
        type = in.readString();
        mobile = in.readString();
        fixPhone = in.readString();
        imagePath = in.readString();
    }

    public static final Creator<AddressRecInfo> CREATOR = new Creator<AddressRecInfo>() {
        @Override
        public AddressRecInfo createFromParcel(Parcel in) {
            return new AddressRecInfo(in);
        }

        @Override
        public AddressRecInfo[] newArray(int size) {
            return new AddressRecInfo[size];
        }
    };

    public String getFixPhone() {
        return fixPhone;
    }

    public void setFixPhone(String fixPhone) {
        this.fixPhone = fixPhone;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public AreaInfo getAreaInfo() {
        return areainfo;
    }

    public void setAreaInfo(AreaInfo arrainfo) {
        this.areainfo = arrainfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(areainfo, flags);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(mobile);
        dest.writeString(fixPhone);
        dest.writeString(imagePath);
    }

    /**
     * 获取省市区的名称
     */
    public String getXzqName() {
        // Parts are joined with no separator, always in province, city, district order, so
        // province A, city B and an empty district give AB. fullName is used only when all three
        // are empty, and a null areainfo or four empty names give an empty string.
        if (areainfo != null) {
            //当同时存在省市区直接三个连在一起
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(areainfo.province)) {
                builder.append(areainfo.province);
            }
            if (!TextUtils.isEmpty(areainfo.city)) {
                builder.append(areainfo.city);
            }
            if (!TextUtils.isEmpty(areainfo.district)) {
                builder.append(areainfo.district);
            }
            String result = builder.toString();
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
            //如果不存在则取完整行政区的名称
            if (!TextUtils.isEmpty(areainfo.fullName)) {
                return areainfo.fullName;
            }
        }
        return "";
    }

    /**
     * 获取地址的全部，包括省市区
     */
    public String getFullAddress() {
        // Both parts are never null, so a missing area yields just the street text and no literal
        // null.
        return getXzqName() + getSubAddress();
    }

    /**
     * 获取纯地址
     */
    public String getSubAddress() {
        if (areainfo != null && !TextUtils.isEmpty(areainfo.subarea)) {
            return areainfo.subarea;
        }
        return "";
    }

    public static class AreaInfo implements Parcelable {
        private String province;
        private String district;
        private String city;
        private final String subarea;
        private String fullName;
        /**
         * Neither public constructor sets code, so it is filled only from a Parcel or by
         * deserialization.
         */
        private String code;

        /**
         * Takes district before city, the opposite of the order getXzqName appends them, so
         * arguments must be passed with care. fullName stays null here, so getXzqName relies on
         * the three parts.
         */
        public AreaInfo(String province, String district, String city, String subarea) {
            this.province = province;
            this.district = district;
            this.city = city;
            this.subarea = subarea;
        }

        /**
         * Leaves province, city and district null, so getXzqName falls back to fullName.
         */
        public AreaInfo(String fullName, String subarea) {
            this.subarea = subarea;
            this.fullName = fullName;
        }

        /**
         * Order must mirror AreaInfo.writeToParcel below, which starts with subarea rather than
         * province.
         */
        protected AreaInfo(Parcel in) {
            subarea = in.readString();
            province = in.readString();
            district = in.readString();
            city = in.readString();
            fullName = in.readString();
            code = in.readString();
        }

        public String getSubarea() {
            return subarea;
        }

        public String getProvince() {
            return province;
        }

        public String getDistrict() {
            return district;
        }

        public String getCity() {
            return city;
        }

        public String getFullName() {
            return fullName;
        }

        public String getCode() {
            return code;
        }

        public static final Creator<AreaInfo> CREATOR = new Creator<AreaInfo>() {
            @Override
            public AreaInfo createFromParcel(Parcel in) {
                return new AreaInfo(in);
            }

            @Override
            public AreaInfo[] newArray(int size) {
                return new AreaInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(subarea);
            dest.writeString(province);
            dest.writeString(district);
            dest.writeString(city);
            dest.writeString(fullName);
            dest.writeString(code);
        }
    }
}
