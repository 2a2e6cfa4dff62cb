/*
 * Holds one paper size as four public strings.
 */
package com.eltara.bean;

public class PrintPaperInfo {
    public String name, width, height, id;

    public String getDes() {
        // Concatenates with no separator after the name, e.g. name "A", width "76", height "130"
        // give "A76*130"; null fields appear as "null".
        return name + width + "*" + height;
    }
}
