/*
 * Screen shown when there is no internet connection. Tapping the conti view starts
 * Ced_MainActivity as the root of a new task with a fade transition.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fennetor.ourapp.R;

public class Ced_NoInternetconnection extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.magenative_nointernetconnection);

        TextView wait = (TextView) findViewById(R.id.conti);
        wait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Ced_MainActivity.class);
                // CLEAR_TASK only takes effect together with NEW_TASK, so both are set to drop the
                // existing task's activities.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                // Must follow startActivity directly to apply the fade animations to this
                // transition.
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
        });
    }
}
