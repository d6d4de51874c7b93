package com.fennetor.ourapp.model;

/**
 * A neighbourhood of the neighbourhood picker: its value and the label shown.
 */
public class BeanArabicNeighbour {
    private String value;
    private String label;

    public BeanArabicNeighbour(String value, String label) {
        this.value = value;
        this.label = label;
    }
}
