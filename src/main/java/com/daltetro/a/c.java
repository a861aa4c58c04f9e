package com.daltetro.a;

/**
 * Identifiers of the default strings provided by the library.
 */
public final class c {
    /**
     * Compile-time constants: users inline these values, so any change needs a rebuild.
     */
    public final static int rateme__dialog_message = 2130968635;
    public final static int rateme__dialog_title = 2130968636;
    public final static int rateme__feedback_dialog_message = 2130968637;
    public final static int rateme__feedback_dialog_title = 2130968638;
}
