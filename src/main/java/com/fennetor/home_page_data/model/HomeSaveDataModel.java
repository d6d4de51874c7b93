/*
 * Groups a page number with two lists of items from other packages, with no JSON mapping and no
 * Serializable. pageNo starts at 0 and both lists at null until their setters run; getters return
 * the stored lists themselves, so changes through them show in this object.
 */
package com.fennetor.home_page_data.model;

import com.fennetor.ourapp.Ced_MageNative_Recycler.Ced_Data_Model;
import com.fennetor.ourapp.HomeBannerModel;

import java.util.ArrayList;

public class HomeSaveDataModel {
    /**
     * Fields are package-private, so code in this package can reach them without the getters.
     */
    int pageNo;
    ArrayList<HomeBannerModel.Result> homeBannerModelArrayList;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public ArrayList<HomeBannerModel.Result> getHomeBannerModelArrayList() {
        return homeBannerModelArrayList;
    }

    public void setHomeBannerModelArrayList(ArrayList<HomeBannerModel.Result> homeBannerModelArrayList) {
        this.homeBannerModelArrayList = homeBannerModelArrayList;
    }

    ArrayList<Ced_Data_Model> featureProductModelArrayList;

    public ArrayList<Ced_Data_Model> getFeatureProductModelArrayList() {
        return featureProductModelArrayList;
    }

    public void setFeatureProductModelArrayList(ArrayList<Ced_Data_Model> featureProductModelArrayList) {
        this.featureProductModelArrayList = featureProductModelArrayList;
    }
}
