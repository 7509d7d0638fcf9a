/*
 * Exercises the app's network layer against the local test server: PComm requests answer through
 * an IPBaseCallBack, RoomManager create and destroy answer through an ActionCallback, and
 * GenerateTestUserSig builds the IM signature. Every callback appends one string to the shared
 * results list. call() and room() clear that list before a request and return its first entry once
 * present, so requests run one at a time. The signature test decodes the signature, rebuilds its
 * HMAC from the decoded fields and compares the two.
 */
package com.welretra.teacher;

import android.os.Looper;

import com.welretra.teacher.bean.AddMuteBean;
import com.welretra.teacher.bean.RoomBean;
import com.welretra.teacher.bean.ZhaoPinBean;
import com.welretra.teacher.net.RoomManager;
import com.welretra.teacher.presenter.PComm;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.Inflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import library.App.HttpApiPath;
import library.Retrofit_Http.RequBean.RequestBean;
import library.interfaces.IPBaseCallBack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 16 (PComm), and the rules of RxRetrofitClient, RoomManager and GenerateTestUserSig. */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {

    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppHost.freshServer();
    }

    /** One request through PComm; its callback as "type:data" or "type:code:msg". */
    private String call(String method, Object body, String path) throws Exception {
        results.clear();
        new PComm(new IPBaseCallBack() {
            @Override
            public void onSuccess(int type, Object data) {
                results.add(type + ":" + data);
            }

            @Override
            public void onError(int type, int code, String msg) {
                results.add(type + ":" + code + ":" + msg);
            }
        }).commenMethod(RuntimeEnvironment.getApplication(), new RequestBean(method, path, body), 7, false);
        AppHost.waitUntil(path, () -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void commenMethodHandsTheReplyToItsCallback() throws Exception {
        ZhaoPinBean page = new ZhaoPinBean();
        page.setCurrent(2);
        page.setSize(10);
        page.setFirmId("11285552235");
        // substring(2) drops the "7:" prefix; page 2 of size 10 over 12 jobs holds the last 2
        // records.
        JSONObject data = new JSONObject(call(RequestBean.GET, page, HttpApiPath.getPositionList).substring(2));
        assertEquals(12, data.getInt("total"));
        assertEquals(2, data.getJSONArray("records").length());
        RoomBean room = new RoomBean();
        room.setPreachId("t4none");
        // An unknown preachId arrives through onError with the server's code 404 and its message.
        assertEquals("7:404:no reservation for preachId t4none",
                call(RequestBean.GET, room, HttpApiPath.getLaveTimeAndDelRoom));
    }

    @Test
    public void eachMethodCarriesTheBeanAndAServerDownIsAnError() throws Exception {
        AddMuteBean mute = new AddMuteBean();
        mute.setStuId("t4stu");
        mute.setLiveId("t4live");
        // Each request method must carry the bean's fields: the mute added by POST_QUERY is seen
        // by isExist until DELETE removes it.
        assertEquals("7:true", call(RequestBean.POST_QUERY, mute, HttpApiPath.addMute));
        assertEquals("7:true", call(RequestBean.GET, mute, HttpApiPath.isExist));
        assertEquals("7:true", call(RequestBean.DELETE, mute, HttpApiPath.delMute));
        assertEquals("7:false", call(RequestBean.GET, mute, HttpApiPath.isExist));
        // No server answers on port 1 here, and such a failed request reaches onError with code
        // -1.
        assertTrue(call(RequestBean.GET, null, "http://127.0.0.1:1/v1").startsWith("7:-1:"));
    }

    private String room(boolean create) throws Exception {
        results.clear();
        RoomManager.ActionCallback callback = new RoomManager.ActionCallback() {
            @Override
            public void onSuccess() {
                // Records whether the callback ran on the main looper, next to the code, with 0
                // for success.
                results.add((Looper.myLooper() == Looper.getMainLooper()) + ":0");
            }

            @Override
            public void onFailed(int code, String msg) {
                results.add((Looper.myLooper() == Looper.getMainLooper()) + ":" + code);
            }
        };
        if (create) {
            RoomManager.getInstance().createRoom(4764, "liveRoom", callback);
        } else {
            RoomManager.getInstance().destroyRoom(4764, "liveRoom", callback);
        }
        AppHost.waitUntil("the room", () -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void roomManagerHandsTheServersCodeToTheMainThread() throws Exception {
        // Creating room 4764 twice gives 0 then -1301, and destroying it twice gives 0 then -1302;
        // every callback arrives on the main thread.
        assertEquals("true:0", room(true));
        assertEquals("true:-1301", room(true));
        assertEquals("true:0", room(false));
        assertEquals("true:-1302", room(false));
    }

    @Test
    public void userSigIsASignedDeflatedTlsJson() throws Exception {
        String sig = GenerateTestUserSig.genTestUserSig("t4sig");
        Inflater inflater = new Inflater();
        // The signature uses '*', '-' and '_' in place of Base64's '+', '/' and '='; undoing that,
        // decoding and inflating gives the JSON.
        inflater.setInput(Base64.getDecoder().decode(sig.replace('*', '+').replace('-', '/').replace('_', '=')));
        byte[] text = new byte[4096];
        JSONObject json = new JSONObject(new String(text, 0, inflater.inflate(text), "UTF-8"));
        assertEquals("t4sig", json.getString("TLS.identifier"));
        long time = json.getLong("TLS.time");
        // TLS.time is in seconds and must lie within a minute of now.
        assertTrue(Math.abs(time - System.currentTimeMillis() / 1000) < 60);
        // The HMAC-SHA256 input is each field as name:value plus a newline, in the order
        // identifier, sdkappid, time, expire; keyed with SECRETKEY, its Base64 must equal TLS.sig.
        String content = "TLS.identifier:t4sig\nTLS.sdkappid:" + json.getLong("TLS.sdkappid")
                + "\nTLS.time:" + time + "\nTLS.expire:" + json.getLong("TLS.expire") + "\n";
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(GenerateTestUserSig.SECRETKEY.getBytes("UTF-8"), "HmacSHA256"));
        assertEquals(Base64.getEncoder().encodeToString(mac.doFinal(content.getBytes("UTF-8"))),
                json.getString("TLS.sig"));
    }
}
