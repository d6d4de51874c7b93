/*
 * Fills a grid of brand products, using one grid layout for every row. While the product list is
 * empty it reports 50 rows that bind nothing, so placeholder cells show. updateArrayList appends
 * later pages to the same list and chooses a full refresh or a range insert depending on whether
 * those placeholders were on screen. Binding sets only the offer label, and a tap passes the row
 * position and its product to the registered listener, except while the list is empty.
 */
package com.fennetor.brandScreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.RealmManager;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.ViewHolder> {
    /**
     * Only used in binding, to read the discount tag setting, with "0" as the fallback.
     */
    private final RealmManager realmManager;
    /**
     * Keeps the caller's list object itself, and updateArrayList adds to it in place, so the
     * caller's list grows as pages arrive.
     */
    private final ArrayList<BrandListModel.Product> brandListModels;
    private final String fennetorClosetIconTextShow;
    private final String local;
    /**
     * Must be registered before data rows are tapped, since the click handler calls it with no
     * null check.
     */
    public OnItemClickListener mItemClickListener;
    private Context context;

    public BrandAdapter(@NonNull Context context, @NonNull ArrayList<BrandListModel.Product> brandListModels, @NonNull String fennetorClosetIconTextShow, @NonNull String local) {
        this.context = context;
        this.brandListModels = brandListModels;
        this.fennetorClosetIconTextShow = fennetorClosetIconTextShow;
        this.local = local;
        realmManager = RealmManager.getInstance();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.magenative_new_grid, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    @SuppressLint("SyntheticAccessor")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // An empty list is shown as placeholder rows that have no product to bind
        if(brandListModels.isEmpty()){
            return;
        }

        BrandListModel.Product product = brandListModels.get(position);

        // Each branch sets visibility explicitly because holders are recycled. The label is hidden
        // only when the offer is "0" and the setting is "1". If the offer is "0" but the setting
        // is missing or "0", the next branch shows "0 % …". A null offer is always hidden.
        if (product.getOffer() != null && product.getOffer().equals("0") && realmManager.getSetting(AppConstant.DISCOUNT_TAG, "0").equals("1")) {

            holder.offertext.setVisibility(View.INVISIBLE);
        } else if (product.getOffer() != null) {
            holder.offertext.setVisibility(View.VISIBLE);
            // For example, an offer of "30" gives "30 % " followed by the label from Util.setLabel
            // in upper case.
            holder.offertext.setText(String.format("%s %s %s", product.getOffer(), "%", Util.setLabel(context, context.getResources().getString(R.string.off), "off").toUpperCase()));
        } else {
            holder.offertext.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {

        // Once any product is loaded, the count is the real size and the placeholders are gone.
        if (brandListModels.size() > 0) {

            return brandListModels.size();

        } else {

            return 50;
        }
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void updateArrayList(@NonNull final ArrayList<BrandListModel.Product> brandListModelArrayList) {
        // The old size is taken before addAll, so it serves both as the empty check and as the
        // first new position: 20 existing items plus 10 new ones give notifyItemRangeInserted(20,
        // 10).
        int start = brandListModels.size();
        brandListModels.addAll(brandListModelArrayList);

        // The added range is signaled where it starts. Going from empty to non-empty replaces the
        // 50 placeholder rows, so the whole list is signaled as changed.
        if (start == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, brandListModelArrayList.size());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, BrandListModel.Product product);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView imgFennetorCloset;
        private TextView txtFennetorCloset;
        private TextView txtTagView;
        private LinearLayout tryFreeLL;
        private TextView offertext;
        private TextView brand_name;
        private ImageView image1;
        private TextView productName1;
        private TextView normalPrice;
        private TextView productspecailPrice1;
        private RelativeLayout relMain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            offertext = itemView.findViewById(R.id.offertext);
            txtFennetorCloset = itemView.findViewById(R.id.txtFennetorCloset);
            imgFennetorCloset = itemView.findViewById(R.id.imgFennetorCloset);

            tryFreeLL = itemView.findViewById(R.id.tryFreeLL);
            txtTagView = itemView.findViewById(R.id.txtTagView);
            brand_name = itemView.findViewById(R.id.brand_name);
            productName1 = itemView.findViewById(R.id.productname1);
            normalPrice = itemView.findViewById(R.id.normalprice1);
            productspecailPrice1 = itemView.findViewById(R.id.specialprice1);
            image1 = itemView.findViewById(R.id.image1);
            relMain = itemView.findViewById(R.id.relMain);
            // The size check ignores taps on placeholder cells. The position is read when the tap
            // happens, not when the row was bound, so rows shifted by later inserts still report
            // where they are now.
            relMain.setOnClickListener(v -> {
                if (brandListModels.size() > 0) {
                    mItemClickListener.onItemClick(getAbsoluteAdapterPosition(), brandListModels.get(getAbsoluteAdapterPosition()));
                }
            });
        }
    }
}
