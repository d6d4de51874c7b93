package com.fennetor.new_category.model;

/**
 * Element type of the screens' (unused) type-category lists.
 */
public class TypeCatModel {
}
