package b.h.a.b;

import lib.ui.dialog.helper.MessageDialog;

/** Holds c_2, the MessageDialog callback that RegisterWithGsmActivity gives. */
public class c {

    public interface c_2 extends MessageDialog.Callback {
    }
}
