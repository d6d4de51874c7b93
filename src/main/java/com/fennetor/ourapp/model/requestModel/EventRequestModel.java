/*
 * Builds an analytics-style event payload. The top level carries a token, customer id and event
 * name, and a nested EventDetails object holds screen, platform, version, language, error and API
 * details. Callers fill both levels through setters and attach the details with setEventDetails
 * before serializing. Unlike the other request models here, its keys are camelCase or capitalized
 * rather than snake_case.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventRequestModel {

    @Expose
    @SerializedName("token")
    private String token;
    /**
     * The top-level key is "customerId", while EventDetails has its own "CustomerId". These are
     * two separate keys, and each must be set on its own if both are wanted.
     */
    @Expose
    @SerializedName("customerId")
    private String customerId;
    @Expose
    @SerializedName("eventName")
    private String eventName;
    @Expose
    @SerializedName("eventDetails")
    private EventDetails eventDetails;

    public void setToken(String token) {
        this.token = token;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventDetails(EventDetails eventDetails) {
        this.eventDetails = eventDetails;
    }


    /**
     * Declared as a static nested class, so it can be created without an EventRequestModel
     * instance and shared or reused across events.
     */
    public static class EventDetails {

        @Expose
        @SerializedName("ScreenName")
        private String screenName;
        /**
         * Starts with a default value, so the key is sent even if setPlatform is never called.
         * Calling setPlatform(null) removes it under Gson's defaults.
         */
        @Expose
        @SerializedName("Platform")
        private String platform = "Android";//Determine the platform which raised the event
        /**
         * Defaults to the literal "4.8.0" rather than reading the build version, so it must be
         * updated by hand or overwritten through setVersion.
         */
        @Expose
        @SerializedName("Version")
        private String version = "4.8.0";//Determine the App Version which raised the event
        @Expose
        @SerializedName("ExtraDetails")
        private String extraDetails;
        @Expose
        @SerializedName("Language")
        private String language;
        @Expose
        @SerializedName("ErrorMessage")
        private String errorMessage;
        @Expose
        @SerializedName("ApiName")
        private String apiName;
        @Expose
        @SerializedName("CustomerId")
        private String customerId;

        public void setScreenName(String screenName) {
            this.screenName = screenName;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setExtraDetails(String extraDetails) {
            this.extraDetails = extraDetails;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public void setApiName(String apiName) {
            this.apiName = apiName;
        }

        public void setLanguage(String language) {
            this.language = language;
        }
    }
}
