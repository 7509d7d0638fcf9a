package library.common.eventbus.model;

/**
 * The one event type posted on EventBus: what tells the kind of event, data carries its payload
 * (may be null).
 */
public class EventModel {
    private int what;
    private Object data;

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
