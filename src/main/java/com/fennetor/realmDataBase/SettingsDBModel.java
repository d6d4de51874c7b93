/*
 * One application setting as a key/value string pair, with key as the primary key, so
 * RealmManager.setSetting and storeSettingsInDb replace an existing value rather than add a row.
 */
package com.fennetor.realmDataBase;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_fennetor_realmDataBase_SettingsDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SettingsDBModel extends RealmObject implements com_fennetor_realmDataBase_SettingsDBModelRealmProxyInterface {
    @PrimaryKey
    @SerializedName("key")
    public String key;
    /**
     * May be null; getSetting then returns the caller's default.
     */
    @SerializedName("value")
    public String value;

    public SettingsDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }

}
