/*
 * Holds condition values as public fields and turns the two percentage strings into ints, so
 * callers can compare numbers instead of text.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.bean;

public class BaseConditionInfo {

    public String gotRate;

    public int users;

    public int minUsers;

    public String minGotRate;

    public String gotRateText;

    public String userText;

    public int getMinGotRate() {
        return changeToIntWithOutSymbols(minGotRate);
    }

    public int getGotRate() {
        return changeToIntWithOutSymbols(gotRate);
    }

    /**
     * Drops the last character whenever the text contains "%", then parses it. "85%" gives 85,
     * while "50.5%" or any other non-integer gives -1 after a printed stack trace; a null field
     * throws before the try.
     */
    private int changeToIntWithOutSymbols(String toChange) {
        String changeFinal;
        if(toChange.contains("%"))
            changeFinal = toChange.substring(0, toChange.length() - 1);
        else
            changeFinal = toChange;
        int toReturn = -1;
        try {
            toReturn = Integer.parseInt(changeFinal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toReturn;
    }

}
