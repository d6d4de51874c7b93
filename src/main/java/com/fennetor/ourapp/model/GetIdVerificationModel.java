/*
 * Maps the ID-verification lookup into a status code, a message and a nested Data with the stored
 * ID fields, all filled by Gson key.
 */
package com.fennetor.ourapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the get-ID-verification response; code 1 means success.
 */
public class GetIdVerificationModel {
    /**
     * Primitive int, so a reply without code reads as 0, which is not the success value 1.
     */
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Public as well as behind a getter; null when the reply has no data key.
     */
    @SerializedName("data")
    @Expose
    public Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * The stored ID data; is_verified is "1" once verified.
     */
    public static class Data {
        @SerializedName("id_number")
        @Expose
        private String idNumber;
        @SerializedName("date_of_birth")
        @Expose
        private String dateOfBirth;
        /**
         * A string, so compare with "1" as text; a missing key leaves null.
         */
        @SerializedName("is_verified")
        @Expose
        private String is_verified;
        @SerializedName("name")
        @Expose
        private String name;

        public String getIdNumber() {
            return idNumber;
        }

        public String getDateOfBirth() {
            return dateOfBirth;
        }

        public String getIs_verified() {
            return is_verified;
        }

        public String getName() {
            return name;
        }
    }
}
