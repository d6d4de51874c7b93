/* Stand-in for com.zhihu.matisse (not served here): only the members this app calls. */
package com.zhihu.matisse.filter;

import android.content.Context;
import android.net.Uri;

/**
 * A rule a picked file must pass to be returned by Matisse.obtainResult. Subclasses decide from
 * the file's content Uri (read its type, size or bounds through context.getContentResolver()).
 */
public abstract class Filter {

    /** Returns true to keep the picked file, false to drop it from the result. */
    public abstract boolean accept(Context context, Uri uri);
}
