package com.solvivex.pornblocker.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.BuildConfig;
import com.solvivex.pornblocker.api.APIInterface;
import com.solvivex.pornblocker.ui.dialog.LoadingDialog;
import com.solvivex.pornblocker.utils.PreferenceUtil;
import com.solvivex.pornblocker.utils.Router;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {
    // lets a test or a debug run point the payment API elsewhere
    public static final String BASE_URL_IN_APP_PAY_PROPERTY = "pornblocker.baseUrlInAppPay";

    protected T viewDataBinding;
    protected PreferenceUtil preferenceUtil;
    protected LoadingDialog loadingDialog = new LoadingDialog();
    protected APIInterface apiInterface;

    protected abstract int setLayoutResID();

    protected abstract void afterOnCreate(Bundle savedInstanceState);

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceUtil = PreferenceUtil.getInstance();
        apiInterface = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_IN_APP_PAY_PROPERTY, BuildConfig.BASE_URL_IN_APP_PAY))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(this)) // callers touch views; Retrofit finds Android by the VM's name only
                .build()
                .create(APIInterface.class);
        viewDataBinding = DataBindingUtil.setContentView(this, setLayoutResID());
        afterOnCreate(savedInstanceState);
        if (!isFinishing()) {
            Router.route(this, true);
        }
    }

    protected void showAlert(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
