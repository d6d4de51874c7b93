/*
 * Checks that DeepLinkUtil.receiveDeepLink returns the link packed into an incoming view intent,
 * as a Task whose result is read once the app's background work has settled.
 */
package com.fennetor.ourapp.dynamicLink;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.fennetor.ourapp.testing.ShopServerRule;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkUtilTest {
    private static final String LINK = "https://shop.example/r/product/6";
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void receiveDeepLinkGivesTheLinkTheIntentCarries() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Only the link string is filled in, and the other fields of the link data are null or
        // zero, so the assertion can only match the link given here.
        SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData(null, LINK, 0, 0L, null, null),
                intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Task<String> link = new DeepLinkUtil().receiveDeepLink(activity, intent);
        // waitForApp idles the main looper until background work is quiet, so the task is complete
        // before getResult is read; getResult throws on an unfinished task.
        shop.waitForApp();
        assertEquals(LINK, link.getResult());
    }
}
