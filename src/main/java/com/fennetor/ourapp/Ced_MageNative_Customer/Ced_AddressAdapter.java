/*
 * Shows a customer's saved addresses as swipeable list rows, one row per map in the data list, and
 * deletes an address on the server after the user confirms. getView fills each row from its map
 * and also records that address, keyed by position and joined with "_", in addresslistt.
 * onDeleteAddressClick shows a confirmation dialog; confirming posts the hashkey, customer id and
 * address id as JSON, stores the reply in Output and, when getExtensionAddon is true, calls
 * deladdress. deladdress parses Output, keeps the locally stored address entry in step with the
 * deletion and notifies the registered listener. Several fields (hashMap, Output, session,
 * address_id) carry state between these steps instead of being passed as arguments.
 */
package com.fennetor.ourapp.Ced_MageNative_Customer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NewLoader;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NoModule;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_Database.Ced_AddressDataBaseAdapter;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ced_AddressAdapter extends BaseAdapter{

    Activity activity;
    /**
     * Backing list: each map is one address with keys such as "address_id", "neighbour_name",
     * "prefix" and "taxvat". getView calls equals or contains on several of these values, so every
     * such key must be present with a non-null value.
     */
    private ArrayList<HashMap<String, String>> data;
    /**
     * Each adapter holds an inflater from its own activity.
     */
    private LayoutInflater inflater = null;
    static final String KEY_ITEM = "data";
    static final String KEY_CUSTOMER = "customer";
    static final String KEY_STATUS = "status";
    Ced_FunctionalityList cedFunctionalityList;
    String status,address_id,cst_id;
    Ced_SessionManagement_login session;
    String[] array = new String[13];
    String hashkey;
    ArrayList arrayList;
    JSONArray userdetail = null;
    List list;
    JSONObject jsonObject= null;
    /**
     * One JSONObject is reused for every delete request. put replaces the same three keys each
     * time, so each request body carries only the latest values.
     */
    JSONObject hashMap ;
    /**
     * Output holds the last server reply. deladdress parses it, so it must be assigned first, as
     * processFinish does before calling deladdress.
     */
    String Output,Url="";
    Ced_AddressDataBaseAdapter addDataBaseAdapter;
    Ced_NewLoader cedNewLoader;
    /**
     * Maps a row position to a one-element list holding that row's address joined with "_".
     * Entries are added or overwritten as getView fills rows and are never removed in this class.
     */
    HashMap<Integer,ArrayList<String>> addresslistt;
    ArrayList<String> newupdatelist;
    Ced_SessionManagement management;
    SwipeRevealLayout swipeRevealLayout;
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    public interface OnItemClickListener {
        void onItemClick(String address_id);
    }
    /**
     * Set through SetOnItemClickListener. deladdress calls it with "1" after each success status;
     * when it is null, no callback is made.
     */
    public OnItemClickListener mItemClickListener;

    public Ced_AddressAdapter(Activity a, ArrayList<HashMap<String, String>> d )
    {
        activity = a;
        data = d;
        // Endpoint for the delete POST that the confirm button executes.
        Url = "https://shop.example/rest/V1/mobiconnect/customer/deleteaddress/";
        hashMap = new JSONObject();
        addresslistt = new HashMap<Integer,ArrayList<String>>();
        cedFunctionalityList = new Ced_FunctionalityList(activity);
        management = new Ced_SessionManagement(activity);
        cedNewLoader = new Ced_NewLoader(activity);
        inflater = (LayoutInflater)activity.getSystemService
                ( Context.LAYOUT_INFLATER_SERVICE );
    }

    public int getCount()
    {
        // The row count is the size of data. getItem and getItemId both return the position
        // itself, not the map.
        return data.size();
    }

    public Object getItem(int position)
    {
        return position;
    }

    public long getItemId(int position)
    {
        return position;
    }

    /**
     * A new view is inflated only when there is no convertView to reuse, and every row is
     * filled with the address at its position.
     */
    public View getView( int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null) {
            vi = inflater.inflate(R.layout.updated_magenative_address_list_item, null);
        }
            // The font is loaded from assets again on every call and applied to the eight main
            // text views.
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(),"fonts/Cairo-Regular.ttf");
            final TextView firstname = (TextView) vi.findViewById(R.id.MageNative_client_firstname);
            final TextView lastname = (TextView) vi.findViewById(R.id.MageNative_client_lastname);
            final TextView city = (TextView) vi.findViewById(R.id.MageNative_client_city);
            final TextView neighbour = (TextView) vi.findViewById(R.id.MageNative_client_neighbour);
            final TextView phone = (TextView) vi.findViewById(R.id.MageNative_client_phone);
            final TextView country = (TextView) vi.findViewById(R.id.MageNative_client_country);
            final TextView street =  (TextView) vi.findViewById(R.id.MageNative_client_street);
            final TextView pincode = (TextView) vi.findViewById(R.id.MageNative_client_pincode);
            final TextView firstname_ar = (TextView) vi.findViewById(R.id.MageNative_client_firstname_ar);
            final TextView lastname_ar = (TextView) vi.findViewById(R.id.MageNative_client_lastname_ar);
            final LinearLayout llNameViews = (LinearLayout) vi.findViewById(R.id.llNameViews);
            ImageView deladdress = (ImageView) vi.findViewById(R.id.MageNative_deleteaddress);
            TextView id = (TextView) vi.findViewById(R.id.MageNative_client_id);
            TextView prefix = (TextView) vi.findViewById(R.id.MageNative_prefix);
            TextView midname = (TextView) vi.findViewById(R.id.MageNativemiddlename);
            TextView suffix = (TextView) vi.findViewById(R.id.MageNative_suffix);
            TextView taxvat = (TextView) vi.findViewById(R.id.MageNative_taxvat);
            final SwipeRevealLayout swipeLayout = vi.findViewById(R.id.swipe_layout);
            firstname.setTypeface(typeface);
            lastname.setTypeface(typeface);
            city.setTypeface(typeface);
            neighbour.setTypeface(typeface);
            phone.setTypeface(typeface);
            country.setTypeface(typeface);
            street.setTypeface(typeface);
            pincode.setTypeface(typeface);
            // The delete icon is hidden on every fill, but its click listener is still attached
            // further down.
            deladdress.setVisibility(View.GONE);
            // ViewBinderHelper keys the swipe open/closed state by address id, so a recycled view
            // shows the state of the address it now displays. setOpenOnlyOne closes any other open
            // row when one opens.
            viewBinderHelper.bind((SwipeRevealLayout) vi.findViewById(R.id.swipe_layout), data.get(position).get("address_id"));
            viewBinderHelper.setOpenOnlyOne(true);
            // A locale string containing "ar" makes the row swipe from the left edge, end-aligns
            // city and neighbour, and shows the _ar name views. Any other locale mirrors this
            // choice.
            if (GlobleVariables.getCurrentDefaultLocaleStr(activity).contains("ar")){
                swipeLayout.setDragEdge(SwipeRevealLayout.DRAG_EDGE_LEFT);
            }else {
                swipeLayout.setDragEdge(SwipeRevealLayout.DRAG_EDGE_RIGHT);
            }
            if (GlobleVariables.getCurrentDefaultLocaleStr(activity).contains("ar")){
                city.setGravity(  Gravity.END | Gravity.CENTER_VERTICAL);
                neighbour.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                firstname.setVisibility(View.GONE);
                lastname.setVisibility(View.GONE);
                firstname_ar.setVisibility(View.VISIBLE);
                lastname_ar.setVisibility(View.VISIBLE);
            }else {
                city.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                neighbour.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                firstname.setVisibility(View.VISIBLE);
                lastname.setVisibility(View.VISIBLE);
                firstname_ar.setVisibility(View.GONE);
                lastname_ar.setVisibility(View.GONE);
            }
            // A new listener is built on every fill with this row's position and views, replacing
            // the one a recycled view held.
            deladdress.setOnClickListener(new AddressItemClickListener(this, position, firstname, lastname, city, neighbour, phone, country, street, pincode, id));

            list = new ArrayList();
            arrayList = new ArrayList();
            HashMap<String, String> map = new HashMap();
            map = data.get(position);
            newupdatelist = new ArrayList<String>();
            // Example: id 7, Ann, Lee, Elm St, Town, North, 100, US, 555 gives "7_Ann_Lee_Elm
            // St_Town_North_100_US_555". A null value becomes the text "null". deladdress splits
            // on "_", so a value that contains "_" shifts every later field.
            newupdatelist.add(map.get("address_id")+"_"+map.get("firstname")+"_"+map.get("lastname")+"_"+map.get("street")+"_"+map.get("city")+"_"+map.get("neighbour_name")
                    +"_"
                    +map.get("pincode")+"_"+map.get("country")+"_"+map.get("phone"));
                addresslistt.put(position,newupdatelist);
            // When the last name is "gigabyte", only the first name is shown and the last-name views
            // are left empty, as in the layout.
            if(map.get("lastname").equals("gigabyte"))
            {
                firstname.setText(map.get("firstname"));
                firstname_ar.setText(map.get("firstname"));
                lastname.setText("");
                lastname_ar.setText("");
            }else {
                firstname.setText(map.get("firstname"));
                firstname_ar.setText(map.get("firstname"));
                lastname.setText(map.get("lastname"));
                lastname_ar.setText(map.get("lastname"));
            }
            city.setText(map.get("city"));
            // Neighbour uses contains, so "null" or any text containing it hides the view, and
            // GONE collapses its space. The fields below use an exact equals("null") test and
            // INVISIBLE, which keeps their space.
            if (!map.get("neighbour_name").contains("null")) {
                neighbour.setVisibility(View.VISIBLE);
                neighbour.setText(map.get("neighbour_name"));
            }else {
                neighbour.setVisibility(View.GONE);
            }
            phone.setText(map.get("phone"));
            country.setText(map.get("country"));
            street.setText(map.get("street"));
            pincode.setText(map.get("pincode"));
            id.setText(map.get("address_id"));
            if (!map.get("prefix").equals("null")) {
                prefix.setVisibility(View.VISIBLE);
                prefix.setText(map.get("prefix"));
            }else {
                prefix.setText(map.get("prefix"));
                prefix.setVisibility(View.INVISIBLE);
            }
            if (!map.get("suffix").equals("null")) {
                suffix.setVisibility(View.VISIBLE);
                suffix.setText(map.get("suffix"));
            }else {
                suffix.setText(map.get("suffix"));
                suffix.setVisibility(View.INVISIBLE);
            }
            if (!map.get("middlename").equals("null")) {
                midname.setVisibility(View.VISIBLE);
                midname.setText(map.get("middlename"));
            }else {
                midname.setText(map.get("middlename"));
                midname.setVisibility(View.INVISIBLE);
            }
            if (!map.get("taxvat").equals("null")) {
                taxvat.setVisibility(View.VISIBLE);
                taxvat.setText(map.get("taxvat"));
            }else {
                taxvat.setText(map.get("taxvat"));
                taxvat.setVisibility(View.INVISIBLE);
            }
        return vi;
    }

    /**
     * The delete icon's click (AddressItemClickListener): asks for confirmation, then deletes the
     * row's address on the server.
     */
    final void onDeleteAddressClick(int position, TextView firstname, TextView lastname, TextView city, TextView neighbour,
                                                    TextView phone, TextView country, TextView street, TextView pincode, TextView id, View view) {
        LayoutInflater layoutInflater
                = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The dialog layout is inflated fresh on each click, so its buttons belong only to this
        // dialog.
        View dialogView = layoutInflater.inflate(R.layout.updated_address_delete_dialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);

        // Initialize the AlertDialog using builder object
        final Dialog dialog = builder.create();
        // Get the alert dialog buttons reference
        TextView msg = (TextView) dialogView.findViewById(R.id.msg);
        Button del = (Button) dialogView.findViewById(R.id.del);
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        msg.setText(Util.setLabel(activity,activity.getString(R.string.confirm_del_address),"are_you_sure_you_want_to_delete_this_address"));
        del.setText(Util.setLabel(activity,activity.getString(R.string.delete),"delete"));
        cancel.setText(Util.setLabel(activity,activity.getString(R.string.cancel),"cancel"));
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loader shown here is dismissed in both branches of processFinish.
                cedNewLoader.show();
                Log.e("position","IS == "+position+" == "+id.getText().toString());
                // The id is taken from the row's id TextView text, not from data. session is
                // created here, and deladdress later reads it for the email, so this click must
                // happen before deladdress runs.
                address_id = id.getText().toString();
                session = new Ced_SessionManagement_login(activity);
                HashMap<String, String> user = session.getUserDetails();
                // The stored "Password" user detail is sent as the hashkey field of the request
                // body.
                hashkey = user.get("Password");
                cst_id = session.getCustomerid();

                try {
                    hashMap.put("hashkey",hashkey);
                    hashMap.put("customer_id",cst_id);
                    hashMap.put("address_id",address_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posts hashMap's JSON text as the body; processFinish receives the reply once the
                // request completes.
                new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                    @Override
                    public void processFinish(Object output) throws JSONException {
                        Output = output.toString();
                        // When true, the loader and dialog close and deladdress gets the row's
                        // texts as they read when the reply arrives, not at click time. When
                        // false, a toast shows and Ced_NoModule starts in a new, cleared task.
                        if (cedFunctionalityList.getExtensionAddon()) {
                            cedNewLoader.dismiss();
                            dialog.dismiss();
                            Log.e("position","Delete ID IS == "+position+" == "+address_id);
                            deladdress(position,firstname.getText().toString(),lastname.getText().toString(),city.getText().toString(),neighbour.getText().toString(),phone.getText().toString(),country.getText().toString(),street.getText().toString(),pincode.getText().toString(),address_id);
                        }else {
                            Toast.makeText(activity,Util.setLabel(activity,activity.getResources().getString(R.string.url_not_found),"please_try_after_sometime"),Toast.LENGTH_LONG).show();
                            cedNewLoader.dismiss();
                            dialog.dismiss();
                            Intent i = new Intent(activity, Ced_NoModule.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(i);
                        }
                        // This broadcast is sent after either branch.
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(Constants.intent);
                    }
                }, activity, "POST", hashMap.toString()).execute(Url);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Display the custom alert dialog on interface
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    // Handles the delete response: if the stored address matches the deleted one, it is replaced by the address at this position or removed
    final void deladdress( int id,String firstname,String lastname,String city,String neighbour,String phone,String country,String streetaddress,String pincode,String address_id){
        // Expects a reply shaped like {"data":{"customer":[{"status":"success"}]}}. If "data" or
        // "customer" is missing, a JSONException is thrown, caught below, and nothing changes.
        try {
            jsonObject = new JSONObject(Output);
            userdetail = jsonObject.getJSONObject(KEY_ITEM).getJSONArray(KEY_CUSTOMER);
            for (int i = 0; i < userdetail.length(); i++) {
                JSONObject c = userdetail.getJSONObject(i);
                // Storing each json item in variable
                status = c.getString(KEY_STATUS);
                if (status.equals("success")) {
                    // A new database adapter is opened for each success element. getEntries is
                    // compared by index in the order insertEntry takes its arguments: id,
                    // firstname, lastname, street, city, neighbour, pincode, country, phone.
                    addDataBaseAdapter = new Ced_AddressDataBaseAdapter(activity);
                    addDataBaseAdapter = addDataBaseAdapter.open();
                    String oraddid[] = addDataBaseAdapter.getEntries();
                    // The local entry is changed only when all nine values match. Otherwise it is
                    // left as is, but the listener below is still called.
                    if (address_id.equals(oraddid[0])&&firstname.equals(oraddid[1])&&lastname.equals(oraddid[2])&&streetaddress.equals(oraddid[3])&&city.equals(oraddid[4])&&neighbour.equals(oraddid[5])&&pincode.equals(oraddid[6])&&country.equals(oraddid[7])&&phone.equals(oraddid[8])) {
                        // addresslistt counts rows that getView has filled, not all addresses on
                        // the server.
                        if (addresslistt.size() > 1) {
                            addDataBaseAdapter.deleteEntry();
                            // otherId starts as the deleted row's position. Because keys are
                            // unique and the map holds more than one, the loop always finds a
                            // different key, whichever the HashMap yields first. For example, with
                            // rows 0, 1 and 2 filled and row 0 deleted, it picks 1 or 2.
                            Integer otherId = Integer.valueOf(id);
                            for (Integer key : addresslistt.keySet()) {
                                if (key.intValue() != id) {
                                    otherId = key;
                                    break;
                                }
                            }
                            ArrayList<String> addresslist  = addresslistt.get(otherId);
                            // The array size comes from the same list, so adresss always has
                            // exactly one element, which is the joined string for that position.
                            String[] adresss = addresslist.toArray(new String[addresslist.size()]);
                            String activeadd = adresss[0];
                            // The limit of -1 keeps trailing empty strings, so an empty phone
                            // still yields index 8. Nine fields are expected.
                            String []addlog = activeadd.split("\\_",-1);
                            // This is the session assigned in the confirm click, which always runs
                            // before this method.
                            HashMap<String, String> user = session.getUserDetails();
                            String emaill = user.get("Email");
                            // The entry inserted here is the address at another row's
                            // position, as it was captured when that row was filled.
                            addDataBaseAdapter.insertEntry(addlog[0], addlog[1], addlog[2], addlog[3], addlog[4], addlog[5], addlog[6], addlog[7], addlog[8], emaill);
                        } else {
                            // When only one row has been filled, the stored entry is deleted and
                            // nothing replaces it.
                            addDataBaseAdapter.deleteEntry();
                        }
                    }
                    if (mItemClickListener != null) {
                        // Called with "1" for each success element, whether or not the local entry
                        // changed.
                        mItemClickListener.onItemClick("1");
                    }

                }
            }

        }
        catch (JSONException e) {

            // A parse failure is only logged. The listener is not called, and the loader and
            // dialog have already been dismissed.
            e.printStackTrace();
        }
    }

}
