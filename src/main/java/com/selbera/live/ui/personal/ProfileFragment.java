/*
 * Shows and edits the signed-in user's own profile. It reloads the stored user info on each
 * resume, binds it into the layout, and lets the user change the avatar, cover, status, birthday
 * and location, or link a Facebook account. Edits never change the views directly: they go out as
 * UpdateProfileRequest or TokenRequest messages. The screen is redrawn only when a profile, detail
 * or friend-info response for the same userId arrives on the event bus and is saved to UserSession
 * and reloaded. An image change runs as a chain: the option sheet sets imageType, the picker sets
 * pickSource and works through permission requests, onActivityResult resolves the file path, and
 * uploadImage compresses and uploads the file, then sends the temporary id it gets back.
 */
package com.selbera.live.ui.personal;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;
import com.selbera.live.activity.EventFragment;
import com.selbera.live.bean.UploadFileResponse;
import com.selbera.live.controller.ApiClient;
import com.selbera.live.controller.ApiService;
import com.selbera.live.controller.UserSession;
import com.selbera.live.databinding.MyProfileFragmentBinding;
import com.selbera.live.message.cs.request.TokenRequest;
import com.selbera.live.message.cs.request.UpdateProfileRequest;
import com.selbera.live.message.cs.request.UserRequest;
import com.selbera.live.message.event2.FriendInfoResponse;
import com.selbera.live.message.event2.RewardInfoResponse;
import com.selbera.live.message.event2.UserDetailResponse;
import com.selbera.live.message.event2.UserProfileResponse;
import com.selbera.live.message.event2.UserWalletResponse;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.chest.ClosetActivity;
import com.selbera.live.ui.edit_profile.EditProfileActivity;
import com.selbera.live.ui.friend.FriendActivity;
import com.selbera.live.ui.photo_view.PhotoViewActivity;
import com.selbera.live.ui.top.TopActivity;
import com.selbera.live.ui.web_view.WebViewActivity;
import com.selbera.live.utils.AnalyticsUtils;
import com.selbera.live.utils.AppPreferences;
import com.selbera.live.utils.AppUtils;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.ImageLoaderUtils;
import com.selbera.live.utils.KeyboardUtils;
import com.selbera.live.utils.LocationUtils;
import com.selbera.live.utils.WalletUtils;
import com.selbera.live.view.ToastUtils;
import com.selbera.live.view.user_info.UserInfoView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

