/*
 * Shows a logged-in customer's saved addresses in a list and lets them add, edit or delete
 * entries, sending guests to the login screen instead. onCreate posts the customer's credentials
 * to the address endpoint, and the reply goes through Jstring into applydata, which fills
 * userAddressModelArrayList and binds a new UserAddressAdapter whose edit and delete callbacks
 * lead back into this activity. A delete asks for confirmation, posts to the delete endpoint,
 * removes the row only when isDeleteSuccess finds a success status, and then calls deleteaddress
 * to bring the single locally stored address in line. The delete path relies on applydata having
 * already created userAddressAdapter and filled the shared list, since both are used by position.
 */
package com.fennetor.ourapp.Ced_MageNative_Customer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_AccountDashboard;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Login;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NoModule;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_UnAuthourizedRequestError;
import com.fennetor.ourapp.Ced_MageNative_Database.Ced_AddressDataBaseAdapter;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.UserAddressAdapter;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on the navigation activity, so back_btn, rlToolBar and rlToolBarNew exist before onCreate
 * uses them, and the page layout is inflated into that activity's MageNative_frame_container.
 */
public class Ced_Addressbook extends Ced_NavigationActivity {

    /**
     * JSON key names read from each address object in the list response; the nine keys from KEY_ID
     * through KEY_PHONE are also the fields compared against the local stored entry.
     */
    public static final String KEY_ID = "address_id";
    public static final String KEY_FIRSTNAME = "firstname";
    public static final String KEY_LASTNAME = "lastname";
    public static final String KEY_CITY = "city";
    public static final String KEY_NEIGHBOUR = "neighbour_name";
    public static final String KEY_PINCODE = "pincode";
    public static final String KEY_COUNTRY = "country";
    public static final String KEY_STREET = "street";
    public static final String KEY_PHONE = "phone";
    String key_INFO = "info";
    /**
     * Responses nest their payload under this key, with KEY_ADDRESS holding the address array on
     * load and KEY_CUSTOMER holding the status array on delete.
     */
    static final String KEY_ITEM = "data"; // parent node
    static final String KEY_STATE = "region";
    static final String KEY_CUSTOMER = "customer";
    static final String KEY_ADDRESS = "address";
    static final String KEY_STATUS = "status";
    /**
     * Request bodies: hashMap is built once for the list request, while hashMapDelete is reused
     * for every delete, and each put overwrites the previous address_id.
     */
    JSONObject hashMap, hashMapDelete;
    Ced_SessionManagement_login session;
    /**
     * cst_id and hashkey are reloaded from the session before each delete, and status holds the
     * last value read in deleteaddress's loop.
     */
    String cst_id, hashkey, status, Email;
    /**
     * Shared by applydata, deladdress and deleteaddress, each of which replaces them with the
     * response it is parsing.
     */
    JSONArray userdetail = null;
    JSONObject jsonObject = null;
    RecyclerView AddressList;
    Ced_AddressAdapter Ced_AddressAdapter;
    Ced_FunctionalityList cedFunctionalityList;
    TextView add, toolbarTitle;
    RelativeLayout add_address;
    ImageView loaderimage, img_back_button;
    String Url = "";
    Ced_AddressDataBaseAdapter addDataBaseAdapter;
    /**
     * Jstring holds the raw list response between the network callback and applydata.
     */
    String Jstring = "", deleteURL = "";
    Activity activity;
    ProgressBar mProgress;
    private View view1;
    private UserAddressAdapter userAddressAdapter;
    /**
     * Backing list for the adapter; it is cleared and refilled on each successful load, and delete
     * callbacks remove from it by position.
     */
    private ArrayList<UserAddressModel> userAddressModelArrayList = new ArrayList<>();


    /**
     * Passed through unchanged to the edit screen; it stays empty unless the launching intent
     * supplied it.
     */
    private String oldCheckOutResponse = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hashMap = new JSONObject();
        hashMapDelete = new JSONObject();
        // Both endpoints are fixed; deleteURL ends in a slash and the address id travels in the
        // POST body, not in the path.
        Url = "https://store.example/rest/V1/mobiconnect/customer/address";
        deleteURL = "https://store.example/rest/V1/mobiconnect/customer/deleteaddress/";
        session = new Ced_SessionManagement_login(this);
        // The session's "Password" entry is sent as the hashkey field that identifies the customer
        // to the address endpoints.
        HashMap<String, String> user = session.getUserDetails();
        hashkey = user.get("Password");
        cst_id = session.getCustomerid();

