/*
 * Holds the colour values for free points by status: earned, pending, used, expired and invite,
 * each kept as a string. RealmManager stores lists of these with storeFreePointsColorCode and
 * returns all stored rows from getFreePointsColorCodeArray. Public getters and setters delegate to
 * the realmGet$/realmSet$ methods, which read and write the private fields directly. The
 * constructor injects the Realm context only for proxy instances.
 */
package com.fennetor.realmDataBase;

import io.realm.RealmObject;
import io.realm.com_fennetor_realmDataBase_FreePointColorDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class FreePointColorDBModel extends RealmObject
        implements com_fennetor_realmDataBase_FreePointColorDBModelRealmProxyInterface
{

    /**
     * Colour values are raw strings with no format check here, so whatever the caller stores comes
     * back unchanged.
     */
    private String earned_color;
    private String pending_color;
    private String used_color;
    private String expired_color;
    private String invite_color;

    /**
     * Injection runs only when the object is a RealmObjectProxy; objects built with new carry no
     * context until copied into a Realm.
     */
    public FreePointColorDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getEarned_color() {
        return realmGet$earned_color();
    }

    public void setEarned_color(String earned_color) {
        realmSet$earned_color(earned_color);
    }

    public String getPending_color() {
        return realmGet$pending_color();
    }

    public void setPending_color(String pending_color) {
        realmSet$pending_color(pending_color);
    }

    public String getUsed_color() {
        return realmGet$used_color();
    }

    public void setUsed_color(String used_color) {
        realmSet$used_color(used_color);
    }

    public String getExpired_color() {
        return realmGet$expired_color();
    }

    public void setExpired_color(String expired_color) {
        realmSet$expired_color(expired_color);
    }

    public String getInvite_color() {
        return realmGet$invite_color();
    }

    public void setInvite_color(String invite_color) {
        realmSet$invite_color(invite_color);
    }

    /**
     * Interface accessors appear in alphabetical field order, and each maps one-to-one onto a
     * private field.
     */
    @Override
    public String realmGet$earned_color() {
        return earned_color;
    }

    @Override
    public String realmGet$expired_color() {
        return expired_color;
    }

    @Override
    public String realmGet$invite_color() {
        return invite_color;
    }

    @Override
    public String realmGet$pending_color() {
        return pending_color;
    }

    @Override
    public String realmGet$used_color() {
        return used_color;
    }

    @Override
    public void realmSet$earned_color(String earned_color) {
        this.earned_color = earned_color;
    }

    @Override
    public void realmSet$expired_color(String expired_color) {
        this.expired_color = expired_color;
    }

    @Override
    public void realmSet$invite_color(String invite_color) {
        this.invite_color = invite_color;
    }

    @Override
    public void realmSet$pending_color(String pending_color) {
        this.pending_color = pending_color;
    }

    @Override
    public void realmSet$used_color(String used_color) {
        this.used_color = used_color;
    }
}
