/*
 * Shows one banner in a fragment: the image URL, link and product id come from the arguments
 * bundle, and Glide loads the image using the placeholder both while loading and on failure.
 * Tapping the image opens FullImageView with the same URL, and the link and id are written into
 * TextViews of the banner layout.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.fennetor.ourapp.R;

public class Ced_HomeFragment extends Fragment
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
          View view = null;
		try
		{
			// Inflated with a null parent, so no container is used when the layout is built.
			view=  inflater.inflate(R.layout.magenative_banner_layout,null);
		ImageView bannerimage = (ImageView) view.findViewById(R.id.MageNative_bannerimage);
		LinearLayout main = (LinearLayout) view.findViewById(R.id.llMain);
		CardView card = (CardView) view.findViewById(R.id.card);
		TextView url = (TextView) view.findViewById(R.id.link_to);
		TextView proid = (TextView) view.findViewById(R.id.id);
		// If the arguments are null, the exception thrown here falls to the catch below.
		proid.setText(getArguments().getString("product_id"));
		

		url.setText(getArguments().getString("link_to"));

		Glide.with(getActivity()).
		load(getArguments().getString("banner_image")).placeholder(R.drawable.bannerplaceholder).error(R.drawable.bannerplaceholder).
		into(bannerimage);

		bannerimage.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), FullImageView.class);
				intent.putExtra("full_image",getArguments().getString("banner_image"));
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

			}
		});
		}catch (Exception e){
			// Any failure while building the banner restarts at Ced_MainActivity with the task
			// cleared; view is returned as is, which is null if inflation itself failed.
			e.printStackTrace();
			Intent intent = new Intent(getActivity(), Ced_MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
		}
		return view;
	}
}
