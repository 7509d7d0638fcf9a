package library.App;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of live activities. BaseActivity pushes itself in onCreate and removes itself in
 * onDestroy, so the top of the stack is the screen most recently opened.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The most recently created activity that is still alive, or null when there is none.
     */
    public Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * Finishes every live activity, newest first, and empties the stack.
     */
    public void exitApp() {
        // A copy, because each finished activity removes itself from the stack in onDestroy.
        Stack<Activity> copy = new Stack<>();
        copy.addAll(activityStack);
        while (!copy.isEmpty()) {
            Activity activity = copy.pop();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
