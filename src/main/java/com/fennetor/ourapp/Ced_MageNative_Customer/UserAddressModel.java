/*
 * Plain address record whose public string fields are written and read directly, Serializable so
 * it can travel in Intents or Bundles.
 */
package com.fennetor.ourapp.Ced_MageNative_Customer;

import java.io.Serializable;

public class UserAddressModel implements Serializable {
    public String city_id, neighbourhood_id, neighbour_name;
    public String address_id, firstname, lastname, street, city, country, phone, phoneCode, pincode, country_id, isDefaultAddress;

    public String prefix, middlename, suffix, taxvat, postal_code;
}
