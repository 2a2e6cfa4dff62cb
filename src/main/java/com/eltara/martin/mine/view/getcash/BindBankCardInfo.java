/*
 * Serializable holder of a bound card's icon, number, type, id, name and phone, so the card can be
 * passed as an Intent extra.
 */
package com.eltara.martin.mine.view.getcash;

import java.io.Serializable;

public class BindBankCardInfo implements Serializable{
    public String iconUrl;
    public String number;
    public String type;
    public String id;
    public String name;

    public String phone;
}
