/* Stand-in for com.chauthai:swipe-reveal-layout (not served here): only the members this app calls. */
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps the open/closed state of SwipeRevealLayouts in a recycled list by item id, so a recycled
 * row shows the state of the item it is bound to. With setOpenOnlyOne(true), a row that opens
 * closes every other bound row.
 */
public class ViewBinderHelper {

    private final Map<String, Boolean> openById = new HashMap<>();
    private final Map<String, SwipeRevealLayout> layoutById = new HashMap<>();
    private boolean openOnlyOne;

    public void bind(SwipeRevealLayout layout, String id) {
        // A recycled layout leaves the item it showed before.
        layoutById.values().remove(layout);
        layoutById.put(id, layout);
        layout.setBinding(this, id);
        Boolean open = openById.get(id);
        layout.restoreState(open != null && open);
    }

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    /** Called by a bound layout when it comes to rest open or closed. */
    void onStateChanged(SwipeRevealLayout layout, String id, boolean open) {
        if (layoutById.get(id) != layout) {
            return; // the layout has been bound to another item since
        }
        openById.put(id, open);
        if (open && openOnlyOne) {
            for (Map.Entry<String, SwipeRevealLayout> entry : new HashMap<>(layoutById).entrySet()) {
                if (!Objects.equals(entry.getKey(), id)) {
                    openById.put(entry.getKey(), false);
                    entry.getValue().close(true);
                }
            }
        }
    }
}
