/*
 * Request parameters for the trending-keywords call, serialised by Gson under the snake_case keys
 * given in @SerializedName; only @Expose fields take part when Gson is set to honour that
 * annotation.
 */
package com.fennetor.search.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrendingReqModel {
  /**
   * App version and platform have setters only; SearchViewModel fills them when the application
   * flag allows.
   */
  @SerializedName("app_version")
  @Expose
  private String appVersion;
  @SerializedName("request_platform")
  @Expose
  private String requestPlatform;

  @Expose
  @SerializedName("country_id")
  private String countryId;


  /**
   * Field and accessors keep the underscore form unlike the camelCase siblings; the JSON key is
   * gender_id either way.
   */
  @Expose
  @SerializedName("gender_id")
  private String gender_id;

  @Expose
  @SerializedName("store_id")
  private String storeId;

  public void setRequestPlatform(String requestPlatform) {
    this.requestPlatform = requestPlatform;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public String getStoreId() {
        return storeId;
    }

  public void setStoreId(String storeId) {
    this.storeId = storeId;
  }

  public String getGender_id() {
    return gender_id;
  }

  public void setGender_id(String gender_id) {
    this.gender_id = gender_id;
  }

  public String getCountryId() {
        return countryId;
    }

  public void setCountryId(String countryId) {
        this.countryId = countryId;
    }
}
