package library.utils;

import library.App.AppContexts;
import library.commonModel.DialogModel;

/**
 * Dialog texts from resources.
 */
public class DialogModelFactory {

    /**
     * Reads a string array of title, message, confirm and cancel; a missing item reads as "".
     */
    public static DialogModel model(int arrayRes) {
        String[] texts = AppContexts.App().getResources().getStringArray(arrayRes);
        return new DialogModel(item(texts, 0), item(texts, 1), item(texts, 2), item(texts, 3));
    }

    private static String item(String[] texts, int index) {
        return index < texts.length ? texts[index] : "";
    }
}
