/*
 * Drives the three-screen password reset against the test server: the phone number on the first
 * screen, the SMS code and its resend countdown on the second, the new password on the third, and
 * then a login with that password. A second test feeds the first and third screens bad input and
 * checks the toast each one shows, and that supplier 1's stored password is left as it was. A
 * third test makes the code check answer empty. Each screen reached by a click is taken with next
 * from the screen that started it, so every step needs the one before it to have started its
 * successor.
 */
package com.solrazo.appjkkb.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.solrazo.appjkkb.AppTest;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.ui.activity.FindPassOneActivity;
import com.solrazo.appjkkb.ui.activity.FindPassThreeActivity;
import com.solrazo.appjkkb.ui.activity.FindPassTwoActivity;
import com.solrazo.appjkkb.ui.activity.LoginActivity;
import com.solrazo.appjkkb.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** J7: the forgotten password, from the login's 忘记密码, and the checks of its steps. */
public class FindPasswordTest extends AppTest {

	static final String MOBILE = "13800138000";

	static void type(Activity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	static String code() {
		// Reads the code that the server stored for MOBILE in its smsCodes table, so the test
		// types whichever code was issued rather than a fixed one.
		return server.find("smsCodes", "mobile", MOBILE).get("code").getAsString();
	}

	@Test
	public void passwordIsResetInThreeStepsAndLogsIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.tv_forget);
		FindPassOneActivity one = next(login, FindPassOneActivity.class);
		type(one, R.id.et_phone, MOBILE);
		click(one, R.id.bt_ok);
		waitFor(one::isFinishing);
		FindPassTwoActivity two = next(one, FindPassTwoActivity.class);
		assertEquals(MOBILE, text(two, R.id.tv_phone));
		// the 60 s countdown, then a new code
		Button resend = (Button) two.findViewById(R.id.bt_get_code);
		assertFalse(resend.isEnabled());
		// Advances the main looper clock by the full 60 seconds, so the countdown ends without
		// real waiting and the button is enabled again.
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		assertTrue(resend.isEnabled());
		assertEquals("获取验证码", resend.getText().toString());
		click(two, R.id.bt_get_code);
		waitForToast("发送成功");
		assertFalse(resend.isEnabled());
		// A wrong code goes in first, so the refusal is checked before the issued code is typed
		// into the same field.
		type(two, R.id.et_code, "abc");
		click(two, R.id.bt_ok);
		waitForToast("验证码错误");
		type(two, R.id.et_code, code());
		click(two, R.id.bt_ok);
		waitFor(two::isFinishing);
		FindPassThreeActivity three = next(two, FindPassThreeActivity.class);
		type(three, R.id.et_pass_one, "abc123");
		type(three, R.id.et_pass_two, "abc123");
		click(three, R.id.bt_ok);
		waitForToast("密码重置成功");
		// the new password logs in
		LoginActivity again = next(three, LoginActivity.class);
		// The login uses the account jkkb, whose stored supplier id is 1.
		type(again, R.id.et_account, "jkkb");
		type(again, R.id.et_password, "abc123");
		click(again, R.id.bt_login);
		waitFor(again::isFinishing);
		// A successful login stores supplier id 1 under the key spelled suppliuerid, so the
		// default 0 would mean the new password did not log in.
		assertEquals(1, PreferenceUtil.getInstance().getInt("suppliuerid", 0));
	}

	@Test
	public void stepsCheckTheirInput() {
		FindPassOneActivity one = Robolectric.buildActivity(FindPassOneActivity.class).setup().get();
		// Ten digits, one short of MOBILE, so the format check refuses the number.
		type(one, R.id.et_phone, "1380013800");
		click(one, R.id.bt_ok);
		waitForToast("请输入正确格式的手机号码");
		// A well-formed number that the server's suppliers do not have, which gets the not-bound
		// toast and leaves the screen open.
		type(one, R.id.et_phone, "13900000000");
		click(one, R.id.bt_ok);
		waitForToast("该号码未绑定商家,请确认号码");
		assertFalse(one.isFinishing());

		// Started straight from an intent with the phone extra, so no code was checked for MOBILE
		// and the last case reaches the server's refusal.
		FindPassThreeActivity three = Robolectric.buildActivity(FindPassThreeActivity.class,
				new Intent().putExtra("phone", MOBILE)).setup().get();
		// Each case holds the new password, its repeat and the expected toast. None of them
		// finishes the screen, so the loop reuses it. Five characters is one below the six the
		// message allows.
		String[][] cases = { { "", "", "请输入新密码" }, { "abc123", "", "请重复新密码" },
				{ "abc123", "abc124", "两次输入的密码不一致" }, { "abc12", "abc12", "密码长度为6~20个字母，数字，符号" },
				// no checked code for the mobile: the server refuses
				{ "abc123", "abc123", "重置密码失败" } };
		for (String[] c : cases) {
			type(three, R.id.et_pass_one, c[0]);
			type(three, R.id.et_pass_two, c[1]);
			click(three, R.id.bt_ok);
			waitForToast(c[2]);
		}
		// Looks up the supplier whose password is the MD5 of 123456 and expects id 1, so none of
		// the refused cases changed it.
		assertEquals(1, server.find("suppliers", "password", com.solrazo.appjkkb.net.BaseParams.EncoderByMd5("123456")).get("suppliuerId").getAsInt());
	}

	@Test
	public void anEmptyAnswerToTheCodeCheckKeepsTheStep() {
		// The code-check endpoint is added to the server's empty set before the screen starts, so
		// the check below gets an empty answer.
		server.empty.add("check_Code_isValid.do");
		FindPassTwoActivity two = Robolectric.buildActivity(FindPassTwoActivity.class,
				new Intent().putExtra("phone", MOBILE)).setup().get();
		type(two, R.id.et_code, "123456");
		click(two, R.id.bt_ok);
		waitForToast("验证失败 请重试");
		assertFalse(two.isFinishing());
	}
}