        // The inherited toolbars are hidden because the inflated page layout supplies its own
        // title and back arrow.
        back_btn.setVisibility(View.VISIBLE);
        view1 = findViewById(R.id.view1);
        view1.setVisibility(View.GONE);

        cedFunctionalityList = new Ced_FunctionalityList(getApplicationContext());
        rlToolBarNew.setVisibility(View.GONE);
        rlToolBar.setVisibility(View.GONE);
        // Only a non-null extra replaces the empty default, so later putExtra calls never pass
        // null.
        if (getIntent().getStringExtra("oldCheckOutResponse") != null) {
            oldCheckOutResponse = getIntent().getStringExtra("oldCheckOutResponse");
        }
        // All views below exist only after the layout is inflated here, so the guest branch must
        // not touch them.
        if (session.isLoggedIn()) {

            ViewGroup viewGroup = findViewById(R.id.MageNative_frame_container);
            LayoutInflater layoutInflater = getLayoutInflater();
            layoutInflater.inflate(R.layout.updated_magenative_customer_address_page, viewGroup, true);

            AddressList = findViewById(R.id.MageNative_Addresslist);
            activity = this;
            add_address = findViewById(R.id.add_address);
            mProgress = findViewById(R.id.mProgress);
            toolbarTitle = findViewById(R.id.toolbarTitle);

            toolbarTitle.setText(Util.setLabel(getApplicationContext(), getString(R.string.address),"address"));
            img_back_button = findViewById(R.id.img_back_button);

            // A locale string containing "ar" is treated as right-to-left, so the back arrow is
            // turned 180 degrees to point the other way.
            String languageCode = GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext());
            if (languageCode.contains("ar")) {
                img_back_button.setRotation(180f);
            } else {
                img_back_button.setRotation(0f);
            }

            img_back_button.setOnClickListener(view -> onBackPressed());
            Email = user.get("Email");

            ViewCompat.setNestedScrollingEnabled(AddressList, true);

