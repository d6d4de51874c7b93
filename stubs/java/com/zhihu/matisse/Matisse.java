/* Stand-in for com.zhihu.matisse (not served here): only the members this app calls. */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Entry point of the picture picker: Matisse.from(activity).choose(types)...forResult(code)
 * opens the system picker, and obtainResult reads the picked pictures from the result Intent,
 * keeping those that pass the request's filters, up to its maxSelectable.
 */
public final class Matisse {

    /* The last request sent, so obtainResult can apply its filters and limit. */
    private static Context requestContext;
    private static int requestMaxSelectable = Integer.MAX_VALUE;
    private static List<Filter> requestFilters = new ArrayList<>();

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    static void requestSent(Context appContext, int maxSelectable, List<Filter> filters) {
        requestContext = appContext;
        requestMaxSelectable = maxSelectable;
        requestFilters = new ArrayList<>(filters);
    }

    /** The Uris of the picked pictures, in picking order; empty when there are none. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> picked = new ArrayList<>();
        if (data == null) {
            return picked;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    picked.add(uri);
                }
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }

        List<Uri> kept = new ArrayList<>();
        for (Uri uri : picked) {
            if (kept.size() >= requestMaxSelectable) {
                break;
            }
            if (passesFilters(uri)) {
                kept.add(uri);
            }
        }
        return kept;
    }

    private static boolean passesFilters(Uri uri) {
        for (Filter filter : requestFilters) {
            if (!filter.accept(requestContext, uri)) {
                return false;
            }
        }
        return true;
    }
}
