/*
 * Lets the user pick a store. onCreate requests the store list, and getdata parses it and shows a
 * single-choice dialog with the saved store preselected. Picking an entry saves its id and calls
 * the set-store endpoint. On a success reply, the locale is stored, the app language is switched,
 * cached category and menu data are cleared and the main screen is restarted. A list that fails to
 * parse falls back to the main screen instead.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.AppConstant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ced_StoreView extends Activity
{

	Ced_SessionManagement_login cedSessionManagement_login;
	/**
	 * storename and storeid are filled in the same loop, so index i in one matches index i in the
	 * other; the dialog relies on this to map a chosen name to its id.
	 */
	ArrayList<String> storename;

	ArrayList<String> storeid;

	String getUrl="";
	String setUrl="";
	static final String KEY_NAME = "name";
	static final String KEY_STORE_ID = "store_id";
	static final String KEY_OBJECT = "store_data";
	String name, store_id;
	JSONObject jsonObj;
	String result;
	JSONArray response;
	/**
	 * This is the preselected dialog index. -1 leaves nothing checked, which happens when no store
	 * id is saved or the saved id is not in the list.
	 */
	int Selected=-1;
	Ced_Load_Language cedLoad_language;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		cedSessionManagement_login = new Ced_SessionManagement_login(getApplicationContext());
		getUrl = "https://shop.example/rest/V1/mobiconnectstore/getlist";
		setUrl = "https://shop.example/rest/V1/mobiconnectstore/setstore/";
		storename = new ArrayList<String>();
		storeid = new ArrayList<String>();
		cedLoad_language = new Ced_Load_Language();




		// The reply is kept in result because getdata reads that field, so it must be set before
		// the call.
		new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
			@Override
			public void processFinish(Object output)
			{
				result = output.toString();

				getdata();
			}
		},this).execute(getUrl);

	}


	private void getdata()
	{
		try {
			jsonObj = new JSONObject(result);
			// The reply must be an object whose store_data array holds objects with store_id and
			// name. A missing key throws JSONException and takes the fallback in the catch below.
			response = jsonObj.getJSONArray(KEY_OBJECT);
			for (int i = 0; i < response.length(); i++)
			{
				JSONObject ob = response.getJSONObject(i);
				store_id= ob.getString(KEY_STORE_ID);
				name = ob.getString(KEY_NAME);
				storename.add(name);
				storeid.add(store_id);

			}

			final CharSequence[] charstoreName = storename.toArray(new CharSequence[storename.size()]);
			final CharSequence[] charstoreId = storeid.toArray(new CharSequence[storeid.size()]);

			if(cedSessionManagement_login.getStoreId()!=null) {
				Selected = storeid.indexOf(cedSessionManagement_login.getStoreId());
			}

			// runOnUiThread makes sure the dialog is created on the main thread, whatever thread
			// delivered the reply.
			runOnUiThread(new Runnable() {
				public void run()
				{


					final Dialog dialog = new Dialog(Ced_StoreView.this);
					AlertDialog.Builder builder = new AlertDialog.Builder(Ced_StoreView.this);
					builder.setTitle(Html.fromHtml("<font color='#000000'>"+getResources().getString(R.string.selectwebstore)+"</font>"));

					builder.setSingleChoiceItems(charstoreName, Selected,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, final int item) {

									dialogInterface.dismiss();

									cedSessionManagement_login.saveStoreId(String.valueOf(charstoreId[item]));

									new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
										@Override
										public void processFinish(Object output) throws JSONException
										{
											String result = output.toString();

											JSONObject   resultJson;
											String successvalues;
											resultJson = new JSONObject(result);

											successvalues = resultJson.getString("success");
											String localeCode="";
											if(successvalues.equals("true")){
												String locale = resultJson.getString("locale_code");
												// Keeps the language part before the underscore; for
												// example "en_US" gives "en".
												localeCode = locale.split("_")[0];
												// The id saved when the item was tapped is
												// overwritten here: "2" for an "ar" locale and "1"
												// for every other locale.
												if(localeCode.equals("ar")){
													cedSessionManagement_login.saveStoreId("2");
												}else{
													cedSessionManagement_login.saveStoreId("1");
												}
												cedSessionManagement_login.saveStorelocale(localeCode);

												cedLoad_language.setLanguagetoLoad(localeCode,getApplicationContext());


												AppConstant.isAppLanguageChange=true;

												if (MyApplicationClass.getAllCategoryBases != null) {
													MyApplicationClass.getAllCategoryBases.clear();
												}
												// So is the account tab's cached menu.
												MyApplicationClass.getMenuListing.clear();

												Intent intent=new Intent(getApplicationContext(),Ced_MainActivity.class);
												// Clearing the task drops this activity and older
												// screens, so the main screen is rebuilt under the
												// new language.
												intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
												startActivity(intent);
												overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);


											}
											// This broadcast is sent whether or not success was
											// "true"; only a reply that fails to parse skips it.
											LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);

										}
									},Ced_StoreView.this).execute(setUrl+charstoreId[item]);

								}
							});

					AlertDialog alert11=null;
					alert11 = builder.create();

					if (alert11!=null)
					{
						try
						{
							alert11.show();
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}

					}
					LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
				}
			});

		} catch (JSONException e)

		{
			e.printStackTrace();
			// Any parse error in the list reply skips the dialog and restarts the main screen in a
			// cleared task.
			Intent intent=new Intent(getApplicationContext(),Ced_MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
