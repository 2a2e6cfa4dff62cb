/*
 * Holds condition data: user counts, display texts and two percentage rates kept as strings, which
 * the getters turn into ints, plus a flag that tells whether the condition is met.
 */
package com.eltara.courier.pdo.model.vo;

public class PreRequire {

    public String usersText;
    public int users;
    /**
     * 最低加权接单率：%
     */
    public String mintGotRate;
    public int minUsers;
    public String gotRateText;
    /**
     * 加权接单率：%
     */
    public String gotRate;
    /**
     * 1 表示条件达标
     */
    private int isMatch;

    public boolean isMatch() {
        return isMatch == 1;
    }

    public int getMinGotRate(){
        return changeToIntWithOutSymbols(mintGotRate);
    }

    public int getGotRate(){
        return changeToIntWithOutSymbols(gotRate);
    }

    /**
     * Drops the last character when a % appears anywhere, so "85%" gives 85; unparsable text
     * yields -1 after a printed stack trace. The input must be non-null, since contains runs
     * before the try block.
     */
    private int changeToIntWithOutSymbols(String toChange){
        int intResult = -1;
        String needChange = toChange;
        if (needChange.contains("%")) {
            needChange = needChange.substring(0, needChange.length() - 1);
        }
        try {
            intResult = Integer.parseInt(needChange);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intResult;
    }

}
