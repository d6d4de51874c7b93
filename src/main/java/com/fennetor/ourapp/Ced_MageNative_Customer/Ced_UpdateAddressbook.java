/*
 * Empty activity that takes all its behaviour from Ced_NavigationActivity.
 */
package com.fennetor.ourapp.Ced_MageNative_Customer;

import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;

public class Ced_UpdateAddressbook extends Ced_NavigationActivity{


}
