/*
 * Builds a cancelable loading dialog with the TransparentProgressDialog style, centered
 * horizontally, whose content is the loader layout holding a dot progress bar. The window is
 * non-touch-modal and watches outside touches, so touches outside it go to the windows behind it.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.fennetor.ourapp.R;

public class Ced_NewLoader  extends Dialog {
    View view;
    private ImageView imageView;
    Context context_new;
    LinearLayout layout;
    DotProgressBar dotProgressBar;


    public Ced_NewLoader(Context context) {
        super(context, R.style.TransparentProgressDialog);
        this.context_new = context;
        // The attributes object is edited below and then set back on the window, which is what
        // makes the gravity change take effect.
        WindowManager.LayoutParams wlmp = this.getWindow().getAttributes();

        Window window = this.getWindow();
        // Window flags are passed as given; changing them changes how the dialog treats
        // touches outside it.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        wlmp.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wlmp);
        setTitle(null);
        // Back press can cancel the dialog, and no cancel listener is run.
        setCancelable(true);
        setOnCancelListener(null);
        View view = View.inflate(context_new, R.layout.loader, null);
        dotProgressBar=(DotProgressBar) view.findViewById(R.id.dot_progress);
        // The loader view spans the window width and wraps its height.
        this.addContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
