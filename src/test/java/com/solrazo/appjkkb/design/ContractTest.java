/*
 * Covers the contract screen against the stub's agreements table. A new contract opened from a
 * plan in show mode refuses an empty submit. Once it has one photo and a note, it stores an
 * agreement with that remark and image, deletes its compressed copy and returns the new id under
 * 1008. Reopened, it loads that note and photo. An existing contract, 401, loads its photos, takes
 * two more, loses one in the viewer and uploads only the one left.
 */
package com.solrazo.appjkkb.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.ui.activity.ShowPicActivity;
import com.solrazo.appjkkb.ui.activity.SubmitHetongActivity;
import com.solrazo.appjkkb.ui.activity.SubmitProgramActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** 合同 from the plan's contract row: new contract uploaded, its id back to the plan; an existing one edited. */
public class ContractTest extends DesignTest {

	@Test
	public void newContractUploadsAndReturnsItsIdToThePlan() throws Exception {
		loggedIn();
		// the plan as 签约's 装修方案 opens it, loaded from the server with no contract yet
		SubmitProgramActivity plan = PlanTest.plan("203", "show");
		// The designer name appears once the plan's detail answer has been applied, so the
		// contract row is tapped only after loading has finished.
		waitFor(() -> "孙悦".equals(text(plan, R.id.tv_design)));
		click(plan, R.id.layout_hetong);
		SubmitHetongActivity contract = next(plan, SubmitHetongActivity.class);
		click(contract, R.id.btn_submithetong);
		waitForToast("请上传合同图片");
		// With no photos the grid holds only its add cell, and the picker is asked for up to 10.
		addPhotos(contract, R.id.gridView, 10, photo("contract"));
		// The grid item is the path of the compressed copy. It is kept so the test can check the
		// file is gone after upload.
		String copy = (String) ((AdapterView<?>) contract.findViewById(R.id.gridView)).getAdapter().getItem(0);
		((EditText) contract.findViewById(R.id.et_hetongnote)).setText("首付五成");
		click(contract, R.id.btn_submithetong);
		waitForToast("提交合同成功");
		assertFalse("compressed copy deleted", new File(copy).exists());
		JsonObject row = row("agreements", "appointmentPushId", "203");
		String id = row.get("id").getAsString();
		assertEquals("首付五成", row.get("remark").getAsString());
		assertEquals(1, row.getAsJsonArray("img").size());
		assertEquals(1008, shadowOf(contract).getResultCode());
		Intent result = shadowOf(contract).getResultIntent();
		assertEquals(id, result.getStringExtra("agreementId"));
		shadowOf(plan).receiveResult(contract.getIntent(), 1008, result);

		click(plan, R.id.layout_hetong);
		SubmitHetongActivity again = next(plan, SubmitHetongActivity.class);
		waitFor(() -> "首付五成".equals(text(again, R.id.et_hetongnote)));
		// Two cells: the uploaded photo plus the add cell.
		assertEquals(2, ((AdapterView<?>) again.findViewById(R.id.gridView)).getAdapter().getCount());
	}

	@Test
	public void existingContractLoadsAndTakesMorePhotos() throws Exception {
		loggedIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitHetongActivity.class);
		intent.putExtra("pushId", "205");
		intent.putExtra("agreementId", "401");
		SubmitHetongActivity contract = Robolectric.buildActivity(SubmitHetongActivity.class, intent).setup().get();
		waitFor(() -> "首付30%".equals(text(contract, R.id.et_hetongnote)));
		// Three cells: the two stored photos plus the add cell.
		assertEquals(3, ((AdapterView<?>) contract.findViewById(R.id.gridView)).getAdapter().getCount());
		// With two photos already shown, the picker limit drops to 10 - 2 = 8.
		addPhotos(contract, R.id.gridView, 8, photo("more"), photo("dropped"));
		// the second new photo is deleted in the viewer: it is not uploaded
		ShowPicActivity show = PhotoTest.viewer(contract, R.id.gridView, 3, "4/4");
		click(show, R.id.topbar_right_txt);
		PhotoTest.back(contract, show);
		click(contract, R.id.btn_submithetong);
		waitForToast("提交合同成功");
		assertEquals("401", shadowOf(contract).getResultIntent().getStringExtra("agreementId"));
		// The stored agreement ends with three images: its two plus "more".
		assertEquals(3, row("agreements", "id", "401").getAsJsonArray("img").size());
	}
}
