package io.syvanor.wheelpicker;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int initialIndex = 0x7f0402b0;

        public static final int isCyclic = 0x7f0402b2;

        public static final int itemHeight = 0x7f0402bb;

        private attr() {
        }
    }

    public static final class styleable {

        public static final int ValuePickerView_initialIndex = 0;

        public static final int ValuePickerView_isCyclic = 1;

        public static final int ValuePickerView_itemHeight = 2;

        public static final int ValuePickerView_vpv_areDividersEnabled = 3;

        public static final int ValuePickerView_vpv_divider = 4;

        public static final int ValuePickerView_vpv_dividerColor = 5;

        public static final int ValuePickerView_vpv_flingSpeedFactor = 6;

        public static final int ValuePickerView_vpv_isInfiniteScrollEnabled = 7;

        public static final int ValuePickerView_vpv_maxVisibleItems = 8;

        public static final int ValuePickerView_vpv_orientation = 9;

        public static final int ValuePickerView_vpv_textColor = 10;

        public static final int ValuePickerView_vpv_textSize = 11;

        public static final int ValuePickerView_vpv_textTypeface = 12;

        public static final int[] ValuePickerView = {
                0x7f0402b0, 0x7f0402b2, 0x7f0402bb, 0x7f0405ce,
                0x7f0405cf, 0x7f0405d0, 0x7f0405d1, 0x7f0405d2,
                0x7f0405d3, 0x7f0405d4, 0x7f0405d5, 0x7f0405d6,
                0x7f0405d7
        };

        private styleable() {
        }
    }
}
