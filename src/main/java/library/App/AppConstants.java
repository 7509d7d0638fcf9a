package library.App;

import com.welretra.teacher.R;

/**
 * App-wide constants. The business server's address is a setting (R.string.server_url), read
 * through the application context, so it is only available once AppContexts.onCreate has run.
 */
public class AppConstants {

    // WeChat open platform app id used by ShareHelper; a placeholder until a real one is issued.
    public static final String wxAppId = "wx0000000000000000";

    /**
     * Base URL of the business server, ending with "/", e.g. "http://localhost:8765/".
     */
    public static String getServerUrl() {
        return AppContexts.App().getString(R.string.server_url);
    }
}
