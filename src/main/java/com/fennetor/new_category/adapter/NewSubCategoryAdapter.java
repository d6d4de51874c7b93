/*
 * Binds subcategory items to rows that show a circular image, a name label and a second image,
 * imageFw. On each bind the row layout follows languageCode: for "ar", imageFw is rotated 180
 * degrees and the name is aligned right; for any other code there is no rotation and the name is
 * aligned left. Taps on llMain go to the listener set through SetOnItemClickListener, along with
 * the bound position and item.
 */
package com.fennetor.new_category.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetor.base.model.GetAllCategoryBase;
import com.fennetor.ourapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class NewSubCategoryAdapter extends RecyclerView.Adapter<NewSubCategoryAdapter.ViewHolder>  {
    public interface OnItemClickListener {
        void onItemClickEvent(int position, GetAllCategoryBase.Subcategory getSubCategoryData);
    }

    /**
     * Fixed for the adapter's lifetime and compared with "ar" on every bind. A null code would
     * throw NullPointerException there.
     */
    private String languageCode;
    Context context;

    /**
     * Null until SetOnItemClickListener is called, and taps do nothing while it is null.
     */
    public OnItemClickListener mItemClickListener;
    ArrayList<GetAllCategoryBase.Subcategory> subcategoryArrayList;


    public NewSubCategoryAdapter(Context context, String languageCode, ArrayList<GetAllCategoryBase.Subcategory> subcategoryArrayList) {
        this.context = context;
        this.languageCode = languageCode;
        this.subcategoryArrayList = subcategoryArrayList;

    }

    @NotNull
    @Override
    public NewSubCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_sub_child_category, parent, false);
        return new NewSubCategoryAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NotNull NewSubCategoryAdapter.ViewHolder holder, int position) {


        if (subcategoryArrayList.get(position) != null) {


            // Both branches set rotation and gravity every time, so a recycled row never keeps the
            // other direction's settings.
            if (languageCode.equals("ar")) {

                holder.imageFw.setRotation(180);

                holder.txtSubCategoryName.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                holder.txtSubCategoryName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            } else {
                holder.imageFw.setRotation(0);

                holder.txtSubCategoryName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                holder.txtSubCategoryName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            }

            // The name and image URL are used as given, with no empty-value fallback as the banner
            // adapters have.
            holder.txtSubCategoryName.setText(subcategoryArrayList.get(position).getMainCategoryName());
            Glide.with(context).load(subcategoryArrayList.get(position).getMainCategoryImage()).into(holder.imgSubCategory);

            // The lambda keeps this bind's position and reads the item at tap time.
            holder.llMain.setOnClickListener(view -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClickEvent(position, subcategoryArrayList.get(position));
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // Null entries are counted too, even though they bind nothing.
        return subcategoryArrayList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llMain;
        CircleImageView imgSubCategory;
        AppCompatTextView txtSubCategoryName;
        AppCompatImageView imageFw;

        public ViewHolder(View itemView) {
            super(itemView);
            llMain = itemView.findViewById(R.id.llMain);
            imgSubCategory = itemView.findViewById(R.id.imgSubCategory);
            txtSubCategoryName = itemView.findViewById(R.id.txtSubCategoryName);
            imageFw = itemView.findViewById(R.id.imageFw);
        }
    }

    /**
     * Replaces any earlier listener, and passing null turns taps off.
     */
    public void SetOnItemClickListener(final NewSubCategoryAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public ArrayList<GetAllCategoryBase.Subcategory> getList() {
        return subcategoryArrayList;
    }


}
