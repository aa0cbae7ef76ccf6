/*
 * Shows a one-month calendar grid with buttons that step back and forward a month, and reports a
 * tapped day to a listener. The outer view keeps the displayed year and 0-based month and pushes
 * every change through setDate into the nested adapter. The adapter rebuilds a fixed 42-cell day
 * table and redraws it. A tap travels from the adapter's shared click handler through
 * notifyDateSelected to the registered OnDateSelectedListener, if one is set.
 */
package com.symerel.utillib.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symerel.utillib.R;
import com.symerel.utillib.helper.CalendarUtil;
import com.symerel.utillib.databinding.DateViewBinding;
import com.symerel.utillib.databinding.DateViewItemDayBinding;

import java.util.Calendar;

public class DateView extends FrameLayout {
    private DateViewBinding binding;
    private DateAdapter adapter;
    /**
     * The displayed year and 0-based month (0 is January, 11 is December); the month buttons
     * change them, and setDate keeps them in step with the adapter.
     */
    private int year, month;
    /**
     * May stay null, in which case notifyDateSelected drops the tap.
     */
    private OnDateSelectedListener dateSelectedListener;

    public DateView(@NonNull Context context) {
        super(context);
        initView();
    }

    public DateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        Context context = getContext();
        // Inflates straight into this FrameLayout (attach is true), so the binding's views exist
        // before the adapter and click listeners are wired below.
        binding = DateViewBinding.inflate(LayoutInflater.from(context), this, true);
        // The adapter gets a method reference, and the listener field is read only at tap time, so
        // a listener set later with setOnDateSelectedListener still receives taps.
        adapter = new DateAdapter(context, this::notifyDateSelected);
        binding.dayList.setAdapter(adapter);
        // Seven columns give one row per week, so the 42 cells fill six rows.
        binding.dayList.setLayoutManager(new GridLayoutManager(context, 7));

        // Starts on the current month; year and month are the view's own position, which setDate
        // moves.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        // The adapter is already set here, so this first call also fills the day grid.
        setDate(year, month);

