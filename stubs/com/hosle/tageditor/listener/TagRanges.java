/* Stand-in for hosle TagEditor (com.hosle.tageditor), not served by the registry; written from this app's callers. */
package com.hosle.tageditor.listener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Finds the "#keyword#" tags of a text. */
final class TagRanges {
    private TagRanges() {
    }

    /** Start and end (exclusive) of every tag, in text order. */
    static List<int[]> find(CharSequence text, Collection<String> keywords) {
        List<int[]> ranges = new ArrayList<>();
        String s = text.toString();
        for (String keyword : keywords) {
            String tag = "#" + keyword + "#";
            int from = 0;
            while (true) {
                int index = s.indexOf(tag, from);
                if (index < 0) {
                    break;
                }
                ranges.add(new int[]{index, index + tag.length()});
                from = index + tag.length();
            }
        }
        ranges.sort((a, b) -> Integer.compare(a[0], b[0]));
        return ranges;
    }
}
