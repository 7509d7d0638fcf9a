package com.welretra.teacher;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * UserSig for tests, made on the device as Tencent's public TLS v2 UserSig format describes it:
 * an HMAC-SHA256 with SECRETKEY over the user id, SDKAPPID, the current time and EXPIRETIME, put
 * with those fields into a JSON, deflated, and Base64 encoded with '+', '/', '=' replaced by '*',
 * '-', '_'. A secret key in the app is only for tests; a real setting makes the sig on its server.
 */
public class GenerateTestUserSig {

    /**
     * The SDKAppID, the same 0 as the app's SDK_APP_ID constants.
     */
    public static final int SDKAPPID = 0;

    /**
     * Validity of a sig in seconds: 7 days.
     */
    public static final int EXPIRETIME = 604800;

    /**
     * The key of this test setting (a real one comes from the TRTC console).
     */
    public static final String SECRETKEY = "standin-test-secret-7f3c9a51e0b24d68";

    public static String genTestUserSig(String userId) {
        long now = System.currentTimeMillis() / 1000;
        String content = "TLS.identifier:" + userId + "\n"
                + "TLS.sdkappid:" + SDKAPPID + "\n"
                + "TLS.time:" + now + "\n"
                + "TLS.expire:" + EXPIRETIME + "\n";
        try {
            Mac hmac = Mac.getInstance("HmacSHA256");
            hmac.init(new SecretKeySpec(SECRETKEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String sig = Base64.encodeToString(hmac.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);

            JSONObject json = new JSONObject();
            json.put("TLS.ver", "2.0");
            json.put("TLS.identifier", userId);
            json.put("TLS.sdkappid", SDKAPPID);
            json.put("TLS.expire", EXPIRETIME);
            json.put("TLS.time", now);
            json.put("TLS.sig", sig);

            Deflater deflater = new Deflater();
            deflater.setInput(json.toString().getBytes(StandardCharsets.UTF_8));
            deflater.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];
            while (!deflater.finished()) {
                out.write(buffer, 0, deflater.deflate(buffer));
            }
            deflater.end();
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
                    .replace('+', '*').replace('/', '-').replace('=', '_');
        } catch (GeneralSecurityException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
