/*
 * Shows a streak screen whose seven-column month grid comes from a fixed list: two blank cells,
 * then days 1 to 30, with days 1 to 7 active and day 7 current. onCreate binds the views, makes
 * the close button finish the activity, then builds the calendar before attaching a tab listener.
 * The adapter reads that list and, for each cell, toggles a filled background, a connector joining
 * consecutive active days, and a current-day marker.
 */
package com.tortetro.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class StreakActivity extends AppCompatActivity {

    private RecyclerView rvCalendar;

    private TextView tvStreakCount;
    private ImageButton btnClose;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_streak);

        rvCalendar = findViewById(R.id.rvCalendar);

        tvStreakCount = findViewById(R.id.tvStreakCount);
        btnClose = findViewById(R.id.btnClose);
        tabLayout = findViewById(R.id.tabLayout);

        btnClose.setOnClickListener(v -> finish());

        setupCalendar();
        setupTabs();
    }

    private void setupTabs() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setupCalendar() {
        // Seven columns make each row a week; with two leading blanks, day i sits at index i + 1,
        // so day 1 lands in the third column and day 6 starts the second row.
        rvCalendar.setLayoutManager(new GridLayoutManager(this, 7));

        List<CalendarDay> days = new ArrayList<>();

        // Two empty leading cells before day 1
        days.add(new CalendarDay(0, false, false));
        days.add(new CalendarDay(0, false, false));

        // Days 1-7 are active, day 7 is the current day
        for (int i = 1; i <= 30; i++) {
            boolean isActive = (i >= 1 && i <= 7);
            boolean isCurrent = (i == 7);
            days.add(new CalendarDay(i, isActive, isCurrent));
        }

        // The list holds 32 cells (2 blanks plus 30 days), and the adapter keeps this same list
        // rather than a copy.
        CalendarAdapter adapter = new CalendarAdapter(days);
        rvCalendar.setAdapter(adapter);
    }

    /**
     * A dayNumber of 0 is how the adapter recognises a padding cell.
     */
    private static class CalendarDay {
        int dayNumber;
        boolean isActive;
        boolean isCurrent;

        CalendarDay(int dayNumber, boolean isActive, boolean isCurrent) {
            this.dayNumber = dayNumber;
            this.isActive = isActive;
            this.isCurrent = isCurrent;
        }
    }

    /**
     * Declared non-static so onBindViewHolder can call the activity's getResources() for text
     * colours.
     */
    private class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {

        private final List<CalendarDay> days;

        CalendarAdapter(List<CalendarDay> days) {
            this.days = days;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself; the parent is
            // passed only so the item's layout params resolve.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_calendar_day, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            CalendarDay day = days.get(position);

            // A day number of 0 marks a blank padding cell, so it gets no number, background,
            // connector or indicator.
            if (day.dayNumber == 0) {
                holder.tvDayNumber.setText("");
                // Every branch sets every view's visibility because holders are recycled, and a
                // reused holder would otherwise keep the previous cell's state.
                holder.dayBackground.setVisibility(View.GONE);
                holder.streakConnector.setVisibility(View.GONE);
                holder.dayIndicator.setVisibility(View.GONE);
            } else {
                holder.tvDayNumber.setText(String.valueOf(day.dayNumber));

                if (day.isActive) {
                    holder.dayBackground.setVisibility(View.VISIBLE);
                    holder.tvDayNumber.setTextColor(getResources().getColor(R.color.white));

                    // The previous cell must be active and the day past 1. Day 1 at index 2
                    // follows a blank and gets no connector, while day 2 at index 3 follows active
                    // day 1 and gets one. The check ignores row breaks, so day 6 at the start of
                    // row two still shows a connector.
                    if (position > 0 && days.get(position - 1).isActive && day.dayNumber > 1) {
                        holder.streakConnector.setVisibility(View.VISIBLE);
                    } else {
                        holder.streakConnector.setVisibility(View.GONE);
                    }
                } else {
                    // Inactive days restore the default text colour, undoing the white a recycled
                    // active cell may have set.
                    holder.dayBackground.setVisibility(View.GONE);
                    holder.streakConnector.setVisibility(View.GONE);
                    holder.tvDayNumber.setTextColor(getResources().getColor(R.color.text_primary));
                }

                if (day.isCurrent) {
                    holder.dayIndicator.setVisibility(View.VISIBLE);
                } else {
                    holder.dayIndicator.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return days.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvDayNumber;
            View dayBackground;
            View streakConnector;
            View dayIndicator;

            ViewHolder(View itemView) {
                super(itemView);
                // Child views are looked up once per holder, so binding only updates them.
                tvDayNumber = itemView.findViewById(R.id.tvDayNumber);
                dayBackground = itemView.findViewById(R.id.dayBackground);
                streakConnector = itemView.findViewById(R.id.streakConnector);
                dayIndicator = itemView.findViewById(R.id.dayIndicator);
            }
        }
    }
}
