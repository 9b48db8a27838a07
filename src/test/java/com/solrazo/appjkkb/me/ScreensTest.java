/*
 * Starts screens that no other screen opens, each the way its host would, and checks that they
 * build and show their fixed content. These are the company detail and its comment tabs, the
 * inventory screen and its mall grids, the pay-password and complain screens, and
 * CommpanyFragment. CommpanyFragment is attached to a plain FragmentActivity, because no activity
 * of the app hosts it in these tests.
 */
package com.solrazo.appjkkb.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import com.astuetz.PagerSlidingTabStrip;
import com.solrazo.appjkkb.AppTest;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.ui.activity.AddInventoryActivity;
import com.solrazo.appjkkb.ui.activity.BuyFromActivity;
import com.solrazo.appjkkb.ui.activity.CompanyCommentActivity;
import com.solrazo.appjkkb.ui.activity.CompanyDetailActivity;
import com.solrazo.appjkkb.ui.activity.ComplainActivity;
import com.solrazo.appjkkb.ui.activity.ModiftyPayPassword;
import com.solrazo.appjkkb.ui.fragment.CommpanyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J12: the screens nothing starts, run as their host would start them. */
public class ScreensTest extends AppTest {

	@Test
	public void companyDetailShowsTagsAndOpensTheCommentTabs() {
		// Built with no extras, so the tags text checked below is what the screen shows on its
		// own.
		CompanyDetailActivity detail = Robolectric.buildActivity(CompanyDetailActivity.class).setup().get();
		assertTrue(text(detail, R.id.edtTags).contains("tags22"));
		click(detail, R.id.to_comment);
		CompanyCommentActivity a = next(detail, CompanyCommentActivity.class);
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) a.findViewById(R.id.tabs);
		assertEquals(a.getResources().getColor(R.color.black), tabs.getTextColor());
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) a.findViewById(R.id.viewpager);
		// The comment tabs have four pages, and the page at index 3 is titled 差评.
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
		// getItem(2) is the third entry of the first grid, and getItem(3) is the fourth entry of
		// the second.
		assertEquals("京东商城", grid1.getAdapter().getItem(2));
		assertEquals("沃尔玛", grid2.getAdapter().getItem(3));
		// The top bar's right text closes the mall screen.
		click(buy, R.id.topbar_right_txt);
		assertEquals(true, buy.isFinishing());
	}

	@Test
	public void payPasswordComplainAndCompanyFragmentOpen() {
		ModiftyPayPassword pay = Robolectric.buildActivity(ModiftyPayPassword.class).setup().get();
		assertEquals("旧密码", text(pay, R.id.password));
		assertEquals("修改支付密码", text(pay, R.id.topbar_title));
		ComplainActivity complain = Robolectric.buildActivity(ComplainActivity.class).setup().get();
		assertEquals(false, complain.isFinishing());
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		CommpanyFragment company = new CommpanyFragment();
		// commit only queues the transaction, and executePendingTransactions runs it at once, so
		// the fragment has a view when it is checked.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, company).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		assertNotNull(company.getView());
	}
}
