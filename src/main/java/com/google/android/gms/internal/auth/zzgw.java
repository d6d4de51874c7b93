/*
 * Reads and writes doubles, floats and booleans in an object at a raw Unsafe offset. Doubles and
 * floats are stored as bit patterns through the inherited long and int accessors. For example, 1.0
 * is written as the long 0x3FF0000000000000 and reads back as 1.0. Boolean access goes to one of
 * two zzgz routines, chosen on each call by the static flag zzgz.zza.
 */
package com.google.android.gms.internal.auth;

import sun.misc.Unsafe;

final class zzgw extends zzgy {
    zzgw(Unsafe unsafe) {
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
