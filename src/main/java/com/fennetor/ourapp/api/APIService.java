/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package com.fennetor.ourapp.api;

public interface APIService {
}
