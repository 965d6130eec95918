package app.handlers;

import android.content.DialogInterface;

/**
 * A click listener for AlertDialog with one button, which simply dismisses itself.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * The listener is stateless, so one shared instance serves every dialog.
     */
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
