/*
 * Stateless pinyin converter shared through one eagerly created instance; getSelling delegates to
 * the Pinyin helper library with an empty separator.
 */
package com.eltara.courier.widget.contact.contact;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * Spells Chinese text in pinyin (for sorting contacts by initial); other characters stay as they are.
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * The pinyin of the text, syllables joined without a separator (e.g. "张三" gives "ZHANGSAN").
     */
    public String getSelling(String chs) {
        // Null input returns an empty string instead of reaching the library.
        if (chs == null) {
            return "";
        }
        return Pinyin.toPinyin(chs, "");
    }
}
