/*
 * Lets the signed-in user view and edit their own profile: avatar, name, gender, location and
 * description. initView fetches the profile and the province/city tree at the same time.
 * showProfile (reached through showProfileFor) stores the profile and fills the setting rows, and
 * setCities stores the location tree in cities. Taps do nothing until profile is set. Gender and
 * location edits are written into profile and sent by saveProfile, name and description changes
 * arrive on the event bus, and a photo chosen in the picker is compressed to JPEG and uploaded as
 * the avatar.
 */
package com.lornelio.music.activities;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import com.lornelio.muawc.R;
import com.lornelio.music.events.ChangeUserNameAndDesEvent;
import com.lornelio.music.events.ChoosePhotoDoneEvent;
import com.lornelio.music.events.UpdateProfileEvent;
import com.lornelio.music.views.AvatarView;
import com.lornelio.music.views.CustomHeaderView;
import com.lornelio.music.views.SettingItemView;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.TreeMap;

import retrofit.mime.TypedOutput;

import unnamed.AvatarTypedOutput;
import unnamed.ApiClient;
import unnamed.CategoryNode;
import unnamed.EditDescriptionRoute;
import unnamed.EditNameRoute;
import unnamed.EditProfileAvatarCallback;
import unnamed.EditProfileCityPickListener;
import unnamed.EditProfileDialogDismissListener;
import unnamed.EditProfileLocationCallback;
import unnamed.EditProfileProvinceChangeListener;
import unnamed.EditProfileGenderPickListener;
import unnamed.EditProfileCityChangeListener;
import unnamed.EditProfileUpdateCallback;
import unnamed.EditProfileUserInfoCallback;
import de.greenrobot.event.EventBus;
import unnamed.GalleryRoute;
import unnamed.LoginSession;
import unnamed.Toaster;
import unnamed.ToastStyle;
import unnamed.UriRouter;
import unnamed.UserApi;
import unnamed.UserProfile;

public class EditProfileActivity extends BaseActivity {

    private static final String TAG = EditProfileActivity.class.getSimpleName();
    protected SettingItemView genderItem;
    protected SettingItemView descriptionItem;
    protected SettingItemView locationItem;
    protected RelativeLayout container;
    protected AvatarView avatar;
    protected CustomHeaderView header;
    protected SettingItemView userNameItem;
    /**
     * Set from the "uid" intent extra by EditProfileActivity_; stays 0 when that extra is absent.
     */
    protected long userId;
    /**
     * Null until the profile fetch delivers a result. Edits change this object in place, and the
     * same object is posted in UpdateProfileEvent.
     */
    private UserProfile profile;
    /**
     * Province nodes, each with a childList of cities; provinceIndex indexes this list and
     * cityIndex indexes the chosen province's children.
     */
    private List<CategoryNode> cities;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    /**
     * Both indices survive between openings of the city dialog and change as the wheels scroll,
     * even if the dialog is then cancelled.
     */
    private int provinceIndex;
    private int cityIndex;

    protected void initView() {
        header.setContentTitleView(getResources().getString(R.string.user_profile_info));
        header.setLeftBtnBackArrow();
        // Both requests go out together and their callbacks may arrive in either order. onClick
        // checks profile and showCityPicker checks cities, so neither depends on the other
        // finishing first.
        loadVisitorProfile();
        loadProfile();

        // The guard keeps a second initView run from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        header.refreshLoading();
    }

    private void loadProfile() {

        final TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", LoginSession.getLoginUidText());

        ApiClient.createMiscApi(param).fetchLocationConfig(param, new EditProfileLocationCallback(this));
    }

    private void loadVisitorProfile() {

        final TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", LoginSession.getLoginUidText());
        // uid and visit_uid are the same id, so the fetched profile is the user's own.
        param.put("visit_uid", LoginSession.getLoginUidText());

        ApiClient.createUserApi(param).fetchProfile(param, new EditProfileUserInfoCallback(this));
    }

    private void showProfile(UserProfile profile) {
        this.profile = profile;
        avatar.setData(profile);
        userNameItem.setInfoView(profile.name);
        genderItem.setInfoView(genderToLabel(profile.gender));
        locationItem.setInfoView(profile.location);
        descriptionItem.setInfoView(profile.description);
    }

    public void onEvent(ChangeUserNameAndDesEvent event) {
        // A null field means that part did not change, so only non-null values overwrite the
        // profile; profile must already be loaded here.
        if (event.name != null) {
            profile.name = event.name;
        }

        if (event.description != null) {
            profile.description = event.description;
        }
        showProfile(profile);

        // Subscribers receive this same profile instance, not a copy.
        final UpdateProfileEvent updateProfileEvent = new UpdateProfileEvent();
        updateProfileEvent.profile = profile;
        EventBus.getDefault().post(updateProfileEvent);
    }

