/*
 * Holds one courier company's catalogue entry, built from a server JSON object by fromJSON, whose
 * name, short name and logo URL CompanyCache serves by number. firstLetter is not read from the
 * JSON; getFirstLetter derives it lazily from the pinyin of the name's first character and caches
 * it on the instance.
 */
package com.eltara.courier.db.sqlite;

import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.eltara.util.StringUtils;

import org.json.JSONObject;

public class Company {
    private Long id;
    private String num;
    private String name;
    private String logoUrl;
    private String shortName;
    private String idxChar;
    private String contact;
    private String url;
    private int tipcolor;
    private String firstLetter;

    public int getTipcolor() {
        return tipcolor;
    }

    public void setTipcolor(int tipcolor) {
        this.tipcolor = tipcolor;
    }

    /**
     * Returns null for a null object. Missing keys fall back to the optX defaults (0, empty
     * string, false), so a partial object still yields a Company. The keys number and logo fill
     * num and logoUrl.
     */
    public static Company fromJSON(JSONObject json) {
        if (null == json) {
            return null;
        }

        Company c = new Company();
        c.setId(json.optLong("id"));
        c.setNum(json.optString("number"));
        c.setName(json.optString("name"));
        c.setShortName(json.optString("shortName"));
        c.setIdxChar(json.optString("idxChar"));
        c.setContact(json.optString("contact"));
        c.setUrl(json.optString("url"));
        c.setTipcolor(json.optInt("tipcolor"));

        c.setLogoUrl(json.optString("logo"));
        c.setTopIdx(json.optInt("topIdx"));
        c.setVersion(json.optLong("version"));
        c.setAvailable(json.optBoolean("available") ? 1 : 0);
        return c;
    }

    /**
     * Set to 1 when the JSON flag is true and 0 otherwise; isAvailable returns this int, not a
     * boolean.
     */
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

    private int topIdx;

    public int getTopIdx() {
        return topIdx;
    }

    public void setTopIdx(int topIdx) {
        this.topIdx = topIdx;
    }

    private Long version;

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

    /**
     * 获取的是第一个字母小写,非字母则为 # 号
     */
    public String getFirstLetter() {
        // Once computed, the letter or "#" is kept in firstLetter and returned on later calls
        // without another pinyin lookup.
        if (!TextUtils.isEmpty(firstLetter)) {
            return firstLetter;
        }
        if (!TextUtils.isEmpty(name)) {
            // Only the name's first character is converted. For a pinyin of ZHONG, firstChar Z
            // passes isLetter and yields "z"; a non-letter first char yields "#".
            String pingYin = Pinyin.toPinyin(name.charAt(0));
            if (!TextUtils.isEmpty(pingYin)) {
                char firstChar = pingYin.charAt(0);
                if (StringUtils.isLetter(firstChar)) {
                    firstLetter = String.valueOf(firstChar).toLowerCase();
                } else {
                    firstLetter = "#";
                }
                return firstLetter;
            }
        }
        // An empty name or empty pinyin gives "#" without caching it, so a later setName can still
        // produce a letter.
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
