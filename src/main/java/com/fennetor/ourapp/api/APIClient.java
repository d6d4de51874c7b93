/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.fennetor.ourapp.api;

public class APIClient {
}
