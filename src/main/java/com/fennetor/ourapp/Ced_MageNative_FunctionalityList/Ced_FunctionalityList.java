/*
 * Stores on/off flags for app add-ons as booleans in one private SharedPreferences file, one key
 * per add-on. Constructing an instance opens that file and an editor. Each setter writes one key
 * and commits at once, and each getter reads its key with false as the default when the key was
 * never written. The file handle sits in a static field, so the static getExtensionAddon only
 * works after some instance has been constructed in the process.
 */
package com.fennetor.ourapp.Ced_MageNative_FunctionalityList;

import android.content.Context;
import android.content.SharedPreferences;

public class Ced_FunctionalityList {
    public static final String Extension = "Extension";
    public static final String cmsaddon = "CMS";
    public static final String socialloginaddon = "SOCIALLOGIN";
    public static final String wishlistaddon = "WISHLIST";
    public static final String checkoutaddon = "CHECKOUT";
    public static final String reviewaddon = "REVIEW";
    public static final String dealsaddon = "DEALS";
    public static final String storeaddon = "STORE";
    public static final String notificationaddon = "NOTIFICATION";

    /**
     * Name of the preferences file that holds every flag below; changing it makes all stored flags
     * read back as false.
     */
    private static final String PREF_NAME = "FUCTIONALITY_LIST";

    SharedPreferences.Editor editor;
    Context con;

    /**
     * Zero is the value of Context.MODE_PRIVATE, so the file is opened in private mode.
     */
    int Private_Mode = 0;

    /**
     * Static, so each new instance replaces the handle seen by all instances and by
     * getExtensionAddon.
     */
    static SharedPreferences pref;

    public Ced_FunctionalityList(Context context) {
        this.con = context;
        pref = con.getSharedPreferences(PREF_NAME, Private_Mode);
        editor = pref.edit();

    }


    public void Extension(boolean extension) {
        editor.putBoolean(Extension, extension);
        // commit writes synchronously before returning, so a getter called right after sees the
        // new value.
        editor.commit();
    }

    public static boolean getExtensionAddon()
    {
       // Throws NullPointerException if no instance has been constructed yet, because pref is only
       // assigned in the constructor.
       return pref.getBoolean(Extension, false);
    }

    public void CmsAddon(boolean claims) {
        editor.putBoolean(cmsaddon, claims);
        editor.commit();

    }

    public boolean getCmsAddon() {
        return pref.getBoolean(cmsaddon, false);
    }


    public void SocialloginAddon(boolean addon) {
        editor.putBoolean(socialloginaddon, addon);
        editor.commit();

    }

    public boolean getSocialloginAddon() {
        return pref.getBoolean(socialloginaddon, false);
    }

    public void WishlistAddon(boolean addon) {
        editor.putBoolean(wishlistaddon, addon);
        editor.commit();

    }

    public boolean getWishlistAddon() {
        return pref.getBoolean(wishlistaddon, false);
    }

    public void CheckoutAddon(boolean addon) {
        editor.putBoolean(checkoutaddon, addon);
        editor.commit();

    }

    public boolean getCheckoutAddon() {
        return pref.getBoolean(checkoutaddon, false);
    }

    public void ReviewAddon(boolean addon) {
        editor.putBoolean(reviewaddon, addon);
        editor.commit();

    }

    public void DealsAddon(boolean addon) {
        editor.putBoolean(dealsaddon, addon);
        editor.commit();

    }

    public boolean getDealsAddon() {
        return pref.getBoolean(dealsaddon, false);
    }

    public void StoreAddon(boolean addon) {
        editor.putBoolean(storeaddon, addon);
        editor.commit();

    }

    public boolean getStoreAddon() {
        return pref.getBoolean(storeaddon, false);
    }

    public void NotificatioAddon(boolean b) {
        editor.putBoolean(notificationaddon, b);
        editor.commit();
    }

    public void Featureaddon(boolean feature) {
        // The key is a literal here rather than one of the constants above; getFeatureaddon must
        // read the same string.
        editor.putBoolean("Feature", feature);
        editor.commit();
    }

    public boolean getFeatureaddon() {
        return pref.getBoolean("Feature", false);
    }
}
