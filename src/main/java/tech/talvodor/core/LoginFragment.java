/*
 * Login screen fragment. onCreateView inflates the layout and looks up every required child view.
 * If any is missing it logs the resource name and returns null; otherwise it builds a ShapeBuilder
 * binding and puts an insets listener on the top bar. onViewCreated then wires click listeners and
 * text watchers, each told apart by a byte tag, fills the mail field from stored preferences and
 * posts a delayed task. The login broadcast receiver is registered between onStart and onStop. The
 * loading flag drives which inputs updateLoadingState enables.
 */
package tech.talvodor.core;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import androidx.core.view.ViewCompat;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.obvizo.jandroid.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.fragment.app.Fragment;

public final class LoginFragment extends Fragment {
    /**
     * Registered in onStart and unregistered in onStop, so it only gets login broadcasts while the
     * fragment is started.
     */
    public final DispatchReceiver loginReceiver = new DispatchReceiver(this, (byte) 15);
    /**
     * Set in onCreateView and cleared in onDestroyView; the getClass() call before each use throws
     * NullPointerException if it is read outside that span.
     */
    public ShapeBuilder binding;
    /**
     * Read by updateLoadingState: true disables the inputs and the login button and hides the
     * error text.
     */
    public boolean loading;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        inflater.getClass();
        View view = inflater.inflate(R.layout.fragment_new_login, container, false);
        int id;
        // Each lookup stores its id first, so a break out of this block leaves id naming the
        // missing view for the message below.
        missing_id: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(view, id);
            if (appBarLayout == null) {
                break missing_id;
            }
            id = R.id.create_button;
            FrameLayout createButton = (FrameLayout) ViewFinder.findChildViewById(view, id);
            if (createButton == null) {
                break missing_id;
            }
            id = R.id.create_button_clickable;
            TextView createButtonClickable = (TextView) ViewFinder.findChildViewById(view, id);
            if (createButtonClickable == null) {
                break missing_id;
            }
            id = R.id.login_button;
            FrameLayout loginButton = (FrameLayout) ViewFinder.findChildViewById(view, id);
            if (loginButton == null) {
                break missing_id;
            }
            id = R.id.login_button_clickable;
            TextView loginButtonClickable = (TextView) ViewFinder.findChildViewById(view, id);
            if (loginButtonClickable == null) {
                break missing_id;
            }
            id = R.id.login_close;
            ImageView loginClose = (ImageView) ViewFinder.findChildViewById(view, id);
            if (loginClose == null) {
                break missing_id;
            }
            id = R.id.login_error;
            TextView loginError = (TextView) ViewFinder.findChildViewById(view, id);
            if (loginError == null) {
                break missing_id;
            }
            id = R.id.login_forgot_password;
            TextView loginForgotPassword = (TextView) ViewFinder.findChildViewById(view, id);
            if (loginForgotPassword == null) {
                break missing_id;
            }
            id = R.id.login_header;
            TextView loginHeader = (TextView) ViewFinder.findChildViewById(view, id);
            if (loginHeader == null) {
                break missing_id;
            }
            id = R.id.login_help;
            TextView loginHelp = (TextView) ViewFinder.findChildViewById(view, id);
            if (loginHelp == null) {
                break missing_id;
            }
            id = R.id.login_mail;
            EditText loginMail = (EditText) ViewFinder.findChildViewById(view, id);
            if (loginMail == null) {
                break missing_id;
            }
            id = R.id.login_password;
            EditText loginPassword = (EditText) ViewFinder.findChildViewById(view, id);
            if (loginPassword == null) {
                break missing_id;
            }
            // The root is cast, not looked up; a root of another type throws ClassCastException
            // instead of taking the missing-view path.
            CoordinatorLayout rootView = (CoordinatorLayout) view;
            id = R.id.password_gfx;
            ImageView passwordGfx = (ImageView) ViewFinder.findChildViewById(view, id);
            if (passwordGfx == null) {
                break missing_id;
            }
            id = R.id.show_password;
            ImageView showPassword = (ImageView) ViewFinder.findChildViewById(view, id);
            if (showPassword == null) {
                break missing_id;
            }
            id = R.id.top_bar_layout;
            FrameLayout topBarLayout = (FrameLayout) ViewFinder.findChildViewById(view, id);
            if (topBarLayout == null) {
                break missing_id;
            }
            binding = new ShapeBuilder(rootView, createButton, createButtonClickable, loginButton,
                    loginButtonClickable, loginClose, loginError, loginForgotPassword, loginHelp, loginMail, loginPassword, topBarLayout);
            // Looks up the same top bar again from the root so the insets listener can be attached
            // to it.
            View topbar = rootView.findViewById(R.id.top_bar_layout);
            InsetsListener listener = new InsetsListener(this, (byte) 16);
            ViewCompat.setOnApplyWindowInsetsListener(topbar, listener);
            ShapeBuilder shapeBuilder = binding;
            shapeBuilder.getClass();
            return shapeBuilder.rootView;
        }
        // On a missing view, the resource name is reported and null is returned instead of a view.
        FailureLog.report("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropped here so the fragment holds no view references after its view is destroyed.
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logged on every resume, not just the first time the screen is shown.
        AnalyticsLogger.logScreen("/se-connecter/");
    }

    @Override
    public final void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this action reach loginReceiver.
        filter.addAction("jeuneafrique.action.LOGIN");
        BroadcastRegistry.getInstance(requireContext())
                .register(loginReceiver, filter);
    }

    @Override
    public final void onStop() {
        super.onStop();
        BroadcastRegistry.getInstance(requireContext())
                .unregister(loginReceiver);
        // Hides the soft keyboard using the mail field's window token; the getClass() calls throw
        // if the service or binding is null.
        Object service = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        service.getClass();
        InputMethodManager imm = (InputMethodManager) service;
        ShapeBuilder binding2 = binding;
        binding2.getClass();
        imm.hideSoftInputFromWindow(binding2.loginMail.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        ShapeBuilder binding2 = binding;
        binding2.getClass();
        // Parsed as HTML so markup in these string resources shows as styled text.
        binding2.loginForgotPassword.setText(Html.fromHtml(getString(R.string.new_login_forget_password)));
        ShapeBuilder binding3 = binding;
        binding3.getClass();
        binding3.loginHelp.setText(Html.fromHtml(getString(R.string.new_login_help)));
        // Each listener gets its own tag: 0 for show password, 1 for close, 2 for forgot password,
        // 3 for help, 4 for create and 5 for login.
        View view2 = view.findViewById(R.id.show_password);
        view2.setOnClickListener(new LoginClickListener(this, (byte) 0));
        ShapeBuilder binding4 = binding;
        binding4.getClass();
        binding4.loginClose.setOnClickListener(new LoginClickListener(this, (byte) 1));
        ShapeBuilder binding5 = binding;
        binding5.getClass();
        binding5.loginForgotPassword.setOnClickListener(new LoginClickListener(this, (byte) 2));
        ShapeBuilder binding6 = binding;
        binding6.getClass();
        binding6.loginHelp.setOnClickListener(new LoginClickListener(this, (byte) 3));
        // The create button is shown and wired only when hasPremiumAccess is true; otherwise GONE
        // removes it from the layout.
        boolean isPremium = AppHelpers.hasPremiumAccess();
        ShapeBuilder binding7;
        if (isPremium) {
            binding7 = binding;
            binding7.getClass();
            binding7.createButton.setVisibility(View.VISIBLE);
            binding7 = binding;
            binding7.getClass();
            binding7.createButtonClickable.setOnClickListener(new LoginClickListener(this, (byte) 4));
        } else {
            binding7 = binding;
            binding7.getClass();
            binding7.createButton.setVisibility(View.GONE);

        }
        binding7 = binding;
        binding7.getClass();
        binding7.loginButtonClickable.setOnClickListener(new LoginClickListener(this, (byte) 5));
        // Both stay null when there is no activity or the key is absent, and then the mail field
        // is left as it is.
        String customerEmail = null;
        String userMail = null;
        Context context = getActivity();
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(
                    "com.obvizo.jandroid.device_data",
                    0);
            if (prefs != null) {
                customerEmail = prefs.getString("com.obvizo.jandroid.device_data.purchase_ws_account_mail", null);
            }
        }
        context = getActivity();
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(
                    "com.obvizo.jandroid.settings",
                    0);
            if (prefs != null) {
                userMail = prefs.getString("com.obvizo.jandroid.settings.user_mail", null);
            }
        }
        // A non-empty customerEmail wins: with customerEmail "a@x" and userMail "b@y" the field
        // shows "a@x"; userMail is used only when customerEmail is null or empty.
        if ((userMail != null && userMail.length() > 0) ||
                (customerEmail != null && customerEmail.length() > 0)) {
            if (customerEmail != null && customerEmail.length() > 0) {
                ShapeBuilder binding2bis = binding;
                binding2bis.getClass();
                binding2bis.loginMail.setText(customerEmail);
            } else {
                ShapeBuilder binding2bis = binding;
                binding2bis.getClass();
                binding2bis.loginMail.setText(userMail);
            }
        }
        binding7 = binding;
        binding7.getClass();
        // Tag 0 watches the mail field and tag 1 watches the password field.
        binding7.loginMail.addTextChangedListener(new LoginTextWatcher(this, (byte) 0));
        binding7 = binding;
        binding7.getClass();
        binding7.loginPassword.addTextChangedListener(new LoginTextWatcher(this, (byte) 1));
        // Runs after the listeners are attached so the fields start in the state that matches
        // loading.
        updateLoadingState();
        binding7 = binding;
        binding7.getClass();
        binding7.loginMail.requestFocus();
        Handler mHandler = new Handler(Looper.getMainLooper());
        Runnable mInputMode = new DelayedTask(this, (byte) 16);
        // The task is posted 200 ms after the mail field asks for focus and runs on the main
        // thread.
        mHandler.postDelayed(mInputMode, 200L);
    }

    public final void updateLoadingState() {
        // Returns early without a view or activity, so a call after the view is gone does not
        // touch a null binding.
        if (getView() == null || getActivity() == null)
            return;
        if (loading) {
            ShapeBuilder binding2 = binding;
            binding2.getClass();
            binding2.loginMail.setEnabled(false);
            binding2 = binding;
            binding2.getClass();
            binding2.loginPassword.setEnabled(false);
            binding2 = binding;
            binding2.getClass();
            binding2.loginButton.setEnabled(false);
            binding2 = binding;
            binding2.getClass();
            binding2.loginButtonClickable.setEnabled(false);
            binding2 = binding;
            binding2.getClass();
            binding2.loginError.setVisibility(View.GONE);
        } else {
            ShapeBuilder binding2 = binding;
            binding2.getClass();
            binding2.loginMail.setEnabled(true);
            binding2 = binding;
            binding2.getClass();
            binding2.loginPassword.setEnabled(true);
            binding2 = binding;
            binding2.getClass();
            binding2.loginButton.setEnabled(true);
            binding2 = binding;
            binding2.getClass();
            binding2.loginButtonClickable.setEnabled(true);
        }
    }
}
