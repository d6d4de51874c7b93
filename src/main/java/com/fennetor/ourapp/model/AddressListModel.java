/*
 * Maps the address list response into nested types: a data object holding a status string and a
 * list of Address rows. Each row carries names, street, location names with matching ids, phone
 * with its code, postcode and default flag, all as strings. Gson fills every field by its
 * @SerializedName key, and there are no setters. Any key absent from the JSON leaves its field
 * null, at every level.
 */
package com.fennetor.ourapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of the address list response (customer/address).
 */
public class AddressListModel {
    /**
     * Null if the response has no data key, so check getData() before reading status.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * status is "success" or "no_address".
     */
    public static class Data {
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * Null when the key is missing; Gson does not substitute an empty list.
         */
        @SerializedName("address")
        @Expose
        private ArrayList<Address> address;

        public String getStatus() {
            return status;
        }

        /**
         * Returns the parsed list itself, so removing rows here also changes the model.
         */
        public ArrayList<Address> getAddress() {
            return address;
        }

        /**
         * One saved address (customer/address).
         */
        public static class Address {
            /**
             * Ids arrive as strings; compare them with equals, never with ==.
             */
            @SerializedName("address_id")
            @Expose
            private String addressId;
            @SerializedName("firstname")
            @Expose
            private String firstname;
            @SerializedName("lastname")
            @Expose
            private String lastname;
            @SerializedName("street")
            @Expose
            private String street;
            @SerializedName("city")
            @Expose
            private String city;
            /**
             * Location comes as name and id pairs (country/countryId, city/cityId,
             * neighbourName/neighbourId), each bound to its own key, so the two halves of a pair
             * are not checked against each other.
             */
            @SerializedName("country")
            @Expose
            private String country;
            @SerializedName("phone")
            @Expose
            private String phone;
            @SerializedName("neighbour_name")
            @Expose
            private String neighbourName;
            @SerializedName("pincode")
            @Expose
            private String pincode;
            @SerializedName("country_id")
            @Expose
            private String countryId;
            @SerializedName("city_id")
            @Expose
            private String cityId;
            @SerializedName("neighbour_id")
            @Expose
            private String neighbourId;
            @SerializedName("phone_code")
            @Expose
            private String phoneCode;
            /** "1" for the default address. */
            @SerializedName("is_default")
            @Expose
            private String is_default;

            public String getAddressId() {
                return addressId;
            }

            public String getFirstname() {
                return firstname;
            }

            public String getLastname() {
                return lastname;
            }

            public String getStreet() {
                return street;
            }

            public String getCity() {
                return city;
            }

            public String getCountry() {
                return country;
            }

            public String getPhone() {
                return phone;
            }

            public String getNeighbourName() {
                return neighbourName;
            }

            public String getPincode() {
                return pincode;
            }

            public String getCountryId() {
                return countryId;
            }

            public String getCityId() {
                return cityId;
            }

            public String getNeighbourId() {
                return neighbourId;
            }

            public String getPhoneCode() {
                return phoneCode;
            }

            /**
             * Compare with the literal first, as "1".equals(getIs_default()), since a missing key
             * gives null.
             */
            public String getIs_default() {
                return is_default;
            }
        }
    }
}
