/*
 * Wraps the WeChat OpenSDK IWXAPI. The singleton creates the API once and registers it with the
 * app id, and the other methods build SendAuth login requests or SendMessageToWX webpage shares
 * and send them through it. shareViewToWeChat renders a view to a bitmap, scales it to at most 200
 * by 200 pixels and JPEG-encodes it as the share thumbnail.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import com.lorrivia.rentrentbike.MyApp;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.constant.Constants;
import com.lorrivia.rentrentbike.network.HttpConstant;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeChatUtils {

    public static WeChatUtils instance;
    public boolean registered;
    public IWXAPI api;

    public static WeChatUtils getInstance() {
        if (instance == null) {
            synchronized (WeChatUtils.class) {
                if (instance == null) {
                    instance = new WeChatUtils();
                    // initApi runs right after creation, so the creating thread gets an instance
                    // whose api is already set.
                    instance.initApi();
                }
            }
        }
        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }

    public void initApi() {
        // The null guard makes repeat calls no-ops. registered keeps the result of registerApp.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(MyApp.getInstance(), null);
            registered = api.registerApp(Constants.WX_APP_ID);
        }
    }

    /**
     * size is the JPEG quality from 0 to 100, not a target byte size.
     */
    private byte[] compressBitmap(Bitmap bitmap, int size) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, size, output);
        return output.toByteArray();
    }

    /**
     * Shows a toast and returns when WeChat is not installed. Otherwise it sends an auth request
     * and shows a toast if sendReq returns false.
     */
    public void loginWeChat(BaseActivity activity) {
        if (!api.isWXAppInstalled()) {
            activity.showToast("");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        boolean sent = api.sendReq(req);
        if (!sent) {
            activity.showToast("");
        }
    }

    /**
     * Prefixes the current milliseconds with type, for example "webpage" followed by the millis.
     * An empty type yields the millis alone.
     */
    private String buildTransaction(final String type) {
        return (TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis());
    }

    /**
     * The view must already have a non-zero width and height, or createBitmap throws.
     */
    public Bitmap captureView(View view) {
        Bitmap bitmap =
                Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public void shareViewToWeChat(String shareTitle, View shareView, int sendType) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "https://www.share-site.example";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;

        // 捕获View的截图
        Bitmap originalBitmap = captureView(shareView);

        // 将图片缩放至不超过200x200
        Bitmap scaledBitmap =
                Bitmap.createScaledBitmap(originalBitmap, Math.min(originalBitmap.getWidth(), 200),
                        Math.min(originalBitmap.getHeight(), 200), true);
        originalBitmap.recycle(); // 释放原始Bitmap资源

        // 将Bitmap压缩为JPEG数据
        byte[] thumbData = compressBitmap(scaledBitmap, 100);

        msg.thumbData = thumbData;

        System.out.println("WeiChatUtisl    "+msg.thumbData.length);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // sendType is passed straight through as the WeChat scene to share to.
        req.scene = sendType;
        api.sendReq(req);
    }

    /**
     * Shares a fixed page link with content as the title and no thumbnail.
     */
    public void shareWebpage(String content, int sendType) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = HttpConstant.BUY_INS;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = content;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = sendType;
        api.sendReq(req);
    }

    /**
     * Like loginWeChat, but it tolerates a null context and turns any exception into a toast
     * instead of letting it propagate.
     */
    public void loginWeChatSafe(BaseActivity mContext) {
        try {
            if (!api.isWXAppInstalled()) {
                if (mContext != null) {
                    mContext.showToast("");
                }
                return;
            }

            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_login";

            if (api != null) {
                api.sendReq(req);
            }
        } catch (Exception e) {
            // 捕获可能出现的异常，避免崩溃
            if (mContext != null) {
                mContext.showToast("");
            }
        }
    }
}
