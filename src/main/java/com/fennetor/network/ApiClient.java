/*
 * Creates and caches the Retrofit proxies for the shop API and the event API, and runs Calls
 * asynchronously, pushing their results into LiveData. Each getter builds its Retrofit and proxy
 * once on first use, keeps them in static fields and returns the same proxy on later calls. Both
 * Retrofits get a client from getOkHttpClient. Callers take a Call from ApiInterface and pass it,
 * with a MutableLiveData, to callApi or callApiForObject.
 */
package com.fennetor.network;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit, eventRetrofit;

    private static ApiInterface apiInterface;

    private static EventInterface eventInterface;

    public static ApiInterface getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://shop-backend.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient())
                    .build();
        }
        if (apiInterface == null) {
            apiInterface = retrofit.create(ApiInterface.class);
        }
        return apiInterface;
    }

    public static EventInterface getClientEvent() {
        if (eventRetrofit == null) {
            eventRetrofit = new Retrofit.Builder()
                    .baseUrl("https://events.shop-backend.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient())
                    .build();
        }
        if (eventInterface == null) {
            eventInterface = eventRetrofit.create(EventInterface.class);
        }
        return eventInterface;
    }

    /**
     * Each call builds a new client, so the shop and event Retrofits do not share a connection
     * pool.
     */
    private static OkHttpClient getOkHttpClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // The later setLevel wins, so only headers are logged, not bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // Keep API tokens out of the log output.
        httpLoggingInterceptor.redactHeader("apiToken");
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.addInterceptor(httpLoggingInterceptor).connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS);
        // Application interceptors run in the order added, so the logger sees each request before
        // SupportInterceptor and each response after it. Another instance serves as the
        // authenticator, which OkHttp consults when a response comes back 401.
        okHttpClient.addInterceptor(new SupportInterceptor()).authenticator(new SupportInterceptor());
        return okHttpClient.build();
    }

    /**
     * A success with a body posts that list. An error status or a network failure posts an empty
     * list, so observers see the same empty list for a failure as for an empty result. A success
     * with a null body posts nothing.
     */
    public static <T> void callApi(Call<ArrayList<T>> call, MutableLiveData<ArrayList<T>> toPost) {
        call.enqueue(new Callback<ArrayList<T>>() {
            @Override
            public void onResponse(@NotNull Call<ArrayList<T>> call, @NotNull Response<ArrayList<T>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        toPost.postValue(response.body());
                    }
                } else {
                    ArrayList<T> listError = new ArrayList<>();
                    toPost.postValue(listError);
                }
            }

            @Override
            public void onFailure(@NotNull Call<ArrayList<T>> call, @NotNull Throwable t) {
                t.printStackTrace();
                ArrayList<T> listError = new ArrayList<>();
                toPost.postValue(listError);
            }
        });
    }

    /**
     * Only a successful, non-null body is posted. Error statuses are dropped and failures are only
     * logged, so the LiveData keeps its previous value.
     */
    public static <T> void callApiForObject(Call<T> call, MutableLiveData<T> toPost) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        toPost.postValue(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Log.e("TAG", "onFailure: >> " + t.getMessage());
            }
        });
    }

    // Fire-and-forget request; the result is ignored.
    public static <T> void callApi(Call<T> call) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
            }
        });
    }
}