    public void onEvent(ChoosePhotoDoneEvent event) {
        // Events from any other picker source, or events without a bitmap, are ignored.
        if (event.source == ChoosePhotoActivity.ChoosePhotoType.uploadAvatar && event.bitmap != null) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            // JPEG at quality 95. The bytes are taken before recycle, and the bitmap must not be
            // used after it.
            event.bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            final byte[] data = out.toByteArray();
            event.bitmap.recycle();
            final UserApi userService = ApiClient.createAdapter().create(UserApi.class);
            userService.uploadAvatar(createAvatarBody(data), LoginSession.getLoginUidText(), new EditProfileAvatarCallback(this));
        }
    }

    private void showSnackbar(String msg) {
        // Cancelling first keeps only one message on screen at a time.
        Toaster.cancelAll();
        Toaster.makeText(this, msg, ToastStyle.STANDARD, container).show();

    }

    private TypedOutput createAvatarBody(byte[] data) {
        return new AvatarTypedOutput(this, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

    }

    private void showCityPicker() {
        // Without the location tree the dialog is not shown.
        if (cities == null)
            return;

        final View content = getLayoutInflater().inflate(R.layout.view_select_city, null, false);

        provincePicker = (NumberPicker) content.findViewById(R.id.province);
        provincePicker.setOnValueChangedListener(EditProfileProvinceChangeListener.create(this));
        cityPicker = (NumberPicker) content.findViewById(R.id.city);
        cityPicker.setOnValueChangedListener(EditProfileCityChangeListener.create(this));


        // Provinces are filled first so provinceIndex is a valid picker value. The city list then
        // uses cityIndex as remembered from the last opening.
        fillProvinceList();
        updateCityList(provinceIndex);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(R.string.ok, EditProfileCityPickListener.create(this));
        builder.setNegativeButton(R.string.cancel, EditProfileDialogDismissListener.getInstance());
        builder.setView(content);
        builder.create().show();
    }

    private void onProvinceChanged(NumberPicker picker, int oldVal, int newVal) {
        provinceIndex = newVal;
        // Resetting to 0 before refilling keeps the city value inside the new province's list.
        cityIndex = 0;
        updateCityList(newVal);
    }

    private void onCityChanged(NumberPicker picker, int oldVal, int newVal) {
        cityIndex = newVal;
    }

    private void onCityPicked(DialogInterface dialog, int which) {
        // Reads the stored indices, not the pickers, so the result matches what the change
        // listeners last recorded.
        final String province = cities.get(provinceIndex).name;
        final CategoryNode.CategoryChild cityChild = cities.get(provinceIndex).childList.get(cityIndex);
        final String city = cityChild.name;
        final StringBuilder sb = new StringBuilder();
        // The label is "province city" joined by one space. enjoy_loc holds the city's numeric id
        // as text, so id 310 becomes "310".
        sb.append(province).append(" ").append(city);
        locationItem.setInfoView(sb.toString());
        profile.location = sb.toString();
        profile.enjoy_loc = String.valueOf(cityChild.id);
        saveProfile(profile);
    }

    /**
     * Empty: cancel only dismisses the dialog, leaving profile and the indices as they are.
     */
    private static void onDialogDismissed(DialogInterface dialog, int which) {

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void updateCityList(int index) {
        try {
            // A province with 5 cities gives an items array of length 5 and a maxIndex of 4.
            final List<CategoryNode.CategoryChild> childList = this.cities.get(index).childList;
            int maxIndex = childList.size() - 1;
            final String[] items = new String[childList.size()];
            for (int i = 0; i < childList.size(); i++) {
                items[i] = childList.get(i).name;
            }

            // The order of calls depends on whether the value range grows or shrinks
            if (maxIndex > cityPicker.getMaxValue()) {
                // Growing: the longer array is installed before the maximum rises, so the
                // displayed values always cover the picker's range.
                cityPicker.setMinValue(0);
                cityPicker.setDisplayedValues(items);
                cityPicker.setMaxValue(maxIndex);
            } else {
                // Shrinking or equal: the maximum drops first and the shorter array comes after.
                // Going from 8 cities to 3 sets max 2 before the 3-name array.
                cityPicker.setMinValue(0);
                cityPicker.setMaxValue(maxIndex);
                cityPicker.setDisplayedValues(items);
            }
            // cityIndex is 0 after a province change, or the remembered city when the dialog
            // opens.
            cityPicker.setValue(cityIndex);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void fillProvinceList() {
        String[] items = new String[cities.size()];
        for (int i = 0; i < cities.size(); i++) {
            items[i] = cities.get(i).name;
        }
        provincePicker.setMaxValue(items.length - 1);
        provincePicker.setMinValue(0);
        provincePicker.setDisplayedValues(items);
        // Restores the last chosen province.
        provincePicker.setValue(provinceIndex);
    }

    public void onClick(View view) {
        // No action is possible until the profile fetch has arrived.
        if (profile == null)
            return;
        switch (view.getId()) {
            case R.id.avatar_container:
                // The route carries uploadAvatar, the only source onEvent(ChoosePhotoDoneEvent)
                // acts on.
                UriRouter.open(this, GalleryRoute.buildUri(ChoosePhotoActivity.ChoosePhotoType.uploadAvatar));
                break;
            case R.id.user_name:
                // The name and description screens are opened with the current value.
                UriRouter.open(this, EditNameRoute.buildUri(profile.name));
                break;
            case R.id.gender:
                showGenderDialog();
                break;
            case R.id.location:
                showCityPicker();
                break;
            case R.id.description:
                UriRouter.open(this, EditDescriptionRoute.buildUri(profile.description));
                break;
        }
    }

    private void showGenderDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.edit_gender)
                .setItems(R.array.gender, EditProfileGenderPickListener.create(this));
        builder.create().show();
    }

    private void onGenderPicked(DialogInterface dialog, int which) {
        final String gender = getResources().getStringArray(R.array.gender)[which];
        // Only a real change triggers a save, so picking the current gender does nothing. A label
        // other than male or female maps to "", so that pick saves an empty gender unless the
        // gender is already empty.
        if (!profile.gender.equals(labelToGender(gender))) {
            genderItem.setInfoView(gender);
            profile.gender = labelToGender(gender);
            saveProfile(profile);
        }

    }

    private String genderToLabel(String gender) {
        // Any value other than "male" or "female" shows as an empty label.
        String label = "";

        if (gender.equals("male"))
            return getString(R.string.male);

        if (gender.equals("female"))
            return getString(R.string.female);

        return label;
    }


    /**
     * Compares against the localized male and female strings; an unmatched label gives "".
     */
    private String labelToGender(String label) {
        String gender = "";

        if (label.equals(getString(R.string.male)))
            gender = "male";

        if (label.equals(getString(R.string.female)))
            gender = "female";

        return gender;
    }

    private void saveProfile(UserProfile profile) {
        // Only the location text, city id and gender are sent; name and description are not part
        // of this request. TreeMap keeps the keys in sorted order: elocation, gender, location,
        // uid.
        final TreeMap<String, String> params = new TreeMap<>();
        params.put("elocation", profile.enjoy_loc);
        params.put("location", profile.location);
        params.put("gender", profile.gender);
        params.put("uid", LoginSession.getLoginUidText());

        ApiClient.createUserApi(params).updateProfile(params, new EditProfileUpdateCallback(this));
    }

    /**
     * These static forwarders reach private handlers for code outside the class that holds the
     * activity.
     */
    public static void onCancelClick(DialogInterface dialog, int which) {
        onDialogDismissed(dialog, which);
    }

    public static void onCityPickedFor(EditProfileActivity editProfileActivity, DialogInterface dialog, int which) {
        editProfileActivity.onCityPicked(dialog, which);
    }

    public static UserProfile getProfile(EditProfileActivity editProfileActivity) {
        return editProfileActivity.profile;
    }

    /**
     * Stores the list and returns its argument unchanged.
     */
    public static List setCities(EditProfileActivity editProfileActivity, List data) {
        editProfileActivity.cities = data;
        return data;
    }

    public static void showProfileFor(EditProfileActivity editProfileActivity, UserProfile profile) {
        editProfileActivity.showProfile(profile);
    }

    public static void onProvinceChangedFor(EditProfileActivity editProfileActivity, NumberPicker picker, int oldVal, int newVal) {
        editProfileActivity.onProvinceChanged(picker, oldVal, newVal);
    }

    public static void onGenderPickedFor(EditProfileActivity editProfileActivity, DialogInterface dialog, int which) {
        editProfileActivity.onGenderPicked(dialog, which);
    }

    public static void onCityChangedFor(EditProfileActivity editProfileActivity, NumberPicker picker, int oldVal, int newVal) {
        editProfileActivity.onCityChanged(picker, oldVal, newVal);
    }

    public static void showSnackbarFor(EditProfileActivity editProfileActivity, String msg) {
        editProfileActivity.showSnackbar(msg);
    }
}
