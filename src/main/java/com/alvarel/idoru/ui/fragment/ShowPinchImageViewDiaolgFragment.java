/*
 * Loads a URL into a PinchImageView through Glide. The URL is kept in imageUrl. The constructor or
 * changeImageUrl sets it, onSaveInstanceState saves it, and onCreate reads it back. It is loaded
 * when the view is created. changeImageUrl reloads at once only while the bound view exists;
 * otherwise the next onCreateView picks the URL up.
 */
package com.alvarel.idoru.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvarel.idoru.R;
import com.alvarel.idoru.ui.widget.PinchImageView;
import com.bumptech.glide.Glide;

/**
 * Full-screen dialog that shows one photo (by URL) zoomable. The detail screens keep one instance
 * and call changeImageUrl before each show; Back closes it.
 */
public class ShowPinchImageViewDiaolgFragment extends DialogFragment {
    @BindView(R.id.pic)
    PinchImageView pic;

    private String imageUrl;
    private Unbinder unbinder;

    public ShowPinchImageViewDiaolgFragment() {
    }

    public ShowPinchImageViewDiaolgFragment(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** A second quick tap on a photo does not show the dialog again while it is added. */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Queued fragment transactions run first, so isAdded also counts a show that was requested
        // but not yet committed.
        manager.executePendingTransactions();
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, imageUrl comes back from the saved state under the key "imageUrl".
        if (savedInstanceState != null) {
            imageUrl = savedInstanceState.getString("imageUrl");
        }
        // Full-screen black theme without a title bar; setStyle has to be called before the dialog
        // is created, which is why it is done here in onCreate.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageUrl", imageUrl);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.adl_dialog_pinch_image, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Binding must come first, because loadImage writes into pic.
        loadImage();
        return view;
    }

    /**
     * Sets the photo to show; while the dialog is open it is shown at once.
     */
    public void changeImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        // pic is null before onCreateView and after onDestroyView unbinds it, so a change made
        // then is only stored and gets loaded with the next view.
        if (pic != null) {
            loadImage();
        }
    }

    private void loadImage() {
        // dontAnimate skips Glide's crossfade, so the drawable is set directly and PinchImageView
        // fits it to the view on arrival.
        Glide.with(this).load(imageUrl).dontAnimate().into(pic);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings, so the fragment holds no views after they are destroyed.
        unbinder.unbind();
    }
}
