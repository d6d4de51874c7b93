/*
 * Holds one gender option for Realm storage: an id, a title, an Arabic title and a selection flag.
 * Each public getter and setter goes through the matching realmGet$/realmSet$ method of the proxy
 * interface, which here reads or writes the private field directly. The constructor injects the
 * Realm object context only when the instance is a RealmObjectProxy, so instances built with new
 * stay unmanaged until copied into a Realm.
 */
package com.fennetor.realmDataBase;

import io.realm.RealmObject;
import io.realm.com_fennetor_realmDataBase_BeenGenderDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class BeenGenderDBModel extends RealmObject
        implements com_fennetor_realmDataBase_BeenGenderDBModelRealmProxyInterface {

    private String id;
    private String title;
    private String title_ar;
    private boolean isSelected;

    public BeenGenderDBModel(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getTitle_ar() {
        return realmGet$title_ar();
    }

    public void setTitle_ar(String title_ar) {
        realmSet$title_ar(title_ar);
    }

    public boolean isSelected() {
        return realmGet$isSelected();
    }

    /**
     * The setter name drops the "is" prefix but still writes the isSelected field through
     * realmSet$isSelected.
     */
    public void setSelected(boolean selected) {
        realmSet$isSelected(selected);
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isSelected() {
        return isSelected;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$title_ar() {
        return title_ar;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$title_ar(String title_ar) {
        this.title_ar = title_ar;
    }
}
