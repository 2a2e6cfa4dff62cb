package com.gallaren.afm;

public final class R {
    private R(){}

    public static final class color {
        public static final int white = 0x7f060443;

        private color() {}
    }

    public static final class dimen {
        public static final int chat_bubble_paddingH = 0x7f07009a;

        private dimen() {}
    }

    public static final class drawable {
        public static final int back = 0x7f0800a8;
        public static final int bg_shape_ffffffff_12 = 0x7f0801a3;
        public static final int chat_span_poi = 0x7f080240;
        public static final int chat_span_related_entity = 0x7f080241;
        public static final int default_placeholderdefault = 0x7f080287;
        public static final int ic_triangle = 0x7f0803a1;
        public static final int image_error_placeholder = 0x7f0805b4;
        public static final int quotes_pic = 0x7f0807e4;

        private drawable() {}
    }
    
    public static final class id {
        public static final int back = 0x7f0a0170;
        public static final int horizontalRecyclerView = 0x7f0a08fc;
        public static final int markdown_need_animation = 0x7f0a0e55;
        public static final int mk_textView = 0x7f0a0eda;
        public static final int recyclerView = 0x7f0a1446;
        public static final int rl_root = 0x7f0a14a2;

        private id() {}
    }

    public static final class layout {

        public static final int activity_magnify_table = 0x7f0d0072;
        public static final int item_markdown_content = 0x7f0d036d;
        public static final int item_markdown_text = 0x7f0d036e;

        private layout() {}
    }

    public static final class string {
        public static final int back = 0x7f1300ad;

        private string() {}
    }

    public static final class style {
        public static final int Theme_Preview = 0x7f140387;

        private style() {}
    }
}
