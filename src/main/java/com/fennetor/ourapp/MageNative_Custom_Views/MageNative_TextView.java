/*
 * A plain AppCompatTextView subclass: it has one constructor taking a context, and its two
 * overrides only call the parent versions.
 */
package com.fennetor.ourapp.MageNative_Custom_Views;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public class MageNative_TextView extends AppCompatTextView {

    public MageNative_TextView(Context context){
        super(context);



    }

    @Override
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
    }

    @Override
    public void setTextSize(int unit, float textsize){
        super.setTextSize(unit, textsize);
    }
}
