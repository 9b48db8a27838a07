/*
 * Dispatches push-service broadcasts on the integer extra "action". For 10001 it parses the
 * payload bytes as JSON, stores its "type" string in preferences and opens MainActivity. For 10002
 * it stores the delivered client id under "cid". Other action values, including the 0 a missing
 * extra gives, are only logged.
 */
package com.solrazo.appjkkb.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solrazo.appjkkb.ui.activity.MainActivity;
import com.solrazo.appjkkb.utils.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JKKPushReceiver extends BroadcastReceiver {

	public JKKPushReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("JKKPushReceiver", "onReceive() action=" + bundle.getInt("action"));

		switch (bundle.getInt("action")) {
		case 10001:
			// 获取透传（payload）数据
			byte[] payload = bundle.getByteArray("payload");

			Log.d("llj", "透传数据:" + new String(payload));
			// new String decodes the payload bytes with the platform default charset.
			String json = new String(payload);
					try {
						JSONObject jsonObject = new JSONObject(json);
						// A payload without a type key throws here, so nothing is stored and
						// MainActivity is not opened.
						String type = jsonObject.getString("type");
						PreferenceUtil.getInstance().putString("type", type);
						Intent newIntent = new Intent(context, MainActivity.class);
						// A receiver's context is not an activity, so starting one from it needs
						// FLAG_ACTIVITY_NEW_TASK.
						newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(newIntent);
					} catch (JSONException e) {
						e.printStackTrace();
					}
			break;

		case 10002:
			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");
			PreferenceUtil.getInstance().putString("cid", cid);

			Log.e("TAG", "cid:"  + cid);
			break;

		}
	}
}
