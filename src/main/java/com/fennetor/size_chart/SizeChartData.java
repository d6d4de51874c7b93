/*
 * Builds fixed shoe size charts, one public method per table, each returning a new list that holds
 * exactly one SizeChartViewModel. Every method fills 26 BrandData rows keyed by a centimetre tag
 * from "22" to "34", where an empty string marks a size the table does not list, and appends them
 * to one ArrayList in ascending tag order. That same list object is passed to a men and a women
 * BrandModel, while a third kids BrandModel gets only a label and the caller's kidImage. A chain
 * of catID tests, with KidId as the kids match, decides which of the three models reach the
 * result. No state is shared between calls: every call builds fresh objects, and the Context is
 * used only to read string resources that go through Util.setLabel.
 */
package com.fennetor.size_chart;

import android.content.Context;

import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;

/**
 * Has no fields, so one instance can serve any number of calls from any caller. The ten getters
 * share one shape and differ only in the literal cell values and brand strings they write, and
 * each rebuilds its whole table on every call rather than caching it.
 */
public class SizeChartData {
    /**
     * Builds this table, wraps it in men, women and kids entries, keeps the entries that catID
     * selects and returns them inside one SizeChartViewModel. A null catID throws
     * NullPointerException at the first equals test, and a null context throws at the first
     * getString call. KidId is only ever passed to catID.equals and kidImage only to setImageUrl,
     * so neither is checked here.
     */
    public ArrayList<SizeChartViewModel> getNikeDataList(Context context,String KidId,String catID,String kidImage)
    {
        // Rows go into this list only after all 26 are built, so the order of the add calls
        // further down, not the order of construction, decides the row order the caller receives.
        ArrayList<SizeChartViewModel.BrandData> brandDataArrayList=new ArrayList<>();

        // From 22 to 23.5 cm only the women columns hold sizes; the men cells stay empty strings
        // until the 24 cm row. Women US 5 sits 2.5 above UK 2.5, and that 2.5 gap holds in every
        // women row of this table up to 29 cm.
        SizeChartViewModel.BrandData brandData1=new SizeChartViewModel.BrandData();
        brandData1.setCm_tag("22");
        brandData1.setMen_us("");
        brandData1.setWomen_us("5");
        brandData1.setKid_us("");
        brandData1.setMen_uk("");
        brandData1.setWomen_uk("2.5");
        brandData1.setKid_uk("");
        brandData1.setMen_eu("");
        brandData1.setWomen_eu("35.5");
        brandData1.setKid_eu("");

        // Half a centimetre more raises women US and UK by 0.5 each, 5 to 5.5 and 2.5 to 3, while
        // EU moves from 35.5 to 36.
        SizeChartViewModel.BrandData brandData2=new SizeChartViewModel.BrandData();
        brandData2.setCm_tag("22.5");
        brandData2.setMen_us("");
        brandData2.setWomen_us("5.5");
        brandData2.setKid_us("");
        brandData2.setMen_uk("");
        brandData2.setWomen_uk("3");
        brandData2.setKid_uk("");
        brandData2.setMen_eu("");
        brandData2.setWomen_eu("36");
        brandData2.setKid_eu("");

        // At 23 cm women EU reaches 36.5; the next row jumps a full point to 37.5, so EU values
        // are written row by row and cannot be derived from the tag.
        SizeChartViewModel.BrandData brandData3=new SizeChartViewModel.BrandData();
        brandData3.setCm_tag("23");
        brandData3.setMen_us("");
        brandData3.setWomen_us("6");
        brandData3.setKid_us("");
        brandData3.setMen_uk("");
        brandData3.setWomen_uk("3.5");
        brandData3.setKid_uk("");
        brandData3.setMen_eu("");
        brandData3.setWomen_eu("36.5");
        brandData3.setKid_eu("");

        // Last women-only row: US 6.5, UK 4, EU 37.5. Subtracting gives the same 2.5 US to UK gap
        // as the 22 cm row.
        SizeChartViewModel.BrandData brandData4=new SizeChartViewModel.BrandData();
        brandData4.setCm_tag("23.5");
        brandData4.setMen_us("");
        brandData4.setWomen_us("6.5");
        brandData4.setKid_us("");
        brandData4.setMen_uk("");
        brandData4.setWomen_uk("4");
        brandData4.setKid_uk("");
        brandData4.setMen_eu("");
        brandData4.setWomen_eu("37.5");
        brandData4.setKid_eu("");

        // First row with men values. It is named brandData9 but is added fifth, straight after
        // brandData4, which keeps the tags ascending. Men US 6 maps to UK 5 and EU 38.5, and women
        // US 7 is one above the men US value, an offset every row holding both keeps through 29
        // cm.
        SizeChartViewModel.BrandData brandData9=new SizeChartViewModel.BrandData();
        brandData9.setCm_tag("24");
        brandData9.setMen_us("6");
        brandData9.setWomen_us("7");
        brandData9.setKid_us("");
        brandData9.setMen_uk("5");
        brandData9.setWomen_uk("4.5");
        brandData9.setKid_uk("");
        brandData9.setMen_eu("38.5");
        brandData9.setWomen_eu("38");
        brandData9.setKid_eu("");

        // Added after brandData9 and before brandData5 so the 24.5 cm tag falls between 24 and 25.
        // Men US 6.5 minus UK 5.5 gives the gap of 1 that every men row of this table keeps, up to
        // 13 and 12 at 31 cm.
        SizeChartViewModel.BrandData brandData8=new SizeChartViewModel.BrandData();
        brandData8.setCm_tag("24.5");
        brandData8.setMen_us("6.5");
        brandData8.setWomen_us("7.5");
        brandData8.setKid_us("");
        brandData8.setMen_uk("5.5");
        brandData8.setWomen_uk("5");
        brandData8.setKid_uk("");
        brandData8.setMen_eu("39");
        brandData8.setWomen_eu("38.5");
        brandData8.setKid_eu("");

        // At 25 cm men EU is 40 and women EU 39, so the two EU columns are a point apart here
        // while US and UK follow their fixed offsets.
        SizeChartViewModel.BrandData brandData5=new SizeChartViewModel.BrandData();
        brandData5.setCm_tag("25");
        brandData5.setMen_us("7");
        brandData5.setWomen_us("8");
        brandData5.setKid_us("");
        brandData5.setMen_uk("6");
        brandData5.setWomen_uk("5.5");
        brandData5.setKid_uk("");
        brandData5.setMen_eu("40");
        brandData5.setWomen_eu("39");
        brandData5.setKid_eu("");

        // The 25.4 tag breaks the half-centimetre step between 25 and 25.5; in this table every
        // size cell of that row is empty, so the chart shows a row that carries only its tag.
        SizeChartViewModel.BrandData brandData6=new SizeChartViewModel.BrandData();
        brandData6.setCm_tag("25.4");
        brandData6.setMen_us("");
        brandData6.setWomen_us("");
        brandData6.setKid_us("");
        brandData6.setMen_uk("");
        brandData6.setWomen_uk("");
        brandData6.setKid_uk("");
        brandData6.setMen_eu("");
        brandData6.setWomen_eu("");
        brandData6.setKid_eu("");

        // Added after the empty 25.4 row. Men 7.5, 6.5, 40.5 and women 8.5, 6, 40 keep the
        // offsets: women US is men US plus 1, men UK is men US minus 1.
        SizeChartViewModel.BrandData brandData7=new SizeChartViewModel.BrandData();
        brandData7.setCm_tag("25.5");
        brandData7.setMen_us("7.5");
        brandData7.setWomen_us("8.5");
        brandData7.setKid_us("");
        brandData7.setMen_uk("6.5");
        brandData7.setWomen_uk("6");
        brandData7.setKid_uk("");
        brandData7.setMen_eu("40.5");
        brandData7.setWomen_eu("40");
        brandData7.setKid_eu("");

        // Men EU advances by 0.5 here, 40.5 to 41, while the next row advances it by a full point
        // to 42, so the EU column has no fixed step.
        SizeChartViewModel.BrandData brandData10=new SizeChartViewModel.BrandData();
        brandData10.setCm_tag("26");
        brandData10.setMen_us("8");
        brandData10.setWomen_us("9");
        brandData10.setKid_us("");
        brandData10.setMen_uk("7");
        brandData10.setWomen_uk("6.5");
        brandData10.setKid_uk("");
        brandData10.setMen_eu("41");
        brandData10.setWomen_eu("40.5");
        brandData10.setKid_eu("");

        SizeChartViewModel.BrandData brandData11=new SizeChartViewModel.BrandData();
        brandData11.setCm_tag("26.5");
        brandData11.setMen_us("8.5");
        brandData11.setWomen_us("9.5");
        brandData11.setKid_us("");
        brandData11.setMen_uk("7.5");
        brandData11.setWomen_uk("7");
        brandData11.setKid_uk("");
        brandData11.setMen_eu("42");
        brandData11.setWomen_eu("41");
        brandData11.setKid_eu("");

        // At 27 cm men EU is 42.5 and women EU 42; the following rows move men EU to 43 and then
        // 44, the uneven steps coming only from these literals.
        SizeChartViewModel.BrandData brandData12=new SizeChartViewModel.BrandData();
        brandData12.setCm_tag("27");
        brandData12.setMen_us("9");
        brandData12.setWomen_us("10");
        brandData12.setKid_us("");
        brandData12.setMen_uk("8");
        brandData12.setWomen_uk("7.5");
        brandData12.setKid_uk("");
        brandData12.setMen_eu("42.5");
        brandData12.setWomen_eu("42");
        brandData12.setKid_eu("");

        SizeChartViewModel.BrandData brandData13=new SizeChartViewModel.BrandData();
        brandData13.setCm_tag("27.5");
        brandData13.setMen_us("9.5");
        brandData13.setWomen_us("10.5");
        brandData13.setKid_us("");
        brandData13.setMen_uk("8.5");
        brandData13.setWomen_uk("8");
        brandData13.setKid_uk("");
        brandData13.setMen_eu("43");
        brandData13.setWomen_eu("42.5");
        brandData13.setKid_eu("");

        // At 28 cm the men EU steps up a whole point, 43 to 44, while men US and UK rise by 0.5 as
        // in every other row.
        SizeChartViewModel.BrandData brandData14=new SizeChartViewModel.BrandData();
        brandData14.setCm_tag("28");
        brandData14.setMen_us("10");
        brandData14.setWomen_us("11");
        brandData14.setKid_us("");
        brandData14.setMen_uk("9");
        brandData14.setWomen_uk("8.5");
        brandData14.setKid_uk("");
        brandData14.setMen_eu("44");
        brandData14.setWomen_eu("43");
        brandData14.setKid_eu("");

        SizeChartViewModel.BrandData brandData15=new SizeChartViewModel.BrandData();
        brandData15.setCm_tag("28.5");
        brandData15.setMen_us("10.5");
        brandData15.setWomen_us("11.5");
        brandData15.setKid_us("");
        brandData15.setMen_uk("9.5");
        brandData15.setWomen_uk("9");
        brandData15.setKid_uk("");
        brandData15.setMen_eu("44.5");
        brandData15.setWomen_eu("44");
        brandData15.setKid_eu("");

        // Last row with women values: US 12, UK 9.5, EU 44.5. Women US 12 equals men US 11 plus 1,
        // as in every row from 24 cm on.
        SizeChartViewModel.BrandData brandData16=new SizeChartViewModel.BrandData();
        brandData16.setCm_tag("29");
        brandData16.setMen_us("11");
        brandData16.setWomen_us("12");
        brandData16.setKid_us("");
        brandData16.setMen_uk("10");
        brandData16.setWomen_uk("9.5");
        brandData16.setKid_uk("");
        brandData16.setMen_eu("45");
        brandData16.setWomen_eu("44.5");
        brandData16.setKid_eu("");

        // From 29.5 cm the women cells are empty strings, so only men sizes continue, up to 31 cm.
        SizeChartViewModel.BrandData brandData17=new SizeChartViewModel.BrandData();
        brandData17.setCm_tag("29.5");
        brandData17.setMen_us("11.5");
        brandData17.setWomen_us("");
        brandData17.setKid_us("");
        brandData17.setMen_uk("10.5");
        brandData17.setWomen_uk("");
        brandData17.setKid_uk("");
        brandData17.setMen_eu("45.5");
        brandData17.setWomen_eu("");
        brandData17.setKid_eu("");

        SizeChartViewModel.BrandData brandData18=new SizeChartViewModel.BrandData();
        brandData18.setCm_tag("30");
        brandData18.setMen_us("12");
        brandData18.setWomen_us("");
        brandData18.setKid_us("");
        brandData18.setMen_uk("11");
        brandData18.setWomen_uk("");
        brandData18.setKid_uk("");
        brandData18.setMen_eu("46");
        brandData18.setWomen_eu("");
        brandData18.setKid_eu("");

        SizeChartViewModel.BrandData brandData19=new SizeChartViewModel.BrandData();
        brandData19.setCm_tag("30.5");
        brandData19.setMen_us("12.5");
        brandData19.setWomen_us("");
        brandData19.setKid_us("");
        brandData19.setMen_uk("11.5");
        brandData19.setWomen_uk("");
        brandData19.setKid_uk("");
        brandData19.setMen_eu("47");
        brandData19.setWomen_eu("");
        brandData19.setKid_eu("");

        // Last row with any size here: men US 13, UK 12, EU 47.5.
        SizeChartViewModel.BrandData brandData20=new SizeChartViewModel.BrandData();
        brandData20.setCm_tag("31");
        brandData20.setMen_us("13");
        brandData20.setWomen_us("");
        brandData20.setKid_us("");
        brandData20.setMen_uk("12");
        brandData20.setWomen_uk("");
        brandData20.setKid_uk("");
        brandData20.setMen_eu("47.5");
        brandData20.setWomen_eu("");
        brandData20.setKid_eu("");

        // From 31.5 to 34 cm every size cell is empty, yet these six rows are still appended, so
        // the caller always receives 26 rows however many carry sizes.
        SizeChartViewModel.BrandData brandData21=new SizeChartViewModel.BrandData();
        brandData21.setCm_tag("31.5");
        brandData21.setMen_us("");
        brandData21.setWomen_us("");
        brandData21.setKid_us("");
        brandData21.setMen_uk("");
        brandData21.setWomen_uk("");
        brandData21.setKid_uk("");
        brandData21.setMen_eu("");
        brandData21.setWomen_eu("");
        brandData21.setKid_eu("");

        SizeChartViewModel.BrandData brandData22=new SizeChartViewModel.BrandData();
        brandData22.setCm_tag("32");
        brandData22.setMen_us("");
        brandData22.setWomen_us("");
        brandData22.setKid_us("");
        brandData22.setMen_uk("");
        brandData22.setWomen_uk("");
        brandData22.setKid_uk("");
        brandData22.setMen_eu("");
        brandData22.setWomen_eu("");
        brandData22.setKid_eu("");

        SizeChartViewModel.BrandData brandData23=new SizeChartViewModel.BrandData();
        brandData23.setCm_tag("32.5");
        brandData23.setMen_us("");
        brandData23.setWomen_us("");
        brandData23.setKid_us("");
        brandData23.setMen_uk("");
        brandData23.setWomen_uk("");
        brandData23.setKid_uk("");
        brandData23.setMen_eu("");
        brandData23.setWomen_eu("");
        brandData23.setKid_eu("");

        SizeChartViewModel.BrandData brandData24=new SizeChartViewModel.BrandData();
        brandData24.setCm_tag("33");
        brandData24.setMen_us("");
        brandData24.setWomen_us("");
        brandData24.setKid_us("");
        brandData24.setMen_uk("");
        brandData24.setWomen_uk("");
        brandData24.setKid_uk("");
        brandData24.setMen_eu("");
        brandData24.setWomen_eu("");
        brandData24.setKid_eu("");

        SizeChartViewModel.BrandData brandData25=new SizeChartViewModel.BrandData();
        brandData25.setCm_tag("33.5");
        brandData25.setMen_us("");
        brandData25.setWomen_us("");
        brandData25.setKid_us("");
        brandData25.setMen_uk("");
        brandData25.setWomen_uk("");
        brandData25.setKid_uk("");
        brandData25.setMen_eu("");
        brandData25.setWomen_eu("");
        brandData25.setKid_eu("");

        SizeChartViewModel.BrandData brandData26=new SizeChartViewModel.BrandData();
        brandData26.setCm_tag("34");
        brandData26.setMen_us("");
        brandData26.setWomen_us("");
        brandData26.setKid_us("");
        brandData26.setMen_uk("");
        brandData26.setWomen_uk("");
        brandData26.setKid_uk("");
        brandData26.setMen_eu("");
        brandData26.setWomen_eu("");
        brandData26.setKid_eu("");


        // Appends in the order 1, 2, 3, 4, 9, 8, 5, 6, 7, then 10 to 26, which by the tags set
        // above yields 22, 22.5, 23, 23.5, 24, 24.5, 25, 25.4, 25.5, 26 and so on to 34. Nothing
        // here sorts the rows, so reordering these calls reorders the chart.
        brandDataArrayList.add(brandData1);
        brandDataArrayList.add(brandData2);
        brandDataArrayList.add(brandData3);
        brandDataArrayList.add(brandData4);
        brandDataArrayList.add(brandData9);
        brandDataArrayList.add(brandData8);
        brandDataArrayList.add(brandData5);
        brandDataArrayList.add(brandData6);
        brandDataArrayList.add(brandData7);
        brandDataArrayList.add(brandData10);
        brandDataArrayList.add(brandData11);
        brandDataArrayList.add(brandData12);
        brandDataArrayList.add(brandData13);
        brandDataArrayList.add(brandData14);
        brandDataArrayList.add(brandData15);
        brandDataArrayList.add(brandData16);
        brandDataArrayList.add(brandData17);
        brandDataArrayList.add(brandData18);
        brandDataArrayList.add(brandData19);
        brandDataArrayList.add(brandData20);
        brandDataArrayList.add(brandData21);
        brandDataArrayList.add(brandData22);
        brandDataArrayList.add(brandData23);
        brandDataArrayList.add(brandData24);
        brandDataArrayList.add(brandData25);
        brandDataArrayList.add(brandData26);


        // Starts empty and receives one, two or three entries, depending on the catID branch taken
        // below.
        ArrayList<SizeChartViewModel.BrandModel>brandModelArrayList=new ArrayList<>();

        // Men entry. Brand_id is "1" in every model every method here builds, so the id alone does
        // not tell the tables apart; the label comes from Util.setLabel given the men_sizes
        // resource string and the key "men_sizes".
        SizeChartViewModel.BrandModel brandModel=new SizeChartViewModel.BrandModel();
        brandModel.setBrand_id("1");
        brandModel.setBrand_name("Nike");
        brandModel.setBrand_name_ar("نايكي");
        brandModel.setCatName(Util.setLabel(context, context.getString(R.string.men_sizes), "men_sizes"));

        // The same ArrayList object is passed here and to the women entry below, so both are built
        // from the identical 26 rows, each row holding men and women columns side by side.
        brandModel.setBrandDataArrayList(brandDataArrayList);

        // Women entry: same brand strings as the men entry, but labelled with the women_sizes
        // resource and key.
        SizeChartViewModel.BrandModel brandModel1=new SizeChartViewModel.BrandModel();
        brandModel1.setBrand_id("1");
        brandModel1.setBrand_name("Nike");
        brandModel1.setBrand_name_ar("نايكي");
        brandModel1.setCatName(Util.setLabel(context, context.getString(R.string.women_sizes), "women_sizes"));
        brandModel1.setBrandDataArrayList(brandDataArrayList);


        // Kids entry: setBrandDataArrayList is never called on it, only the label and the caller's
        // kidImage; every kid_us, kid_uk and kid_eu cell in the table above is an empty string.
        SizeChartViewModel.BrandModel brandModelChild=new SizeChartViewModel.BrandModel();
        brandModelChild.setBrand_id("1");
        brandModelChild.setBrand_name("Nike");
        brandModelChild.setBrand_name_ar("نايكي");
        brandModelChild.setCatName(Util.setLabel(context, context.getString(R.string.kids_sizes), "kids_sizes"));
        brandModelChild.setImageUrl(kidImage);


        // category ids: 136 men, 137 women, 138 men and women
        if (catID.equals("136")){
            // The tests run in this order and stop at the first match, so a KidId of "136", "137"
            // or "138" never reaches the kids branch. For catID "136" the result holds only the
            // men entry.
            brandModelArrayList.add(brandModel);

        }else  if (catID.equals("137")){
            // catID "137" yields just the women entry, which carries the same shared rows as the
            // men entry.
            brandModelArrayList.add(brandModel1);

        }else  if (catID.equals("138")){
            // catID "138" yields two entries, men first and women second; the add order here is
            // the order the entries reach the caller.
            brandModelArrayList.add(brandModel);
            brandModelArrayList.add(brandModel1);

        }
        else  if (catID.equals(KidId)){
            // Reached only when catID matches none of the three literals and equals KidId; for
            // example KidId "200" with catID "200" returns just the kids entry. A null KidId makes
            // catID.equals(null) false, so such a call falls through to the last branch.
            brandModelArrayList.add(brandModelChild);

        }
        else {
            // Any other catID, for example "999" with KidId "200", returns all three entries in
            // men, women, kids order, so an unmatched id gets every entry rather than none.
            brandModelArrayList.add(brandModel);
            brandModelArrayList.add(brandModel1);
            brandModelArrayList.add(brandModelChild);

        }


        // Wraps the chosen entries; cat_id is "1" and the category name is the men_sizes label
        // whichever entries catID kept.
        SizeChartViewModel sizeChartViewModel=new SizeChartViewModel();
        sizeChartViewModel.setCat_id("1");
        sizeChartViewModel.setCat_name(Util.setLabel(context, context.getString(R.string.men_sizes), "men_sizes"));
        // The female name is the plain literal "Women" and does not pass through Util.setLabel,
        // unlike the category name above.
        sizeChartViewModel.setCat_female_name("Women");
        sizeChartViewModel.setBrandModelArrayList(brandModelArrayList);
        // The outer list always ends up with exactly one element, so a caller reading index 0
        // always gets this wrapper.
        ArrayList<SizeChartViewModel>sizeChartViewModelArrayList=new ArrayList<>();
        sizeChartViewModelArrayList.add(sizeChartViewModel);
        return sizeChartViewModelArrayList;
    }

