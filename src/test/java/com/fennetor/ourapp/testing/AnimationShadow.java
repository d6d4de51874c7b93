package com.fennetor.ourapp.testing;

import android.view.animation.Animation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * For tests of screens that animate a dialog's window (getDecorView().startAnimation): Robolectric's
 * animation runner casts the animated view's parent to a View when it sets the animation up, and a
 * decor view's parent is not one. An animation that counts as set up skips that step.
 */
@Implements(Animation.class)
public class AnimationShadow {
    @Implementation
    protected boolean isInitialized() {
        return true;
    }
}
