package com.solrazo.appjkkb.orders;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.ResponseResult.SupplierGrabRecordResult;
import com.solrazo.appjkkb.ui.activity.QiangDanInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J3: the order detail with the suppliers who grabbed the appointment (appointment_qiangdan.do). */
public class OrderDetailTest extends OrdersAppTest {

    @Test
    public void showsTheOrderAndWhoGrabbedIt() {
        loggedIn();
        Intent intent = new Intent().putExtra("data", datum("2002"));
        QiangDanInfoActivity detail = Robolectric.buildActivity(QiangDanInfoActivity.class, intent).setup().get();
        assertEquals("王先生", text(detail, R.id.tv_name));
        assertEquals("翠湖天地", text(detail, R.id.tv_community_name));
        assertEquals("上海黄浦区马当路99号", text(detail, R.id.tv_location));
        assertEquals("2025-05-01", text(detail, R.id.tv_time));
        assertEquals("20元/140m²/新中式/全包", text(detail, R.id.tv_xuqiu));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img_status).getVisibility());
        ListView suppliers = (ListView) detail.findViewById(R.id.lv_sp);
        waitFor(() -> suppliers.getAdapter().getCount() == 1);
        assertEquals("美家装饰", ((SupplierGrabRecordResult.Datum) suppliers.getAdapter().getItem(0)).getSupplierName());
    }
}
