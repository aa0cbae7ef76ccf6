/*
 * Subclasses name their binding as the type argument. onCreate finds that class by reflection
 * through inflateBinding and sets its root as the content view, so binding is ready once
 * super.onCreate returns. The loading dialog is created lazily and reused, and both it and the
 * disposables are released in onDestroy before the superclass call.
 */
package com.symerel.utillib.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the screens: inflates the binding named by the type argument and sets it as the content
 * view, and offers a toast, a loading indicator and the disposables cleared in onDestroy.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected VB binding;
    /**
     * Subclasses add their Rx subscriptions here; after dispose in onDestroy, any disposable added
     * later is disposed at once by CompositeDisposable.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The search starts from the runtime class, so a screen that extends another subclass
        // still resolves; parent is null, so the root stays detached until setContentView.
        binding = inflateBinding(getClass(), BaseActivity.class, getLayoutInflater(), null);
        setContentView(binding.getRoot());
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        disposables.dispose();
        super.onDestroy();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        // Built on the first call and reused; it is not cancelable, so only hideLoading or
        // onDestroy closes it.
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this).setView(new ProgressBar(this)).setCancelable(false).create();
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing when showLoading was never called.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Inflates the ViewBinding class that {@code type} gives as the type argument of {@code base},
     * through its static inflate(LayoutInflater, ViewGroup, boolean).
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewBinding> T inflateBinding(Class<?> type, Class<?> base, LayoutInflater inflater, @Nullable ViewGroup parent) {
        Type superType = type.getGenericSuperclass();
        // Climbs the superclass chain until it meets base with its type arguments. For Main
        // extends Mid and Mid extends BaseActivity<XBinding>, Main's superclass Mid is not
        // parameterized, so the loop moves to Mid and then finds BaseActivity<XBinding>.
        while (!(superType instanceof ParameterizedType) || ((ParameterizedType) superType).getRawType() != base) {
            type = superType instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) superType).getRawType() : (Class<?>) superType;
            superType = type.getGenericSuperclass();
        }
        // Index 0 is the first type argument; it must be a concrete class, because a type variable
        // here makes this cast fail.
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) superType).getActualTypeArguments()[0];
        try {
            // The binding class must have a public static inflate(LayoutInflater, ViewGroup,
            // boolean), called with null as the target and attachToParent always false.
            return (T) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
        }
    }
}
