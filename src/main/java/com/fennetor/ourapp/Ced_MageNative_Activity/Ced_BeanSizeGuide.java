/*
 * Pairs a brand name with a list of size values in inches, each wrapped in a BeanSizeInch.
 * Instances are built either with the two-argument constructor or empty and then filled through
 * setters. The list is stored by reference, so later changes to the caller's list show up here.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import java.util.ArrayList;

public class Ced_BeanSizeGuide {
    String brandName;


    public Ced_BeanSizeGuide(String brandName, ArrayList<BeanSizeInch> beanSizeInchArrayList) {
        this.brandName = brandName;
        this.beanSizeInchArrayList = beanSizeInchArrayList;
    }

    public Ced_BeanSizeGuide() {
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    ArrayList<BeanSizeInch> beanSizeInchArrayList;

    public ArrayList<BeanSizeInch> getBeanSizeInchArrayList() {
        return beanSizeInchArrayList;
    }

    public void setBeanSizeInchArrayList(ArrayList<BeanSizeInch> beanSizeInchArrayList) {
        this.beanSizeInchArrayList = beanSizeInchArrayList;
    }

    /**
     * Static, so a size entry can be created without a Ced_BeanSizeGuide instance. Its size is
     * held as text.
     */
    public static class BeanSizeInch {
        String sizeInch;

        public BeanSizeInch(String sizeInch) {
            this.sizeInch = sizeInch;
        }

        public BeanSizeInch() {
        }

        public String getSizeInch() {
            return sizeInch;
        }

        public void setSizeInch(String sizeInch) {
            this.sizeInch = sizeInch;
        }
    }
}
