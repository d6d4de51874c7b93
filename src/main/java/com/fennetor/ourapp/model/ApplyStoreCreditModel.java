package com.fennetor.ourapp.model;

/**
 * Result type of the set-store-credit call.
 */
public class ApplyStoreCreditModel {
}
