package com.ralvevo.jalsalia.patcher;

public final class R {
    public static final class string {
        public static final int app_name = 0x7f0d0087;
    }
    public static final class layout {
        public static final int toast=0x7f030181;
    }
    public static final class id {
        public static final int message=0x7f0804f3;
    }
    public static final class drawable {
        public static final int img_back = 0x7f02013c;
        public static final int img_share =0x7f020166;
        public static final int img_title_back_normal = 0x7f02016c;
        public static final int img_title_back_pressed = 0x7f02016d;
        public static final int img_title_collect_normal = 0x7f02016e;
        public static final int img_title_collect_pressed = 0x7f02016f;
        public static final int img_title_comment_normal = 0x7f020171;
        public static final int img_title_comment_pressed = 0x7f020172;
        public static final int img_title_share_normal = 0x7f020174;
        public static final int img_title_share_pressed = 0x7f020175;
        public static final int toast_layout_bg=0x7f02032c;
    }
    public static final class color {
        public static final int toast_bg_color=0x7f0a016a;
    }

}
