/*
 * Wraps a single name string. The no-argument constructor leaves it null until setName is called,
 * while the other constructor fills it at once.
 */
package com.eltara.courier.newcourier.mode;

import java.io.Serializable;

/**
 * An area of a shelf as the shelf pickers list it, e.g. "1区".
 */
public class AreaMode implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    public AreaMode() {
    }

    public AreaMode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
