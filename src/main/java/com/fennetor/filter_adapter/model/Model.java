package com.fennetor.filter_adapter.model;

import java.util.List;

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

    /** Whether list holds a model whose id is exactly id. */
    public static boolean containsId(List<Model> list, String id) {
        for (Model model : list) {
            if (model.getId().equals(id)) return true;
        }
        return false;
    }
}
