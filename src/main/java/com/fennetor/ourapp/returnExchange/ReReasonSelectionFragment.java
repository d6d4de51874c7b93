/*
 * Shows a bottom sheet that lists return or exchange reasons and hands the chosen one back to the
 * screen that opened it. newInstance packs the reason list and a product position into the
 * fragment's arguments. onViewCreated binds the views, and setRecycleView reads those arguments to
 * build the list. When a row is tapped, the adapter calls onItemClickEvent. That method passes the
 * stored product position and the chosen reason to the host activity, then closes the sheet.
 */
package com.fennetor.ourapp.returnExchange;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.returnExchange.Model.ReturnExchangeReasonModel;
import com.fennetor.ourapp.returnExchange.adapter.ReReasonSelectionAdapter;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;

public class ReReasonSelectionFragment extends BottomSheetDialogFragment implements
        ReReasonSelectionAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private int productPosition;
    private AppCompatTextView txtSortCancel, chooseReasonTV;
    private Ced_SessionManagement_login cedSessionManagementLogin;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than in the view callbacks.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reason_selection, container,
                false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.reasonsREC);
        chooseReasonTV = view.findViewById(R.id.chooseReasonTV);
        txtSortCancel = view.findViewById(R.id.txtSortCancel);
        // ORing the flag adds underlining while keeping the paint flags the view already has.
        txtSortCancel.setPaintFlags(txtSortCancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        chooseReasonTV.setText(Util.setLabel(requireContext(), getString(R.string.choose_reason), "choose_reason"));

        cedSessionManagementLogin = new Ced_SessionManagement_login(requireContext());

        setRecycleView();

        txtSortCancel.setOnClickListener(view1 -> dismiss());
    }

    private void setRecycleView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // getArguments() is non-null only when the fragment was built through newInstance, which
        // stores the list under the same "reasons" key.
        ArrayList<ReturnExchangeReasonModel> reason = (ArrayList<ReturnExchangeReasonModel>) getArguments().getSerializable("reasons");
        // newInstance stores the position as a boxed Integer through putSerializable, and getInt
        // still reads it back; 0 is used only when the key is absent.
        productPosition = getArguments().getInt("product_position", 0);
        ReReasonSelectionAdapter adapter = new ReReasonSelectionAdapter(getContext(), reason);

        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(this);
    }

    public static ReReasonSelectionFragment newInstance(int position, ArrayList<ReturnExchangeReasonModel> returnExchangeReasonModels) {
        Bundle args = new Bundle();
        args.putSerializable("reasons", returnExchangeReasonModels);
        args.putSerializable("product_position", position);
        ReReasonSelectionFragment fragment = new ReReasonSelectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The adapter's own row position is ignored, because the product position given at creation
     * tells the host which product gets the reason. The host must be a ReturnOrderListActivity, or
     * the cast throws ClassCastException.
     */
    @Override
    public void onItemClickEvent(int position, ReturnExchangeReasonModel returnExchangeReasonModel) {
        ((ReturnOrderListActivity) requireActivity()).setReason(productPosition, returnExchangeReasonModel);
        dismiss();
    }
}
