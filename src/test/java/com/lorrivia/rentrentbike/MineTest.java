/*
 * Drives the mine tab of a signed-in main screen and the screens it opens, against the server.
 * These cover the profile, nickname and avatar changes, the ID and licence forms, emergency
 * contacts, favourites, logging out, closing the account and the about page. Each test makes its
 * own server user with user and sets any starting data through api. It then starts the app with
 * openMine and acts through tap and the form helpers. Results are checked on the screens and by
 * reading the user back with info or api.
 */
package com.lorrivia.rentrentbike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.lorrivia.rentrentbike.activity.AuthActivity;
import com.lorrivia.rentrentbike.activity.MainActivity;
import com.lorrivia.rentrentbike.activity.WebViewActivity;
import com.lorrivia.rentrentbike.activity.home.MotorDetailActivity;
import com.lorrivia.rentrentbike.activity.mine.AboutActivity;
import com.lorrivia.rentrentbike.activity.mine.ChangeInfoActivity;
import com.lorrivia.rentrentbike.activity.mine.EmergencyContactActivity;
import com.lorrivia.rentrentbike.activity.mine.FavoritesActivity;
import com.lorrivia.rentrentbike.activity.mine.KnightCertificationActivity;
import com.lorrivia.rentrentbike.activity.mine.PersonalInfoActivity;
import com.lorrivia.rentrentbike.activity.mine.VerifiedActivity;
import com.lorrivia.rentrentbike.constant.Constants;
import com.lorrivia.rentrentbike.fragment.MainPersonFragment;
import com.lorrivia.rentrentbike.im.ImChatActivity;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;

public class MineTest extends AppTest {
    /**
     * Both set by openMine; tap and the status-icon checks read the mine tab through them.
     */
    private MainActivity main;
    private MainPersonFragment mine;

    /** A new user signed in by SMS on the server, under the given nickname. */
    private static String user(String nick) throws Exception {
        // The nickname is set on the server before the app starts, so the user stored at start-up
        // already carries it.
        String token = newUser();
        api("userinfo/updateUserInfo", token, Map.of("nickName", nick));
        return token;
    }

    private static JsonObject info(String token) throws Exception {
        return api("userinfo/info", token, null).getAsJsonObject("data");
    }

    /** Starts the app from its launcher with this user stored, and opens the mine tab. */
    private void openMine(String token) throws Exception {
        // The mine tab sits at index 3 of the main screen.
        main = openSignedIn(userOf(token));
        mine = tab(main, 3, MainPersonFragment.class);
    }

    /**
     * Lets a second of looper time pass before the tap, as the picker helpers do. It then returns
     * the screen next() builds from the start the tap made.
     */
    private <T extends Activity> T tap(int id, Class<T> screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        mine.rootView.findViewById(id).performClick();
        return next(screen);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static int shownIcon(ImageView view) {
        // Robolectric's drawable shadow gives the resource id a drawable was loaded from, so
        // status icons can be compared with R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Taps a photo field and hands back a picture the way PictureSelector returns a cropped pick. */
    private void pick(Activity screen, int id) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker ignores quick repeat taps
        screen.findViewById(id).performClick();
        File file = photo();
        LocalMedia media = LocalMedia.create();
        media.setPath(file.getPath());
        media.setCutPath(file.getPath());
        media.setMimeType("image/jpeg");
        pickerReturns(media);
    }

    /** Taps a photo field, selects a picture in PictureSelector's own screen and confirms it, so the app's crop engine runs. */
    private File pickThroughTheCrop(Activity screen, int id) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker ignores quick repeat taps
        screen.findViewById(id).performClick();
        PictureSelectorSupporterActivity picker = next(PictureSelectorSupporterActivity.class);
        PictureCommonFragment gallery = (PictureCommonFragment) picker.getSupportFragmentManager().getFragments().get(0);
        File file = photo();
        gallery.confirmSelect(LocalMedia.generateLocalMedia(picker, file.getPath()), false);
        Method done = PictureCommonFragment.class.getDeclaredMethod("dispatchTransformResult"); // the 完成 button
        done.setAccessible(true);
        done.invoke(gallery);
        return file;
    }

