/*
 * Holds typed references to one cell of the day grid: its number and the mark under the selected
 * day. inflate creates the cell unattached and adds it to a parent only when asked. bind then
 * checks both ids and builds the holder, or throws with the missing id's resource name.
 */
package com.symerel.utillib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.symerel.utillib.R;

/**
 * View binding for date_view_item_day: one day's number and the mark under the selected day.
 */
public final class DateViewItemDayBinding implements ViewBinding {
    /**
     * bind casts the root to FrameLayout, so the cell layout's root must be one.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView dayText;

    /**
     * Typed as a plain View, so a view of any type with this id satisfies bind.
     */
    @NonNull
    public final View selectedMark;

    /**
     * Only bind calls this, after both lookups returned non-null views.
     */
    private DateViewItemDayBinding(@NonNull FrameLayout rootView, @NonNull TextView dayText,
            @NonNull View selectedMark) {
        this.rootView = rootView;
        this.dayText = dayText;
        this.selectedMark = selectedMark;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateViewItemDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DateViewItemDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so the returned view is always the cell root.
        View root = inflater.inflate(R.layout.date_view_item_day, parent, false);
        // Only with a non-null parent; a null parent here throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateViewItemDayBinding bind(@NonNull View rootView) {
        int id;
        // A break from either lookup skips the return and falls through to the throw, with id
        // still set to the failed lookup.
        missingId: {
            id = R.id.tv_day;
            TextView dayText = rootView.findViewById(id);
            if (dayText == null) {
                break missingId;
            }

            id = R.id.v_selected_mark;
            View selectedMark = rootView.findViewById(id);
            if (selectedMark == null) {
                break missingId;
            }

            // Both views were found, so the holder is complete.
            return new DateViewItemDayBinding((FrameLayout) rootView, dayText, selectedMark);
        }
        // The resource name, not the raw number, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
