package com.yy.base;

/* AUTO-GENERATED FILE.  DO NOT MODIFY. */
public final class R {

    private R() {}

    public static final class attr {
        public static final int ErrorDefaultBackground = 2130968576;
        public static final int ErrorDefaultBackgroundAbove = 2130968577;
        public static final int ErrorDefaultIcon = 2130968578;
        public static final int ErrorTextColor = 2130968579;
        public static final int ErrorTextSize = 2130968580;
        public static final int backgroundColor = 2130968661;
        public static final int chooseTextColor = 2130968767;
        public static final int circleRadius = 2130968769;
        public static final int cursorImage = 2130968859;
        public static final int digits = 2130968887;
        public static final int drawableRight = 2130968901;
        public static final int enable = 2130968919;
        public static final int hintTextSize = 2130969018;
        public static final int inputBkgrd = 2130969043;
        public static final int inputHintColor = 2130969044;
        public static final int inputText = 2130969045;
        public static final int inputTextColor = 2130969046;
        public static final int inputTextSize = 2130969047;
        public static final int ispassword = 2130969051;
        public static final int lableBkgrd = 2130969083;
        public static final int lableText = 2130969084;
        public static final int lableTextColor = 2130969085;
        public static final int lableTextSize = 2130969086;
        public static final int mHint = 2130969185;
        public static final int mHintTextSize = 2130969186;
        public static final int radius = 2130969341;
        public static final int textColor = 2130969560;
        public static final int textMaxLength = 2130969567;
        public static final int textSize = 2130969568;
        public static final int xErrorDefaultBackground = 2130969672;
        public static final int xErrorDefaultBackgroundAbove = 2130969673;
        public static final int xErrorDefaultIcon = 2130969674;
        public static final int xErrorTextColor = 2130969675;

        private attr() {}
    }

    public static final class array {
        public static final int date = 2130903040;
        public static final int waveSideBarLetters = 2130903044;

        private array() {}
    }

    public static final class color {
        public static final int base_black_30 = 2131099682;
        public static final int base_black_45 = 2131099683;
        public static final int base_black_50 = 2131099684;
        public static final int base_black_65 = 2131099685;
        public static final int base_black_80 = 2131099686;
        public static final int base_black_90 = 2131099687;
        public static final int base_black_95 = 2131099688;
        public static final int base_white_100 = 2131099689;
        public static final int base_white_30 = 2131099690;
        public static final int base_white_50 = 2131099691;
        public static final int base_white_65 = 2131099692;
        public static final int base_white_87 = 2131099693;
        public static final int base_white_95 = 2131099694;

        private color() {}
    }

    public static final class dimen {
        public static final int chooseTextSize = 2131165269;
        public static final int circleRadius = 2131165270;
        public static final int hintTextSize = 2131165587;
        public static final int padding = 2131165856;
        public static final int radius = 2131165863;
        public static final int textSize = 2131165870;

        private dimen() {}
    }

    public static final class drawable {
        public static final int emotionstore_progresscancelbtn = 2131230905;
        public static final int search_bar_icon_normal = 2131230987;
        public static final int shape_black_20 = 2131230993;

        private drawable() {}
    }

    public static final class id {
        public static final int text = 2131297066;
        public static final int toast_layout_root = 2131297092;

        private id() {}
    }

    public static final class layout {
        public static final int custom_toast_layout = 2131492919;

        private layout() {}
    }

    public static final class styleable {
        // aapt resource value: 0
        public static final int InputComponent_ErrorDefaultBackground = 0;
        // aapt resource value: 1
        public static final int InputComponent_ErrorDefaultBackgroundAbove = 1;
        // aapt resource value: 2
        public static final int InputComponent_ErrorDefaultIcon = 2;
        // aapt resource value: 3
        public static final int InputComponent_ErrorTextColor = 3;
        // aapt resource value: 4
        public static final int InputComponent_ErrorTextSize = 4;
        // aapt resource value: 5
        public static final int InputComponent_cursorImage = 5;
        // aapt resource value: 6
        public static final int InputComponent_digits = 6;
        // aapt resource value: 7
        public static final int InputComponent_drawableRight = 7;
        // aapt resource value: 8
        public static final int InputComponent_enable = 8;
        // aapt resource value: 9
        public static final int InputComponent_inputBkgrd = 9;
        // aapt resource value: 10
        public static final int InputComponent_inputHintColor = 10;
        // aapt resource value: 11
        public static final int InputComponent_inputText = 11;
        // aapt resource value: 12
        public static final int InputComponent_inputTextColor = 12;
        // aapt resource value: 13
        public static final int InputComponent_inputTextSize = 13;
        // aapt resource value: 14
        public static final int InputComponent_ispassword = 14;
        // aapt resource value: 15
        public static final int InputComponent_lableBkgrd = 15;
        // aapt resource value: 16
        public static final int InputComponent_lableText = 16;
        // aapt resource value: 17
        public static final int InputComponent_lableTextColor = 17;
        // aapt resource value: 18
        public static final int InputComponent_lableTextSize = 18;
        // aapt resource value: 19
        public static final int InputComponent_mHint = 19;
        // aapt resource value: 20
        public static final int InputComponent_mHintTextSize = 20;
        // aapt resource value: 21
        public static final int InputComponent_textMaxLength = 21;
        // aapt resource value: 0
        public static final int XEditText_xErrorDefaultBackground = 0;
        // aapt resource value: 1
        public static final int XEditText_xErrorDefaultBackgroundAbove = 1;
        // aapt resource value: 2
        public static final int XEditText_xErrorDefaultIcon = 2;
        // aapt resource value: 3
        public static final int XEditText_xErrorTextColor = 3;
        // aapt resource value: 0
        public static final int waveSideBar_backgroundColor = 0;
        // aapt resource value: 1
        public static final int waveSideBar_chooseTextColor = 1;
        // aapt resource value: 2
        public static final int waveSideBar_circleRadius = 2;
        // aapt resource value: 3
        public static final int waveSideBar_hintTextSize = 3;
        // aapt resource value: 4
        public static final int waveSideBar_radius = 4;
        // aapt resource value: 5
        public static final int waveSideBar_textColor = 5;
        // aapt resource value: 6
        public static final int waveSideBar_textSize = 6;

        public static final int[] InputComponent = {
                2130968576, 2130968577, 2130968578, 2130968579,
                2130968580, 2130968859, 2130968887, 2130968901,
                2130968919, 2130969043, 2130969044, 2130969045,
                2130969046, 2130969047, 2130969051, 2130969083,
                2130969084, 2130969085, 2130969086, 2130969185,
                2130969186, 2130969567
        };
        public static final int[] XEditText = {
                2130969672, 2130969673, 2130969674, 2130969675
        };
        public static final int[] waveSideBar = {
                2130968661, 2130968767, 2130968769, 2130969018,
                2130969341, 2130969560, 2130969568
        };

        private styleable() {}
    }
}
