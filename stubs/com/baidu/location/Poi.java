// Stand-in for Baidu Location SDK (Poi): a point of interest near a fix; the stand-in never reports any (not the vendor's code).
package com.baidu.location;

public class Poi {

    private final String id;
    private final String name;
    private final double rank;

    Poi(String id, String name, double rank) {
        this.id = id;
        this.name = name;
        this.rank = rank;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getRank() {
        return rank;
    }
}
