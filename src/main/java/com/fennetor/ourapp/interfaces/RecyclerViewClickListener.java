/*
 * Callback for a tapped list row, given its view and adapter position.
 */
package com.fennetor.ourapp.interfaces;

import android.view.View;

public interface RecyclerViewClickListener {

    void onClick(View itemView, int position);
}