    /**
     * Same build, filter and wrap steps as getNikeDataList but with this table's values and brand
     * strings. catID must be non-null and context must be non-null, since each is dereferenced
     * directly; the result is a new one-element list.
     */
    public ArrayList<SizeChartViewModel> getPumaDataList(Context context,String KidId,String catID,String kidImage)
    {
        // Filled only after all 26 rows exist; the later add sequence fixes the row order.
        ArrayList<SizeChartViewModel.BrandData> brandDataArrayList=new ArrayList<>();

        // Women-only start: US 5.5, UK 3, EU 35.5. The US to UK gap of 2.5 seen here holds in
        // every row that has both women values, up to 27.5 cm.
        SizeChartViewModel.BrandData brandData1=new SizeChartViewModel.BrandData();
        brandData1.setCm_tag("22");
        brandData1.setMen_us("");
        brandData1.setWomen_us("5.5");
        brandData1.setKid_us("");
        brandData1.setMen_uk("");
        brandData1.setWomen_uk("3");
        brandData1.setKid_uk("");
        brandData1.setMen_eu("");
        brandData1.setWomen_eu("35.5");
        brandData1.setKid_eu("");

        SizeChartViewModel.BrandData brandData2=new SizeChartViewModel.BrandData();
        brandData2.setCm_tag("22.5");
        brandData2.setMen_us("");
        brandData2.setWomen_us("6");
        brandData2.setKid_us("");
        brandData2.setMen_uk("");
        brandData2.setWomen_uk("3.5");
        brandData2.setKid_uk("");
        brandData2.setMen_eu("");
        brandData2.setWomen_eu("36");
        brandData2.setKid_eu("");

        // Women EU jumps from 36 to 37 at this half centimetre, then only to 37.5 at the next, so
        // the EU column steps unevenly.
        SizeChartViewModel.BrandData brandData3=new SizeChartViewModel.BrandData();
        brandData3.setCm_tag("23");
        brandData3.setMen_us("");
        brandData3.setWomen_us("6.5");
        brandData3.setKid_us("");
        brandData3.setMen_uk("");
        brandData3.setWomen_uk("4");
        brandData3.setKid_uk("");
        brandData3.setMen_eu("");
        brandData3.setWomen_eu("37");
        brandData3.setKid_eu("");

        SizeChartViewModel.BrandData brandData4=new SizeChartViewModel.BrandData();
        brandData4.setCm_tag("23.5");
        brandData4.setMen_us("");
        brandData4.setWomen_us("7");
        brandData4.setKid_us("");
        brandData4.setMen_uk("");
        brandData4.setWomen_uk("4.5");
        brandData4.setKid_uk("");
        brandData4.setMen_eu("");
        brandData4.setWomen_eu("37.5");
        brandData4.setKid_eu("");

        // First row with men values, added fifth despite its name. Women UK 5 equals men UK 5 and
        // both EU cells are 38; women US 7.5 is 1.5 above men US 6, the offset kept in every row
        // that has both US values.
        SizeChartViewModel.BrandData brandData9=new SizeChartViewModel.BrandData();
        brandData9.setCm_tag("24");
        brandData9.setMen_us("6");
        brandData9.setWomen_us("7.5");
        brandData9.setKid_us("");
        brandData9.setMen_uk("5");
        brandData9.setWomen_uk("5");
        brandData9.setKid_uk("");
        brandData9.setMen_eu("38");
        brandData9.setWomen_eu("38");
        brandData9.setKid_eu("");

        // Added between brandData9 and brandData5 so 24.5 follows 24. Both UK cells are 5.5 and
        // both EU cells 38.5, continuing the matched men and women UK and EU values.
        SizeChartViewModel.BrandData brandData8=new SizeChartViewModel.BrandData();
        brandData8.setCm_tag("24.5");
        brandData8.setMen_us("6.5");
        brandData8.setWomen_us("8");
        brandData8.setKid_us("");
        brandData8.setMen_uk("5.5");
        brandData8.setWomen_uk("5.5");
        brandData8.setKid_uk("");
        brandData8.setMen_eu("38.5");
        brandData8.setWomen_eu("38.5");
        brandData8.setKid_eu("");

        // At 25 cm men US 7 to UK 6 keeps the gap of 1 every men row of this table has, up to 14
        // and 13 at 31.5 cm.
        SizeChartViewModel.BrandData brandData5=new SizeChartViewModel.BrandData();
        brandData5.setCm_tag("25");
        brandData5.setMen_us("7");
        brandData5.setWomen_us("8.5");
        brandData5.setKid_us("");
        brandData5.setMen_uk("6");
        brandData5.setWomen_uk("6");
        brandData5.setKid_uk("");
        brandData5.setMen_eu("39");
        brandData5.setWomen_eu("39");
        brandData5.setKid_eu("");

        // The 25.4 tag sits between 25 and 25.5 and all its size cells are empty strings in this
        // table.
        SizeChartViewModel.BrandData brandData6=new SizeChartViewModel.BrandData();
        brandData6.setCm_tag("25.4");
        brandData6.setMen_us("");
        brandData6.setWomen_us("");
        brandData6.setKid_us("");
        brandData6.setMen_uk("");
        brandData6.setWomen_uk("");
        brandData6.setKid_uk("");
        brandData6.setMen_eu("");
        brandData6.setWomen_eu("");
        brandData6.setKid_eu("");

        // Both EU cells reach 40, a full point above the 39 of the 25 cm row.
        SizeChartViewModel.BrandData brandData7=new SizeChartViewModel.BrandData();
        brandData7.setCm_tag("25.5");
        brandData7.setMen_us("7.5");
        brandData7.setWomen_us("9");
        brandData7.setKid_us("");
        brandData7.setMen_uk("6.5");
        brandData7.setWomen_uk("6.5");
        brandData7.setKid_uk("");
        brandData7.setMen_eu("40");
        brandData7.setWomen_eu("40");
        brandData7.setKid_eu("");

        SizeChartViewModel.BrandData brandData10=new SizeChartViewModel.BrandData();
        brandData10.setCm_tag("26");
        brandData10.setMen_us("8");
        brandData10.setWomen_us("9.5");
        brandData10.setKid_us("");
        brandData10.setMen_uk("7");
        brandData10.setWomen_uk("7");
        brandData10.setKid_uk("");
        brandData10.setMen_eu("40.5");
        brandData10.setWomen_eu("40.5");
        brandData10.setKid_eu("");

        SizeChartViewModel.BrandData brandData11=new SizeChartViewModel.BrandData();
        brandData11.setCm_tag("26.5");
        brandData11.setMen_us("8.5");
        brandData11.setWomen_us("10");
        brandData11.setKid_us("");
        brandData11.setMen_uk("7.5");
        brandData11.setWomen_uk("7.5");
        brandData11.setKid_uk("");
        brandData11.setMen_eu("41");
        brandData11.setWomen_eu("41");
        brandData11.setKid_eu("");

        // At 27 cm both UK cells are 8 and both EU cells 42, while women US 10.5 keeps its 1.5
        // lead over men US 9.
        SizeChartViewModel.BrandData brandData12=new SizeChartViewModel.BrandData();
        brandData12.setCm_tag("27");
        brandData12.setMen_us("9");
        brandData12.setWomen_us("10.5");
        brandData12.setKid_us("");
        brandData12.setMen_uk("8");
        brandData12.setWomen_uk("8");
        brandData12.setKid_uk("");
        brandData12.setMen_eu("42");
        brandData12.setWomen_eu("42");
        brandData12.setKid_eu("");

        // Last row with women US and UK: women US 11 against men 9.5, still 1.5 apart.
        SizeChartViewModel.BrandData brandData13=new SizeChartViewModel.BrandData();
        brandData13.setCm_tag("27.5");
        brandData13.setMen_us("9.5");
        brandData13.setWomen_us("11");
        brandData13.setKid_us("");
        brandData13.setMen_uk("8.5");
        brandData13.setWomen_uk("8.5");
        brandData13.setKid_uk("");
        brandData13.setMen_eu("42.5");
        brandData13.setWomen_eu("42.5");
        brandData13.setKid_eu("");

        // Women US and UK are empty strings while women EU is 43, equal to men EU, so a row can
        // hold only part of the women cells; the rows for 28.5 and 29 cm follow the same shape.
        SizeChartViewModel.BrandData brandData14=new SizeChartViewModel.BrandData();
        brandData14.setCm_tag("28");
        brandData14.setMen_us("10");
        brandData14.setWomen_us("");
        brandData14.setKid_us("");
        brandData14.setMen_uk("9");
        brandData14.setWomen_uk("");
        brandData14.setKid_uk("");
        brandData14.setMen_eu("43");
        brandData14.setWomen_eu("43");
        brandData14.setKid_eu("");

        SizeChartViewModel.BrandData brandData15=new SizeChartViewModel.BrandData();
        brandData15.setCm_tag("28.5");
        brandData15.setMen_us("10.5");
        brandData15.setWomen_us("");
        brandData15.setKid_us("");
        brandData15.setMen_uk("9.5");
        brandData15.setWomen_uk("");
        brandData15.setKid_uk("");
        brandData15.setMen_eu("44");
        brandData15.setWomen_eu("44");
        brandData15.setKid_eu("");

        SizeChartViewModel.BrandData brandData16=new SizeChartViewModel.BrandData();
        brandData16.setCm_tag("29");
        brandData16.setMen_us("11");
        brandData16.setWomen_us("");
        brandData16.setKid_us("");
        brandData16.setMen_uk("10");
        brandData16.setWomen_uk("");
        brandData16.setKid_uk("");
        brandData16.setMen_eu("44.5");
        brandData16.setWomen_eu("44.5");
        brandData16.setKid_eu("");

        // From 29.5 cm every women cell is empty and only men sizes continue.
        SizeChartViewModel.BrandData brandData17=new SizeChartViewModel.BrandData();
        brandData17.setCm_tag("29.5");
        brandData17.setMen_us("11.5");
        brandData17.setWomen_us("");
        brandData17.setKid_us("");
        brandData17.setMen_uk("10.5");
        brandData17.setWomen_uk("");
        brandData17.setKid_uk("");
        brandData17.setMen_eu("45");
        brandData17.setWomen_eu("");
        brandData17.setKid_eu("");

        SizeChartViewModel.BrandData brandData18=new SizeChartViewModel.BrandData();
        brandData18.setCm_tag("30");
        brandData18.setMen_us("12");
        brandData18.setWomen_us("");
        brandData18.setKid_us("");
        brandData18.setMen_uk("11");
        brandData18.setWomen_uk("");
        brandData18.setKid_uk("");
        brandData18.setMen_eu("46");
        brandData18.setWomen_eu("");
        brandData18.setKid_eu("");

        SizeChartViewModel.BrandData brandData19=new SizeChartViewModel.BrandData();
        brandData19.setCm_tag("30.5");
        brandData19.setMen_us("12.5");
        brandData19.setWomen_us("");
        brandData19.setKid_us("");
        brandData19.setMen_uk("11.5");
        brandData19.setWomen_uk("");
        brandData19.setKid_uk("");
        brandData19.setMen_eu("46.5");
        brandData19.setWomen_eu("");
        brandData19.setKid_eu("");

        SizeChartViewModel.BrandData brandData20=new SizeChartViewModel.BrandData();
        brandData20.setCm_tag("31");
        brandData20.setMen_us("13");
        brandData20.setWomen_us("");
        brandData20.setKid_us("");
        brandData20.setMen_uk("12");
        brandData20.setWomen_uk("");
        brandData20.setKid_uk("");
        brandData20.setMen_eu("47");
        brandData20.setWomen_eu("");
        brandData20.setKid_eu("");

        // Last row with sizes: men US jumps from 13 to 14 and EU from 47 to 48.5 between 31 and
        // 31.5 cm, a bigger step than the 0.5 seen elsewhere.
        SizeChartViewModel.BrandData brandData21=new SizeChartViewModel.BrandData();
        brandData21.setCm_tag("31.5");
        brandData21.setMen_us("14");
        brandData21.setWomen_us("");
        brandData21.setKid_us("");
        brandData21.setMen_uk("13");
        brandData21.setWomen_uk("");
        brandData21.setKid_uk("");
        brandData21.setMen_eu("48.5");
        brandData21.setWomen_eu("");
        brandData21.setKid_eu("");

        // From 32 to 34 cm all size cells are empty, but the five rows are still appended so the
        // list keeps 26 entries.
        SizeChartViewModel.BrandData brandData22=new SizeChartViewModel.BrandData();
        brandData22.setCm_tag("32");
        brandData22.setMen_us("");
        brandData22.setWomen_us("");
        brandData22.setKid_us("");
        brandData22.setMen_uk("");
        brandData22.setWomen_uk("");
        brandData22.setKid_uk("");
        brandData22.setMen_eu("");
        brandData22.setWomen_eu("");
        brandData22.setKid_eu("");

        SizeChartViewModel.BrandData brandData23=new SizeChartViewModel.BrandData();
        brandData23.setCm_tag("32.5");
        brandData23.setMen_us("");
        brandData23.setWomen_us("");
        brandData23.setKid_us("");
        brandData23.setMen_uk("");
        brandData23.setWomen_uk("");
        brandData23.setKid_uk("");
        brandData23.setMen_eu("");
        brandData23.setWomen_eu("");
        brandData23.setKid_eu("");

        SizeChartViewModel.BrandData brandData24=new SizeChartViewModel.BrandData();
        brandData24.setCm_tag("33");
        brandData24.setMen_us("");
        brandData24.setWomen_us("");
        brandData24.setKid_us("");
        brandData24.setMen_uk("");
        brandData24.setWomen_uk("");
        brandData24.setKid_uk("");
        brandData24.setMen_eu("");
        brandData24.setWomen_eu("");
        brandData24.setKid_eu("");

        SizeChartViewModel.BrandData brandData25=new SizeChartViewModel.BrandData();
        brandData25.setCm_tag("33.5");
        brandData25.setMen_us("");
        brandData25.setWomen_us("");
        brandData25.setKid_us("");
        brandData25.setMen_uk("");
        brandData25.setWomen_uk("");
        brandData25.setKid_uk("");
        brandData25.setMen_eu("");
        brandData25.setWomen_eu("");
        brandData25.setKid_eu("");

        SizeChartViewModel.BrandData brandData26=new SizeChartViewModel.BrandData();
        brandData26.setCm_tag("34");
        brandData26.setMen_us("");
        brandData26.setWomen_us("");
        brandData26.setKid_us("");
        brandData26.setMen_uk("");
        brandData26.setWomen_uk("");
        brandData26.setKid_uk("");
        brandData26.setMen_eu("");
        brandData26.setWomen_eu("");
        brandData26.setKid_eu("");


        // Same append order as the other methods: 1 to 4, 9, 8, 5, 6, 7, then 10 to 26, giving
        // tags 22 up to 34 in ascending order without any sort.
        brandDataArrayList.add(brandData1);
        brandDataArrayList.add(brandData2);
        brandDataArrayList.add(brandData3);
        brandDataArrayList.add(brandData4);
        brandDataArrayList.add(brandData9);
        brandDataArrayList.add(brandData8);
        brandDataArrayList.add(brandData5);
        brandDataArrayList.add(brandData6);
        brandDataArrayList.add(brandData7);
        brandDataArrayList.add(brandData10);
        brandDataArrayList.add(brandData11);
        brandDataArrayList.add(brandData12);
        brandDataArrayList.add(brandData13);
        brandDataArrayList.add(brandData14);
        brandDataArrayList.add(brandData15);
        brandDataArrayList.add(brandData16);
        brandDataArrayList.add(brandData17);
        brandDataArrayList.add(brandData18);
        brandDataArrayList.add(brandData19);
        brandDataArrayList.add(brandData20);
        brandDataArrayList.add(brandData21);
        brandDataArrayList.add(brandData22);
        brandDataArrayList.add(brandData23);
        brandDataArrayList.add(brandData24);
        brandDataArrayList.add(brandData25);
        brandDataArrayList.add(brandData26);


        // Filled below by the catID branch with one to three entries.
        ArrayList<SizeChartViewModel.BrandModel>brandModelArrayList=new ArrayList<>();

        // Men entry; labelled from the men_sizes resource through Util.setLabel with the key
        // "men_sizes".
        SizeChartViewModel.BrandModel brandModel=new SizeChartViewModel.BrandModel();
        brandModel.setBrand_id("1");
        brandModel.setBrand_name("Puma");
        brandModel.setBrand_name_ar("بوما");

        brandModel.setCatName(Util.setLabel(context, context.getString(R.string.men_sizes), "men_sizes"));

        // The same list object goes to both the men and women entries, so both are built from the
        // same 26 rows.
        brandModel.setBrandDataArrayList(brandDataArrayList);

        // Women entry, identical except for the women_sizes label.
        SizeChartViewModel.BrandModel brandModel1=new SizeChartViewModel.BrandModel();
        brandModel1.setBrand_id("1");
        brandModel1.setBrand_name("Puma");
        brandModel1.setBrand_name_ar("بوما");

        brandModel1.setCatName(Util.setLabel(context, context.getString(R.string.women_sizes), "women_sizes"));

        brandModel1.setBrandDataArrayList(brandDataArrayList);


        // Kids entry: no row list is passed to it, only brand strings, the kids_sizes label and
        // kidImage.
        SizeChartViewModel.BrandModel brandModelChild=new SizeChartViewModel.BrandModel();
        brandModelChild.setBrand_id("1");
        brandModelChild.setBrand_name("Puma");
        brandModelChild.setBrand_name_ar("بوما");

        brandModelChild.setBrand_name_ar("بوما");
        brandModelChild.setCatName(Util.setLabel(context, context.getString(R.string.kids_sizes), "kids_sizes"));
        brandModelChild.setImageUrl(kidImage);


        // category ids: 136 men, 137 women, 138 men and women
        if (catID.equals("136")){
            // First match wins, so catID "136" gives only the men entry even when KidId is also
            // "136".
            brandModelArrayList.add(brandModel);

        }else  if (catID.equals("137")){
            // catID "137" gives only the women entry.
            brandModelArrayList.add(brandModel1);

        }else  if (catID.equals("138")){
            // catID "138" gives men then women, in that order.
            brandModelArrayList.add(brandModel);
            brandModelArrayList.add(brandModel1);

        }
        else  if (catID.equals(KidId)){
            // Reached when catID is none of the three literals and equals KidId, for example both
            // "300", giving only the kids entry; a null KidId never matches here.
            brandModelArrayList.add(brandModelChild);

        }
        else {
            // Every other catID returns men, women and kids entries, in that order.
            brandModelArrayList.add(brandModel);
            brandModelArrayList.add(brandModel1);

            brandModelArrayList.add(brandModelChild);

        }


        // Gets cat_id "1" and the filtered entries; no name setter is called on this wrapper in
        // this method.
        SizeChartViewModel sizeChartViewModel=new SizeChartViewModel();
        sizeChartViewModel.setCat_id("1");

        sizeChartViewModel.setBrandModelArrayList(brandModelArrayList);
        // Outer list always holds exactly this one wrapper.
        ArrayList<SizeChartViewModel>sizeChartViewModelArrayList=new ArrayList<>();
        sizeChartViewModelArrayList.add(sizeChartViewModel);
        return sizeChartViewModelArrayList;
    }

