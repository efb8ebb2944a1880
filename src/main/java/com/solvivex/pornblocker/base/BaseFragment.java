package com.solvivex.pornblocker.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.solvivex.pornblocker.ui.dialog.LoadingDialog;
import com.solvivex.pornblocker.utils.PreferenceUtil;

public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {
    protected T viewDataBinding;
    protected PreferenceUtil preferenceUtil = PreferenceUtil.getInstance();
    protected LoadingDialog loadingDialog = new LoadingDialog();

    protected abstract int setLayoutRes();

    protected abstract void init();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewDataBinding = DataBindingUtil.inflate(inflater, setLayoutRes(), container, false);
        return viewDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    protected void showAlert(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    protected void showTrialOverMessage(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }
}