        binding.prevMonthButton.setOnClickListener(this::onPrevMonthClick);
        binding.nextMonthButton.setOnClickListener(this::onNextMonthClick);
    }

    private void notifyDateSelected(int y, int m, int d) {
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(y, m, d);
        }
    }

    private void onPrevMonthClick(View view) {
        // Steps back across the year boundary, e.g. January (0) of 2024 becomes December (11) of
        // 2023.
        if (month == 0) {
            month = 11;
            year--;
        } else {
            month--;
        }
        setDate(year, month);
    }

    private void onNextMonthClick(View view) {
        // Wraps forward, e.g. December (11) of 2024 becomes January (0) of 2025.
        if (month == 11) {
            month = 0;
            year++;
        } else {
            month++;
        }
        setDate(year, month);
    }

    /**
     * Shows month + 1 because Calendar months are 0-based, e.g. (2024, 0) shows "2024.1". The
     * prev/next buttons then step from this month.
     */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        binding.dateText.setText(year + "." + (month + 1));
        if (adapter != null) {
            // Rebuilding the adapter also clears the selected day, so a month change drops the
            // selection mark.
            adapter.setYearMonth(year, month);
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener dateSelectedListener) {
        this.dateSelectedListener = dateSelectedListener;
    }

    /**
     * The month passed here is 0-based like Calendar's, and day is the day of the month.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }

    /**
     * Keeps a six-week table of day numbers for the displayed month and marks today and the tapped
     * day. Cells before the 1st and after the last day hold the neighbouring months' numbers but
     * are drawn invisible.
     */
    private static class DateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Context context;
        private final DateListener dateListener;
        /**
         * Re-read from the clock on each setYearMonth call, not on each bind.
         */
        private int todayYear, todayMonth, todayDay;
        /**
         * All -1 when nothing is selected, so no displayed cell matches and no mark shows.
         */
        private int selectedYear, selectedMonth, selectedDay;
        private int displayYear, displayMonth;
        /**
         * Always 42 cells (6 rows of 7), enough for up to 6 leading cells plus 31 days.
         */
        private final int[] days = new int[42];

        public DateAdapter(Context context, DateListener listener) {
            this.context = context;
            this.dateListener = listener;
        }

        /**
         * Runs on every month change: it resets the selection, recomputes the whole table and
         * redraws all cells.
         */
        public void setYearMonth(int year, int month) {
            Calendar calendar = Calendar.getInstance();
            todayYear = calendar.get(Calendar.YEAR);
            todayMonth = calendar.get(Calendar.MONTH);
            todayDay = calendar.get(Calendar.DATE);

            selectedYear = selectedMonth = selectedDay = -1;
            displayYear = year;
            displayMonth = month;

            calendar.set(year, month, 1);//将日历翻到本月一号
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so week - 1 leading cells come
            // from the previous month, and a month that starts on a Sunday has none.
            int week = calendar.get(Calendar.DAY_OF_WEEK);
            int currentMonthDays = CalendarUtil.getMonthDays(year, month);//本月天数；
            int prevMonthDays;//上个月天数
            if (month == 0) {
                prevMonthDays = CalendarUtil.getMonthDays(year - 1, 11);
            } else {
                prevMonthDays = CalendarUtil.getMonthDays(year, month - 1);
            }

            int j = 0;
            int nextDay = 1;
            for (int i = 0; i < 6; i++) {
                for (int k = 0; k < 7; k++) {
                    if (i == 0 && k < week - 1) {
                        // Fills the previous month's tail, e.g. with week = 4 (Wednesday) and a
                        // 30-day previous month, cells 0 to 2 get 28, 29 and 30.
                        days[j] = prevMonthDays - week + 2 + k;
                    } else {
                        // Cell j holds day j + 2 - week, so with week = 4 cell 3 is the 1st. Past
                        // the month's last day, nextDay counts the next month up from 1.
                        if (j + 2 - week <= currentMonthDays) {
                            days[j] = j + 2 - week;
                        } else {
                            days[j] = nextDay++;
                        }
                    }
                    j++;
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return days.length;
        }

        /**
         * All cells share one listener. It reads the day from the tag set in onBindViewHolder and
         * ties the selection to the year and month displayed at tap time.
         */
        private final View.OnClickListener dayClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag instanceof Integer) {
                    int day = (int) tag;
                    // Only a view whose id is tv_day counts as a day tap.
                    if (v.getId() == R.id.tv_day) {
                        selectedYear = displayYear;
                        selectedMonth = displayMonth;
                        selectedDay = day;
                        // A full redraw removes the mark from the previously selected cell and
                        // adds it to the new one.
                        notifyDataSetChanged();
                        if (dateListener != null) {
                            dateListener.onDateSelected(displayYear, displayMonth, day);
                        }
                    }
                }
            }

        };

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DayViewHolder viewHolder = (DayViewHolder) holder;
            // Holders are recycled, so the mark, colour, background and listener are reset first;
            // otherwise a reused cell could keep an old today or selected look.
            viewHolder.binding.selectedMark.setVisibility(View.INVISIBLE);
            viewHolder.binding.dayText.setText(String.valueOf(days[position]));
            viewHolder.binding.dayText.setTextColor(Color.BLACK);
            viewHolder.binding.dayText.setBackground(null);

            viewHolder.binding.dayText.setTag(days[position]);
            viewHolder.binding.dayText.setOnClickListener(dayClickListener);

            // Finds neighbouring-month cells by position and value. In the first row, current days
            // are at most 7 and leading days at least 22. After position 20, current days are at
            // least 16 and trailing days at most 14. So position 2 holding 30, or position 36
            // holding 5, is hidden.
            if (position < 7 && days[position] > 20
                    || position > 20 && days[position] < 15
            ) {
                // Transparent text keeps the cell's place in the grid, and removing the listener
                // makes the cell untappable.
                viewHolder.binding.dayText.setTextColor(Color.TRANSPARENT);
                viewHolder.binding.dayText.setOnClickListener(null);
            } else {
                if (displayYear == todayYear && displayMonth == todayMonth && days[position] == todayDay) {
                    viewHolder.binding.dayText.setBackgroundResource(R.drawable.date_view_item_today);
                }
                if (displayYear == selectedYear && displayMonth == selectedMonth && days[position] == selectedDay) {
                    viewHolder.binding.selectedMark.setVisibility(View.VISIBLE);
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            DateViewItemDayBinding binding = DateViewItemDayBinding.inflate(LayoutInflater.from(context), parent, false);
            return new DayViewHolder(binding);
        }

        static class DayViewHolder extends RecyclerView.ViewHolder {
            DateViewItemDayBinding binding;

            DayViewHolder(DateViewItemDayBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        public interface DateListener {
            void onDateSelected(int year, int month, int day);
        }
    }
}
