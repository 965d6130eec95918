/*
 * On click it asks for a single permission, using the activity's permissionRequestCode, so the
 * platform returns the answer to the host Activity's permission-result callback under that code.
 */
package app.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.elvetor.heightofobject.AdvanceImageCaptureActivity;

/**
 * A dialog click listener that requests the given permission.
 */
public final class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String permission;
    public final AdvanceImageCaptureActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // context must be an Activity; any other Context makes this cast throw ClassCastException.
        Activity host = (Activity) context;
        ActivityCompat.requestPermissions(host, new String[]{permission}, activity.permissionRequestCode);
    }

    public PermissionRequestListener(Context context, String permission,
                                     AdvanceImageCaptureActivity activity) {
        this.context = context;
        this.permission = permission;
        this.activity = activity;
    }
}
