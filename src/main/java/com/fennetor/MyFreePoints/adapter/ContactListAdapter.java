/*
 * Shows contacts in a RecyclerView, one row per entry, and lets the host narrow the rows by a
 * search text and react to taps. Rows are always read from the shown list, which starts as the
 * very same list object passed to the constructor. The Filter builds a new list off the main
 * thread, and publishResults swaps it in and redraws. A tap calls the listener set through
 * SetOnItemClickListener, if one is set, with the row position and its contact.
 */
package com.fennetor.MyFreePoints.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.MyFreePoints.model.ContactsInfo;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;

public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ViewHolder> implements Filterable {
    private Context context;
    /**
     * Full source list; every search scans this one, so narrowing the rows never drops entries for
     * later searches.
     */
    private ArrayList<ContactsInfo> contactsInfoArrayList;
    /**
     * Rows currently shown; getItemCount and onBindViewHolder both index into it, so it is
     * replaced only together with notifyDataSetChanged.
     */
    private ArrayList<ContactsInfo> contactsInfoFilteredArrayList;

    /**
     * Both fields hold the same list object until a non-empty search replaces the shown one, so
     * changes to the caller's list reach the rows once notifyDataSetChanged is called.
     */
    public ContactListAdapter(Context context, ArrayList<ContactsInfo> contactsInfoArrayList) {
        this.context = context;
        this.contactsInfoArrayList = contactsInfoArrayList;
        this.contactsInfoFilteredArrayList = contactsInfoArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_contacts_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContactsInfo contactsInfo = contactsInfoFilteredArrayList.get(position);
        // %S upper-cases its argument, so a contact "Anne" shows as "ANNE" after the label text
        // from Util.setLabel.
        holder.txtName.setText(String.format("%s : %S", Util.setLabel(context, context.getResources().getString(R.string.contact_name),
                LabelKey.CONTACT_NAME), contactsInfo.getContactName()));


        holder.txtContact.setText(contactsInfo.getContactNo());
        holder.txtContact.setText(String.format("%s : %S", Util.setLabel(context, context.getResources().getString(R.string.contact_number),
                LabelKey.CONTACT_NUMBER), contactsInfo.getContactNo()));

        holder.llMain.setOnClickListener(v -> {
            // Taps made before a listener is set do nothing.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(position, contactsInfoFilteredArrayList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so after a search it reports the matches, not all contacts.
        return contactsInfoFilteredArrayList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                ArrayList<ContactsInfo> resultList;
                // An empty query hands back the full list itself rather than a copy, so every
                // contact shows again.
                if (charString.isEmpty()) {
                    resultList = contactsInfoArrayList;
                } else {
                    ArrayList<ContactsInfo> filteredList = new ArrayList<>();
                    for (ContactsInfo row : contactsInfoArrayList) {
                        // Names match case-insensitively, so "ann" finds "Anne"; numbers are
                        // matched as typed, so "98" finds "0987".
                        if (row.getContactName().toLowerCase().contains(charString.toLowerCase())
                                || row.getContactNo().contains(constraint)) {
                            filteredList.add(row);
                        }
                    }
                    // The result stays local on the filter's background thread; only
                    // publishResults assigns the field, just before notifyDataSetChanged runs.
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Android calls this on the main thread, so the swap and the redraw happen before
                // any further binding.
                contactsInfoFilteredArrayList = (ArrayList<ContactsInfo>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Replaces any earlier listener; passing null turns tap handling off.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public OnItemClickListener mItemClickListener;

    /**
     * Looks up the row's two text views and its tappable container once, so binding does no
     * further view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView txtName, txtContact;
        private LinearLayoutCompat llMain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            txtContact = itemView.findViewById(R.id.txtContact);
            llMain = itemView.findViewById(R.id.llMain);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ContactsInfo contactsInfo);
    }
}
