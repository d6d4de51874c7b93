/*
 * Renders the text entries of one home-page layer, one row per entry. Every row shows the same
 * layer name from the shared Result and applies that layer's top and bottom spacing as margins.
 * Each row puts the entry's text description in both an English and an Arabic text view, and only
 * the divider line that matches the current locale is visible. getList returns the same list the
 * adapter reads its rows from.
 */
package com.fennetor.ourapp;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.home_page_data.model.HomeBaseModel;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;

import java.util.ArrayList;

public class TextBannerAdapter extends RecyclerView.Adapter<TextBannerAdapter.ViewHolder> {
    /**
     * Row data. getItemCount counts its size, so null entries still take a row but bind nothing.
     */
    ArrayList<HomeBaseModel.LayerDatum> textLayerList;
    public TextBannerAdapter.OnItemClickListener mItemClickListener;
    /**
     * Layer-level settings shared by every row: the displayed name and the spacing strings.
     */
    HomeBaseModel.Result result;
    Context context;
    Activity activity;
    private Activity mActivity;

    public TextBannerAdapter(Context context, Activity mActivity, ArrayList<HomeBaseModel.LayerDatum> textLayerList, HomeBaseModel.Result result) {
        this.context = context;
        this.mActivity = mActivity;
        this.textLayerList = textLayerList;
        this.result = result;
    }

    @Override
    public TextBannerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.row_text_layout, viewGroup, false);

        return new TextBannerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TextBannerAdapter.ViewHolder holder, int position) {

            // For a null entry the bind returns without touching the holder, so the recycled row
            // keeps its previous contents.
            if (textLayerList.get(position) != null) {
                holder.txtDynamicText.setText(result.getLayerName());

                holder.textLL.setOrientation(LinearLayout.HORIZONTAL);

                // New params are built on every bind so that margins from a previously bound row
                // don't carry over. If both spaces are empty, the margins stay at zero.
                LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                // The spacing values are strings holding pixel counts, and an empty string means
                // unset. For example, top "10" with bottom "" skips the first two branches and
                // gives only a 10 px top margin. Non-empty values must parse as integers, or
                // parseInt throws NumberFormatException.
                if (!result.getLayerBottomSpace().equals("") && !result.getLayerTopSpace().equals("")) {
                    llParams.setMargins(0, Integer.parseInt(result.getLayerTopSpace()), 0, Integer.parseInt(result.getLayerBottomSpace()));
                } else if (!result.getLayerBottomSpace().equals("")) {
                    llParams.setMargins(0, 0, 0, Integer.parseInt(result.getLayerBottomSpace()));
                } else if (!result.getLayerTopSpace().equals("")) {
                    llParams.setMargins(0, Integer.parseInt(result.getLayerTopSpace()), 0, 0);
                }


                holder.textLL.setLayoutParams(llParams);

                // The locale is read through GlobleVariables from the activity. Any locale string
                // containing "ar" shows the Arabic divider and hides the English one.
                if (GlobleVariables.getCurrentDefaultLocaleStr(mActivity).contains("ar")) {

                    holder.rlLineAr.setVisibility(View.VISIBLE);
                    holder.rlLineEn.setVisibility(View.GONE);
                } else {

                    holder.rlLineAr.setVisibility(View.GONE);
                    holder.rlLineEn.setVisibility(View.VISIBLE);
                }

                // Both text views receive the same description whatever the locale. Only the
                // divider visibility above depends on the locale.
                holder.txtCategoryName.setText(textLayerList.get(position).getTextDescription());
                holder.txtCategoryNameAr.setText(textLayerList.get(position).getTextDescription());
            }
        }

    public ArrayList<HomeBaseModel.LayerDatum> getList() {
        return textLayerList;
    }


    @Override
    public int getItemCount() {

        return textLayerList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDynamicText, txtCategoryName;
        LinearLayout textLL;
        RelativeLayout rlLineEn, rlLineAr;
        TextView txtCategoryNameAr;

        public ViewHolder(View itemView) {
            super(itemView);
            textLL = (LinearLayout) itemView.findViewById(R.id.textLL);
            txtDynamicText = (TextView) itemView.findViewById(R.id.txtDynamicText);
            txtCategoryName = (TextView) itemView.findViewById(R.id.txtCategoryName);

            txtCategoryNameAr = (TextView) itemView.findViewById(R.id.txtCategoryNameAr);
            rlLineEn = (RelativeLayout) itemView.findViewById(R.id.rlLineEn);
            rlLineAr = (RelativeLayout) itemView.findViewById(R.id.rlLineAr);

        }
    }

    public interface OnItemClickListener {
        void selectText(int position, String image);
    }

    public void SetOnItemClickListener(final TextBannerAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

}
