/*
 * Holds only static final int constants, which callers read straight from the class with no
 * instance needed. Each is a compile-time constant, so Java copies its value into the code that
 * reads it, and a changed value reaches that code only after it is recompiled.
 */
package com.daltetro.a;

/**
 * Ids of the views used by the library's dialogs.
 */
public final class b {
    public final static int ratingBar = 2131558619;
    public final static int rating_dialog_message = 2131558618;
    public final static int buttonRateMe = 2131558620;
    public final static int buttonThanks = 2131558621;
    public final static int buttonClose = 2131558622;
    public final static int buttonShare = 2131558623;
    public final static int dialog_title = 2131558624;
    public final static int app_icon_dialog_rating = 2131558617;
    public final static int mail_dialog_message = 2131558626;
    public final static int app_icon_dialog_mail = 2131558625;
    public final static int buttonCancel = 2131558627;
    public final static int buttonYes = 2131558628;
    public final static int confirmDialogTitle = 2131558629;
}
