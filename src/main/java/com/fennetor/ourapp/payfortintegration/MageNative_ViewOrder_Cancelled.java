/*
 * Shows the failed-order screen inside the navigation activity's frame and sends the user back to
 * the home page. Its text view and button get a Cairo font and labels from Util.setLabel. Both the
 * button and the back key start the home page in a fresh task that clears the existing back stack.
 */
package com.fennetor.ourapp.payfortintegration;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.vision.Tracker;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_FontSetting.Ced_FontSetting;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.Util;

public class MageNative_ViewOrder_Cancelled extends Ced_NavigationActivity {
    TextView MageNative_order_id;
    Button MageNative_Continuewithdefault;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplicationClass application = (MyApplicationClass) getApplication();
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.MageNative_frame_container);
        // Attaching the inflated layout to the frame container must happen before the findViewById
        // calls below can find its views.
        View activityView = getLayoutInflater().inflate(R.layout.ced_view_order_cancelled, contentFrameLayout, true);


        MageNative_order_id = (TextView) findViewById(R.id.MageNative_order_id);
        MageNative_Continuewithdefault = (Button) findViewById(R.id.MageNative_Continuewithdefault);

        Ced_FontSetting ced_fontSetting = new Ced_FontSetting();
        ced_fontSetting.setFontforTextviews((TextView) findViewById(R.id.MageNative_order_id), "Cairo-Regular.ttf", MageNative_ViewOrder_Cancelled.this);

        Button button = (Button)findViewById(R.id.MageNative_Continuewithdefault);
        ced_fontSetting.setfontforButtons(button, "Cairo-Regular.ttf", MageNative_ViewOrder_Cancelled.this);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the shared selected tab to the first one before going home; the back key
                // path does not do this.
                GlobleVariables.SELECTED_TAB = "0";
                Intent openCart = new Intent(MageNative_ViewOrder_Cancelled.this, Ced_Home_page_logo.class);
                // CLEAR_TASK works only together with NEW_TASK, and the pair removes every
                // activity of the current task, this screen included.
                openCart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                openCart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(openCart);
                MageNative_ViewOrder_Cancelled.this.finish();
            }
        });
        // Must run after the view fields are assigned, since it writes into them.
        setLabels();
    }

    private void setLabels() {
        MageNative_order_id.setText(Util.setLabel(getApplicationContext(), getString(R.string.orderfailed),"order_failed_please_try_again_later"));
        MageNative_Continuewithdefault.setText(Util.setLabel(getApplicationContext(), getString(R.string.continueshopping),"continue_shopping"));
    }

    @Override
    public void onBackPressed() {
        Intent openCart = new Intent(MageNative_ViewOrder_Cancelled.this, Ced_Home_page_logo.class);
        openCart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        openCart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(openCart);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }
    @NonNull
    public Drawable getDraw(){
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(R.drawable.butoonbackdrawable2));//pressed
        states.addState(new int[]{}, getResources().getDrawable(R.drawable.buttonbackdrawable));
        return states;
    }
}
