/*
 * Shows a list of Drawing2View layers as rows, each with a title, visibility and lock toggles, an
 * opacity percentage and a check mark on the selected row. onBindViewHolder fills each row and
 * tags its clickable views with the row position. One shared click listener reads that tag back
 * and looks up the layer. It then either changes the layer or selection directly (visibility,
 * lock, selection) or hands the event to the LayerListener. Positions in tags are only as fresh as
 * the last bind, so any change to the list must be followed by a notify call.
 */
package com.symerel.drawinglib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.symerel.drawinglib.Drawing2Activity;
import com.symerel.drawinglib.R;
import com.symerel.drawinglib.databinding.DiDrawing2ItemLayerBinding;
import com.symerel.drawinglib.widget.drawing2.Drawing2View;

import java.util.ArrayList;
import java.util.List;

public class LayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor fills this list as its own copy, so later changes to the caller's list do
     * not show here, but getData returns this same list.
     */
    private final List<Drawing2View> items = new ArrayList<>();
    /**
     * Index of the checked row; it starts at 0, so the first row shows as selected until changed.
     */
    private int selectedPosition;
    private final LayerListener listener;
    private final Context context;

    public LayerAdapter(@NonNull Context context, @NonNull List<Drawing2View> list, @NonNull LayerListener listener) {
        this.context = context;
        this.items.clear();
        this.items.addAll(list);
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; the check mark moves on the next bind, so callers need a notify call
     * after setting it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Returns the live backing list, not a copy; edits made through it change what the adapter
     * shows once a notify call follows.
     */
    public List<Drawing2View> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            Drawing2View item = items.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.binding.tvTitle.setText(item.getTitle());
            itemViewHolder.binding.ivVisibility.setSelected(item.getVisibility() == View.VISIBLE);
            itemViewHolder.binding.ivLock.setSelected(item.isLocked());
            // Opacity as a whole percentage, truncated: an alpha of 0.5 gives 50 and 0.999 gives
            // 99.
            int alphaInt = (int) (100 * item.getAlpha());
            itemViewHolder.binding.tvAlpha.setText(alphaInt + "%");
            // Only the row whose position equals selectedPosition shows the check view; every
            // other row hides it with GONE.
            itemViewHolder.binding.vChk.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
            // The position tag is how itemClickListener finds the clicked layer; it is rewritten
            // on every bind because holders are reused for other rows.
            itemViewHolder.binding.layoutItem.setTag(position);
            itemViewHolder.binding.tvTitle.setTag(position);
            itemViewHolder.binding.ivVisibility.setTag(position);
            itemViewHolder.binding.ivLock.setTag(position);
            itemViewHolder.binding.ivLeft.setTag(position);
            itemViewHolder.binding.ivRight.setTag(position);
            itemViewHolder.binding.ivDelete.setTag(position);
            itemViewHolder.binding.ivAlpha.setTag(position);

            // The same listener instance serves every row and every view; it tells the views apart
            // by id.
            itemViewHolder.binding.layoutItem.setOnClickListener(itemClickListener);
            itemViewHolder.binding.tvTitle.setOnClickListener(itemClickListener);
            itemViewHolder.binding.ivVisibility.setOnClickListener(itemClickListener);
            itemViewHolder.binding.ivLock.setOnClickListener(itemClickListener);
            itemViewHolder.binding.ivLeft.setOnClickListener(itemClickListener);
            itemViewHolder.binding.ivRight.setOnClickListener(itemClickListener);
            itemViewHolder.binding.ivDelete.setOnClickListener(itemClickListener);
            itemViewHolder.binding.ivAlpha.setOnClickListener(itemClickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the list itself.
        DiDrawing2ItemLayerBinding binding = DiDrawing2ItemLayerBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single row type, and onCreateViewHolder ignores viewType.
        return 1;
    }

    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every click on a row, even a selection or title click, marks the drawing as unsaved.
            Drawing2Activity.saved = false;
            // The tag holds the position from the last onBindViewHolder call for this view.
            int position = (int) v.getTag();
            Drawing2View item = items.get(position);
            int id = v.getId();
            if (id == R.id.layout_item) {
                // Selection updates local state and redraws all rows so the old check mark goes
                // away, before the listener is told.
                selectedPosition = position;
                notifyDataSetChanged();
                listener.onItemSelected(position, item);
            } else if (id == R.id.tv_title) {
                listener.onTitleClick(position, item);
            } else if (id == R.id.iv_visibility) {
                // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE; a visible
                // layer becomes GONE.
                if (item.getVisibility() == View.VISIBLE) {
                    item.setVisibility(View.GONE);
                } else {
                    item.setVisibility(View.VISIBLE);
                }
                notifyDataSetChanged();
            } else if (id == R.id.iv_lock) {
                item.setLock(!item.isLocked());
                notifyDataSetChanged();
            } else if (id == R.id.iv_left) {
                // Move, delete and alpha clicks only report the event; the adapter's list is not
                // changed here, so a reorder or removal has to go through getData() followed by a
                // notify call.
                listener.onMoveLeft(position, item);
            } else if (id == R.id.iv_right) {
                listener.onMoveRight(position, item);
            } else if (id == R.id.iv_delete) {
                listener.onDelete(position, item);
            } else if (id == R.id.iv_alpha) {
                listener.onAlphaClick(position, item);
            }
        }
    };

    public interface LayerListener {
        void onItemSelected(int position, Drawing2View drawing2View);

        void onTitleClick(int position, Drawing2View drawing2View);

        void onMoveLeft(int position, Drawing2View drawing2View);

        void onMoveRight(int position, Drawing2View drawing2View);

        void onDelete(int position, Drawing2View drawing2View);

        void onAlphaClick(int position, Drawing2View drawing2View);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Generated binding for the row layout; onBindViewHolder reaches the row's views through
         * it.
         */
        DiDrawing2ItemLayerBinding binding;

        ItemViewHolder(DiDrawing2ItemLayerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