    /**
     * Same steps as the other getters with this table's values; a null catID or null context
     * throws NullPointerException before any result exists. Returns a new one-element list.
     */
    public ArrayList<SizeChartViewModel> getAddidasDataList(Context context,String KidId,String catID,String kidImage)
    {
        // Collects the 26 rows; the add order below sets the order the caller sees.
        ArrayList<SizeChartViewModel.BrandData> brandDataArrayList=new ArrayList<>();

        // Women-only start: US 5, UK 3.5, EU 36. The US to UK gap of 1.5 holds in every women row
        // of this table, up to 11.5 and 10 at 28.5 cm.
        SizeChartViewModel.BrandData brandData1=new SizeChartViewModel.BrandData();
        brandData1.setCm_tag("22");
        brandData1.setMen_us("");
        brandData1.setWomen_us("5");
        brandData1.setKid_us("");
        brandData1.setMen_uk("");
        brandData1.setWomen_uk("3.5");
        brandData1.setKid_uk("");
        brandData1.setMen_eu("");
        brandData1.setWomen_eu("36");
        brandData1.setKid_eu("");

        // EU cells here move in steps of roughly a third: 36, then "36.7", then "37.3", then 38.
        // They are plain strings, so no rounding or parsing happens in this class.
        SizeChartViewModel.BrandData brandData2=new SizeChartViewModel.BrandData();
        brandData2.setCm_tag("22.5");
        brandData2.setMen_us("");
        brandData2.setWomen_us("5.5");
        brandData2.setKid_us("");
        brandData2.setMen_uk("");
        brandData2.setWomen_uk("4");
        brandData2.setKid_uk("");
        brandData2.setMen_eu("");
        brandData2.setWomen_eu("36.7");
        brandData2.setKid_eu("");

        SizeChartViewModel.BrandData brandData3=new SizeChartViewModel.BrandData();
        brandData3.setCm_tag("23");
        brandData3.setMen_us("");
        brandData3.setWomen_us("6");
        brandData3.setKid_us("");
        brandData3.setMen_uk("");
        brandData3.setWomen_uk("4.5");
        brandData3.setKid_uk("");
        brandData3.setMen_eu("");
        brandData3.setWomen_eu("37.3");
        brandData3.setKid_eu("");

        // Women EU is a whole 38 again after 36.7 and 37.3, closing one three-row cycle of the EU
        // steps.
        SizeChartViewModel.BrandData brandData4=new SizeChartViewModel.BrandData();
        brandData4.setCm_tag("23.5");
        brandData4.setMen_us("");
        brandData4.setWomen_us("6.5");
        brandData4.setKid_us("");
        brandData4.setMen_uk("");
        brandData4.setWomen_uk("5");
        brandData4.setKid_uk("");
        brandData4.setMen_eu("");
        brandData4.setWomen_eu("38");
        brandData4.setKid_eu("");

        // First men row, added fifth despite its name. Men US 6 is only 0.5 above UK 5.5, a gap
        // every men row keeps through 31.5 cm, and here women UK and EU equal the men values, 5.5
        // and 38.7.
        SizeChartViewModel.BrandData brandData9=new SizeChartViewModel.BrandData();
        brandData9.setCm_tag("24");
        brandData9.setMen_us("6");
        brandData9.setWomen_us("7");
        brandData9.setKid_us("");
        brandData9.setMen_uk("5.5");
        brandData9.setWomen_uk("5.5");
        brandData9.setKid_uk("");
        brandData9.setMen_eu("38.7");
        brandData9.setWomen_eu("38.7");
        brandData9.setKid_eu("");

        // Added after brandData9 so 24.5 follows 24. Women US 7.5 is men US 6.5 plus 1, the offset
        // every row with both US values keeps.
        SizeChartViewModel.BrandData brandData8=new SizeChartViewModel.BrandData();
        brandData8.setCm_tag("24.5");
        brandData8.setMen_us("6.5");
        brandData8.setWomen_us("7.5");
        brandData8.setKid_us("");
        brandData8.setMen_uk("6");
        brandData8.setWomen_uk("6");
        brandData8.setKid_uk("");
        brandData8.setMen_eu("39.3");
        brandData8.setWomen_eu("39.3");
        brandData8.setKid_eu("");

        // Both EU cells are exactly 40 here, the whole-number point in the third-step cycle.
        SizeChartViewModel.BrandData brandData5=new SizeChartViewModel.BrandData();
        brandData5.setCm_tag("25");
        brandData5.setMen_us("7");
        brandData5.setWomen_us("8");
        brandData5.setKid_us("");
        brandData5.setMen_uk("6.5");
        brandData5.setWomen_uk("6.5");
        brandData5.setKid_uk("");
        brandData5.setMen_eu("40");
        brandData5.setWomen_eu("40");
        brandData5.setKid_eu("");

        // The 25.4 row has only its tag in this table; all size cells are empty strings.
        SizeChartViewModel.BrandData brandData6=new SizeChartViewModel.BrandData();
        brandData6.setCm_tag("25.4");
        brandData6.setMen_us("");
        brandData6.setWomen_us("");
        brandData6.setKid_us("");
        brandData6.setMen_uk("");
        brandData6.setWomen_uk("");
        brandData6.setKid_uk("");
        brandData6.setMen_eu("");
        brandData6.setWomen_eu("");
        brandData6.setKid_eu("");

        // At 25.5 cm both UK cells are 7 and both EU cells 40.7, after the empty 25.4 row.
        SizeChartViewModel.BrandData brandData7=new SizeChartViewModel.BrandData();
        brandData7.setCm_tag("25.5");
        brandData7.setMen_us("7.5");
        brandData7.setWomen_us("8.5");
        brandData7.setKid_us("");
        brandData7.setMen_uk("7");
        brandData7.setWomen_uk("7");
        brandData7.setKid_uk("");
        brandData7.setMen_eu("40.7");
        brandData7.setWomen_eu("40.7");
        brandData7.setKid_eu("");

        SizeChartViewModel.BrandData brandData10=new SizeChartViewModel.BrandData();
        brandData10.setCm_tag("26");
        brandData10.setMen_us("8");
        brandData10.setWomen_us("9");
        brandData10.setKid_us("");
        brandData10.setMen_uk("7.5");
        brandData10.setWomen_uk("7.5");
        brandData10.setKid_uk("");
        brandData10.setMen_eu("41.3");
        brandData10.setWomen_eu("41");
        brandData10.setKid_eu("");

        // Both EU cells reach 42, and both UK cells are 8.
        SizeChartViewModel.BrandData brandData11=new SizeChartViewModel.BrandData();
        brandData11.setCm_tag("26.5");
        brandData11.setMen_us("8.5");
        brandData11.setWomen_us("9.5");
        brandData11.setKid_us("");
        brandData11.setMen_uk("8");
        brandData11.setWomen_uk("8");
        brandData11.setKid_uk("");
        brandData11.setMen_eu("42");
        brandData11.setWomen_eu("42");
        brandData11.setKid_eu("");

        SizeChartViewModel.BrandData brandData12=new SizeChartViewModel.BrandData();
        brandData12.setCm_tag("27");
        brandData12.setMen_us("9");
        brandData12.setWomen_us("10");
        brandData12.setKid_us("");
        brandData12.setMen_uk("8.5");
        brandData12.setWomen_uk("8.5");
        brandData12.setKid_uk("");
        brandData12.setMen_eu("42.7");
        brandData12.setWomen_eu("42.7");
        brandData12.setKid_eu("");

        // At 27.5 cm men and women share UK 9 and EU 43.3 while women US 10.5 stays one above men
        // US 9.5.
        SizeChartViewModel.BrandData brandData13=new SizeChartViewModel.BrandData();
        brandData13.setCm_tag("27.5");
        brandData13.setMen_us("9.5");
        brandData13.setWomen_us("10.5");
        brandData13.setKid_us("");
        brandData13.setMen_uk("9");
        brandData13.setWomen_uk("9");
        brandData13.setKid_uk("");
        brandData13.setMen_eu("43.3");
        brandData13.setWomen_eu("43.3");
        brandData13.setKid_eu("");

        SizeChartViewModel.BrandData brandData14=new SizeChartViewModel.BrandData();
        brandData14.setCm_tag("28");
        brandData14.setMen_us("10");
        brandData14.setWomen_us("11");
        brandData14.setKid_us("");
        brandData14.setMen_uk("9.5");
        brandData14.setWomen_uk("9.5");
        brandData14.setKid_uk("");
        brandData14.setMen_eu("44");
        brandData14.setWomen_eu("44");
        brandData14.setKid_eu("");

        // Last row with women values: US 11.5, UK 10, EU 44.7.
        SizeChartViewModel.BrandData brandData15=new SizeChartViewModel.BrandData();
        brandData15.setCm_tag("28.5");
        brandData15.setMen_us("10.5");
        brandData15.setWomen_us("11.5");
        brandData15.setKid_us("");
        brandData15.setMen_uk("10");
        brandData15.setWomen_uk("10");
        brandData15.setKid_uk("");
        brandData15.setMen_eu("44.7");
        brandData15.setWomen_eu("44.7");
        brandData15.setKid_eu("");

        // From 29 cm the women cells are empty and only men sizes continue, with EU still in
        // thirds: 45.3, 46, 46.7.
        SizeChartViewModel.BrandData brandData16=new SizeChartViewModel.BrandData();
        brandData16.setCm_tag("29");
        brandData16.setMen_us("11");
        brandData16.setWomen_us("");
        brandData16.setKid_us("");
        brandData16.setMen_uk("10.5");
        brandData16.setWomen_uk("");
        brandData16.setKid_uk("");
        brandData16.setMen_eu("45.3");
        brandData16.setWomen_eu("");
        brandData16.setKid_eu("");

        SizeChartViewModel.BrandData brandData17=new SizeChartViewModel.BrandData();
        brandData17.setCm_tag("29.5");
        brandData17.setMen_us("11.5");
        brandData17.setWomen_us("");
        brandData17.setKid_us("");
        brandData17.setMen_uk("11");
        brandData17.setWomen_uk("");
        brandData17.setKid_uk("");
        brandData17.setMen_eu("46");
        brandData17.setWomen_eu("");
        brandData17.setKid_eu("");

        SizeChartViewModel.BrandData brandData18=new SizeChartViewModel.BrandData();
        brandData18.setCm_tag("30");
        brandData18.setMen_us("12");
        brandData18.setWomen_us("");
        brandData18.setKid_us("");
        brandData18.setMen_uk("11.5");
        brandData18.setWomen_uk("");
        brandData18.setKid_uk("");
        brandData18.setMen_eu("46.7");
        brandData18.setWomen_eu("");
        brandData18.setKid_eu("");

        SizeChartViewModel.BrandData brandData19=new SizeChartViewModel.BrandData();
        brandData19.setCm_tag("30.5");
        brandData19.setMen_us("12.5");
        brandData19.setWomen_us("");
        brandData19.setKid_us("");
        brandData19.setMen_uk("12");
        brandData19.setWomen_uk("");
        brandData19.setKid_uk("");
        brandData19.setMen_eu("47.3");
        brandData19.setWomen_eu("");
        brandData19.setKid_eu("");

        SizeChartViewModel.BrandData brandData20=new SizeChartViewModel.BrandData();
        brandData20.setCm_tag("31");
        brandData20.setMen_us("13");
        brandData20.setWomen_us("");
        brandData20.setKid_us("");
        brandData20.setMen_uk("12.5");
        brandData20.setWomen_uk("");
        brandData20.setKid_uk("");
        brandData20.setMen_eu("48");
        brandData20.setWomen_eu("");
        brandData20.setKid_eu("");

        // Last row with sizes: men US 13.5, UK 13, EU 48.7.
        SizeChartViewModel.BrandData brandData21=new SizeChartViewModel.BrandData();
        brandData21.setCm_tag("31.5");
        brandData21.setMen_us("13.5");
        brandData21.setWomen_us("");
        brandData21.setKid_us("");
        brandData21.setMen_uk("13");
        brandData21.setWomen_uk("");
        brandData21.setKid_uk("");
        brandData21.setMen_eu("48.7");
        brandData21.setWomen_eu("");
        brandData21.setKid_eu("");

        // From 32 to 34 cm every size cell is empty; the rows are kept so the list length stays
        // 26.
        SizeChartViewModel.BrandData brandData22=new SizeChartViewModel.BrandData();
        brandData22.setCm_tag("32");
        brandData22.setMen_us("");
        brandData22.setWomen_us("");
        brandData22.setKid_us("");
        brandData22.setMen_uk("");
        brandData22.setWomen_uk("");
        brandData22.setKid_uk("");
        brandData22.setMen_eu("");
        brandData22.setWomen_eu("");
        brandData22.setKid_eu("");

        SizeChartViewModel.BrandData brandData23=new SizeChartViewModel.BrandData();
        brandData23.setCm_tag("32.5");
        brandData23.setMen_us("");
        brandData23.setWomen_us("");
        brandData23.setKid_us("");
        brandData23.setMen_uk("");
        brandData23.setWomen_uk("");
        brandData23.setKid_uk("");
        brandData23.setMen_eu("");
        brandData23.setWomen_eu("");
        brandData23.setKid_eu("");

        SizeChartViewModel.BrandData brandData24=new SizeChartViewModel.BrandData();
        brandData24.setCm_tag("33");
        brandData24.setMen_us("");
        brandData24.setWomen_us("");
        brandData24.setKid_us("");
        brandData24.setMen_uk("");
        brandData24.setWomen_uk("");
        brandData24.setKid_uk("");
        brandData24.setMen_eu("");
        brandData24.setWomen_eu("");
        brandData24.setKid_eu("");

        SizeChartViewModel.BrandData brandData25=new SizeChartViewModel.BrandData();
        brandData25.setCm_tag("33.5");
        brandData25.setMen_us("");
        brandData25.setWomen_us("");
        brandData25.setKid_us("");
        brandData25.setMen_uk("");
        brandData25.setWomen_uk("");
        brandData25.setKid_uk("");
        brandData25.setMen_eu("");
        brandData25.setWomen_eu("");
        brandData25.setKid_eu("");

        SizeChartViewModel.BrandData brandData26=new SizeChartViewModel.BrandData();
        brandData26.setCm_tag("34");
        brandData26.setMen_us("");
        brandData26.setWomen_us("");
        brandData26.setKid_us("");
        brandData26.setMen_uk("");
        brandData26.setWomen_uk("");
        brandData26.setKid_uk("");
        brandData26.setMen_eu("");
        brandData26.setWomen_eu("");
        brandData26.setKid_eu("");


        // Appends 1 to 4, 9, 8, 5, 6, 7, then 10 to 26, which places the tags in ascending order
        // from 22 to 34.
        brandDataArrayList.add(brandData1);
        brandDataArrayList.add(brandData2);
        brandDataArrayList.add(brandData3);
        brandDataArrayList.add(brandData4);
        brandDataArrayList.add(brandData9);
        brandDataArrayList.add(brandData8);
        brandDataArrayList.add(brandData5);
        brandDataArrayList.add(brandData6);
        brandDataArrayList.add(brandData7);
        brandDataArrayList.add(brandData10);
        brandDataArrayList.add(brandData11);
        brandDataArrayList.add(brandData12);
        brandDataArrayList.add(brandData13);
        brandDataArrayList.add(brandData14);
        brandDataArrayList.add(brandData15);
        brandDataArrayList.add(brandData16);
        brandDataArrayList.add(brandData17);
        brandDataArrayList.add(brandData18);
        brandDataArrayList.add(brandData19);
        brandDataArrayList.add(brandData20);
        brandDataArrayList.add(brandData21);
        brandDataArrayList.add(brandData22);
        brandDataArrayList.add(brandData23);
        brandDataArrayList.add(brandData24);
        brandDataArrayList.add(brandData25);
        brandDataArrayList.add(brandData26);


        // Receives the entries the catID branch selects.
        ArrayList<SizeChartViewModel.BrandModel>brandModelArrayList=new ArrayList<>();

        // Men entry, labelled through Util.setLabel from the men_sizes resource.
        SizeChartViewModel.BrandModel brandModel=new SizeChartViewModel.BrandModel();
        brandModel.setBrand_id("1");
        brandModel.setBrand_name("Addidas");
        brandModel.setBrand_name_ar("اديداس");
        brandModel.setCatName(Util.setLabel(context, context.getString(R.string.men_sizes), "men_sizes"));

        // Shared row list: the same object is passed to the women entry too.
        brandModel.setBrandDataArrayList(brandDataArrayList);

        // Women entry with the women_sizes label.
        SizeChartViewModel.BrandModel brandModel1=new SizeChartViewModel.BrandModel();
        brandModel1.setBrand_id("1");
        brandModel1.setBrand_name("Addidas");
        brandModel1.setBrand_name_ar("اديداس");
        brandModel1.setCatName(Util.setLabel(context, context.getString(R.string.women_sizes), "women_sizes"));
        brandModel1.setBrandDataArrayList(brandDataArrayList);


        // Kids entry: brand strings, kids_sizes label and kidImage, but no row list.
        SizeChartViewModel.BrandModel brandModelChild=new SizeChartViewModel.BrandModel();
        brandModelChild.setBrand_id("1");
        brandModelChild.setBrand_name("Addidas");
        brandModelChild.setBrand_name_ar("اديداس");
        brandModelChild.setCatName(Util.setLabel(context, context.getString(R.string.kids_sizes), "kids_sizes"));
        brandModelChild.setImageUrl(kidImage);


        // category ids: 136 men, 137 women, 138 men and women
        if (catID.equals("136")){
            // catID "136" returns only the men entry; being first, it wins over a KidId of "136".
            brandModelArrayList.add(brandModel);

        }else  if (catID.equals("137")){
            // catID "137" returns only the women entry.
            brandModelArrayList.add(brandModel1);

        }else  if (catID.equals("138")){
            // catID "138" returns men then women.
            brandModelArrayList.add(brandModel);
            brandModelArrayList.add(brandModel1);

        }
        else  if (catID.equals(KidId)){
            // When catID matches no literal but equals KidId, for example both "410", only the
            // kids entry is returned.
            brandModelArrayList.add(brandModelChild);

        }
        else {
            // Any other catID returns all three entries, men first and kids last.
            brandModelArrayList.add(brandModel);
            brandModelArrayList.add(brandModel1);

            brandModelArrayList.add(brandModelChild);

        }

        // Wrapper with cat_id "1" around the selected entries.
        SizeChartViewModel sizeChartViewModel=new SizeChartViewModel();
        sizeChartViewModel.setCat_id("1");
        sizeChartViewModel.setCat_name(Util.setLabel(context, context.getString(R.string.men_sizes), "men_sizes"));
        // Here the female name also goes through Util.setLabel, with the women_sizes resource and
        // key, rather than a literal.
        sizeChartViewModel.setCat_female_name(Util.setLabel(context, context.getString(R.string.women_sizes), "women_sizes"));
        sizeChartViewModel.setBrandModelArrayList(brandModelArrayList);
        // Exactly one wrapper is placed in the returned list.
        ArrayList<SizeChartViewModel>sizeChartViewModelArrayList=new ArrayList<>();
        sizeChartViewModelArrayList.add(sizeChartViewModel);
        return sizeChartViewModelArrayList;
    }

    /**
     * Same build, filter and wrap steps with this table's values; catID and context must be
     * non-null. Unlike most tables here, several rows are empty or hold only one cell, and one row
     * stores ranges as text.
     */
    public ArrayList<SizeChartViewModel> getFilaDataList(Context context,String KidId,String catID,String kidImage)
    {
        // Collects the rows; the add order below fixes their order.
        ArrayList<SizeChartViewModel.BrandData> brandDataArrayList=new ArrayList<>();

        // The 22 cm row holds only its tag: every size cell is an empty string.
        SizeChartViewModel.BrandData brandData1=new SizeChartViewModel.BrandData();
        brandData1.setCm_tag("22");
        brandData1.setMen_us("");
        brandData1.setWomen_us("");
        brandData1.setKid_us("");
        brandData1.setMen_uk("");
        brandData1.setWomen_uk("");
        brandData1.setKid_uk("");
        brandData1.setMen_eu("");
        brandData1.setWomen_eu("");
        brandData1.setKid_eu("");

        // Only women US 5.5 is set; UK and EU are empty, so a row may carry a single size cell.
        SizeChartViewModel.BrandData brandData2=new SizeChartViewModel.BrandData();
        brandData2.setCm_tag("22.5");
        brandData2.setMen_us("");
        brandData2.setWomen_us("5.5");
        brandData2.setKid_us("");
        brandData2.setMen_uk("");
        brandData2.setWomen_uk("");
        brandData2.setKid_uk("");
        brandData2.setMen_eu("");
        brandData2.setWomen_eu("");
        brandData2.setKid_eu("");

        // Women US 6, UK 3.5, EU 36.5 at 23 cm.
        SizeChartViewModel.BrandData brandData3=new SizeChartViewModel.BrandData();
        brandData3.setCm_tag("23");
        brandData3.setMen_us("");
        brandData3.setWomen_us("6");
        brandData3.setKid_us("");
        brandData3.setMen_uk("");
        brandData3.setWomen_uk("3.5");
        brandData3.setKid_uk("");
        brandData3.setMen_eu("");
        brandData3.setWomen_eu("36.5");
        brandData3.setKid_eu("");

        // The 23.5 row is empty again, so the filled rows at 22.5 and 23 cm are surrounded by
        // blank ones.
        SizeChartViewModel.BrandData brandData4=new SizeChartViewModel.BrandData();
        brandData4.setCm_tag("23.5");
        brandData4.setMen_us("");
        brandData4.setWomen_us("");
        brandData4.setKid_us("");
        brandData4.setMen_uk("");
        brandData4.setWomen_uk("");
        brandData4.setKid_uk("");
        brandData4.setMen_eu("");
        brandData4.setWomen_eu("");
        brandData4.setKid_eu("");

        // First row with men values, added fifth despite its name. Men US and women US are both
        // 6.5, equal in every row that has both, up to 11 at 28 cm; men US 6.5 minus UK 5.5 gives
        // the gap of 1 every men row keeps.
        SizeChartViewModel.BrandData brandData9=new SizeChartViewModel.BrandData();
        brandData9.setCm_tag("24");
        brandData9.setMen_us("6.5");
        brandData9.setWomen_us("6.5");
        brandData9.setKid_us("");
        brandData9.setMen_uk("5.5");
        brandData9.setWomen_uk("4");
        brandData9.setKid_uk("");
        brandData9.setMen_eu("39");
        brandData9.setWomen_eu("37.5");
        brandData9.setKid_eu("");

        // Added between brandData9 and brandData5 so 24.5 follows 24; men EU 39.5 stands 1.5 above
        // women EU 38.
        SizeChartViewModel.BrandData brandData8=new SizeChartViewModel.BrandData();
        brandData8.setCm_tag("24.5");
        brandData8.setMen_us("7");
        brandData8.setWomen_us("7");
        brandData8.setKid_us("");
        brandData8.setMen_uk("6");
        brandData8.setWomen_uk("4.5");
        brandData8.setKid_uk("");
        brandData8.setMen_eu("39.5");
        brandData8.setWomen_eu("38");
        brandData8.setKid_eu("");

        // At 25 cm men EU is 40 and women EU 38.5, while both US cells are 7.5.
        SizeChartViewModel.BrandData brandData5=new SizeChartViewModel.BrandData();
        brandData5.setCm_tag("25");
        brandData5.setMen_us("7.5");
        brandData5.setWomen_us("7.5");
        brandData5.setKid_us("");
        brandData5.setMen_uk("6.5");
        brandData5.setWomen_uk("5");
        brandData5.setKid_uk("");
        brandData5.setMen_eu("40");
        brandData5.setWomen_eu("38.5");
        brandData5.setKid_eu("");

        // The 25.4 row holds only its tag.
        SizeChartViewModel.BrandData brandData6=new SizeChartViewModel.BrandData();
        brandData6.setCm_tag("25.4");
        brandData6.setMen_us("");
        brandData6.setWomen_us("");
        brandData6.setKid_us("");
        brandData6.setMen_uk("");
        brandData6.setWomen_uk("");
        brandData6.setKid_uk("");
        brandData6.setMen_eu("");
        brandData6.setWomen_eu("");
        brandData6.setKid_eu("");

        // Men US 8 maps to UK 7 and EU 41, while women US 8 maps to UK 5.5 and EU 39.
        SizeChartViewModel.BrandData brandData7=new SizeChartViewModel.BrandData();
        brandData7.setCm_tag("25.5");
        brandData7.setMen_us("8");
        brandData7.setWomen_us("8");
        brandData7.setKid_us("");
        brandData7.setMen_uk("7");
        brandData7.setWomen_uk("5.5");
        brandData7.setKid_uk("");
        brandData7.setMen_eu("41");
        brandData7.setWomen_eu("39");
        brandData7.setKid_eu("");

        SizeChartViewModel.BrandData brandData10=new SizeChartViewModel.BrandData();
        brandData10.setCm_tag("26");
        brandData10.setMen_us("8.5");
        brandData10.setWomen_us("8.5");
        brandData10.setKid_us("");
        brandData10.setMen_uk("7.5");
        brandData10.setWomen_uk("6");
        brandData10.setKid_uk("");
        brandData10.setMen_eu("41.5");
        brandData10.setWomen_eu("39.5");
        brandData10.setKid_eu("");

        // Men US is 9 here; the next row jumps it a full size to 10 for half a centimetre.
        SizeChartViewModel.BrandData brandData11=new SizeChartViewModel.BrandData();
        brandData11.setCm_tag("26.5");
        brandData11.setMen_us("9");
        brandData11.setWomen_us("9");
        brandData11.setKid_us("");
        brandData11.setMen_uk("8");
        brandData11.setWomen_uk("6.5");
        brandData11.setKid_uk("");
        brandData11.setMen_eu("42");
        brandData11.setWomen_eu("40");
        brandData11.setKid_eu("");

        // The EU cells hold ranges, "43-43.5" for men and "41-41.5" for women. Cells are plain
        // strings and nothing in this class parses them, so a hyphenated range is stored exactly
        // as written.
        SizeChartViewModel.BrandData brandData12=new SizeChartViewModel.BrandData();
        brandData12.setCm_tag("27");
        brandData12.setMen_us("10");
        brandData12.setWomen_us("10");
        brandData12.setKid_us("");
        brandData12.setMen_uk("9");
        brandData12.setWomen_uk("7");
        brandData12.setKid_uk("");
        brandData12.setMen_eu("43-43.5");
        brandData12.setWomen_eu("41-41.5");
        brandData12.setKid_eu("");

        // Back to single EU values: men 44, women 42, with both US cells at 10.5.
        SizeChartViewModel.BrandData brandData13=new SizeChartViewModel.BrandData();
        brandData13.setCm_tag("27.5");
        brandData13.setMen_us("10.5");
        brandData13.setWomen_us("10.5");
        brandData13.setKid_us("");
        brandData13.setMen_uk("9.5");
        brandData13.setWomen_uk("7.5");
        brandData13.setKid_uk("");
        brandData13.setMen_eu("44");
        brandData13.setWomen_eu("42");
        brandData13.setKid_eu("");

        // Last row with women US: 11, equal to men US 11, and women EU 42.5.
        SizeChartViewModel.BrandData brandData14=new SizeChartViewModel.BrandData();
        brandData14.setCm_tag("28");
        brandData14.setMen_us("11");
        brandData14.setWomen_us("11");
        brandData14.setKid_us("");
        brandData14.setMen_uk("10");
        brandData14.setWomen_uk("8");
        brandData14.setKid_uk("");
        brandData14.setMen_eu("44.5");
        brandData14.setWomen_eu("42.5");
        brandData14.setKid_eu("");

        // The only women cell set is UK 8.5; men carry US 11.5, UK 10.5, EU 45.
        SizeChartViewModel.BrandData brandData15=new SizeChartViewModel.BrandData();
        brandData15.setCm_tag("28.5");
        brandData15.setMen_us("11.5");
        brandData15.setWomen_us("");
        brandData15.setKid_us("");
        brandData15.setMen_uk("10.5");
        brandData15.setWomen_uk("8.5");
        brandData15.setKid_uk("");
        brandData15.setMen_eu("45");
        brandData15.setWomen_eu("");
        brandData15.setKid_eu("");

        // Only men EU 45.5 is set at 29 cm.
        SizeChartViewModel.BrandData brandData16=new SizeChartViewModel.BrandData();
        brandData16.setCm_tag("29");
        brandData16.setMen_us("");
        brandData16.setWomen_us("");
        brandData16.setKid_us("");
        brandData16.setMen_uk("");
        brandData16.setWomen_uk("");
        brandData16.setKid_uk("");
        brandData16.setMen_eu("45.5");
        brandData16.setWomen_eu("");
        brandData16.setKid_eu("");

        // Last row with sizes: men US 12, UK 11, EU 46.
        SizeChartViewModel.BrandData brandData17=new SizeChartViewModel.BrandData();
        brandData17.setCm_tag("29.5");
        brandData17.setMen_us("12");
        brandData17.setWomen_us("");
        brandData17.setKid_us("");
        brandData17.setMen_uk("11");
        brandData17.setWomen_uk("");
        brandData17.setKid_uk("");
        brandData17.setMen_eu("46");
        brandData17.setWomen_eu("");
        brandData17.setKid_eu("");

        // From 30 to 34 cm all nine rows are empty but still appended, keeping the list at 26
        // rows.
        SizeChartViewModel.BrandData brandData18=new SizeChartViewModel.BrandData();
        brandData18.setCm_tag("30");
        brandData18.setMen_us("");
        brandData18.setWomen_us("");
        brandData18.setKid_us("");
        brandData18.setMen_uk("");
        brandData18.setWomen_uk("");
        brandData18.setKid_uk("");
        brandData18.setMen_eu("");
        brandData18.setWomen_eu("");
        brandData18.setKid_eu("");

        SizeChartViewModel.BrandData brandData19=new SizeChartViewModel.BrandData();
        brandData19.setCm_tag("30.5");
        brandData19.setMen_us("");
        brandData19.setWomen_us("");
        brandData19.setKid_us("");
        brandData19.setMen_uk("");
        brandData19.setWomen_uk("");
        brandData19.setKid_uk("");
        brandData19.setMen_eu("");
        brandData19.setWomen_eu("");
        brandData19.setKid_eu("");

        SizeChartViewModel.BrandData brandData20=new SizeChartViewModel.BrandData();
        brandData20.setCm_tag("31");
        brandData20.setMen_us("");
        brandData20.setWomen_us("");
        brandData20.setKid_us("");
        brandData20.setMen_uk("");
        brandData20.setWomen_uk("");
        brandData20.setKid_uk("");
        brandData20.setMen_eu("");
        brandData20.setWomen_eu("");
        brandData20.setKid_eu("");

        SizeChartViewModel.BrandData brandData21=new SizeChartViewModel.BrandData();
        brandData21.setCm_tag("31.5");
        brandData21.setMen_us("");
        brandData21.setWomen_us("");
        brandData21.setKid_us("");
        brandData21.setMen_uk("");
        brandData21.setWomen_uk("");
        brandData21.setKid_uk("");
        brandData21.setMen_eu("");
        brandData21.setWomen_eu("");
        brandData21.setKid_eu("");

        SizeChartViewModel.BrandData brandData22=new SizeChartViewModel.BrandData();
        brandData22.setCm_tag("32");
        brandData22.setMen_us("");
        brandData22.setWomen_us("");
        brandData22.setKid_us("");
        brandData22.setMen_uk("");
        brandData22.setWomen_uk("");
        brandData22.setKid_uk("");
        brandData22.setMen_eu("");
        brandData22.setWomen_eu("");
        brandData22.setKid_eu("");

        SizeChartViewModel.BrandData brandData23=new SizeChartViewModel.BrandData();
        brandData23.setCm_tag("32.5");
        brandData23.setMen_us("");
        brandData23.setWomen_us("");
        brandData23.setKid_us("");
        brandData23.setMen_uk("");
        brandData23.setWomen_uk("");
        brandData23.setKid_uk("");
        brandData23.setMen_eu("");
        brandData23.setWomen_eu("");
        brandData23.setKid_eu("");

        SizeChartViewModel.BrandData brandData24=new SizeChartViewModel.BrandData();
        brandData24.setCm_tag("33");
        brandData24.setMen_us("");
        brandData24.setWomen_us("");
        brandData24.setKid_us("");
        brandData24.setMen_uk("");
        brandData24.setWomen_uk("");
        brandData24.setKid_uk("");
        brandData24.setMen_eu("");
        brandData24.setWomen_eu("");
        brandData24.setKid_eu("");

        SizeChartViewModel.BrandData brandData25=new SizeChartViewModel.BrandData();
        brandData25.setCm_tag("33.5");
        brandData25.setMen_us("");
        brandData25.setWomen_us("");
        brandData25.setKid_us("");
        brandData25.setMen_uk("");
        brandData25.setWomen_uk("");
        brandData25.setKid_uk("");
        brandData25.setMen_eu("");
        brandData25.setWomen_eu("");
        brandData25.setKid_eu("");

        SizeChartViewModel.BrandData brandData26=new SizeChartViewModel.BrandData();
        brandData26.setCm_tag("34");
        brandData26.setMen_us("");
        brandData26.setWomen_us("");
        brandData26.setKid_us("");
        brandData26.setMen_uk("");
        brandData26.setWomen_uk("");
        brandData26.setKid_uk("");
        brandData26.setMen_eu("");
        brandData26.setWomen_eu("");
        brandData26.setKid_eu("");


        // Appends 1 to 4, 9, 8, 5, 6, 7, then 10 to 26, which orders the rows by ascending tag.
        brandDataArrayList.add(brandData1);
        brandDataArrayList.add(brandData2);
        brandDataArrayList.add(brandData3);
        brandDataArrayList.add(brandData4);
        brandDataArrayList.add(brandData9);
        brandDataArrayList.add(brandData8);
        brandDataArrayList.add(brandData5);
        brandDataArrayList.add(brandData6);
        brandDataArrayList.add(brandData7);
        brandDataArrayList.add(brandData10);
        brandDataArrayList.add(brandData11);
        brandDataArrayList.add(brandData12);
        brandDataArrayList.add(brandData13);
        brandDataArrayList.add(brandData14);
        brandDataArrayList.add(brandData15);
        brandDataArrayList.add(brandData16);
        brandDataArrayList.add(brandData17);
        brandDataArrayList.add(brandData18);
        brandDataArrayList.add(brandData19);
        brandDataArrayList.add(brandData20);
        brandDataArrayList.add(brandData21);
        brandDataArrayList.add(brandData22);
        brandDataArrayList.add(brandData23);
        brandDataArrayList.add(brandData24);
        brandDataArrayList.add(brandData25);
        brandDataArrayList.add(brandData26);


        // Receives one to three entries from the catID branch.
        ArrayList<SizeChartViewModel.BrandModel>brandModelArrayList=new ArrayList<>();

        // Men entry labelled from the men_sizes resource.
        SizeChartViewModel.BrandModel brandModel=new SizeChartViewModel.BrandModel();
        brandModel.setBrand_id("1");
        brandModel.setBrand_name("Fila");
        brandModel.setBrand_name_ar("فيلا");

        brandModel.setCatName(Util.setLabel(context, context.getString(R.string.men_sizes), "men_sizes"));

        // The same row list is handed to the women entry below.
        brandModel.setBrandDataArrayList(brandDataArrayList);

        // Women entry labelled from the women_sizes resource.
        SizeChartViewModel.BrandModel brandModel1=new SizeChartViewModel.BrandModel();
        brandModel1.setBrand_id("1");
        brandModel1.setBrand_name("Fila");
        brandModel1.setBrand_name_ar("فيلا");

        brandModel1.setCatName(Util.setLabel(context, context.getString(R.string.women_sizes), "women_sizes"));

        brandModel1.setBrandDataArrayList(brandDataArrayList);


        // Kids entry without a row list; it carries the kids_sizes label and kidImage.
        SizeChartViewModel.BrandModel brandModelChild=new SizeChartViewModel.BrandModel();
        brandModelChild.setBrand_id("1");
        brandModelChild.setBrand_name("Fila");
        brandModelChild.setBrand_name_ar("فيلا");

        brandModelChild.setCatName(Util.setLabel(context, context.getString(R.string.kids_sizes), "kids_sizes"));

        brandModelChild.setImageUrl(kidImage);

        // category ids: 136 men, 137 women, 138 men and women
        if (catID.equals("136")){
            // Checked first, so catID "136" returns only the men entry even if KidId is "136".
            brandModelArrayList.add(brandModel);

        }else  if (catID.equals("137")){
            // catID "137" returns only the women entry.
            brandModelArrayList.add(brandModel1);

        }else  if (catID.equals("138")){
            // catID "138" returns men then women.
            brandModelArrayList.add(brandModel);
            brandModelArrayList.add(brandModel1);

        }
        else  if (catID.equals(KidId)){
            // Reached only when catID equals KidId and none of the literals, for example both
            // "520", returning just the kids entry.
            brandModelArrayList.add(brandModelChild);

        }
        else {
            // Every other catID returns men, women and kids entries in that order.
            brandModelArrayList.add(brandModel);
            brandModelArrayList.add(brandModel1);
            brandModelArrayList.add(brandModelChild);

        }

        // Wraps the entries with cat_id "1" and the men_sizes label as category name.
        SizeChartViewModel sizeChartViewModel=new SizeChartViewModel();
        sizeChartViewModel.setCat_id("1");
        sizeChartViewModel.setCat_name(Util.setLabel(context, context.getString(R.string.men_sizes), "men_sizes"));
        // Female name is the literal "Women", not a resource lookup.
        sizeChartViewModel.setCat_female_name("Women");
        sizeChartViewModel.setBrandModelArrayList(brandModelArrayList);
        // The returned list always has exactly one element.
        ArrayList<SizeChartViewModel>sizeChartViewModelArrayList=new ArrayList<>();
        sizeChartViewModelArrayList.add(sizeChartViewModel);
        return sizeChartViewModelArrayList;
    }

