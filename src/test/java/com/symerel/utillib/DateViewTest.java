/*
 * Exercises DateView's month grid in a bare host activity: the header text, which cell holds a
 * day, today's mark, month stepping across a year end, the blank cells before the 1st, and day
 * picks reported to a listener. The helpers idle the main looper so the RecyclerView is laid out,
 * then map a day of a month to its grid position.
 */
package com.symerel.utillib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.symerel.utillib.custom.DateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DateViewTest {

    private static DateView shown() {
        AppCompatActivity host = Screens.host();
        DateView view = new DateView(host);
        // Setting it as content attaches the view, so its grid gets laid out.
        host.setContentView(view);
        return view;
    }

    private static String header(DateView view) {
        return ((TextView) view.findViewById(R.id.tv_date)).getText().toString();
    }

    /** The grid cell at a position, after the grid has been laid out. */
    private static View at(DateView view, int position) {
        // Layout happens on the looper; without idling, findViewByPosition can return null.
        ShadowLooper.idleMainLooper();
        RecyclerView list = view.findViewById(R.id.rv_day);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The cell of a day of the shown month (0-based); the grid starts on Sunday. */
    private static View cell(DateView view, int year, int month, int day) {
        Calendar first = Calendar.getInstance();
        // clear drops the current time fields, so only the date set next counts.
        first.clear();
        first.set(year, month, 1);
        // DAY_OF_WEEK is 1 for Sunday, so a month starting on Sunday puts day 1 at position 0; one
        // starting on Wednesday (4) puts it at 4 − 2 + 1 = 3, after three cells of the month
        // before.
        return at(view, first.get(Calendar.DAY_OF_WEEK) - 2 + day);
    }

    private static TextView dayText(DateView view, int year, int month, int day) {
        return cell(view, year, month, day).findViewById(R.id.tv_day);
    }

    @Test
    public void monthChangeWrapsTheYearAndMarksOnlyToday() {
        DateView view = shown();
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int date = today.get(Calendar.DATE);
        assertEquals(year + "." + (month + 1), header(view));
        assertEquals(String.valueOf(date), dayText(view, year, month, date).getText().toString());
        assertNotNull(dayText(view, year, month, date).getBackground());

        // month + 1 steps back from the 0-based month reach December of last year; from January
        // that is one step.
        for (int i = 0; i <= month; i++) {
            view.findViewById(R.id.tv_prev_month).performClick();
        }
        assertEquals((year - 1) + ".12", header(view));
        assertEquals("31", dayText(view, year - 1, 11, 31).getText().toString());
        // Today lies in another month, so the cell with today's day number in that December has no
        // background.
        assertNull(dayText(view, year - 1, 11, date).getBackground());
        view.findViewById(R.id.tv_next_month).performClick();
        assertEquals(year + ".1", header(view));
        assertEquals("1", dayText(view, year, 0, 1).getText().toString());
        // Cells before the 1st hold December's last days, shown blank and not picked.
        TextView first = at(view, 0).findViewById(R.id.tv_day);
        // Only when January does not start on a Sunday does cell 0 hold a December day.
        if (!first.getText().toString().equals("1")) {
            assertEquals(Color.TRANSPARENT, first.getCurrentTextColor());
            assertFalse(first.hasOnClickListeners());
        }

        // A month set by the caller is where the buttons step from.
        view.setDate(2020, 11);
        view.findViewById(R.id.tv_next_month).performClick();
        assertEquals("2021.1", header(view));
    }

    @Test
    public void dayPickReportsTheShownMonthAndMarksTheDay() {
        DateView view = shown();
        int[] picked = new int[3];
        view.setOnDateSelectedListener((y, m, d) -> {
            picked[0] = y;
            picked[1] = m;
            picked[2] = d;
        });
        view.findViewById(R.id.tv_next_month).performClick();
        Calendar next = Calendar.getInstance();
        next.set(Calendar.DATE, 1);
        next.add(Calendar.MONTH, 1);
        int year = next.get(Calendar.YEAR);
        int month = next.get(Calendar.MONTH);

        // A click on the 15th of the month shown after one step forward.
        dayText(view, year, month, 15).performClick();
        assertEquals(year, picked[0]);
        assertEquals(month, picked[1]);
        assertEquals(15, picked[2]);
        // Only the picked day's cell shows the selection mark; the 16th keeps it hidden.
        assertEquals(View.VISIBLE, cell(view, year, month, 15).findViewById(R.id.v_selected_mark).getVisibility());
        assertEquals(View.INVISIBLE, cell(view, year, month, 16).findViewById(R.id.v_selected_mark).getVisibility());
    }
}
