/*
 * Handles the response to a device-code Graph request and passes the outcome to its
 * DeviceLoginFlow owner. A response error, or a body that cannot be parsed, goes to handleError.
 * Otherwise the parsed user code and expiry go to handleCode. Exactly one of the two owner methods
 * runs for each response.
 */
package app.share;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import app.wrapper.RequestError;

public class DeviceCodeCallback implements GraphRequest.Callback {
    public final DeviceLoginFlow owner;

    public DeviceCodeCallback(DeviceLoginFlow owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        RequestError error = response.getError();
        // An error response returns at once, so the body is never read.
        if (error != null) {
            DeviceLoginFlow owner = this.owner;
            ScheduledThreadPoolExecutor executor = DeviceLoginFlow.backgroundExecutor;
            owner.handleError(error);
            return;
        }
        JSONObject jsonObject = response.getJSONObject();
        DeviceLoginFlow.DeviceCodeInfo deviceCodeInfo = new DeviceLoginFlow.DeviceCodeInfo();
        // A missing user_code, or an expires_in that cannot be read as a long, throws here. The
        // partly filled info is then dropped.
        try {
            deviceCodeInfo.userCode = jsonObject.getString("user_code");
            deviceCodeInfo.expiresIn = jsonObject.getLong("expires_in");
        } catch (JSONException e) {
            DeviceLoginFlow owner = this.owner;
            // A parse failure is reported as a RequestError with code 0 and a fixed message, so
            // the owner handles it through the same path as a server error.
            RequestError malformed = new RequestError(0, "", "Malformed server response");
            ScheduledThreadPoolExecutor executor = DeviceLoginFlow.backgroundExecutor;
            owner.handleError(malformed);
            return;
        }
        DeviceLoginFlow owner = this.owner;
        ScheduledThreadPoolExecutor executor = DeviceLoginFlow.backgroundExecutor;
        owner.handleCode(deviceCodeInfo);
    }
}
