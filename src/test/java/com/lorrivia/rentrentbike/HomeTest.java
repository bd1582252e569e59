/*
 * Drives the app's main screen in Robolectric against a live server. Each test signs up users
 * through AppTest's helpers, seeds bikes with motorbike/add, opens screens and waits for them to
 * follow the server. The home list, its sale, rent and status filters, the city picker and the
 * located city are checked through the home fragment's adapter and text views. Search counts its
 * list requests through a proxy placed on the shared HttpRequests. The bike page's favourite,
 * report, block and sign-in prompt are checked through toasts and started screens. Any swapped
 * request API is put back by restoreApi after each test.
 */
package com.lorrivia.rentrentbike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.NumberPicker;


import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lorrivia.rentrentbike.activity.AuthActivity;
import com.lorrivia.rentrentbike.activity.MainActivity;
import com.lorrivia.rentrentbike.activity.SearchActivity;
import com.lorrivia.rentrentbike.activity.home.MotorDetailActivity;
import com.lorrivia.rentrentbike.bean.MotorItem;
import com.lorrivia.rentrentbike.bean.User;
import com.lorrivia.rentrentbike.constant.Constants;
import com.lorrivia.rentrentbike.fragment.MainHomeFragment;
import com.lorrivia.rentrentbike.fragment.MainPersonFragment;
import com.lorrivia.rentrentbike.network.HttpRequests;
import com.lorrivia.rentrentbike.network.RequestApi;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.ToastUtils;

/** Jobs 7 to 10: the main screen's tabs, the home list and its filter, search and the bike's page. */
public class HomeTest extends AppTest {
    /**
     * "M" plus six characters of a random UUID, so a search for it matches this instance's bike
     * and not other bikes on the server; the search test expects exactly one result for it.
     */
    private final String word = "M" + UUID.randomUUID().toString().substring(0, 6);
    /**
     * The real RequestApi that countListRequests replaced with its counting proxy; null in tests
     * that never swap it.
     */
    private RequestApi realApi;

    /**
     * Runs after each test and puts the real RequestApi back on the HttpRequests singleton, so the
     * counting proxy does not carry over into later tests in the same process.
     */
    @After
    public void restoreApi() {
        if (realApi != null) HttpRequests.SingletonHolder.getHttpRequests().requestApi = realApi;
    }

