/*
 * Saves the measurement screen's state to shared preferences, then opens
 * AdvanceImageCaptureActivity. The height field and the activity's txtNo field are parsed into the
 * activity's two stored counts. Each non-null count and the serialized dataList are written under
 * fixed keys, then imgFile is cleared and the capture screen is launched.
 */
package app.handlers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import androidx.preference.PreferenceManager;

import com.elvetor.heightofobject.AdvanceImageCaptureActivity;
import com.elvetor.heightofobject.ObjectSerializer;
import com.elvetor.heightofobject.TreeHeightActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SaveAndCaptureClickListener implements View.OnClickListener {

    public final TreeHeightActivity treeHeightActivity;
    public final EditText heightInput;
    public final SharedPreferences arrayPrefs;
    public final SharedPreferences stepsPrefs;
    public final SharedPreferences countPrefs;

    public SaveAndCaptureClickListener(
            final TreeHeightActivity treeHeightActivity,
            final EditText heightInput,
            final SharedPreferences arrayPrefs,
            final SharedPreferences stepsPrefs,
            final SharedPreferences countPrefs
    ) {
        this.treeHeightActivity = treeHeightActivity;
        this.heightInput = heightInput;
        this.arrayPrefs = arrayPrefs;
        this.stepsPrefs = stepsPrefs;
        this.countPrefs = countPrefs;
    }

    @Override
    public final void onClick(View v) {
        TreeHeightActivity treeHeightActivity = this.treeHeightActivity;
        EditText heightInput = this.heightInput;
        SharedPreferences arrayPrefs = this.arrayPrefs;
        SharedPreferences stepsPrefs = this.stepsPrefs;
        SharedPreferences countPrefs = this.countPrefs;
        int i = TreeHeightActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(treeHeightActivity, "this$0");
        PreferenceManager.getDefaultSharedPreferences(treeHeightActivity);
        // Both parses share one try block. If the height text is not a number, the second parse is
        // skipped, and a bad second field still keeps the first value. A count that fails keeps
        // its earlier value, possibly null. Example: "12" and "x" store 12 in storedCountHigh and
        // leave storedCountLow as it was.
        try {
            treeHeightActivity.storedCountHigh = Integer.valueOf(Integer.parseInt(heightInput.getText().toString()));
            treeHeightActivity.storedCountLow = Integer.valueOf(Integer.parseInt(treeHeightActivity.getTxtNo().getText().toString()));
        } catch (Exception unused) {
        }
        Integer num = treeHeightActivity.storedCountHigh;
        // Only counts that hold a value are written; a null count leaves the old preference value
        // in place.
        if (num != null) {
            int intValue = num.intValue();
            stepsPrefs.edit().putInt("stepsKey", intValue).apply();
        }
        Integer num_2 = treeHeightActivity.storedCountLow;
        if (num_2 != null) {
            int intValue_2 = num_2.intValue();
            countPrefs.edit().putInt("CountKey", intValue_2).apply();
        }
        // apply() writes to disk asynchronously, but reads of the same SharedPreferences object
        // already see the new values when the capture screen starts.
        arrayPrefs.edit().putString("ArrayKey", ObjectSerializer.serialize(treeHeightActivity.dataList)).apply();
        treeHeightActivity.imgFile = null;
        treeHeightActivity.startActivity(new Intent(treeHeightActivity, AdvanceImageCaptureActivity.class));
    }
}
