/*
 * Lets the user draw a signature on a drawing pad and copies the result into an ImageView given by
 * the caller. The pad is created in code and fills the layout's container. Save copies the pad's
 * bitmap to the target and closes the dialog, the reset icon clears the pad, and the exit icon
 * closes without copying.
 */
package com.ixlalin.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlalin.R;
import com.ixlalin.common.base.BaseDialog;
import com.ixlalin.common.views.CaptureSignatureView;

import java.util.Objects;

public class SignatureDialog extends BaseDialog {
    private View view;
    private ImageView main_image ;

    /**
     * Must be called before the save button is tapped. A dialog that the system recreated (after a
     * rotation, for example) has no target, and its save button then only closes it.
     */
    public void setData(ImageView main_image) {
        this.main_image = main_image;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        try {
            Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
            view = inflater.inflate(R.layout.dialog_signature, container, false);
            LinearLayout container2 = view.findViewById(R.id.container);
            // A new pad is built each time the view is created, and only the listeners below hold
            // a reference to it.
            final CaptureSignatureView captureSignatureView = new CaptureSignatureView(requireContext(), null);
            container2.addView(captureSignatureView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.findViewById(R.id.btn_save).setOnClickListener(v -> {
                // Without a target set through setData, save only dismisses.
                if (main_image != null)
                    main_image.setImageBitmap(captureSignatureView.getBitmap());
                dismiss();
            });

            // Clears the strokes but keeps the dialog open.
            view.findViewById(R.id.image_rest).setOnClickListener(v-> captureSignatureView.ClearCanvas());
            view.findViewById(R.id.image_exit).setOnClickListener(v-> dismiss());

            // Both the title text and the root view are sized to the width that getWidth reports.
            view.findViewById(R.id.txt).getLayoutParams().width = getWidth();
            view.findViewById(R.id.back).getLayoutParams().width = getWidth();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