    /**
     * Same steps as the other getters with this table; catID and context must be non-null. Its men
     * column starts later, at 25 cm, and runs all the way to the 34 cm row.
     */
    public ArrayList<SizeChartViewModel> getUnderArmourDataList(Context context,String KidId,String catID,String kidImage)
    {
        // Collects all 26 rows before they are appended in order.
        ArrayList<SizeChartViewModel.BrandData> brandDataArrayList=new ArrayList<>();

        // Only women EU 35.5 is set at 22 cm; US and UK start at the next row.
        SizeChartViewModel.BrandData brandData1=new SizeChartViewModel.BrandData();
        brandData1.setCm_tag("22");
        brandData1.setMen_us("");
        brandData1.setWomen_us("");
        brandData1.setKid_us("");
        brandData1.setMen_uk("");
        brandData1.setWomen_uk("");
        brandData1.setKid_uk("");
        brandData1.setMen_eu("");
        brandData1.setWomen_eu("35.5");
        brandData1.setKid_eu("");

        // Women US 5.5 against UK 3 gives the 2.5 gap every row with both women values keeps, up
        // to 12 and 9.5 at 29 cm.
        SizeChartViewModel.BrandData brandData2=new SizeChartViewModel.BrandData();
        brandData2.setCm_tag("22.5");
        brandData2.setMen_us("");
        brandData2.setWomen_us("5.5");
        brandData2.setKid_us("");
        brandData2.setMen_uk("");
        brandData2.setWomen_uk("3");
        brandData2.setKid_uk("");
        brandData2.setMen_eu("");
        brandData2.setWomen_eu("36");
        brandData2.setKid_eu("");

        SizeChartViewModel.BrandData brandData3=new SizeChartViewModel.BrandData();
        brandData3.setCm_tag("23");
        brandData3.setMen_us("");
        brandData3.setWomen_us("6");
        brandData3.setKid_us("");
        brandData3.setMen_uk("");
        brandData3.setWomen_uk("3.5");
        brandData3.setKid_uk("");
        brandData3.setMen_eu("");
        brandData3.setWomen_eu("36.5");
        brandData3.setKid_eu("");

        SizeChartViewModel.BrandData brandData4=new SizeChartViewModel.BrandData();
        brandData4.setCm_tag("23.5");
        brandData4.setMen_us("");
        brandData4.setWomen_us("6.5");
        brandData4.setKid_us("");
        brandData4.setMen_uk("");
        brandData4.setWomen_uk("4");
        brandData4.setKid_uk("");
        brandData4.setMen_eu("");
        brandData4.setWomen_eu("37.5");
        brandData4.setKid_eu("");

        // Still women only at 24 cm: US 7, UK 4.5, EU 38; men cells remain empty through 24.5 cm.
        SizeChartViewModel.BrandData brandData9=new SizeChartViewModel.BrandData();
        brandData9.setCm_tag("24");
        brandData9.setMen_us("");
        brandData9.setWomen_us("7");
        brandData9.setKid_us("");
        brandData9.setMen_uk("");
        brandData9.setWomen_uk("4.5");
        brandData9.setKid_uk("");
        brandData9.setMen_eu("");
        brandData9.setWomen_eu("38");
        brandData9.setKid_eu("");

        // Added between brandData9 and brandData5, so 24.5 follows 24; women-only like the row
        // before.
        SizeChartViewModel.BrandData brandData8=new SizeChartViewModel.BrandData();
        brandData8.setCm_tag("24.5");
        brandData8.setMen_us("");
        brandData8.setWomen_us("7.5");
        brandData8.setKid_us("");
        brandData8.setMen_uk("");
        brandData8.setWomen_uk("5");
        brandData8.setKid_uk("");
        brandData8.setMen_eu("");
        brandData8.setWomen_eu("38.5");
        brandData8.setKid_eu("");

        // First men row: US 7, UK 6, EU 40. Women US 8 is men US plus 1, an offset every row with
        // both US values keeps up to 29 cm.
        SizeChartViewModel.BrandData brandData5=new SizeChartViewModel.BrandData();
        brandData5.setCm_tag("25");
        brandData5.setMen_us("7");
        brandData5.setWomen_us("8");
        brandData5.setKid_us("");
        brandData5.setMen_uk("6");
        brandData5.setWomen_uk("5.5");
        brandData5.setKid_uk("");
        brandData5.setMen_eu("40");
        brandData5.setWomen_eu("39");
        brandData5.setKid_eu("");

        // The 25.4 row holds only its tag.
        SizeChartViewModel.BrandData brandData6=new SizeChartViewModel.BrandData();
        brandData6.setCm_tag("25.4");
        brandData6.setMen_us("");
        brandData6.setWomen_us("");
        brandData6.setKid_us("");
        brandData6.setMen_uk("");
        brandData6.setWomen_uk("");
        brandData6.setKid_uk("");
        brandData6.setMen_eu("");
        brandData6.setWomen_eu("");
        brandData6.setKid_eu("");

        // Men US 7.5 minus UK 6.5 gives the gap of 1 every men row keeps, up to 16 and 15 at 34
        // cm.
        SizeChartViewModel.BrandData brandData7=new SizeChartViewModel.BrandData();
        brandData7.setCm_tag("25.5");
        brandData7.setMen_us("7.5");
        brandData7.setWomen_us("8.5");
        brandData7.setKid_us("");
        brandData7.setMen_uk("6.5");
        brandData7.setWomen_uk("6");
        brandData7.setKid_uk("");
        brandData7.setMen_eu("40.5");
        brandData7.setWomen_eu("40");
        brandData7.setKid_eu("");

        SizeChartViewModel.BrandData brandData10=new SizeChartViewModel.BrandData();
        brandData10.setCm_tag("26");
        brandData10.setMen_us("8");
        brandData10.setWomen_us("9");
        brandData10.setKid_us("");
        brandData10.setMen_uk("7");
        brandData10.setWomen_uk("6.5");
        brandData10.setKid_uk("");
        brandData10.setMen_eu("41");
        brandData10.setWomen_eu("40.5");
        brandData10.setKid_eu("");

        SizeChartViewModel.BrandData brandData11=new SizeChartViewModel.BrandData();
        brandData11.setCm_tag("26.5");
        brandData11.setMen_us("8.5");
        brandData11.setWomen_us("9.5");
        brandData11.setKid_us("");
        brandData11.setMen_uk("7.5");
        brandData11.setWomen_uk("7");
        brandData11.setKid_uk("");
        brandData11.setMen_eu("42");
        brandData11.setWomen_eu("41");
        brandData11.setKid_eu("");

        // At 27 cm men EU is 42.5 and women EU 42.
        SizeChartViewModel.BrandData brandData12=new SizeChartViewModel.BrandData();
        brandData12.setCm_tag("27");
        brandData12.setMen_us("9");
        brandData12.setWomen_us("10");
        brandData12.setKid_us("");
        brandData12.setMen_uk("8");
        brandData12.setWomen_uk("7.5");
        brandData12.setKid_uk("");
        brandData12.setMen_eu("42.5");
        brandData12.setWomen_eu("42");
        brandData12.setKid_eu("");

        SizeChartViewModel.BrandData brandData13=new SizeChartViewModel.BrandData();
        brandData13.setCm_tag("27.5");
        brandData13.setMen_us("9.5");
        brandData13.setWomen_us("10.5");
        brandData13.setKid_us("");
        brandData13.setMen_uk("8.5");
        brandData13.setWomen_uk("8");
        brandData13.setKid_uk("");
        brandData13.setMen_eu("43");
        brandData13.setWomen_eu("42.5");
        brandData13.setKid_eu("");

        SizeChartViewModel.BrandData brandData14=new SizeChartViewModel.BrandData();
        brandData14.setCm_tag("28");
        brandData14.setMen_us("10");
        brandData14.setWomen_us("11");
        brandData14.setKid_us("");
        brandData14.setMen_uk("9");
        brandData14.setWomen_uk("8.5");
        brandData14.setKid_uk("");
        brandData14.setMen_eu("44");
        brandData14.setWomen_eu("43");
        brandData14.setKid_eu("");

        SizeChartViewModel.BrandData brandData15=new SizeChartViewModel.BrandData();
        brandData15.setCm_tag("28.5");
        brandData15.setMen_us("10.5");
        brandData15.setWomen_us("11.5");
        brandData15.setKid_us("");
        brandData15.setMen_uk("9.5");
        brandData15.setWomen_uk("9");
        brandData15.setKid_uk("");
        brandData15.setMen_eu("44.5");
        brandData15.setWomen_eu("44");
        brandData15.setKid_eu("");

        // Last row with women values: US 12, UK 9.5, EU 44.5.
        SizeChartViewModel.BrandData brandData16=new SizeChartViewModel.BrandData();
        brandData16.setCm_tag("29");
        brandData16.setMen_us("11");
        brandData16.setWomen_us("12");
        brandData16.setKid_us("");
        brandData16.setMen_uk("10");
        brandData16.setWomen_uk("9.5");
        brandData16.setKid_uk("");
        brandData16.setMen_eu("45");
        brandData16.setWomen_eu("44.5");
        brandData16.setKid_eu("");

        // Men only from here on; women cells are empty strings.
        SizeChartViewModel.BrandData brandData17=new SizeChartViewModel.BrandData();
        brandData17.setCm_tag("29.5");
        brandData17.setMen_us("11.5");
        brandData17.setWomen_us("");
        brandData17.setKid_us("");
        brandData17.setMen_uk("10.5");
        brandData17.setWomen_uk("");
        brandData17.setKid_uk("");
        brandData17.setMen_eu("45.5");
        brandData17.setWomen_eu("");
        brandData17.setKid_eu("");

        SizeChartViewModel.BrandData brandData18=new SizeChartViewModel.BrandData();
        brandData18.setCm_tag("30");
        brandData18.setMen_us("12");
        brandData18.setWomen_us("");
        brandData18.setKid_us("");
        brandData18.setMen_uk("11");
        brandData18.setWomen_uk("");
        brandData18.setKid_uk("");
        brandData18.setMen_eu("46");
        brandData18.setWomen_eu("");
        brandData18.setKid_eu("");

        SizeChartViewModel.BrandData brandData19=new SizeChartViewModel.BrandData();
        brandData19.setCm_tag("30.5");
        brandData19.setMen_us("12.5");
        brandData19.setWomen_us("");
        brandData19.setKid_us("");
        brandData19.setMen_uk("11.5");
        brandData19.setWomen_uk("");
        brandData19.setKid_uk("");
        brandData19.setMen_eu("47");
        brandData19.setWomen_eu("");
        brandData19.setKid_eu("");

        SizeChartViewModel.BrandData brandData20=new SizeChartViewModel.BrandData();
        brandData20.setCm_tag("31");
        brandData20.setMen_us("13");
        brandData20.setWomen_us("");
        brandData20.setKid_us("");
        brandData20.setMen_uk("12");
        brandData20.setWomen_uk("");
        brandData20.setKid_uk("");
        brandData20.setMen_eu("47.5");
        brandData20.setWomen_eu("");
        brandData20.setKid_eu("");

        // Men US and UK keep rising by 0.5 per row, 13.5 and 12.5 here, while EU moves by 0.5 or 1
        // depending on the row.
        SizeChartViewModel.BrandData brandData21=new SizeChartViewModel.BrandData();
        brandData21.setCm_tag("31.5");
        brandData21.setMen_us("13.5");
        brandData21.setWomen_us("");
        brandData21.setKid_us("");
        brandData21.setMen_uk("12.5");
        brandData21.setWomen_uk("");
        brandData21.setKid_uk("");
        brandData21.setMen_eu("48");
        brandData21.setWomen_eu("");
        brandData21.setKid_eu("");

        SizeChartViewModel.BrandData brandData22=new SizeChartViewModel.BrandData();
        brandData22.setCm_tag("32");
        brandData22.setMen_us("14");
        brandData22.setWomen_us("");
        brandData22.setKid_us("");
        brandData22.setMen_uk("13");
        brandData22.setWomen_uk("");
        brandData22.setKid_uk("");
        brandData22.setMen_eu("48.5");
        brandData22.setWomen_eu("");
        brandData22.setKid_eu("");

        SizeChartViewModel.BrandData brandData23=new SizeChartViewModel.BrandData();
        brandData23.setCm_tag("32.5");
        brandData23.setMen_us("14.5");
        brandData23.setWomen_us("");
        brandData23.setKid_us("");
        brandData23.setMen_uk("13.5");
        brandData23.setWomen_uk("");
        brandData23.setKid_uk("");
        brandData23.setMen_eu("49");
        brandData23.setWomen_eu("");
        brandData23.setKid_eu("");

        SizeChartViewModel.BrandData brandData24=new SizeChartViewModel.BrandData();
        brandData24.setCm_tag("33");
        brandData24.setMen_us("15");
        brandData24.setWomen_us("");
        brandData24.setKid_us("");
        brandData24.setMen_uk("14");
        brandData24.setWomen_uk("");
        brandData24.setKid_uk("");
        brandData24.setMen_eu("49.5");
        brandData24.setWomen_eu("");
        brandData24.setKid_eu("");

        SizeChartViewModel.BrandData brandData25=new SizeChartViewModel.BrandData();
        brandData25.setCm_tag("33.5");
        brandData25.setMen_us("15.5");
        brandData25.setWomen_us("");
        brandData25.setKid_us("");
        brandData25.setMen_uk("14.5");
        brandData25.setWomen_uk("");
        brandData25.setKid_uk("");
        brandData25.setMen_eu("50");
        brandData25.setWomen_eu("");
        brandData25.setKid_eu("");

        // The 34 cm row is filled with men US 16, UK 15, EU 50.5, so this table ends with no empty
        // trailing rows.
        SizeChartViewModel.BrandData brandData26=new SizeChartViewModel.BrandData();
        brandData26.setCm_tag("34");
        brandData26.setMen_us("16");
        brandData26.setWomen_us("");
        brandData26.setKid_us("");
        brandData26.setMen_uk("15");
        brandData26.setWomen_uk("");
        brandData26.setKid_uk("");
        brandData26.setMen_eu("50.5");
        brandData26.setWomen_eu("");
        brandData26.setKid_eu("");


        // Appends 1 to 4, 9, 8, 5, 6, 7, then 10 to 26, giving ascending tags from 22 to 34.
        brandDataArrayList.add(brandData1);
        brandDataArrayList.add(brandData2);
        brandDataArrayList.add(brandData3);
        brandDataArrayList.add(brandData4);
        brandDataArrayList.add(brandData9);
        brandDataArrayList.add(brandData8);
        brandDataArrayList.add(brandData5);
        brandDataArrayList.add(brandData6);
        brandDataArrayList.add(brandData7);
        brandDataArrayList.add(brandData10);
        brandDataArrayList.add(brandData11);
        brandDataArrayList.add(brandData12);
        brandDataArrayList.add(brandData13);
        brandDataArrayList.add(brandData14);
        brandDataArrayList.add(brandData15);
        brandDataArrayList.add(brandData16);
        brandDataArrayList.add(brandData17);
        brandDataArrayList.add(brandData18);
        brandDataArrayList.add(brandData19);
        brandDataArrayList.add(brandData20);
        brandDataArrayList.add(brandData21);
        brandDataArrayList.add(brandData22);
        brandDataArrayList.add(brandData23);
        brandDataArrayList.add(brandData24);
        brandDataArrayList.add(brandData25);
        brandDataArrayList.add(brandData26);


        // Filled with the entries the catID branch picks.
        ArrayList<SizeChartViewModel.BrandModel>brandModelArrayList=new ArrayList<>();

        // Men entry with the men_sizes label.
        SizeChartViewModel.BrandModel brandModel=new SizeChartViewModel.BrandModel();
        brandModel.setBrand_id("1");
        brandModel.setBrand_name("Under Armour");
        brandModel.setBrand_name_ar("اندر ارمور");

        brandModel.setCatName(Util.setLabel(context, context.getString(R.string.men_sizes), "men_sizes"));

        // Same list object as the women entry's, so both share these rows.
        brandModel.setBrandDataArrayList(brandDataArrayList);

        // Women entry with the women_sizes label.
        SizeChartViewModel.BrandModel brandModel1=new SizeChartViewModel.BrandModel();
        brandModel1.setBrand_id("1");
        brandModel1.setBrand_name("Under Armour");
        brandModel1.setBrand_name_ar("اندر ارمور");

        brandModel1.setCatName(Util.setLabel(context, context.getString(R.string.women_sizes), "women_sizes"));

        brandModel1.setBrandDataArrayList(brandDataArrayList);


        // Kids entry: label and kidImage only, no row list.
        SizeChartViewModel.BrandModel brandModelChild=new SizeChartViewModel.BrandModel();
        brandModelChild.setBrand_id("1");
        brandModelChild.setBrand_name("Under Armour");
        brandModelChild.setBrand_name_ar("اندر ارمور");


        brandModelChild.setCatName(Util.setLabel(context, context.getString(R.string.kids_sizes), "kids_sizes"));
        brandModelChild.setImageUrl(kidImage);

        // category ids: 136 men, 137 women, 138 men and women
        if (catID.equals("136")){
            // catID "136" gives the men entry alone and is tested before KidId.
            brandModelArrayList.add(brandModel);

        }else  if (catID.equals("137")){
            // catID "137" gives the women entry alone.
            brandModelArrayList.add(brandModel1);

        }else  if (catID.equals("138")){
            // catID "138" gives men then women.
            brandModelArrayList.add(brandModel);
            brandModelArrayList.add(brandModel1);

        }
        else  if (catID.equals(KidId)){
            // catID equal to KidId, and to none of the literals, gives only the kids entry; a null
            // KidId skips this branch.
            brandModelArrayList.add(brandModelChild);

        }
        else {
            // Any other catID gives all three entries, kids last.
            brandModelArrayList.add(brandModel);
            brandModelArrayList.add(brandModel1);

            brandModelArrayList.add(brandModelChild);

        }

        // Wrapper with cat_id "1" and the men_sizes label as its category name.
        SizeChartViewModel sizeChartViewModel=new SizeChartViewModel();
        sizeChartViewModel.setCat_id("1");
        sizeChartViewModel.setCat_name(Util.setLabel(context, context.getString(R.string.men_sizes), "men_sizes"));
        // Female name is the literal "Women".
        sizeChartViewModel.setCat_female_name("Women");
        sizeChartViewModel.setBrandModelArrayList(brandModelArrayList);
        // The outer list always holds exactly one wrapper.
        ArrayList<SizeChartViewModel>sizeChartViewModelArrayList=new ArrayList<>();
        sizeChartViewModelArrayList.add(sizeChartViewModel);
        return sizeChartViewModelArrayList;
    }

