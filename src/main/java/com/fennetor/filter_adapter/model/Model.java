package com.fennetor.filter_adapter.model;

/**
 * A selected filter option, kept by its filter code.
 */
public class Model {
    private String id;

    public Model(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
