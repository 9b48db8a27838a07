package com.solrazo.appjkkb.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.webkit.WebView;

import com.astuetz.PagerSlidingTabStrip;
import com.solrazo.appjkkb.AppTest;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.ui.activity.AddInventoryActivity;
import com.solrazo.appjkkb.ui.activity.BillActivity;
import com.solrazo.appjkkb.ui.activity.BillDetailActivity;
import com.solrazo.appjkkb.ui.activity.BillDetailHelpActivity;
import com.solrazo.appjkkb.ui.activity.BuyFromActivity;
import com.solrazo.appjkkb.ui.activity.CompanyCommentActivity;
import com.solrazo.appjkkb.ui.activity.ComplainActivity;
import com.solrazo.appjkkb.ui.activity.ModiftyPayPassword;
import com.solrazo.appjkkb.ui.activity.ProtocolActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J11 the user agreement, J8 the bills, J12 the screens nothing starts. */
public class ScreensTest extends AppTest {

	@Test
	public void protocolLoadsTheAsset() {
		ProtocolActivity a = Robolectric.buildActivity(ProtocolActivity.class, new Intent()
				.putExtra("url", "file:///android_asset/protocol.html").putExtra("title", "用户协议")).setup().get();
		assertEquals("用户协议", text(a, R.id.topbar_title));
		assertEquals("file:///android_asset/protocol.html", shadowOf((WebView) a.findViewById(R.id.protocol_content)).getLastLoadedUrl());
	}

	@Test
	public void billsOpenTheDetailAndItsHelp() {
		BillActivity bills = Robolectric.buildActivity(BillActivity.class).setup().get();
		click(bills, R.id.layout_withdraw);
		BillDetailActivity detail = next(bills, BillDetailActivity.class);
		assertEquals("提现金额", text(detail, R.id.tv_bill_account));
		click(detail, R.id.topbar_right_txt);
		BillDetailHelpActivity help = next(detail, BillDetailHelpActivity.class);
		assertEquals("提现帮助", text(help, R.id.topbar_title));
		assertEquals("提现到帐说明", text(help, R.id.tv_success_tips));
		click(bills, R.id.layout_recharge);
		assertEquals("充值金额", text(next(bills, BillDetailActivity.class), R.id.tv_bill_account));
	}

	@Test
	public void commentTabs() {
		CompanyCommentActivity a = Robolectric.buildActivity(CompanyCommentActivity.class).setup().get();
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) a.findViewById(R.id.tabs);
		assertEquals(a.getResources().getColor(R.color.black), tabs.getTextColor());
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) a.findViewById(R.id.viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals("差评", pager.getAdapter().getPageTitle(3));
	}

	@Test
	public void inventoryOpensTheMallGrids() {
		AddInventoryActivity a = Robolectric.buildActivity(AddInventoryActivity.class).setup().get();
		click(a, R.id.to_select_mall);
		BuyFromActivity buy = next(a, BuyFromActivity.class);
		GridView grid1 = (GridView) buy.findViewById(R.id.grid_view1);
		GridView grid2 = (GridView) buy.findViewById(R.id.grid_view2);
		assertEquals(6, grid1.getAdapter().getCount());
		assertEquals("京东商城", grid1.getAdapter().getItem(2));
		assertEquals("沃尔玛", grid2.getAdapter().getItem(3));
		click(buy, R.id.topbar_right_txt);
		assertEquals(true, buy.isFinishing());
	}

	@Test
	public void payPasswordAndComplainOpen() {
		ModiftyPayPassword pay = Robolectric.buildActivity(ModiftyPayPassword.class).setup().get();
		assertEquals("旧密码", text(pay, R.id.password));
		assertEquals("修改支付密码", text(pay, R.id.topbar_title));
		ComplainActivity complain = Robolectric.buildActivity(ComplainActivity.class).setup().get();
		assertEquals(false, complain.isFinishing());
	}
}
