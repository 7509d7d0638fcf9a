package library.interfaces;

/**
 * Called when the mute / unmute item of NoSpeakPopupWindow is tapped.
 */
public interface INoSpeak {

    void noSpeak();
}
