/*
 * Opens the date picker dialog through the activity's support fragment manager, on the current day
 * or on a date parsed from "d/M/yyyy" text. The chosen date reaches the caller only through the
 * listener it passes in. Both methods show the dialog under the same fragment tag.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Opens the date picker on today, or on a "d/M/yyyy" date.
 */
public class DatePickerHelper {
    private static final String TAG = "DatePickerDialog";
    private final FragmentActivity mActivity;

    public DatePickerHelper(FragmentActivity activity) {
        mActivity = activity;
    }

    public void showDatePickerNow(DatePickerDialog.OnDateSetListener listener) {
        DatePickerDialog.newInstance(listener, Calendar.getInstance())
                .show(mActivity.getSupportFragmentManager(), TAG);
    }

    /**
     * A date that does not parse opens the picker on today.
     */
    public void showDatePicker(String date, DatePickerDialog.OnDateSetListener listener) {
        Calendar calendar = Calendar.getInstance();
        try {
            SimpleDateFormat format = new SimpleDateFormat(DateUtils.DATE_FORMAT, Locale.US);
            // Strict parsing rejects an impossible date such as day 31 in February instead of
            // rolling it into March. That raises a ParseException, so the picker opens on today.
            format.setLenient(false);
            calendar.setTime(format.parse(date));
        } catch (ParseException | NullPointerException e) {
            calendar = Calendar.getInstance();
        }
        DatePickerDialog.newInstance(listener, calendar)
                .show(mActivity.getSupportFragmentManager(), TAG);
    }
}
