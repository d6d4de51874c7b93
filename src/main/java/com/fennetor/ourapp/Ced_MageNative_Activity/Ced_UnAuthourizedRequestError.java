/*
 * Shows an unauthorized-request error layout. Its continue label restarts the main screen in a
 * fresh task, clearing the back stack, and then finishes this screen.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fennetor.ourapp.R;

public class Ced_UnAuthourizedRequestError extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.magenative_activity_un_authourized_request_error);
        ((TextView) findViewById(R.id.conti)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // NEW_TASK together with CLEAR_TASK removes every activity in the task before the
                // main screen starts, so back cannot return here.
                final Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                finish();
            }
        });
    }


}
