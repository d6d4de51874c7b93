/*
 * An empty public class that declares no fields or methods.
 */
package com.fennetor.ourapp;

public class FirebaseanalyticsEvents {

}
