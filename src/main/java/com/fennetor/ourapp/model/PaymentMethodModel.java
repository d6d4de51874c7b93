/*
 * Holds one checkout payment option as plain fields that the screen sets, with no parsing of its
 * own. It groups identity and text (code, method, title, description), images as a drawable id or
 * as URLs, a sort position, Tamara bounds, and checked and disable flags.
 */
package com.fennetor.ourapp.model;

/**
 * A payment method row of the checkout, built by the screen from the getshippingpayament
 * methods (label, additional_data, logo, unselect_logo, sort_order, tamara_min/max).
 */
public class PaymentMethodModel {
    private int id;
    private String paymentCode;
    private String paymentMethod;
    /** The server's method code. */
    private String value;
    private String title;
    private String description;
    /** Drawable of the method's logo. */
    private int paymentImage;
    /**
     * An alternative to the drawable id in paymentImage; both can be set, and this class does not
     * choose between them.
     */
    private String paymentImageUrl;
    private int imageExtra;
    private String bottomLogo;
    private String unselectLogo;
    /**
     * An int, so rows can be ordered by comparing it; a row whose setter was never called has 0.
     */
    private int sortOrder;
    /**
     * Kept as strings together with tamaraMax; compare an amount only after parsing, e.g. min
     * "100" and max "5000" admit a total of 250 and reject one of 80.
     */
    private String tamaraMin;
    private String tamaraMax;
    /**
     * A plain flag with no link to the other rows; keeping a single checked row is the caller's
     * job.
     */
    private boolean checked;
    /**
     * Independent of checked; nothing here stops a row from being both checked and disabled.
     */
    private boolean disable;

    public void setId(int id) {
        this.id = id;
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

    public void setValue(String value) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPaymentImage() {
        return paymentImage;
    }

    public void setPaymentImage(int paymentImage) {
        this.paymentImage = paymentImage;
    }

    public String getPaymentImageUrl() {
        return paymentImageUrl;
    }

    public void setPaymentImageUrl(String paymentImageUrl) {
        this.paymentImageUrl = paymentImageUrl;
    }

    public void setImageExtra(int imageExtra) {
        this.imageExtra = imageExtra;
    }

    public String getBottomLogo() {
        return bottomLogo;
    }

    public void setBottomLogo(String bottomLogo) {
        this.bottomLogo = bottomLogo;
    }

    public String getUnselectLogo() {
        return unselectLogo;
    }

    public void setUnselectLogo(String unselectLogo) {
        this.unselectLogo = unselectLogo;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getTamaraMin() {
        return tamaraMin;
    }

    public void setTamaraMin(String tamaraMin) {
        this.tamaraMin = tamaraMin;
    }

    public String getTamaraMax() {
        return tamaraMax;
    }

    public void setTamaraMax(String tamaraMax) {
        this.tamaraMax = tamaraMax;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }
}
