/*
 * Holds a map from string keys to DynamicKey values.
 */
package com;

import com.fennetor.DynamicKey;

import java.util.HashMap;

public class NotificationResponse {
    HashMap<String, DynamicKey> hashMap;
}
