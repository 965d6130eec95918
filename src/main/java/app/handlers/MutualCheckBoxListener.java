/*
 * On any checked change, unchecks the first box if it is checked, then toggles the second box. The
 * second box therefore flips on every call, regardless of which button changed or its new state.
 */
package app.handlers;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.elvetor.heightofobject.TreeHeightActivity;

public final class MutualCheckBoxListener implements CompoundButton.OnCheckedChangeListener {

    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;

    public MutualCheckBoxListener(CheckBox firstCheckBox, CheckBox secondCheckBox) {
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        CheckBox checkBoxFirst = firstCheckBox;
        CheckBox checkBoxSecond = secondCheckBox;
        int defaultIndex = TreeHeightActivity.DEFAULT_INDEX;
        // Example: first checked and second unchecked ends with the first unchecked and the second
        // checked.
        if (checkBoxFirst.isChecked()) {
            checkBoxFirst.toggle();
        } else if (checkBoxFirst.isChecked()) {
            return;
        }
        checkBoxSecond.toggle();
    }
}
