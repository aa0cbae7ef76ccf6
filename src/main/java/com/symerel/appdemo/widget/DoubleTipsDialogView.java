package com.symerel.appdemo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.jallator.goodcolor.R;

/**
 * Bottom popup that shows one message with cancel and commit buttons. Both buttons report to a
 * single OnClickSubmitListener.
 */
public class DoubleTipsDialogView extends BottomPopupView {

    TextView cancelView;
    TextView contentView;
    TextView commitView;
    private String content;
    private OnClickSubmitListener clickListener;

    public DoubleTipsDialogView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        // Views are looked up here, after super.onCreate(), not in the constructor. Text passed to the
        // constructor is applied only at this point.
        super.onCreate();
        popupInfo.hasStatusBarShadow = false;

        cancelView = findViewById(R.id.layout_double_tip_dialog_cancel);
        contentView = findViewById(R.id.layout_double_tip_dialog_content);
        commitView = findViewById(R.id.layout_double_tip_dialog_commit);

        // Set a listener before either button can be tapped, because both handlers call it without
        // a null check. Each handler calls dismiss() before the callback.
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                clickListener.onCancel();
            }
        });

        commitView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                clickListener.onSubmit();
            }
        });

        // A null or empty content keeps whatever text the layout already has.
        if (!TextUtils.isEmpty(this.content)) {
            contentView.setText(content);
        }
    }

    public void setOnClickSubmitListener(OnClickSubmitListener clickSubmitListener) {
        this.clickListener = clickSubmitListener;
    }

    public DoubleTipsDialogView(@NonNull Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_double_tips_dialog;
    }

    public interface OnClickSubmitListener {
        void onCancel();

        void onSubmit();
    }
}
