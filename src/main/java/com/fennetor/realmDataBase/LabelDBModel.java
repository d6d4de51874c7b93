/*
 * One translatable label, keyed by key, with English text in en and Arabic text in ar. The public
 * fields carry Gson names that match the JSON keys. key is a required, indexed primary key, so
 * RealmManager.storeLabelInDb upserts by key and getLabel finds a row with an equality query on
 * it.
 */
package com.fennetor.realmDataBase;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.com_fennetor_realmDataBase_LabelDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class LabelDBModel extends RealmObject implements com_fennetor_realmDataBase_LabelDBModelRealmProxyInterface {
    @PrimaryKey
    @Required
    @Index
    @SerializedName("key")
    public String key;
    @SerializedName("en")
    public String en;
    @SerializedName("ar")
    public String ar;

    /**
     * Context injection happens only for proxy instances.
     */
    public LabelDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$ar() {
        return ar;
    }

    @Override
    public String realmGet$en() {
        return en;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public void realmSet$ar(String ar) {
        this.ar = ar;
    }

    @Override
    public void realmSet$en(String en) {
        this.en = en;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }
}
