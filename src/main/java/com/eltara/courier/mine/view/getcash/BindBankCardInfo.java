/*
 * Serializable record of one bound bank card, carried between pages as an intent extra.
 */
package com.eltara.courier.mine.view.getcash;

import java.io.Serializable;

public class BindBankCardInfo implements Serializable {
    public String id;
    public String name;
    public String type;
    public String iconUrl;
    public String number;
    public String phone;
}
