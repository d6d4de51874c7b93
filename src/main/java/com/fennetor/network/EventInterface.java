/*
 * Declares the single event call, whose relative "setEvent" path resolves against ApiClient's
 * event base URL.
 */
package com.fennetor.network;

import com.fennetor.ourapp.model.requestModel.EventRequestModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EventInterface {

    @POST("setEvent")
    Call<String> setEvent(@Body EventRequestModel requestModel);
}
