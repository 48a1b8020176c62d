/*
 * Shows a Bitmap at full-screen size in a plain ImageView, with no scaling or zooming. The bitmap
 * travels in the fragment arguments under "bitmap". The one-argument constructor puts it there,
 * onCreate reads it back into the field, and onCreateView places it in the bound view.
 */
package com.alvarel.idoru.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvarel.idoru.R;

/**
 * Full-screen dialog that shows a generated QR code (a service order's verification code) large
 * enough to be scanned; Back closes it.
 */
public class ShowPinchImageViewDiaolgFragmentForQrCode extends DialogFragment {
    @BindView(R.id.pic)
    ImageView pic;

    private Bitmap bitmap;
    private Unbinder unbinder;

    public ShowPinchImageViewDiaolgFragmentForQrCode(Bitmap bitmap) {
        this.bitmap = bitmap;
        Bundle args = new Bundle();
        // Keeping the bitmap in the arguments lets onCreate find it again when the system restores
        // the fragment.
        args.putParcelable("bitmap", bitmap);
        setArguments(args);
    }

    public ShowPinchImageViewDiaolgFragmentForQrCode() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bitmap is read from the arguments on every creation, replacing the field the
        // constructor set.
        bitmap = getArguments().getParcelable("bitmap");
        // Light full-screen theme with no title bar, set before the dialog is built.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.adl_dialog_qr_code, container, false);
        unbinder = ButterKnife.bind(this, view);
        pic.setImageBitmap(bitmap);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
