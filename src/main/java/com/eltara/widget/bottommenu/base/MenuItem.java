/*
 * Mutable pair of a displayed name of type N and an associated value of type T. The menu reads the
 * name to build the row and passes the whole item back when the row is tapped.
 */
package com.eltara.widget.bottommenu.base;

/**
 * One entry of a bottom menu: the name shown to the user and the bean it stands for.
 */
public class MenuItem<N, T> {

    private N itemName;
    private T itemBean;

    public MenuItem(N itemName, T itemBean) {
        this.itemName = itemName;
        this.itemBean = itemBean;
    }

    public N getItemName() {
        return itemName;
    }

    public void setItemName(N itemName) {
        this.itemName = itemName;
    }

    public T getItemBean() {
        return itemBean;
    }

    public void setItemBean(T itemBean) {
        this.itemBean = itemBean;
    }
}
