/*
 * Reads the image location from the "current" argument, inflates the zoom layout and attaches a
 * PhotoViewAttacher to imgFullView. Glide then loads the image into that view as a bitmap, with
 * the tab drawable shown while loading and on error. The cross icon closes the screen through the
 * host activity's onBackPressed. Arguments holding "current" must be set before the view is
 * created.
 */
package com.fennetor.ourapp.Ced_MageNative_Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_ScaleImageView;
import com.fennetor.ourapp.R;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Shows a product image full screen with pinch zoom.
 */
public class Ced_ShowZoomImageFragment  extends Fragment{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}


	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		Bundle bundle = this.getArguments();
        final String current=bundle.getString("current");	
		View view = inflater.inflate(R.layout.magenative_fragment_show_zoom_image,
				null);
		Ced_ScaleImageView zoomimage = view.findViewById(R.id.MageNative_image);
		ImageView cross = view.findViewById(R.id.MageNative_cross);
		ImageView imageView = view.findViewById(R.id.imgFullView);

		PhotoViewAttacher pAttacher;
		// The attacher gives imageView its pinch and drag gestures; update() refreshes its state
		// for the view's current drawable.
		pAttacher = new PhotoViewAttacher(imageView);
		pAttacher.update();
		
		cross.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getActivity().onBackPressed();
			}
		});
		Glide.with(getActivity())
				.asBitmap()
				.load(current)
				.placeholder(R.drawable.tab)
				.error(R.drawable.tab)
				.into(imageView);
		
		return view;
	}





}
