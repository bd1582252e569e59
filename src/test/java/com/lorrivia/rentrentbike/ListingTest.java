/*
 * Drives the publish, my-bikes and edit screens against the server and checks what the server
 * stores. Helpers sign an owner in and open the publish screen with a simulated location fix. They
 * fill its form, answer its date dialogs, hand back PictureSelector results and drag the map. Each
 * stored bike is then read back with api. The main field is set by signIn and read by seed and
 * openMyBikes, so signIn has to run before either.
 */
package com.lorrivia.rentrentbike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorrivia.rentrentbike.activity.MainActivity;
import com.lorrivia.rentrentbike.activity.SubmitMotorActivity;
import com.lorrivia.rentrentbike.activity.home.MotorDetailActivity;
import com.lorrivia.rentrentbike.activity.mine.ChangeMotorInfoActivity;
import com.lorrivia.rentrentbike.activity.mine.MyCarActivity;
import com.lorrivia.rentrentbike.bean.User;
import com.lorrivia.rentrentbike.fragment.MainHomeFragment;
import com.lorrivia.rentrentbike.network.ApiRequest;
import com.lorrivia.rentrentbike.network.HttpRequests;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import callback.ApiCallback;

/** Jobs 15-17 and 31: publish a bike with photos, my bikes, edit and delete it. */
public class ListingTest extends AppTest {
    /**
     * The simulated phone position, also used for seeded bikes. A publish dragged 0.8° north must
     * store latitude LAT + 0.8, that is 31.05.
     */
    private static final double LAT = 30.25, LON = 120.15;
    /**
     * The signed-in main screen. seed uses it as the callback's context, and openMyBikes switches
     * its pager.
     */
    private MainActivity main;


    /** Signs a new owner in at the server, stores the user as the app does, and starts the app. */
    private MainActivity signIn() throws Exception {
        main = openSignedIn(GSON.fromJson(signUp(), User.class));
        return main;
    }

