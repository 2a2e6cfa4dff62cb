/*
 * Wraps one name string for a shelf entry. Built empty, its name is null until setName is called;
 * built with a name, it holds that string as given.
 */
package com.eltara.courier.newcourier.mode;

import java.io.Serializable;

/**
 * A shelf as the shelf pickers list it, e.g. "A货架".
 */
public class ShelvesMode implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    public ShelvesMode() {
    }

    public ShelvesMode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
