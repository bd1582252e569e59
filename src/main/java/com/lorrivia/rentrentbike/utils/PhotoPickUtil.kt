/*
 * Adapts PictureSelector picking to this app: the object serves as the selector's crop, compress,
 * sandbox-copy and permission engine, and its builder methods open the gallery, camera or preview
 * screens with those engines attached. Compression handles one uri at a time. It removes the last
 * entry of a shared list, and each finished Luban callback starts the next, so that list is the
 * only state carried between steps. Cropping hands the image to uCrop, sandbox transforms copy
 * files into app storage, and permission requests go to PermissionUtil. Helpers also turn a file
 * or content uri into a cache file, and a file into a Base64 string.
 */
package com.lorrivia.rentrentbike.utils

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.FileUtils
import android.provider.MediaStore
import android.util.Base64
import android.webkit.MimeTypeMap
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import app.util.GlideImageEngine
import com.yalantis.ucrop.UCrop
import permission.PermissionUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Objects

object PhotoPickUtil : OnPermissionsInterceptListener, CropFileEngine,
    UriToFileTransformEngine, CompressFileEngine {
    /**
     * Carries the shared list and the index of the next uri to take from it. However Luban
     * finishes, the next compression is started first and only then is the result reported to the
     * listener, keyed by the source.
     */
    class CompressNextCallback(
        private val context: Context,
        private val index: Int,
        private val list: MutableList<Uri?>,
        private val listener: OnKeyValueResultCallbackListener
    ) : OnNewCompressListener {
        /**
         * Nothing is needed when Luban starts; only success or error moves the chain on.
         */
        override fun onStart() {
        }

        override fun onSuccess(source: String?, compressFile: File?) {
            compressAt(context, index, list, listener)
            // The compressed file's absolute path, or null when Luban hands back no file, is
            // reported against the source key.
            listener.onCallback(source, compressFile?.absolutePath)
        }

        override fun onError(source: String?, e: Throwable?) {
            // A failed compression still advances the chain, so one bad image does not stall the
            // rest; null in place of a path reports that no compressed file exists.
            compressAt(context, index, list, listener)
            listener.onCallback(source, null)
        }
    }

    /**
     * Returns a File for file and content uris and null for any other scheme.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun uriToFileQ(context: Context, uri: Uri): File? {
        var file: File? = null
        when (uri.scheme) {
            ContentResolver.SCHEME_FILE -> {
                // A file uri already names a path, so no copy is made; a missing path makes
                // requireNotNull throw IllegalArgumentException.
                file = File(requireNotNull(uri.path))
            }

            ContentResolver.SCHEME_CONTENT -> {
                val resolver = context.contentResolver
                // Names the copy after the current milliseconds, then a number from 1000 to 2000,
                // then the extension MimeTypeMap gives for the resolver's mime type; for example
                // millis 123 and random 0.5 with image/png give 1231500.png.
                val displayName = "${System.currentTimeMillis()}${Math.round(
                    (Math.random() + 1) * 1000
                )}.${
                    MimeTypeMap.getSingleton()
                        .getExtensionFromMimeType(resolver.getType(uri))
                }"
                val inputStream = resolver.openInputStream(uri)
                // When openInputStream gives null, no copy is made and null is returned.
                if (inputStream != null) {
                    val cache = File(context.cacheDir.absolutePath, displayName)
                    val outputStream = FileOutputStream(cache)
                    FileUtils.copy(inputStream, outputStream)
                    file = cache
                    outputStream.close()
                    inputStream.close()
                }
            }

            else -> {}
        }
        return file
    }


    /**
     * Rebuilds each uri from its string form into a list this object can shrink, then starts the
     * chain at the last index. An empty source ends at once, because compressAt returns on an
     * empty list before it uses index -1.
     */
    override fun onStartCompress(
        context: Context,
        source: ArrayList<Uri>,
        call: OnKeyValueResultCallbackListener
    ) {
        val oriList: MutableList<Uri?> = source.map {
            Uri.parse(it.toString())
        }.toMutableList()
        compressAt(context, oriList.size - 1, oriList, call)
    }

    /**
     * Compresses the uri at [index] and continues with the remaining ones
     * once the compression has finished.
     */
    private fun compressAt(
        context: Context,
        index: Int,
        list: MutableList<Uri?>,
        listener: OnKeyValueResultCallbackListener
    ) {
        // Ends the chain: once every uri has been removed, the callback's call with index -1 stops
        // here.
        if (list.isEmpty()) return
        val uri = list.removeAt(index)
        // The next index is the new last position, so uris are compressed from the end of the list
        // toward its start. With [a, b, c], c goes first with next index 1, then b with 0, then a
        // with -1, which meets the empty-list check.
        val uriNext = CompressNextCallback(context, list.size - 1, list, listener)
        if (uri != null) {
            compressOnFile(context, uri, uriNext)
        }
    }

    private fun compressOnFile(context: Context, uri: Uri, onNewCompressListener: OnNewCompressListener) {
        // Luban starts from GlobalScope, which is not tied to any lifecycle. Loading the uri makes it
        // report under the key PictureSelector gave (the content uri, or the file path).
        GlobalScope.launch {
            Luban.with(context)
                .load(uri)
                .setCompressListener(onNewCompressListener)
                .launch()
        }
    }


    override fun onStartCrop(
        fragment: Fragment?,
        srcUri: Uri?,
        destinationUri: Uri?,
        dataSource: ArrayList<String>?,
        requestCode: Int
    ) {
        val options = UCrop.Options()
        // Both uris and the fragment must be non-null; the !! operators throw NullPointerException
        // otherwise.
        val builder = UCrop.of(srcUri!!, destinationUri!!, dataSource)
        builder.setImageEngine(CropImageEngine())

        // 8:5 is only the starting ratio, because free-style cropping lets the user resize the
        // frame to other shapes.
        options.withAspectRatio(8f, 5f)
        options.setFreeStyleCropEnabled(true)
        options.setStatusBarColor(Color.parseColor("#3C3F41"))
        options.setToolbarColor(Color.parseColor("#3C3F41"))
        options.setToolbarWidgetColor(Color.parseColor("#ffffff"))
        builder.withOptions(options)
        // The crop result comes back to this fragment under the requestCode PictureSelector
        // supplied.
        builder.start(fragment!!.requireActivity(), fragment, requestCode)
    }

    override fun onUriToFileAsyncTransform(
        context: Context?,
        srcPath: String?,
        mineType: String?,
        call: OnKeyValueResultCallbackListener?
    ) {
        // The original path stays the key and the sandbox copy's path is the value, so each result
        // can be matched to its media.
        call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
    }

    override fun requestPermission(
        fragment: Fragment,
        permissionArray: Array<out String>,
        call: OnRequestPermissionListener
    ) {
        // A request with READ_EXTERNAL_STORAGE anywhere in the array goes through the storage
        // flow, and all others use the general flow; both pass the original array along.
        var requestStorage = false
        for (s in permissionArray) {
            if (Manifest.permission.READ_EXTERNAL_STORAGE == s) {
                requestStorage = true
                break
            }
        }
        if (requestStorage) {
            PermissionUtil.requestStoragePermission(fragment.activity, StorageRequestResult(call, permissionArray))
        } else {
            PermissionUtil.requestOtherPermissions(fragment.activity, StorageRequestResult(call, permissionArray))
        }
    }

    override fun hasPermissions(
        fragment: Fragment?,
        permissionArray: Array<out String>?
    ): Boolean {
        // Answers false for every input, whatever permissions are actually held.
        return false
    }


    /**
     * Reads the MediaStore DATA column of the first row the uri resolves to; a null uri or a null
     * cursor throws through the !! operators.
     */
    private fun getDataColumn(uri: Uri?, resolver: ContentResolver): String? {
        val projection = arrayOf(MediaStore.Files.FileColumns.DATA)

        val cursor = resolver.query(uri!!, projection, null, null, null)
        cursor?.moveToFirst()

        val columnIndex = cursor?.getColumnIndex(projection[0])
        val filePath = cursor!!.getString(columnIndex!!)
        cursor.close()

        return filePath
    }

    /**
     * [camera]: 0 opens the gallery, 2 opens the gallery with the camera entry,
     * any other value opens the camera directly.
     */
    @JvmStatic
    fun cropImage(
        activity: Activity,
        camera: Int,
        maxSelectNum: Int,
        minSelectNum: Int,
        call: OnResultCallbackListener<LocalMedia>
    ) {
        // The two gallery branches differ only in isDisplayCamera. Both allow several images
        // within the given bounds, show four per row, save camera shots as png, leave out gifs and
        // attach this object as every engine. The camera branch sets only the engines.
        when (camera) {
            0 -> {
                PictureSelector.create(activity)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageSpanCount(4)
                    .setMaxSelectNum(maxSelectNum)
                    .setMinSelectNum(minSelectNum)
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .isPreviewImage(true)
                    .isPreviewVideo(true)
                    .isPreviewAudio(false)
                    .isDisplayCamera(false)
                    .setImageEngine(GlideImageEngine.getInstance())
                    .setCameraImageFormat(".png")
                    .setCameraImageFormatForQ("image/png")
                    .isSelectZoomAnim(true)
                    .isGif(false)
                    .setCropEngine(PhotoPickUtil)
                    .setPermissionsInterceptListener(PhotoPickUtil)
                    .setCompressEngine(PhotoPickUtil)
                    .setSandboxFileEngine(PhotoPickUtil)
                    .forResult(call)
            }

            2 -> {
                PictureSelector.create(activity)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageSpanCount(4)
                    .setMaxSelectNum(maxSelectNum)
                    .setMinSelectNum(minSelectNum)
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .isPreviewImage(true)
                    .isPreviewVideo(true)
                    .isPreviewAudio(false)
                    .isDisplayCamera(true)
                    .setImageEngine(GlideImageEngine.getInstance())
                    .setCameraImageFormat(".png")
                    .setCameraImageFormatForQ("image/png")
                    .isSelectZoomAnim(true)
                    .isGif(false)
                    .setCropEngine(PhotoPickUtil)
                    .setPermissionsInterceptListener(PhotoPickUtil)
                    .setCompressEngine(PhotoPickUtil)
                    .setSandboxFileEngine(PhotoPickUtil)
                    .forResult(call)
            }

            else -> {
                PictureSelector.create(activity)
                    .openCamera(SelectMimeType.ofImage())
                    .setCropEngine(PhotoPickUtil)
                    .setPermissionsInterceptListener(PhotoPickUtil)
                    .setCompressEngine(PhotoPickUtil)
                    .setSandboxFileEngine(PhotoPickUtil)
                    .forResult(call)
            }
        }
    }

    /**
     * Type 0 picks several images and any other value picks one video. Limit is passed as the
     * maximum count and maxSelectNum as the minimum. No crop engine is set here, and gifs are
     * allowed.
     */
    @JvmStatic
    fun showSelect(
        activity: Activity,
        type: Int,
        maxSelectNum: Int,
        limit: Int,
        showCamera: Boolean = true,
        duration: Int = 15,
        trimMax: Int = 0,
        trimMin: Int = 0,
        call: OnResultCallbackListener<LocalMedia>
    ) {
        // setRecordVideoMaxSecond is called twice. The later value is trimMax when it is above
        // zero and duration otherwise, so trimMax 0 with the default duration 15 gives 15, and
        // trimMax 30 gives 30.
        PictureSelector.create(activity)
            .openGallery(if (type == 0) SelectMimeType.ofImage() else SelectMimeType.ofVideo())
            .setMaxSelectNum(limit)
            .setMinSelectNum(maxSelectNum)
            .setImageSpanCount(4)
            .setSelectionMode(if (type == 0) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
            .isPreviewImage(true)
            .isPreviewVideo(true)
            .isPreviewAudio(false)
            .isDisplayCamera(showCamera)
            .setImageEngine(GlideImageEngine.getInstance())
            .setCameraImageFormat(".png")
            .setCameraImageFormatForQ("image/png")
            .isSelectZoomAnim(true)
            .setRecordVideoMaxSecond(duration)
            .setPermissionsInterceptListener(PhotoPickUtil)
            .setPermissionsInterceptListener(PhotoPickUtil)
            .isGif(true)
            .setRecordVideoMaxSecond(if (trimMax > 0) trimMax else duration)
            .setRecordVideoMinSecond(trimMin)
            .setCompressEngine(PhotoPickUtil)
            .setSandboxFileEngine(PhotoPickUtil)
            .forResult(call)
    }

    @JvmStatic
    fun toPreview(
        activity: Activity,
        index: Int = 0,
        selectList: ArrayList<LocalMedia>
    ) {
        // Opens PictureSelector's preview of selectList starting at index, loading images through
        // the shared Glide engine.
        PictureSelector.create(activity)
            .openPreview()
            .setImageEngine(GlideImageEngine.getInstance()).startActivityPreview(index, false, selectList)
    }

    /**
     * Reads the whole file into a buffer sized by available() and encodes it with Base64.DEFAULT,
     * which breaks the output into lines.
     */
    fun ImageToBase64(imgPath: String?): String? {
        var data: ByteArray? = null
        try {
            val `in` = FileInputStream(imgPath!!)
            data = ByteArray(`in`.available())
            `in`.read(data)
            `in`.close()
        } catch (e: IOException) {
            // An IOException only prints its trace and leaves data null, so requireNonNull then
            // throws NullPointerException instead of returning. A null path throws at the !!
            // inside the try, which this catch does not handle.
            e.printStackTrace()
        }
        return Base64.encodeToString(Objects.requireNonNull(data), Base64.DEFAULT)
    }
}
