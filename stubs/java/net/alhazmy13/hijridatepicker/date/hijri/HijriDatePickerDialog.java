/* Stand-in for net.alhazmy13.hijridatepicker (not served here): only the members this app calls. */
package net.alhazmy13.hijridatepicker.date.hijri;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/**
 * Dialog for picking a date in the Umm al-Qura (Hijri) calendar: day, month and year wheels,
 * with month names in the dialog's locale and each month's real length. OK reports the picked
 * date to the OnDateSetListener; months are counted from 0, as in java.util.Calendar.
 *
 * The listener is not kept across re-creation of the fragment; callers set it again.
 */
public class HijriDatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(HijriDatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private static final String ARG_YEAR = "year";
    private static final String ARG_MONTH = "month";
    private static final String ARG_DAY = "day";
    private static final String ARG_LOCALE = "locale";
    /** Years offered; the Umm al-Qura tables cover them. */
    private static final int MIN_YEAR = 1300;
    private static final int MAX_YEAR = 1500;

    private OnDateSetListener listener;
    private NumberPicker dayPicker;
    private NumberPicker monthPicker;
    private NumberPicker yearPicker;

    /** Needed for re-creation by the FragmentManager; use newInstance. */
    public HijriDatePickerDialog() {
    }

    public static HijriDatePickerDialog newInstance(OnDateSetListener listener, int year,
                                                    int monthOfYear, int dayOfMonth, Locale locale) {
        HijriDatePickerDialog dialog = new HijriDatePickerDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_YEAR, year);
        args.putInt(ARG_MONTH, monthOfYear);
        args.putInt(ARG_DAY, dayOfMonth);
        args.putString(ARG_LOCALE, locale.toLanguageTag());
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    /** Locale for the month names; takes effect when the dialog is next built. */
    public void setLocale(Locale locale) {
        arguments().putString(ARG_LOCALE, locale.toLanguageTag());
    }

    private Bundle arguments() {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        return args;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle start = savedInstanceState != null ? savedInstanceState : arguments();
        UmmalquraCalendar today = new UmmalquraCalendar();
        int year = clampYear(start.getInt(ARG_YEAR, today.get(Calendar.YEAR)));
        int month = Math.max(0, Math.min(11, start.getInt(ARG_MONTH, today.get(Calendar.MONTH))));
        int day = start.getInt(ARG_DAY, today.get(Calendar.DAY_OF_MONTH));
        String tag = arguments().getString(ARG_LOCALE);
        Locale locale = tag != null ? Locale.forLanguageTag(tag) : Locale.getDefault();

        dayPicker = new NumberPicker(requireContext());
        monthPicker = new NumberPicker(requireContext());
        yearPicker = new NumberPicker(requireContext());

        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(monthNames(locale));
        monthPicker.setValue(month);

        yearPicker.setMinValue(MIN_YEAR);
        yearPicker.setMaxValue(MAX_YEAR);
        yearPicker.setWrapSelectorWheel(false);
        yearPicker.setValue(year);

        dayPicker.setMinValue(1);
        updateDayRange();
        dayPicker.setValue(Math.max(1, Math.min(day, dayPicker.getMaxValue())));

        NumberPicker.OnValueChangeListener monthOrYearChanged = (picker, oldValue, newValue) -> updateDayRange();
        monthPicker.setOnValueChangedListener(monthOrYearChanged);
        yearPicker.setOnValueChangedListener(monthOrYearChanged);

        LinearLayout wheels = new LinearLayout(requireContext());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        wheels.addView(dayPicker, params);
        wheels.addView(monthPicker, new LinearLayout.LayoutParams(params));
        wheels.addView(yearPicker, new LinearLayout.LayoutParams(params));

        return new AlertDialog.Builder(requireContext())
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onDateSet(this, yearPicker.getValue(), monthPicker.getValue(),
                                dayPicker.getValue());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (yearPicker != null) {
            outState.putInt(ARG_YEAR, yearPicker.getValue());
            outState.putInt(ARG_MONTH, monthPicker.getValue());
            outState.putInt(ARG_DAY, dayPicker.getValue());
        }
    }

    private static int clampYear(int year) {
        return Math.max(MIN_YEAR, Math.min(MAX_YEAR, year));
    }

    /** Sets the day wheel's end to the length of the chosen month (29 or 30). */
    private void updateDayRange() {
        UmmalquraCalendar month = new UmmalquraCalendar(yearPicker.getValue(), monthPicker.getValue(), 1);
        dayPicker.setMaxValue(month.lengthOfMonth());
    }

    private static String[] monthNames(Locale locale) {
        String[] names = new String[12];
        Map<String, Integer> byName = new UmmalquraCalendar(locale)
                .getDisplayNames(Calendar.MONTH, Calendar.LONG, locale);
        if (byName != null) {
            for (Map.Entry<String, Integer> entry : byName.entrySet()) {
                names[entry.getValue()] = entry.getKey();
            }
        }
        for (int i = 0; i < names.length; i++) {
            if (names[i] == null) {
                names[i] = String.valueOf(i + 1);
            }
        }
        return names;
    }
}
