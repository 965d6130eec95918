package app.handlers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * An implementation of DialogInterface.OnClickListener.
 *
 * mContext is the context where getPackageName and startActivity are called.
 */
public final class AppSettingsDialogListener implements DialogInterface.OnClickListener {
    public final Context mContext;

    /**
     * A click listener to open the app details settings screen where the user can enable the permissions.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the settings screen opens.
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a "package:" URI with this app's package name so the details screen shows this
        // app.
        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
        intent.setData(uri);
        mContext.startActivity(intent);
    }

    public AppSettingsDialogListener(Context mContext) {
        this.mContext = mContext;
    }
}
