package cmt.bratavik.com.lite.ui.dialog;

public class DefaultCustomDialog extends CustomDialog {
    /**
     * Protected, so only subclasses or classes in this package can call it.
     */
    protected DefaultCustomDialog() {
        super(null);
    }
}
