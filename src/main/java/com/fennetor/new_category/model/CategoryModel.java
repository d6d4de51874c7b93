/*
 * Declares a class in the model package with no fields or methods.
 */
package com.fennetor.new_category.model;

public class CategoryModel {

}
