/*
 * Shows a brand's size chart. onCreate binds the toolbar, the two back buttons and four chart
 * label views, and shows one back button depending on whether the current locale string contains
 * "ar". It then reads gender, kids image and brand extras from the launching intent. When a brand
 * name is present, it is matched against fixed English and Arabic spellings to choose one
 * SizeChartData list. The brand models from that list's first entry feed a
 * SizeChartCategoryAdapter on the RecyclerView.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.SizeChartCategoryModel;
import com.fennetor.ourapp.util.Util;
import com.fennetor.size_chart.SizeChartData;
import com.fennetor.size_chart.SizeChartViewModel;

import java.util.ArrayList;

public class Ced_size_chart_Activity extends Ced_NavigationActivity {

    /**
     * Brand models handed to the adapter; this starts as an empty list and is replaced only when
     * the brand name matches one of the known spellings.
     */
    ArrayList<SizeChartViewModel.BrandModel> sizeChartViewModelArrayList;
    private SizeChartData sizeChartData;
    private RelativeLayout topRL;
    TextView txtToolbar;
    RecyclerView recSizeCategory;
    ImageView img_back_button, img_back_button_ar, img_Toolbar;
    ArrayList<String> mchildSizeChartModel;
    SizeChartCategoryAdapter sizeChartCategoryAdapter;
    AppCompatTextView chartTextOne,chartTextTwo,chartTextThree,chartTextFour;

    ArrayList<SizeChartCategoryModel> msizeChartCategoryModel;
    /**
     * These empty defaults are overwritten by getStringExtra, which returns null for an extra that
     * the intent does not carry.
     */
    private String gender_id = "", kidsImage = "", kidsGenderID = "", categoryName = "", brandName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ced_size_chart_);
        topRL = findViewById(R.id.topRL);
        recSizeCategory = (RecyclerView) findViewById(R.id.RecSizeCategory);
        img_back_button = findViewById(R.id.img_back_button);
        img_back_button_ar = findViewById(R.id.img_back_button_ar);
        img_Toolbar =  findViewById(R.id.img_Toolbar);
        txtToolbar =  findViewById(R.id.txtToolbar);
        chartTextOne = findViewById(R.id.chartTextOne);
        chartTextTwo = findViewById(R.id.chartTextTwo);
        chartTextThree = findViewById(R.id.chartTextThree);
        chartTextFour = findViewById(R.id.chartTextFour);
        boolean ar=false;
        // Each label passes its bundled string resource and a lookup key to Util.setLabel, and
        // whatever that returns becomes the shown text.
        chartTextOne.setText(Util.setLabel(getApplicationContext(), getString(R.string.chart_one_text), "chart_one_text"));
        chartTextTwo.setText(Util.setLabel(getApplicationContext(), getString(R.string.chart_two_text), "chart_two_text"));
        chartTextThree.setText(Util.setLabel(getApplicationContext(), getString(R.string.chart_three_text), "chart_three_text"));
        chartTextFour.setText(Util.setLabel(getApplicationContext(), getString(R.string.chart_four_text), "chart_four_text"));


        // Any locale string containing "ar" selects the Arabic-side back button, and exactly one
        // of the two buttons is left visible by the branches below.
        if (GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).contains("ar")) {
            ar=true;
        }
       if(ar)
        {
            img_back_button_ar.setVisibility(View.VISIBLE);
            img_back_button.setVisibility(View.GONE);
        }
        else
        {
            img_back_button.setVisibility(View.VISIBLE);
            img_back_button_ar.setVisibility(View.GONE);
        }

        // Both buttons get the same handler, so whichever one is visible triggers the same back
        // behaviour.
        img_back_button.setOnClickListener(v -> onBackPressed());
        img_back_button_ar.setOnClickListener(v -> onBackPressed());

        sizeChartViewModelArrayList = new ArrayList<>();
        SizeChartData sizeChartData = new SizeChartData();

        // These three values are passed unchanged as arguments to whichever brand list is
        // requested below.
        gender_id = getIntent().getStringExtra("gender_id");
        kidsImage = getIntent().getStringExtra("kidsImage");
        kidsGenderID = getIntent().getStringExtra("kidsGenderID");
        // If there is no brand name extra, everything below is skipped, so the toolbar text is not
        // set and no adapter is attached.
        if (getIntent().hasExtra("brand_name")) {
            brandName = getIntent().getStringExtra("brand_name");
            // The raw brand name is shown in the toolbar and also serves as the key for the match
            // below. It must equal one of the listed spellings exactly, including case and
            // spacing: "nike" matches nothing, so the list stays empty.
            txtToolbar.setText(brandName);
            // Pick the chart data by brand, matching the English or Arabic brand name
            if (brandName.equals("Puma") || brandName.equals("بوما"))
                sizeChartViewModelArrayList = sizeChartData.getPumaDataList(getApplicationContext(), kidsGenderID, gender_id, kidsImage).get(0).getBrandModelArrayList();
            else if (brandName.equals("Nike") || brandName.equals("نايكي"))
                sizeChartViewModelArrayList = sizeChartData.getNikeDataList(getApplicationContext(),kidsGenderID, gender_id,kidsImage).get(0).getBrandModelArrayList();
            else if (brandName.equals("Adidas") || brandName.equals("أديداس")  || brandName.equals("Adidas Originals")|| brandName.equals("أديداس أوريجنالز"))
                sizeChartViewModelArrayList = sizeChartData.getAddidasDataList(getApplicationContext(),kidsGenderID, gender_id,kidsImage).get(0).getBrandModelArrayList();
            else if (brandName.equals("Fila")|| brandName.equals("فيلا"))
                sizeChartViewModelArrayList = sizeChartData.getFilaDataList(getApplicationContext(),kidsGenderID, gender_id,kidsImage).get(0).getBrandModelArrayList();
            else if (brandName.equals("Under Armour")|| brandName.equals("اندر ارمور"))
                sizeChartViewModelArrayList = sizeChartData.getUnderArmourDataList(getApplicationContext(),kidsGenderID, gender_id,kidsImage).get(0).getBrandModelArrayList();
            else if (brandName.equals("Asics")|| brandName.equals("أسيكس"))
                sizeChartViewModelArrayList = sizeChartData.getAsicsDataList(getApplicationContext(),kidsGenderID, gender_id,kidsImage).get(0).getBrandModelArrayList();
            else if (brandName.equals("Reebok")|| brandName.equals("ريبوك"))
                sizeChartViewModelArrayList = sizeChartData.getReebokDataList(getApplicationContext(), kidsGenderID, gender_id,kidsImage).get(0).getBrandModelArrayList();
            else if (brandName.equals("New Balance")|| brandName.equals("نيو بالانس"))
                sizeChartViewModelArrayList = sizeChartData.getNewBalanceDataList(getApplicationContext(),kidsGenderID, gender_id,kidsImage).get(0).getBrandModelArrayList();
            else if (brandName.equals("Vans")|| brandName.equals("فانز"))
                sizeChartViewModelArrayList = sizeChartData.getVansDataList(getApplicationContext(),kidsGenderID, gender_id,kidsImage).get(0).getBrandModelArrayList();
            else if (brandName.equals("Converse")|| brandName.equals("كونفيرس"))
                sizeChartViewModelArrayList = sizeChartData.getConverseDataList(getApplicationContext(),kidsGenderID, gender_id,kidsImage).get(0).getBrandModelArrayList();

            msizeChartCategoryModel = new ArrayList<>();
            mchildSizeChartModel = new ArrayList<>();

            // Any brand model whose data list is null gets an empty list instead, so later readers
            // of that list find an empty list rather than null.
            for (int i = 0; i < sizeChartViewModelArrayList.size(); i++) {
                if ((sizeChartViewModelArrayList.get(i).getBrandDataArrayList() == null))
                    sizeChartViewModelArrayList.get(i).setBrandDataArrayList(new ArrayList<>());
            }

            // The adapter is built only when Util.notNullEmpty accepts the list. With an unmatched
            // brand and an empty list, the RecyclerView gets no adapter and shows nothing.
            if (Util.notNullEmpty(sizeChartViewModelArrayList)) {
                // The activity is passed twice, followed by the chosen brand models and the kids
                // image value from the intent.
                sizeChartCategoryAdapter = new SizeChartCategoryAdapter(Ced_size_chart_Activity.this, Ced_size_chart_Activity.this, sizeChartViewModelArrayList, kidsImage);
                recSizeCategory.setAdapter(sizeChartCategoryAdapter);
            }

        }
    }
}
