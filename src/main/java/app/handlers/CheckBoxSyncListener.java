package app.handlers;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.elvetor.heightofobject.TreeHeightActivity;

/**
 * On any change it reads only primaryCheckBox and ignores buttonView and isChecked. If primary is
 * checked, secondary is toggled and primary is unchecked; otherwise only secondary is toggled.
 */
public final class CheckBoxSyncListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckBox primaryCheckBox;
    public final CheckBox secondaryCheckBox;
    public final TreeHeightActivity activity;

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

        CheckBox button1 = primaryCheckBox;
        CheckBox button2 = secondaryCheckBox;
        // Example: primary checked and secondary unchecked gives secondary checked and primary
        // unchecked.
        if (button1.isChecked()) {
            button2.toggle();
            button1.toggle();
        } else if (!button1.isChecked()) {
            button2.toggle();
        }
    }

    public CheckBoxSyncListener(CheckBox primaryCheckBox, CheckBox secondaryCheckBox,
                                TreeHeightActivity activity) {
        this.primaryCheckBox = primaryCheckBox;
        this.secondaryCheckBox = secondaryCheckBox;
        this.activity = activity;
    }
}
