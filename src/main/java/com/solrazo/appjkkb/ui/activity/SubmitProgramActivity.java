/*
 * Runs the form for submitting a decoration plan tied to an appointment push (the "pushId" extra),
 * then sends it to the server as one multipart request of photos plus a JSON body. A non-empty
 * "type" extra puts the screen in edit mode: initData fetches the existing plan, fills the views
 * and binds editlocimg/editdesimg through imgAdapter3/imgAdapter4, while new plans use
 * submitlocimg/submitdesimg through imgAdapter/imgAdapter2. Picked photos are compressed by
 * PictureUtil and appended to the matching lists, and deletions returned by ShowPicActivity are
 * routed by whichadapter. ListDialog picks come back through onOK, keyed by dialogowner, and
 * onClick validates the form before uploadProgram maps the shown labels to server ids and posts.
 */
package com.solrazo.appjkkb.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.app.Constant;
import com.solrazo.appjkkb.adapter.ShowGridViewPicAdapter;
import com.solrazo.appjkkb.net.BaseParams;
import com.solrazo.appjkkb.net.BaseResult;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.RequestParams.DesignAddParams;
import com.solrazo.appjkkb.net.RequestParams.ZXFangAnDetailParams;
import com.solrazo.appjkkb.net.ResponseResult.ChooseDesignerResult;
import com.solrazo.appjkkb.net.ResponseResult.FengGeResult;
import com.solrazo.appjkkb.net.ResponseResult.ZXFangAnDetailResult;
import com.solrazo.appjkkb.photopick.ImageInfo;
import com.solrazo.appjkkb.photopick.PhotoPickActivity;
import com.solrazo.appjkkb.utils.DialogUtil;
import com.solrazo.appjkkb.utils.KeyBoardUtils;
import com.solrazo.appjkkb.utils.PhotoOperate;
import com.solrazo.appjkkb.utils.PictureUtil;
import com.solrazo.appjkkb.widget.ListDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SubmitProgramActivity extends JKKTopBarActivity implements
		View.OnClickListener, DialogUtil.DialogListener, TextWatcher {

	/**
	 * Request codes given to startActivityForResult and matched in onActivityResult;
	 * RESULT_REQUEST_PHOTO and RESULT_REQUEST_IMAGE land in a branch there that does nothing.
	 */
	public static final int RESULT_REQUEST_IMAGE = 100;
	public static final int RESULT_REQUEST_FOLLOW = 1002;
	public static final int RESULT_REQUEST_PICK_PHOTO = 1003;
	public static final int RESULT_REQUEST_PICK_PHOTO2 = 1004;
	public static final int RESULT_REQUEST_PHOTO = 1005;
	public static final int RESULT_REQUEST_LOCATION = 1006;
	public static final int RESULT_CHOOSE_DESIGNER = 1007;
	public static final int RESULT_UPLOAD_HETONG = 1008;
	public static final int RESULT_DELETE_PIC= 1009;
	private RelativeLayout layout_hetong, layout_fangshi, layout_fengge;
	private TextView tv_design, tv_huxing, tv_fangshi, tv_fengge, tv_qoute;
	private RadioButton rb_work, rb_nature;
	private RadioGroup rg_day;
	private EditText tv_wamu,tv_shuidian, tv_fangxing, tv_mianji, tv_kaigong, tv_plan, tv_complete,et_miaoshu;
	PhotoOperate photoOperate = new PhotoOperate(this);// 压缩图片
	/**
	 * imgAdapter and imgAdapter2 serve a new plan; imgAdapter3 and imgAdapter4 serve edit mode and
	 * stay null until details arrive or the first photos are picked, which is why every use of
	 * them is null-checked.
	 */
	private ShowGridViewPicAdapter imgAdapter, imgAdapter2, imgAdapter3,
	imgAdapter4;
	/**
	 * Files attached to the last upload; after a "0000" reply they are deleted from disk.
	 */
	List<File> smallFileList;
	/**
	 * Set just before a ListDialog is shown, so onOK knows which field the chosen value belongs
	 * to.
	 */
	private String dialogowner;
	private GridView gridView, gridView2;
	/**
	 * Backing list for the new-plan site-photo grid; compressed paths are appended here and the
	 * whole list is uploaded.
	 */
	List<String> submitlocimg = new ArrayList<String>();
	List<String> submitdesimg = new ArrayList<String>();
	/**
	 * Only these paths, not the images that came from the server, are sent by uploadProgram in
	 * edit mode; deleting an image in the viewer also removes its path here.
	 */
	private List<String> morelocimg = new ArrayList<String>();	//修改时新增的现场图
	private List<String> moredesimg = new ArrayList<String>();	//修改时新增的效果图
	/**
	 * Each map turns the label shown in a dialog into the id sent to the server; in fenggemap two
	 * labels share the id "46", and a label with no entry maps to null.
	 */
	private HashMap<String, String> huxingmap, fangxingmap, fenggemap;
	private ZXFangAnDetailResult.SingleZXFangAn mydata;	//装修方案详情(修改时)
	/**
	 * Replaced by the lists from the details response, so photos added afterwards are appended to
	 * those response lists.
	 */
	List<String> editlocimg = new ArrayList<String>(), editdesimg = new ArrayList<String>();	//现场图、效果图(修改时;详情未到时先是空的)
	private String type, pushId;
	/**
	 * Filled from fenggemap's key set, so the dialog shows styles in HashMap iteration order, not
	 * in the order they were put.
	 */
	private ArrayList<String> alist;	//风格列表
	/**
	 * Which grid was last opened in ShowPicActivity: 0 and 2 for new site and design photos, 3 and
	 * 4 for the edit-mode ones; read when RESULT_DELETE_PIC returns.
	 */
	private int whichadapter = 0;
	private ArrayList<String> elist;	//户型列表
	/**
	 * True from the upload's onStart until success or failure, so onResume can put the progress
	 * bar back if the screen returns mid-upload.
	 */
	private boolean actionStatus = false;
	/**
	 * Sent to ChooseDesignerActivity as "sjsid"; set from the details response and updated when a
	 * designer is chosen.
	 */
	private String selectedDesignerId = "";
	/**
	 * The designer returned by the chooser; while null, uploadProgram takes the staff id from the
	 * loaded plan details instead.
	 */
	private ChooseDesignerResult.DesignerDetail designer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// "type" decides the mode for the whole screen: empty or missing means a new plan,
		// anything else means editing the plan found by pushId.
		pushId = getIntent().getStringExtra("pushId");
		type = getIntent().getStringExtra("type");
		alist = new ArrayList<String>();
		elist = new ArrayList<String>();
		huxingmap = new HashMap<String, String>();
		fangxingmap = new HashMap<String, String>();
		fenggemap = new HashMap<String, String>();
		// The numbers are server ids for each room-type label; the label is what the user sees and
		// uploadProgram looks the id up by the text in tv_huxing.
		huxingmap.put("一居", "1");
		huxingmap.put("二居", "2");
		huxingmap.put("三居", "3");
		huxingmap.put("四居", "8");
		huxingmap.put("复式", "9");
		huxingmap.put("跃层", "10");
		huxingmap.put("联排", "19");
		huxingmap.put("别墅", "22");
		huxingmap.put("平层", "25");
		huxingmap.put("LOFT", "26");
		huxingmap.put("小户型", "27");
		huxingmap.put("公寓", "28");
		fenggemap.put("乡村", "6");
		fenggemap.put("美式", "7");
		fenggemap.put("简约中式", "15");
		fenggemap.put("欧式", "16");
		fenggemap.put("地中海", "17");
		fenggemap.put("东南亚", "18");
		fenggemap.put("新中式", "21");
		fenggemap.put("法式", "24");
		fenggemap.put("日式", "40");
		fenggemap.put("韩式", "41");
		fenggemap.put("新古典", "42");
		fenggemap.put("混搭", "43");
		fenggemap.put("田园", "44");
		fenggemap.put("中式", "45");
		fenggemap.put("简欧", "46");
		fenggemap.put("简欧现代", "46");
		// The key sets are copied into lists because ListDialog takes a list of labels.
		Set<String> hxKeys = huxingmap.keySet();
		Iterator<String> it = hxKeys.iterator();
		while (it.hasNext()) {
			String str = it.next();
			elist.add(str);
		}
		Set<String> fgKeys = fenggemap.keySet();
		Iterator<String> fgit = fgKeys.iterator();
		while (fgit.hasNext()) {
			String str = fgit.next();
			alist.add(str);
		}
		// initView must run before initData, because the details callback writes straight into the
		// views that initView looks up.
		initView();
		if (type != null && !"".equals(type)) {
			initData();
		}
	}

	/**
	 * 获取风格列表
	 */
	@SuppressWarnings("unused")
	private void getFengGe() {
		// Requests the style list from DesignCateFengGe_List.do and parses the reply into
		// FengGeResult; the style dialog itself is filled from fenggemap.
		NetTask<BaseParams> netTask=new NetTask<BaseParams>(){
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			
			@Override
			protected void onError(VolleyError error) {
				super.onError(error);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				Gson gson = new Gson();
				FengGeResult fengGeResult = gson.fromJson(result, FengGeResult.class);
				if(fengGeResult != null && "0000".equals(fengGeResult.getDoneCode())){
				
				}
			}
		};
		// As in the other requests here, login_user carries the action name that matches the
		// endpoint.
		BaseParams postParams=new BaseParams();
		postParams.setLogin_user("DesignCateFengGe_List");
		netTask.execute("DesignCateFengGe_List.do", postParams);		
	}

	/**
	 * Last parsed plan-details reply; the callback reaches it through SubmitProgramActivity.this
	 * because its own String parameter is also named result.
	 */
	private ZXFangAnDetailResult result;

	/**
	 * 网络拉取装修方案详细信息(修改时)
	 */
	private void initData() {
		// Fetches the saved plan for pushId and, in onPostExecute, copies each field into the form
		// and rebinds both photo grids to the returned image lists.
		NetTask<ZXFangAnDetailParams> netTask=new NetTask<ZXFangAnDetailParams>(){
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			
			@Override
			protected void onError(VolleyError error) {
				super.onError(error);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				Gson gson = new Gson();
				SubmitProgramActivity.this.result = gson.fromJson(result,
						ZXFangAnDetailResult.class);
				Log.d("llj", "装修详情信息:" + result);
				// 没有方案(错误码、空回复)时表单留空,按新填写
				if (SubmitProgramActivity.this.result == null || SubmitProgramActivity.this.result.getData() == null) {
					return;
				}
				mydata = SubmitProgramActivity.this.result.getData();
				// Hints are cleared on the two fields whose values are about to be filled in from
				// the reply.
				tv_mianji.setHint("");
				tv_fangxing.setHint("");
				// Kept so the designer chooser can preselect the current designer and the contract
				// screen receives the stored agreement id.
				selectedDesignerId = mydata.getDesignerid();
				agreementId=mydata.getAgreementid();
				// Each field is shown as empty text when the server value is null or empty.
				tv_complete.setText(TextUtils.isEmpty(mydata.getCompletion()) ? "" : mydata
						.getCompletion());
				tv_design.setText(TextUtils.isEmpty(mydata.getDesignername()) ? "" : mydata
						.getDesignername());
				tv_fangshi.setText(TextUtils.isEmpty(mydata.getDesmethod()) ? "" : mydata
						.getDesmethod());
				tv_fangxing.setText(TextUtils.isEmpty(mydata.getSu_type()) ? "" : mydata.getSu_type());
				tv_fengge.setText(TextUtils.isEmpty(mydata.getDesstyle()) ? "" : mydata.getDesstyle());
				tv_huxing.setText(TextUtils.isEmpty(mydata.getDesrooms()) ? "" : mydata
						.getDesrooms());
				tv_kaigong.setText(TextUtils.isEmpty(mydata.getStart_work()) ? "" : mydata
						.getStart_work());
				tv_mianji.setText(TextUtils.isEmpty(mydata.getDesspace()) ? "" : mydata
						.getDesspace());
				tv_plan.setText(TextUtils.isEmpty(mydata.getExpectedDuration()) ? "" : mydata
						.getExpectedDuration());
				tv_qoute.setText(TextUtils.isEmpty(mydata.getQuote()) ? "" : mydata.getQuote());
				tv_shuidian.setText(TextUtils.isEmpty(mydata.getWhite_fuel()) ? "" : mydata
						.getWhite_fuel());
				tv_wamu.setText(TextUtils.isEmpty(mydata.getTile_wood()) ? "" : mydata.getTile_wood());
				// The remark is set as returned, without the empty check used on the other fields.
				et_miaoshu.setText(mydata.getDesremark());
				// Work time "1" checks rb_work and "2" checks rb_nature; any other non-empty value
				// changes neither, and an empty value defaults to rb_work.
				if (!TextUtils.isEmpty(mydata.getWork_time())) {
					switch (mydata.getWork_time()) {
					case "1":
						rb_work.setChecked(true);
						break;
					case "2":
						rb_nature.setChecked(true);
						break;
					}
				} else {
					rb_work.setChecked(true);
				}
		
				// From here editlocimg is the list returned by getLocimg, so later picks append to
				// it and the adapter built on it shows them.
				editlocimg = mydata.getLocimg();
				imgAdapter3 = new ShowGridViewPicAdapter(SubmitProgramActivity.this,
						editlocimg, 6);
				gridView.setAdapter(imgAdapter3);
	
				editdesimg = mydata.getDesimg();
				imgAdapter4 = new ShowGridViewPicAdapter(SubmitProgramActivity.this,
						editdesimg, 6);
				gridView2.setAdapter(imgAdapter4);
				KeyBoardUtils.closeKeyboard(SubmitProgramActivity.this);
			}
		};
		ZXFangAnDetailParams postParams=new ZXFangAnDetailParams();
		postParams.setLogin_user("design_query_detail");
		postParams.setAppointmentPushId(pushId);
		Log.d("llj","预约推送id:"+pushId+"---------"+postParams.getAppointmentPushId());
		netTask.execute("design_query_detail.do", postParams);		
	}

	/**
	 * Inflates the form into the base class's content area, sets up the top bar, and attaches
	 * click and text listeners to every field and both grids.
	 */
	private void initView() {
		LayoutInflater.from(this).inflate(R.layout.kk_activity_submit_program,
				topContentView);
		// Clicks on the content area reach onClick, whose act_base_root case closes the keyboard.
		topContentView.setOnClickListener(this);
		setLeftButton(R.drawable.kk_ic_top_back);
		setTitle("提交方案");
		setRightText("确定");
		setLeftButtonListener(this);
		setLeftTextListener(this);
		this.setRightTextListener(this);
		findViewById(R.id.layout_huxing).setOnClickListener(this);
		layout_fangshi = (RelativeLayout) findViewById(R.id.layout_fangshi);
		layout_fangshi.setOnClickListener(this);
		layout_fengge = (RelativeLayout) findViewById(R.id.layout_fengge);
		layout_fengge.setOnClickListener(this);
		findViewById(R.id.layout_design).setOnClickListener(this);
		layout_hetong = (RelativeLayout) findViewById(R.id.layout_hetong);
		layout_hetong.setOnClickListener(this);
		tv_mianji = (EditText) findViewById(R.id.tv_mianji);
		// The activity itself is the area field's watcher; see afterTextChanged at the end of the
		// class.
		tv_mianji.addTextChangedListener(this);
		tv_qoute = (TextView) findViewById(R.id.tv_qoute);
		// Keeps the quote a plain decimal with at most one digit after the point. Typing "4" after
		// "12.3" gives "12.34", whose part after the point has two digits, so the last character
		// is cut back to "12.3"; a second "." is removed, and a leading "0" or "." is dropped.
		// Each delete on s runs this watcher again with the shorter text.
		tv_qoute.addTextChangedListener(new TextWatcher() {		//报价
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				Log.d("llj", "结果:" + s);
				String result = (s == null)?null:s.toString();
	
				if(null!=s&&0!=s.length())
				{
					int length = result.length();
	
					if (result.endsWith(".")) {
						if (result.substring(0, length - 1).contains(".")) {
							s.delete(length - 1, length);
		
						}
					}
					
					if (result.startsWith("0") || result.startsWith(".")) {
						s.delete(0, 1);
					}
				
				// Read again because the deletions above may have shortened the text.
				result = (s == null)?null:s.toString();
				length = result.length();
				String[] tempvalue = result.split("\\.");
				if (tempvalue.length > 1) {
					if (tempvalue[1].length() > 1) {
						s.delete(length - 1, length);
						}
					}
				}
			}
		});
		tv_fangxing=(EditText)findViewById(R.id.tv_fangxing);
		tv_design = (TextView) findViewById(R.id.tv_design);
		tv_fengge = (TextView) findViewById(R.id.tv_fengge);
		tv_fangshi = (TextView) findViewById(R.id.tv_fangshi);
		tv_fengge = (TextView) findViewById(R.id.tv_fengge);
		tv_kaigong = (EditText) findViewById(R.id.tv_kaigong);
		tv_shuidian = (EditText) findViewById(R.id.tv_shuidian);
		tv_wamu = (EditText) findViewById(R.id.tv_wamu);
		tv_complete = (EditText) findViewById(R.id.tv_complete);
		// 各阶段工期变化时重新计算总工期
		tv_kaigong.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				String tempvalue = (s == null)?null:s.toString();
				// A digit typed after a leading zero is removed: "05" goes back to "0".
				if(!TextUtils.isEmpty(tempvalue)&&tempvalue.startsWith("0")&&tempvalue.length()>1){
					s.delete(tempvalue.length() - 1, tempvalue.length());
				}
				// Total duration = this stage + the three other stage fields, each empty field
				// counted as 0; e.g. 10, 5, 7 and 3 put "25" in tv_plan. tv_plan is only looked up
				// further down in initView, which works because this runs on later edits.
				int k =Integer.parseInt(s!=null&&!TextUtils.isEmpty(s.toString())?s.toString():"0") ;
				int s1 =Integer.parseInt(tv_shuidian.getEditableText()!=null&&!TextUtils.isEmpty(tv_shuidian.getEditableText().toString())?tv_shuidian.getEditableText().toString():"0") ;
				int s2 =Integer.parseInt(tv_wamu.getEditableText()!=null&&!TextUtils.isEmpty(tv_wamu.getEditableText().toString())?tv_wamu.getEditableText().toString():"0") ;
				int s3 =Integer.parseInt(tv_complete.getEditableText()!=null&&!TextUtils.isEmpty(tv_complete.getEditableText().toString())?tv_complete.getEditableText().toString():"0") ;
				int total = k + s1 + s2 + s3;
				tv_plan.setText(total + "");
			}
		});
		// Same leading-zero rule and four-field total as the watcher above, triggered by this
		// stage field.
		tv_shuidian.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			public void afterTextChanged(Editable s) {
				String tempvalue = (s == null)?null:s.toString();
				if(!TextUtils.isEmpty(tempvalue)&&tempvalue.startsWith("0")&&tempvalue.length()>1){
					s.delete(tempvalue.length() - 1, tempvalue.length());
				}
				int k =Integer.parseInt(tv_kaigong.getEditableText()!=null&&!TextUtils.isEmpty(tv_kaigong.getEditableText().toString())?tv_kaigong.getEditableText().toString():"0") ;
				int s1 =Integer.parseInt(tv_shuidian.getEditableText()!=null&&!TextUtils.isEmpty(tv_shuidian.getEditableText().toString())?tv_shuidian.getEditableText().toString():"0") ;
				int s2 =Integer.parseInt(tv_wamu.getEditableText()!=null&&!TextUtils.isEmpty(tv_wamu.getEditableText().toString())?tv_wamu.getEditableText().toString():"0") ;
				int s3 =Integer.parseInt(tv_complete.getEditableText()!=null&&!TextUtils.isEmpty(tv_complete.getEditableText().toString())?tv_complete.getEditableText().toString():"0") ;
				int total = k + s1 + s2 + s3;
				tv_plan.setText(total + "");
			}
	
		});
		// Same rule and total again; all four watchers reread every field, so whichever field
		// changes, the total stays the sum of all four.
		tv_wamu.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
	
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
	
			public void afterTextChanged(Editable s) {
				String tempvalue = (s == null)?null:s.toString();
				if(!TextUtils.isEmpty(tempvalue)&&tempvalue.startsWith("0")&&tempvalue.length()>1){
					s.delete(tempvalue.length() - 1, tempvalue.length());
				}
				int k =Integer.parseInt(tv_kaigong.getEditableText()!=null&&!TextUtils.isEmpty(tv_kaigong.getEditableText().toString())?tv_kaigong.getEditableText().toString():"0") ;
				int s1 =Integer.parseInt(tv_shuidian.getEditableText()!=null&&!TextUtils.isEmpty(tv_shuidian.getEditableText().toString())?tv_shuidian.getEditableText().toString():"0") ;
				int s2 =Integer.parseInt(tv_wamu.getEditableText()!=null&&!TextUtils.isEmpty(tv_wamu.getEditableText().toString())?tv_wamu.getEditableText().toString():"0") ;
				int s3 =Integer.parseInt(tv_complete.getEditableText()!=null&&!TextUtils.isEmpty(tv_complete.getEditableText().toString())?tv_complete.getEditableText().toString():"0") ;
				int total = k + s1 + s2 + s3;
				tv_plan.setText(total + "");
			}
	
		});
		// Last of the four stage watchers, identical to the ones above.
		tv_complete.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
	
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
	
			public void afterTextChanged(Editable s) {
				String tempvalue = (s == null)?null:s.toString();
				if(!TextUtils.isEmpty(tempvalue)&&tempvalue.startsWith("0")&&tempvalue.length()>1){
					s.delete(tempvalue.length() - 1, tempvalue.length());
				}
				int k =Integer.parseInt(tv_kaigong.getEditableText()!=null&&!TextUtils.isEmpty(tv_kaigong.getEditableText().toString())?tv_kaigong.getEditableText().toString():"0") ;
				int s1 =Integer.parseInt(tv_shuidian.getEditableText()!=null&&!TextUtils.isEmpty(tv_shuidian.getEditableText().toString())?tv_shuidian.getEditableText().toString():"0") ;
				int s2 =Integer.parseInt(tv_wamu.getEditableText()!=null&&!TextUtils.isEmpty(tv_wamu.getEditableText().toString())?tv_wamu.getEditableText().toString():"0") ;
				int s3 =Integer.parseInt(tv_complete.getEditableText()!=null&&!TextUtils.isEmpty(tv_complete.getEditableText().toString())?tv_complete.getEditableText().toString():"0") ;
				int total = k + s1 + s2 + s3;
				tv_plan.setText(total + "");
			}
		});
		tv_plan = (EditText) findViewById(R.id.tv_plan);
		et_miaoshu=(EditText)findViewById(R.id.et_miaoshu);
		tv_huxing = (TextView) findViewById(R.id.tv_huxing);
		rg_day = (RadioGroup) findViewById(R.id.rg_day);
		rb_work = (RadioButton) findViewById(R.id.rb_work);
		rb_nature = (RadioButton) findViewById(R.id.rb_nature);
		gridView = (GridView) findViewById(R.id.gridView);
		// The code treats the adapter's last position as the "add" cell, so getCount() - 1 is the
		// number of real images, and a count of 1 means none yet.
		imgAdapter = new ShowGridViewPicAdapter(this, submitlocimg, 6);
		gridView.setAdapter(imgAdapter);
		// Tapping the last cell opens the photo picker; tapping any other cell opens
		// ShowPicActivity on that image, and deletions made there come back through
		// RESULT_DELETE_PIC.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.d("Submit", "position: " + position + "Count: "
						+ imgAdapter.getCount());
				if (TextUtils.isEmpty(type)) {
					if (position == imgAdapter.getCount() - 1) {// 最后一个，添加图片
						System.gc();
						startPhotoPickActivity(1);
					} else {// 查看图片
						// Recorded before launching the viewer so onActivityResult knows which
						// adapter to delete from.
						whichadapter=0;
						Intent in = new Intent(SubmitProgramActivity.this,
								ShowPicActivity.class);
						in.putExtra("type", type);
						in.putStringArrayListExtra("data",
								(ArrayList<String>) submitlocimg);
						in.putExtra("num", position);
						startActivityForResult(in, RESULT_DELETE_PIC);
					}

				} else {
					// In edit mode before details have arrived there is no adapter yet, so any tap
					// goes straight to the picker with the full allowance.
					if (imgAdapter3 != null) {
						if (position == imgAdapter3.getCount() - 1) {
							System.gc();
							startPhotoPickActivity(3);
						} else {
							whichadapter=3;
							Intent in = new Intent(SubmitProgramActivity.this,
									ShowPicActivity.class);
							in.putExtra("type", type);
							in.putStringArrayListExtra("data",
									(ArrayList<String>) editlocimg);
							in.putExtra("num", position);
							Log.d("llj", "装修方案id:"+(mydata==null?"":mydata.getDesignId()));
							// Edit mode also passes the plan's designId, or "" if details have not
							// loaded.
							in.putExtra("designId",mydata==null?"":mydata.getDesignId());
							startActivityForResult(in, RESULT_DELETE_PIC);
						}

					} else {
						System.gc();
						startPhotoPickActivity(3);
					}

				}
			}
		});
		gridView2 = (GridView) findViewById(R.id.gridView2);
		imgAdapter2 = new ShowGridViewPicAdapter(this, submitdesimg, 6);
		gridView2.setAdapter(imgAdapter2);
		// Same routing as the site-photo grid, with codes 2 and 4 and the design-image lists.
		gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.d("Submit", "position: " + position + "Count: "
						+ imgAdapter2.getCount());
				if (TextUtils.isEmpty(type)) {
					if (position == imgAdapter2.getCount() - 1) {// 最后一个，添加图片
						System.gc();
						startPhotoPickActivity(2);
					} else {
						whichadapter=2;
						Intent in = new Intent(SubmitProgramActivity.this,
								ShowPicActivity.class);
						in.putExtra("type", type);
						in.putStringArrayListExtra("data",
								(ArrayList<String>) submitdesimg);
						in.putExtra("num", position);
						startActivityForResult(in, RESULT_DELETE_PIC);
					}
				} else {
					if (imgAdapter4 != null) {
						if (position == imgAdapter4.getCount() - 1) {
							System.gc();
							startPhotoPickActivity(4);
						} else {
							whichadapter=4;
							Intent in = new Intent(SubmitProgramActivity.this,
									ShowPicActivity.class);
							in.putExtra("type", type);
							in.putStringArrayListExtra("data",
									(ArrayList<String>) editdesimg);
							in.putExtra("num", position);
							Log.d("llj", "装修方案id:"+(mydata==null?"":mydata.getDesignId()));
							in.putExtra("designId",mydata==null?"":mydata.getDesignId());
							startActivityForResult(in, RESULT_DELETE_PIC);
						}
					} else {
						System.gc();
						startPhotoPickActivity(4);
					}

				}
			}
		});

	}

	/**
	 * startPhotoPickActivity:(打开相册选择页面).
	 * 
	 * @Title: startPhotoPickActivity
	 */
	private void startPhotoPickActivity(int tt) {
		int count = 0;
		if (tt == 1) {
			count = 6 - imgAdapter.getCount();
		} else if (tt == 2) {
			count = 6 - imgAdapter2.getCount();
		} else if (tt == 3) {
			int cc = imgAdapter3 == null ? 0 : imgAdapter3.getCount();
			count = 6 - cc;
		} else if (tt == 4) {
			count = 6
					- (imgAdapter4 == null ? 0 : imgAdapter4.getCount());
		}

		if (count <= 0) {
			Toast.makeText(this,
					String.format("最多能添加%d张图片", 5),
					Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(this, PhotoPickActivity.class);
			// The picker caps its selection at the computed allowance.
			intent.putExtra("EXTRA_MAX", count);
			// New and edit site grids share RESULT_REQUEST_PICK_PHOTO, as the design grids share
			// RESULT_REQUEST_PICK_PHOTO2; onActivityResult tells them apart by type.
			if (tt == 1) {// 现场
				startActivityForResult(intent, RESULT_REQUEST_PICK_PHOTO);
			} else if (tt == 2) {// 效果
				startActivityForResult(intent, RESULT_REQUEST_PICK_PHOTO2);
			} else if (tt == 3) {
				startActivityForResult(intent, RESULT_REQUEST_PICK_PHOTO);
			} else if (tt == 4) {
				startActivityForResult(intent, RESULT_REQUEST_PICK_PHOTO2);
			}
		}
	}


	public void onClick(View view) {
		switch (view.getId()) {
		// Submit first requires at least one site photo, checked on the grid for the current mode;
		// it then gathers the names of empty required fields, joined with "、": with designer and
		// area empty the toast reads "请完善设计师、面积信息". Room type, style and method are not checked
		// here.
		case R.id.topbar_right_txt:	//完成提交方案按钮
			if ((type == null || TextUtils.isEmpty(type))
					&& imgAdapter.getCount() <= 1) {
				Toast.makeText(SubmitProgramActivity.this, "请上传现场图", Toast.LENGTH_SHORT)
						.show();
			} else if (!TextUtils.isEmpty(type)
					&& (imgAdapter3 == null || imgAdapter3.getCount() <= 1)) {
				Toast.makeText(SubmitProgramActivity.this, "请上传现场图", Toast.LENGTH_SHORT)
						.show();
			} 
			else 
			{
				String mes = "";
				if (tv_design.getText() == null || "".equals(tv_design.getText())) {
					mes = ("设计师");
				}

				if (tv_qoute.getText() == null || TextUtils.isEmpty(tv_qoute.getText())) {
					if (TextUtils.isEmpty(mes)) {
						mes += ("报价");
					} else {
						mes += ("、报价");
					}
				}
				if (tv_fangxing.getText() == null || TextUtils.isEmpty(tv_fangxing.getText())) {
					if (TextUtils.isEmpty(mes)) {
						mes += ("房型");
					} else {
						mes += ("、房型");
					}
				}
				if (tv_mianji.getText() == null || TextUtils.isEmpty(tv_mianji.getText())) {
					if (TextUtils.isEmpty(mes)) {
						mes += ("面积");
					} else {
						mes += ("、面积");
					}
				}
				// Any one of the four stage fields being empty adds a single "工期" entry.
				if ((tv_kaigong.getText() == null || TextUtils.isEmpty(tv_kaigong.getText()))
						|| (tv_shuidian.getText() == null || TextUtils.isEmpty(tv_shuidian
								.getText()))
						|| (tv_wamu.getText() == null || TextUtils.isEmpty(tv_wamu.getText()))
						|| (tv_complete.getText() == null || TextUtils.isEmpty(tv_complete
								.getText()))) {
					if (TextUtils.isEmpty(mes)) {
						mes += ("工期");
					} else {
						mes += ("、工期");
					}
				}
				// Only a form with nothing missing reaches uploadProgram.
				if (TextUtils.isEmpty(mes)) {
					uploadProgram();
				} else {
					Toast.makeText(this, "请完善" + mes + "信息", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		// Both top-bar back controls ask for confirmation before finishing, the same dialog
		// onBackPressed shows.
		case R.id.topbar_left_txt:
		case R.id.topbar_left_btn:
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				public void onCancel(DialogInterface dialog) {
				}
			}).setTitle("装修方案").setMessage("您确定退出编辑吗?")
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).setPositiveButton("确认", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
			dialog.show();
			break;
		// The chooser receives the current designer id; its result is handled under
		// RESULT_CHOOSE_DESIGNER.
		case R.id.layout_design:
			Intent intent = new Intent(SubmitProgramActivity.this,
					ChooseDesignerActivity.class);
			intent.putExtra("sjsid", selectedDesignerId);
			startActivityForResult(intent, RESULT_CHOOSE_DESIGNER);
			break;
		// dialogowner must be set before show(), since onOK uses it to route the chosen value.
		case R.id.layout_huxing:
			dialogowner = "户型";
			ListDialog dialog_huxing = new ListDialog(this, this, elist);
			dialog_huxing.show();
			break;
		case R.id.layout_fengge:
			dialogowner = "风格";
			ListDialog dialog_fengge = new ListDialog(this, this, alist);
			dialog_fengge.show();
			break;
		case R.id.layout_fangshi:
			ArrayList<String> blist = new ArrayList<String>();
			blist.add("全包");
			blist.add("半包");
			dialogowner = "方式";
			ListDialog dialog_fangshi = new ListDialog(this, this, blist);
			dialog_fangshi.show();
			break;
		// The contract screen gets the current agreement id and mode, and its returned agreementId
		// replaces the stored one.
		case R.id.layout_hetong:
			Intent intent1 = new Intent(SubmitProgramActivity.this,
					SubmitHetongActivity.class);
			intent1.putExtra("pushId", pushId);
			intent1.putExtra("agreementId", agreementId);
			intent1.putExtra("type", type);
			startActivityForResult(intent1,RESULT_UPLOAD_HETONG);
			break;
		case R.id.act_base_root:
			KeyBoardUtils.closeKeyboard(SubmitProgramActivity.this);
			break;
		}
	}

	/**
	 * ListDialog's callback: the chosen label goes into the field named by dialogowner, and passId
	 * is not used.
	 */
	public void onOK(String passValue, String passId) {
		switch (dialogowner) {
		case "户型":
			tv_huxing.setText(passValue);
			break;
		case "方式":
			tv_fangshi.setText(passValue);
			break;
		case "风格":
			Log.d("llj", "选定的值:" + passValue);
			tv_fengge.setText(passValue);
			break;

		}
	}
	/**
	 * Comes from the plan details or the contract screen and is sent as-is in uploadProgram.
	 */
	private String agreementId;
	ArrayList<ImageInfo> pickPhots1;
	ArrayList<ImageInfo> pickPhots2;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Holds the picked paths, each with its first six characters dropped, as input to
		// compression.
		final List<String> countlocimg = new ArrayList<String>();
		if (requestCode == RESULT_REQUEST_PICK_PHOTO) {
			if (resultCode == RESULT_OK) {
				try {
					pickPhots1 = (ArrayList<ImageInfo>) data
							.getSerializableExtra("data");
					Log.d("llj", "RESULT_REQUEST_PICK_PHOTO:" + pickPhots1);
					countlocimg.clear();
					Uri uri=null;
					for (ImageInfo item : pickPhots1) {
						uri = Uri.parse(item.path);
						Log.d("llj", "图片地址：" + uri.toString());
						if (TextUtils.isEmpty(type)) {
							countlocimg.add(item.path.substring(6));
						} else {
							countlocimg.add(item.path.substring(6));
						}
					}
					// In edit mode compressed paths go both to morelocimg, the upload list, and to
					// editlocimg, the display list; the adapter is rebuilt and rebound. Both
					// callbacks hop to the UI thread with runOnUiThread because they touch views.
					if (!TextUtils.isEmpty(type)) {
						PictureUtil.getSmallFiles(countlocimg,
								new PictureUtil.CompressFileListListener() {

									public void onCompressing() {

										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												showProgressBar(true, "正在压缩图片");
											}
										});

									}

									public void onCompressComplete(List<String> pathList) {

										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												morelocimg.addAll(pathList);
												editlocimg.addAll(pathList);
												imgAdapter3 = new ShowGridViewPicAdapter(
														SubmitProgramActivity.this, editlocimg, 6);
												gridView.setAdapter(imgAdapter3);
												showProgressBar(false);
											}
										});

									}
								});
					} else {
						// A new plan keeps compressed site photos only in submitlocimg, which is
						// both displayed and uploaded.
						PictureUtil.getSmallFiles(countlocimg,
								new PictureUtil.CompressFileListListener() {

									public void onCompressing() {

										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												showProgressBar(true, "正在压缩图片");
											}
										});

									}

									public void onCompressComplete(List<String> pathList) {

										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												submitlocimg.addAll(pathList);
												imgAdapter = new ShowGridViewPicAdapter(
														SubmitProgramActivity.this, submitlocimg, 6);
												gridView.setAdapter(imgAdapter);
												showProgressBar(false);
											}
										});

									}
								});
					}
				} catch (Exception ex) {
					Toast.makeText(this, "缩放图片失败", Toast.LENGTH_SHORT).show();
					throw ex;
				}
			}
		} else if (requestCode == RESULT_REQUEST_PICK_PHOTO2) {
			// Mirrors the site-photo branch for design images: edit mode fills moredesimg and
			// editdesimg, a new plan fills submitdesimg.
			if (resultCode == RESULT_OK) {
				try {
					pickPhots2 = (ArrayList<ImageInfo>) data
							.getSerializableExtra("data");
					Log.d("llj", "RESULT_REQUEST_PICK_PHOTO2:" + pickPhots2);
					countlocimg.clear();
					Uri uri=null;
					for (ImageInfo item : pickPhots2) {
						uri = Uri.parse(item.path);
						if (TextUtils.isEmpty(type)) {
							countlocimg.add(item.path.substring(6));
						} else {
							countlocimg.add(item.path.substring(6));
						}
					}
					if (!TextUtils.isEmpty(type)) {
						PictureUtil.getSmallFiles(countlocimg,
								new PictureUtil.CompressFileListListener() {

									public void onCompressing() {

										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												showProgressBar(true, "正在压缩图片");
											}
										});

									}

									public void onCompressComplete(List<String> pathList) {

										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												moredesimg.addAll(pathList);
												editdesimg.addAll(pathList);
												imgAdapter4 = new ShowGridViewPicAdapter(
														SubmitProgramActivity.this, editdesimg, 6);
												gridView2.setAdapter(imgAdapter4);
												showProgressBar(false);
											}
										});

									}
								});
					} else {
						PictureUtil.getSmallFiles(countlocimg,
								new PictureUtil.CompressFileListListener() {

									public void onCompressing() {

										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												showProgressBar(true, "正在压缩图片");
											}
										});

									}

									public void onCompressComplete(List<String> pathList) {

										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												submitdesimg.addAll(pathList);
												imgAdapter2 = new ShowGridViewPicAdapter(
														SubmitProgramActivity.this, submitdesimg, 6);
												gridView2.setAdapter(imgAdapter2);
												showProgressBar(false);
											}
										});

									}
								});
					}
				} catch (Exception ex) {
					Toast.makeText(this, "缩放图片失败", Toast.LENGTH_SHORT).show();
					ex.printStackTrace();
				}
			}
		} else if (requestCode == RESULT_REQUEST_PHOTO
				|| requestCode == RESULT_REQUEST_IMAGE) {
		} else if (requestCode == RESULT_CHOOSE_DESIGNER) {
			// With no designer returned, the field falls back to the loaded plan's designer name;
			// selectedDesignerId changes only when one is returned.
			if (data != null) {
				designer = (ChooseDesignerResult.DesignerDetail) data
						.getSerializableExtra("designer");
				if(designer!=null){
					selectedDesignerId=designer.getId();
				}
				tv_design.setText(designer == null ? mydata.getDesignername()
						: designer.getName());
			}
		}
		else if(requestCode==RESULT_UPLOAD_HETONG){
			// A result without data leaves the stored agreement id as it was.
			if (data != null) {
				agreementId=data.getStringExtra("agreementId");
				Log.d("llj", "上传合同返回执行aaaaa："+agreementId);
			}
		}
		else if(requestCode==RESULT_DELETE_PIC){
			// The viewer returns the deleted positions as strings. For edit-mode grids the path is
			// read before deletePic, so it can also be removed from the upload list; a server
			// image is not in morelocimg or moredesimg, and remove(Object) leaves those lists
			// unchanged. This branch runs whatever the result code.
			ArrayList<String> deldata= data == null ? null : data.getStringArrayListExtra("deldata");
			if(deldata!=null&&deldata.size()!=0){
				Log.d("llj", "删除图片返回执行:"+deldata);
				String del_picPath = "";
				switch (whichadapter) {
					case 0:	//现场图
						for(int i=0; i<deldata.size(); i++){
							imgAdapter.deletePic(Integer.parseInt(deldata.get(i)));
						}
						Log.d("llj", "删除后的数据:"+imgAdapter.getCount());
						break;
					case 2:	//效果图
						for(int i=0; i<deldata.size(); i++){
							imgAdapter2.deletePic(Integer.parseInt(deldata.get(i)));
						}
						break;
					case 3:		//现场图(修改)
						for(int i=0; i<deldata.size(); i++){
							del_picPath = (String) imgAdapter3.getItem(Integer.parseInt(deldata.get(i)));
							morelocimg.remove(del_picPath);
							imgAdapter3.deletePic(Integer.parseInt(deldata.get(i)));
						}
						break;
					case 4:		//效果图(修改)
						for(int i=0; i<deldata.size(); i++){
							del_picPath = (String) imgAdapter4.getItem(Integer.parseInt(deldata.get(i)));
							moredesimg.remove(del_picPath);
							imgAdapter4.deletePic(Integer.parseInt(deldata.get(i)));
						}
						break;
					default:
						break;
				}
			}
		}
		else {
			// Any other request code is passed to the base class.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Builds the multipart body: a new plan sends every image in both grids except the add cell,
	 * edit mode sends only newly added images. Part names are prefix, index and file name, e.g.
	 * the second site photo "b.jpg" becomes "LOCALE_TYPE_1_b.jpg".
	 */
	private void uploadProgram() {
		RequestParams params = new RequestParams();
		smallFileList = new ArrayList<File>();
		if (TextUtils.isEmpty(type)) {
			for (int i = 0; i < imgAdapter.getCount() - 1; i++) {
				String path = (String) imgAdapter.getItem(i);
				Log.d("llj", path);
				File file = new File(path);
				params.addBodyParameter("LOCALE_TYPE_" + i + "_" + file.getName(),
						file);
				Log.d("llj", "fileName:" + file.getName());
				smallFileList.add(file);
			}
			for (int i = 0; i < imgAdapter2.getCount() - 1; i++) {
				String path = (String) imgAdapter2.getItem(i);
				File file = new File(path);
				params.addBodyParameter("DESIGN_TYPE_" + i + "_" + file.getName(),
						file);
				Log.d("llj", "fileName:" + file.getName());
				smallFileList.add(file);
			}
	
		} else {
			Log.d("llj","新增的图片张数:"+morelocimg.size()+"----------"+"新增的效果图张数:"+moredesimg.size());
			for (int i = 0; i < morelocimg.size(); i++) {
				String path = morelocimg.get(i);
				File file = new File(path);
				params.addBodyParameter("LOCALE_TYPE_" + i + "_" + file.getName(),
						file);
				Log.d("llj", "fileName:" + file.getName());
				smallFileList.add(file);
			}
			for (int i = 0; i < moredesimg.size(); i++) {
				String path = moredesimg.get(i);
				File file = new File(path);
				params.addBodyParameter("DESIGN_TYPE_" + i + "_" + file.getName(),
						file);
				Log.d("llj", "fileName:" + file.getName());
				smallFileList.add(file);
			}
		}
		
		DesignAddParams postparams=new DesignAddParams();
		postparams.setLogin_user("design_add");
		postparams.setAppointmentPushId(pushId);
		// The operation type sent with this request is always "1".
		postparams.setOpType("1");
		postparams.setSpace(tv_mianji.getText().toString().trim());
		postparams.setFangxing(tv_fangxing.getText().toString().trim());
		Log.d("llj","户型啊啊 啊啊:"+tv_huxing.getText().toString().trim()+"----->size:"+tv_huxing.getText().toString().trim().length());
		Log.d("llj","户型:"+huxingmap.get(tv_huxing.getText().toString().trim()));
		// The room-type and style labels are looked up in their maps, so a label not in the map is
		// sent as null.
		postparams.setHuxing(huxingmap.get(tv_huxing.getText().toString().trim()));
		postparams.setDesigner(tv_design.getText().toString().trim());
		postparams.setFengge(fenggemap.get(tv_fengge.getText().toString().trim()));
		
		String method=null;
		// Method "1" is sent only for "半包"; "全包" and an empty field both send "2".
		if ("半包".equals(tv_fangshi.getText().toString())) {
			method="1";
		}
		else{
			method="2";
		}
		postparams.setMethod(method);
		
		String worktime=null;
		// "1" when rb_work is checked, otherwise "2".
		if (rb_work.isChecked()) {
			worktime="1";
		}
		else{
			worktime="2";
		}
		Log.d("llj","工作时间:"+worktime);
		postparams.setWorkTime(worktime);
		postparams.setStartWork(tv_kaigong.getText().toString().trim());
		postparams.setWhiteFuel(tv_shuidian.getText().toString().trim());
		postparams.setTileWood(tv_wamu.getText().toString().trim());
		postparams.setCompletion(tv_complete.getText().toString().trim());
		postparams.setDuration(tv_plan.getText().toString().trim());
		// A designer chosen in this session takes priority over the one stored in the loaded plan.
		postparams.setStaffid(designer == null ? mydata.getDesignerid() : designer.getId());
		postparams.setQuote(tv_qoute.getText().toString());
		postparams.setRemark(et_miaoshu.getEditableText().toString());
		Log.d("llj", "上传方案传入的合同id："+agreementId);
		postparams.setAgreementId(agreementId);
		
		// The form fields travel as one JSON string in the "json" part, next to the file parts
		// added above.
		Gson gson = new Gson();
		String jsonstr = gson.toJson(postparams);
		HttpUtils http = new HttpUtils();
		String url = Constant.server("http://app.example/api/design_add.do");
		Log.d("llj", "上传方案的入参报文:"+jsonstr);
		params.addBodyParameter("json", jsonstr);
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					// Sets actionStatus so onResume can restore the progress bar while the request
					// is still in flight.
					@Override
					public void onStart() {
						Log.d("upload:", "conn...");
						showProgressBar(true, "正在上传方案");
						actionStatus = true;
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						if (isUploading) {
							Log.d("upload:", "upload: " + current + "/" + total);
						}

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.d("llj", "返回的结果:" + responseInfo.result);
						showProgressBar(false);
						actionStatus = false;
						Gson gson = new Gson();
						BaseResult result = gson.fromJson(responseInfo.result,
								BaseResult.class);
						System.out.println("upload:" + (result == null ? null : result.getDoneCode()));
						// "9998" keeps the screen open with a "refresh" toast; "0000" counts as
						// success: toast, analytics event with value 1, deletion of the uploaded
						// files, then finish(). Any other reply, or one that cannot be parsed,
						// shows a retry toast.
						if (result != null && "9998".equals(result.getDoneCode())) {
							showProgressBar(false);
							Toast.makeText(SubmitProgramActivity.this, "订单状态已改变,请刷新",
									Toast.LENGTH_SHORT).show();
						} else if (result != null
								&& "0000".equals(result.getDoneCode())) {
							Toast.makeText(SubmitProgramActivity.this, "提交成功",
									Toast.LENGTH_SHORT).show();
							Map<String, String> map_value = new HashMap<String, String>();
							MobclickAgent.onEventValue(SubmitProgramActivity.this, "ConfirmLiangFang", map_value, 1);
							
							// 上传成功后删除压缩生成的图片文件
							if(smallFileList!=null&&smallFileList.size()>0)
							{
								for(int i=0;i<smallFileList.size();i++)
								{
									File fff=smallFileList.get(i);
									if(fff!=null)
									{
										// The uploaded files are deleted only after the server
										// confirms, so a failed upload can be retried with them.
										fff.delete();
									}
								}
							}
							
							finish();
						} else {
							showProgressBar(false);
							Toast.makeText(SubmitProgramActivity.this, "提交失败,请稍后重试",
									Toast.LENGTH_SHORT).show();
						}

					}

					// Network failure clears actionStatus and the progress bar, leaving the form
					// as it was for a retry.
					@Override
					public void onFailure(HttpException error, String msg) {
						Log.d("upload:", "onFailure:" + msg);
						Toast.makeText(
								SubmitProgramActivity.this, "网络错误,请稍后重试 ", Toast.LENGTH_SHORT)
								.show();
						showProgressBar(false);
						actionStatus = false;
					}
				});

	}

	/**
	 * Only afterTextChanged does work for the area field; these two callbacks are empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	// 面积输入校验：去掉开头的0或小数点，最多一位小数，不超过65535
	@Override
	public void afterTextChanged(Editable s) {
		String result = (s == null) ? null : s.toString();
		if(null!=s&&0!=s.length())
		{
			if (result.startsWith("0") || result.startsWith(".")) {
				s.delete(0, 1);
			}
			int length = result.length();
			if (result.endsWith(".")) {
				if (result.substring(0, length - 1).contains(".")) {
					s.delete(length - 1, length);
				}
			}
			if (!result.endsWith(".")) {
				try{
					double value_mianji = Double.parseDouble(s.toString());
					if (value_mianji < 0 || (value_mianji > 65535)) {
						if(result.substring(0, length - 1).endsWith(".")){
							s.delete(length - 2, length);
						}
						else{
							s.delete(length - 1, length);
						}
					}
				}catch(Exception e)
				{
					s.clear();
					
					Toast.makeText(this, "面积不能超过65535", Toast.LENGTH_SHORT).show();
				}
			}
			String[] tempvalue = result.split("\\.");
			if (tempvalue.length > 1) {
				if (tempvalue[1].length() > 1) {
					s.delete(length - 1, length);
				}
			}
		}
	}
	
	/**
	 * Reapplies the progress bar from actionStatus, so an upload still running when the activity
	 * resumes stays visible.
	 */
	@Override
	public void onResume() {
		showProgressBar(actionStatus, "正在添加");
		super.onResume();
	}
	
	/**
	 * The system back key asks for the same confirmation as the top-bar back button, and only "确认"
	 * finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			public void onCancel(DialogInterface dialog) {
			}
		}).setTitle("装修方案").setMessage("您确定退出编辑吗?")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setPositiveButton("确认", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						SubmitProgramActivity.this.finish();
					}
				});
		dialog.show();
	}
}
