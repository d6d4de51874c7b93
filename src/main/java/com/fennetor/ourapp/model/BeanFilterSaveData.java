package com.fennetor.ourapp.model;

/**
 * A filter choice of the legacy search filter: key, value and price range.
 */
public class BeanFilterSaveData {
    private String key;
    private String value;
    private float min;
    private float max;

    public BeanFilterSaveData(String key, String value, float min, float max) {
        this.key = key;
        this.value = value;
        this.min = min;
        this.max = max;
    }

    public String getValue() {
        return value;
    }
}
