/*
 * Fragment for the first intro page: it inflates its own layout, applies the Cairo-Regular font to
 * the heading and three text lines through Ced_FontSetting, and starts a fade-in on the image each
 * time its view is created.
 */
package com.fennetor.ourapp.Ced_MageNative_Illustraion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fennetor.ourapp.Ced_MageNative_FontSetting.Ced_FontSetting;
import com.fennetor.ourapp.R;

public class Ced_Illustraion_1 extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters set on the root element of the XML are
        // not applied.
        View v = inflater.inflate(R.layout.magenative_illustraion_1, null);
        ImageView imageView=(ImageView)v.findViewById(R.id.MageNative_image);
        TextView get_started=(TextView)v.findViewById(R.id.get_started);

        TextView demotext1=(TextView)v.findViewById(R.id.demotext1);
        TextView demotext2=(TextView)v.findViewById(R.id.demotext2);
        TextView demotext3=(TextView)v.findViewById(R.id.demotext3);
        // Each call below sets the font on one TextView, using the host activity as the context,
        // which is attached while onCreateView runs.
        Ced_FontSetting ced_fontSetting=new Ced_FontSetting();
        ced_fontSetting.setFontforTextviews(get_started,"Cairo-Regular.ttf",getActivity());
        ced_fontSetting.setFontforTextviews(demotext1,"Cairo-Regular.ttf",getActivity());
        ced_fontSetting.setFontforTextviews(demotext2,"Cairo-Regular.ttf",getActivity());
        ced_fontSetting.setFontforTextviews(demotext3,"Cairo-Regular.ttf",getActivity());

        // Loaded and started inside onCreateView, so the fade plays again whenever this page's
        // view is created anew.
        Animation animation= AnimationUtils.loadAnimation(getActivity(),R.anim.magenative_fade_in);
        imageView.startAnimation(animation);
        return v;
    }
}
