/*
 * Screen shown when a module is not available. Tapping the conti view restarts Ced_MainActivity in
 * a fresh task with a fade transition and finishes this screen.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fennetor.ourapp.R;

public class Ced_NoModule extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.magenative_activity_no_module);

		TextView wait = (TextView) findViewById(R.id.conti);
		wait.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(getApplicationContext(), Ced_MainActivity.class);
				// NEW_TASK plus CLEAR_TASK make the main activity the root of a cleared task.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
				overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
				finish();
			}
		});
	}
}
