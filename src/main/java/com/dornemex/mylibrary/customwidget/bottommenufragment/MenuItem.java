/*
 * Holds the data for one bottom-menu entry: an item name, the text shown, one of three styles, an
 * optional icon resource id and the callback to run on a tap. Each field has a plain getter and
 * setter.
 */
package com.dornemex.mylibrary.customwidget.bottommenufragment;

public class MenuItem {

    /**
     * The three choices for the style field. The four-argument constructor sets it, and the
     * no-argument constructor leaves it null.
     */
    public enum MenuItemStyle {COMMON, STRESS, BLACK}

    // 菜单项名称
    private String itemName;
    // 实际显示的文本
    private String text;
    // 样式
    private MenuItemStyle style;
    // 点击回调
    private MenuItemOnClickListener menuItemOnClickListener;
    /**
     * Neither constructor sets this field, so it stays 0 until setDrawableId is called.
     */
    private int drawableId;

    public MenuItem() {
    }

    /**
     * Sets every field except drawableId.
     */
    public MenuItem(String itemName, String text, MenuItemStyle style, MenuItemOnClickListener menuItemOnClickListener) {
        this.itemName = itemName;
        this.text = text;
        this.style = style;
        this.menuItemOnClickListener = menuItemOnClickListener;
    }

    public String getItemName() {
        return itemName;
    }

    public String getText() {
        return text;
    }

    public MenuItemStyle getStyle() {
        return style;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setStyle(MenuItemStyle style) {
        this.style = style;
    }

    public MenuItemOnClickListener getMenuItemOnClickListener() {
        return menuItemOnClickListener;
    }

    public void setMenuItemOnClickListener(MenuItemOnClickListener menuItemOnClickListener) {
        this.menuItemOnClickListener = menuItemOnClickListener;
    }

    public int getDrawableId() {
        return drawableId;
    }


    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
}
