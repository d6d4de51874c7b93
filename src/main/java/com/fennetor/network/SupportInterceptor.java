package com.fennetor.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.AppConstant;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Adds the JSON headers and the Authorization token to every Retrofit request. The token is
 * chosen as in Ced_ClientRequestResponseRest, by the host R.string.base_url names. As
 * authenticator it gives up on a 401, since the request already went with any token there is.
 */
public class SupportInterceptor implements Interceptor, Authenticator {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return chain.proceed(withHeaders(chain.request()));
    }

    @Nullable
    @Override
    public Request authenticate(@Nullable Route route, @NonNull Response response) {
        return null;
    }

    private Request withHeaders(Request request) {
        Request.Builder builder = request.newBuilder()
                .header("Accept", "application/json")
                .header("Content-Type", "application/json");
        String token = token();
        if (token != null) {
            builder.header("Authorization", token);
        }
        return builder.build();
    }

    private String token() {
        String baseUrl = MyApplicationClass.getApplication().getString(R.string.base_url);
        if (baseUrl.equals(AppConstant.LIVE_URL)) {
            return AppConstant.AUTH_LIVE_TOKEN;
        } else if (baseUrl.equals(AppConstant.STAGING_URL)) {
            return AppConstant.AUTH_STAGING_TOKEN;
        } else if (baseUrl.equals(AppConstant.DEV_URL)) {
            return AppConstant.AUTH_DEV_TOKEN;
        }
        return null;
    }
}
