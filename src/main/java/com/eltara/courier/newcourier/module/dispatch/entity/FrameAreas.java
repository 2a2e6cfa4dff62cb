/*
 * Plain data holder that pairs one frame shelf with a list of area shelves, read and written only
 * through getters and setters.
 */
package com.eltara.courier.newcourier.module.dispatch.entity;

import java.util.List;

public class FrameAreas {
    private Shelf frame;
    private List<Shelf> areas;

    public Shelf getFrame() {
        return frame;
    }

    public void setFrame(Shelf frame) {
        this.frame = frame;
    }

    public List<Shelf> getAreas() {
        return areas;
    }

    public void setAreas(List<Shelf> areas) {
        this.areas = areas;
    }
}
