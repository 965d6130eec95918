/*
 * Opens PictureActivity for the captured image when the show-image button is clicked, passing the
 * activity's image path and placeholder as extras. An empty path text view means nothing was
 * saved, so a long toast with image_capture_not_saved is shown instead.
 */
package app.handlers;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elvetor.heightofobject.PictureActivity;
import com.elvetor.heightofobject.R;
import com.elvetor.heightofobject.TreeHeightActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShowImageClickListener implements View.OnClickListener {

    public final TextView textView;
    public final TreeHeightActivity treeHeightActivity;

    public ShowImageClickListener(TextView txtImagePath, TreeHeightActivity treeHeightActivity) {
        this.textView = txtImagePath;
        this.treeHeightActivity = treeHeightActivity;
    }

    @Override
    public final void onClick(View v) {
        TextView textView = this.textView;
        TreeHeightActivity treeHeightActivity = this.treeHeightActivity;
        int defaultIndex = TreeHeightActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(treeHeightActivity, "this$0");
        // Clicks from any other view id are ignored.
        if (v.getId() == R.id.btnShowImage) {
            if (textView.getText().equals("")) {
                Toast.makeText(treeHeightActivity, treeHeightActivity.getString(R.string.image_capture_not_saved), Toast.LENGTH_LONG).show();
            } else {
                try {
                    Intent intent = new Intent(treeHeightActivity, PictureActivity.class);
                    Log.d("Lord", treeHeightActivity.imagePath);
                    intent.putExtra("EXTRA_KEY_PAF", treeHeightActivity.imagePath);
                    // String.valueOf turns a null placeholder into the text "null", so this extra
                    // is always set.
                    intent.putExtra("EXTRA_KEY_H", String.valueOf(treeHeightActivity.placeholder));
                    treeHeightActivity.startActivity(intent);
                } catch (NullPointerException unused) {
                    System.err.println("Null pointer exception");
                }
            }
        }
    }
}
