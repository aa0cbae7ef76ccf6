package com.symerel.utillib.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.viewbinding.ViewBinding;

import com.symerel.utillib.activity.BaseActivity;

/**
 * Base of the dialogs: inflates the binding named by the type argument and sets it as the content
 * view in onCreate.
 */
public abstract class BaseDialog<VB extends ViewBinding> extends Dialog {

    protected VB binding;

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BaseActivity.inflateBinding(getClass(), BaseDialog.class, getLayoutInflater(), null);
        setContentView(binding.getRoot());
    }
}