    /**
     * Same steps with this table's values; catID and context must be non-null. Several late rows
     * hold only a men EU value, and the 25.4 row carries women sizes.
     */
    public ArrayList<SizeChartViewModel> getAsicsDataList(Context context,String KidId,String catID,String kidImage)
    {
        // Collects the rows; the add order below fixes the chart order.
        ArrayList<SizeChartViewModel.BrandData> brandDataArrayList=new ArrayList<>();

        // Only women EU 35 is set at 22 cm.
        SizeChartViewModel.BrandData brandData1=new SizeChartViewModel.BrandData();
        brandData1.setCm_tag("22");
        brandData1.setMen_us("");
        brandData1.setWomen_us("");
        brandData1.setKid_us("");
        brandData1.setMen_uk("");
        brandData1.setWomen_uk("");
        brandData1.setKid_uk("");
        brandData1.setMen_eu("");
        brandData1.setWomen_eu("35");
        brandData1.setKid_eu("");

        // Women US 5.5 against UK 3.5 gives a gap of 2, which every women row keeps up to 11.5 and
        // 9.5 at 28 cm.
        SizeChartViewModel.BrandData brandData2=new SizeChartViewModel.BrandData();
        brandData2.setCm_tag("22.5");
        brandData2.setMen_us("");
        brandData2.setWomen_us("5.5");
        brandData2.setKid_us("");
        brandData2.setMen_uk("");
        brandData2.setWomen_uk("3.5");
        brandData2.setKid_uk("");
        brandData2.setMen_eu("");
        brandData2.setWomen_eu("36");
        brandData2.setKid_eu("");

        SizeChartViewModel.BrandData brandData3=new SizeChartViewModel.BrandData();
        brandData3.setCm_tag("23");
        brandData3.setMen_us("");
        brandData3.setWomen_us("6");
        brandData3.setKid_us("");
        brandData3.setMen_uk("");
        brandData3.setWomen_uk("4");
        brandData3.setKid_uk("");
        brandData3.setMen_eu("");
        brandData3.setWomen_eu("37");
        brandData3.setKid_eu("");

        SizeChartViewModel.BrandData brandData4=new SizeChartViewModel.BrandData();
        brandData4.setCm_tag("23.5");
        brandData4.setMen_us("");
        brandData4.setWomen_us("6.5");
        brandData4.setKid_us("");
        brandData4.setMen_uk("");
        brandData4.setWomen_uk("4.5");
        brandData4.setKid_uk("");
        brandData4.setMen_eu("");
        brandData4.setWomen_eu("37.5");
        brandData4.setKid_eu("");

        // Women-only at 24 cm: US 7, UK 5, EU 38; men cells begin at the next row.
        SizeChartViewModel.BrandData brandData9=new SizeChartViewModel.BrandData();
        brandData9.setCm_tag("24");
        brandData9.setMen_us("");
        brandData9.setWomen_us("7");
        brandData9.setKid_us("");
        brandData9.setMen_uk("");
        brandData9.setWomen_uk("5");
        brandData9.setKid_uk("");
        brandData9.setMen_eu("");
        brandData9.setWomen_eu("38");
        brandData9.setKid_eu("");

        // First men row, added after brandData9: men US 6, UK 5, EU 39, and women EU is also 39.
        SizeChartViewModel.BrandData brandData8=new SizeChartViewModel.BrandData();
        brandData8.setCm_tag("24.5");
        brandData8.setMen_us("6");
        brandData8.setWomen_us("7.5");
        brandData8.setKid_us("");
        brandData8.setMen_uk("5");
        brandData8.setWomen_uk("5.5");
        brandData8.setKid_uk("");
        brandData8.setMen_eu("39");
        brandData8.setWomen_eu("39");
        brandData8.setKid_eu("");

        // Both EU cells are 39.5; women US 8 stands 1.5 above men US 6.5.
        SizeChartViewModel.BrandData brandData5=new SizeChartViewModel.BrandData();
        brandData5.setCm_tag("25");
        brandData5.setMen_us("6.5");
        brandData5.setWomen_us("8");
        brandData5.setKid_us("");
        brandData5.setMen_uk("5.5");
        brandData5.setWomen_uk("6");
        brandData5.setKid_uk("");
        brandData5.setMen_eu("39.5");
        brandData5.setWomen_eu("39.5");
        brandData5.setKid_eu("");

        // In this table the 25.4 row is not blank: women US 8.5, UK 6.5, EU 40 sit between the 25
        // and 25.5 rows while the men cells stay empty.
        SizeChartViewModel.BrandData brandData6=new SizeChartViewModel.BrandData();
        brandData6.setCm_tag("25.4");
        brandData6.setMen_us("");
        brandData6.setWomen_us("8.5");
        brandData6.setKid_us("");
        brandData6.setMen_uk("");
        brandData6.setWomen_uk("6.5");
        brandData6.setKid_uk("");
        brandData6.setMen_eu("");
        brandData6.setWomen_eu("40");
        brandData6.setKid_eu("");

        // Women US 9 follows the 8.5 of the 25.4 row; men US 7 maps to UK 6 and EU 40.
        SizeChartViewModel.BrandData brandData7=new SizeChartViewModel.BrandData();
        brandData7.setCm_tag("25.5");
        brandData7.setMen_us("7");
        brandData7.setWomen_us("9");
        brandData7.setKid_us("");
        brandData7.setMen_uk("6");
        brandData7.setWomen_uk("7");
        brandData7.setKid_uk("");
        brandData7.setMen_eu("40");
        brandData7.setWomen_eu("40.5");
        brandData7.setKid_eu("");

        SizeChartViewModel.BrandData brandData10=new SizeChartViewModel.BrandData();
        brandData10.setCm_tag("26");
        brandData10.setMen_us("7.5");
        brandData10.setWomen_us("9.5");
        brandData10.setKid_us("");
        brandData10.setMen_uk("6.6");
        brandData10.setWomen_uk("7.5");
        brandData10.setKid_uk("");
        brandData10.setMen_eu("40.5");
        brandData10.setWomen_eu("41.5");
        brandData10.setKid_eu("");

        // At 26.5 cm men US 8, UK 7, EU 41 and women US 10, UK 8, EU 42.
        SizeChartViewModel.BrandData brandData11=new SizeChartViewModel.BrandData();
        brandData11.setCm_tag("26.5");
        brandData11.setMen_us("8");
        brandData11.setWomen_us("10");
        brandData11.setKid_us("");
        brandData11.setMen_uk("7");
        brandData11.setWomen_uk("8");
        brandData11.setKid_uk("");
        brandData11.setMen_eu("41");
        brandData11.setWomen_eu("42");
        brandData11.setKid_eu("");

        SizeChartViewModel.BrandData brandData12=new SizeChartViewModel.BrandData();
        brandData12.setCm_tag("27");
        brandData12.setMen_us("8.5");
        brandData12.setWomen_us("10.5");
        brandData12.setKid_us("");
        brandData12.setMen_uk("7.5");
        brandData12.setWomen_uk("8.5");
        brandData12.setKid_uk("");
        brandData12.setMen_eu("42");
        brandData12.setWomen_eu("42.5");
        brandData12.setKid_eu("");

        SizeChartViewModel.BrandData brandData13=new SizeChartViewModel.BrandData();
        brandData13.setCm_tag("27.5");
        brandData13.setMen_us("9");
        brandData13.setWomen_us("11");
        brandData13.setKid_us("");
        brandData13.setMen_uk("8");
        brandData13.setWomen_uk("9");
        brandData13.setKid_uk("");
        brandData13.setMen_eu("42.5");
        brandData13.setWomen_eu("43.5");
        brandData13.setKid_eu("");

        // Last row with women values: US 11.5, UK 9.5, EU 44.
        SizeChartViewModel.BrandData brandData14=new SizeChartViewModel.BrandData();
        brandData14.setCm_tag("28");
        brandData14.setMen_us("9.5");
        brandData14.setWomen_us("11.5");
        brandData14.setKid_us("");
        brandData14.setMen_uk("8.5");
        brandData14.setWomen_uk("9.5");
        brandData14.setKid_uk("");
        brandData14.setMen_eu("43");
        brandData14.setWomen_eu("44");
        brandData14.setKid_eu("");

        // From 28.5 cm only men cells are filled: US 10, UK 9, EU 44.
        SizeChartViewModel.BrandData brandData15=new SizeChartViewModel.BrandData();
        brandData15.setCm_tag("28.5");
        brandData15.setMen_us("10");
        brandData15.setWomen_us("");
        brandData15.setKid_us("");
        brandData15.setMen_uk("9");
        brandData15.setWomen_uk("");
        brandData15.setKid_uk("");
        brandData15.setMen_eu("44");
        brandData15.setWomen_eu("");
        brandData15.setKid_eu("");

        SizeChartViewModel.BrandData brandData16=new SizeChartViewModel.BrandData();
        brandData16.setCm_tag("29");
        brandData16.setMen_us("10.5");
        brandData16.setWomen_us("");
        brandData16.setKid_us("");
        brandData16.setMen_uk("9.5");
        brandData16.setWomen_uk("");
        brandData16.setKid_uk("");
        brandData16.setMen_eu("44.5");
        brandData16.setWomen_eu("");
        brandData16.setKid_eu("");

        SizeChartViewModel.BrandData brandData17=new SizeChartViewModel.BrandData();
        brandData17.setCm_tag("29.5");
        brandData17.setMen_us("11");
        brandData17.setWomen_us("");
        brandData17.setKid_us("");
        brandData17.setMen_uk("10");
        brandData17.setWomen_uk("");
        brandData17.setKid_uk("");
        brandData17.setMen_eu("45");
        brandData17.setWomen_eu("");
        brandData17.setKid_eu("");

        // Only men EU 45.5 is set; US and UK are empty strings at 30 cm.
        SizeChartViewModel.BrandData brandData18=new SizeChartViewModel.BrandData();
        brandData18.setCm_tag("30");
        brandData18.setMen_us("");
        brandData18.setWomen_us("");
        brandData18.setKid_us("");
        brandData18.setMen_uk("");
        brandData18.setWomen_uk("");
        brandData18.setKid_uk("");
        brandData18.setMen_eu("45.5");
        brandData18.setWomen_eu("");
        brandData18.setKid_eu("");

        // Men US, UK and EU are all set again: 11.5, 10.5, 46.
        SizeChartViewModel.BrandData brandData19=new SizeChartViewModel.BrandData();
        brandData19.setCm_tag("30.5");
        brandData19.setMen_us("11.5");
        brandData19.setWomen_us("");
        brandData19.setKid_us("");
        brandData19.setMen_uk("10.5");
        brandData19.setWomen_uk("");
        brandData19.setKid_uk("");
        brandData19.setMen_eu("46");
        brandData19.setWomen_eu("");
        brandData19.setKid_eu("");

        // From 31 to 32 cm each row carries only men EU: 47, then 48, then 48.5.
        SizeChartViewModel.BrandData brandData20=new SizeChartViewModel.BrandData();
        brandData20.setCm_tag("31");
        brandData20.setMen_us("");
        brandData20.setWomen_us("");
        brandData20.setKid_us("");
        brandData20.setMen_uk("");
        brandData20.setWomen_uk("");
        brandData20.setKid_uk("");
        brandData20.setMen_eu("47");
        brandData20.setWomen_eu("");
        brandData20.setKid_eu("");

        SizeChartViewModel.BrandData brandData21=new SizeChartViewModel.BrandData();
        brandData21.setCm_tag("31.5");
        brandData21.setMen_us("");
        brandData21.setWomen_us("");
        brandData21.setKid_us("");
        brandData21.setMen_uk("");
        brandData21.setWomen_uk("");
        brandData21.setKid_uk("");
        brandData21.setMen_eu("48");
        brandData21.setWomen_eu("");
        brandData21.setKid_eu("");

        SizeChartViewModel.BrandData brandData22=new SizeChartViewModel.BrandData();
        brandData22.setCm_tag("32");
        brandData22.setMen_us("");
        brandData22.setWomen_us("");
        brandData22.setKid_us("");
        brandData22.setMen_uk("");
        brandData22.setWomen_uk("");
        brandData22.setKid_uk("");
        brandData22.setMen_eu("48.5");
        brandData22.setWomen_eu("");
        brandData22.setKid_eu("");

        // From 32.5 to 34 cm every size cell is empty.
        SizeChartViewModel.BrandData brandData23=new SizeChartViewModel.BrandData();
        brandData23.setCm_tag("32.5");
        brandData23.setMen_us("");
        brandData23.setWomen_us("");
        brandData23.setKid_us("");
        brandData23.setMen_uk("");
        brandData23.setWomen_uk("");
        brandData23.setKid_uk("");
        brandData23.setMen_eu("");
        brandData23.setWomen_eu("");
        brandData23.setKid_eu("");

        SizeChartViewModel.BrandData brandData24=new SizeChartViewModel.BrandData();
        brandData24.setCm_tag("33");
        brandData24.setMen_us("");
        brandData24.setWomen_us("");
        brandData24.setKid_us("");
        brandData24.setMen_uk("");
        brandData24.setWomen_uk("");
        brandData24.setKid_uk("");
        brandData24.setMen_eu("");
        brandData24.setWomen_eu("");
        brandData24.setKid_eu("");

        SizeChartViewModel.BrandData brandData25=new SizeChartViewModel.BrandData();
        brandData25.setCm_tag("33.5");
        brandData25.setMen_us("");
        brandData25.setWomen_us("");
        brandData25.setKid_us("");
        brandData25.setMen_uk("");
        brandData25.setWomen_uk("");
        brandData25.setKid_uk("");
        brandData25.setMen_eu("");
        brandData25.setWomen_eu("");
        brandData25.setKid_eu("");

        SizeChartViewModel.BrandData brandData26=new SizeChartViewModel.BrandData();
        brandData26.setCm_tag("34");
        brandData26.setMen_us("");
        brandData26.setWomen_us("");
        brandData26.setKid_us("");
        brandData26.setMen_uk("");
        brandData26.setWomen_uk("");
        brandData26.setKid_uk("");
        brandData26.setMen_eu("");
        brandData26.setWomen_eu("");
        brandData26.setKid_eu("");


        // Appends 1 to 4, 9, 8, 5, 6, 7, then 10 to 26, so the tags, including the 25.4 row, come
        // out ascending.
        brandDataArrayList.add(brandData1);
        brandDataArrayList.add(brandData2);
        brandDataArrayList.add(brandData3);
        brandDataArrayList.add(brandData4);
        brandDataArrayList.add(brandData9);
        brandDataArrayList.add(brandData8);
        brandDataArrayList.add(brandData5);
        brandDataArrayList.add(brandData6);
        brandDataArrayList.add(brandData7);
        brandDataArrayList.add(brandData10);
        brandDataArrayList.add(brandData11);
        brandDataArrayList.add(brandData12);
        brandDataArrayList.add(brandData13);
        brandDataArrayList.add(brandData14);
        brandDataArrayList.add(brandData15);
        brandDataArrayList.add(brandData16);
        brandDataArrayList.add(brandData17);
        brandDataArrayList.add(brandData18);
        brandDataArrayList.add(brandData19);
        brandDataArrayList.add(brandData20);
        brandDataArrayList.add(brandData21);
        brandDataArrayList.add(brandData22);
        brandDataArrayList.add(brandData23);
        brandDataArrayList.add(brandData24);
        brandDataArrayList.add(brandData25);
        brandDataArrayList.add(brandData26);


        // Receives the entries the catID branch selects.
        ArrayList<SizeChartViewModel.BrandModel>brandModelArrayList=new ArrayList<>();

        // Men entry with the men_sizes label.
        SizeChartViewModel.BrandModel brandModel=new SizeChartViewModel.BrandModel();
        brandModel.setBrand_id("1");
        brandModel.setBrand_name("Asics");
        brandModel.setBrand_name_ar("أسيكس");

        brandModel.setCatName(Util.setLabel(context, context.getString(R.string.men_sizes), "men_sizes"));

        // The same list object is passed to the women entry, so both carry these rows.
        brandModel.setBrandDataArrayList(brandDataArrayList);

        // Women entry with the women_sizes label.
        SizeChartViewModel.BrandModel brandModel1=new SizeChartViewModel.BrandModel();
        brandModel1.setBrand_id("1");
        brandModel1.setBrand_name("Asics");
        brandModel1.setBrand_name_ar("أسيكس");

        brandModel1.setCatName(Util.setLabel(context, context.getString(R.string.women_sizes), "women_sizes"));

        brandModel1.setBrandDataArrayList(brandDataArrayList);


        // Kids entry: kidImage is set before the label here, which changes nothing since the entry
        // is only added to the result after both calls.
        SizeChartViewModel.BrandModel brandModelChild=new SizeChartViewModel.BrandModel();
        brandModelChild.setBrand_id("1");
        brandModelChild.setBrand_name("Asics");
        brandModelChild.setBrand_name_ar("أسيكس");
        brandModelChild.setImageUrl(kidImage);


        brandModelChild.setCatName(Util.setLabel(context, context.getString(R.string.kids_sizes), "kids_sizes"));

        // category ids: 136 men, 137 women, 138 men and women
        if (catID.equals("136")){
            // catID "136" returns only the men entry; this test precedes the KidId test.
            brandModelArrayList.add(brandModel);

        }else  if (catID.equals("137")){
            // catID "137" returns only the women entry.
            brandModelArrayList.add(brandModel1);

        }else  if (catID.equals("138")){
            // catID "138" returns men then women.
            brandModelArrayList.add(brandModel);
            brandModelArrayList.add(brandModel1);

        }
        else  if (catID.equals(KidId)){
            // catID equal to KidId and to none of the literals returns only the kids entry, for
            // example both "612".
            brandModelArrayList.add(brandModelChild);

        }
        else {
            // Any other catID returns men, women and kids entries.
            brandModelArrayList.add(brandModel);
            brandModelArrayList.add(brandModel1);
            brandModelArrayList.add(brandModelChild);

        }

        // Wrapper with cat_id "1" and the men_sizes label.
        SizeChartViewModel sizeChartViewModel=new SizeChartViewModel();
        sizeChartViewModel.setCat_id("1");
        sizeChartViewModel.setCat_name(Util.setLabel(context, context.getString(R.string.men_sizes), "men_sizes"));
        // Female name is the literal "Women".
        sizeChartViewModel.setCat_female_name("Women");
        sizeChartViewModel.setBrandModelArrayList(brandModelArrayList);
        // Exactly one wrapper goes into the returned list.
        ArrayList<SizeChartViewModel>sizeChartViewModelArrayList=new ArrayList<>();
        sizeChartViewModelArrayList.add(sizeChartViewModel);
        return sizeChartViewModelArrayList;
    }

