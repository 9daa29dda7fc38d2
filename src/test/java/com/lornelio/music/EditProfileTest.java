/*
 * Drives editing a profile for the seeded users: opening the editor from the own profile, changing
 * name, description, gender and location, and picking, cropping and uploading an avatar. Screens
 * are reached through PeopleTest's router helpers, and each change is checked on the open editor
 * and often on a profile opened before the edit, so changes must reach screens already shown.
 * Native graphics mode lets real bitmaps be compressed and decoded. The photo tests register
 * MediaStoreStandIn under the media authority; its static counter decides how many rows a query
 * returns, so each such test resets it first.
 */
package com.lornelio.music;

import static com.lornelio.music.PeopleTest.HOST;
import static com.lornelio.music.PeopleTest.profile;
import static com.lornelio.music.PeopleTest.root;
import static com.lornelio.music.PeopleTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.ChoosePhotoActivity_;
import com.lornelio.music.activities.EditNameActivity_;
import com.lornelio.music.activities.EditProfileActivity_;
import com.lornelio.music.activities.PhotoGalleryActivity_;
import com.lornelio.music.views.PhotoGalleryItemView;
import com.lornelio.music.views.RemoteDraweeView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

/** Edit profile. Photos are decoded for real (the media store uses ImageDecoder). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditProfileTest extends AppTest {
    private static Activity editProfile(String shows) {
        // Waits for a field value known for the logged-in user, since the fields fill in only
        // after the profile request returns.
        Activity edit = PeopleTest.go(HOST + "/editprofile");
        assertTrue(edit instanceof EditProfileActivity_);
        waitUntil("the profile to edit", () -> texts(root(edit)).contains(shows));
        return edit;
    }

    @Test
    public void ownProfileButtonOpensEditProfileWithTheFields() {
        loginAs(2, "Mei");
        Activity mei = profile(2, "Mei");
        assertEquals("Edit profile", PeopleTest.text(mei, R.id.edit_btn));
        mei.findViewById(R.id.edit_btn).performClick();
        Activity edit = startNext();
        assertTrue(edit instanceof EditProfileActivity_);
        waitUntil("the fields", () -> texts(root(edit)).contains("Listens to everything."));
        String shown = texts(root(edit));
        assertTrue(shown, shown.contains("Mei") && shown.contains("Female") && shown.contains("Shanghai Shanghai"));
    }

    @Test
    public void editNameShowsOnEditProfileAndProfile() {
        loginAs(2, "Mei");
        Activity mei = profile(2, "Mei");
        Activity edit = editProfile("Listens to everything.");
        edit.findViewById(R.id.user_name).performClick();
        Activity name = startNext();
        assertTrue(name instanceof EditNameActivity_);
        EditText input = (EditText) name.findViewById(R.id.input_text);
        assertEquals("Mei", input.getText().toString());
        name.findViewById(R.id.right_title).performClick();
        // settle lets pending work run, so a save that was under way would have finished the
        // screen before the check.
        PeopleTest.settle();
        assertFalse("an unchanged name is not saved", name.isFinishing());
        input.setText("Meimei");
        name.findViewById(R.id.right_title).performClick();
        waitUntil("the name saved", name::isFinishing);
        // Both the editor and the profile opened before the edit must show the new name, and a
        // freshly opened profile must show it too.
        waitUntil("the new name", () -> texts(root(edit)).contains("Meimei") && texts(root(mei)).contains("Meimei"));
        assertTrue(texts(root(profile(2, "Meimei"))).contains("Meimei"));
    }

    @Test
    public void editDescriptionShowsOnTheProfileHeader() {
        loginAs(3, "Tao");
        Activity tao = profile(3, "Tao");
        Activity edit = editProfile("Guangdong Guangzhou");
        edit.findViewById(R.id.description).performClick();
        Activity desc = startNext();
        EditText input = (EditText) desc.findViewById(R.id.input_text);
        input.setText("hello");
        // IME_ACTION_DONE submits the description; no save button is clicked.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil("hello on edit profile", () -> texts(root(edit)).contains("hello"));
        waitUntil("hello on the profile header", () -> texts(root(tao)).contains("hello"));
    }

    @Test
    public void genderAndLocationAreSaved() {
        loginAs(1, "Lin");
        Activity edit = editProfile("Beijing Beijing");
        edit.findViewById(R.id.gender).performClick();
        // Position 1 picks the second entry, which shows as Female.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        assertTrue(texts(root(edit)).contains("Female"));
        waitUntil("the stand-in's reply", () -> texts(root(edit)).contains("Profile updated"));
        // Waiting for the reply bar to go keeps a later check from matching the first reply.
        waitUntil("the reply's bar to go", () -> !texts(root(edit)).contains("Profile updated"));

        edit.findViewById(R.id.location).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker province = (NumberPicker) dialog.findViewById(R.id.province);
        NumberPicker city = (NumberPicker) dialog.findViewById(R.id.city);
        province.setValue(2);
        // NumberPicker.setValue does not call the change listener, so the test calls it by hand,
        // province first so the cities follow it before city 1 is chosen; province 2 with city 1
        // gives Guangdong Shenzhen.
        shadowOf(province).getOnValueChangeListener().onValueChange(province, 0, 2);
        city.setValue(1);
        shadowOf(city).getOnValueChangeListener().onValueChange(city, 0, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the new location and the stand-in's reply",
                () -> texts(root(edit)).contains("Guangdong Shenzhen") && texts(root(edit)).contains("Profile updated"));
        // A new editor loads from the server, so gender and location are checked as stored, not
        // only as shown.
        String saved = texts(root(editProfile("Guangdong Shenzhen")));
        assertTrue(saved, saved.contains("Female"));
    }

    @Test
    public void aRefusedChangeIsNotReportedAsSaved() {
        loginAs(2, "Mei");
        Activity edit = editProfile("Shanghai Shanghai");
        refuseNext("/api/v1.0/user/updateProfile.ema");
        edit.findViewById(R.id.gender).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        // The wait ends once the refusal is used, and settle lets the error answer be handled
        // before the bar is checked.
        waitUntil("the refused update", () -> !server.refusing("/api/v1.0/user/updateProfile.ema"));
        PeopleTest.settle();
        assertFalse(texts(root(edit)).contains("Profile updated"));
    }

    /** The device's media store: photos 7 to photos in one album; an insert adds one. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Highest photo id. Queries list ids from this value down to 7, so 7 gives one row and
         * each insert adds one; being static, it is shared by every instance and kept across
         * tests.
         */
        static long photos = 7;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Newest first: with photos at 8, rows come as 8 then 7.
            for (long id = photos; id >= 7; id--) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // All rows share one bucket; every column other than id, bucket id and bucket
                    // name is 0.
                    row[i] = projection[i].equals(MediaStore.Images.Media._ID) ? id
                            : projection[i].equals(MediaStore.Images.Media.BUCKET_ID) ? "b1"
                            : projection[i].equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? "Pictures" : 0;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Pre-increment: from 7 the first insert returns an id of 8, and later queries list
            // two photos.
            return Uri.withAppendedPath(uri, String.valueOf(++photos));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void avatarPickedCroppedAndUploaded() {
        // Reset because an earlier insert may have raised the static counter.
        MediaStoreStandIn.photos = 7;
        ShadowContentResolver.registerProviderInternal("media", new MediaStoreStandIn());
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photoUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        // Photo 7's bytes come from an in-memory 400 by 300 PNG, so the app can open and decode
        // it.
        shadowOf(app().getContentResolver()).registerInputStreamSupplier(photoUri, () -> new ByteArrayInputStream(png.toByteArray()));

        loginAs(1, "Lin");
        Activity edit = editProfile("Beijing Beijing");
        edit.findViewById(R.id.avatar_container).performClick();
        Activity gallery = startNext();
        assertTrue(gallery instanceof PhotoGalleryActivity_);
        waitUntil("the camera cell and the photo", () -> views(root(gallery), PhotoGalleryItemView.class).size() == 2);
        assertTrue(texts(root(gallery)).contains("Pictures"));
        // Index 1 is the photo and index 0 the camera cell.
        views(root(gallery), PhotoGalleryItemView.class).get(1).findViewById(R.id.image).performClick();
        Activity crop = startNext();
        assertTrue(crop instanceof ChoosePhotoActivity_);
        // The rotate button is enabled once the photo has loaded and again after a rotation, so it
        // serves as the readiness signal.
        waitUntil("the photo loaded", () -> crop.findViewById(R.id.btn_rotate).isEnabled());
        crop.findViewById(R.id.btn_rotate).performClick();
        waitUntil("the photo rotated", () -> crop.findViewById(R.id.btn_rotate).isEnabled());
        crop.findViewById(R.id.right_title).performClick();
        // Finishing the crop closes both the crop screen and the gallery.
        waitUntil("the crop done", () -> crop.isFinishing() && gallery.isFinishing());
        RemoteDraweeView avatar = (RemoteDraweeView) edit.findViewById(R.id.avatar).findViewById(R.id.avatar_uri);
        // The avatar's URI becomes the server's upload address once the upload is answered.
        waitUntil("the uploaded avatar", () -> String.valueOf(avatar.getUri()).contains("/media/upload/avatar"));
    }

    @Test
    public void cameraPhotoJoinsTheGallery() throws Exception {
        MediaStoreStandIn.photos = 7;
        ShadowContentResolver.registerProviderInternal("media", new MediaStoreStandIn());
        loginAs(1, "Lin");
        Activity gallery = PeopleTest.go(HOST + "/gallery?type=uploadAvatar");
        waitUntil("the camera cell and the photo", () -> views(root(gallery), PhotoGalleryItemView.class).size() == 2);
        views(root(gallery), PhotoGalleryItemView.class).get(0).findViewById(R.id.image).performClick();
        // The camera cell starts ACTION_IMAGE_CAPTURE for a result and passes the output file in
        // EXTRA_OUTPUT.
        Intent camera = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera app writes its photo to the file it was given and reports it taken.
        Uri file = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(file.getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data makes the gallery add the photo through an insert, which raises
        // photos to 8, so the list shows three cells.
        shadowOf(gallery).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil("the new photo listed", () -> views(root(gallery), PhotoGalleryItemView.class).size() == 3);
    }
}
