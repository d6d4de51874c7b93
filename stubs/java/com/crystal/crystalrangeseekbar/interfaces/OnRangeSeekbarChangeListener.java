/* Stand-in for com.crystal:crystalrangeseekbar (not served here): only the members this app calls. */
package com.crystal.crystalrangeseekbar.interfaces;

/** Told each time the selected range of a CrystalRangeSeekbar changes. */
public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
