/*
 * Drives the rental flow end to end against a test backend. Static helpers act as the other party
 * by calling the API directly: they create users, a bike and an order, and can mark the order
 * paid. The app is then opened signed in as one user, and its screens are driven with clicks while
 * idleUntil waits for the asynchronous results. Assertions check both what the screens show and
 * what the server's order list reports. Each test creates its own users, bike and order. shown and
 * waitFor find visible text anywhere in a window.
 */
package com.lorrivia.rentrentbike;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.CheckBox;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.lorrivia.rentrentbike.activity.MainActivity;
import com.alipay.sdk.app.PayTask;
import com.lorrivia.rentrentbike.activity.home.MotorDetailActivity;
import com.lorrivia.rentrentbike.activity.home.PayActivity;
import com.lorrivia.rentrentbike.activity.home.SubmitOrderActivity;
import com.lorrivia.rentrentbike.activity.order.SellerCameraActivity;
import com.lorrivia.rentrentbike.im.ImChatActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import com.lorrivia.rentrentbike.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Jobs 11-14: book a bike, pay, carry the order through the orders tab, the owner's hand-over photos. */
public class RentingTest extends AppTest {

    // ---- the server's other side: what the owner and renter did before the test, through the API ----

    /** A new user, signed in by SMS; certified users have their ID, licence and contacts on file. */
    private static String user(boolean certified) throws Exception {
        String token = newUser();
        // Uncertified users skip all three records; renterWithoutCertificationsCannotPickUp
        // depends on that to be stopped at pick-up.
        if (certified) {
            api("userinfo/updateIdCert", token, Map.of("realName", "Li", "idcardNo", "110101199001011234", "age", 30));
            api("driverlience/add", token, Map.of("realName", "Li", "driverLicFileNo", "110101199001011234"));
            api("emergycontact/add", token, Map.of("emergyContacts", new Object[]{Map.of("contactName", "Wang", "kinship", "friend", "phone", "13900001111")}));
        }
        return token;
    }

    private static int bike(String owner) throws Exception {
        // Lists the bike for rent only (isRent 1, isSell 0) at 30 a day with a 200 pledge; the
        // booking test's totals are built from these two numbers. The response's data field is
        // read as the bike id.
        return api("motorbike/add", owner, Map.of("drivingLicModel", "CB400", "description", "Honda CB400", "rent", 30,
                "cashPledge", 200, "isRent", "1", "isSell", "0", "images", new String[0])).get("data").getAsInt();
    }

    private static String order(String renter, int bike, boolean paid) throws Exception {
        // Books the bike for 7 days, so with this bike the total is 30*7+200 = 410.
        JsonObject o = api("order/submit", renter, Map.of("carId", bike, "realDayNum", 7)).getAsJsonObject("data");
        // A paid order is marked by the server directly instead of through the payment screens, so
        // later tests start past payment.
        if (paid) server.markPaid(o.get("orderNo").getAsString());
        return o.get("orderNo").getAsString();
    }

    private static JsonObject serverOrder(String token, int type) throws Exception {
        // Reads only the first record of page 1, which is the order under test because each test's
        // user has one order. The tests read the renter's order with type 0 and the owner's with
        // type 1.
        return api("order/myOrderList", token, Map.of("type", type, "page", 1, "limit", 10)).getAsJsonArray("records").get(0).getAsJsonObject();
    }

    // ---- the app ----

    /** Starts the app from its launcher with this user signed in, and opens the orders tab. */
    private MainActivity openApp(String token) throws Exception {
        MainActivity main = openSignedIn(userOf(token));
        // Tab index 1 is the orders tab, and the tests then find order buttons by their text in
        // the main window.
        main.tabMain.getTabAt(1).select();
        return main;
    }

