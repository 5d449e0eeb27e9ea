package tech.talvodor.common;

import androidx.fragment.app.FragmentActivity;

import com.obvizo.base.data.model.helpers.PurchaseResponse;
import com.obvizo.base.ui.fragments.CreateAccountSuccessFragment;
import com.obvizo.jandroid.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tech.talvodor.core.DebugFlags;

/**
 * The server's answer to the purchase sent with a new account's mail and password. When the
 * account is given back, the reader is signed in with it and the success screen replaces the
 * form; otherwise the form shows the general error and can be sent again.
 */
public final class PurchaseCallback implements Callback<PurchaseResponse> {
    public final String email;
    public final String password;
    public final CreateAccountFragment fragment;

    public PurchaseCallback(String email, String password, CreateAccountFragment fragment) {
        this.email = email;
        this.password = password;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<PurchaseResponse> call, Response<PurchaseResponse> response) {
        PurchaseResponse body = response.body();
        if (!response.isSuccessful() || body == null || body.getUuid() == null || body.getUuid().length() == 0) {
            failed();
            return;
        }
        DebugFlags.signIn(1, email, password);
        FragmentActivity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, CreateAccountSuccessFragment.Companion.newInstance())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onFailure(Call<PurchaseResponse> call, Throwable t) {
        failed();
    }

    private void failed() {
        if (fragment.isAdded()) {
            fragment.showError(fragment.getString(R.string.new_create_account_general_error));
            fragment.resetSubmit();
        }
    }
}