    /**
     * Same steps with this table's values; catID and context must be non-null. Its women column
     * has a gap at 28.5 cm, and its men column runs to 33 cm.
     */
    public ArrayList<SizeChartViewModel> getReebokDataList(Context context,String KidId,String catID,String kidImage)
    {
        // Collects the 26 rows before they are appended in tag order.
        ArrayList<SizeChartViewModel.BrandData> brandDataArrayList=new ArrayList<>();

        // Only women EU 35 is set at 22 cm.
        SizeChartViewModel.BrandData brandData1=new SizeChartViewModel.BrandData();
        brandData1.setCm_tag("22");
        brandData1.setMen_us("");
        brandData1.setWomen_us("");
        brandData1.setKid_us("");
        brandData1.setMen_uk("");
        brandData1.setWomen_uk("");
        brandData1.setKid_uk("");
        brandData1.setMen_eu("");
        brandData1.setWomen_eu("35");
        brandData1.setKid_eu("");

        // Women US 5.5 against UK 3 gives a 2.5 gap, kept in every row with both women values,
        // including the 29 cm row.
        SizeChartViewModel.BrandData brandData2=new SizeChartViewModel.BrandData();
        brandData2.setCm_tag("22.5");
        brandData2.setMen_us("");
        brandData2.setWomen_us("5.5");
        brandData2.setKid_us("");
        brandData2.setMen_uk("");
        brandData2.setWomen_uk("3");
        brandData2.setKid_uk("");
        brandData2.setMen_eu("");
        brandData2.setWomen_eu("35.5");
        brandData2.setKid_eu("");

        SizeChartViewModel.BrandData brandData3=new SizeChartViewModel.BrandData();
        brandData3.setCm_tag("23");
        brandData3.setMen_us("");
        brandData3.setWomen_us("6");
        brandData3.setKid_us("");
        brandData3.setMen_uk("");
        brandData3.setWomen_uk("3.5");
        brandData3.setKid_uk("");
        brandData3.setMen_eu("");
        brandData3.setWomen_eu("36");
        brandData3.setKid_eu("");

        SizeChartViewModel.BrandData brandData4=new SizeChartViewModel.BrandData();
        brandData4.setCm_tag("23.5");
        brandData4.setMen_us("");
        brandData4.setWomen_us("6.5");
        brandData4.setKid_us("");
        brandData4.setMen_uk("");
        brandData4.setWomen_uk("4");
        brandData4.setKid_uk("");
        brandData4.setMen_eu("");
        brandData4.setWomen_eu("37");
        brandData4.setKid_eu("");

        // Women-only at 24 cm: US 7, UK 4.5, EU 37.5.
        SizeChartViewModel.BrandData brandData9=new SizeChartViewModel.BrandData();
        brandData9.setCm_tag("24");
        brandData9.setMen_us("");
        brandData9.setWomen_us("7");
        brandData9.setKid_us("");
        brandData9.setMen_uk("");
        brandData9.setWomen_uk("4.5");
        brandData9.setKid_uk("");
        brandData9.setMen_eu("");
        brandData9.setWomen_eu("37.5");
        brandData9.setKid_eu("");

        // First men row, added after brandData9: men US 6.5, UK 5.5, EU 38.5. Women US 7.5 is men
        // US plus 1, an offset every row with both US values keeps.
        SizeChartViewModel.BrandData brandData8=new SizeChartViewModel.BrandData();
        brandData8.setCm_tag("24.5");
        brandData8.setMen_us("6.5");
        brandData8.setWomen_us("7.5");
        brandData8.setKid_us("");
        brandData8.setMen_uk("5.5");
        brandData8.setWomen_uk("5");
        brandData8.setKid_uk("");
        brandData8.setMen_eu("38.5");
        brandData8.setWomen_eu("38");
        brandData8.setKid_eu("");

        SizeChartViewModel.BrandData brandData5=new SizeChartViewModel.BrandData();
        brandData5.setCm_tag("25");
        brandData5.setMen_us("7");
        brandData5.setWomen_us("8");
        brandData5.setKid_us("");
        brandData5.setMen_uk("6");
        brandData5.setWomen_uk("5.5");
        brandData5.setKid_uk("");
        brandData5.setMen_eu("39");
        brandData5.setWomen_eu("38.5");
        brandData5.setKid_eu("");

        // The 25.4 row holds only its tag.
        SizeChartViewModel.BrandData brandData6=new SizeChartViewModel.BrandData();
        brandData6.setCm_tag("25.4");
        brandData6.setMen_us("");
        brandData6.setWomen_us("");
        brandData6.setKid_us("");
        brandData6.setMen_uk("");
        brandData6.setWomen_uk("");
        brandData6.setKid_uk("");
        brandData6.setMen_eu("");
        brandData6.setWomen_eu("");
        brandData6.setKid_eu("");

        SizeChartViewModel.BrandData brandData7=new SizeChartViewModel.BrandData();
        brandData7.setCm_tag("25.5");
        brandData7.setMen_us("7.5");
        brandData7.setWomen_us("8.5");
        brandData7.setKid_us("");
        brandData7.setMen_uk("6.5");
        brandData7.setWomen_uk("6");
        brandData7.setKid_uk("");
        brandData7.setMen_eu("40");
        brandData7.setWomen_eu("39");
        brandData7.setKid_eu("");

        SizeChartViewModel.BrandData brandData10=new SizeChartViewModel.BrandData();
        brandData10.setCm_tag("26");
        brandData10.setMen_us("8");
        brandData10.setWomen_us("9");
        brandData10.setKid_us("");
        brandData10.setMen_uk("7");
        brandData10.setWomen_uk("6.5");
        brandData10.setKid_uk("");
        brandData10.setMen_eu("40.5");
        brandData10.setWomen_eu("40");
        brandData10.setKid_eu("");

        SizeChartViewModel.BrandData brandData11=new SizeChartViewModel.BrandData();
        brandData11.setCm_tag("26.5");
        brandData11.setMen_us("8.5");
        brandData11.setWomen_us("9.5");
        brandData11.setKid_us("");
        brandData11.setMen_uk("7.5");
        brandData11.setWomen_uk("7");
        brandData11.setKid_uk("");
        brandData11.setMen_eu("41");
        brandData11.setWomen_eu("40.5");
        brandData11.setKid_eu("");

        // At 27 cm men EU 42 is a full point above women EU 41.
        SizeChartViewModel.BrandData brandData12=new SizeChartViewModel.BrandData();
        brandData12.setCm_tag("27");
        brandData12.setMen_us("9");
        brandData12.setWomen_us("10");
        brandData12.setKid_us("");
        brandData12.setMen_uk("8");
        brandData12.setWomen_uk("7.5");
        brandData12.setKid_uk("");
        brandData12.setMen_eu("42");
        brandData12.setWomen_eu("41");
        brandData12.setKid_eu("");

        SizeChartViewModel.BrandData brandData13=new SizeChartViewModel.BrandData();
        brandData13.setCm_tag("27.5");
        brandData13.setMen_us("9.5");
        brandData13.setWomen_us("10.5");
        brandData13.setKid_us("");
        brandData13.setMen_uk("8.5");
        brandData13.setWomen_uk("8");
        brandData13.setKid_uk("");
        brandData13.setMen_eu("42.5");
        brandData13.setWomen_eu("42");
        brandData13.setKid_eu("");

        // Women US 11, UK 8.5, EU 42.5 at 28 cm.
        SizeChartViewModel.BrandData brandData14=new SizeChartViewModel.BrandData();
        brandData14.setCm_tag("28");
        brandData14.setMen_us("10");
        brandData14.setWomen_us("11");
        brandData14.setKid_us("");
        brandData14.setMen_uk("9");
        brandData14.setWomen_uk("8.5");
        brandData14.setKid_uk("");
        brandData14.setMen_eu("43");
        brandData14.setWomen_eu("42.5");
        brandData14.setKid_eu("");

        // Women cells are empty at 28.5 cm while men continue with US 10.5, UK 9.5, EU 44.
        SizeChartViewModel.BrandData brandData15=new SizeChartViewModel.BrandData();
        brandData15.setCm_tag("28.5");
        brandData15.setMen_us("10.5");
        brandData15.setWomen_us("");
        brandData15.setKid_us("");
        brandData15.setMen_uk("9.5");
        brandData15.setWomen_uk("");
        brandData15.setKid_uk("");
        brandData15.setMen_eu("44");
        brandData15.setWomen_eu("");
        brandData15.setKid_eu("");

        // Women values return at 29 cm, US 12, UK 9.5, EU 44, after the empty 28.5 row, so women
        // rows are not contiguous.
        SizeChartViewModel.BrandData brandData16=new SizeChartViewModel.BrandData();
        brandData16.setCm_tag("29");
        brandData16.setMen_us("11");
        brandData16.setWomen_us("12");
        brandData16.setKid_us("");
        brandData16.setMen_uk("10");
        brandData16.setWomen_uk("9.5");
        brandData16.setKid_uk("");
        brandData16.setMen_eu("44.5");
        brandData16.setWomen_eu("44");
        brandData16.setKid_eu("");

        // From 29.5 cm all women cells are empty.
        SizeChartViewModel.BrandData brandData17=new SizeChartViewModel.BrandData();
        brandData17.setCm_tag("29.5");
        brandData17.setMen_us("11.5");
        brandData17.setWomen_us("");
        brandData17.setKid_us("");
        brandData17.setMen_uk("10.5");
        brandData17.setWomen_uk("");
        brandData17.setKid_uk("");
        brandData17.setMen_eu("45");
        brandData17.setWomen_eu("");
        brandData17.setKid_eu("");

        SizeChartViewModel.BrandData brandData18=new SizeChartViewModel.BrandData();
        brandData18.setCm_tag("30");
        brandData18.setMen_us("12");
        brandData18.setWomen_us("");
        brandData18.setKid_us("");
        brandData18.setMen_uk("11");
        brandData18.setWomen_uk("");
        brandData18.setKid_uk("");
        brandData18.setMen_eu("45.5");
        brandData18.setWomen_eu("");
        brandData18.setKid_eu("");

        SizeChartViewModel.BrandData brandData19=new SizeChartViewModel.BrandData();
        brandData19.setCm_tag("30.5");
        brandData19.setMen_us("12.5");
        brandData19.setWomen_us("");
        brandData19.setKid_us("");
        brandData19.setMen_uk("11.5");
        brandData19.setWomen_uk("");
        brandData19.setKid_uk("");
        brandData19.setMen_eu("46");
        brandData19.setWomen_eu("");
        brandData19.setKid_eu("");

        SizeChartViewModel.BrandData brandData20=new SizeChartViewModel.BrandData();
        brandData20.setCm_tag("31");
        brandData20.setMen_us("13");
        brandData20.setWomen_us("");
        brandData20.setKid_us("");
        brandData20.setMen_uk("12");
        brandData20.setWomen_uk("");
        brandData20.setKid_uk("");
        brandData20.setMen_eu("47");
        brandData20.setWomen_eu("");
        brandData20.setKid_eu("");

        SizeChartViewModel.BrandData brandData21=new SizeChartViewModel.BrandData();
        brandData21.setCm_tag("31.5");
        brandData21.setMen_us("13.5");
        brandData21.setWomen_us("");
        brandData21.setKid_us("");
        brandData21.setMen_uk("12.5");
        brandData21.setWomen_uk("");
        brandData21.setKid_uk("");
        brandData21.setMen_eu("48");
        brandData21.setWomen_eu("");
        brandData21.setKid_eu("");

        SizeChartViewModel.BrandData brandData22=new SizeChartViewModel.BrandData();
        brandData22.setCm_tag("32");
        brandData22.setMen_us("14");
        brandData22.setWomen_us("");
        brandData22.setKid_us("");
        brandData22.setMen_uk("13");
        brandData22.setWomen_uk("");
        brandData22.setKid_uk("");
        brandData22.setMen_eu("48.5");
        brandData22.setWomen_eu("");
        brandData22.setKid_eu("");

        SizeChartViewModel.BrandData brandData23=new SizeChartViewModel.BrandData();
        brandData23.setCm_tag("32.5");
        brandData23.setMen_us("14.5");
        brandData23.setWomen_us("");
        brandData23.setKid_us("");
        brandData23.setMen_uk("13.5");
        brandData23.setWomen_uk("");
        brandData23.setKid_uk("");
        brandData23.setMen_eu("49");
        brandData23.setWomen_eu("");
        brandData23.setKid_eu("");

        // Last row with sizes: men US 15, UK 14, EU 50. Men US minus UK is 1 in every men row of
        // this table.
        SizeChartViewModel.BrandData brandData24=new SizeChartViewModel.BrandData();
        brandData24.setCm_tag("33");
        brandData24.setMen_us("15");
        brandData24.setWomen_us("");
        brandData24.setKid_us("");
        brandData24.setMen_uk("14");
        brandData24.setWomen_uk("");
        brandData24.setKid_uk("");
        brandData24.setMen_eu("50");
        brandData24.setWomen_eu("");
        brandData24.setKid_eu("");

        // The 33.5 and 34 cm rows are empty but still appended.
        SizeChartViewModel.BrandData brandData25=new SizeChartViewModel.BrandData();
        brandData25.setCm_tag("33.5");
        brandData25.setMen_us("");
        brandData25.setWomen_us("");
        brandData25.setKid_us("");
        brandData25.setMen_uk("");
        brandData25.setWomen_uk("");
        brandData25.setKid_uk("");
        brandData25.setMen_eu("");
        brandData25.setWomen_eu("");
        brandData25.setKid_eu("");

        SizeChartViewModel.BrandData brandData26=new SizeChartViewModel.BrandData();
        brandData26.setCm_tag("34");
        brandData26.setMen_us("");
        brandData26.setWomen_us("");
        brandData26.setKid_us("");
        brandData26.setMen_uk("");
        brandData26.setWomen_uk("");
        brandData26.setKid_uk("");
        brandData26.setMen_eu("");
        brandData26.setWomen_eu("");
        brandData26.setKid_eu("");


        // Appends 1 to 4, 9, 8, 5, 6, 7, then 10 to 26, ordering the rows from 22 to 34 cm.
        brandDataArrayList.add(brandData1);
        brandDataArrayList.add(brandData2);
        brandDataArrayList.add(brandData3);
        brandDataArrayList.add(brandData4);
        brandDataArrayList.add(brandData9);
        brandDataArrayList.add(brandData8);
        brandDataArrayList.add(brandData5);
        brandDataArrayList.add(brandData6);
        brandDataArrayList.add(brandData7);
        brandDataArrayList.add(brandData10);
        brandDataArrayList.add(brandData11);
        brandDataArrayList.add(brandData12);
        brandDataArrayList.add(brandData13);
        brandDataArrayList.add(brandData14);
        brandDataArrayList.add(brandData15);
        brandDataArrayList.add(brandData16);
        brandDataArrayList.add(brandData17);
        brandDataArrayList.add(brandData18);
        brandDataArrayList.add(brandData19);
        brandDataArrayList.add(brandData20);
        brandDataArrayList.add(brandData21);
        brandDataArrayList.add(brandData22);
        brandDataArrayList.add(brandData23);
        brandDataArrayList.add(brandData24);
        brandDataArrayList.add(brandData25);
        brandDataArrayList.add(brandData26);


        // Filled by the catID branch below.
        ArrayList<SizeChartViewModel.BrandModel>brandModelArrayList=new ArrayList<>();

        // Men entry with the men_sizes label.
        SizeChartViewModel.BrandModel brandModel=new SizeChartViewModel.BrandModel();
        brandModel.setBrand_id("1");
        brandModel.setBrand_name("Reebok");
        brandModel.setBrand_name_ar("ريبوك");

        brandModel.setCatName(Util.setLabel(context, context.getString(R.string.men_sizes), "men_sizes"));

        // The women entry receives this same list object.
        brandModel.setBrandDataArrayList(brandDataArrayList);

        // Women entry with the women_sizes label.
        SizeChartViewModel.BrandModel brandModel1=new SizeChartViewModel.BrandModel();
        brandModel1.setBrand_id("1");
        brandModel1.setBrand_name("Reebok");
        brandModel1.setBrand_name_ar("ريبوك");

        brandModel1.setCatName(Util.setLabel(context, context.getString(R.string.women_sizes), "women_sizes"));

        brandModel1.setBrandDataArrayList(brandDataArrayList);


        // Kids entry: kidImage and the kids_sizes label, no row list.
        SizeChartViewModel.BrandModel brandModelChild=new SizeChartViewModel.BrandModel();
        brandModelChild.setBrand_id("1");
        brandModelChild.setBrand_name("Reebok");
        brandModelChild.setBrand_name_ar("ريبوك");
        brandModelChild.setImageUrl(kidImage);

        brandModelChild.setCatName(Util.setLabel(context, context.getString(R.string.kids_sizes), "kids_sizes"));

        // category ids: 136 men, 137 women, 138 men and women
        if (catID.equals("136")){
            // catID "136" returns only the men entry, tested before any KidId match.
            brandModelArrayList.add(brandModel);

        }else  if (catID.equals("137")){
            // catID "137" returns only the women entry.
            brandModelArrayList.add(brandModel1);

        }else  if (catID.equals("138")){
            // catID "138" returns men then women.
            brandModelArrayList.add(brandModel);
            brandModelArrayList.add(brandModel1);

        }
        else  if (catID.equals(KidId)){
            // Reached when catID equals KidId and none of the literals, returning just the kids
            // entry.
            brandModelArrayList.add(brandModelChild);

        }
        else {
            // Any other catID returns men, women and kids entries.
            brandModelArrayList.add(brandModel);
            brandModelArrayList.add(brandModel1);
            brandModelArrayList.add(brandModelChild);

        }

        // Wrapper with cat_id "1" and the men_sizes label.
        SizeChartViewModel sizeChartViewModel=new SizeChartViewModel();
        sizeChartViewModel.setCat_id("1");
        sizeChartViewModel.setCat_name(Util.setLabel(context, context.getString(R.string.men_sizes), "men_sizes"));
        // Female name is the literal "Women".
        sizeChartViewModel.setCat_female_name("Women");
        sizeChartViewModel.setBrandModelArrayList(brandModelArrayList);
        // Exactly one wrapper is returned in the list.
        ArrayList<SizeChartViewModel>sizeChartViewModelArrayList=new ArrayList<>();
        sizeChartViewModelArrayList.add(sizeChartViewModel);
        return sizeChartViewModelArrayList;
    }

