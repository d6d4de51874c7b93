/*
 * Forwards a click on one address row to Ced_AddressAdapter.onDeleteAddressClick, passing the row
 * position and the nine text views captured when the listener was built, followed by the clicked
 * view. The listener keeps no state beyond these final references, and the position is fixed at
 * construction and never updated.
 */
package com.fennetor.ourapp.Ced_MageNative_Customer;

import android.view.View;
import android.widget.TextView;

public final class AddressItemClickListener implements View.OnClickListener {
    private final Ced_AddressAdapter adapter;
    private final int position;
    private final TextView textView1, textView2, textView3,
            textView4, textView5, textView6,
            textView7, textView8, textView9;

    public AddressItemClickListener(Ced_AddressAdapter adapter, int position,
                                    TextView textView1, TextView textView2, TextView textView3,
                                    TextView textView4, TextView textView5, TextView textView6,
                                    TextView textView7, TextView textView8, TextView textView9) {
        this.adapter = adapter;
        this.position = position;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is passed last, after the nine text views, which keep the order they
        // were given to the constructor.
        adapter.onDeleteAddressClick(position, textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, v);
    }
}
