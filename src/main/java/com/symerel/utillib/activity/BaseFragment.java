/*
 * Gives each tab fragment a view binding that is created together with its view, along with toast
 * and loading helpers. The loading calls are passed to the host activity only when that host is a
 * BaseActivity; otherwise they do nothing.
 */
package com.symerel.utillib.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the tabs: inflates the binding named by the type argument in onCreateView; the toast and
 * loading indicator go through the hosting BaseActivity.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    /**
     * Null until onCreateView runs. Subclasses must read it only after the view exists.
     */
    protected VB binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The runtime subclass and BaseFragment.class go to BaseActivity.inflateBinding with the
        // container, and the binding's root becomes this fragment's view.
        binding = BaseActivity.inflateBinding(getClass(), BaseFragment.class, inflater, container);
        return binding.getRoot();
    }

    public void showToast(String text) {
        // requireContext throws when the fragment is detached, so this call needs an attached
        // fragment.
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        // A null or non-BaseActivity host fails the instanceof test, so the call is quietly
        // dropped.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity<?>) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity<?>) getActivity()).hideLoading();
        }
    }
}
