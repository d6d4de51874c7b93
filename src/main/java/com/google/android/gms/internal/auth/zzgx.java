/*
 * Uses Unsafe offsets to get and put floating-point and boolean fields. A float is stored as the
 * int from floatToIntBits; 1.0f becomes 0x3F800000 and is restored by intBitsToFloat.
 */
package com.google.android.gms.internal.auth;

import sun.misc.Unsafe;

final class zzgx extends zzgy {
    zzgx(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double zza(Object obj, long offset) {
        return Double.longBitsToDouble(zzj(obj, offset));
    }

    @Override
    public final float zzb(Object obj, long offset) {
        return Float.intBitsToFloat(zzi(obj, offset));
    }

    @Override
    public final void zzc(Object obj, long offset, boolean value) {
        // Reads and writes choose between two zzgz routines on every call, based on zzgz.zza.
        if (zzgz.zza) {
            zzgz.access$50300(obj, offset, value);
        } else {
            zzgz.access$51400(obj, offset, value);
        }
    }

    @Override
    public final void zzd(Object obj, long offset, double value) {
        zzn(obj, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final void zze(Object obj, long offset, float value) {
        zzm(obj, offset, Float.floatToIntBits(value));
    }

    @Override
    public final boolean zzf(Object obj, long offset) {
        return zzgz.zza ? zzgz.access$52700(obj, offset) : zzgz.access$53800(obj, offset);
    }
}
