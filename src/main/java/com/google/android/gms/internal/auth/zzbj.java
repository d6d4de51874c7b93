/*
 * Base class for calls on AuthProxy.API. doExecute takes the context and service from the
 * connected client and passes them to the subclass's zza. A failure is reported as a zzbv built
 * from its status.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.AuthProxy;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

abstract class zzbj extends BaseImplementation.ApiMethodImpl {
    public zzbj(GoogleApiClient client) {
        super(AuthProxy.API, client);
    }

    @Override
    protected final Result createFailedResult(Status status) {
        return new zzbv(status);
    }

    @Override
    protected final void doExecute(Api.AnyClient client) throws RemoteException {
        zzbe authClient = (zzbe) client;
        // Both casts throw ClassCastException if the client, or the value from its zzq(), has
        // another type.
        zza(authClient.getContext(), (zzbh) authClient.zzq());
    }

    @Override
    @KeepForSdk
    public final void setResult(Object result) {
        // Takes any object but casts it to Result, so any other type throws here.
        super.setResult((Result) result);
    }

    protected abstract void zza(Context context, zzbh service) throws RemoteException;
}
