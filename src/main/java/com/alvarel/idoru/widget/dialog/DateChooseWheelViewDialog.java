/*
 * Opens the same date wheel dialog as StartDateChooseWheelViewDialog under another name, adding no
 * behaviour.
 */
package com.alvarel.idoru.widget.dialog;

import android.content.Context;

public class DateChooseWheelViewDialog extends StartDateChooseWheelViewDialog {
    public DateChooseWheelViewDialog(Context context, DateChooseInterface dateChoose) {
        super(context, dateChoose);
    }

}