    /**
     * Depth-first search of the view tree. A match must be a visible TextView whose text equals
     * the string exactly, so hidden views with the same text are skipped and the first match in
     * child order wins.
     */
    private static View shown(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View waitFor(android.app.Activity screen, String text) {
        // Polls until the text is visible, then searches once more to return the view; the quoted
        // label names what was awaited in idleUntil's messages.
        idleUntil("\"" + text + "\" on " + screen.getClass().getSimpleName(), () -> shown(screen.getWindow().getDecorView(), text) != null);
        return shown(screen.getWindow().getDecorView(), text);
    }

    /** Taps a button, then the confirm dialog's OK. */
    private void tapAndConfirm(android.app.Activity screen, String button) {
        waitFor(screen, button).performClick();
        // The confirm dialog is taken to be the most recently shown one, so this must run right
        // after the click. Its OK button is found by the sure string.
        Dialog dialog = ShadowDialog.getLatestDialog();
        shown(dialog.getWindow().getDecorView(), screen.getString(R.string.sure)).performClick();
    }

    @Test
    public void renterBooksBikeAndReachesPaymentWithServerTotal() throws Exception {
        int bike = bike(user(true));
        MainActivity main = openApp(user(true));
        MotorDetailActivity.startMotorDetail(main, bike);
        MotorDetailActivity page = next(MotorDetailActivity.class);
        // The detail page loads the bike asynchronously, so the order button is pressed only once
        // motorItem is set.
        idleUntil("the bike", () -> page.motorItem != null);
        page.btnCommitOrder.performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        ((CheckBox) rules.findViewById(R.id.check_rule)).setChecked(true);
        rules.findViewById(R.id.btn_agress).performClick();
        SubmitOrderActivity submit = next(SubmitOrderActivity.class);
        // The starting total is 30*7+200 = 410. Changing the days to 3 recomputes it as 30*3+200 =
        // 290.
        assertEquals("410", submit.tvRentTotalPrice.getText().toString());
        submit.editRentDay.setText("3");
        assertEquals("290", submit.tvRentTotalPrice.getText().toString());
        submit.btnPay.performClick();
        PayActivity pay = next(PayActivity.class);
        // The submit screen closes once the payment screen opens, and the payment screen repeats
        // the 290 with its breakdown.
        assertTrue(submit.isFinishing());
        assertEquals("合计: 290元", pay.tvOrderAmount.getText().toString());
        assertEquals("30*3+200", pay.tvOrderAmountDetail.getText().toString());
    }

    @Test
    public void unpaidAnswerLeavesOrderUnpaidAndPaidAnswerShowsItPaid() throws Exception {
        String renter = user(true);
        String orderNo = order(renter, bike(user(true)), false);
        MainActivity main = openApp(renter);
        // The order first shows its unpaid status label, and its pay button opens the payment
        // screen.
        waitFor(main, "待支付");
        waitFor(main, main.getString(R.string.order_pay)).performClick();
        PayActivity pay = next(PayActivity.class);

        // Alipay (the billing stand-in) answers: not paid. The screen stays and the order stays unpaid.
        clearToasts();
        tapAndConfirm(pay, pay.getString(R.string.pay_now));
        // Without a preset answer, the payment reports not paid. The toast signals that the answer
        // arrived, after which the screen is still open and the server order is still at status 0.
        idleUntil("Alipay's answer", () -> lastToast() != null);
        assertFalse(pay.isFinishing());
        assertEquals(0, serverOrder(renter, 0).get("orderStatus").getAsInt());

        // Alipay answers paid, and its payment notice reaches the server.
        PayTask.answerNextWith("9000");
        tapAndConfirm(pay, pay.getString(R.string.pay_now));
        // Success closes the payment screen, leaves main on the orders tab (index 1) and moves the
        // order to its owner-confirmation label.
        idleUntil("the payment screen to close", pay::isFinishing);
        assertEquals(1, main.vgMain.getCurrentItem());
        waitFor(main, "待车主确认");
    }

    @Test
    public void weChatPayNeedsTheWeChatAppAndItsPaidAnswerOpensTheOrders() throws Exception {
        String renter = user(true);
        order(renter, bike(user(true)), false);
        MainActivity main = openApp(renter);
        // Selecting tab 0 first makes the later return to tab 1 an observable change.
        main.tabMain.getTabAt(0).select();
        waitFor(main, main.getString(R.string.order_pay)).performClick();
        PayActivity pay = next(PayActivity.class);
        pay.checkWeiXinauthpay.setChecked(true);
        clearToasts();
        // With WeChat ticked, paying on a device without the WeChat client only raises a toast.
        tapAndConfirm(pay, pay.getString(R.string.pay_now));
        expectToast("您的设备未安装微信客户端");

        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // An ERR_OK PayResp delivered to WXPayEntryActivity plays WeChat's success callback, which
        // switches main to the orders tab.
        weChatAnswers(paid, WXPayEntryActivity.class);
        idleUntil("the orders tab", () -> main.vgMain.getCurrentItem() == 1);
    }

    @Test
    public void renterAndOwnerCarryOrderFromPaidToFinishedAndRefunded() throws Exception {
        String owner = user(true), renter = user(true);
        String orderNo = order(renter, bike(owner), true);
        // The owner hands the bike over through the API with four image paths, which puts the
        // order where the renter can pick it up.
        api("order/sellerConfirmToBuyer", owner, Map.of("orderNo", orderNo, "images", new String[]{"/a", "/b", "/c", "/d"}));

        MainActivity main = openApp(renter);
        // Pick-up and then return each go through their confirm dialogs on the renter's order
        // list.
        tapAndConfirm(main, main.getString(R.string.order_pick_up));
        tapAndConfirm(main, main.getString(R.string.order_return));
        waitFor(main, "待车主确认还车");

        main = openApp(owner);
        // btn_lease_out switches the orders tab to the owner's rent-out list, where the returned
        // bike is received.
        main.findViewById(R.id.btn_lease_out).performClick();
        tapAndConfirm(main, main.getString(R.string.order_receive));
        waitFor(main, "已结束");

        main = openApp(renter);
        tapAndConfirm(main, main.getString(R.string.order_refund));
        // The refund counts as done once the server reports canReturnPledge as 0. serverOrder
        // throws checked exceptions, so it is wrapped for the lambda.
        idleUntil("the refund", () -> {
            try {
                return "0".equals(serverOrder(renter, 0).get("canReturnPledge").getAsString());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // A final copy of main, needed by the lambda because main was reassigned.
        MainActivity renterMain = main;
        idleUntil("the refund button to go", () -> shown(renterMain.getWindow().getDecorView(), renterMain.getString(R.string.order_refund)) == null);
    }

    @Test
    public void renterCancelsAndRestoresAndTheChatWithTheOwnerHoldsBothNotices() throws Exception {
        String owner = user(true), renter = user(true);
        order(renter, bike(owner), true);
        MainActivity main = openApp(renter);
        // Waits for chat sign-in first, because the notices are afterwards read from the chat
        // conversation.
        idleUntil("chat sign-in", () -> EMClient.getInstance().getCurrentUser() != null);
        tapAndConfirm(main, main.getString(R.string.order_cancel));
        // The owner's chat id is "rent" plus their user id. Cancel and restore each open the chat
        // screen, and the conversation must end up holding both notices in that order.
        String ownerChat = "rent" + userOf(owner).getUserId();
        assertEquals(ownerChat, next(ImChatActivity.class).userId);
        tapAndConfirm(main, main.getString(R.string.order_restore));
        next(ImChatActivity.class);
        assertEquals(List.of("租客已取消订单！到账前可恢复订单。", "租客已恢复订单"),
                texts(EMClient.getInstance().chatManager().getConversation(ownerChat)));
    }

    /** The owner's camera screen for the paid order, opened from the rent-out list. */
    private SellerCameraActivity openCamera(MainActivity main) throws Exception {
        // Opens the rent-out list, then the camera button on the paid order.
        main.findViewById(R.id.btn_lease_out).performClick();
        waitFor(main, main.getString(R.string.order_camera)).performClick();
        return next(SellerCameraActivity.class);
    }

    /** Picks one photo for a card: the picker hands back its result the way PictureSelector does. */
    private byte[] pick(SellerCameraActivity camera, int card, int n) throws Exception {
        // Idling one second spaces successive taps beyond the picker's 600 ms guard, so each card
        // click registers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker ignores taps 600 ms apart
        camera.findViewById(card).performClick();
        File file = photo();
        LocalMedia media = LocalMedia.generateLocalMedia(file.getPath(), "image/jpeg");
        // The compress path is set to the same file. The file's bytes are returned for comparison
        // with what the server stores.
        media.setCompressPath(file.getPath());
        pickerReturns(media);
        return Files.readAllBytes(file.toPath());
    }

    @Test
    public void ownersFourPhotosReachServerAndOrderMovesOn() throws Exception {
        String owner = user(true);
        order(user(true), bike(owner), true);
        MainActivity main = openApp(owner);
        SellerCameraActivity camera = openCamera(main);
        int[] cards = {R.id.cardView1, R.id.cardView2, R.id.cardView3, R.id.cardView4};
        byte[][] photos = new byte[4][];
        // One photo per card, in card order, so photos[i] must match handoverImages[i].
        for (int i = 0; i < 4; i++) photos[i] = pick(camera, cards[i], i);
        camera.findViewById(R.id.submit).performClick();
        idleUntil("the hand-over to be sent", camera::isFinishing);
        // The screen finishes with requestCode as its result code.
        assertEquals(SellerCameraActivity.requestCode, shadowOf(camera).getResultCode());

        JsonObject o = serverOrder(owner, 1);
        // After the hand-over the order is at status 2 on the owner's list (type 1).
        assertEquals(2, o.get("orderStatus").getAsInt());
        JsonArray images = o.getAsJsonArray("handoverImages");
        for (int i = 0; i < 4; i++) {
            // Each stored image is fetched under the server's image path and compared byte for
            // byte.
            try (InputStream in = new URL(server.root() + "image" + images.get(i).getAsString()).openStream()) {
                assertArrayEquals(photos[i], in.readAllBytes());
            }
        }
        // The result goes back to the list, which refreshes (its pull-down runs on the main looper's clock).
        shadowOf(main).receiveResult(camera.getIntent(), SellerCameraActivity.requestCode, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(main, "待租客确认");
    }

    @Test
    public void fewerThanFourPhotosAreRefused() throws Exception {
        String owner = user(true);
        order(user(true), bike(owner), true);
        SellerCameraActivity camera = openCamera(openApp(owner));
        // Only three of the four cards are filled, so submit must show a toast, keep the screen
        // open and leave the order at status 1.
        pick(camera, R.id.cardView1, 1);
        pick(camera, R.id.cardView2, 2);
        pick(camera, R.id.cardView3, 3);
        clearToasts();
        camera.findViewById(R.id.submit).performClick();
        expectToast("图片不能为空");
        assertFalse(camera.isFinishing());
        assertEquals(1, serverOrder(owner, 1).get("orderStatus").getAsInt());
    }

    @Test
    public void renterWithoutCertificationsCannotPickUp() throws Exception {
        String owner = user(true), renter = user(false);
        String orderNo = order(renter, bike(owner), true);
        api("order/sellerConfirmToBuyer", owner, Map.of("orderNo", orderNo, "images", new String[]{"/a", "/b", "/c", "/d"}));
        MainActivity main = openApp(renter);
        tapAndConfirm(main, main.getString(R.string.order_pick_up));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The uncertified renter gets the not-certified hint in the latest dialog instead of a
        // pick-up.
        assertNotNull(textView(dialog.getWindow().getDecorView(), main.getString(R.string.str_hint_not_cert)));
        // Runs pending main-looper work before reading the server, which must still show status 2.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, serverOrder(renter, 0).get("orderStatus").getAsInt());
    }
}
