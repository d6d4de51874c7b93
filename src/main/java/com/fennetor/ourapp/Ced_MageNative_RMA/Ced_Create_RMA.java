/*
 * Builds a return request form for the order items held in Constants.public_orderList and sends it
 * to the server. The return reasons come from a JSON array stored in the login session, where each
 * entry has a display value and a key. The values fill every row's reason spinner, and the map
 * turns the chosen value back into its key. Submit first runs isvalidatefilled, then reads item
 * id, quantity and reason back out of the inflated rows and shows a confirmation dialog. Only the
 * dialog's continue button sends the POST, and the reply either opens Ced_RMA_View for the new
 * request or closes this screen.
 */
package com.fennetor.ourapp.Ced_MageNative_RMA;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NewLoader;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Orders.OrderItemModel;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ced_Create_RMA extends Ced_NavigationActivity {

    /**
     * Holds one inflated row per order item. Both submit and validation read the rows back from
     * here by position, so this layout must contain only those rows.
     */
    LinearLayout linear_dynamic;
    AppCompatSpinner reasonspinner;
    /**
     * order_id comes from the launching intent's "order_id" extra and is sent back unchanged in
     * the request body.
     */
    String url, order_id;
    Ced_SessionManagement_login ced_sessionManagement_login;
    Ced_NewLoader cedNewLoader;
    Button submit, continue_btn;
    TextView txtMyReturns, txtRequiredFields, head_3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup contentFrameLayout = findViewById(R.id.MageNative_frame_container);
        // Inflated into the container that the navigation parent provides, so the drawer shell
        // stays around the form.
        getLayoutInflater().inflate(R.layout.updated_create_rma, contentFrameLayout, true);

        linear_dynamic = findViewById(R.id.linear_dynamic);
        submit = findViewById(R.id.submit);
        back_btn.setVisibility(View.VISIBLE);
        txtMyReturns = findViewById(R.id.txtMyReturns);
        txtRequiredFields = findViewById(R.id.txtRequiredFields);
        head_3 = findViewById(R.id.head_3);
        url = "https://store.example/rest/V1/mobiconnect/awRmaRequest/submitRequest";
        ced_sessionManagement_login = new Ced_SessionManagement_login(this);
        cedNewLoader = new Ced_NewLoader(this);
        // map goes from each reason's display value to its key, and al keeps the display values in
        // array order for the spinner adapter. If two entries share a display value, the map keeps
        // only the later key.
        HashMap<String, String> map = new HashMap<>();
        ArrayList<String> al = new ArrayList<>();

        Intent intent = getIntent();
        order_id = intent.getStringExtra("order_id");


        JSONArray jsonArray = null;
        // If the stored string is not valid JSON, or an entry lacks "key" or "value", the
        // exception stops the loop. al then keeps only the entries read before that point, and the
        // spinners may even be empty, in which case isvalidatefilled rejects submit.
        try {
            jsonArray = new JSONArray(ced_sessionManagement_login.get_return_detail());

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                map.put(obj.getString("value"), obj.getString("key"));
                al.add(obj.getString("value"));
            }

            Log.d("rma_test", "" + jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A single adapter is shared by every row's spinner, so each row lists the same reasons in
        // the order of the stored array.
        ArrayAdapter<String> statearray = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, al);

        for (int i = 0; i < Constants.public_orderList.size(); i++) {
            final OrderItemModel ob = Constants.public_orderList.get(i);
            // Inflated without a parent, so the row gets its final layout params only when addView
            // attaches it below.
            View product_appender = getLayoutInflater().inflate(R.layout.updated_cart_product_item_return, null);

            CardView cart_item_card = product_appender.findViewById(R.id.cart_item_card);
            ImageView image = product_appender.findViewById(R.id.image);
            CardView card_spinner = product_appender.findViewById(R.id.card_spinner);
            TextView product_name = product_appender.findViewById(R.id.product_name);
            final TextView product_qty = product_appender.findViewById(R.id.product_qty);
            TextView product_item_id = product_appender.findViewById(R.id.product_item_id);
            final TextView product_price = product_appender.findViewById(R.id.product_price);

            // Reassigned on each pass, so after the loop it holds only the last row's spinner;
            // it stays null when the order list is empty.
            reasonspinner = product_appender.findViewById(R.id.reasonspinner);

            cart_item_card.setBackground(getResources().getDrawable(R.drawable.text_view_background));
            card_spinner.setBackground(getResources().getDrawable(R.drawable.text_view_background));

            String product = ob.getProductName();
            product_name.setText(product);

            // The quantity is shown as a label, a colon, a space and then the number. Submit
            // parses the number back out of this text, so the number must stay after the last
            // space.
            product_qty.setText(getResources().getString(R.string.Quantity) + ": " + ob.getProductQty());
            // The item id is kept only in this TextView, and submit reads it from here when it
            // builds the request.
            product_item_id.setText(ob.getItemId());
            String price = ob.getProductPrice();
            product_price.setText(price);

            Glide.with(this).asBitmap().load(ob.getProductImage()).
                    placeholder(R.drawable.bannerplaceholder).error(R.drawable.bannerplaceholder).into(image);

            reasonspinner.setAdapter(statearray);
            // Copied into a final local because reasonspinner is overwritten on the next pass, and
            // the listener must keep referring to this row's own spinner.
            final Spinner finalReasonspinner = reasonspinner;
            reasonspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    view.setTag(finalReasonspinner.getSelectedItem());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Rows are appended in list order, so child i of linear_dynamic matches entry i of
            // Constants.public_orderList.
            linear_dynamic.addView(product_appender);

        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure isvalidatefilled shows its own Snackbar, so nothing more happens here
                // when it returns false.
                if (isvalidatefilled() == true) {
                    try {
                        final JSONObject products = new JSONObject();
                        products.put("order_id", "" + order_id);
                        products.put("customer_id", ced_sessionManagement_login.getCustomerid());

                        final JSONObject jsonpara = new JSONObject();
                        final JSONObject product_list = new JSONObject();

                        // Each row becomes an object stored under its index as the key ("0", "1",
                        // ...), so the server receives the items keyed by their position in the
                        // form.
                        for (int i = 0; i < linear_dynamic.getChildCount(); i++) {
                            final JSONObject product = new JSONObject();
                            View pro = linear_dynamic.getChildAt(i);

                            // These casts and child indexes follow the row layout. The row's first
                            // child is a card wrapping a ConstraintLayout, and its second is the
                            // card holding the spinner. If views in that layout are reordered, the
                            // casts throw, and the outer catch then skips the dialog.
                            CardView quantity = (CardView) ((LinearLayout) pro).getChildAt(0);
                            ConstraintLayout innerconst = (ConstraintLayout) quantity.getChildAt(0);

                            // child 3 holds the quantity text, child 5 the item id
                            TextView count = (TextView) innerconst.getChildAt(3);
                            TextView itemId = (TextView) innerconst.getChildAt(5);

                            CardView cardid = (CardView) ((LinearLayout) pro).getChildAt(1);
                            Spinner spnreson = (Spinner) cardid.getChildAt(0);

                            JSONObject customobj = new JSONObject();
                            try {
                                customobj.put("field", "3");
                                // map turns the displayed reason back into the key that the
                                // session data stored with it.
                                customobj.put("value", map.get(spnreson.getSelectedItem()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            JSONArray array = new JSONArray();
                            array.put(customobj);
                            product.put("item_id", itemId.getText().toString());
                            // Takes the text after the last space. For "Quantity: 2" the last
                            // space is at index 9, so substring(10) gives "2". With no space,
                            // lastIndexOf returns -1 and the whole text is sent.
                            product.put("qty", count.getText().toString().substring(
                                    count.getText().toString().lastIndexOf(' ') + 1));
                            product.put("custom_fields", array);

                            product_list.put("" + i, product);
                        }

                        jsonpara.put("order_id", order_id);
                        jsonpara.put("customer_id", ced_sessionManagement_login.getCustomerid());
                        // order_items is stored as a JSON string, not a nested object, so it
                        // arrives escaped inside the outer body.
                        jsonpara.put("order_items", product_list.toString());

                        Log.d("rma_test", "final params===" + jsonpara);

                        final Dialog listDialog = new Dialog(Ced_Create_RMA.this);
                        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View v111 = li.inflate(R.layout.updated_submit_rma_layout, null, false);

                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        int width = dm.widthPixels;
                        int height = dm.heightPixels;
                        // The dialog takes five sevenths of the screen width and two fifths of its
                        // height, using integer division. On a 1080 by 1920 screen that gives 771
                        // by 768 pixels.
                        listDialog.getWindow().setLayout(5 * width / 7, 2 * height / 5);
                        Log.e("REpo", "width===" + width);
                        Log.e("REpo", "height===" + height);
                        Log.e("REpo", "width2===" + 5 * width / 7);
                        Log.e("REpo", "height2===" + 2 * height / 5);

                        continue_btn = v111.findViewById(R.id.continue_btn);
                        Button exit_btn = v111.findViewById(R.id.exit_btn);

                        // The request is sent only from here, so dismissing or cancelling the
                        // dialog submits nothing and leaves the form open.
                        continue_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cedNewLoader.show();
                                new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                                    @Override
                                    public void processFinish(Object output) throws JSONException {
                                        JSONObject jsonObject2 = new JSONObject(output.toString());

                                        // On success, the new request_id from the reply goes to
                                        // Ced_RMA_View together with a from_create_rma marker, and
                                        // this activity stays open beneath it.
                                        if (jsonObject2.getJSONObject("data").getBoolean("success")) {
                                            Toast.makeText(Ced_Create_RMA.this, jsonObject2.getJSONObject("data").getString("message"), Toast.LENGTH_SHORT).show();
                                            cedNewLoader.dismiss();
                                            listDialog.dismiss();
                                            Intent intent1 = new Intent(Ced_Create_RMA.this, Ced_RMA_View.class);
                                            intent1.putExtra("id", jsonObject2.getJSONObject("data").getString("request_id"));
                                            intent1.putExtra("from_create_rma", "from_create_rma");
                                            startActivity(intent1);
                                            // The same Constants.intent local broadcast goes out
                                            // after both outcomes and from the catch below.
                                            LocalBroadcastManager.getInstance(Ced_Create_RMA.this.getApplicationContext()).sendBroadcast(Constants.intent);
                                        } else {
                                            Toast.makeText(Ced_Create_RMA.this, jsonObject2.getJSONObject("data").getString("message"), Toast.LENGTH_SHORT).show();
                                            cedNewLoader.dismiss();
                                            listDialog.dismiss();
                                            finish();
                                            LocalBroadcastManager.getInstance(Ced_Create_RMA.this.getApplicationContext()).sendBroadcast(Constants.intent);
                                        }
                                    }
                                }, Ced_Create_RMA.this, "POST", jsonpara.toString()).execute(url);

                            }
                        });

                        exit_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listDialog.dismiss();
                            }
                        });
                        listDialog.setContentView(v111);
                        listDialog.setCancelable(true);
                        listDialog.show();
                    } catch (Exception e) {
                        // Any exception while building the body or the dialog ends here, so no
                        // dialog appears and only the broadcast is sent.
                        LocalBroadcastManager.getInstance(Ced_Create_RMA.this.getApplicationContext()).sendBroadcast(Constants.intent);
                        e.printStackTrace();
                    }
                }
            }
        });

        // Called last, once every labelled view has been looked up.
        setLabels();
    }

    private void setLabels() {
        // Each label goes through Util.setLabel with its bundled string resource and a key name.
        txtMyReturns.setText(Util.setLabel(getApplicationContext(), getString(R.string.my_returns), "my_returns"));
        txtRequiredFields.setText(Util.setLabel(getApplicationContext(), getString(R.string.required_fields), "required_fields"));
        submit.setText(Util.setLabel(getApplicationContext(), getString(R.string.submit), "submit"));
        head_3.setText(Util.setLabel(getApplicationContext(), getString(R.string.please_fill_the_form_below_and_fennetor_will_contact_yo_as_soon_as_possible),
                "please_fill_the_form_below_and_fennetor_will_contact_yo_as_soon_as_possible"));
    }

    @Override
    protected void onResume() {
        // Rebuilds the options menu each time the screen comes back to the foreground.
        invalidateOptionsMenu();
        super.onResume();
    }

    /**
     * Returns true only if every row's spinner has a non-empty selection other than "Please
     * select"; a null spinner means no rows were built.
     */
    boolean isvalidatefilled() {
        if (reasonspinner != null) {
            for (int i = 0; i < linear_dynamic.getChildCount(); i++) {
                // Looks up each row's own spinner by id, because the reasonspinner field points
                // only at the last row.
                AppCompatSpinner rowspinner = linear_dynamic.getChildAt(i).findViewById(R.id.reasonspinner);
                // getSelectedItem() is null when the adapter is empty; that counts as no entry.
                if (rowspinner.getSelectedItem() != null && !(rowspinner.getSelectedItem().toString().equals(""))) {
                    // Only an exact, case-sensitive match of "Please select" is rejected here; any
                    // other non-empty value passes.
                    if ((rowspinner.getSelectedItem().toString().equals("Please select"))) {
                        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Please select reason", Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.AppTheme));
                        snackbar.show();
                        return false;
                    }
                } else {
                    // The first failing row ends the check, so only one Snackbar appears per tap.
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "enter product", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.AppTheme));
                    snackbar.show();
                    return false;
                }
            }
            return true;

        } else {
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "No Product selection", Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.AppTheme));
            snackbar.show();
            return false;
        }
    }
}
