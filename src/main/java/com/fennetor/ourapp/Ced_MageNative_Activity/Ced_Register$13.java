package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.Util;

/**
 * Callback for a request made by Ced_Register; it stores the raw response before deciding whether
 * to continue.
 */
class Ced_Register$13 implements Ced_AsyncResponse {
    final  Ced_Register this$0;

    Ced_Register$13(Ced_Register register) {
        this.this$0 = register;
    }

    public void processFinish(Object output) {
        // The response is saved on the activity first, because register() is expected to read
        // jstring.
        this.this$0.jstring = output.toString();
        if (Ced_FunctionalityList.getExtensionAddon()) {
            this.this$0.register();
        } else {
            Toast.makeText(this.this$0.getApplicationContext(), Util.setLabel(this.this$0.getApplicationContext(), this.this$0.getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
            Intent login = new Intent(this.this$0.getApplicationContext(), Ced_NoModule.class);
            login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.this$0.startActivity(login);
            this.this$0.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            // The shared Constants.intent broadcast is sent after the redirect, telling local
            // listeners that this flow has ended.
            LocalBroadcastManager.getInstance(this.this$0.getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }
}
