package com.fennetor.ourapp.model;

/**
 * A size chart category; its rows are ChildSizeChartModel entries. The size chart screens now
 * read the brand charts of size_chart.SizeChartViewModel, so neither type carries data yet.
 */
public class SizeChartCategoryModel {

    public static class ChildSizeChartModel {
    }
}
