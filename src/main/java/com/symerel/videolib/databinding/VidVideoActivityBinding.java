/*
 * Ties the video activity layout to typed fields: inflate builds the view tree and bind looks up
 * each required child by ID, failing fast if one is absent. Only the back button, selection list
 * and player are kept as public fields. The title bar and title text are checked for presence but
 * not stored.
 */
package com.symerel.videolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.symerel.videolib.R;

import xyz.doikki.videoplayer.player.VideoView;

public final class VidVideoActivityBinding implements ViewBinding {
	 @NonNull
	    private final ConstraintLayout rootView;

	    @NonNull
	    public final ImageView backButton;

	    @NonNull
	    public final RecyclerView selectList;

	    @NonNull
	    public final VideoView videoView;

	    private VidVideoActivityBinding(@NonNull ConstraintLayout rootView,
	            @NonNull ImageView backButton, @NonNull ConstraintLayout layoutTitle,
	            @NonNull RecyclerView selectList, @NonNull TextView title,
	            @NonNull VideoView videoView) {
	        this.rootView = rootView;
	        this.backButton = backButton;
	        this.selectList = selectList;
	        this.videoView = videoView;
	    }

	    @Override
	    @NonNull
	    public ConstraintLayout getRoot() {
	        return rootView;
	    }

	    @NonNull
	    public static VidVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
	        return inflate(inflater, null, false);
	    }

	    @NonNull
	    public static VidVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
	            @Nullable ViewGroup parent, boolean attachToParent) {
	        // Inflated with attachToParent false and added by hand afterwards, so the returned
	        // root is the layout itself rather than the parent.
	        View root = inflater.inflate(R.layout.vid_video_activity, parent, false);
	        if (attachToParent) {
	            parent.addView(root);
	        }
	        return bind(root);
	    }

	    @NonNull
	    public static VidVideoActivityBinding bind(@NonNull View rootView) {
	        // Holds the ID being looked up; on any failed lookup the labeled block is left and
	        // this last value names the missing view in the exception.
	        int id;
	        missingId: {
	            // Field names differ from the IDs: iv_back becomes backButton and rv_select
	            // becomes selectList.
	            id = R.id.iv_back;
	            ImageView backButton = rootView.findViewById(id);
	            if (backButton == null) {
	                break missingId;
	            }

	            id = R.id.layout_title;
	            ConstraintLayout layoutTitle = rootView.findViewById(id);
	            if (layoutTitle == null) {
	                break missingId;
	            }

	            id = R.id.rv_select;
	            RecyclerView selectList = rootView.findViewById(id);
	            if (selectList == null) {
	                break missingId;
	            }

	            id = R.id.tv_title;
	            TextView title = rootView.findViewById(id);
	            if (title == null) {
	                break missingId;
	            }

	            id = R.id.video_view;
	            VideoView videoView = rootView.findViewById(id);
	            if (videoView == null) {
	                break missingId;
	            }

	            // The root itself must be a ConstraintLayout, or this cast throws
	            // ClassCastException.
	            return new VidVideoActivityBinding((ConstraintLayout) rootView, backButton,
	                    layoutTitle, selectList, title, videoView);
	        }
	        // getResourceName turns the numeric ID back into its package:type/name form for the
	        // message.
	        String missingId = rootView.getResources().getResourceName(id);
	        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	    }
}
