/*
 * Fragment for the last intro page: it fades in its image and gives its own Get Started button a
 * click handler that opens Ced_MainActivity.
 */
package com.fennetor.ourapp.Ced_MageNative_Illustraion;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.R;

public class Ced_Illustraion_4 extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters on the XML root are not applied.
        View v = inflater.inflate(R.layout.magenative_illustraion_4, null);
        TextView MageNative_getstarted=(TextView)v.findViewById(R.id.MageNative_getstarted);
        ImageView imageView=(ImageView)v.findViewById(R.id.MageNative_image);
        // Started in onCreateView, so the fade repeats each time this view is created.
        Animation animation= AnimationUtils.loadAnimation(getActivity(),R.anim.magenative_fade_in);
        imageView.startAnimation(animation);
        MageNative_getstarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The handler runs in the fragment, so the transition and finish go through the
                // host activity; finishing it drops the whole intro from the back stack.
                Intent intent=new Intent(getActivity(), Ced_MainActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                getActivity().finish();


            }
        });
        return v;
    }
}
