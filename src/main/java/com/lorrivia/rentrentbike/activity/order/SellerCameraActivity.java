/*
 * Lets a seller attach four photos to an order and send them to the server. Each of the four cards
 * opens a single-image picker, and the compressed path of the picked image is stored in
 * imagePathMap under that card's slot key (0 to 3) and shown as a thumbnail. Submit requires all
 * four slots, copies them in slot order into imagePaths, uploads them through ImageUploader, then
 * posts the returned URLs for orderNo. On success it sets result code 110 and closes, so the
 * fragment that called start can react.
 */
package com.lorrivia.rentrentbike.activity.order;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.network.ApiException;
import com.lorrivia.rentrentbike.network.ApiRequest;
import com.lorrivia.rentrentbike.network.HttpRequests;
import com.lorrivia.rentrentbike.utils.PhotoPickUtil;

import app.util.ImageLoadUtils;
import app.util.ImageUploader;
import app.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ApiCallback;

/**
 * 上传订单照片
 */
public class SellerCameraActivity extends BaseActivity {

    @BindView(R.id.btnBack)
    public Button btnBack;
    @BindView(R.id.tvTitleRight)
    public TextView tvTitleRight;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.btnRight)
    public Button btnRight;

    @BindView(R.id.imgCard1)
    public ImageView imgCard1;
    @BindView(R.id.tvIdCard)
    public TextView tvIdCard;
    @BindView(R.id.cardView1)
    public CardView cardView1;
    @BindView(R.id.imgCard2)
    public ImageView imgCard2;
    @BindView(R.id.cardView2)
    public CardView cardView2;
    @BindView(R.id.imgCard3)
    public ImageView imgCard3;
    @BindView(R.id.cardView3)
    public CardView cardView3;
    @BindView(R.id.imgCard4)
    public ImageView imgCard4;
    @BindView(R.id.cardView4)
    public CardView cardView4;
    @BindView(R.id.submit)
    public CardView submit;


    public QMUITipDialog loadingDialog;
    /**
     * Slot keys used in imagePathMap; their order, 0 to 3, is the order the images are uploaded
     * and the URLs are sent.
     */
    public static int cardIndex1 = 0, cardIndex2 = 1, cardIndex3 = 2, cardIndex4 = 3;
    /**
     * Set by onClick before the picker opens and read when the picker's result arrives, so it
     * names the slot the chosen image is stored under.
     */
    public int currentIndex = 0;
    /**
     * Ordered upload list rebuilt from imagePathMap on every submit.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Only keys 0 to 3 are ever put here, and picking again for a card replaces its entry, so a
     * size of 4 means every card has an image.
     */
    public Map<Integer, String> imagePathMap = new HashMap<>();
    /**
     * Used both as the request code in start and as the result code set on success, so the caller
     * sees 110 in both places.
     */
    public static int requestCode = 110;
    /**
     * Read from the "orderNo" extra that start puts in the intent; stays null if the activity is
     * launched another way.
     */
    public String orderNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_seller_camrea;
    }

    @Override
    public void initData() {
        super.initData();
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(R.string.seller_camera_activity);
        // The loading dialog is built once here and shown on submit; each later path dismisses it
        // when the upload finishes or the check fails.
        loadingDialog = new QMUITipDialog.Builder(SellerCameraActivity.this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(getString(R.string.loading))
                .create();
    }

    private String initStatusBar() {
        // Builds a folder path on external storage and tries to create it; the path is returned
        // whether or not mkdirs succeeds, and mkdirs also returns false when the folder already
        // exists.
        String path = Environment.getExternalStorageDirectory() + "/Luban/images/";
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }

    @OnClick({R.id.cardView1, R.id.cardView2, R.id.cardView3, R.id.cardView4, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardView1:
                currentIndex = cardIndex1;
                PhotoPickUtil.showSelect(SellerCameraActivity.this, 0, 1, 1, true, 0,
                        0, 0, new OnResultCallbackListener<LocalMedia>() {                            @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Only the first selected item is read, and its compressed path is
                            // what gets stored and later uploaded.
                            imagePathMap.put(currentIndex, result.get(0).getCompressPath());
                            // The thumbnail is loaded from the same compressed path with a corner
                            // radius of 6.
                            ImageLoadUtils.loadRoundedUrl(SellerCameraActivity.this, imgCard1, result.get(0).getCompressPath(), 6);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                break;
            case R.id.cardView2:
                currentIndex = cardIndex2;
                PhotoPickUtil.showSelect(SellerCameraActivity.this, 0, 1, 1, true, 0,
                        0, 0, new OnResultCallbackListener<LocalMedia>() {                            @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            imagePathMap.put(currentIndex, result.get(0).getCompressPath());
                            ImageLoadUtils.loadRoundedUrl(SellerCameraActivity.this, imgCard2, result.get(0).getCompressPath(), 6);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                break;
            case R.id.cardView3:
                currentIndex = cardIndex3;
                PhotoPickUtil.showSelect(SellerCameraActivity.this, 0, 1, 1, true, 0,
                        0, 0, new OnResultCallbackListener<LocalMedia>() {                            @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            imagePathMap.put(currentIndex, result.get(0).getCompressPath());
                            ImageLoadUtils.loadRoundedUrl(SellerCameraActivity.this, imgCard3, result.get(0).getCompressPath(), 6);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                break;
            case R.id.cardView4:
                currentIndex = cardIndex4;
                PhotoPickUtil.showSelect(SellerCameraActivity.this, 0, 1, 1, true, 0,
                        0, 0, new OnResultCallbackListener<LocalMedia>() {                            @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            imagePathMap.put(currentIndex, result.get(0).getCompressPath());
                            ImageLoadUtils.loadRoundedUrl(SellerCameraActivity.this, imgCard4, result.get(0).getCompressPath(), 6);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                break;
            case R.id.submit:
                // The dialog is shown before validation; submitAllImages dismisses it itself if a
                // slot is empty.
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                submitAllImages();
                break;
        }
    }

    private void submitAllImages() {
        if (imagePaths.size() != 0) {
            // Cleared so that a second submit does not append to the list built by an earlier
            // attempt.
            imagePaths.clear();
        }
        // Any empty slot stops the submit: the dialog is dismissed and a throttled toast is shown
        // instead of uploading.
        if (imagePathMap.size() < 4) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ToastUtils.showWithThrottle("图片不能为空");
            return;
        }
        for (int i = 0; i < 4; i++) {
            // Reading keys 0 to 3 in order keeps each image at its card's position in the upload.
            imagePaths.add(imagePathMap.get(i));
        }
        // Uploads the four paths, fetching an upload token first; the callback reports whether the
        // whole batch succeeded and, if so, the list of URLs.
        ImageUploader.getInstance().fetchTokenThenUpload(imagePaths, 8, activity,
                new ImageUploader.UploadCallback() {
                    @Override
                    public void onProgress(int completed, int total, int errorCode) {

                    }

                    @Override
                    public void onComplete(boolean isSuccess, List<String> urlList) {
                        // The dialog is dismissed in both branches; on success the URLs are passed
                        // on to the order request, and on failure only an error toast is shown.
                        if (isSuccess) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            requestSubmitImages(urlList);
                        } else {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            showToast(getString(R.string.hint_error_up_img));
                        }
                    }
                });
    }

    /**
     * Sends the uploaded URLs for orderNo; on success it shows a toast, sets the result and
     * finishes, while on error it only shows the server's message and the activity stays open.
     */
    private void requestSubmitImages(List<String> list) {
        HttpRequests.SingletonHolder.getHttpRequests()
                .requestOrderSubmitImage(orderNo, list, new ApiCallback<ApiRequest>(activity) {
                    @Override
                    public void onSuccess(ApiRequest apiRequest) {
                        showToast(R.string.success_up_img);
                        SellerCameraActivity.this.setResult(requestCode);
                        SellerCameraActivity.this.finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showWithThrottle(e.getErrorMsg());
                    }
                });
    }

    /**
     * Launches this screen for result from a fragment, passing the order number as the "orderNo"
     * extra and using 110 as the request code.
     */
    public static void start(Fragment fragment, String orderNo) {
        Intent intent = new Intent(fragment.getContext(), SellerCameraActivity.class);
        intent.putExtra("orderNo", orderNo);
        fragment.startActivityForResult(intent, requestCode);
    }
}