    /**
     * Same steps with this table's values; catID and context must be non-null. Its men column is
     * filled at whole-centimetre tags from 32 cm up, with blank half-centimetre rows in between.
     */
    public ArrayList<SizeChartViewModel> getNewBalanceDataList(Context context,String KidId,String catID,String kidImage)
    {
        // Collects the rows; the add order below sets the chart order.
        ArrayList<SizeChartViewModel.BrandData> brandDataArrayList=new ArrayList<>();

        // Only women EU 35 is set at 22 cm.
        SizeChartViewModel.BrandData brandData1=new SizeChartViewModel.BrandData();
        brandData1.setCm_tag("22");
        brandData1.setMen_us("");
        brandData1.setWomen_us("");
        brandData1.setKid_us("");
        brandData1.setMen_uk("");
        brandData1.setWomen_uk("");
        brandData1.setKid_uk("");
        brandData1.setMen_eu("");
        brandData1.setWomen_eu("35");
        brandData1.setKid_eu("");

        // Women US 5.5 against UK 3.5 gives a gap of 2, kept in every women row up to 12.5 and
        // 10.5 at 29 cm.
        SizeChartViewModel.BrandData brandData2=new SizeChartViewModel.BrandData();
        brandData2.setCm_tag("22.5");
        brandData2.setMen_us("");
        brandData2.setWomen_us("5.5");
        brandData2.setKid_us("");
        brandData2.setMen_uk("");
        brandData2.setWomen_uk("3.5");
        brandData2.setKid_uk("");
        brandData2.setMen_eu("");
        brandData2.setWomen_eu("36");
        brandData2.setKid_eu("");

        SizeChartViewModel.BrandData brandData3=new SizeChartViewModel.BrandData();
        brandData3.setCm_tag("23");
        brandData3.setMen_us("");
        brandData3.setWomen_us("6");
        brandData3.setKid_us("");
        brandData3.setMen_uk("");
        brandData3.setWomen_uk("4");
        brandData3.setKid_uk("");
        brandData3.setMen_eu("");
        brandData3.setWomen_eu("36.5");
        brandData3.setKid_eu("");

        SizeChartViewModel.BrandData brandData4=new SizeChartViewModel.BrandData();
        brandData4.setCm_tag("23.5");
        brandData4.setMen_us("");
        brandData4.setWomen_us("6.5");
        brandData4.setKid_us("");
        brandData4.setMen_uk("");
        brandData4.setWomen_uk("4.5");
        brandData4.setKid_uk("");
        brandData4.setMen_eu("");
        brandData4.setWomen_eu("37");
        brandData4.setKid_eu("");

        // First men row, added fifth despite its name: men US 6 is 0.5 above UK 5.5, the gap every
        // men row keeps up to 16 and 15.5 at 34 cm.
        SizeChartViewModel.BrandData brandData9=new SizeChartViewModel.BrandData();
        brandData9.setCm_tag("24");
        brandData9.setMen_us("6");
        brandData9.setWomen_us("7");
        brandData9.setKid_us("");
        brandData9.setMen_uk("5.5");
        brandData9.setWomen_uk("5");
        brandData9.setKid_uk("");
        brandData9.setMen_eu("38.5");
        brandData9.setWomen_eu("37.5");
        brandData9.setKid_eu("");

        // Added between brandData9 and brandData5 so 24.5 follows 24; men EU 39.5, women EU 38.
        SizeChartViewModel.BrandData brandData8=new SizeChartViewModel.BrandData();
        brandData8.setCm_tag("24.5");
        brandData8.setMen_us("6.5");
        brandData8.setWomen_us("7.5");
        brandData8.setKid_us("");
        brandData8.setMen_uk("6");
        brandData8.setWomen_uk("5.5");
        brandData8.setKid_uk("");
        brandData8.setMen_eu("39.5");
        brandData8.setWomen_eu("38");
        brandData8.setKid_eu("");

        SizeChartViewModel.BrandData brandData5=new SizeChartViewModel.BrandData();
        brandData5.setCm_tag("25");
        brandData5.setMen_us("7");
        brandData5.setWomen_us("8");
        brandData5.setKid_us("");
        brandData5.setMen_uk("6.5");
        brandData5.setWomen_uk("6");
        brandData5.setKid_uk("");
        brandData5.setMen_eu("40");
        brandData5.setWomen_eu("39");
        brandData5.setKid_eu("");

        // The 25.4 row holds only its tag.
        SizeChartViewModel.BrandData brandData6=new SizeChartViewModel.BrandData();
        brandData6.setCm_tag("25.4");
        brandData6.setMen_us("");
        brandData6.setWomen_us("");
        brandData6.setKid_us("");
        brandData6.setMen_uk("");
        brandData6.setWomen_uk("");
        brandData6.setKid_uk("");
        brandData6.setMen_eu("");
        brandData6.setWomen_eu("");
        brandData6.setKid_eu("");

        SizeChartViewModel.BrandData brandData7=new SizeChartViewModel.BrandData();
        brandData7.setCm_tag("25.5");
        brandData7.setMen_us("7.5");
        brandData7.setWomen_us("8.5");
        brandData7.setKid_us("");
        brandData7.setMen_uk("7");
        brandData7.setWomen_uk("6.5");
        brandData7.setKid_uk("");
        brandData7.setMen_eu("40.5");
        brandData7.setWomen_eu("40");
        brandData7.setKid_eu("");

        SizeChartViewModel.BrandData brandData10=new SizeChartViewModel.BrandData();
        brandData10.setCm_tag("26");
        brandData10.setMen_us("8");
        brandData10.setWomen_us("9");
        brandData10.setKid_us("");
        brandData10.setMen_uk("7.5");
        brandData10.setWomen_uk("7");
        brandData10.setKid_uk("");
        brandData10.setMen_eu("41.5");
        brandData10.setWomen_eu("40.5");
        brandData10.setKid_eu("");

        // Women US jumps from 9 to 10 at 26.5 cm while men US moves only from 8 to 8.5; both UK
        // cells are 8 here.
        SizeChartViewModel.BrandData brandData11=new SizeChartViewModel.BrandData();
        brandData11.setCm_tag("26.5");
        brandData11.setMen_us("8.5");
        brandData11.setWomen_us("10");
        brandData11.setKid_us("");
        brandData11.setMen_uk("8");
        brandData11.setWomen_uk("8");
        brandData11.setKid_uk("");
        brandData11.setMen_eu("42");
        brandData11.setWomen_eu("41");
        brandData11.setKid_eu("");

        SizeChartViewModel.BrandData brandData12=new SizeChartViewModel.BrandData();
        brandData12.setCm_tag("27");
        brandData12.setMen_us("9");
        brandData12.setWomen_us("10.5");
        brandData12.setKid_us("");
        brandData12.setMen_uk("8.5");
        brandData12.setWomen_uk("8.5");
        brandData12.setKid_uk("");
        brandData12.setMen_eu("42.5");
        brandData12.setWomen_eu("41.5");
        brandData12.setKid_eu("");

        SizeChartViewModel.BrandData brandData13=new SizeChartViewModel.BrandData();
        brandData13.setCm_tag("27.5");
        brandData13.setMen_us("9.5");
        brandData13.setWomen_us("11");
        brandData13.setKid_us("");
        brandData13.setMen_uk("9");
        brandData13.setWomen_uk("9");
        brandData13.setKid_uk("");
        brandData13.setMen_eu("43");
        brandData13.setWomen_eu("42.5");
        brandData13.setKid_eu("");

        SizeChartViewModel.BrandData brandData14=new SizeChartViewModel.BrandData();
        brandData14.setCm_tag("28");
        brandData14.setMen_us("10");
        brandData14.setWomen_us("11.5");
        brandData14.setKid_us("");
        brandData14.setMen_uk("9.5");
        brandData14.setWomen_uk("9.5");
        brandData14.setKid_uk("");
        brandData14.setMen_eu("44");
        brandData14.setWomen_eu("43");
        brandData14.setKid_eu("");

        // Men cells are empty at 28.5 cm while women carry US 12, UK 10, EU 43.5.
        SizeChartViewModel.BrandData brandData15=new SizeChartViewModel.BrandData();
        brandData15.setCm_tag("28.5");
        brandData15.setMen_us("");
        brandData15.setWomen_us("12");
        brandData15.setKid_us("");
        brandData15.setMen_uk("");
        brandData15.setWomen_uk("10");
        brandData15.setKid_uk("");
        brandData15.setMen_eu("");
        brandData15.setWomen_eu("43.5");
        brandData15.setKid_eu("");

        // Last row with women values: US 12.5, UK 10.5, EU 44, with men back at US 11, UK 10.5, EU
        // 45.
        SizeChartViewModel.BrandData brandData16=new SizeChartViewModel.BrandData();
        brandData16.setCm_tag("29");
        brandData16.setMen_us("11");
        brandData16.setWomen_us("12.5");
        brandData16.setKid_us("");
        brandData16.setMen_uk("10.5");
        brandData16.setWomen_uk("10.5");
        brandData16.setKid_uk("");
        brandData16.setMen_eu("45");
        brandData16.setWomen_eu("44");
        brandData16.setKid_eu("");

        // From 29.5 cm only men cells are filled.
        SizeChartViewModel.BrandData brandData17=new SizeChartViewModel.BrandData();
        brandData17.setCm_tag("29.5");
        brandData17.setMen_us("11.5");
        brandData17.setWomen_us("");
        brandData17.setKid_us("");
        brandData17.setMen_uk("11");
        brandData17.setWomen_uk("");
        brandData17.setKid_uk("");
        brandData17.setMen_eu("45.5");
        brandData17.setWomen_eu("");
        brandData17.setKid_eu("");

        SizeChartViewModel.BrandData brandData18=new SizeChartViewModel.BrandData();
        brandData18.setCm_tag("30");
        brandData18.setMen_us("12");
        brandData18.setWomen_us("");
        brandData18.setKid_us("");
        brandData18.setMen_uk("11.5");
        brandData18.setWomen_uk("");
        brandData18.setKid_uk("");
        brandData18.setMen_eu("46.5");
        brandData18.setWomen_eu("");
        brandData18.setKid_eu("");

        SizeChartViewModel.BrandData brandData19=new SizeChartViewModel.BrandData();
        brandData19.setCm_tag("30.5");
        brandData19.setMen_us("12.5");
        brandData19.setWomen_us("");
        brandData19.setKid_us("");
        brandData19.setMen_uk("12");
        brandData19.setWomen_uk("");
        brandData19.setKid_uk("");
        brandData19.setMen_eu("47");
        brandData19.setWomen_eu("");
        brandData19.setKid_eu("");

        // The 31 and 31.5 cm rows are empty.
        SizeChartViewModel.BrandData brandData20=new SizeChartViewModel.BrandData();
        brandData20.setCm_tag("31");
        brandData20.setMen_us("");
        brandData20.setWomen_us("");
        brandData20.setKid_us("");
        brandData20.setMen_uk("");
        brandData20.setWomen_uk("");
        brandData20.setKid_uk("");
        brandData20.setMen_eu("");
        brandData20.setWomen_eu("");
        brandData20.setKid_eu("");

        SizeChartViewModel.BrandData brandData21=new SizeChartViewModel.BrandData();
        brandData21.setCm_tag("31.5");
        brandData21.setMen_us("");
        brandData21.setWomen_us("");
        brandData21.setKid_us("");
        brandData21.setMen_uk("");
        brandData21.setWomen_uk("");
        brandData21.setKid_uk("");
        brandData21.setMen_eu("");
        brandData21.setWomen_eu("");
        brandData21.setKid_eu("");

        // Men US 14, UK 13.5, EU 49 at 32 cm.
        SizeChartViewModel.BrandData brandData22=new SizeChartViewModel.BrandData();
        brandData22.setCm_tag("32");
        brandData22.setMen_us("14");
        brandData22.setWomen_us("");
        brandData22.setKid_us("");
        brandData22.setMen_uk("13.5");
        brandData22.setWomen_uk("");
        brandData22.setKid_uk("");
        brandData22.setMen_eu("49");
        brandData22.setWomen_eu("");
        brandData22.setKid_eu("");

        // Empty at 32.5 cm; from 32 cm upward only the whole-centimetre rows 32, 33 and 34 carry
        // men sizes.
        SizeChartViewModel.BrandData brandData23=new SizeChartViewModel.BrandData();
        brandData23.setCm_tag("32.5");
        brandData23.setMen_us("");
        brandData23.setWomen_us("");
        brandData23.setKid_us("");
        brandData23.setMen_uk("");
        brandData23.setWomen_uk("");
        brandData23.setKid_uk("");
        brandData23.setMen_eu("");
        brandData23.setWomen_eu("");
        brandData23.setKid_eu("");

        // Men US 15, UK 14.5, EU 50 at 33 cm.
        SizeChartViewModel.BrandData brandData24=new SizeChartViewModel.BrandData();
        brandData24.setCm_tag("33");
        brandData24.setMen_us("15");
        brandData24.setWomen_us("");
        brandData24.setKid_us("");
        brandData24.setMen_uk("14.5");
        brandData24.setWomen_uk("");
        brandData24.setKid_uk("");
        brandData24.setMen_eu("50");
        brandData24.setWomen_eu("");
        brandData24.setKid_eu("");

        SizeChartViewModel.BrandData brandData25=new SizeChartViewModel.BrandData();
        brandData25.setCm_tag("33.5");
        brandData25.setMen_us("");
        brandData25.setWomen_us("");
        brandData25.setKid_us("");
        brandData25.setMen_uk("");
        brandData25.setWomen_uk("");
        brandData25.setKid_uk("");
        brandData25.setMen_eu("");
        brandData25.setWomen_eu("");
        brandData25.setKid_eu("");

        // Last row, filled: men US 16, UK 15.5, EU 51.
        SizeChartViewModel.BrandData brandData26=new SizeChartViewModel.BrandData();
        brandData26.setCm_tag("34");
        brandData26.setMen_us("16");
        brandData26.setWomen_us("");
        brandData26.setKid_us("");
        brandData26.setMen_uk("15.5");
        brandData26.setWomen_uk("");
        brandData26.setKid_uk("");
        brandData26.setMen_eu("51");
        brandData26.setWomen_eu("");
        brandData26.setKid_eu("");


        // Appends 1 to 4, 9, 8, 5, 6, 7, then 10 to 26, so the tags come out ascending from 22 to
        // 34.
        brandDataArrayList.add(brandData1);
        brandDataArrayList.add(brandData2);
        brandDataArrayList.add(brandData3);
        brandDataArrayList.add(brandData4);
        brandDataArrayList.add(brandData9);
        brandDataArrayList.add(brandData8);
        brandDataArrayList.add(brandData5);
        brandDataArrayList.add(brandData6);
        brandDataArrayList.add(brandData7);
        brandDataArrayList.add(brandData10);
        brandDataArrayList.add(brandData11);
        brandDataArrayList.add(brandData12);
        brandDataArrayList.add(brandData13);
        brandDataArrayList.add(brandData14);
        brandDataArrayList.add(brandData15);
        brandDataArrayList.add(brandData16);
        brandDataArrayList.add(brandData17);
        brandDataArrayList.add(brandData18);
        brandDataArrayList.add(brandData19);
        brandDataArrayList.add(brandData20);
        brandDataArrayList.add(brandData21);
        brandDataArrayList.add(brandData22);
        brandDataArrayList.add(brandData23);
        brandDataArrayList.add(brandData24);
        brandDataArrayList.add(brandData25);
        brandDataArrayList.add(brandData26);

        // Starts empty; the catID branch below fills it with one to three entries.
        ArrayList<SizeChartViewModel.BrandModel>brandModelArrayList=new ArrayList<>();
        // Men entry with the men_sizes label.
        SizeChartViewModel.BrandModel brandModel=new SizeChartViewModel.BrandModel();
        brandModel.setBrand_id("1");
        brandModel.setBrand_name("New Balance");
        brandModel.setBrand_name_ar("ريبوك");
        brandModel.setCatName(Util.setLabel(context, context.getString(R.string.men_sizes), "men_sizes"));
        // The women entry gets this same list object.
        brandModel.setBrandDataArrayList(brandDataArrayList);
        // Women entry with the women_sizes label.
        SizeChartViewModel.BrandModel brandModel1=new SizeChartViewModel.BrandModel();
        brandModel1.setBrand_id("1");
        brandModel1.setBrand_name("New Balance");
        brandModel1.setBrand_name_ar("ريبوك");
        brandModel1.setCatName(Util.setLabel(context, context.getString(R.string.women_sizes), "women_sizes"));
        brandModel1.setBrandDataArrayList(brandDataArrayList);
        // Kids entry: kidImage and label only, no row list.
        SizeChartViewModel.BrandModel brandModelChild=new SizeChartViewModel.BrandModel();
        brandModelChild.setBrand_id("1");
        brandModelChild.setBrand_name("New Balance");
        brandModelChild.setBrand_name_ar("ريبوك");
        brandModelChild.setImageUrl(kidImage);

        brandModelChild.setCatName(Util.setLabel(context, context.getString(R.string.kids_sizes), "kids_sizes"));
        // category ids: 136 men, 137 women, 138 men and women
        if (catID.equals("136")){
            // catID "136" returns only the men entry, tested before KidId.
            brandModelArrayList.add(brandModel);

        }else  if (catID.equals("137")){
            // catID "137" returns only the women entry.
            brandModelArrayList.add(brandModel1);

        }else  if (catID.equals("138")){
            // catID "138" returns men then women.
            brandModelArrayList.add(brandModel);
            brandModelArrayList.add(brandModel1);

        }
        else  if (catID.equals(KidId)){
            // catID equal to KidId and to none of the literals returns just the kids entry.
            brandModelArrayList.add(brandModelChild);

        }
        else {
            // Any other catID returns all three entries, kids last.
            brandModelArrayList.add(brandModel);
            brandModelArrayList.add(brandModel1);
            brandModelArrayList.add(brandModelChild);

        }

        // Wrapper with cat_id "1" and the men_sizes label.
        SizeChartViewModel sizeChartViewModel=new SizeChartViewModel();
        sizeChartViewModel.setCat_id("1");
        sizeChartViewModel.setCat_name(Util.setLabel(context, context.getString(R.string.men_sizes), "men_sizes"));
        // Female name is the literal "Women".
        sizeChartViewModel.setCat_female_name("Women");
        sizeChartViewModel.setBrandModelArrayList(brandModelArrayList);
        // The returned list holds exactly one wrapper.
        ArrayList<SizeChartViewModel>sizeChartViewModelArrayList=new ArrayList<>();
        sizeChartViewModelArrayList.add(sizeChartViewModel);
        return sizeChartViewModelArrayList;
    }

    /**
     * Same steps with this table's values; catID and context must be non-null. Its men column
     * alternates empty and filled rows from 30.5 cm up to 34 cm.
     */
    public ArrayList<SizeChartViewModel> getVansDataList(Context context,String KidId,String catID,String kidImage)
    {
        // Collects the 26 rows before the ordered append.
        ArrayList<SizeChartViewModel.BrandData> brandDataArrayList=new ArrayList<>();

        // Only women EU 35 is set at 22 cm.
        SizeChartViewModel.BrandData brandData1=new SizeChartViewModel.BrandData();
        brandData1.setCm_tag("22");
        brandData1.setMen_us("");
        brandData1.setWomen_us("");
        brandData1.setKid_us("");
        brandData1.setMen_uk("");
        brandData1.setWomen_uk("");
        brandData1.setKid_uk("");
        brandData1.setMen_eu("");
        brandData1.setWomen_eu("35");
        brandData1.setKid_eu("");

        // Women US 6, UK 3.5, EU 36: US and UK 2.5 apart at 22.5 cm.
        SizeChartViewModel.BrandData brandData2=new SizeChartViewModel.BrandData();
        brandData2.setCm_tag("22.5");
        brandData2.setMen_us("");
        brandData2.setWomen_us("6");
        brandData2.setKid_us("");
        brandData2.setMen_uk("");
        brandData2.setWomen_uk("3.5");
        brandData2.setKid_uk("");
        brandData2.setMen_eu("");
        brandData2.setWomen_eu("36");
        brandData2.setKid_eu("");

        SizeChartViewModel.BrandData brandData3=new SizeChartViewModel.BrandData();
        brandData3.setCm_tag("23");
        brandData3.setMen_us("");
        brandData3.setWomen_us("6.5");
        brandData3.setKid_us("");
        brandData3.setMen_uk("");
        brandData3.setWomen_uk("4");
        brandData3.setKid_uk("");
        brandData3.setMen_eu("");
        brandData3.setWomen_eu("36.5");
        brandData3.setKid_eu("");

        SizeChartViewModel.BrandData brandData4=new SizeChartViewModel.BrandData();
        brandData4.setCm_tag("23.5");
        brandData4.setMen_us("");
        brandData4.setWomen_us("7");
        brandData4.setKid_us("");
        brandData4.setMen_uk("");
        brandData4.setWomen_uk("4.5");
        brandData4.setKid_uk("");
        brandData4.setMen_eu("");
        brandData4.setWomen_eu("37");
        brandData4.setKid_eu("");

        // Women-only at 24 cm: US 7.5, UK 5, EU 38.
        SizeChartViewModel.BrandData brandData9=new SizeChartViewModel.BrandData();
        brandData9.setCm_tag("24");
        brandData9.setMen_us("");
        brandData9.setWomen_us("7.5");
        brandData9.setKid_us("");
        brandData9.setMen_uk("");
        brandData9.setWomen_uk("5");
        brandData9.setKid_uk("");
        brandData9.setMen_eu("");
        brandData9.setWomen_eu("38");
        brandData9.setKid_eu("");

        // First men row, added after brandData9. From here to 29 cm women UK and EU equal the men
        // values, 5.5 and 38.5 here, and women US 8 is men US 6.5 plus 1.5.
        SizeChartViewModel.BrandData brandData8=new SizeChartViewModel.BrandData();
        brandData8.setCm_tag("24.5");
        brandData8.setMen_us("6.5");
        brandData8.setWomen_us("8");
        brandData8.setKid_us("");
        brandData8.setMen_uk("5.5");
        brandData8.setWomen_uk("5.5");
        brandData8.setKid_uk("");
        brandData8.setMen_eu("38.5");
        brandData8.setWomen_eu("38.5");
        brandData8.setKid_eu("");

        SizeChartViewModel.BrandData brandData5=new SizeChartViewModel.BrandData();
        brandData5.setCm_tag("25");
        brandData5.setMen_us("7");
        brandData5.setWomen_us("8.5");
        brandData5.setKid_us("");
        brandData5.setMen_uk("6");
        brandData5.setWomen_uk("6");
        brandData5.setKid_uk("");
        brandData5.setMen_eu("39");
        brandData5.setWomen_eu("39");
        brandData5.setKid_eu("");

        // The 25.4 row holds only its tag.
        SizeChartViewModel.BrandData brandData6=new SizeChartViewModel.BrandData();
        brandData6.setCm_tag("25.4");
        brandData6.setMen_us("");
        brandData6.setWomen_us("");
        brandData6.setKid_us("");
        brandData6.setMen_uk("");
        brandData6.setWomen_uk("");
        brandData6.setKid_uk("");
        brandData6.setMen_eu("");
        brandData6.setWomen_eu("");
        brandData6.setKid_eu("");

        SizeChartViewModel.BrandData brandData7=new SizeChartViewModel.BrandData();
        brandData7.setCm_tag("25.5");
        brandData7.setMen_us("7.5");
        brandData7.setWomen_us("9");
        brandData7.setKid_us("");
        brandData7.setMen_uk("6.5");
        brandData7.setWomen_uk("6.5");
        brandData7.setKid_uk("");
        brandData7.setMen_eu("40");
        brandData7.setWomen_eu("40");
        brandData7.setKid_eu("");

        SizeChartViewModel.BrandData brandData10=new SizeChartViewModel.BrandData();
        brandData10.setCm_tag("26");
        brandData10.setMen_us("8");
        brandData10.setWomen_us("9.5");
        brandData10.setKid_us("");
        brandData10.setMen_uk("7");
        brandData10.setWomen_uk("7");
        brandData10.setKid_uk("");
        brandData10.setMen_eu("40.5");
        brandData10.setWomen_eu("40.5");
        brandData10.setKid_eu("");

        SizeChartViewModel.BrandData brandData11=new SizeChartViewModel.BrandData();
        brandData11.setCm_tag("26.5");
        brandData11.setMen_us("8.5");
        brandData11.setWomen_us("10");
        brandData11.setKid_us("");
        brandData11.setMen_uk("7.5");
        brandData11.setWomen_uk("7.5");
        brandData11.setKid_uk("");
        brandData11.setMen_eu("41");
        brandData11.setWomen_eu("41");
        brandData11.setKid_eu("");

        // Women US 10.5 against men US 9 keeps the 1.5 offset, while both UK cells are 8 and both
        // EU cells 42.
        SizeChartViewModel.BrandData brandData12=new SizeChartViewModel.BrandData();
        brandData12.setCm_tag("27");
        brandData12.setMen_us("9");
        brandData12.setWomen_us("10.5");
        brandData12.setKid_us("");
        brandData12.setMen_uk("8");
        brandData12.setWomen_uk("8");
        brandData12.setKid_uk("");
        brandData12.setMen_eu("42");
        brandData12.setWomen_eu("42");
        brandData12.setKid_eu("");

        SizeChartViewModel.BrandData brandData13=new SizeChartViewModel.BrandData();
        brandData13.setCm_tag("27.5");
        brandData13.setMen_us("9.5");
        brandData13.setWomen_us("11");
        brandData13.setKid_us("");
        brandData13.setMen_uk("8.5");
        brandData13.setWomen_uk("8.5");
        brandData13.setKid_uk("");
        brandData13.setMen_eu("42.5");
        brandData13.setWomen_eu("42.5");
        brandData13.setKid_eu("");

        SizeChartViewModel.BrandData brandData14=new SizeChartViewModel.BrandData();
        brandData14.setCm_tag("28");
        brandData14.setMen_us("10");
        brandData14.setWomen_us("11.5");
        brandData14.setKid_us("");
        brandData14.setMen_uk("9");
        brandData14.setWomen_uk("9");
        brandData14.setKid_uk("");
        brandData14.setMen_eu("43");
        brandData14.setWomen_eu("43");
        brandData14.setKid_eu("");

        SizeChartViewModel.BrandData brandData15=new SizeChartViewModel.BrandData();
        brandData15.setCm_tag("28.5");
        brandData15.setMen_us("10.5");
        brandData15.setWomen_us("12");
        brandData15.setKid_us("");
        brandData15.setMen_uk("9.5");
        brandData15.setWomen_uk("9.5");
        brandData15.setKid_uk("");
        brandData15.setMen_eu("44");
        brandData15.setWomen_eu("44");
        brandData15.setKid_eu("");

        // Last row with women values: US 12.5, UK 10, EU 44.5, again matching men UK and EU.
        SizeChartViewModel.BrandData brandData16=new SizeChartViewModel.BrandData();
        brandData16.setCm_tag("29");
        brandData16.setMen_us("11");
        brandData16.setWomen_us("12.5");
        brandData16.setKid_us("");
        brandData16.setMen_uk("10");
        brandData16.setWomen_uk("10");
        brandData16.setKid_uk("");
        brandData16.setMen_eu("44.5");
        brandData16.setWomen_eu("44.5");
        brandData16.setKid_eu("");

        // From 29.5 cm only men cells are filled; men US minus UK is 1 in every men row of this
        // table.
        SizeChartViewModel.BrandData brandData17=new SizeChartViewModel.BrandData();
        brandData17.setCm_tag("29.5");
        brandData17.setMen_us("11.5");
        brandData17.setWomen_us("");
        brandData17.setKid_us("");
        brandData17.setMen_uk("10.5");
        brandData17.setWomen_uk("");
        brandData17.setKid_uk("");
        brandData17.setMen_eu("45");
        brandData17.setWomen_eu("");
        brandData17.setKid_eu("");

        SizeChartViewModel.BrandData brandData18=new SizeChartViewModel.BrandData();
        brandData18.setCm_tag("30");
        brandData18.setMen_us("12");
        brandData18.setWomen_us("");
        brandData18.setKid_us("");
        brandData18.setMen_uk("11");
        brandData18.setWomen_uk("");
        brandData18.setKid_uk("");
        brandData18.setMen_eu("46");
        brandData18.setWomen_eu("");
        brandData18.setKid_eu("");

        // Empty at 30.5 cm; from here the men rows alternate, filled at 31, 32, 33 and 34 cm and
        // empty in between.
        SizeChartViewModel.BrandData brandData19=new SizeChartViewModel.BrandData();
        brandData19.setCm_tag("30.5");
        brandData19.setMen_us("");
        brandData19.setWomen_us("");
        brandData19.setKid_us("");
        brandData19.setMen_uk("");
        brandData19.setWomen_uk("");
        brandData19.setKid_uk("");
        brandData19.setMen_eu("");
        brandData19.setWomen_eu("");
        brandData19.setKid_eu("");

        // Men US 13, UK 12, EU 47 at 31 cm.
        SizeChartViewModel.BrandData brandData20=new SizeChartViewModel.BrandData();
        brandData20.setCm_tag("31");
        brandData20.setMen_us("13");
        brandData20.setWomen_us("");
        brandData20.setKid_us("");
        brandData20.setMen_uk("12");
        brandData20.setWomen_uk("");
        brandData20.setKid_uk("");
        brandData20.setMen_eu("47");
        brandData20.setWomen_eu("");
        brandData20.setKid_eu("");

        SizeChartViewModel.BrandData brandData21=new SizeChartViewModel.BrandData();
        brandData21.setCm_tag("31.5");
        brandData21.setMen_us("");
        brandData21.setWomen_us("");
        brandData21.setKid_us("");
        brandData21.setMen_uk("");
        brandData21.setWomen_uk("");
        brandData21.setKid_uk("");
        brandData21.setMen_eu("");
        brandData21.setWomen_eu("");
        brandData21.setKid_eu("");

        // Men US 14, UK 13, EU 48 at 32 cm.
        SizeChartViewModel.BrandData brandData22=new SizeChartViewModel.BrandData();
        brandData22.setCm_tag("32");
        brandData22.setMen_us("14");
        brandData22.setWomen_us("");
        brandData22.setKid_us("");
        brandData22.setMen_uk("13");
        brandData22.setWomen_uk("");
        brandData22.setKid_uk("");
        brandData22.setMen_eu("48");
        brandData22.setWomen_eu("");
        brandData22.setKid_eu("");

        SizeChartViewModel.BrandData brandData23=new SizeChartViewModel.BrandData();
        brandData23.setCm_tag("32.5");
        brandData23.setMen_us("");
        brandData23.setWomen_us("");
        brandData23.setKid_us("");
        brandData23.setMen_uk("");
        brandData23.setWomen_uk("");
        brandData23.setKid_uk("");
        brandData23.setMen_eu("");
        brandData23.setWomen_eu("");
        brandData23.setKid_eu("");

        // Men US 15, UK 14, EU 49 at 33 cm.
        SizeChartViewModel.BrandData brandData24=new SizeChartViewModel.BrandData();
        brandData24.setCm_tag("33");
        brandData24.setMen_us("15");
        brandData24.setWomen_us("");
        brandData24.setKid_us("");
        brandData24.setMen_uk("14");
        brandData24.setWomen_uk("");
        brandData24.setKid_uk("");
        brandData24.setMen_eu("49");
        brandData24.setWomen_eu("");
        brandData24.setKid_eu("");

        SizeChartViewModel.BrandData brandData25=new SizeChartViewModel.BrandData();
        brandData25.setCm_tag("33.5");
        brandData25.setMen_us("");
        brandData25.setWomen_us("");
        brandData25.setKid_us("");
        brandData25.setMen_uk("");
        brandData25.setWomen_uk("");
        brandData25.setKid_uk("");
        brandData25.setMen_eu("");
        brandData25.setWomen_eu("");
        brandData25.setKid_eu("");

        // Last row, filled: men US 16, UK 15, EU 50.
        SizeChartViewModel.BrandData brandData26=new SizeChartViewModel.BrandData();
        brandData26.setCm_tag("34");
        brandData26.setMen_us("16");
        brandData26.setWomen_us("");
        brandData26.setKid_us("");
        brandData26.setMen_uk("15");
        brandData26.setWomen_uk("");
        brandData26.setKid_uk("");
        brandData26.setMen_eu("50");
        brandData26.setWomen_eu("");
        brandData26.setKid_eu("");


        // Appends 1 to 4, 9, 8, 5, 6, 7, then 10 to 26, giving ascending tags.
        brandDataArrayList.add(brandData1);
        brandDataArrayList.add(brandData2);
        brandDataArrayList.add(brandData3);
        brandDataArrayList.add(brandData4);
        brandDataArrayList.add(brandData9);
        brandDataArrayList.add(brandData8);
        brandDataArrayList.add(brandData5);
        brandDataArrayList.add(brandData6);
        brandDataArrayList.add(brandData7);
        brandDataArrayList.add(brandData10);
        brandDataArrayList.add(brandData11);
        brandDataArrayList.add(brandData12);
        brandDataArrayList.add(brandData13);
        brandDataArrayList.add(brandData14);
        brandDataArrayList.add(brandData15);
        brandDataArrayList.add(brandData16);
        brandDataArrayList.add(brandData17);
        brandDataArrayList.add(brandData18);
        brandDataArrayList.add(brandData19);
        brandDataArrayList.add(brandData20);
        brandDataArrayList.add(brandData21);
        brandDataArrayList.add(brandData22);
        brandDataArrayList.add(brandData23);
        brandDataArrayList.add(brandData24);
        brandDataArrayList.add(brandData25);
        brandDataArrayList.add(brandData26);


        // Receives the entries chosen by catID below.
        ArrayList<SizeChartViewModel.BrandModel>brandModelArrayList=new ArrayList<>();

        // Men entry with the men_sizes label.
        SizeChartViewModel.BrandModel brandModel=new SizeChartViewModel.BrandModel();
        brandModel.setBrand_id("1");
        brandModel.setBrand_name("Vans");
        brandModel.setBrand_name_ar("فانز");

        brandModel.setCatName(Util.setLabel(context, context.getString(R.string.men_sizes), "men_sizes"));

        // The same list object is passed to the women entry.
        brandModel.setBrandDataArrayList(brandDataArrayList);

        // Women entry with the women_sizes label.
        SizeChartViewModel.BrandModel brandModel1=new SizeChartViewModel.BrandModel();
        brandModel1.setBrand_id("1");
        brandModel1.setBrand_name("Vans");
        brandModel1.setBrand_name_ar("فانز");

        brandModel1.setCatName(Util.setLabel(context, context.getString(R.string.women_sizes), "women_sizes"));

        brandModel1.setBrandDataArrayList(brandDataArrayList);


        // Kids entry: kidImage and label only, no row list.
        SizeChartViewModel.BrandModel brandModelChild=new SizeChartViewModel.BrandModel();
        brandModelChild.setBrand_id("1");
        brandModelChild.setBrand_name("Vans");
        brandModelChild.setBrand_name_ar("فانز");
        brandModelChild.setImageUrl(kidImage);

        brandModelChild.setCatName(Util.setLabel(context, context.getString(R.string.kids_sizes), "kids_sizes"));

        // category ids: 136 men, 137 women, 138 men and women
        if (catID.equals("136")){
            // catID "136" returns only the men entry; tested before KidId.
            brandModelArrayList.add(brandModel);

        }else  if (catID.equals("137")){
            // catID "137" returns only the women entry.
            brandModelArrayList.add(brandModel1);

        }else  if (catID.equals("138")){
            // catID "138" returns men then women.
            brandModelArrayList.add(brandModel);
            brandModelArrayList.add(brandModel1);

        }
        else  if (catID.equals(KidId)){
            // catID equal to KidId and to none of the literals returns just the kids entry.
            brandModelArrayList.add(brandModelChild);

        }
        else {
            // Any other catID returns men, women and kids entries.
            brandModelArrayList.add(brandModel);
            brandModelArrayList.add(brandModel1);
            brandModelArrayList.add(brandModelChild);

        }

        // Wrapper with cat_id "1" and the men_sizes label.
        SizeChartViewModel sizeChartViewModel=new SizeChartViewModel();
        sizeChartViewModel.setCat_id("1");
        sizeChartViewModel.setCat_name(Util.setLabel(context, context.getString(R.string.men_sizes), "men_sizes"));
        // Female name is the literal "Women".
        sizeChartViewModel.setCat_female_name("Women");
        sizeChartViewModel.setBrandModelArrayList(brandModelArrayList);
        // Exactly one wrapper goes into the returned list.
        ArrayList<SizeChartViewModel>sizeChartViewModelArrayList=new ArrayList<>();
        sizeChartViewModelArrayList.add(sizeChartViewModel);
        return sizeChartViewModelArrayList;
    }

