/*
 * Uploads a list of local image files to Qiniu storage through a chain of asynchronous steps. It
 * requests an upload token, then requests one remote name per file, one after another, then puts
 * the files one at a time in list order, with each completion starting the next. The UploadManager
 * and the token are static and shared. getInstance must run first, because it builds the manager
 * that fetchTokenThenUpload checks.
 */
package app.util;

import android.app.Activity;

import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.lorrivia.rentrentbike.bean.UserInfo;
import com.lorrivia.rentrentbike.network.ApiException;
import com.lorrivia.rentrentbike.network.ApiRequest;
import com.lorrivia.rentrentbike.network.HttpConstant;
import com.lorrivia.rentrentbike.network.HttpRequests;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import callback.ApiCallback;

public class ImageUploader {
    public static ImageUploader instance;
    public static UploadManager uploadManager;
    /**
     * Set from each successful token response and cleared whenever a file upload fails.
     */
    public static String token = "";
    /**
     * Set to the batch's file count when the upload pass starts.
     */
    public int pendingCount;
    public int uploadedCount;

    /**
     * In onProgress, index is the 1-based position of the file being sent, and pending counts the
     * files not yet finished, including that one. onComplete's paths hold "/" + key for each file
     * that uploaded, in order.
     */
    public interface UploadCallback {
        void onProgress(int percent, int index, int pending);

        void onComplete(boolean success, List<String> paths);
    }

    /**
     * Double-checked locking creates the instance once. The first call also sets the Qiniu Config
     * fields and builds uploadManager against the single HttpConstant.UPLOAD_HOST zone over plain
     * HTTP, so uploadManager stays null until this has run.
     */
    public static ImageUploader getInstance() {
        if (instance == null) {
            synchronized (ImageUploader.class) {
                if (instance == null) {
                    instance = new ImageUploader();
                    Config.isUpload = false;
                    Config.preQueryHost = HttpConstant.UPLOAD_HOST;
                    uploadManager = new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{HttpConstant.UPLOAD_HOST})).useHttps(false).build());
                }
            }
        }
        return instance;
    }


    /**
     * count is passed unchanged to every requestImageName call. A token request error reports
     * onComplete(false, empty list), while a reply whose code is not "0" only shows its message.
     */
    public void fetchTokenThenUpload(final List<String> filePaths, final int count, final Activity activity, final UploadCallback callback) {
        if (uploadManager == null) {
            ToastUtils.showWithThrottle("uploadManager未初始化");
            return;
        }
        HttpRequests.SingletonHolder.getHttpRequests().requestImageToken(new ApiCallback<ApiRequest<String>>(activity) {
            @Override
            public void onError(ApiException e) {
                callback.onComplete(false, new ArrayList<>());
            }

            @Override
            public void onSuccess(ApiRequest<String> response) {
                if (!"0".equals(response.getCode())) {
                    ToastUtils.show(response.getMsg());
                    return;
                }
                token = response.getData();
                uploadImages(filePaths, count, activity, callback);
            }
        });
    }

    private void uploadImages(List<String> filePaths, int count, Activity activity, UploadCallback callback) {
        if (filePaths.size() == 0) {
            return;
        }
        // Filled by successive name replies: the name at position i is paired with the file at
        // position i.
        final List<String> names = new ArrayList<>();
        fetchNamesThenUpload(names, filePaths, count, activity, callback);
    }

    private void fetchNamesThenUpload(final List<String> names, final List<String> filePaths, final int count, final Activity activity, final UploadCallback callback) {
        HttpRequests.SingletonHolder.getHttpRequests().requestImageName(new ApiCallback<ApiRequest<UserInfo>>(activity) {
            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getErrorMsg());
            }

            @Override
            public void onSuccess(ApiRequest<UserInfo> response) {
                if (!"0".equals(response.getCode())) {
                    ToastUtils.show(response.getMsg());
                    return;
                }
                String name = response.getData().getName();
                String path = response.getData().getPath();
                // The upload key is the returned path followed by the returned name.
                names.add(path + name);

                // There is one request per file, each made after the previous reply. With three
                // files, the third successful reply brings names to size 3 and starts uploadAll.
                if (names.size() == filePaths.size()) {
                    uploadAll(names, filePaths, callback);
                } else {
                    fetchNamesThenUpload(names, filePaths, count, activity, callback);
                }
            }
        }, count);
    }

    private void uploadAll(List<String> names, List<String> filePaths, UploadCallback callback) {
        pendingCount = filePaths.size();
        uploadFileAt(names, filePaths, new ArrayList<>(), 0, callback);
    }

    /**
     * Puts the file at index under names[index] with the current token. The completion handler
     * then recurses to index + 1, so at most one put per batch is in flight.
     */
    private void uploadFileAt(final List<String> names, final List<String> filePaths, final List<String> uploaded, final int index, final UploadCallback callback) {
        String key = names.get(index);
        uploadManager.put(filePaths.get(index), key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    uploaded.add("/" + key);

                    if (index == names.size() - 1) {
                        callback.onComplete(uploaded.size() == filePaths.size(), uploaded);
                    } else {
                        uploadFileAt(names, filePaths, uploaded, index + 1, callback);
                    }
                } else {
                    // A failed file is recorded only by its absence from uploaded, and the chain
                    // moves on. For example, with three files where the second fails, the result
                    // is onComplete(false, ["/k0", "/k2"]), because 2 paths is not equal to 3
                    // files.
                    token = "";
                    ToastUtils.showWithThrottle("上传文件" + key + "出错啦");

                    if (index == names.size() - 1) {
                        callback.onComplete(uploaded.size() == filePaths.size(), uploaded);
                    } else {
                        uploadFileAt(names, filePaths, uploaded, index + 1, callback);
                    }
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double ratio) {
                // Example: halfway through the first of three files gives onProgress(50, 1, 3).
                callback.onProgress((int) (ratio * 100), index + 1, filePaths.size() - index);
            }
        }, null));
    }
}
