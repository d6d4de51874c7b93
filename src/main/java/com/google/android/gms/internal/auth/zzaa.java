/*
 * A callback that passes each status and optional bundle, plus the task source captured at
 * construction, to a static zzab routine; the outer zzab is not kept.
 */
package com.google.android.gms.internal.auth;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzaa extends zzj {
    final TaskCompletionSource zza;

    zzaa(zzab outer, TaskCompletionSource source) {
        super();
        zza = source;
    }

    @Override
    public final void zzb(Status status, @Nullable Bundle bundle) {
        zzab.access$48200(status, bundle, zza);
    }
}
