/*
 * Runs a looping flip animation on a given layout as a loading indicator. Start_loader inflates
 * the magenative_flip animator set, targets the layout and starts it, and its listener starts the
 * set again every time a run ends. stop_loader cancels the set, and the cancel callback sets a
 * flag that stops the restart. Start_loader must run before stop_loader, because set is only
 * assigned there.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fennetor.ourapp.R;

public class Ced_LoaderClass {
    LinearLayout relativeLayoutt;
    AnimatorSet set;
    int counter = 0;
    ImageView imgView;

    public void Start_loader(Context context, LinearLayout relativeLayoutt,ImageView imgView) {
        this.imgView=imgView;
        set = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.magenative_flip);
        this.relativeLayoutt = relativeLayoutt;
        set.setTarget(this.relativeLayoutt);
        set.start();

        set.addListener(new AnimatorListenerAdapter() {
            // Belongs to this one listener, so once it turns true this listener never restarts the
            // set again.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // restart so the flip animation loops, unless it was cancelled
                if (!cancelled) {
                    set.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                super.onAnimationCancel(animator);
                // Animator.cancel() reports the cancel before the end, so this flag is already
                // true when onAnimationEnd runs and the loop stops there.
                cancelled = true;


            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                super.onAnimationRepeat(animator);
            }

            @Override
            public void onAnimationPause(Animator animator) {
                super.onAnimationPause(animator);

            }

            @Override
            public void onAnimationResume(Animator animator) {
                super.onAnimationResume(animator);
            }
        });

    }

    private void changeimage() {

        Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                counter++;
                changeloader(counter);
            }
        }, 1050);
    }

    private void changeloader(int i) {

        if (i > 4) {
            counter=0;
            i=1;
        }

        switch (i) {
            case 1:
                imgView.setImageResource(R.drawable.shirtwhite);
                break;
            case 2:
                imgView.setImageResource(R.drawable.shirtwhite);
                break;
            case 3:
                imgView.setImageResource(R.drawable.shirtwhite);
                break;
            case 4:
                imgView.setImageResource(R.drawable.shirtwhite);


                break;
        }
        changeimage();
    }

    public void stop_loader() {
        // Requires a prior Start_loader call, since set is null until then.
        set.cancel();
    }
}
