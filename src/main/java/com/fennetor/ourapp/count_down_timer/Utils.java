/*
 * Converts dp and sp sizes to pixels from the context's display metrics, and pads numbers to two
 * digits for countdown text.
 */
package com.fennetor.ourapp.count_down_timer;

import android.content.Context;

final class Utils {

    public static int dp2px(Context context, float dpValue) {
        if (dpValue <= 0) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.625 gives
        // 26.25 + 0.5 = 26.75, which truncates to 26.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float sp2px(Context context, float spValue) {
        if (spValue <= 0) {
            return 0;
        }
        final float density = context.getResources().getDisplayMetrics().scaledDensity;
        return spValue * density;
    }

    public static String formatNum(int time) {
        if (time < 10) {
            return "0" + time;
        }
        return String.valueOf(time);
    }

    public static String formatMillisecond(int time) {
        // Three-digit values drop their last digit, so 456 shows as "45".
        if (time > 99) {
            return String.valueOf(time / 10);
        }
        if (time <= 9) {
            return "0" + time;
        }
        return String.valueOf(time);
    }

}
