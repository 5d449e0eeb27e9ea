package tech.talvodor.core;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.obvizo.hp.ui.activities.NewSubscriptionActivity;
import com.obvizo.jandroid.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Buttons of the account screen; the kind says which. 0 opens the delete form, emptied, 1 closes it,
 * 2 confirms the deletion, 3 shows or hides the password; 4 closes the screen, 5 signs in again with
 * the saved credentials to refresh the account, 6 logs out, 7 opens the subscription offers, 8 and 9
 * open the newsletter settings. 0 and 6 are the account screen's LogoutDialogListener kinds.
 */
public final class ManageClickListener implements View.OnClickListener {
    public final ManageAccountFragment fragment;
    public final byte kind;

    public ManageClickListener(ManageAccountFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        FragmentActivity activity = fragment.getActivity();
        View root = fragment.getView();
        if (activity == null || root == null) {
            return;
        }
        switch (kind) {
            case 0:
                new LogoutDialogListener(fragment, (byte) 0).onClick(null, 0);
                return;
            case 1:
                fragment.cancelAccountDeletion();
                return;
            case 2:
                deleteAccount(activity);
                return;
            case 3: {
                EditText password = (EditText) root.findViewById(R.id.login_password);
                if (password != null) {
                    boolean hidden = (password.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    password.setInputType(InputType.TYPE_CLASS_TEXT
                            | (hidden ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
                    password.setSelection(password.getText().length());
                }
                return;
            }
            case 4:
                activity.onBackPressed();
                return;
            case 5:
                fragment.loading = true;
                fragment.updateSubscriptionButtons();
                AppHelpers.restoreSession(activity);
                return;
            case 6:
                new LogoutDialogListener(fragment, (byte) 1).onClick(null, 0);
                return;
            case 7:
                activity.startActivity(new Intent(activity, NewSubscriptionActivity.class));
                return;
            default: {
                View container = (View) root.getParent();
                if (container != null && container.getId() != View.NO_ID) {
                    fragment.getParentFragmentManager().beginTransaction()
                            .replace(container.getId(), new NewsletterManageFragment())
                            .addToBackStack(null)
                            .commit();
                }
            }
        }
    }

    // The deletion asks the server to anonymise the account; on success the user is logged out,
    // otherwise the form closes with the cancel message.
    private void deleteAccount(FragmentActivity activity) {
        Account user = AppConfig.currentUser;
        UserApi api = UserApiHolder.userApi;
        if (user == null || api == null) {
            fragment.cancelAccountDeletion();
            return;
        }
        fragment.deleteInProgress = true;
        fragment.updateLoginForm();
        final Context context = activity.getApplicationContext();
        api.anonymize(user.getUserId(), true).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    logOut(context);
                } else if (fragment.getView() != null) {
                    fragment.cancelAccountDeletion();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (fragment.getView() != null) {
                    fragment.cancelAccountDeletion();
                }
            }
        });
    }

    // Clears the session, then tells the screens that no one is signed in any more.
    private static void logOut(Context context) {
        AppHelpers.logout2(context);
        BroadcastHelper.getInstance(context)
                .sendBroadcast(new Intent().setAction("jeuneafrique.action.LOGIN").putExtra("login_result", 3));
    }
}
