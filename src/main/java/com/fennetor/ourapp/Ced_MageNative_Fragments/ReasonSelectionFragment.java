/*
 * Bottom sheet that lists the reasons passed in through newInstance and, when one is tapped, hands
 * it with the stored product position to TryAtHomeOrderDetailActivity.setReason before closing. It
 * should be created through newInstance, because setRecycleView reads both "reasons" and
 * "product_position" from the arguments. The heading text comes from Util.setLabel with the
 * "choose_reason" key. The underlined cancel text dismisses the sheet without choosing anything.
 */
package com.fennetor.ourapp.Ced_MageNative_Fragments;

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
import com.fennetor.ourapp.Ced_MageNative_Activity.TryAtHomeOrderDetailActivity;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.ReasonSelectionAdapter;
import com.fennetor.ourapp.model.ReasonsModel;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;

public class ReasonSelectionFragment extends BottomSheetDialogFragment implements ReasonSelectionAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private AppCompatTextView chooseReasonTV,txtSortCancel;
    private Ced_SessionManagement_login cedSessionManagementLogin;
    /**
     * Index of the product the chosen reason belongs to, read from the arguments in setRecycleView
     * and 0 by default.
     */
    private int productPosition = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reason_selection, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.reasonsREC);
        chooseReasonTV = view.findViewById(R.id.chooseReasonTV);
        txtSortCancel = view.findViewById(R.id.txtSortCancel);
        // ORs in the underline flag so the view's existing paint flags are kept.
        txtSortCancel.setPaintFlags(txtSortCancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        chooseReasonTV.setText(Util.setLabel(requireContext(), getString(R.string.choose_reason), "choose_reason"));
        cedSessionManagementLogin = new Ced_SessionManagement_login(requireContext());

        setRecycleView();

        txtSortCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    private void setRecycleView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        ArrayList<ReasonsModel> reasons = new ArrayList<>();
        // The list comes from the arguments; without a "reasons" entry it is null.
        reasons = (ArrayList<ReasonsModel>) getArguments().getSerializable("reasons");
        // newInstance stores this value with putSerializable as a boxed Integer, which getInt
        // still reads; 0 is used when the key is absent.
        productPosition = getArguments().getInt("product_position",0);
        ReasonSelectionAdapter obj = new ReasonSelectionAdapter(getContext(), reasons);
        recyclerView.setAdapter(obj);
        obj.SetOnItemClickListener(this);
    }

    @Override
    public void onItemClickEvent(int pos, ReasonsModel reason) {
        // With any other host activity the choice is not passed on and the sheet just closes.
        if(requireActivity() instanceof TryAtHomeOrderDetailActivity) {
            ((TryAtHomeOrderDetailActivity) requireActivity()).setReason(productPosition, reason);
        }
        dismiss();
    }

    /**
     * Builds the argument Bundle that setRecycleView reads; the list is an ArrayList so it can be
     * stored as Serializable.
     */
    public static ReasonSelectionFragment newInstance(int productPosition, ArrayList<ReasonsModel> reasons) {
        Bundle args = new Bundle();
        args.putSerializable("reasons",reasons);
        args.putSerializable("product_position",productPosition);
        ReasonSelectionFragment fragment = new ReasonSelectionFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
