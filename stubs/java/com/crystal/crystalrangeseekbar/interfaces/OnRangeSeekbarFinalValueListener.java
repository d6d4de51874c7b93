/* Stand-in for com.crystal:crystalrangeseekbar (not served here): only the members this app calls. */
package com.crystal.crystalrangeseekbar.interfaces;

/** Told the selected range of a CrystalRangeSeekbar when the user lets go of a thumb. */
public interface OnRangeSeekbarFinalValueListener {
    void finalValue(Number minValue, Number maxValue);
}
