/*
 * Checks StreakActivity's seven-day streak count and its calendar grid, reading each cell through
 * the RecyclerView's layout manager. Day n sits at position n + 1, so positions 2 to 8 hold days 1
 * to 7 of the streak and position 1 is a blank cell.
 */
package com.tortetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreakActivityTest {

    @Test
    public void calendarMarksTheSevenDayStreak() {
        StreakActivity streak = Robolectric.buildActivity(StreakActivity.class).setup().get();
        RecyclerView calendar = streak.findViewById(R.id.rvCalendar);
        assertEquals("7", ((TextView) streak.findViewById(R.id.tvStreakCount)).getText().toString());
        assertEquals(32, calendar.getAdapter().getItemCount());

        assertCell(calendar, 1, "", View.GONE, View.GONE, View.GONE);
        // The first streak day has a background but no connector, and later streak days show the
        // connector. Only day 7 shows the current-day indicator, while day 8, outside the streak,
        // shows none and keeps the primary text colour.
        assertCell(calendar, 2, "1", View.VISIBLE, View.GONE, View.GONE);
        assertCell(calendar, 3, "2", View.VISIBLE, View.VISIBLE, View.GONE);
        assertCell(calendar, 8, "7", View.VISIBLE, View.VISIBLE, View.VISIBLE);
        TextView day8 = assertCell(calendar, 9, "8", View.GONE, View.GONE, View.GONE);
        assertEquals(streak.getResources().getColor(R.color.text_primary), day8.getCurrentTextColor());
    }

    @Test
    public void closeFinishes() {
        StreakActivity streak = Robolectric.buildActivity(StreakActivity.class).setup().get();
        streak.findViewById(R.id.btnClose).performClick();
        assertTrue(streak.isFinishing());
    }

    private static TextView assertCell(RecyclerView calendar, int position, String day,
                                       int background, int connector, int current) {
        // findViewByPosition returns null for cells that are not laid out, so the tested positions
        // must be on screen after setup.
        View cell = calendar.getLayoutManager().findViewByPosition(position);
        TextView dayNumber = cell.findViewById(R.id.tvDayNumber);
        assertEquals(day, dayNumber.getText().toString());
        assertEquals(background, cell.findViewById(R.id.dayBackground).getVisibility());
        assertEquals(connector, cell.findViewById(R.id.streakConnector).getVisibility());
        assertEquals(current, cell.findViewById(R.id.dayIndicator).getVisibility());
        return dayNumber;
    }
}
