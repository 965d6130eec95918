/*
 * Asks the user to confirm deleting the photo on the pager's current page, then routes the
 * outcome. A click looks up that page's URI in the fragment's image list and builds success,
 * cancel and failure handlers. It attaches them to the dialog's two buttons. The positive button
 * hands the store, the URI and both result handlers to ConfirmDeleteListener. A success reaches
 * DeleteSuccessConsumer, which drops the page, and a failure reaches DeleteErrorConsumer, which
 * reports it through the anchor view.
 */
package app.gallery.media;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import androidx.viewpager.widget.ViewPager;

import com.elvetor.heightofobject.R;
import com.elvetor.heightofobject.photomonkey.GalleryFragment;

import java.util.Objects;

public final class DeleteClickListener implements View.OnClickListener {

    public final GalleryFragment galleryFragment;
    public final ViewPager viewPager;
    public final View anchorView;

    public DeleteClickListener(GalleryFragment galleryFragment, ViewPager viewPager, View anchorView) {
        this.galleryFragment = galleryFragment;
        this.viewPager = viewPager;
        this.anchorView = anchorView;
    }

    @Override
    public final void onClick(View v) {
        GalleryFragment galleryFragment = this.galleryFragment;
        ViewPager viewPager = this.viewPager;
        View anchorView = this.anchorView;
        Uri contentUri = galleryFragment.imageUris.get(viewPager.getCurrentItem());
        // A page whose URI is null gets no dialog, so the click does nothing.
        if (contentUri != null) {
            MediaDeleter imageStore = galleryFragment.imageStore;
            Context context = anchorView.getContext();
            DeleteSuccessConsumer onSuccess = new DeleteSuccessConsumer(galleryFragment, viewPager);
            DeleteCancelConsumer onCancel = DeleteCancelConsumer.INSTANCE;
            DeleteErrorConsumer onFailure = new DeleteErrorConsumer(galleryFragment, anchorView);
            // Throws NullPointerException before any dialog is built when the fragment has no
            // store, rather than later when the delete is confirmed.
            Objects.requireNonNull(imageStore);
            AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.AlertDialogTheme).setTitle("Confirm").setMessage("Delete current photo?").setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton(R.string.delete_button_alt, new ConfirmDeleteListener(imageStore, contentUri, onSuccess, onFailure)).setNegativeButton(android.R.string.no, new CallbackClickListener(onCancel, contentUri))
                    .create();
            Window window = alertDialog.getWindow();
            // Show the dialog without taking focus so the immersive system UI flags stay in effect.
            if (window != null) {
                window.setFlags('\b', '\b');
                window.getDecorView().setSystemUiVisibility(4871);
            }
            alertDialog.show();
            if (window != null) {
                // The flag is cleared right after show(), so it only covers the moment the window
                // is attached and displayed.
                window.clearFlags('\b');
            }

        }
    }
}
