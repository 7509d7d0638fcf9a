package library.listener;

/**
 * Buttons of the common dialog (DialogUtils.showCommonDialog). Each receives the button's text.
 */
public interface CommonDialogListener {

    void sure(String text);

    void cancel(String text);
}
