/*
 * Holds one courier company: its unique number, names, query url parts, logo, sort index, tip
 * color, version and availability flag. fromJSON builds an instance from a server JSON object.
 * getFirstLetter derives a lowercase index letter from the pinyin of the name and caches it.
 */
package com.dornemex.mylibrary.db;

import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.dornemex.mylibrary.util.StringUtils;

import org.json.JSONObject;

/**
 * 快递公司bean类
 */
public class Company {

    /**
     * Boxed, but fromJSON always sets it, to 0 when the key is absent.
     */
    private Long id;

    private String num; //快递公司编号, 系统中唯一
    private String name; //快递公司描述
    private String shortName;
    private String firstLetter;
    private String idxChar; //name首字母缩写
    private String url; //查询的url
    private String logoUrl; //快递公司Logo
    private String contact; //查询的连接的第一部分

    private int topIdx; //排序，默认是0，必须有效

    private int tipcolor;

    public int getTipcolor() {
        return tipcolor;
    }

    public void setTipcolor(int tipcolor) {
        this.tipcolor = tipcolor;
    }

    /**
     * Returns null for a null object. Missing keys fall back to the opt defaults: empty string for
     * text, 0 for numbers and false for available. The JSON keys "number" and "logo" fill num and
     * logoUrl. firstLetter is never read from JSON.
     */
    public static Company fromJSON(JSONObject json){
        if(json == null){
            return null;
        }
        Company company = new Company();

        company.setId(json.optLong("id"));
        company.setNum(json.optString("number"));
        company.setName(json.optString("name"));
        company.setShortName(json.optString("shortName"));
        company.setIdxChar(json.optString("idxChar"));
        company.setContact(json.optString("contact"));
        company.setUrl(json.optString("url"));
        company.setTipcolor(json.optInt("tipcolor"));

        company.setLogoUrl(json.optString("logo"));

        company.setTopIdx(json.optInt("topIdx"));

        company.setVersion(json.optLong("version"));
        // The boolean is stored as 1 or 0, and isAvailable returns it as that int.
        company.setAvailable(json.optBoolean("available") ? 1 : 0);

        return  company;
    }

    private int available;

    public int isAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public int getTopIdx() {
        return topIdx;
    }

    public void setTopIdx(int topIdx) {
        this.topIdx = topIdx;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    private Long version;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getIdxChar() {
        return idxChar;
    }

    public String getFirstLetter() {
        // A cached value wins; this method is the only place that sets firstLetter.
        if (!TextUtils.isEmpty(firstLetter)) {
            return firstLetter;
        } else if (!TextUtils.isEmpty(name)) {
            // Converts only the first character of name. For a Chinese character, Pinyin returns
            // its syllable in upper case; for any other character it returns the character itself.
            // So a name "EMS" gives "E", which is then cached as "e".
            String py = Pinyin.toPinyin(name.charAt(0));
            if (!TextUtils.isEmpty(py)) {
                char firstC = py.charAt(0);
                if (StringUtils.isLetter(firstC)) {
                    firstLetter = String.valueOf(firstC).toLowerCase();
                } else {
                    // A first character that StringUtils.isLetter rejects is cached as "#".
                    firstLetter = "#";
                }
                return firstLetter;
            }
        }
        // With an empty name or empty pinyin, "#" is returned but not cached, so a name set later
        // is still used.
        return "#";
    }

    public void setIdxChar(String idxChar) {
        this.idxChar = idxChar;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
