package com.fennetor.GenderSelection;

import android.content.Context;

import com.fennetor.base.model.BeenGenderSelection;

import java.util.ArrayList;

/**
 * The gender list of the bottom sheets: GenderAdapter's rows on a plain (light) background.
 */
public class GenderSelectionAdapter extends GenderAdapter {

    public GenderSelectionAdapter(Context context, String storeLocale, ArrayList<BeenGenderSelection> genderArrayList) {
        super(context, storeLocale, genderArrayList, false);
    }
}