    /**
     * Location permission is granted before sign-in so the screens can take the fix. The home tab
     * is found among the fragments by type, and its fab opens the publish screen, which must then
     * show an address geocoded from the fix.
     */
    private SubmitMotorActivity openSubmit() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        signIn();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MainHomeFragment) tab.requireView().findViewById(R.id.fab).performClick();
        }
        SubmitMotorActivity submit = next(SubmitMotorActivity.class);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(LAT);
        here.setLongitude(LON);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        idleUntil("the geocoded address", () -> submit.tvAddress.length() > 0);
        return submit;
    }

    /**
     * Fills every field but the plate and model with fixed valid values; the two dates go through
     * the screen's date dialogs.
     */
    private void fill(SubmitMotorActivity a, String plate, String model) {
        a.editNumberPlate.setText(plate);
        a.editDrivingLicModel.setText(model);
        a.editCapacity.setText("125");
        a.editMileage.setText("3000");
        // DatePickerDialog months count from zero, so 2020, 5, 1 is stored as 2020-06-01.
        pickDate(a.tvIssuingTime, 2020, 5, 1);
        pickDate(a.tvRegisterTime, 2020, 4, 1);
        a.editRent.setText("60");
        a.editCashPledge.setText("500");
        a.editVehicleIntroduction.setText("Well kept, new tyres");
    }

    /**
     * Clicks the field to open its DatePickerDialog and idles so the dialog shows. It then sets
     * the date, presses the positive button and idles again so the field takes the date.
     */
    private void pickDate(TextView field, int year, int month, int day) {
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a grid's add tile and hands back n new photos the way PictureSelector returns its picks. */
    private void pick(RecyclerView grid, int n) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker ignores quick repeat taps
        // The grid's last child is its add tile.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.fiv).performClick();
        // getNextStartedActivity also takes this start off Robolectric's queue, so a later look at
        // started activities sees only starts made after it.
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity",
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // Each pick gets its own original and compressed file and is flagged compressed, matching
        // how PictureSelector returns a compressed pick.
        LocalMedia[] picks = new LocalMedia[n];
        for (int i = 0; i < n; i++) {
            File original = photo(), compressed = photo();
            picks[i] = LocalMedia.create();
            picks[i].setPath(original.getPath());
            picks[i].setRealPath(original.getPath());
            picks[i].setMimeType("image/jpeg");
            picks[i].setCompressed(true);
            picks[i].setCompressPath(compressed.getPath());
        }
        pickerReturns(picks);
    }

    /** Removes the first picked photo of a grid with its x. */
    private void removeFirst(RecyclerView grid) {
        // The first idle lays the grid out before its first row is read; the second lets the
        // removal reach the grid.
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(0).findViewById(R.id.iv_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the map by the finger's travel in pixels, as a person moves it to the bike's place. */
    private static void dragMap(View map, float dx, float dy) {
        // Sends a down, a move and an up 50 ms apart, from (100, 100) to (100 + dx, 100 + dy); a
        // positive dy moves the finger down the screen.
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
    }

    /** Publishes a bike through the screen, a photo of each grid picked and removed again, and returns its id from the detail screen that opens. */
    private int publish(SubmitMotorActivity submit, String plate, String model) throws Exception {
        // Picking three and removing one in each grid leaves two photos per grid, the count the
        // server must store. The id is read from the intent started for the bike's page (-1 if
        // absent), and the publish screen must be finishing by then.
        fill(submit, plate, model);
        pick(submit.recycler, 3);
        removeFirst(submit.recycler);
        pick(submit.recycler2, 3);
        removeFirst(submit.recycler2);
        submit.findViewById(R.id.btnSubmit).performClick();
        idleUntil("the bike's page", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent detail = shadowOf(app()).getNextStartedActivity();
        assertEquals(MotorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(submit.isFinishing());
        return detail.getIntExtra("id", -1);
    }

    @Test
    public void publishUploadsPhotosAndSendsBikeWithAddress() throws Exception {
        SubmitMotorActivity submit = openSubmit();
        // tvTitleRight is the delete action on the edit screen, so the publish screen must keep it
        // hidden.
        assertEquals("no delete on a new bike", View.GONE, submit.findViewById(R.id.tvTitleRight).getVisibility());
        long settled = System.currentTimeMillis() + 1000; // the home tab's answers to the same fix come in too
        idleUntil("the fix's other addresses", () -> System.currentTimeMillis() > settled);
        // Overlays are counted before the screen pauses and resumes. One more fix after that must
        // add exactly one overlay, not one per resume.
        int marks = submit.mMapView.getGraphicsOverlays().size();
        getInstrumentation().callActivityOnPause(submit); // back from another screen, the map looks for the phone again
        getInstrumentation().callActivityOnResume(submit);
        Location again = new Location(LocationManager.GPS_PROVIDER);
        again.setLatitude(LAT);
        again.setLongitude(LON);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(again);
        idleUntil("the new fix's mark", () -> submit.mMapView.getGraphicsOverlays().size() > marks);
        assertEquals("one mark for one fix", marks + 1, submit.mMapView.getGraphicsOverlays().size());
        dragMap(submit.mMapView, 0, 8000); // 0.8° north at the map's scale
        // The address has to follow the position the drag moved to.
        idleUntil("the dragged address", () -> submit.tvAddress.getText().toString().contains("City 31-120"));
        int id = publish(submit, "京A12345", "Honda CB190R");

        // Read back without a token.
        JsonObject bike = api("motorbike/info?id=" + id, null, null).getAsJsonObject("data");
        assertEquals("京A12345", bike.get("drivingLicPlateNo").getAsString());
        assertEquals("2020-06-01", bike.get("drivingLicIssueDate").getAsString());
        assertEquals(2, bike.getAsJsonArray("images").size());
        assertEquals(2, bike.getAsJsonArray("carDrivingImages").size());
        String photo = bike.getAsJsonArray("images").get(0).getAsString();
        // The stored path must start with this prefix, and fetching it under the server's image
        // path must return a non-empty body.
        assertTrue(photo, photo.startsWith("/rentrent/8/"));
        try (InputStream in = new URL(server.root() + "image" + photo).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        // The drag moved only the latitude, to 31.05, and the address parts must be the geocoder's
        // for 31.05, 120.15.
        assertEquals(LAT + 0.8, bike.get("latitude").getAsDouble(), 1e-6);
        assertEquals(LON, bike.get("longitude").getAsDouble(), 1e-6);
        assertOnePlace(bike, "Province 10-40", "City 31-120", "District 310-1201");
    }

    /** The stored bike's address parts are the geocoder's for its stored position. */
    private static void assertOnePlace(JsonObject bike, String province, String city, String area) {
        assertEquals(province, bike.get("province").getAsString());
        assertEquals(city, bike.get("city").getAsString());
        assertEquals(area, bike.get("area").getAsString());
        assertTrue(bike.get("address").getAsString().contains("Road "));
    }

    /** Adds a bike for the signed-in user with the request the publish screen sends. */
    private int seed(String plate) {
        Map<String, Object> bike = new HashMap<>();
        bike.put("drivingLicPlateNo", plate);
        bike.put("drivingLicModel", "Suzuki GN125");
        bike.put("capacity", "125");
        bike.put("mileage", "800");
        bike.put("drivingLicIssueDate", "2021-03-01");
        bike.put("drivingLicRegisterDate", "2021-02-01");
        bike.put("rent", "60");
        bike.put("cashPledge", "500");
        bike.put("latitude", LAT);
        bike.put("longitude", LON);
        bike.put("province", "Province 10-40");
        bike.put("city", "City 30-120");
        bike.put("area", "District 302-1201");
        bike.put("address", "No. 1 Road 1");
        bike.put("isRent", "1");
        bike.put("isSell", "0");
        bike.put("description", "Seeded bike");
        bike.put("images", Arrays.asList("/rentrent/8/s1.jpg", "/rentrent/8/s2.jpg"));
        bike.put("carDrivingImages", Arrays.asList("/rentrent/8/s3.jpg", "/rentrent/8/s4.jpg"));
        AtomicReference<String> id = new AtomicReference<>();
        HttpRequests.SingletonHolder.getHttpRequests().requestMotorbikeAdd(new ApiCallback<ApiRequest<String>>(main) {
            @Override
            public void onSuccess(ApiRequest<String> result) {
                id.set(result.getData());
            }
        }, bike);
        idleUntil("the seeded bike", () -> id.get() != null);
        return Integer.parseInt(id.get());
    }

    private MyCarActivity openMyBikes() {
        // Page 3 of the main pager holds card_car. The wait ends once the list has laid out at
        // least one row.
        main.vgMain.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.card_car).performClick();
        MyCarActivity myCars = next(MyCarActivity.class);
        idleUntil("my bikes", () -> myCars.canContentView.getChildCount() > 0);
        return myCars;
    }

    /**
     * A fresh owner has only the seeded bike, so the first row's edit icon opens it. The form
     * counts as loaded once the rent field holds the server's value.
     */
    private ChangeMotorInfoActivity openEdit() throws Exception {
        signIn();
        int id = seed("京C34567");
        openMyBikes().canContentView.getChildAt(0).findViewById(R.id.imgEdit).performClick();
        ChangeMotorInfoActivity edit = next(ChangeMotorInfoActivity.class);
        assertEquals(id, edit.motorId);
        idleUntil("the bike's form", () -> edit.editRent.length() > 0);
        return edit;
    }

    @Test
    public void myBikesListsOwnBikesAndOpensThem() throws Exception {
        signIn();
        int id = seed("京B23456");
        MyCarActivity myCars = openMyBikes();
        View row = myCars.canContentView.getChildAt(0);
        assertEquals("Suzuki GN125", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("City 30-120 District 302-1201", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(app()).getNextStartedActivity();
        assertEquals(MotorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getIntExtra("id", -1));
    }

    @Test
    public void editingAFieldReachesTheServer() throws Exception {
        ChangeMotorInfoActivity edit = openEdit();
        // The adapter holds one item beyond the photos, the add tile, so two seeded images give a
        // count of three.
        assertEquals(2, edit.recycler.getAdapter().getItemCount() - 1);
        Location elsewhere = new Location(LocationManager.GPS_PROVIDER); // the owner edits away from the bike
        // 31.55, 121.45 lies away from the seeded LAT and LON. After saving, the stored latitude
        // and address parts must be those of this phone fix, not of the seeded position.
        elsewhere.setLatitude(31.55);
        elsewhere.setLongitude(121.45);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(elsewhere);
        idleUntil("the phone's address", () -> edit.tvAddress.getText().toString().contains("City 31-121"));
        int marks = edit.mMapView.getGraphicsOverlays().size();
        getInstrumentation().callActivityOnPause(edit);
        getInstrumentation().callActivityOnResume(edit);
        // A copy of the earlier fix, sent after the pause and resume, must add exactly one
        // overlay, as on the publish screen.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(new Location(elsewhere));
        idleUntil("the new fix's mark", () -> edit.mMapView.getGraphicsOverlays().size() > marks);
        assertEquals("one mark for one fix", marks + 1, edit.mMapView.getGraphicsOverlays().size());
        edit.editRent.setText("75");
        edit.findViewById(R.id.btnSubmit).performClick();
        idleUntil("the update", edit::isFinishing);
        JsonObject bike = api("motorbike/info?id=" + edit.motorId, null, null).getAsJsonObject("data");
        // The rent is stored as a number, so it is compared as a double.
        assertEquals(75, bike.get("rent").getAsDouble(), 0);
        assertEquals(2, bike.getAsJsonArray("images").size());
        assertEquals(31.55, bike.get("latitude").getAsDouble(), 1e-6);
        assertOnePlace(bike, "Province 10-40", "City 31-121", "District 315-1214");
    }

    @Test
    public void deleteAsksThenRemovesTheBike() throws Exception {
        // The title's right text asks through a confirm dialog. After confirming, the screen must
        // finish and the server's info for the id must carry JSON null data.
        ChangeMotorInfoActivity edit = openEdit();
        assertEquals(View.VISIBLE, edit.tvTitleRight.getVisibility());
        edit.tvTitleRight.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        idleUntil("the delete", edit::isFinishing);
        assertTrue(api("motorbike/info?id=" + edit.motorId, null, null).get("data").isJsonNull());
    }

    @Test
    public void publishChecksTellWhatIsWrong() throws Exception {
        SubmitMotorActivity submit = openSubmit();
        fill(submit, "A123", "Honda CB190R");
        pick(submit.recycler, 2);
        pick(submit.recycler2, 1);
        View send = submit.findViewById(R.id.btnSubmit);

        // Clears the recorded toasts so expectToast sees only the one this click shows.
        clearToasts();
        send.performClick();
        expectToast("车牌号不符合规则");

        submit.editNumberPlate.setText("京A54321");
        submit.editDrivingLicModel.setText("");
        clearToasts();
        send.performClick();
        expectToast("品牌型号不能为空");

        submit.editDrivingLicModel.setText("Honda CB190R");
        clearToasts();
        send.performClick();
        idleUntil("the app's message on too few licence photos", () -> lastToast() != null);
        assertFalse(submit.isFinishing());
        // pick already took the picker starts off the queue, so null here means the submit started
        // no screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
