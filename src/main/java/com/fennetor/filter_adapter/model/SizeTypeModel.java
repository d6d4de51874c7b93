package com.fennetor.filter_adapter.model;

/**
 * A selected size, kept by its filter code; the list is saved as JSON in Pref.
 */
public class SizeTypeModel {
    private String id;

    public SizeTypeModel(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
