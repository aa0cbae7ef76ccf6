/*
 * Dialog for choosing an opacity with a seek bar. showWithAlpha opens it at a 0–1 value scaled to
 * percent, and the label follows the bar as a percent. The done button sends progress divided by
 * 100 to the listener and closes the dialog. Tapping outside or pressing back also closes it,
 * without calling the listener.
 */
package com.symerel.drawinglib.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.symerel.drawinglib.R;
import com.symerel.drawinglib.databinding.DiAlphaDialogBinding;
import com.symerel.utillib.custom.dialog.BaseDialog;

public class AlphaDialog extends BaseDialog<DiAlphaDialogBinding> {

    public interface AlphaListener {
        void onAlphaChanged(float alpha);
    }
    private AlphaListener listener;
    public AlphaDialog(Context context, AlphaListener listener) {
        super(context, R.style.DialogBase);
        this.listener = listener;
    }

    private void onConfirmClick(View view){
        int progress = binding.sbAlpha.getProgress();
        // Progress maps back to the 0–1 range, so 24 becomes 0.24. The listener is called without
        // a null check, so the constructor must get a non-null one.
        float alpha = progress / 100F;
        listener.onAlphaChanged(alpha);
        this.dismiss();
    }

    public void showWithAlpha(float alpha){
        // show() comes first so onCreate has run and binding and its listener exist before the
        // progress is set, which also updates the percent label.
        super.show();
        // The cast truncates: 0.555 gives 55.5, stored as 55, so confirming at once returns 0.55.
        binding.sbAlpha.setProgress((int) (alpha * 100));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        binding.sbAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 24%
                binding.tvValue.setText(progress+"%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.tvDone.setOnClickListener(this::onConfirmClick);
    }
}