import id.zelory.compressor.Compressor;
import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import me.nereo.multi_image_selector.MultiImageSelector;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.List;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragment extends EventFragment implements View.OnClickListener {
    private DetailUserInfo userInfo;
    private MyProfileFragmentBinding binding;
    /**
     * Starts as the "user_id" argument and is replaced by the stored user's id in refreshProfile;
     * the profile, detail and friend-info handlers only accept responses whose user id equals it.
     */
    private int userId;
    /**
     * 0 means avatar and 1 means cover. It is set by showImageOptions and reused as the activity
     * request code, as the choice of what viewPhoto shows, and as the choice of which id
     * uploadImage fills.
     */
    private int imageType;
    /**
     * File URI the camera writes into. onActivityResult clears it before uploading, so a second
     * camera result without a new capture falls through to the error toast instead of uploading
     * the old file again.
     */
    private Uri imageUri;
    /**
     * Null until the Facebook connect row is tapped; onActivityResult forwards every result that
     * is not a successful image result to it.
     */
    private CallbackManager callbackManager;
    /**
     * 0 for camera, 1 for gallery. It is kept in a field so onRequestPermissionsResult can restart
     * the same picker after a grant, and so onActivityResult knows where the path comes from.
     */
    private int pickSource;

    /**
     * Stores the id under "user_id", which onCreateView reads back through getArguments() without
     * a null check, so the fragment is expected to be created through this method.
     */
    public static ProfileFragment newInstance(int userId) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putInt("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Copies the whole source into destFile, creating missing parent folders and the file first. A
     * FileOutputStream opened without append truncates an existing file, so an earlier copy is
     * replaced rather than extended. Both channels are closed in finally even when the transfer
     * throws, and the IOException still reaches the caller.
     */
    public static void copyFile(File sourceFile, File destFile)
            throws IOException {
        FileChannel source = null;
        FileChannel destination = null;

        if (!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();

        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            // Transfers from position 0 up to source.size(), the full length of the source when
            // the call is made.
            destination.transferFrom(source, 0, source.size());
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }


    /**
     * Shows a wait dialog, compresses the image at path, uploads it as multipart form data and, on
     * success, sends an UpdateProfileRequest carrying the returned temporary id as the avatar or
     * the cover, depending on imageType. Every ending tries to dismiss the dialog: success, HTTP
     * error, network failure and compression failure.
     */
    private void uploadImage(String path) {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        // Compression runs on the io scheduler, and with no observeOn the success action below
        // runs there too; enqueue then hands the network call off.
        Compressor.getDefault(getContext()).compressToFileAsObservable(new File(path))
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File sourceFile) {
                        // Copy the processed image to a fixed path; if copying fails the original file is uploaded
                        File destFile = new File(Environment.getExternalStorageDirectory().getPath(),
                                "Download/bg_select_game.jpeg");
                        try {
                            copyFile(sourceFile, destFile);
                            sourceFile = destFile;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        String apiUrl = AppPreferences.getUploadUrl(getActivity());
                        // Retrofit requires a base URL that ends in a slash, so one is appended
                        // when missing; for example, a stored value ending in "upload" becomes
                        // "upload/". A null value is passed on unchanged.
                        if (apiUrl != null && !apiUrl.endsWith("/")) {
                            apiUrl += "/";
                        }
                        ApiService service = ApiClient.createService(apiUrl);
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart" +
                                "/form-data"), sourceFile);
                        // "uploaded_file" is the form field name. The file name is the copy's
                        // name, or the compressed file's own name if copying failed.
                        MultipartBody.Part body = MultipartBody.Part.createFormData("uploaded_file", sourceFile.getName(), requestFile);
                        Call<UploadFileResponse> call = service.uploadTempFile(body, 0);
                        call.enqueue(new Callback<UploadFileResponse>() {
                            @Override
                            public void onResponse(Call<UploadFileResponse> call, Response<UploadFileResponse> response) {
                                try {
                                    progressDialog.dismiss();
                                    if (response.isSuccessful()) {
                                        UpdateProfileRequest updateProfileRequest = new UpdateProfileRequest();
                                        // imageType is read when the response arrives, not when
                                        // the upload began, so it reflects the most recent option
                                        // sheet; imageType 0 sets the avatar id, 1 the cover id,
                                        // and any other value sends a request with neither set.
                                        if (imageType == 0) {
                                            updateProfileRequest.setTmpAvatarId(response.body().getData().getId());
                                        } else if (imageType == 1) {
                                            updateProfileRequest.setTmpCoverId(response.body().getData().getId());
                                        }

                                        // The update is sent only when ConnectionManager is
                                        // initialized; otherwise the uploaded file is never linked
                                        // to the profile and no message is shown.
                                        if (ConnectionManager.isInitialized()) {
                                            ConnectionManager.getInstance().sendMessage(updateProfileRequest);
                                        }
                                    } else {
                                        ToastUtils.showErrorToast(getContext());
                                    }
                                } catch (Exception e) {
                                    // Any exception here, such as a null body or data, ends in the
                                    // generic error toast; the dialog was already dismissed at the
                                    // start of the try.
                                    ToastUtils.showErrorToast(getContext());
                                }
                            }

                            @Override
                            public void onFailure(Call<UploadFileResponse> call, Throwable t) {
                                // The dialog may already be detached if the screen was left, so
                                // dismissing may throw; the toast then has no context and is skipped.
                                try {
                                    progressDialog.dismiss();
                                } catch (Exception e) {
                                }

                                // Any transport failure, not only a timeout, shows the timeout
                                // text.
                                ToastUtils.showToastResource(getContext(), R.string.timeout);
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Compression failed. Errors raised while dismissing or toasting are
                        // swallowed so this path cannot throw in turn.
                        try {
                            progressDialog.dismiss();
                            ToastUtils.showErrorToast(getContext());
                        } catch (Exception e) {
                        }

                    }
                });
    }


    /**
     * Checks the needed permissions one at a time and requests only the first missing one. After
     * each grant, onRequestPermissionsResult calls this again with pickSource, so the chain
     * continues until everything is granted and the picker opens. The camera path (0) needs read
     * storage, camera and write storage; the gallery path (1) needs read and write storage. A
     * denial ends the chain with no message.
     */
    private void startImagePicker(final int type) {
        pickSource = type;
        if (type == 0) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            } else if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
            } else if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
            } else {
                // The capture always goes to the same "Pic.jpg" in external storage, so each
                // capture overwrites the previous one.
                imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "Pic.jpg"));
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // From API 24, passing a file URI to another app throws FileUriExposedException,
                // so a FileProvider content URI is used, with the package name plus ".provider" as
                // authority. imageUri keeps the file form because onActivityResult needs its path.
                if (Build.VERSION.SDK_INT < 24) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    File file = new File(imageUri.getPath());
                    Uri photoURI = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The request code is imageType (0 or 1), which is exactly what onActivityResult
                // checks for.
                startActivityForResult(intent, imageType);
            }
        } else if (type == 1) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            } else if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
            } else {
                // Single selection with no camera tile; the result returns under request code
                // imageType, with the chosen paths in "select_result".
                MultiImageSelector.create(getContext())
                        .showCamera(false)
                        .single().start(ProfileFragment.this, imageType);
            }
        }
    }

    /**
     * Reloads the stored user info, adopts its user id, redraws and shows the profile view. If the
     * location permission is missing, it is asked for only on the first launch; if it is granted,
     * a new fix is requested on every call. With no stored info, nothing changes.
     */
    private void refreshProfile() {
        userInfo = UserSession.loadUserInfo(getContext());
        if (userInfo != null) {
            userId = userInfo.getUserId();
            populateViews();
            binding.myProfileView.setVisibility(View.VISIBLE);

            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (AppPreferences.isFirstLaunch(getContext())) {
                    AppPreferences.setFirstLaunch(getContext(), false);
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            1);
                }

            } else {
                requestLocation();
            }
        }
    }


    /**
     * Records which image is being changed before the sheet appears; every later step of the image
     * flow reads imageType rather than the type argument.
     */
    private void showImageOptions(final int type) {
        imageType = type;
        new BottomSheet.Builder(getContext()).setView(R.layout.custom_popup_menu)
                .setListener(new BottomSheetListener() {
                    @Override
                    public void onSheetItemSelected(BottomSheet bottomSheet, MenuItem menuItem) {

                    }

                    @Override
                    public void onSheetShown(final BottomSheet dialog) {
                        // && binds tighter than ||, so the view button is hidden when (avatar and
                        // empty avatar id) or (cover and empty cover id), the cases with nothing
                        // to show.
                        if (type == 0
                                && TextUtils.isEmpty(userInfo.getAvatarId())
                                || type == 1
                                && TextUtils.isEmpty(userInfo.getCoverId())) {
                            dialog.findViewById(R.id.viewPhotoButton).setVisibility(View.GONE);
                        }
                        dialog.findViewById(R.id.cancelButton)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });

                        dialog.findViewById(R.id.takePhotoButton)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // 0 starts the camera path and 1 the gallery path. The
                                        // sheet is dismissed right away, while permission dialogs
                                        // may still be pending.
                                        startImagePicker(0);
                                        dialog.dismiss();
                                    }
                                });

                        dialog.findViewById(R.id.uploadButton)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startImagePicker(1);
                                        dialog.dismiss();
                                    }
                                });

                        dialog.findViewById(R.id.viewPhotoButton)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        viewPhoto();
                                        dialog.dismiss();
                                    }
                                });
                    }

                    @Override
                    public void onSheetDismissed(BottomSheet bottomSheet, int anchorHeight) {

                    }
                })
                .show();
    }

    /**
     * Any imageType other than 0 is treated as the cover. The avatar URL comes from buildImageUrl
     * and the cover URL from buildResourceUrl.
     */
    private void viewPhoto() {
        if (imageType == 0) {
            PhotoViewActivity.start(getContext(), ImageLoaderUtils.buildImageUrl(getContext(), userInfo.getAvatarId()));
        } else {
            PhotoViewActivity.start(getContext(), ImageLoaderUtils.buildResourceUrl(getContext(), userInfo.getCoverId()));
        }
    }

    /**
     * Takes a single location fix and reverse-geocodes it to an administrative area off the main
     * thread. Then, on the main thread, it sends an UpdateProfileRequest with the latitude,
     * longitude and that address. Exceptions thrown while starting the fix are swallowed. The
     * location text changes only when a later response redraws the screen.
     */
    private void requestLocation() {
        try {
            SmartLocation.with(getContext()).location().oneFix()
                    .start(new OnLocationUpdatedListener() {
                        @Override
                        public void onLocationUpdated(final Location location) {
                            new AsyncTask<Void, Void, String>() {

                                // Called from doInBackground, so the geocoding lookup runs on the
                                // AsyncTask worker thread.
                                protected String geocodeAddress(Void... voids) {
                                    return LocationUtils.reverseGeocodeAdminArea(getContext(), location.getLatitude(), location.getLongitude());
                                }

                                // Called from onPostExecute on the main thread; whatever
                                // reverseGeocodeAdminArea returned is sent unchanged as the
                                // address.
                                protected void saveLocation(String result) {
                                    UpdateProfileRequest updateProfileRequest = new UpdateProfileRequest();
                                    updateProfileRequest.setLat(location.getLatitude());
                                    updateProfileRequest.setLng(location.getLongitude());
                                    updateProfileRequest.setAddress(result);
                                    sendMessage(updateProfileRequest);
                                    super.onPostExecute(result);
                                }

                                @Override
                                protected String doInBackground(Void... params) {
                                    return geocodeAddress(params);
                                }

                                @Override
                                protected void onPostExecute(String s) {
                                    saveLocation(s);
                                }
                            }
                                    .execute();
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Binds userInfo to the layout and to UserInfoView and wires the avatar, cover and profile
     * taps. For location, birthday, status and Facebook it chooses between placeholder and real
     * text: placeholders are italic, real values normal, each styled from statusTextView's current
     * typeface. userInfo must be non-null.
     */
    private void populateViews() {
        binding.setUserInfo(userInfo);
        binding.userInfoView.loadUseInfo(userInfo, 0);
        binding.userInfoView.setOnClickAvatarCoverCallback(new UserInfoView.AvatarCoverCallback() {
            @Override
            public void onAvatarClick() {
                showImageOptions(0);
            }

            @Override
            public void onCoverClick() {
                showImageOptions(1);
            }

            @Override
            public void onProfileClick() {
                startActivity(new Intent(getContext(), EditProfileActivity.class));
            }
        });
        // The friend, fan and follow counts come from UserSession, not from userInfo.
        binding.showFriendButton.setCount(UserSession.getFriendCount(getContext()));
        binding.showFanButton.setCount(UserSession.getFanCount(getContext()));
        binding.showFollowButton.setCount(UserSession.getIdolCount(getContext()));
        binding.locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses request code 1, which onRequestPermissionsResult handles, so a grant leads
                // straight to requestLocation.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {
                    requestLocation();
                }
            }
        });

        // Only both coordinates at 0 count as unset; for example, lat 0 with lng 12.5 shows the
        // stored address, passed through setTextOrUnknown.
        if (userInfo.getLat() == 0 && userInfo.getLng() == 0) {
            binding.locationTextView.setText(getString(R.string.click_to_update_your_location));
            binding.locationTextView.setTypeface(binding.statusTextView.getTypeface(), Typeface.ITALIC);
        } else {
            LocationUtils.setTextOrUnknown(getContext(), binding.locationTextView,
                    userInfo.getAddress());
            binding.locationTextView.setTypeface(binding.statusTextView.getTypeface(), Typeface.NORMAL);
        }

        // A birthday of 0 means unset; any other millis value is formatted by FormatUtils.timeAgo.
        if (userInfo.getBirthday() == 0) {
            binding.birthdayTextView.setText(getString(R.string.click_to_update_your_birthay));
            binding.birthdayTextView.setTypeface(binding.statusTextView.getTypeface(), Typeface.ITALIC);
        } else {
            binding.birthdayTextView.setText(FormatUtils.timeAgo(userInfo.getBirthday()));
            binding.birthdayTextView.setTypeface(binding.statusTextView.getTypeface(), Typeface.NORMAL);
        }

        if (TextUtils.isEmpty(userInfo.getMind())) {
            binding.statusTextView.setText(getString(R.string.update_status));
            // Passing statusTextView's own typeface with a style lets one base face serve every
            // row, with only italic or normal varying.
            binding.statusTextView.setTypeface(binding.statusTextView.getTypeface(), Typeface.ITALIC);
        } else {
            binding.statusTextView.setText(userInfo.getMind());
            binding.statusTextView.setTypeface(binding.statusTextView.getTypeface(), Typeface.NORMAL);
        }


        // The Facebook row is made visible in both branches: with an id it shows "fb/" plus the
        // id, without one an italic prompt to connect.
        if (!TextUtils.isEmpty(userInfo.getFbId())) {
            binding.facebookView.setVisibility(View.VISIBLE);
            binding.facebookTextView.setText("fb/" + userInfo.getFbId());
            binding.facebookTextView.setTypeface(binding.statusTextView.getTypeface(), Typeface.NORMAL);
        } else {
            binding.facebookTextView.setText(getString(R.string.connect_with_facebook));
            binding.facebookView.setVisibility(View.VISIBLE);
            binding.facebookTextView.setTypeface(binding.statusTextView.getTypeface(), Typeface.ITALIC);
        }
    }

    /**
     * Opens the date picker at the current birthday and sends the chosen millis as an
     * UpdateProfileRequest. The listener is attached right after show(). The birthday text updates
     * only once a matching response redraws the screen.
     */
    public void showBirthdayPicker() {
        DatePickerFragment dialog = DatePickerFragment.newInstance(userInfo.getBirthday());
        dialog.show(getFragmentManager(), "datePicker");
        dialog.setListener(new DatePickerFragment.OnDateChosenListener() {
            @Override
            public void onDateChosen(long timeInMillis) {
                UpdateProfileRequest updateProfileRequest = new UpdateProfileRequest();
                updateProfileRequest.setBirthday(timeInMillis);
                sendMessage(updateProfileRequest);

            }
        });
    }

    public void onProfileRefresh() {

    }

    /**
     * Request codes 0 and 1 with RESULT_OK are image results, and pickSource decides whether the
     * path comes from the gallery list or from the camera file. Every other result, including a
     * cancelled image pick, goes to the Facebook callbackManager when it exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == 0 || requestCode == 1) && resultCode == Activity.RESULT_OK) {
            List<String> pathList = null;

            if (pickSource == 1) {
                // Only the first selected path is uploaded; a missing or empty list shows the
                // error toast.
                pathList = data.getStringArrayListExtra("select_result");
                if (pathList != null && pathList.size() > 0) {
                    uploadImage(pathList.get(0));
                } else {
                    ToastUtils.showErrorToast(getContext());
                }
            } else if (pickSource == 0 && imageUri != null) {
                // The URI is copied and cleared before the upload starts, so the field is already
                // null even while the upload is running.
                Uri tmp = imageUri;
                imageUri = null;
                uploadImage(tmp.getPath());
            } else {
                ToastUtils.showErrorToast(getContext());
            }
        } else {
            if (callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The friend-list buttons pass 2, 1 or 0 to FriendActivity with the matching title, and do
        // nothing until userInfo is loaded.
        switch (v.getId()) {
            case R.id.showFanPageButton:
                WebViewActivity.startWithUrl(getContext(),
                        getResources().getString(R.string.fanpage),
                        "https://www.facebook.com/example.fanpage/");
                break;

            case R.id.showLevelButton:
                // Level and transaction history open WebViewActivity by URL type (4 and 0) rather
                // than by an address.
                WebViewActivity.startWithUrlType(getContext(),
                        getResources().getString(R.string.level), 4);
                break;

            case R.id.showTransactionHistoryButton:
                WebViewActivity.startWithUrlType(getContext(),
                        getString(R.string.transaction_history),
                        0);
                break;

            case R.id.showFriendButton:
                if (userInfo != null) {
                    FriendActivity.start(getContext(),
                            2, getString(R.string.friend),
                            userInfo.getUserId());
                }
                break;

            case R.id.showFollowButton:
                if (userInfo != null) {
                    FriendActivity.start(getContext(),
                            1, getString(R.string.follow),
                            userInfo.getUserId());
                }
                break;

            case R.id.showFanButton:
                if (userInfo != null) {
                    FriendActivity.start(getContext(),
                            0, getString(R.string.fan),
                            userInfo.getUserId());
                }
                break;

            case R.id.diamondToCoinButton:
                // Logs the tap before opening the conversion dialog.
                AnalyticsUtils.logAnalyticsEvent(getContext(), "Button_click", "Button", "diamondToCoinButton");

                DiamondToCoinDialog dialog = new DiamondToCoinDialog(getContext());
                dialog.show();
                break;
            case R.id.showTopButton:
                startActivity(new Intent(getContext(), TopActivity.class));
                break;

        }
    }

    /**
     * Inflates and binds the layout, reads userId from the arguments and wires every click
     * handler. No profile data is drawn here; refreshProfile in onResume does that.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_frofile, container, false);
        binding = MyProfileFragmentBinding.bind(view);
        userId = getArguments().getInt("user_id");

        binding.birthdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBirthdayPicker();
            }
        });

        // Save sends the EditText text, empty text included, as the new mind, but only when
        // ConnectionManager is initialized. Any way of closing the dialog hides the keyboard
        // through the dismiss listener.
        binding.statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
                final EditText et = new EditText(getContext());
                et.requestFocus();
                KeyboardUtils.showKeyboard(getActivity(), view);
                mBuilder.setMessage(getString(R.string.update_status));
                mBuilder.setView(et);
                mBuilder.setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String mind = et.getText().toString();
                        if (ConnectionManager.isInitialized()) {
                            UpdateProfileRequest updateProfileRequest = new UpdateProfileRequest();
                            updateProfileRequest.setMind(mind);
                            ConnectionManager.getInstance().sendMessage(updateProfileRequest);
                        }
                    }
                });

                mBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

                mBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        KeyboardUtils.hideKeyboard(getActivity());
                    }

                });

                mBuilder.show();
            }
        });

        // These buttons share this fragment's onClick, which dispatches by view id.
        binding.showFriendButton.setOnClickListener(this);
        binding.showFollowButton.setOnClickListener(this);
        binding.showFanButton.setOnClickListener(this);
        binding.showLevelButton.setOnClickListener(this);
        binding.showTransactionHistoryButton.setOnClickListener(this);
        binding.diamondToCoinButton.setOnClickListener(this);
        binding.showTopButton.setOnClickListener(this);
        binding.showFanPageButton.setOnClickListener(this);

        binding.giftShopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClosetActivity.start(getContext());
            }
        });
        binding.facebookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no linked id, a tap starts Facebook login; with an id, it opens that
                // Facebook page.
                if (TextUtils.isEmpty(userInfo.getFbId())) {
                    //add facebook account
                    LoginManager.getInstance().logInWithReadPermissions(ProfileFragment.this,
                            Arrays.asList("public_profile", "user_friends", "email"));
                    // The manager is created and registered right after login starts; the login
                    // result comes back later through onActivityResult, which forwards it here.
                    // onSuccess sends the access token in a TokenRequest; cancel and error do
                    // nothing.
                    callbackManager = CallbackManager.Factory.create();
                    LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            TokenRequest tokenRequest = new TokenRequest();
                            tokenRequest.setToken(loginResult.getAccessToken().getToken());
                            sendMessage(tokenRequest);
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError(FacebookException e) {

                        }
                    });
                } else {
                    AppUtils.openFacebookPage(getContext(),
                            userInfo.getFbId());
                }
            }
        });
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Applies only to the signed-in user: the balance is saved through WalletUtils, and the coin
     * and diamond figures on the user view are updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserWalletResponse userWalletBean) {
        if (UserSession.getUserId(getContext()) == userWalletBean.getUserId()) {
            WalletUtils.saveBalance(getContext(), userWalletBean.getCoin(), userWalletBean.getDiamond());
            binding.userInfoView.updateCoin(userWalletBean.getCoin(), userWalletBean.getDiamond());
        }
    }

    /**
     * Accepts a profile only for the current userId. It is saved and then reloaded from
     * UserSession, so userInfo matches what is stored before the redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserProfileResponse response) {
        if (response.getDetailUserInfo() != null
                && userId == response.getDetailUserInfo().getUserId()) {
            userInfo = response.getDetailUserInfo();
            UserSession.saveUserInfo(getContext(), userInfo);
            userInfo = UserSession.loadUserInfo(getContext());
            populateViews();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserDetailResponse response) {
        // Status 0 is success; any other status shows the server message. A success for another
        // user is ignored here, whereas the FriendInfoResponse handler below shows an error toast
        // in that case.
        if (response.getStatus() == 0) {
            if (userId == response.getDetailUserInfo().getUserId()) {
                UserSession.saveUserInfo(getContext(), response.getDetailUserInfo());
                userInfo = UserSession.loadUserInfo(getContext());

                populateViews();
            }
        } else {
            ToastUtils.showToast(getContext(), response.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FriendInfoResponse response) {
        if (response.getStatus() == 0) {
            if (userId == response.getDetailUserInfo().getUserId()) {
                UserSession.saveUserInfo(getContext(), response.getDetailUserInfo());
                userInfo = UserSession.loadUserInfo(getContext());

                populateViews();
            } else {
                ToastUtils.showErrorToast(getContext());
            }
        } else {
            ToastUtils.showToast(getContext(), response.getMsg());
        }
    }

    /**
     * After a successful reward, the current user's data is requested again with a UserRequest;
     * userInfo must already be loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RewardInfoResponse response) {
        if (response.getStatus() == 0) {
            UserRequest userRequest = new UserRequest();
            userRequest.setUserId(userInfo.getUserId());
            sendMessage(userRequest);
        }
    }

    /**
     * Only the first grant result is checked. Code 1 resumes location; 100, 101 and 102 rerun
     * startImagePicker with the stored pickSource, so the next missing permission is requested or
     * the picker opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 1:
                    requestLocation();
                    break;

                case 100:
                case 101:
                case 102:
                    startImagePicker(pickSource);
                    break;
            }
        }
    }

    /**
     * Every resume reloads and redraws the profile, so changes stored in UserSession while the
     * screen was away appear on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshProfile();
    }
}