    /**
     * Same steps with this table's values; catID and context must be non-null. Here men US and men
     * UK carry the same number in every men row, and a few women rows leave UK blank.
     */
    public ArrayList<SizeChartViewModel> getConverseDataList(Context context,String KidId,String catID,String kidImage)
    {
        // Collects the rows; the add order below fixes the chart order.
        ArrayList<SizeChartViewModel.BrandData> brandDataArrayList=new ArrayList<>();

        // Only women EU 35 is set at 22 cm.
        SizeChartViewModel.BrandData brandData1=new SizeChartViewModel.BrandData();
        brandData1.setCm_tag("22");
        brandData1.setMen_us("");
        brandData1.setWomen_us("");
        brandData1.setKid_us("");
        brandData1.setMen_uk("");
        brandData1.setWomen_uk("");
        brandData1.setKid_uk("");
        brandData1.setMen_eu("");
        brandData1.setWomen_eu("35");
        brandData1.setKid_eu("");

        // Women US 5.5, UK 3.5, EU 36 at 22.5 cm.
        SizeChartViewModel.BrandData brandData2=new SizeChartViewModel.BrandData();
        brandData2.setCm_tag("22.5");
        brandData2.setMen_us("");
        brandData2.setWomen_us("5.5");
        brandData2.setKid_us("");
        brandData2.setMen_uk("");
        brandData2.setWomen_uk("3.5");
        brandData2.setKid_uk("");
        brandData2.setMen_eu("");
        brandData2.setWomen_eu("36");
        brandData2.setKid_eu("");

        // Women UK is empty at 23 cm while US 6 and EU 36.5 are set, so a row can omit a middle
        // cell.
        SizeChartViewModel.BrandData brandData3=new SizeChartViewModel.BrandData();
        brandData3.setCm_tag("23");
        brandData3.setMen_us("");
        brandData3.setWomen_us("6");
        brandData3.setKid_us("");
        brandData3.setMen_uk("");
        brandData3.setWomen_uk("");
        brandData3.setKid_uk("");
        brandData3.setMen_eu("");
        brandData3.setWomen_eu("36.5");
        brandData3.setKid_eu("");

        SizeChartViewModel.BrandData brandData4=new SizeChartViewModel.BrandData();
        brandData4.setCm_tag("23.5");
        brandData4.setMen_us("");
        brandData4.setWomen_us("6.5");
        brandData4.setKid_us("");
        brandData4.setMen_uk("");
        brandData4.setWomen_uk("4");
        brandData4.setKid_uk("");
        brandData4.setMen_eu("");
        brandData4.setWomen_eu("37");
        brandData4.setKid_eu("");

        // Women-only at 24 cm: US 7, UK 4.5, EU 37.5.
        SizeChartViewModel.BrandData brandData9=new SizeChartViewModel.BrandData();
        brandData9.setCm_tag("24");
        brandData9.setMen_us("");
        brandData9.setWomen_us("7");
        brandData9.setKid_us("");
        brandData9.setMen_uk("");
        brandData9.setWomen_uk("4.5");
        brandData9.setKid_uk("");
        brandData9.setMen_eu("");
        brandData9.setWomen_eu("37.5");
        brandData9.setKid_eu("");

        // First men row, added after brandData9: men US 6 and UK 6 are equal, as in every men row
        // of this table, up to 13 and 13 at 31.5 cm.
        SizeChartViewModel.BrandData brandData8=new SizeChartViewModel.BrandData();
        brandData8.setCm_tag("24.5");
        brandData8.setMen_us("6");
        brandData8.setWomen_us("7.5");
        brandData8.setKid_us("");
        brandData8.setMen_uk("6");
        brandData8.setWomen_uk("5");
        brandData8.setKid_uk("");
        brandData8.setMen_eu("39");
        brandData8.setWomen_eu("38");
        brandData8.setKid_eu("");

        // From 25 to 28.5 cm women EU equals men EU, 39.5 here, while women US 8.5 runs 2 above
        // men US 6.5.
        SizeChartViewModel.BrandData brandData5=new SizeChartViewModel.BrandData();
        brandData5.setCm_tag("25");
        brandData5.setMen_us("6.5");
        brandData5.setWomen_us("8.5");
        brandData5.setKid_us("");
        brandData5.setMen_uk("6.5");
        brandData5.setWomen_uk("5.5");
        brandData5.setKid_uk("");
        brandData5.setMen_eu("39.5");
        brandData5.setWomen_eu("39.5");
        brandData5.setKid_eu("");

        // The 25.4 row holds only its tag.
        SizeChartViewModel.BrandData brandData6=new SizeChartViewModel.BrandData();
        brandData6.setCm_tag("25.4");
        brandData6.setMen_us("");
        brandData6.setWomen_us("");
        brandData6.setKid_us("");
        brandData6.setMen_uk("");
        brandData6.setWomen_uk("");
        brandData6.setKid_uk("");
        brandData6.setMen_eu("");
        brandData6.setWomen_eu("");
        brandData6.setKid_eu("");

        SizeChartViewModel.BrandData brandData7=new SizeChartViewModel.BrandData();
        brandData7.setCm_tag("25.5");
        brandData7.setMen_us("7");
        brandData7.setWomen_us("9");
        brandData7.setKid_us("");
        brandData7.setMen_uk("7");
        brandData7.setWomen_uk("6");
        brandData7.setKid_uk("");
        brandData7.setMen_eu("40");
        brandData7.setWomen_eu("40");
        brandData7.setKid_eu("");

        SizeChartViewModel.BrandData brandData10=new SizeChartViewModel.BrandData();
        brandData10.setCm_tag("26");
        brandData10.setMen_us("7.5");
        brandData10.setWomen_us("9.5");
        brandData10.setKid_us("");
        brandData10.setMen_uk("7.5");
        brandData10.setWomen_uk("7");
        brandData10.setKid_uk("");
        brandData10.setMen_eu("41");
        brandData10.setWomen_eu("41");
        brandData10.setKid_eu("");

        // Women UK is empty again at 26.5 cm while US 10 and EU 41.5 are set.
        SizeChartViewModel.BrandData brandData11=new SizeChartViewModel.BrandData();
        brandData11.setCm_tag("26.5");
        brandData11.setMen_us("8");
        brandData11.setWomen_us("10");
        brandData11.setKid_us("");
        brandData11.setMen_uk("8");
        brandData11.setWomen_uk("");
        brandData11.setKid_uk("");
        brandData11.setMen_eu("41.5");
        brandData11.setWomen_eu("41.5");
        brandData11.setKid_eu("");

        SizeChartViewModel.BrandData brandData12=new SizeChartViewModel.BrandData();
        brandData12.setCm_tag("27");
        brandData12.setMen_us("8.5");
        brandData12.setWomen_us("10.5");
        brandData12.setKid_us("");
        brandData12.setMen_uk("8.5");
        brandData12.setWomen_uk("7.5");
        brandData12.setKid_uk("");
        brandData12.setMen_eu("42");
        brandData12.setWomen_eu("42");
        brandData12.setKid_eu("");

        SizeChartViewModel.BrandData brandData13=new SizeChartViewModel.BrandData();
        brandData13.setCm_tag("27.5");
        brandData13.setMen_us("9");
        brandData13.setWomen_us("11");
        brandData13.setKid_us("");
        brandData13.setMen_uk("9");
        brandData13.setWomen_uk("8");
        brandData13.setKid_uk("");
        brandData13.setMen_eu("42.5");
        brandData13.setWomen_eu("42.5");
        brandData13.setKid_eu("");

        SizeChartViewModel.BrandData brandData14=new SizeChartViewModel.BrandData();
        brandData14.setCm_tag("28");
        brandData14.setMen_us("9.5");
        brandData14.setWomen_us("11.5");
        brandData14.setKid_us("");
        brandData14.setMen_uk("9.5");
        brandData14.setWomen_uk("8.5");
        brandData14.setKid_uk("");
        brandData14.setMen_eu("43");
        brandData14.setWomen_eu("43");
        brandData14.setKid_eu("");

        // Last row with women values: US 12, UK 9, EU 44.
        SizeChartViewModel.BrandData brandData15=new SizeChartViewModel.BrandData();
        brandData15.setCm_tag("28.5");
        brandData15.setMen_us("10");
        brandData15.setWomen_us("12");
        brandData15.setKid_us("");
        brandData15.setMen_uk("10");
        brandData15.setWomen_uk("9");
        brandData15.setKid_uk("");
        brandData15.setMen_eu("44");
        brandData15.setWomen_eu("44");
        brandData15.setKid_eu("");

        // From 29 cm only men cells are filled, still with equal US and UK values.
        SizeChartViewModel.BrandData brandData16=new SizeChartViewModel.BrandData();
        brandData16.setCm_tag("29");
        brandData16.setMen_us("10.5");
        brandData16.setWomen_us("");
        brandData16.setKid_us("");
        brandData16.setMen_uk("10.5");
        brandData16.setWomen_uk("");
        brandData16.setKid_uk("");
        brandData16.setMen_eu("44.5");
        brandData16.setWomen_eu("");
        brandData16.setKid_eu("");

        SizeChartViewModel.BrandData brandData17=new SizeChartViewModel.BrandData();
        brandData17.setCm_tag("29.5");
        brandData17.setMen_us("11");
        brandData17.setWomen_us("");
        brandData17.setKid_us("");
        brandData17.setMen_uk("11");
        brandData17.setWomen_uk("");
        brandData17.setKid_uk("");
        brandData17.setMen_eu("45");
        brandData17.setWomen_eu("");
        brandData17.setKid_eu("");

        SizeChartViewModel.BrandData brandData18=new SizeChartViewModel.BrandData();
        brandData18.setCm_tag("30");
        brandData18.setMen_us("11.5");
        brandData18.setWomen_us("");
        brandData18.setKid_us("");
        brandData18.setMen_uk("11.5");
        brandData18.setWomen_uk("");
        brandData18.setKid_uk("");
        brandData18.setMen_eu("46");
        brandData18.setWomen_eu("");
        brandData18.setKid_eu("");

        // Men US 12, UK 12, EU 46.5 at 30.5 cm.
        SizeChartViewModel.BrandData brandData19=new SizeChartViewModel.BrandData();
        brandData19.setCm_tag("30.5");
        brandData19.setMen_us("12");
        brandData19.setWomen_us("");
        brandData19.setKid_us("");
        brandData19.setMen_uk("12");
        brandData19.setWomen_uk("");
        brandData19.setKid_uk("");
        brandData19.setMen_eu("46.5");
        brandData19.setWomen_eu("");
        brandData19.setKid_eu("");

        // The 31 cm row is empty between two filled men rows.
        SizeChartViewModel.BrandData brandData20=new SizeChartViewModel.BrandData();
        brandData20.setCm_tag("31");
        brandData20.setMen_us("");
        brandData20.setWomen_us("");
        brandData20.setKid_us("");
        brandData20.setMen_uk("");
        brandData20.setWomen_uk("");
        brandData20.setKid_uk("");
        brandData20.setMen_eu("");
        brandData20.setWomen_eu("");
        brandData20.setKid_eu("");

        // Last row with sizes: men US 13, UK 13, EU 48.
        SizeChartViewModel.BrandData brandData21=new SizeChartViewModel.BrandData();
        brandData21.setCm_tag("31.5");
        brandData21.setMen_us("13");
        brandData21.setWomen_us("");
        brandData21.setKid_us("");
        brandData21.setMen_uk("13");
        brandData21.setWomen_uk("");
        brandData21.setKid_uk("");
        brandData21.setMen_eu("48");
        brandData21.setWomen_eu("");
        brandData21.setKid_eu("");

        // From 32 to 34 cm all five rows are empty but still appended.
        SizeChartViewModel.BrandData brandData22=new SizeChartViewModel.BrandData();
        brandData22.setCm_tag("32");
        brandData22.setMen_us("");
        brandData22.setWomen_us("");
        brandData22.setKid_us("");
        brandData22.setMen_uk("");
        brandData22.setWomen_uk("");
        brandData22.setKid_uk("");
        brandData22.setMen_eu("");
        brandData22.setWomen_eu("");
        brandData22.setKid_eu("");

        SizeChartViewModel.BrandData brandData23=new SizeChartViewModel.BrandData();
        brandData23.setCm_tag("32.5");
        brandData23.setMen_us("");
        brandData23.setWomen_us("");
        brandData23.setKid_us("");
        brandData23.setMen_uk("");
        brandData23.setWomen_uk("");
        brandData23.setKid_uk("");
        brandData23.setMen_eu("");
        brandData23.setWomen_eu("");
        brandData23.setKid_eu("");

        SizeChartViewModel.BrandData brandData24=new SizeChartViewModel.BrandData();
        brandData24.setCm_tag("33");
        brandData24.setMen_us("");
        brandData24.setWomen_us("");
        brandData24.setKid_us("");
        brandData24.setMen_uk("");
        brandData24.setWomen_uk("");
        brandData24.setKid_uk("");
        brandData24.setMen_eu("");
        brandData24.setWomen_eu("");
        brandData24.setKid_eu("");

        SizeChartViewModel.BrandData brandData25=new SizeChartViewModel.BrandData();
        brandData25.setCm_tag("33.5");
        brandData25.setMen_us("");
        brandData25.setWomen_us("");
        brandData25.setKid_us("");
        brandData25.setMen_uk("");
        brandData25.setWomen_uk("");
        brandData25.setKid_uk("");
        brandData25.setMen_eu("");
        brandData25.setWomen_eu("");
        brandData25.setKid_eu("");

        SizeChartViewModel.BrandData brandData26=new SizeChartViewModel.BrandData();
        brandData26.setCm_tag("34");
        brandData26.setMen_us("");
        brandData26.setWomen_us("");
        brandData26.setKid_us("");
        brandData26.setMen_uk("");
        brandData26.setWomen_uk("");
        brandData26.setKid_uk("");
        brandData26.setMen_eu("");
        brandData26.setWomen_eu("");
        brandData26.setKid_eu("");


        // Appends 1 to 4, 9, 8, 5, 6, 7, then 10 to 26, so the rows run from 22 to 34 cm in order.
        brandDataArrayList.add(brandData1);
        brandDataArrayList.add(brandData2);
        brandDataArrayList.add(brandData3);
        brandDataArrayList.add(brandData4);
        brandDataArrayList.add(brandData9);
        brandDataArrayList.add(brandData8);
        brandDataArrayList.add(brandData5);
        brandDataArrayList.add(brandData6);
        brandDataArrayList.add(brandData7);
        brandDataArrayList.add(brandData10);
        brandDataArrayList.add(brandData11);
        brandDataArrayList.add(brandData12);
        brandDataArrayList.add(brandData13);
        brandDataArrayList.add(brandData14);
        brandDataArrayList.add(brandData15);
        brandDataArrayList.add(brandData16);
        brandDataArrayList.add(brandData17);
        brandDataArrayList.add(brandData18);
        brandDataArrayList.add(brandData19);
        brandDataArrayList.add(brandData20);
        brandDataArrayList.add(brandData21);
        brandDataArrayList.add(brandData22);
        brandDataArrayList.add(brandData23);
        brandDataArrayList.add(brandData24);
        brandDataArrayList.add(brandData25);
        brandDataArrayList.add(brandData26);


        // Filled with the entries the catID branch selects.
        ArrayList<SizeChartViewModel.BrandModel>brandModelArrayList=new ArrayList<>();

        // Men entry with the men_sizes label.
        SizeChartViewModel.BrandModel brandModel=new SizeChartViewModel.BrandModel();
        brandModel.setBrand_id("1");
        brandModel.setBrand_name("Converse");
        brandModel.setBrand_name_ar("كونفيرس");

        brandModel.setCatName(Util.setLabel(context, context.getString(R.string.men_sizes), "men_sizes"));

        // The same list object is handed to the women entry.
        brandModel.setBrandDataArrayList(brandDataArrayList);

        // Women entry with the women_sizes label.
        SizeChartViewModel.BrandModel brandModel1=new SizeChartViewModel.BrandModel();
        brandModel1.setBrand_id("1");
        brandModel1.setBrand_name("Converse");
        brandModel1.setBrand_name_ar("كونفيرس");

        brandModel1.setCatName(Util.setLabel(context, context.getString(R.string.women_sizes), "women_sizes"));

        brandModel1.setBrandDataArrayList(brandDataArrayList);


        // Kids entry: kidImage and the kids_sizes label, no row list.
        SizeChartViewModel.BrandModel brandModelChild=new SizeChartViewModel.BrandModel();
        brandModelChild.setBrand_id("1");
        brandModelChild.setBrand_name("Converse");
        brandModelChild.setBrand_name_ar("كونفيرس");
        brandModelChild.setImageUrl(kidImage);

        brandModelChild.setCatName(Util.setLabel(context, context.getString(R.string.kids_sizes), "kids_sizes"));

        // category ids: 136 men, 137 women, 138 men and women
        if (catID.equals("136")){
            // catID "136" returns only the men entry; this test runs before the KidId test.
            brandModelArrayList.add(brandModel);

        }else  if (catID.equals("137")){
            // catID "137" returns only the women entry.
            brandModelArrayList.add(brandModel1);

        }else  if (catID.equals("138")){
            // catID "138" returns men then women.
            brandModelArrayList.add(brandModel);
            brandModelArrayList.add(brandModel1);

        }
        else  if (catID.equals(KidId)){
            // catID equal to KidId and to none of the literals returns just the kids entry; a null
            // KidId never matches.
            brandModelArrayList.add(brandModelChild);

        }
        else {
            // Any other catID returns all three entries in men, women, kids order.
            brandModelArrayList.add(brandModel);
            brandModelArrayList.add(brandModel1);
            brandModelArrayList.add(brandModelChild);

        }

        // Wrapper with cat_id "1" and the men_sizes label.
        SizeChartViewModel sizeChartViewModel=new SizeChartViewModel();
        sizeChartViewModel.setCat_id("1");
        sizeChartViewModel.setCat_name(Util.setLabel(context, context.getString(R.string.men_sizes), "men_sizes"));
        // Female name is the literal "Women".
        sizeChartViewModel.setCat_female_name("Women");
        sizeChartViewModel.setBrandModelArrayList(brandModelArrayList);
        // The returned list always holds exactly this one wrapper.
        ArrayList<SizeChartViewModel>sizeChartViewModelArrayList=new ArrayList<>();
        sizeChartViewModelArrayList.add(sizeChartViewModel);
        return sizeChartViewModelArrayList;
    }
}
