/*
 * Photo picker screen. It reads every image from the media store into photos and shows them in a
 * grid. Each tap toggles an entry in picked, up to max. The right top-bar text shows the count,
 * and tapping it with at least one pick returns picked to the caller. picked is the only selection
 * state, read by both the top-bar text and the grid's check marks.
 */
package com.solrazo.appjkkb.photopick;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.ui.activity.JKKTopBarActivity;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 从相册选择图片:最多选EXTRA_MAX张,确定后返回RESULT_OK和"data"(ArrayList&lt;ImageInfo&gt;,路径以file://开头)
 */
public class PhotoPickActivity extends JKKTopBarActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Intent extra key for the selection limit; when the extra is missing the limit is 1.
	 */
	public static final String EXTRA_MAX = "EXTRA_MAX";

	private int max;
	private List<ImageInfo> photos = new ArrayList<ImageInfo>();
	/**
	 * Declared as an ArrayList so it can be put straight into the result Intent.
	 */
	private ArrayList<ImageInfo> picked = new ArrayList<ImageInfo>();
	private PhotoAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		max = getIntent().getIntExtra(EXTRA_MAX, 1);
		// The layout goes into the top-bar base's topContentView, so gv_photos can only be found
		// after this line.
		LayoutInflater.from(this).inflate(R.layout.kk_activity_photo_pick, topContentView);
		setLeftButton(R.drawable.kk_ic_top_back);
		setLeftButtonListener(this);
		setLeftTextListener(this);
		setTitle("选择图片");
		setRightTextListener(this);
		// With max 9 and nothing picked yet, the text reads 确定(0/9).
		updateRightText();
		// The media query runs synchronously on this thread, and photos is filled before the grid
		// adapter is attached.
		loadPhotos();
		GridView gridView = (GridView) findViewById(R.id.gv_photos);
		adapter = new PhotoAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	/**
	 * 从媒体库读取设备上的图片,最新的在前
	 */
	private void loadPhotos() {
		// Column order matters: the loop below reads _ID at index 0, DATA at 1, WIDTH at 2 and
		// HEIGHT at 3.
		String[] projection = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT };
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves photos empty, so the grid shows nothing.
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				ImageInfo info = new ImageInfo(cursor.getString(1));
				info.photoId = cursor.getLong(0);
				info.width = cursor.getInt(2);
				info.height = cursor.getInt(3);
				photos.add(info);
			}
		} finally {
			// Closing in finally releases the cursor even if a read throws.
			cursor.close();
		}
	}

	private void updateRightText() {
		setRightText("确定(" + picked.size() + "/" + max + ")");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ImageInfo info = photos.get(position);
		// contains and remove rely on ImageInfo's equals, so a second tap on the same grid entry
		// deselects it.
		if (picked.contains(info)) {
			picked.remove(info);
		} else if (picked.size() >= max) {
			Toast.makeText(this, String.format("最多只能选择%d张图片", max), Toast.LENGTH_SHORT).show();
			return;
		} else {
			picked.add(info);
		}
		updateRightText();
		// Redraws the grid so the check marks match picked.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_right_txt:
			// An empty confirm is refused with a toast, so RESULT_OK always carries at least one
			// image.
			if (picked.isEmpty()) {
				Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent data = new Intent();
			// picked is returned as the "data" extra. Leaving through the back controls finishes
			// without setting any result.
			data.putExtra("data", picked);
			setResult(RESULT_OK, data);
			finish();
			break;
		case R.id.topbar_left_btn:
		case R.id.topbar_left_txt:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Grid adapter over the activity's photos list; it reads picked directly to draw the check
	 * marks.
	 */
	private class PhotoAdapter extends android.widget.BaseAdapter {

		private BitmapUtils utils = new BitmapUtils(PhotoPickActivity.this);

		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public Object getItem(int position) {
			return photos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(PhotoPickActivity.this).inflate(R.layout.kk_item_photo_pick,
						parent, false);
			}
			ImageInfo info = photos.get(position);
			ImageView image = (ImageView) convertView.findViewById(R.id.iv_photo);
			// The tag remembers which path this ImageView last loaded, so a recycled cell or a
			// refresh reloads only when the path differs.
			if (!info.path.equals(image.getTag())) {
				image.setTag(info.path);
				utils.display(image, info.path);
			}
			// The selected state drives the check mark for photos that are in picked.
			convertView.findViewById(R.id.iv_photo_check).setSelected(picked.contains(info));
			return convertView;
		}
	}
}
