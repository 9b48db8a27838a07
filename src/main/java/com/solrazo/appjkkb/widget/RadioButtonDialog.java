package com.solrazo.appjkkb.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.utils.Util;

import java.util.List;

/**
 * Dialog showing a title and one RadioButton per string in textList, placed in TableRows inside
 * rg_text with columnNum buttons per row.
 */
public class RadioButtonDialog extends Dialog {

	private TextView tv_title;
	private RadioGroup rg_text;
	private List<String> textList;
	private String title;
	private int columnNum;
	private Context context;
	
	public RadioButtonDialog(Context context, int theme) {
		super(context, theme);
	}

	public RadioButtonDialog(Context context) {
		super(context);
	}
	
	/**
	 * 
	 * @desc 可传入字符串集合创建自定义的RadioButton的窗口
	 * @param context
	 * @param textList 字符串集合
	 * @param title RadioButton的标题
	 * @param columnNum 每行多少列
	 */
	public RadioButtonDialog(Context context,List<String> textList,String title,int columnNum) {
		super(context,R.style.MyDialogStyleTop);
		this.textList = textList;
		this.title = title;
		this.columnNum = columnNum;
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Logs 0 rather than throwing when textList is null.
		Log.d("llj", "总数量:"+(textList == null ? 0 : textList.size()));
		this.setContentView(R.layout.radiobuttondialog);
		tv_title = (TextView) this.findViewById(R.id.tv_title);
		tv_title.setText(title);
		rg_text = (RadioGroup) this.findViewById(R.id.rg_text);
		LinearLayout ll = (LinearLayout) rg_text.getParent();
		// The parent is not laid out yet here, so its width is the screen's less its padding.
		int width = getContext().getResources().getDisplayMetrics().widthPixels - ll.getPaddingLeft() - ll.getPaddingRight();
		// Five 8dp gaps come off that width, then the rest is split evenly, e.g. (1000 -
		// 5*16) / 4 = 230 px when 8dp is 16 px and columnNum is 4. columnNum must not be 0, or
		// this divides by zero.
		int childW = (width - Util.dpToPx(2*4)*5)/columnNum;
		
		TableRow tbRow = new TableRow(context);
		
		if(textList!=null && textList.size() > 0){
			// i is 1-based so it can serve as the RadioButton id. The list index is i-1, and a new
			// row starts before every columnNum-th button, the first one included.
			for(int i = 1;i<textList.size()+1;i++){
				if((i-1)%columnNum == 0){
					ViewGroup.LayoutParams lParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dpToPx(60));
					tbRow = new TableRow(context);
					tbRow.setGravity(Gravity.CENTER);
					tbRow.setPadding(0, 0, Util.dpToPx(2*4), 0);
					rg_text.addView(tbRow,lParam);
				}
				if (tbRow != null) {
					TableRow.LayoutParams params = new TableRow.LayoutParams(childW, ViewGroup.LayoutParams.WRAP_CONTENT);
					params.gravity = Gravity.CENTER;
					params.leftMargin = Util.dpToPx(2*4);
					params.topMargin = Util.dpToPx(2*4);
					RadioButton rb = new RadioButton(context);
					rb.setId(i);
					rb.setGravity(Gravity.CENTER);
					rb.setBackgroundResource(R.drawable.bg_rb_text_selector);
					rb.setTextColor(context.getResources().getColorStateList(R.color.text_selector));
					// A transparent button drawable hides the radio circle, so only the background
					// and text selectors show the checked state.
					rb.setButtonDrawable(context.getResources().getDrawable(android.R.color.transparent));
					rb.setText(textList.get(i-1));
					// The buttons sit in rows, not directly in the group, so the group is told of each check.
					rb.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							rg_text.check(v.getId());
						}
					});
					tbRow.addView(rb,params);
				}
			}
		}
	}

	
	/**
	 * 
	 * @desc 设置RadioButton的标题
	 * @param title RadioButton的标题
	 */
	public void setTitle(String title){
		// Only works after onCreate, because tv_title is assigned there.
		tv_title.setText(title);
	}
}
