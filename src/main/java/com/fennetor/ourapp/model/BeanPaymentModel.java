/*
 * Holds one payment method row that the screen fills field by field through setters. With only the
 * default constructor, strings start null, image starts 0 and the three flags start false. id,
 * paymentType and isEnable have setters only, so they cannot be read back from here.
 */
package com.fennetor.ourapp.model;

/**
 * A payment method row of the checkout's payment list, built by the screen from the
 * getshippingpayament methods.
 */
public class BeanPaymentModel {
    private String id;
    private String name;
    private String paymentCode;
    private String paymentMethod;
    private String paymentType;
    private String isEnable;
    /** Drawable of the method's logo. */
    private int image;
    private String additionalData;
    /**
     * Bounds kept as strings; parse them before comparing, and handle null when they were never
     * set.
     */
    private String tamara_min;
    private String tamara_max;
    /**
     * The class does not keep a single row checked; the screen must clear the other rows when one
     * is chosen.
     */
    private boolean checked;
    /**
     * Separate from disablePaymentMethod; setting one flag leaves the other unchanged.
     */
    private boolean codDisable;
    private boolean disablePaymentMethod;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public int getImage() {
        return image;
    }

    /**
     * Takes a drawable resource id; 0, the default, is never a valid resource, so check for it
     * before loading.
     */
    public void setImage(int image) {
        this.image = image;
    }

    public String getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(String additionalData) {
        this.additionalData = additionalData;
    }

    public String getTamara_min() {
        return tamara_min;
    }

    public void setTamara_min(String tamara_min) {
        this.tamara_min = tamara_min;
    }

    public String getTamara_max() {
        return tamara_max;
    }

    public void setTamara_max(String tamara_max) {
        this.tamara_max = tamara_max;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isCodDisable() {
        return codDisable;
    }

    public void setCodDisable(boolean codDisable) {
        this.codDisable = codDisable;
    }

    public boolean isDisablePaymentMethod() {
        return disablePaymentMethod;
    }

    public void setDisablePaymentMethod(boolean disablePaymentMethod) {
        this.disablePaymentMethod = disablePaymentMethod;
    }
}
