/*
 * Starts a ZXing barcode scan as soon as the screen is created and routes the result in
 * onActivityResult. An EAN-13 code opens the product view with the code passed as "ean". A QR code
 * whose text contains the app name opens the product view with an id cut from its last path
 * segment. A scan with no contents shows a no-result toast and closes the screen. The scanner
 * layout is inflated into the navigation activity's frame container before the scan is launched.
 */
package com.fennetor.ourapp.Ced_MageNative_Scanner;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NewProductView;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.Util;

public class Ced_Scanner extends Ced_NavigationActivity {


    String URL = "";
    Ced_FunctionalityList cedFunctionalityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.MageNative_frame_container);
        this.getLayoutInflater().inflate(R.layout.magenative_scanner, viewGroup, true);
        URL = "https://shop.example/rest/V1/mobiconnect/catalog/search";
        cedFunctionalityList = new Ced_FunctionalityList(getApplicationContext());


        IntentIntegrator intentIntegrator = new IntentIntegrator(this); // `this` is the current Activity
        // Every format is accepted while scanning, but the result handler acts only on EAN_13 and
        // QR_CODE. Any other format leaves the screen open and does nothing.
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);

        intentIntegrator.setPrompt("Scan"); //Setting a prompt shown while scanning
        intentIntegrator.setCameraId(0);  // Use camera (0: rear(default) - 1: front)
        intentIntegrator.setBeepEnabled(true);  //Play beep sound on successful recognition
        intentIntegrator.setBarcodeImageEnabled(true); //Enable getting barcode image
        // The scan runs as a separate activity, and its result comes back through onActivityResult
        // below.
        intentIntegrator.initiateScan();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for results that are not from this scan, and those are
        // handed to the superclass.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);


        if (intentResult != null) {

            // Null contents means the scan was cancelled or read nothing.
            if (intentResult.getContents() == null) {
                Toast.makeText(getApplicationContext(), "" + Util.setLabel(getApplicationContext(), getResources().getString(R.string.noresultfound), "no_result_found"), Toast.LENGTH_LONG).show();
                finish();
            } else {

                // Unlike the QR path, this path does not call finish, so this screen stays on the
                // back stack under the product view.
                if (intentResult.getFormatName().equals("EAN_13")) {
                    try {
                        Intent i = new Intent(getApplicationContext(), Ced_NewProductView.class);
                        i.putExtra("ean", intentResult.getContents());
                        startActivity(i);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent i = new Intent(getApplicationContext(), Ced_MainActivity.class);
                        // If starting the product screen throws, the main screen is started as the
                        // root of a new task and the existing task is cleared.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    }
                }

                if (intentResult.getFormatName().equals("QR_CODE")) {
                    try {
                        // Example with app name "My App" and contents "My App/item/My_App_42#top":
                        // the text contains "My App", and the last "/" segment is "My_App_42#top".
                        // That segment contains "My_App", so the part before "#", "My_App_42", is
                        // sent as product_id, name prefix included.
                        if (intentResult.getContents().contains(getResources().getString(R.string.app_name))) {
                            String contents = intentResult.getContents();
                            String arr[] = contents.split("/");
                            String str = arr[arr.length - 1];
                            // If the last segment lacks the underscore form of the name, nothing
                            // is opened and the screen stays open.
                            if (str.contains(getResources().getString(R.string.app_name).replace(" ","_").trim())) {
                                String array[] = str.split("#");
                                String s2 = array[0];
                                Intent intent1 = new Intent(getApplicationContext(), Ced_NewProductView.class);
                                intent1.putExtra("product_id", s2);
                                startActivity(intent1);
                                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                finish();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.noresultfound), Toast.LENGTH_LONG).show();
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
