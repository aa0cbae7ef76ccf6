/*
 * Holds typed references to the month view's header texts and its day list. inflate creates the
 * layout unattached, adds it to the parent only on request, and passes the root to bind. bind
 * checks the four ids in turn and returns a holder only when every view exists; otherwise it
 * throws, naming the first one missing.
 */
package com.symerel.utillib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.symerel.utillib.R;

/**
 * View binding for date_view: the month header with its prev/next texts and the grid of days.
 */
public final class DateViewBinding implements ViewBinding {
    /**
     * Cast from the bound root in bind; a layout whose root is not a LinearLayout fails there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final RecyclerView dayList;

    @NonNull
    public final TextView nextMonthButton;

    @NonNull
    public final TextView prevMonthButton;

    /**
     * The parameter order is dateText, nextMonthButton, prevMonthButton, dayList. It matches the
     * call in bind even though the fields are declared in a different order.
     */
    private DateViewBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
            @NonNull TextView nextMonthButton, @NonNull TextView prevMonthButton,
            @NonNull RecyclerView dayList) {
        this.rootView = rootView;
        this.dateText = dateText;
        this.dayList = dayList;
        this.nextMonthButton = nextMonthButton;
        this.prevMonthButton = prevMonthButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DateViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with false whatever the flag says, so the method returns the layout root rather
        // than the parent.
        View root = inflater.inflate(R.layout.date_view, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateViewBinding bind(@NonNull View rootView) {
        // Tracks the id under test, so after a break it names the missing view.
        int id;
        // Any failed lookup breaks out of this block past the return; only the first missing view
        // is reported.
        missingId: {
            id = R.id.tv_date;
            TextView dateText = rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.tv_next_month;
            TextView nextMonthButton = rootView.findViewById(id);
            if (nextMonthButton == null) {
                break missingId;
            }

            id = R.id.tv_prev_month;
            TextView prevMonthButton = rootView.findViewById(id);
            if (prevMonthButton == null) {
                break missingId;
            }

            id = R.id.rv_day;
            RecyclerView dayList = rootView.findViewById(id);
            if (dayList == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded.
            return new DateViewBinding((LinearLayout) rootView, dateText, nextMonthButton,
                    prevMonthButton, dayList);
        }
        // getResourceName gives the id's full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
