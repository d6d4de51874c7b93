/*
 * Both methods build a Typeface from the "fonts/" path in the app assets and set it on the given
 * view. The font is loaded again on every call, with nothing cached.
 */
package com.fennetor.ourapp.Ced_MageNative_FontSetting;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

/**
 * Sets a typeface from the app's assets/fonts folder, e.g. "Cairo-Regular.ttf".
 */
public class Ced_FontSetting {

    public void setFontforTextviews(TextView textView, String fontFile, Context context) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFile));
    }

    public void setfontforButtons(Button button, String fontFile, Context context) {
        button.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFile));
    }
}
