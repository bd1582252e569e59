/*
 * Chat tests that create owners, renters and bikes straight through the backend API, then drive
 * the app as one user and check the result as the chat SDK sees it. They often switch the SDK's
 * sign-in to the other user with chatAs to do so. Helpers open the app signed in and wait until
 * the chat account "rent" followed by the user id is current, open a group chat through
 * ChatGroupManager, and drain started intents to find the dialler. Push is checked by broadcasting
 * a vivo registration id.
 */
package com.lorrivia.rentrentbike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.lorrivia.rentrentbike.activity.MainActivity;
import com.lorrivia.rentrentbike.activity.home.MotorDetailActivity;
import com.lorrivia.rentrentbike.bean.MotorItem;
import com.lorrivia.rentrentbike.bean.User;
import com.lorrivia.rentrentbike.fragment.MainMsgFragment;
import com.lorrivia.rentrentbike.im.CustomEaseChatFragment;
import com.lorrivia.rentrentbike.im.ImChatActivity;
import com.vivo.push.PushClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import app.util.ChatGroupManager;
import chat.ImManager;
import cn.jpush.android.api.JPushInterface;

/** Jobs 26-30: chat sign-in, the messages tab, the chat screen, group chats and the push receivers. */
public class ChatTest extends AppTest {
    /**
     * The tests do not wait on chat SDK callbacks; they check the SDK's state afterwards.
     */
    private static final EMCallBack IGNORED = new EMCallBack() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String error) {
        }
    };

    /**
     * Returns the server's chat account for this token, whose username and passwd members are used
     * below.
     */
    private static JsonObject chatAccount(String token) throws Exception {
        return api("ocrhistoryinfo/thirdInfo?type=easemob", token, null);
    }

    private static MotorItem bike(String owner) throws Exception {
        // The bike is offered for rent only (isRent "1", isSell "0") and has no images. The
        // answer's data is the new bike's id.
        int id = api("motorbike/add", owner, Map.of("drivingLicModel", "CB400", "rent", 30, "cashPledge", 200,
                "isRent", "1", "isSell", "0", "images", new String[0])).get("data").getAsInt();
        // The bike is read back from the server so that owner fields such as mobile, nickname and
        // user id are filled in.
        return GSON.fromJson(api("motorbike/info?id=" + id, owner, null).get("data"), MotorItem.class);
    }

    private MainActivity openApp(User user) {
        return openSignedIn(user);
    }

    private MainActivity openAppSignedInToChat(User user) {
        MainActivity main = openApp(user);
        // The app's chat account for a user is "rent" followed by the user id, so once it is
        // current the app's own sign-in has finished.
        idleUntil("chat sign-in", () -> ("rent" + user.getUserId()).equals(EMClient.getInstance().getCurrentUser()));
        return main;
    }

    private static void chatAs(String account, String password) {
        // Whoever is signed in is signed out first, so the calls that follow act for account.
        EMClient.getInstance().logout(true, IGNORED);
        EMClient.getInstance().login(account, password, IGNORED);
    }

    /** The dialler, if a screen started it. */
    private Intent dialled() {
        // Non-dial intents ahead of the dial are taken off the queue, but a dial intent that is
        // found is only peeked at, so a second call returns it again.
        for (Intent started; (started = shadowOf(app()).peekNextStartedActivity()) != null; shadowOf(app()).getNextStartedActivity()) {
            if (Intent.ACTION_DIAL.equals(started.getAction())) return started;
        }
        return null;
    }

    /** The renter's group chat with the bike's owner, opened through ChatGroupManager; the owner's profile loaded. */
    private ImChatActivity groupChat(MainActivity main, MotorItem motor) {
        ChatGroupManager.getInstance().startGroupChat(main, motor, false, null, 0);
        ImChatActivity chat = next(ImChatActivity.class);
        // The chat screen's phone field is filled once the owner's profile has loaded.
        idleUntil("the owner's profile", () -> motor.getMobile().equals(chat.phone));
        assertTrue("the call button right of 返回", chat.imgRight.getLeft() >= chat.findViewById(R.id.btnBack).getRight());
        assertTrue("the report button has a size", chat.imgRight_tow.getWidth() > 0 && chat.imgRight_tow.getRight() <= chat.imgRight.getLeft());
        // Granted before the tap so the call path is not stopped by a permission request. The tap
        // leaves a dialog open, which callers reach through ShadowDialog.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        chat.imgRight.performClick();
        return chat;
    }

    @Test
    public void signsInToChatWithTheServersAccount() throws Exception {
        String token = newUser();
        User me = userOf(token);
        openAppSignedInToChat(me);
        // The server's username for this token must be the account the app signed in as.
        assertEquals(chatAccount(token).get("username").getAsString(), EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void noChatAccountMeansNoChatSignIn() {
        User stranger = new User();
        stranger.setUserId(424242);
        stranger.setAccessToken("unknown-token");
        stranger.setExpiresIn(3600);
        openApp(stranger);
        // The flag shows that ImManager asked the server for chat credentials even though the
        // token is unknown.
        assertTrue(ImManager.getInstance().thirdInfoRequested);
        long until = System.currentTimeMillis() + 1500;
        // Waits 1.5 seconds of real time while idling the looper, so that a late answer would have
        // had time to sign someone in.
        idleUntil("the server's answer", () -> System.currentTimeMillis() > until);
        assertNull(EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void failedChatSignInCanBeRetried() throws Exception {
        User me = userOf(newUser());
        // Signs in to the user's chat account with a password other than the server's, before the
        // app starts.
        chatAs("rent" + me.getUserId(), "another password");
        EMClient.getInstance().logout(true, IGNORED);
        openApp(me);
        // The flag returns to false once the app's sign-in attempt is over.
        idleUntil("the failed sign-in", () -> !ImManager.getInstance().thirdInfoRequested);
        assertNull(EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void contactButtonOpensChatWithOwnerAndTextReachesOwner() throws Exception {
        String ownerToken = newUser();
        MotorItem motor = bike(ownerToken);
        User renter = userOf(newUser());
        MainActivity main = openAppSignedInToChat(renter);
        MotorDetailActivity.startMotorDetail(main, motor.getId());
        MotorDetailActivity page = next(MotorDetailActivity.class);
        // The bike loads asynchronously, and the wait keeps the tap from running before motorItem
        // is set.
        idleUntil("the bike", () -> page.motorItem != null);
        page.btnContact.performClick();
        // Confirms the dialog the contact button shows before the chat opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        ImChatActivity chat = next(ImChatActivity.class);
        assertEquals("rent" + motor.getUserId(), chat.userId);
        // The title is the owner's nickname, a dash and the last four digits of the owner's
        // mobile: nickname N with a mobile ending 5678 gives "N-5678".
        String title = motor.getNickName() + "-" + motor.getMobile().substring(motor.getMobile().length() - 4);
        idleUntil("the owner's name", () -> title.contentEquals(chat.tvTitle.getText()));
        assertEquals(motor.getMobile(), ImManager.getInstance().getImInfo(chat.userId).getMobile());
        // The chat layout lives in the fragment held in fl_content. Its first EditText is the
        // input field, and the view reading "Send" sends the message.
        View input = ((CustomEaseChatFragment) chat.getSupportFragmentManager().findFragmentById(R.id.fl_content)).chatLayout;
        find(input, EditText.class).setText("Is it free on Sunday?");
        textView(input, "Send").performClick();

        // Switches the SDK to the owner, using the server's password, to read what arrived.
        chatAs("rent" + motor.getUserId(), chatAccount(ownerToken).get("passwd").getAsString());
        // In the owner's conversation with the renter, the bike model arrives before the typed
        // text.
        assertEquals(List.of("CB400", "Is it free on Sunday?"),
                texts(EMClient.getInstance().chatManager().getConversation("rent" + renter.getUserId())));
    }

    @Test
    public void messagesTabListsConversationWithUnreadCount() throws Exception {
        // The renter messages the owner before the app opens, so the owner finds the messages
        // waiting.
        String renterToken = newUser(), ownerToken = newUser();
        User renter = userOf(renterToken), owner = userOf(ownerToken);
        chatAs("rent" + renter.getUserId(), chatAccount(renterToken).get("passwd").getAsString());
        ImManager.sendTextToUser(owner.getUserId(), "CB400");
        ImManager.sendTextToUser(owner.getUserId(), "Still free?");
        // Signed out so that the app can sign in as the owner.
        EMClient.getInstance().logout(true, IGNORED);

        RecyclerView list = conversations(openAppSignedInToChat(owner));
        idleUntil("the conversation", () -> list.getChildCount() == 1);
        LinearLayout row = (LinearLayout) list.getChildAt(0);
        // In each row, child 2 shows the unread count and child 1 ends with the text of the last
        // message.
        assertEquals("2", ((TextView) row.getChildAt(2)).getText().toString());
        assertTrue(((TextView) row.getChildAt(1)).getText().toString().endsWith("Still free?"));

        // Tapping the row opens the chat with the renter's account.
        row.performClick();
        assertEquals("rent" + renter.getUserId(), next(ImChatActivity.class).userId);
    }

    /** The messages tab's conversation list. */
    private RecyclerView conversations(MainActivity main) {
        return tab(main, 2, MainMsgFragment.class).conversationFragment.conversationListLayout;
    }

    @Test
    public void privacyNumberComesFromTheServerAndIsDialled() throws Exception {
        MotorItem motor = bike(newUser());
        User renter = userOf(newUser());
        MainActivity main = openAppSignedInToChat(renter);
        ImChatActivity chat = groupChat(main, motor);
        // Picks the privacy-number choice in the dialog that groupChat left open.
        ShadowDialog.getLatestDialog().findViewById(R.id.privey_phone_tv).performClick();
        idleUntil("the dialler", () -> dialled() != null);
        Intent dial = dialled();
        assertEquals("tel:" + motor.getMobile(), dial.getDataString());
        // The chat screen also posts a notice into the group conversation, and its text must start
        // with the prefix checked below.
        EMMessage notice = EMClient.getInstance().chatManager().getConversation(chat.groupId).getLastMessage();
        assertTrue(notice.getText().startsWith("租客尝试向车主拨打隐私DH"));

        // A fresh start of the app as the same renter must list the group conversation in the
        // messages tab.
        RecyclerView list = conversations(openAppSignedInToChat(renter));
        idleUntil("the group conversation", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        assertEquals(chat.groupId, next(ImChatActivity.class).groupId);
    }

    @Test
    public void paidCallLeftUnpaidDialsNobody() throws Exception {
        MotorItem motor = bike(newUser());
        MainActivity main = openAppSignedInToChat(userOf(newUser()));
        ImChatActivity chat = groupChat(main, motor);
        // Cleared so that the only toast seen is the one that follows the payment's answer.
        clearToasts();
        // Picks the paid-call choice; the test never completes the payment.
        ShadowDialog.getLatestDialog().findViewById(R.id.topay_phone).performClick();
        idleUntil("the payment's answer", () -> lastToast() != null);
        assertNull(dialled());
        // There is no call notice either, because the group conversation was never created.
        assertNull(EMClient.getInstance().chatManager().getConversation(chat.groupId));
    }

    @Test
    public void vivoRegistrationIdReachesChatPushAndJPush() {
        // The app starts without a stored user, so no chat sign-in takes place.
        launch(true);
        // The id is delivered to the app's own package the way vivo's push client delivers a
        // registration id.
        app().sendBroadcast(new Intent(PushClient.ACTION_RECEIVE).setPackage(app().getPackageName()).putExtra(PushClient.EXTRA_REG_ID, "vivo-reg-7"));
        // The receiver passes the id on to JPush, so the wait shows the broadcast was handled.
        idleUntil("the vivo id", () -> "vivo-reg-7".equals(JPushInterface.vivoRegId));
        // The chat SDK's push helper gets vivo as its push type and the same id as its token.
        assertEquals(EMPushType.VIVOPUSH, EMPushHelper.getInstance().getPushType());
        assertEquals("vivo-reg-7", EMPushHelper.getInstance().getPushToken());
        // Registering for push alone signs no chat user in.
        assertFalse(EMClient.getInstance().getCurrentUser() != null);
    }
}
