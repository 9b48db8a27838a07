/*
 * Changes supplier 1's login password through ModifyLoginPwdActivity and checks the MD5 hash
 * stored on the server after each attempt. fill builds a new screen, types the old password, the
 * new one and its repeat, and presses save. It does not wait, so each caller then waits for the
 * toast. One test logs in with the changed password; the other checks that a mismatched repeat and
 * a wrong old password leave the stored hash as it was.
 */
package com.solrazo.appjkkb.me;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.solrazo.appjkkb.AppTest;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.BaseParams;
import com.solrazo.appjkkb.ui.activity.LoginActivity;
import com.solrazo.appjkkb.ui.activity.ModifyLoginPwdActivity;
import com.solrazo.appjkkb.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J6: the login password, from the my-info screen's row. */
public class PasswordTest extends AppTest {

	/**
	 * The server keeps the MD5 of the password, so callers compare against BaseParams.EncoderByMd5
	 * of the plain text.
	 */
	private static String password() {
		return server.find("suppliers", "suppliuerId", "1").get("password").getAsString();
	}

	private static ModifyLoginPwdActivity fill(String old, String pass, String again) {
		ModifyLoginPwdActivity a = Robolectric.buildActivity(ModifyLoginPwdActivity.class).setup().get();
		((EditText) a.findViewById(R.id.et_oldepass)).setText(old);
		((EditText) a.findViewById(R.id.et_newpass)).setText(pass);
		((EditText) a.findViewById(R.id.et_pass_again)).setText(again);
		click(a, R.id.topbar_right_txt);
		return a;
	}

	@Test
	public void changedPasswordIsStored() {
		loggedIn();
		ModifyLoginPwdActivity a = fill("123456", "654321", "654321");
		waitForToast("密码修改成功");
		assertEquals(BaseParams.EncoderByMd5("654321"), password());
		assertEquals(true, a.isFinishing());
		// the new password logs in
		PreferenceUtil.getInstance().putInt("suppliuerid", 0);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_account)).setText("jkkb");
		((EditText) login.findViewById(R.id.et_password)).setText("654321");
		click(login, R.id.bt_login);
		waitFor(login::isFinishing);
		assertEquals(1, PreferenceUtil.getInstance().getInt("suppliuerid", 0));
	}

	@Test
	public void differentNewPasswordsAndWrongOldOneAreRefused() {
		loggedIn();
		ModifyLoginPwdActivity a = fill("123456", "654321", "654322");
		waitForToast("两次密码输入不一致");
		// After the mismatch toast, both new-password fields are cleared, so their joined text is
		// empty.
		assertEquals("", text(a, R.id.et_newpass) + text(a, R.id.et_pass_again));
		// The repeat matches but the old password is wrong, so the request goes to the server and
		// is refused.
		fill("999999", "654321", "654321");
		waitForToast("修改密码失败");
		// Both refusals left the stored password as the MD5 of 123456.
		assertEquals(BaseParams.EncoderByMd5("123456"), password());
	}
}
