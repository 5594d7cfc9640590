/*
 * Runs the search screen: a free-text search plus three quick searches (nearby, contacts,
 * Facebook). Text search swaps a SearchResultFragment with action 0 into this screen's own
 * container. The quick searches open SearchResultActivity with actions 1, 2 and 3, after their
 * prerequisite is met: location permission and GPS, contacts permission, or a Facebook access
 * token. When there is no token, a dialog offers Facebook login, and the login result reaches the
 * registered callback through onActivityResult.
 */
package com.selbera.live.ui.search;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.selbera.live.databinding.FragmentSearchBinding;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.search_result.SearchResultActivity;
import com.selbera.live.ui.search_result.SearchResultFragment;
import com.selbera.live.utils.ContactUtils;
import com.selbera.live.utils.FragmentUtils;
import com.selbera.live.utils.LocationUtils;

import java.util.Arrays;

import okeelive.com.R;

public class SearchFragment extends Fragment {

    /**
     * Stays null until the user accepts the Facebook login dialog.
     */
    private CallbackManager callbackManager;
    private FragmentSearchBinding binding;
    /**
     * Set on the first search-button tap, even when the connection isn't ready; after that, typing
     * hides the quick-search buttons.
     */
    private boolean hasSearched;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Hands activity results to the Facebook callback manager so a finished login reaches the
        // callback registered in the dialog listener.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        binding = FragmentSearchBinding.bind(view);
        binding.searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field always brings the quick-search buttons back. Non-empty text
                // hides them only after a search has been made, so typing before the first search
                // keeps them visible.
                if (s.toString().length() == 0) {
                    binding.quickSearchLayout.setVisibility(View.VISIBLE);
                } else {
                    if (hasSearched) {
                        binding.quickSearchLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasSearched = true;
                // When ConnectionManager isn't initialized, the tap does nothing beyond setting
                // hasSearched.
                if (ConnectionManager.isInitialized()) {
                    binding.quickSearchLayout.setVisibility(View.GONE);
                    // Replaces whatever is in fragmentContainer with a text search (action 0) for
                    // the current field contents, possibly empty.
                    FragmentUtils.replaceFragment(getFragmentManager(), SearchResultFragment.newInstance(0, binding.searchText.getText().toString()), R.id.fragmentContainer);
                }
            }
        });

        binding.searchNearlyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission is requested through the activity with request code 1, so this tap
                // never starts the search. Once permission is granted, a later tap reaches the GPS
                // check.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else if (!LocationUtils.isGpsEnabled(getActivity())) {
                    LocationUtils.showGpsDisabledDialog(getContext());
                } else {
                    // Action 1 makes SearchResultFragment take one location fix before sending the
                    // nearby search.
                    SearchResultActivity.start(getContext(), 1);
                }
            }
        });

        binding.searchInContactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without contacts permission this tap only asks for it. Action 2 makes the result
                // screen read the contacts off the main thread.
                if (!ContactUtils.hasContactsPermission(getActivity())) {
                    ContactUtils.requestContactsPermission(getActivity());
                } else {
                    SearchResultActivity.start(getContext(), 2);
                }
            }
        });

        binding.searchViaFacebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An existing token skips the dialog. Action 3 makes the result screen send this
                // token with the request.
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                if (accessToken != null) {
                    SearchResultActivity.start(getContext(), 3);
                } else {
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button has a case, so "no" just closes the dialog.
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // Login is started before the callback manager exists. Its
                                    // result comes back later through onActivityResult, by which
                                    // time the callback below is registered.
                                    LoginManager.getInstance().logInWithReadPermissions(SearchFragment.this, Arrays.asList("public_profile", "user_friends", "email"));
                                    callbackManager = CallbackManager.Factory.create();
                                    LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

                                        @Override
                                        public void onSuccess(LoginResult loginResult) {
                                            // A successful login opens the same Facebook search as
                                            // an existing token. Cancel and error leave the user
                                            // on this screen.
                                            SearchResultActivity.start(getContext(), 3);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }

                                        @Override
                                        public void onError(FacebookException e) {

                                        }
                                    });
                                    break;
                            }
                        }
                    };
                    new AlertDialog.Builder(getContext())
                            .setMessage(getString(R.string.request_login_facebook))
                            .setPositiveButton(getString(R.string.continue_text), listener)
                            .setNegativeButton(getString(R.string.no), listener)
                            .show();
                }
            }
        });

        return view;
    }

}