    /**
     * Month 5 counts from zero, so the dialog sets 2035-06-01, the validity later read back for
     * the licence.
     */
    private void pickEndDate(Activity screen) {
        screen.findViewById(R.id.lnEndDate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(2035, 5, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fillPerson(Activity screen, String idNumber) {
        type(screen, R.id.editName, "李雷");
        type(screen, R.id.editSex, "男");
        type(screen, R.id.editAge, "30");
        type(screen, R.id.editIdCard, idNumber);
    }

    @Test
    public void mineTabShowsTheServersUserAfterARefreshAndOpensThePages() throws Exception {
        String token = user("Old Nick");
        openMine(token);
        idleUntil("the stored user", () -> mine.tvNiceName.getText().toString().equals("Old Nick"));
        api("userinfo/updateUserInfo", token, Map.of("nickName", "Rider Zhang", "selfDescr", "Weekend rides"));
        // SwipeRefreshLayout keeps its listener in the private mListener. Calling onRefresh on it
        // runs the tab's refresh as a pull would; setRefreshing alone does not call the listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(mine.refreshLayout)).onRefresh();
        idleUntil("the refreshed user", () -> mine.tvNiceName.getText().toString().equals("Rider Zhang"));
        assertEquals("Weekend rides", mine.tvMsg.getText().toString());
        assertEquals("Rider Zhang", app().getCurrentUser().getNickName());

        Intent web = tap(R.id.card_about, WebViewActivity.class).getIntent();
        // The about card's web view must get the server root plus AboutUs.html.
        assertEquals(server.root() + "AboutUs.html", web.getStringExtra(Constants.WEB_URL_KEY));

        // The insurance card first asks through a confirm dialog, and only after confirming opens
        // the chat screen.
        mine.rootView.findViewById(R.id.card_insurance).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        assertEquals(ImChatActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownProfileThenAnotherUsersProfileWithTheirBikes() throws Exception {
        String other = user("Owner Wang");
        api("motorbike/add", other, Map.of("drivingLicModel", "CB400", "description", "Honda CB400", "rent", 30,
                "cashPledge", 200, "isRent", "1", "isSell", "0", "images", new String[0]));
        int otherId = info(other).get("userId").getAsInt();
        openMine(user("Me Li"));

        PersonalInfoActivity own = tap(R.id.lnUserInfo, PersonalInfoActivity.class);
        idleUntil("my profile", () -> own.tvNickName.getText().toString().equals("Me Li"));
        assertTrue(own.cardName.isClickable());
        assertEquals(View.VISIBLE, own.cardRent.getVisibility());

        PersonalInfoActivity.launch(main, otherId);
        PersonalInfoActivity theirs = next(PersonalInfoActivity.class);
        idleUntil("their profile and bike", () -> theirs.tvNickName.getText().toString().equals("Owner Wang")
                && theirs.motorAdapter.getItemCount() == 1);
        assertFalse(theirs.cardName.isClickable());
        assertFalse(theirs.findViewById(R.id.card_alipay).isClickable());
        assertEquals(View.GONE, theirs.cardRent.getVisibility());
        assertEquals(View.VISIBLE, theirs.lnOtherCar.getVisibility());
    }

    @Test
    public void changedNameReachesTheServerAndTheTab() throws Exception {
        String token = user("Before");
        openMine(token);
        PersonalInfoActivity profile = tap(R.id.lnUserInfo, PersonalInfoActivity.class);
        idleUntil("my profile", () -> profile.tvNickName.getText().toString().equals("Before"));
        profile.findViewById(R.id.card_name).performClick();
        ChangeInfoActivity change = next(ChangeInfoActivity.class);
        assertEquals("Before", change.editTitle.getText().toString());

        // A name of only spaces must be refused as empty.
        change.editTitle.setText("  ");
        change.findViewById(R.id.editSaveSubmit).performClick();
        expectToast(change.getString(R.string.toast_nickName_null));

        change.editTitle.setText("After");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        change.findViewById(R.id.editSaveSubmit).performClick();
        idleUntil("the change saved", change::isFinishing);
        assertEquals("After", info(token).get("nickName").getAsString());
        // The tab and the still-open profile must both follow the new name without being reopened.
        idleUntil("the tab and profile to follow", () -> mine.tvNiceName.getText().toString().equals("After")
                && profile.tvNickName.getText().toString().equals("After"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        profile.findViewById(R.id.card_photo).performClick();
        ChangeInfoActivity avatar = next(ChangeInfoActivity.class);
        clearToasts();
        // Submitting before any photo is picked must show toast_url_null.
        avatar.findViewById(R.id.photoSubmit).performClick();
        expectToast(avatar.getString(R.string.toast_url_null));
        File picked = pickThroughTheCrop(avatar, R.id.imgPhoto);
        // The photo URL must name a non-empty file that is not the picked one, so what gets
        // uploaded is the crop's output.
        idleUntil("the cropped avatar", () -> avatar.photoUrl != null && new File(avatar.photoUrl).length() > 0);
        assertNotEquals("the crop's output, not the picked file", picked.getPath(), avatar.photoUrl);
        avatar.findViewById(R.id.photoSubmit).performClick();
        idleUntil("the avatar saved", avatar::isFinishing);
        assertTrue(info(token).get("userPhoto").getAsString().startsWith("/"));
    }

    @Test
    public void idCardAndLicenceFormsReachTheServerAndTheStatusesChange() throws Exception {
        String token = user("Verify Me");
        openMine(token);
        // The ID status icon starts as ic_verifieds and must change to ic_verifieds4 once the form
        // is saved.
        assertEquals(R.drawable.ic_verifieds, shownIcon(mine.img1));

        VerifiedActivity id = tap(R.id.lnVerified, VerifiedActivity.class);
        fillPerson(id, "110101199001011234");
        pickEndDate(id);
        // Without photos the form is refused on the images. With photos, the first ID number fails
        // the format check, and the second, which differs only in its last digit, is accepted.
        id.findViewById(R.id.submit).performClick();
        expectToast("图片不能为空");
        clearToasts();
        pick(id, R.id.cardView1);
        pick(id, R.id.cardView2);
        id.findViewById(R.id.submit).performClick();
        expectToast("身份证号格式不正确");
        clearToasts();
        type(id, R.id.editIdCard, "110101199001011237");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        id.findViewById(R.id.submit).performClick();
        idleUntil("the ID form saved", id::isFinishing);
        // The server must keep the accepted number and both ID photos.
        JsonObject server = info(token);
        assertEquals("110101199001011237", server.get("idcardNo").getAsString());
        assertEquals(2, server.getAsJsonArray("idImages").size());
        idleUntil("the ID status icon", () -> shownIcon(mine.img1) == R.drawable.ic_verifieds4);

        VerifiedActivity again = tap(R.id.lnVerified, VerifiedActivity.class);
        // The reopened form must be filled from the server.
        idleUntil("the saved ID form", () -> again.editAge.getText().toString().equals("30"));
        again.findViewById(R.id.imgTitleRight).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        type(again, R.id.editAge, "");
        clearToasts();
        again.findViewById(R.id.submit).performClick();
        // Besides the age message, the failed check must not leave the loading dialog showing.
        expectToast(again.getString(R.string.toast_age_null));
        assertFalse("the loading dialog is gone", again.loadingDialog.isShowing());
        again.finish();

        KnightCertificationActivity licence = tap(R.id.lnCertification, KnightCertificationActivity.class);
        clearToasts();
        // An empty licence form is refused on the name first.
        licence.findViewById(R.id.submit).performClick();
        expectToast(licence.getString(R.string.toast_name_null));
        clearToasts();
        fillPerson(licence, "110101199001011237");
        type(licence, R.id.editDriveMode, "D");
        pickEndDate(licence);
        pick(licence, R.id.imgCard1);
        pick(licence, R.id.imgCard2);
        licence.findViewById(R.id.submit).performClick();
        idleUntil("the licence saved", licence::isFinishing);
        JsonObject saved = api("driverlience/info", token, null).getAsJsonObject("data");
        // The stored licence file number is the number typed into the ID field, and the validity
        // is the picked end date.
        assertEquals("110101199001011237", saved.get("driverLicFileNo").getAsString());
        assertEquals("2035-06-01", saved.get("driverValidPeriod").getAsString());
        idleUntil("the licence status icon", () -> shownIcon(mine.img2) == R.drawable.ic_knights4);
    }

    @Test
    public void twoContactsSavedAndShownAgain() throws Exception {
        // The second phone, "123", must be refused by the phone format check. Once it is
        // corrected, both rows save and the contacts icon changes to ic_contacts2. The reopened
        // form shows the saved rows, and the first name can no longer be edited.
        openMine(user("Contacts"));
        EmergencyContactActivity form = tap(R.id.lnContact, EmergencyContactActivity.class);
        String[][] rows = {{"王芳", "母亲", "13911112222"}, {"张伟", "朋友", "123"}};
        int[][] ids = {{R.id.editName1, R.id.editRelation1, R.id.editPhone1}, {R.id.editName2, R.id.editRelation2, R.id.editPhone2}};
        for (int r = 0; r < 2; r++) for (int c = 0; c < 3; c++) type(form, ids[r][c], rows[r][c]);
        form.findViewById(R.id.submit).performClick();
        expectToast("手机号格式不正确");
        type(form, R.id.editPhone2, "13933334444");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit).performClick();
        idleUntil("the contacts saved", form::isFinishing);
        idleUntil("the contacts status icon", () -> shownIcon(mine.img3) == R.drawable.ic_contacts2);

        EmergencyContactActivity again = tap(R.id.lnContact, EmergencyContactActivity.class);
        idleUntil("the saved contacts", () -> again.editPhone2.getText().toString().equals("13933334444"));
        assertEquals("王芳", again.editName1.getText().toString());
        assertFalse(again.editName1.isEnabled());
    }

    @Test
    public void favouriteListedAndOpens() throws Exception {
        String owner = user("Fav Owner"), token = user("Fav Fan");
        int bike = api("motorbike/add", owner, Map.of("drivingLicModel", "Vespa", "description", "Vespa GTS", "rent", 40,
                "cashPledge", 300, "isRent", "1", "isSell", "0", "images", new String[0])).get("data").getAsInt();
        openMine(token);
        FavoritesActivity favourites = tap(R.id.card_collection, FavoritesActivity.class);
        idleUntil("the empty text", () -> favourites.tvFavorite.getVisibility() == View.VISIBLE);
        // autoRefresh returns true when it starts a pull.
        assertTrue(favourites.refresh.autoRefresh());
        idleUntil("the pull on an empty list ended", () -> favourites.refresh.getState() == RefreshState.None);
        api("favoritelog/add", token, Map.of("carId", bike));
        assertTrue(favourites.refresh.autoRefresh());
        RecyclerView grid = favourites.canContentView;
        idleUntil("the favourite listed", () -> favourites.adapter.getItemCount() == 1 && grid.getChildCount() == 1);
        assertEquals(View.GONE, favourites.tvFavorite.getVisibility());
        grid.getChildAt(0).performClick();
        Intent detail = shadowOf(app()).getNextStartedActivity();
        assertEquals(MotorDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void logOutLeavesNoStoredUser() throws Exception {
        String token = user("Leaving");
        openMine(token);
        mine.rootView.findViewById(R.id.card_login_out).performClick();
        idleUntil("the stored user cleared", () -> app().getCurrentUser() == null);
        assertTrue(main.isFinishing());
        assertEquals("401", api("userinfo/info", token, null).get("code").getAsString());
    }

    @Test
    public void closeAccountOpensAuth() throws Exception {
        String token = user("Closing");
        openMine(token);
        mine.rootView.findViewById(R.id.card_sign_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        next(AuthActivity.class);
        assertNull(app().getCurrentUser());
        assertEquals("401", api("userinfo/info", token, null).get("code").getAsString());
    }

    @Test
    public void aboutShowsItsTitle() throws Exception {
        openMine(user("Curious"));
        // Built directly with Robolectric's setup, which creates, starts and resumes the activity;
        // its title must be the mine_about string.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, new Intent(main, AboutActivity.class)).setup().get();
        assertEquals(about.getString(R.string.mine_about), about.tvTitle.getText().toString());
    }
}
