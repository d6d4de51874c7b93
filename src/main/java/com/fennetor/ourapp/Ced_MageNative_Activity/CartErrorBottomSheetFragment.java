/*
 * A bottom-sheet dialog that shows one error message passed in through the "message" argument. It
 * shows the message on a transparent background and closes itself when the close icon is tapped.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fennetor.ourapp.R;

public class CartErrorBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Stays empty if the fragment has no arguments. If the arguments lack the key, getString sets
     * it to null.
     */
    private String message = "";

    /**
     * Arguments are read once here, so they must be set before the fragment is attached to have
     * any effect.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            message = getArguments().getString("message");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_cart_error_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FrameLayout frameMain = view.findViewById(R.id.frameMain);
        // Clears the frame's own background so that only the sheet theme's styling shows around
        // the message.
        frameMain.setBackgroundColor(Color.TRANSPARENT);

        AppCompatTextView tvError = view.findViewById(R.id.tvError);
        AppCompatImageView imgCloseIcon = view.findViewById(R.id.imgCloseIcon);

        // The close icon only dismisses the sheet and reports nothing back to the host.
        imgCloseIcon.setOnClickListener(view1 -> dismiss());

        tvError.setText(message);
    }

    /**
     * Supplies the dialog theme for the sheet through this override, not through a style argument.
     */
    @Override
    public int getTheme() {
        return R.style.ErrorBottomSheetDialogTheme;
    }
}
