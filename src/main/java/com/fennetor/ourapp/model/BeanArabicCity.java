package com.fennetor.ourapp.model;

/**
 * A city of the city picker in the address form.
 */
public class BeanArabicCity {
}
