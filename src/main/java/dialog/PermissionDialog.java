/*
 * Gates a runtime permission behind an explanation dialog. The overridden show() first checks the
 * permissions for the configured PermissionType and, when they are held, reports onSuccess without
 * displaying anything. Otherwise RefreshThrottle decides whether the explanation dialog itself
 * appears. When it does, onCreate fills the title and body from string resources for that type,
 * and the two buttons report onSuccess or onFailure. When the throttle declines, the user gets
 * either an alert that can open system settings or a toast, and onFailure is reported at once.
 */
package dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.widget.PermissionType;

import permission.PermissionSettings;

import app.util.RefreshThrottle;
import app.util.AlertDialogBuilder;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionDialog extends Dialog implements View.OnClickListener {

    public TextView titleView;
    public TextView confirmView;
    public TextView cancelView;
    public TextView contentView;
    public PermissionListener listener;
    public Context context;
    public String message;
    /**
     * Chooses between the settings alert (true, the default) and a plain toast when the
     * explanation dialog is suppressed.
     */
    public boolean showSettings=true;
    /**
     * Defaults to LOCATION for the constructors that take no type.
     */
    public PermissionType permissionType=PermissionType.LOCATION;


    /**
     * The four constructors differ only in which of permissionType and showSettings they override;
     * the others keep their field defaults.
     */
    public PermissionDialog(@NonNull Context context, PermissionListener listener) {
        super(context,R.style.common_alert_dialog);
        this.context = context;
        this.listener = listener;
    }
    public PermissionDialog(@NonNull Context context,PermissionType permissionType, PermissionListener listener) {
        super(context,R.style.common_alert_dialog);
        this.context = context;
        this.listener = listener;
        this.permissionType=permissionType;
    }
    public PermissionDialog(@NonNull Context context,boolean showSettings, PermissionListener listener) {
        super(context,R.style.common_alert_dialog);
        this.context = context;
        this.listener = listener;
        this.showSettings=showSettings;
    }
    public PermissionDialog(@NonNull Context context,PermissionType permissionType, boolean showSettings, PermissionListener listener) {
        super(context,R.style.common_alert_dialog);
        this.context = context;
        this.listener = listener;
        this.permissionType=permissionType;
        this.showSettings=showSettings;
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confirm_tv:
                dismiss();
                // The confirm button reports onSuccess even though no permission has been granted
                // at this point, so the listener learns only that the user agreed.
                listener.onSuccess();
                break;
            case R.id.cancel_tv:
                dismiss();
                listener.onFailure();
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_notice_alert_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        contentView = findViewById(R.id.content);
        confirmView = findViewById(R.id.confirm_tv);
        cancelView = findViewById(R.id.cancel_tv);
        titleView = findViewById(R.id.title);
        // Resource ids for the title and body, selected per permission type below.
        int titleRes=0;
        int contentRes=0;
        switch (permissionType){
            case LOCATION:
                titleRes= R.string.permission_locaition_title;
                contentRes=R.string.permission_locaition_content;
                break;
            case PHONE_STATE:
                titleRes= R.string.permission_phone_title;
                contentRes=R.string.permission_phone_content;
                break;
            case CAMERA:
                titleRes= R.string.permission_camera_title;
                contentRes=R.string.permission_camera_content;
                break;
            case READ_WRITE:
                titleRes= R.string.permission_read_write_title;
                contentRes=R.string.permission_read_write_content;
                break;
            case AUDIO:
                titleRes= R.string.permission_audio_title;
                contentRes=R.string.permission_audio_content;
                break;
            default:
                break;
        }
        titleView.setText(context.getString(titleRes));
        contentView.setText(context.getString(contentRes));
        cancelView.setVisibility(View.VISIBLE);
        // The button labels are fixed literals that override any text in the shared notice layout,
        // and the cancel button is always shown here.
        cancelView.setText("暂不使用");
        confirmView.setText("同意");
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

    }

    @Override
    public void show() {
        // Every case below assigns granted, so this initial value is never read.
        boolean granted = true;
        int messageRes = 0;
        // Declared final because the settings button's lambda captures it and passes it to
        // PermissionSettings.openSettings.
        final List<String> list=new ArrayList<>();
        switch (permissionType){
            case LOCATION:
                list.add(Manifest.permission.ACCESS_FINE_LOCATION);
                messageRes = R.string.permission_locaition;
                // The location type counts as granted when coarse location is held.
                if(context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)== PackageManager.PERMISSION_GRANTED){
                    granted=true;
                }else {
                    granted=false;
                }
                break;
            case PHONE_STATE:
                list.add(Manifest.permission.READ_PHONE_STATE);
                list.add(Manifest.permission.CALL_PHONE);
                // Both phone permissions must be held for this type to count as granted.
                if(context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)== PackageManager.PERMISSION_GRANTED
                        &&context.checkSelfPermission(Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED){
                    granted=true;
                }else {
                    granted=false;
                }
                messageRes = R.string.permission_phone;
                break;
            case CAMERA:
                list.add(Manifest.permission.CAMERA);
                messageRes = R.string.permission_camera;
                if(context.checkSelfPermission(Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED){
                    granted=true;
                }else {
                    granted=false;
                }
                break;
            case READ_WRITE:
                list.add(Manifest.permission.CAMERA);
                messageRes = R.string.permission_read_write;
                // On API 30 and above the storage check uses MANAGE_EXTERNAL_STORAGE; on older
                // versions both external storage read and write must be granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if(context.checkSelfPermission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
                        granted=true;
                    }else {
                        granted=false;
                    }
                }else {
                    if(context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED
                        &&context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
                        granted=true;
                    }else {
                        granted=false;
                    }
                }
                break;
            case AUDIO:
                messageRes = R.string.permission_audio;
                // Audio needs RECORD_AUDIO plus the same version-dependent storage permission that
                // READ_WRITE checks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if(context.checkSelfPermission(Manifest.permission.RECORD_AUDIO)== PackageManager.PERMISSION_GRANTED
                        && context.checkSelfPermission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
                        granted=true;
                    }else {
                        granted=false;
                    }
                } else {
                    if(context.checkSelfPermission(Manifest.permission.RECORD_AUDIO)== PackageManager.PERMISSION_GRANTED
                        &&context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED
                        &&context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
                        granted=true;
                    }else {
                        granted=false;
                    }
                }
                break;
            default:
                granted=false;
                break;
        }
        // Already granted: report success; otherwise show the explanation or point to the system settings
        if (granted) {
            listener.onSuccess();
        } else {
            // RefreshThrottle.shouldRefreshDaily is keyed by the type's getValues() result. When
            // it returns true the explanation dialog is shown, and Dialog.show() runs onCreate the
            // first time.
            if ( RefreshThrottle.shouldRefreshDaily(context,permissionType.getValues())) {
                super.show();
            } else {
                if (showSettings){
                    // The alert's negative button has no listener, and the positive button hands
                    // the collected permission list to PermissionSettings.openSettings.
                    new AlertDialogBuilder(context)
                            .create()
                            .setTitleVisible(false)
                            .setMessage( context.getString(messageRes))
                            .setNegativeButton(context.getString(R.string.org_buildOrg_noSetting), null)
                            .setPositiveButton(context.getString(R.string.system_settings), view -> PermissionSettings.openSettings(context, list))
                            .show();
                } else {
                    ToastUtils.showResource(messageRes);
                }
                // onFailure fires as soon as the alert or toast appears, before the user chooses
                // anything, so opening settings is never reported back.
                listener.onFailure();
            }
        }
    }

    /**
     * onSuccess is called when the permissions are already held or the user confirms; onFailure is
     * called when the user cancels or the explanation dialog is suppressed.
     */
    public interface PermissionListener {
        void onSuccess();
        void onFailure();
    }

}
