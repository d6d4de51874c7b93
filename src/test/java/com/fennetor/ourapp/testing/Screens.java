package com.fennetor.ourapp.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Drives the app as a user would: opens what the app starts and taps rows of its lists. */
public final class Screens {
    private Screens() {
    }

    /**
     * Opens the launcher activity and waits (at most 30 s) until it starts the next screen: the
     * splash first waits for Firebase Remote Config, then for its requests.
     */
    public static Activity launch(ShopServerRule shop) throws Exception {
        Activity splash = open(shop, RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        for (int i = 0; i < 300 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        shop.waitForApp();
        return splash;
    }

    /** Opens the activity an intent names (e.g. one the app started) and waits for its requests. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(ShopServerRule shop, Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        shop.waitForApp();
        return (T) activity;
    }

    /**
     * The oldest start not yet taken (null if none); takes all starts off Robolectric's record,
     * so the next call sees only later ones.
     */
    public static Intent next() {
        Intent next = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) next = i;
        return next;
    }

    /** The text of the TextView with this id in v. */
    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Taps the control with this id, which the screen must show. */
    public static void tapShown(Activity screen, int id) {
        View v = screen.findViewById(id);
        if (!v.isShown()) throw new AssertionError(screen.getResources().getResourceEntryName(id) + " isn't shown");
        v.performClick();
    }

    /** Lays out the screen, then scrolls the list to the row showing text and taps it. */
    public static void tap(RecyclerView list, String text) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(p);
            if (row != null && shows(row.itemView, text)) {
                click(row.itemView);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static boolean click(View v) {
        if (!v.isShown()) return false;
        if (v.hasOnClickListeners()) return v.performClick();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }
}
