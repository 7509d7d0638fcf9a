package library.commonModel;

/**
 * The texts of the common dialog: title, message and the two buttons. Made by
 * DialogModelFactory.model from a string array.
 */
public class DialogModel {
    private final String title;
    private final String message;
    private final String sure;
    private final String cancel;

    public DialogModel(String title, String message, String sure, String cancel) {
        this.title = title;
        this.message = message;
        this.sure = sure;
        this.cancel = cancel;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getSure() {
        return sure;
    }

    public String getCancel() {
        return cancel;
    }
}