    /**
     * One bike is for rent and sale (isRent 1, isSell 1), the other for rent only (isRent 1,
     * isSell 0), and a second, new user opens the main screen. The default list holds the first
     * and not the second. The rent filter holds both, as both have isRent 1. The rented status
     * holds neither.
     */
    @Test
    public void homeListsBikesAndAFilterChangesTheRequest() throws Exception {
        String owner = token(signUp());
        int forSale = seedBike(owner, "Honda " + word, 1, 1);
        int rentOnly = seedBike(owner, "Yamaha " + word, 1, 0);
        // Granted before the main screen starts, so the home tab can take the fix simulated at the
        // end.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = signedInMain();
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tab_main)).getTabCount());
        MainHomeFragment home = home(main);
        idleUntil("the bikes for sale", () -> listed(home, forSale));
        assertFalse(listed(home, rentOnly));
        // The same bike is opened from both lists. From the default list its button reads "待出售";
        // from the rent list it reads "立即租车" and is enabled.
        MotorDetailActivity forSalePage = openFromHome(home, forSale);
        assertEquals("待出售", forSalePage.btnCommitOrder.getText().toString());
        forSalePage.finish();

        home.btnChoiceFilter.performClick();
        textView(shadowOf(app()).getLatestPopupWindow().getContentView(), "出租").performClick();
        idleUntil("the bikes for rent", () -> listed(home, rentOnly) && listed(home, forSale));
        assertEquals("出租", home.tvFilterType.getText().toString());
        MotorDetailActivity forRentPage = openFromHome(home, forSale);
        assertEquals("opened from the rent list", "立即租车", forRentPage.btnCommitOrder.getText().toString());
        assertTrue(forRentPage.btnCommitOrder.isEnabled());
        forRentPage.finish();
        // After the looper runs, the grid must hold zero rows rather than keep the old ones.
        home.adapter.resetData(null); // a first page that comes back without records
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the emptied grid shows no rows", 0, home.canContentView.getChildCount());
        home.btnChoiceStatus.performClick();
        textView(shadowOf(app()).getLatestPopupWindow().getContentView(), "已出租").performClick();
        idleUntil("only rented bikes", () -> !listed(home, rentOnly) && !listed(home, forSale));

        // The shadow LocationManager hands this fix to the home tab. The tab must show the city
        // name the geocoder gives for 30.3, 120.1, and keep the longitude in searchVo, compared
        // within 1e-9.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.3);
        fix.setLongitude(120.1);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idleUntil("the located city", () -> "City 30-120".contentEquals(home.tvLocation.getText()));
        assertEquals(120.1, home.searchVo.getLocationLon(), 1e-9);
    }

    /**
     * A first main screen opens the city picker, closes it and signs out. A new user then signs
     * into a second main screen, whose picker must still filter. One bike is seeded in
     * "北京市"/"朝阳区", the other in the default city and area.
     */
    @Test
    public void cityPickerFiltersTheHomeTabOfAMainScreenMadeAgain() throws Exception {
        String owner = token(signUp());
        int beijing = seedBike(owner, "Beijing " + word, 1, 1, "北京市", "朝阳区");
        int hangzhou = seedBike(owner, "Hangzhou " + word, 1, 1);
        MainActivity first = signedInMain();
        tab(first, 0, MainHomeFragment.class).btnChoiceLocation.performClick();
        ShadowDialog.getLatestDialog().dismiss();
        tab(first, 3, MainPersonFragment.class).rootView.findViewById(R.id.card_login_out).performClick();
        idleUntil("signed out", first::isFinishing);

        MainHomeFragment home = home(signedInMain());
        idleUntil("the whole list", () -> listed(home, beijing) && listed(home, hangzhou));
        home.btnChoiceLocation.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // A person turns the province wheel to 北京市 (the second province); its listener fills the city and district wheels.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        // setValueInternal is private to NumberPicker. Unlike setValue, it can notify the
        // value-change listener, which the true argument asks for.
        turn.setAccessible(true);
        turn.invoke(find(picker.getWindow().getDecorView(), NumberPicker.class), 1, true);
        // Confirms the dialog by tapping the view whose text is the platform's OK string.
        textView(picker.getWindow().getDecorView(), picker.getContext().getString(android.R.string.ok)).performClick();
        idleUntil("the bikes of 朝阳区", () -> "朝阳区".contentEquals(home.tvLocation.getText()) && listed(home, beijing) && !listed(home, hangzhou));
    }

    /**
     * Eleven bikes share a second word, so the first page of results holds ten and loading more
     * adds the eleventh. The proxy goes in after the search screen opens, so only the searches
     * below are counted. The empty query sends none, the second word sends two (the first and
     * second pages), and the model word sends the third, so the last wait expects three.
     */
    @Test
    public void searchFindsABikeByAWordOfItsModel() throws Exception {
        String owner = token(signUp());
        int bike = seedBike(owner, "Suzuki " + word, 1, 1);
        String other = "P" + UUID.randomUUID().toString().substring(0, 6);
        for (int i = 0; i < 11; i++) seedBike(owner, "Benelli " + other, 1, 1);
        MainActivity main = signedInMain();
        home(main).searchll.performClick();
        SearchActivity search = next(SearchActivity.class);
        AtomicInteger lists = countListRequests();
        search.nameSearchSv.setQuery("", true);
        search.refresh.autoRefresh();
        // Advances the looper clock three seconds so the pull started on the empty query can end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("an empty search sends no request", 0, lists.get());
        assertEquals("and its pull ends", RefreshState.None, search.refresh.getState());

        search.nameSearchSv.setQuery(other, true);
        idleUntil("the first page", () -> search.adapter.getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the refresh header closes
        search.refresh.autoLoadMore();
        idleUntil("the second page", () -> search.adapter.getItemCount() == 11);
        search.nameSearchSv.setQuery(word, true);
        idleUntil("the search result", () -> lists.get() == 3 && search.adapter.getItemCount() == 1);
        assertEquals(bike, search.adapter.items.get(0).getId());
    }

    /**
     * A favourite must show as imgCollect selected and still be selected when the page loads a
     * second time from the server. Report must toast report_success; block must toast
     * block_success and close the page.
     */
    @Test
    public void bikePageShowsTheBikeAndItsActionsReachTheServer() throws Exception {
        int bike = seedBike(token(signUp()), "Kawasaki " + word, 1, 1);
        MainActivity main = signedInMain();
        MotorDetailActivity page = open(main, bike);
        idleUntil("the bike", () -> page.motorItem != null);
        assertEquals("Kawasaki " + word, page.tvTitle.getText().toString());
        assertFalse(page.imgCollect.isSelected());

        page.btnCollect.performClick();
        idleUntil("the favourite", () -> page.imgCollect.isSelected());
        act(page, page.btnReport, R.string.report_success);
        page.finish();
        MotorDetailActivity again = open(main, bike);
        idleUntil("the bike again", () -> again.motorItem != null);
        assertTrue("the favourite shows on the next load", again.imgCollect.isSelected());

        act(again, again.btnBlock, R.string.block_success);
        assertTrue(again.isFinishing());
    }

    /**
     * No bike with id 987654 is seeded, so its page must close with error_not_motor. The second
     * half signs out while a bike page is open; favouriting then has to show hint_login and open
     * AuthActivity.
     */
    @Test
    public void aMissingBikeClosesItsPageAndActionsAskToSignIn() throws Exception {
        MainActivity main = signedInMain();
        MotorDetailActivity missing = open(main, 987654);
        idleUntil("the page to close", missing::isFinishing);
        assertEquals(main.getString(R.string.error_not_motor), ToastUtils.lastMessage);

        int bike = seedBike(token(signUp()), "Ducati " + word, 1, 1);
        MotorDetailActivity page = open(main, bike);
        idleUntil("the bike", () -> page.motorItem != null);
        app().logout();
        ToastUtils.lastToastTime = 0;
        page.btnCollect.performClick();
        assertEquals(main.getString(R.string.hint_login), ToastUtils.lastMessage);
        AuthActivity auth = next(AuthActivity.class);
        // The default given here is true, so the check holds only if the page put the extra in as
        // false.
        assertFalse(auth.getIntent().getBooleanExtra(Constants.LOGIN_TO_MAIN_ACTION, true));
    }

    /**
     * Clears ToastUtils' last time and message before the click, so the wait is met only by the
     * toast this click brings. The expected text comes from the page's own resources.
     */
    private void act(MotorDetailActivity page, android.view.View button, int toast) {
        ToastUtils.lastToastTime = 0;
        ToastUtils.lastMessage = "";
        button.performClick();
        String text = page.getString(toast);
        idleUntil(text, () -> text.equals(ToastUtils.lastMessage));
    }

    /**
     * Each call signs up a new user, so the signed-in user differs from any owner seeded earlier.
     */
    private MainActivity signedInMain() throws IOException {
        return openSignedIn(GSON.fromJson(signUp(), User.class));
    }

    private MainHomeFragment home(MainActivity main) {
        return tab(main, 0, MainHomeFragment.class);
    }

    private MotorDetailActivity open(MainActivity main, int bike) {
        MotorDetailActivity.startMotorDetail(main, bike);
        return next(MotorDetailActivity.class);
    }

    /** Opens a bike from the home tab's list, as a tap on its card does. */
    private MotorDetailActivity openFromHome(MainHomeFragment home, int bike) {
        // Walks adapter.motors to the bike's index. The caller must first wait for the bike to be
        // listed, or get throws past the end.
        int position = 0;
        while (home.adapter.motors.get(position).getId() != bike) position++;
        // Scrolling and idling lay out a row for the position; findViewHolderForAdapterPosition
        // returns null for a position with no laid-out row.
        home.canContentView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        home.canContentView.findViewHolderForAdapterPosition(position).itemView.performClick();
        MotorDetailActivity page = next(MotorDetailActivity.class);
        idleUntil("the bike", () -> page.motorItem != null);
        return page;
    }

    private static boolean listed(MainHomeFragment home, int bike) {
        for (MotorItem m : home.adapter.motors) if (m.getId() == bike) return true;
        return false;
    }

    /** Counts the app's motorbike/list calls from here on. */
    private AtomicInteger countListRequests() {
        // HttpRequests is a singleton, so replacing its requestApi affects every screen. The
        // dynamic proxy forwards each call with its arguments to the real API and counts only
        // requestMotorList. The real API is kept in realApi for restoreApi.
        HttpRequests requests = HttpRequests.SingletonHolder.getHttpRequests();
        RequestApi real = realApi = requests.requestApi;
        AtomicInteger count = new AtomicInteger();
        requests.requestApi = (RequestApi) Proxy.newProxyInstance(RequestApi.class.getClassLoader(), new Class<?>[]{RequestApi.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("requestMotorList")) count.incrementAndGet();
                    return method.invoke(real, args);
                });
        return count;
    }


    private static String token(JsonObject user) {
        return user.get("access_token").getAsString();
    }

    private static int seedBike(String token, String model, int isRent, int isSell) throws IOException {
        return seedBike(token, model, isRent, isSell, "杭州市", "余杭区");
    }

    /**
     * Builds the motorbike/add body by string concatenation. Model, city and area go in as they
     * are, so they must hold no double quote or backslash. The answer's data is the new id as a
     * string, parsed to int.
     */
    private static int seedBike(String token, String model, int isRent, int isSell, String city, String area) throws IOException {
        String body = "{\"drivingLicPlateNo\":\"浙A12345\",\"drivingLicModel\":\"" + model + "\",\"capacity\":\"400\",\"mileage\":\"1200\","
                + "\"drivingLicIssueDate\":\"2020-01-01\",\"drivingLicRegisterDate\":\"2020-01-01\",\"rent\":\"88\",\"cashPledge\":\"500\","
                + "\"latitude\":30.2,\"longitude\":120.2,\"province\":\"浙江省\",\"city\":\"" + city + "\",\"area\":\"" + area + "\",\"address\":\"文一西路\","
                + "\"isRent\":\"" + isRent + "\",\"isSell\":\"" + isSell + "\",\"description\":\"good\",\"images\":[],\"carDrivingImages\":[]}";
        return Integer.parseInt(api("motorbike/add", token, body).get("data").getAsString());
    }

}
