package com.fennetor.ourapp.model;

/**
 * Result type of the shipping and payment methods call.
 */
public class ShippingMethodModel {

    /**
     * The payment part of the shipping and payment methods.
     */
    public static class Payments {
    }
}
