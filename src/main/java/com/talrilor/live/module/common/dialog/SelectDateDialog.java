package com.talrilor.live.module.common.dialog;

/** The birthday picker's answer; the profile editor does not open the picker. */
public class SelectDateDialog {

    public interface OnDateSelectedListener {
        /** The chosen birthday: year is "yyyy-MM-dd", date its shown form. */
        void getSelectedDate(String year, String date);
    }
}
