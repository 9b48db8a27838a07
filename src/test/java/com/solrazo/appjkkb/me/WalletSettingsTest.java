/*
 * Walks the wallet and settings screens of a logged-in supplier. From the wallet it opens the bill
 * list, the withdraw and recharge details with their help page, the Alipay screen, and the bank
 * card list loaded from the server, whose add-card step asks for the pay password in a dialog. In
 * settings it opens the reminder and about screens and then logs out through a custom dialog.
 * Logout clears the stored supplier id and name and then starts LocationActivity. Each next takes
 * the start made by the click before it, so the click order matters.
 */
package com.solrazo.appjkkb.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrazo.appjkkb.AppTest;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.ui.activity.AboutActivity;
import com.solrazo.appjkkb.ui.activity.AddBankCardActiviy;
import com.solrazo.appjkkb.ui.activity.BankListActivity;
import com.solrazo.appjkkb.ui.activity.BillActivity;
import com.solrazo.appjkkb.ui.activity.BillDetailActivity;
import com.solrazo.appjkkb.ui.activity.BillDetailHelpActivity;
import com.solrazo.appjkkb.ui.activity.LocationActivity;
import com.solrazo.appjkkb.ui.activity.PayManagerActivity;
import com.solrazo.appjkkb.ui.activity.RemindActivity;
import com.solrazo.appjkkb.ui.activity.SettingActivity;
import com.solrazo.appjkkb.ui.activity.WalletActivity;
import com.solrazo.appjkkb.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** J8 wallet and bills, J9 bank cards, J10 settings (about, logout). */
public class WalletSettingsTest extends AppTest {

	@Test
	public void walletOpensBillsAlipayAndTheBankCards() {
		loggedIn();
		WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
		// The top bar's right text opens the bills.
		click(wallet, R.id.topbar_right_txt);
		BillActivity bills = next(wallet, BillActivity.class);
		click(bills, R.id.layout_withdraw);
		BillDetailActivity detail = next(bills, BillDetailActivity.class);
		assertEquals("提现金额", text(detail, R.id.tv_bill_account));
		click(detail, R.id.topbar_right_txt);
		BillDetailHelpActivity help = next(detail, BillDetailHelpActivity.class);
		assertEquals("提现帮助", text(help, R.id.topbar_title));
		assertEquals("提现到帐说明", text(help, R.id.tv_success_tips));
		// Both bill rows open BillDetailActivity, and the label on it tells a withdrawal from a
		// recharge.
		click(bills, R.id.layout_recharge);
		assertEquals("充值金额", text(next(bills, BillDetailActivity.class), R.id.tv_bill_account));
		click(wallet, R.id.kk_alipay);
		next(wallet, PayManagerActivity.class);
		click(wallet, R.id.kk_bank);
		BankListActivity banks = next(wallet, BankListActivity.class);
		ListView list = (ListView) banks.findViewById(R.id.kk_bank_list);
		// The bank cards come from the server, so the adapter must hold two rows before they are
		// checked.
		waitFor(() -> list.getAdapter().getCount() == 2);
		// Lays out the list's rows, so getChildAt returns views for each adapter item.
		shadowOf(list).populateItems();
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals("招商银行", ((TextView) list.getChildAt(1).findViewById(R.id.bank_type)).getText().toString());
		// The second card's number is shown with its middle digits replaced by asterisks.
		assertEquals("6225 **** **** 4567", ((TextView) list.getChildAt(1).findViewById(R.id.bank_account)).getText().toString());
		click(banks, R.id.kk_add_bank);
		AddBankCardActiviy add = next(banks, AddBankCardActiviy.class);
		// Binding a card first asks for the pay password in a dialog that has its own password
		// field.
		click(add, R.id.btn_next_bound);
		Dialog pay = ShadowDialog.getLatestDialog();
		assertTrue(pay.isShowing());
		assertTrue(pay.findViewById(R.id.edit_pay_password) != null);
	}

	@Test
	public void settingsOpenRemindAndAboutAndLogOut() {
		loggedIn();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		click(settings, R.id.layout_remind);
		next(settings, RemindActivity.class);
		click(settings, R.id.layout_about);
		assertEquals("家可可 V1.0", text(next(settings, AboutActivity.class), R.id.tv_version));
		click(settings, R.id.btn_logout);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("您确定要退出登录?", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
		// The confirm view in the dialog carries out the logout.
		dialog.findViewById(R.id.tv_confirm).performClick();
		assertEquals(0, PreferenceUtil.getInstance().getInt("suppliuerid", 0));
		assertEquals("", PreferenceUtil.getInstance().getString("suppliuername", ""));
		// After this logout the next screen started is LocationActivity.
		next(settings, LocationActivity.class);
	}
}