            // A failed put is only logged, and the request still goes out with whatever fields
            // were set; store_id is added only when the session has one.
            try {
                hashMap.put("hashkey", hashkey);
                hashMap.put("customer_id", cst_id);
                hashMap.put("country_id", ViewUtils.getCountryCode(this));

                if(session.getStoreId()!=null){
                    hashMap.put("store_id", session.getStoreId());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The callback runs when the POST finishes and receives the response as an Object,
                // which is turned into text before anything else happens.
                Ced_ClientRequestResponseRest Ced_ClientRequestResponseRest = new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                    @Override
                    public void processFinish(Object output) {
                        // get a string response and applied here
                        Jstring = output.toString();

						/*
						 * If the extension is not available, show a message
						 * and open the no-module screen.
						 */
                        if (Ced_FunctionalityList.getExtensionAddon()) {
                            // applydata parses Jstring, so it must be called after that
                            // assignment.
                            applydata();
                        } else {
                            Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found),"please_try_after_sometime"), Toast.LENGTH_LONG).show();
                            // CLEAR_TASK together with NEW_TASK makes the no-module screen the
                            // only activity in a fresh task, so Back cannot return here.
                            Intent intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.anim_fade_in,
                                    R.anim.anim_fade_out);
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);

                        }


                        // Sent on both branches; on the add-on path applydata has already sent the
                        // same intent once.
                        LocalBroadcastManager.getInstance(
                                getApplicationContext()).sendBroadcast(
                                Constants.intent);
                    }
                }, this, "POST", hashMap.toString());
                // pass your end url of web services here
                Ced_ClientRequestResponseRest.execute(Url);
            } catch (Exception e) {
                // Any exception while building or starting the request is not shown to the user;
                // only the broadcast is sent.
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);

            }
            /*
             * Font loaded from the app assets
             */
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/"
                    + "Cairo-Regular.ttf");
            // The "add new address" label and the add_address layout both open Ced_AddAddress with
            // the session's store id, with no edit_data extra, so that screen starts empty.
            add = findViewById(R.id.MageNative_addAddress);
            add.setTypeface(typeface);
            add.setText(Util.setLabel(getApplicationContext(), getString(R.string.add_new_address),"add_new_address"));
            // Same locale check as the back arrow: right-to-left text is aligned to the end of the
            // view.
            String languagegetPreviousLocaleStr = GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext());
            if (languagegetPreviousLocaleStr.contains("ar")) {
                add.setGravity(Gravity.END);
            } else {
                add.setGravity(Gravity.START);

            }


            /*
             * Opens the add address screen
             */
            add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(Ced_Addressbook.this,
                            Ced_AddAddress.class);

                    intent.putExtra("StoreId", session.getStoreId());
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in,
                            R.anim.anim_fade_out);
                }
            });
            /*
             * Opens the add address screen
             */

            add_address.setOnClickListener(view -> {
                Intent intent = new Intent(Ced_Addressbook.this, Ced_AddAddress.class);
                intent.putExtra("StoreId", session.getStoreId());
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            });

        }
        /*
         * Guest users are sent to the login screen
         */
        else {

            // CLEAR_TOP and NO_HISTORY keep the login screen out of the back stack, and finish
            // removes this activity before any layout is inflated.
            Intent intent = new Intent(this, Ced_Login.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            finish();
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }

    }

    /**
     * Sends the user to the account dashboard only when the activity was opened with a "call_tag"
     * extra; otherwise Back behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().hasExtra("call_tag")) {
            // Set before the dashboard starts, and the dashboard also receives call_tag "1".
            GlobleVariables.SELECTED_TAB = "3";
            Intent intent = new Intent(Ced_Addressbook.this, Ced_AccountDashboard.class);
            intent.putExtra("call_tag", "1");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            finish();
        }
        else{
            super.onBackPressed();
        }
    }

    /**
     * Turns the list response into models and binds the adapter. A "header" of "false" sends the
     * user to the unauthorized-request screen. A status of "success" builds the list, while
     * "no_address" leaves nothing bound. Any missing required key throws JSONException, which
     * drops the rest of the list and only sends the broadcast.
     */
    private void applydata() {
        try {
            jsonObject = new JSONObject(Jstring);
            JSONObject jdata;
            // Compared as a string, so a header whose text is "false" triggers the error screen
            // and any other value moves on to the data.
            if (jsonObject.has("header") && jsonObject.getString("header").equals("false")) {
                Intent intent = new Intent(getApplicationContext(), Ced_UnAuthourizedRequestError.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in,
                        R.anim.anim_fade_out);
            } else {
                jdata = jsonObject.getJSONObject(KEY_ITEM);
                String status = jdata.getString(KEY_STATUS);
                if (status.equals("success")) {
                    // The list is cleared before the loop so a second load does not duplicate
                    // rows.
                    userdetail = jdata.getJSONArray(KEY_ADDRESS);
                    // looping through all addresses
                    userAddressModelArrayList.clear();
                    for (int i = 0; i < userdetail.length(); i++) {

                        JSONObject c = userdetail.getJSONObject(i);
                        UserAddressModel userAddressModel = new UserAddressModel();
                        // Each of these nine keys must exist in every address object, because
                        // getString throws for a missing key and aborts the whole load.
                        userAddressModel.address_id = c.getString(KEY_ID);
                        userAddressModel.firstname = c.getString(KEY_FIRSTNAME);

                        userAddressModel.lastname = c.getString(KEY_LASTNAME);
                        userAddressModel.city = c.getString(KEY_CITY);
                        userAddressModel.neighbour_name = c.getString(KEY_NEIGHBOUR);
                        userAddressModel.phone = c.getString(KEY_PHONE);
                        userAddressModel.country = c.getString(KEY_COUNTRY);
                        userAddressModel.street = c.getString(KEY_STREET);
                        userAddressModel.pincode = c.getString(KEY_PINCODE);

                        // These four fields are optional; absent keys leave the model's fields at
                        // whatever default UserAddressModel gives them.
                        if (c.has("prefix")){
                            userAddressModel.prefix = c.getString("prefix");
                        }
                        if(c.has("suffix")){
                            userAddressModel.suffix = c.getString("suffix");
                        }
                        if (c.has("middlename")){
                            userAddressModel.middlename = c.getString("middlename");
                        }
                        if(c.has("taxvat")){
                            userAddressModel.taxvat = c.getString("taxvat");
                        }

                        userAddressModelArrayList.add(userAddressModel);
                    }
                    // A new adapter is created on each load, so the click listener must be
                    // attached again each time.
                    userAddressAdapter = new UserAddressAdapter(Ced_Addressbook.this, Ced_Addressbook.this, userAddressModelArrayList);
                    AddressList.setAdapter(userAddressAdapter);
                    userAddressAdapter.SetOnItemClickListener(new UserAddressAdapter.OnItemClickListener() {
                        @Override
                        public void onDeleteClick(int position, UserAddressModel model) {
                            // Deletion goes through the confirmation dialog, and the position is
                            // what the dialog later removes from the list.
                            onListDeleteClick(position, model);
                        }

                        @Override
                        public void onEditClick(int position, UserAddressModel model) {
                            Intent intent = new Intent(Ced_Addressbook.this,
                                    Ced_AddAddress.class);

                            intent.putExtra("StoreId", session.getStoreId());
                            // The whole model is handed over as an extra, so UserAddressModel must
                            // be Serializable or Parcelable.
                            intent.putExtra("edit_data", model);
                            intent.putExtra("oldCheckOutResponse", oldCheckOutResponse);
                            startActivity(intent);
                            overridePendingTransition(R.anim.anim_fade_in,
                                    R.anim.anim_fade_out);
                        }
                    });
                } else if (jdata.getString(KEY_STATUS).equals("no_address")) {
                    // nothing to show when the customer has no saved address
                }
            }
            // Sent on every path through the try block, and also from the catch block.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        } catch (JSONException e) {

            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);

            e.printStackTrace();
        }

    }

    private void onListDeleteClick(final int position, UserAddressModel model) {
        showDeleteItemDialog(this, position, model);
    }

    /**
     * Returns true as soon as any entry under data.customer has status "success". For example,
     * {"data":{"customer":[{"status":"error"},{"status":"success"}]}} gives true on the second
     * entry, while a reply lacking data or customer throws, is logged, and gives false.
     */
    private boolean isDeleteSuccess(String json) {
        try {
            JSONArray customer = new JSONObject(json).getJSONObject(KEY_ITEM).getJSONArray(KEY_CUSTOMER);
            for (int i = 0; i < customer.length(); i++) {
                if ("success".equals(customer.getJSONObject(i).getString(KEY_STATUS))) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * The toolbar home item closes this activity without the dashboard routing used by
     * onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Asks for the options menu to be rebuilt each time the screen returns, for example after
     * coming back from the add or edit screen.
     */
    @Override
    protected void onResume() {
        invalidateOptionsMenu();
        super.onResume();
    }

    /**
     * Keeps the local stored address in step with a successful delete, using plain strings and a
     * map of packed rows. If the stored entry matches the deleted address field for field, it is
     * replaced with the row packed at the given position when the map holds more than one row, and
     * otherwise removed.
     */
    private void deladdress(final int position, String firstname,
                            final String lastname, final String city, final String neighbour_name,
                            final String telephone, final String country, final String street,
                            final String pincode, final String address_id, String json, HashMap<Integer, ArrayList<String>> addressgetset) {

        try {
            jsonObject = new JSONObject(json);
            userdetail = jsonObject.getJSONObject(KEY_ITEM)
                    .getJSONArray(KEY_CUSTOMER);
            for (int i = 0; i < userdetail.length(); i++) {
                status = userdetail.getJSONObject(i)
                        .getString(KEY_STATUS);
                if (status.equals("success")) {
                    // The database adapter is opened afresh for each success entry, and open's
                    // return value replaces the field.
                    addDataBaseAdapter = new Ced_AddressDataBaseAdapter(activity);
                    addDataBaseAdapter = addDataBaseAdapter.open();

                    String[] want = addDataBaseAdapter.getEntries();
                    // The local store holds a single entry whose nine columns come back in this
                    // order, and only an exact match on all nine counts as the deleted address.
                    if (address_id.equals(want[0])
                            && firstname.equals(want[1])
                            && lastname.equals(want[2])
                            && street.equals(want[3])
                            && city.equals(want[4])
                            && neighbour_name.equals(want[5])
                            && pincode.equals(want[6])
                            && country.equals(want[7])
                            && telephone.equals(want[8])) {

                        if (addressgetset.size() > 1) {
                            addDataBaseAdapter.deleteEntry();
                            // Only the first string of the list at this position is used; it is
                            // expected to pack the nine fields joined by underscores.
                            String addressData[] = addressgetset.get(position).toArray(
                                    new String[addressgetset.get(position).size()]);
                            HashMap<String, String> user = session.getUserDetails();
                            // A limit of -1 keeps trailing empty fields. For example,
                            // "7_Ann_Lee_Main_X..." shows why fields must not contain underscores,
                            // since every extra underscore shifts later fields, while
                            // "7_Ann_Lee_St_City_Nb_123_EG_" still yields nine parts, with an
                            // empty phone.
                            String[] addArray = addressData[0].split("\\_", -1);
                            String address_idT = addArray[0];
                            String firstNameT = addArray[1];
                            String lastNameT = addArray[2];
                            String streetT = addArray[3];
                            String cityT = addArray[4];
                            String neighbourNameT = addArray[5];
                            String pincodeT = addArray[6];
                            String countryT = addArray[7];
                            String telephoneT = addArray[8];

                            // The replacement entry takes the customer's current Email from the
                            // session as its last column.
                            addDataBaseAdapter.insertEntry(address_idT,
                                    firstNameT, lastNameT, streetT, cityT,
                                    neighbourNameT, pincodeT, countryT,
                                    telephoneT, user.get("Email"));
                        } else {
                            addDataBaseAdapter.deleteEntry();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the custom confirmation dialog for one address. Cancel only dismisses it. Remove shows
     * the loader, posts the delete, and in the callback hides the loader, dismisses the dialog,
     * updates the list, and syncs the local store.
     */
    public void showDeleteItemDialog(Context context, int position, UserAddressModel model) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_delete_popup_dialog);
        // The transparent background lets the layout draw its own shape, and the copied window
        // attributes are reset to wrap content and centred before they are applied.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layout = new WindowManager.LayoutParams();
        layout.copyFrom(dialog.getWindow().getAttributes());
        layout.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layout.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layout.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layout);
        dialog.show();
        // Touching outside does not close the dialog, so it ends only through Cancel or the delete
        // callback.
        dialog.setCanceledOnTouchOutside(false);
        /**
         * Variable Declaration
         */

        AppCompatTextView txtTitle = dialog.findViewById(R.id.txtTitle);
        AppCompatTextView txtRemove = dialog.findViewById(R.id.txtRemove);
        AppCompatTextView txtCancel = dialog.findViewById(R.id.txtCancel);

        // Labels go through Util.setLabel with a fallback string resource and a key, the same
        // pattern used for the other on-screen text.
        txtTitle.setText(Util.setLabel(context, context.getResources().getString(R.string.are_you_sure_you_want_to_delete_this_address),
                "are_you_sure_you_want_to_delete_this_address"));
        txtRemove.setText(Util.setLabel(context, context.getResources().getString(R.string.remove),"remove"));
        txtCancel.setText(Util.setLabel(context, context.getResources().getString(R.string.cancel),"cancel"));

        txtCancel.setOnClickListener(view ->
                dialog.dismiss()
        );

        txtRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // mProgress is null-checked because it is only assigned when the logged-in layout
                // was inflated.
                if (mProgress != null) {
                    mProgress.setVisibility(View.VISIBLE);
                }
                // request to server
                session = new Ced_SessionManagement_login(activity);
                // The session is read again so the delete uses the customer's current hashkey and
                // id, not the values captured in onCreate.
                HashMap<String, String> user = session.getUserDetails();
                hashkey = user.get("Password");
                cst_id = session.getCustomerid();

                try {

                    // model.address_id is the id the server deletes; the position is only used for
                    // the local list.
                    hashMapDelete.put("hashkey", hashkey);
                    hashMapDelete.put("customer_id", cst_id);
                    hashMapDelete.put("address_id", model.address_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The callback decides the outcome from the parsed reply, not from the HTTP call
                // itself.
                Ced_AsyncResponse onTaskWait = output -> {
                    String deleteResponse = output.toString();
                    if (Ced_FunctionalityList.getExtensionAddon()) {
                        if (mProgress != null) {
                            mProgress.setVisibility(View.GONE);
                        }

                        // The dialog is dismissed whether or not the server reported success, so a
                        // failed delete leaves the row in place with no message.
                        dialog.dismiss();

                        // While the add-on is enabled, the row is removed locally only when the
                        // server reports success, before deleteaddress updates the local store.
                        if (isDeleteSuccess(deleteResponse)) {
                            userAddressModelArrayList.remove(position);
                            userAddressAdapter.notifyItemRemoved(position);
                            // Rebinds every row from the removed index to the end. For example,
                            // deleting index 0 of three leaves two rows, and the range (0, 2)
                            // refreshes both.
                            userAddressAdapter.notifyItemRangeChanged(position, userAddressModelArrayList.size());
                        }

                        // Runs after the row is removed, which deleteaddress depends on when it
                        // picks the replacement from the shortened list.
                        deleteaddress(position, model, deleteResponse);

                    } else {
                        // Without the add-on, the dialog closes and the no-module screen replaces
                        // the whole task.
                        Toast.makeText(activity, Util.setLabel(activity, activity.getResources().getString(R.string.url_not_found),"please_try_after_sometime"), Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                        Intent intent = new Intent(activity, Ced_NoModule.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                    // Sent after either branch of the delete callback.
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(Constants.intent);
                };

                Ced_ClientRequestResponseRest onTask = new Ced_ClientRequestResponseRest(onTaskWait,
                        Ced_Addressbook.this, "POST", hashMapDelete.toString());
                onTask.execute(deleteURL);
            }
        });
    }

    /**
     * Older confirmation built from an AlertDialog layout. Its Delete button repeats the same
     * request and callback sequence as showDeleteItemDialog, and the dialog can also be cancelled
     * by Back or an outside touch.
     */
    private void showDeleteDialog(int position, UserAddressModel model) {
        AlertDialog.Builder builder;

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the AlertDialog becomes the view's container once
        // setView is called.
        View layout = inflater.inflate(R.layout.updated_address_delete_dialog, null,
                false);
        builder = new AlertDialog.Builder(activity);

        builder.setView(layout);
        final AlertDialog dialog = builder.create();

        TextView site_msg = layout.findViewById(R.id.msg);
        final Button deleteButton = layout.findViewById(R.id.del);
        final Button cancel = layout.findViewById(R.id.cancel);

        site_msg.setText(Util.setLabel(activity, activity.getString(R.string.confirm_del_address), "are_you_sure_you_want_to_delete_this_address"));
        deleteButton.setText(Util.setLabel(activity,activity.getString(R.string.delete),"delete"));
        cancel.setText(Util.setLabel(activity,activity.getString(R.string.cancel),"cancel"));

        // Same request body as the other dialog, sent through the shared hashMapDelete object.
        deleteButton.setOnClickListener(view -> {

            if (mProgress != null) {
                mProgress.setVisibility(View.VISIBLE);
            }
            // request to server
            session = new Ced_SessionManagement_login(activity);
            HashMap<String, String> user = session.getUserDetails();
            hashkey = user.get("Password");
            cst_id = session.getCustomerid();


            try {
                hashMapDelete.put("hashkey", hashkey);
                hashMapDelete.put("customer_id", cst_id);
                hashMapDelete.put("address_id", model.address_id);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Ced_ClientRequestResponseRest Ced_ClientRequestResponseRest = new Ced_ClientRequestResponseRest(output -> {
                // get a string response and applied here
                String deleteResponse = output.toString();

                // Same order as the other dialog: hide the loader, dismiss the dialog, remove the
                // row when the server reports success, then update the local store from the response.
                if (Ced_FunctionalityList.getExtensionAddon()) {
                    if (mProgress != null) {
                        mProgress.setVisibility(View.GONE);
                    }

                    dialog.dismiss();
                    // The same success check guards the list removal here too, so the adapter's
                    // rows and the list stay the same length.
                    if (isDeleteSuccess(deleteResponse)) {
                        userAddressModelArrayList.remove(position);
                        userAddressAdapter.notifyItemRemoved(position);
                        userAddressAdapter.notifyItemRangeChanged(position, userAddressModelArrayList.size());
                    }
                    deleteaddress(position, model, deleteResponse);

                } else {

                    // The toast and no-module redirect mirror the list-loading callback when the
                    // add-on is off.
                    Toast.makeText(activity, Util.setLabel(activity, activity.getResources().getString(R.string.url_not_found),"please_try_after_sometime"), Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                    Intent intent1 = new Intent(activity, Ced_NoModule.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent1);
                }
                LocalBroadcastManager.getInstance(activity).sendBroadcast(Constants.intent);
            }, Ced_Addressbook.this, "POST", hashMapDelete.toString());
            // pass your end url of web services here
            Ced_ClientRequestResponseRest.execute(deleteURL);
        });

        // setCancelable(true) lets Back dismiss the dialog as well as the Cancel button.
        cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.setCancelable(true);
        dialog.show();

    }

    /**
     * Brings the local stored address in line with a delete after the row has already left
     * userAddressModelArrayList. For each success status in data.customer, it opens the database
     * adapter and compares the stored entry with the deleted model on all nine fields.
     */
    private void deleteaddress(int position, UserAddressModel model, String json) {
        try {
            // A reply without data or customer throws, and the catch leaves the local store
            // unchanged.
            jsonObject = new JSONObject(json);
            userdetail = jsonObject.getJSONObject(KEY_ITEM)
                    .getJSONArray(KEY_CUSTOMER);
            for (int i = 0; i < userdetail.length(); i++) {
                status = userdetail.getJSONObject(i)
                        .getString(KEY_STATUS);
                if (status.equals("success")) {
                    addDataBaseAdapter = new Ced_AddressDataBaseAdapter(activity);
                    addDataBaseAdapter = addDataBaseAdapter.open();
                    // getEntries must return at least nine values, in the column order the
                    // comparison below expects.
                    String[] want = addDataBaseAdapter.getEntries();
                    // Any difference, such as a stored phone that differs from model.phone, means
                    // the stored entry belongs to another address and is kept.
                    if (model.address_id.equals(want[0])
                            && model.firstname.equals(want[1])
                            && model.lastname.equals(want[2])
                            && model.street.equals(want[3])
                            && model.city.equals(want[4])
                            && model.neighbour_name.equals(want[5])
                            && model.pincode.equals(want[6])
                            && model.country.equals(want[7])
                            && model.phone.equals(want[8])) {

                        // The size check runs on the already shortened list. For example, deleting
                        // one of three addresses leaves two, so a replacement is stored, while
                        // deleting one of two leaves one, so the entry is simply deleted.
                        if (userAddressModelArrayList.size() > 1) {
                            addDataBaseAdapter.deleteEntry();

                            // Because the deleted row was removed first, the model now at this
                            // index is the address that came after it in the list, or the new last
                            // address when the deleted row was last. That address takes over as
                            // the stored entry.
                            UserAddressModel userAddressModel = userAddressModelArrayList.get(
                                    Math.min(position, userAddressModelArrayList.size() - 1));

                            HashMap<String, String> user = session.getUserDetails();
                            // All nine fields are copied here, as in deladdress, so a later
                            // full-field match in deleteaddress can find this entry.
                            addDataBaseAdapter.insertEntry(userAddressModel.address_id,
                                    userAddressModel.firstname, userAddressModel.lastname, userAddressModel.street,
                                    userAddressModel.city, userAddressModel.neighbour_name, userAddressModel.pincode, userAddressModel.country,
                                    userAddressModel.phone, user.get("Email"));

                        } else {
                            // With no replacement chosen, the local store is left without an
                            // address entry.
                            addDataBaseAdapter.deleteEntry();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
