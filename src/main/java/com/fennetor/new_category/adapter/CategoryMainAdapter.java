/*
 * Binds a list of GetAllCategoryBase.Subcategory items to full-width banner rows in a
 * RecyclerView. For each row, onBindViewHolder puts the item's name in three labels and keeps one
 * of them visible according to the item's text position code. It then loads the banner image with
 * Glide, or falls back to a solid background color read from RealmManager, and applies an optional
 * per-item text color. Finally it sizes the row from the screen width and the item's
 * "width:height" ratio string. Taps on the banner go to the listener set through
 * SetOnItemClickListener, which is read at tap time. The caller's list is kept by reference and
 * returned by getList, so getItemCount and later binds see changes made through either reference.
 */
package com.fennetor.new_category.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetor.base.model.GetAllCategoryBase;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.RealmManager;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class CategoryMainAdapter extends RecyclerView.Adapter<CategoryMainAdapter.ViewHolder> {

    /**
     * Callback for banner taps. It receives the position passed to that row's bind and the item
     * found at that index when the tap happens.
     */
    public interface OnItemClickListener {
        void onItemClickEvent(int position, GetAllCategoryBase.Subcategory getSubCategoryData);
    }

    /**
     * Null until SetOnItemClickListener is called, and taps do nothing while it is null.
     */
    public OnItemClickListener mItemClickListener;

    /**
     * Holds the text position code of the item most recently bound with a non-empty code. Each
     * bind overwrites it and reads it only within that same bind.
     */
    private String textPosition = "";

    private final Context context;
    private final ArrayList<GetAllCategoryBase.Subcategory> subcategoryArrayList;
    /**
     * Used only to read the display metrics that size each row.
     */
    private Activity activity;
    private String langCode;
    /**
     * Row size in pixels. Each bind first resets it to the full screen size and then narrows it
     * from the item's ratio.
     */
    private double newHeight;
    private double newWidth;


    /**
     * Supplies the fallback background color for rows without an image.
     */
    RealmManager realmManager;

    public CategoryMainAdapter(Context context, Activity activity, String langCode, ArrayList<GetAllCategoryBase.Subcategory> subcategoryArrayList) {
        this.context = context;
        this.activity = activity;
        this.langCode = langCode;
        this.subcategoryArrayList = subcategoryArrayList;
        realmManager = RealmManager.getInstance();

    }


    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_category_bannerview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {

        // A null entry binds nothing, so its holder keeps whatever a previous item left on it.
        if (subcategoryArrayList.get(position) != null) {


            // All three labels get the same name. Which one shows is chosen below by text
            // position. If the name is empty, the label texts are cleared.
            if (subcategoryArrayList.get(position).getMainCategoryName() != null && !subcategoryArrayList.get(position).getMainCategoryName().equals("")) {
                holder.txtBannerName.setText(subcategoryArrayList.get(position).getMainCategoryName());
                holder.txtBannerNameOne.setText(subcategoryArrayList.get(position).getMainCategoryName());
                holder.txtBannerNameTwo.setText(subcategoryArrayList.get(position).getMainCategoryName());
                holder.txtBannerName.setVisibility(View.VISIBLE);
                holder.txtBannerNameOne.setVisibility(View.VISIBLE);
                holder.txtBannerNameTwo.setVisibility(View.VISIBLE);

                // Codes "1" to "9" form a 3x3 grid. Codes "1"-"3" use txtBannerName with TOP
                // gravity, "4"-"6" use txtBannerNameOne centered vertically, and "7"-"9" use
                // txtBannerNameTwo with BOTTOM gravity, at start, center and end in that order.
                // The other two labels become INVISIBLE, so they still take up their space.
                if (subcategoryArrayList.get(position).getText_position() != null && !subcategoryArrayList.get(position).getText_position().equals("")) {

                    textPosition = subcategoryArrayList.get(position).getText_position();

                    switch (textPosition) {
                        case "1": {

                            holder.txtBannerName.setGravity(Gravity.START | Gravity.TOP);
                            holder.txtBannerName.setGravity(Gravity.LEFT | Gravity.TOP);
                            holder.txtBannerNameOne.setVisibility(View.INVISIBLE);
                            holder.txtBannerNameTwo.setVisibility(View.INVISIBLE);

                            break;
                        }
                        case "2": {
                            holder.txtBannerName.setGravity(Gravity.CENTER | Gravity.TOP);
                            holder.txtBannerNameOne.setVisibility(View.INVISIBLE);
                            holder.txtBannerNameTwo.setVisibility(View.INVISIBLE);
                            break;
                        }
                        case "3": {
                            holder.txtBannerName.setGravity(Gravity.END | Gravity.TOP);
                            holder.txtBannerName.setGravity(Gravity.RIGHT | Gravity.TOP);
                            holder.txtBannerNameOne.setVisibility(View.INVISIBLE);
                            holder.txtBannerNameTwo.setVisibility(View.INVISIBLE);
                            break;
                        }
                        case "4": {
                            holder.txtBannerNameOne.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            holder.txtBannerNameOne.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                            holder.txtBannerName.setVisibility(View.INVISIBLE);
                            holder.txtBannerNameTwo.setVisibility(View.INVISIBLE);
                            break;
                        }
                        case "5": {
                            holder.txtBannerNameOne.setGravity(Gravity.CENTER);
                            holder.txtBannerName.setVisibility(View.INVISIBLE);
                            holder.txtBannerNameTwo.setVisibility(View.INVISIBLE);
                            break;
                        }
                        case "6": {
                            holder.txtBannerNameOne.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                            holder.txtBannerNameOne.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                            holder.txtBannerName.setVisibility(View.INVISIBLE);
                            holder.txtBannerNameTwo.setVisibility(View.INVISIBLE);
                            break;
                        }
                        case "7": {
                            holder.txtBannerNameTwo.setGravity(Gravity.START | Gravity.BOTTOM);
                            holder.txtBannerNameTwo.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                            holder.txtBannerName.setVisibility(View.INVISIBLE);
                            holder.txtBannerNameOne.setVisibility(View.INVISIBLE);
                            break;
                        }
                        case "8": {
                            holder.txtBannerNameTwo.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                            holder.txtBannerName.setVisibility(View.INVISIBLE);
                            holder.txtBannerNameOne.setVisibility(View.INVISIBLE);
                            break;
                        }
                        case "9": {
                            holder.txtBannerNameTwo.setGravity(Gravity.END | Gravity.BOTTOM);
                            holder.txtBannerNameTwo.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                            holder.txtBannerName.setVisibility(View.INVISIBLE);
                            holder.txtBannerNameOne.setVisibility(View.INVISIBLE);
                            break;
                        }
                        // An unknown code such as "0" or "10" shows only txtBannerName, vertically
                        // centered at the start. The other two labels become GONE and take no
                        // space.
                        default: {
                            // All labels are set back to VISIBLE before the switch, so a label
                            // hidden by an earlier bind shows again when chosen.
                            holder.txtBannerName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            holder.txtBannerName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                            holder.txtBannerNameOne.setVisibility(View.GONE);
                            holder.txtBannerNameTwo.setVisibility(View.GONE);
                            break;
                        }
                    }
                } else {
                    // A missing or empty code is handled exactly like an unknown code.
                    holder.txtBannerName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    holder.txtBannerName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    holder.txtBannerNameOne.setVisibility(View.GONE);
                    holder.txtBannerNameTwo.setVisibility(View.GONE);
                }
            } else {
                // Only the text is cleared here. Visibility and gravity stay as the holder's
                // previous bind left them.
                holder.txtBannerName.setText("");
                holder.txtBannerNameOne.setText("");
                holder.txtBannerNameTwo.setText("");
            }
            // With an image, the background is transparent and all labels turn white. Without one,
            // the pending Glide request is cleared so a recycled row does not show the previous
            // item's picture, and the labels turn black on the stored background color.
            if (subcategoryArrayList.get(position).getMainCategoryImage() != null && !subcategoryArrayList.get(position).getMainCategoryImage().equals("")) {
                holder.frameMain.setBackgroundColor(Color.TRANSPARENT);
                Glide.with(context).load(subcategoryArrayList.get(position).getMainCategoryImage()).into(holder.imageBanner);
                holder.txtBannerName.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.txtBannerNameOne.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.txtBannerNameTwo.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                Glide.with(context).clear(holder.imageBanner);
                // The stored setting defaults to #efefef. Color.parseColor throws
                // IllegalArgumentException if the stored value is not a valid color string.
                holder.frameMain.setBackgroundColor(Color.parseColor(realmManager.getSetting(AppConstant.DYNAMIC_CATEGORY_BACKGROUND_COLOR_CODE, "#efefef")));
                holder.txtBannerName.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.txtBannerNameOne.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.txtBannerNameTwo.setTextColor(ContextCompat.getColor(context, R.color.black));
            }

            // An item's own text color overrides the white or black chosen just above.
            if (subcategoryArrayList.get(position).getText_color() != null
                    && Util.notNullEmpty(subcategoryArrayList.get(position).getText_color().trim())) {
                // The '#' prefix is written back into the item, so the model in the shared list is
                // changed and later binds see the prefixed value.
                if (!subcategoryArrayList.get(position).getText_color().trim().startsWith("#")) {
                    subcategoryArrayList.get(position).setText_color(("#" + subcategoryArrayList.get(position).getText_color().trim()).trim());
                }
                // Only values longer than six characters are applied. For example, "ff0000"
                // becomes "#ff0000" (7 characters) and is used, while "#fff" (4 characters) is
                // skipped and the default color stays. Color.parseColor throws for an invalid
                // string that passes this length check.
                if (subcategoryArrayList.get(position).getText_color().trim().length() > 6) {

                    holder.txtBannerName.setTextColor(Color.parseColor(subcategoryArrayList.get(position).getText_color().trim()));
                    holder.txtBannerNameOne.setTextColor(Color.parseColor(subcategoryArrayList.get(position).getText_color().trim()));
                    holder.txtBannerNameTwo.setTextColor(Color.parseColor(subcategoryArrayList.get(position).getText_color().trim()));

                }
            }

            // Screen size in pixels is read again on every bind. Row width comes from the screen
            // width, not from the parent view.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            double height = displayMetrics.heightPixels;
            double width = displayMetrics.widthPixels;
            newWidth = width;
            newHeight = height;

            // When the ratio is null, empty or "0", the row keeps the full screen width and full
            // screen height.
            if (subcategoryArrayList.get(position).getAppImageRation() != null && !subcategoryArrayList.get(position).getAppImageRation().equals("")
                    && !subcategoryArrayList.get(position).getAppImageRation().equals("0")) {

                // ratio is "width:height"; a "*" side keeps the screen size
                String ratio = String.valueOf(subcategoryArrayList.get(position).getAppImageRation());


                // The ratio must contain ':', or indexing [1] throws
                // ArrayIndexOutOfBoundsException. A side without '*' that is not numeric makes the
                // parse below throw NumberFormatException.
                String tempWidth = ratio.split(":")[0];
                String tempHeight = ratio.split(":")[1];


                if (!tempWidth.contains("*") && !tempHeight.contains("*")) {

                    int num1 = Integer.parseInt(tempWidth);
                    double num2 = Double.parseDouble(tempHeight);

                    // The height part is divided by the width part, giving height per screen
                    // width. For example, "2:1" on a 1080px screen gives num2 = 0.5. That means
                    // width 1080 (never more than the screen) and height 1080*0.5 = 540. A width
                    // part of 0 skips the division, making the width 0.
                    if (num1 >= 1.0) {
                        num1 = Integer.parseInt(tempWidth);
                        num2 = num2 / num1;
                    }

                    newWidth = width * Math.min(num1, 1);
                    newHeight = width * num2;

                } else if (tempWidth.contains("*") && !tempHeight.contains("*")) {

                    // With "*:h", the width stays at the screen width and h is used directly as a
                    // multiple of screen width. For example, "*:0.5" on a 1080px screen gives a
                    // height of 540.
                    newHeight = width * Double.parseDouble(tempHeight);

                } else if (!tempWidth.contains("*") && tempHeight.contains("*")) {
                    // With "w:*", the height stays at the full screen height. The width is the
                    // screen width when w is 1 or more, and 0 when w is 0.
                    newWidth = width * Math.min(Integer.parseInt(tempWidth), 1);
                } else if (tempWidth.contains("*") && tempHeight.contains("*")) {
                    // When both sides are '*', the row gets the full screen size.
                    newWidth = displayMetrics.widthPixels;
                    newHeight = displayMetrics.heightPixels;
                }

            }
            // The MATCH_PARENT and WRAP_CONTENT defaults are replaced at once by the computed
            // sizes. The int cast drops any fraction, so 540.6 becomes 540.
            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
            parms.width = (int) newWidth;
            parms.height = (int) newHeight;


            int top = 0;
            int bottom = 0;
            int startEnd = 0;

            if (subcategoryArrayList.get(position).getLayerTopSpace() != null && !subcategoryArrayList.get(position).getLayerTopSpace().equals("")) {
                top = Integer.parseInt(subcategoryArrayList.get(position).getLayerTopSpace());
            }

            if (subcategoryArrayList.get(position).getLayerBottomSpace() != null && !subcategoryArrayList.get(position).getLayerBottomSpace().equals("")) {
                bottom = Integer.parseInt(subcategoryArrayList.get(position).getLayerBottomSpace());
            }

            if (subcategoryArrayList.get(position).getLayer_item_space() != null && !subcategoryArrayList.get(position).getLayer_item_space().equals("")) {
                startEnd = Integer.parseInt(subcategoryArrayList.get(position).getLayer_item_space());
            }

            // The computed size is applied to llMainView, not to the image or frame.
            holder.llMainView.setLayoutParams(parms);


            // The lambda keeps this bind's position and looks up the item only when tapped.
            holder.imageBanner.setOnClickListener(view -> {

                if (mItemClickListener != null) {
                    mItemClickListener.onItemClickEvent(position, subcategoryArrayList.get(position));
                }
            });
        }
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public ArrayList<GetAllCategoryBase.Subcategory> getList() {
        return subcategoryArrayList;
    }

    @Override
    public int getItemCount() {
        // Null entries are counted too, even though they bind nothing.
        return subcategoryArrayList.size();
    }

    /**
     * Looks views up once when the holder is created, so binds reuse them. frameMain is cast to
     * RelativeLayout, so the row layout must declare it as one or the cast throws
     * ClassCastException.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout frameMain;
        LinearLayoutCompat llMainView;
        AppCompatImageView imageBanner;
        AppCompatTextView txtBannerName, txtBannerNameOne, txtBannerNameTwo;

        public ViewHolder(View itemView) {
            super(itemView);
            llMainView = itemView.findViewById(R.id.llMainView);
            imageBanner = itemView.findViewById(R.id.imageBanner);
            txtBannerName = itemView.findViewById(R.id.txtBannerName);
            txtBannerNameOne = itemView.findViewById(R.id.txtBannerNameOne);
            txtBannerNameTwo = itemView.findViewById(R.id.txtBannerNameTwo);
            frameMain = (RelativeLayout) itemView.findViewById(R.id.frameMain);
        }
    }

    /**
     * Replaces any earlier listener, and passing null turns taps off.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
