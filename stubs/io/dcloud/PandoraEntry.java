// Stands in for the DCloud uni-app SDK's entry Activity (io.dcloud.PandoraEntry), the host app
// that the uni-app pages run in, which is not served here. It shows the extras it was started
// with: the "uniapp" JSON of a job post, the "timeStamp".
package io.dcloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class PandoraEntry extends Activity {
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textView = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(textView);
        setContentView(scroll);
        show(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        show(intent);
    }

    private void show(Intent intent) {
        StringBuilder text = new StringBuilder("uni-app host (stand-in)\n");
        Bundle extras = intent.getExtras();
        if (extras == null || extras.isEmpty()) {
            text.append("\nstarted without extras");
        } else {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                text.append('\n').append(key).append(":\n").append(pretty(value)).append('\n');
            }
        }
        textView.setText(text);
    }

    private static String pretty(Object value) {
        if (value instanceof String) {
            try {
                return new JSONObject((String) value).toString(2);
            } catch (JSONException e) {
                return (String) value;
            }
        }
        return String.valueOf(value);
    }
}
