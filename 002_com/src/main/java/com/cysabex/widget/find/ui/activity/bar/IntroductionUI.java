/*
 * Lets the user edit a bar's introduction and save it to the server. It is started with clubId and
 * the current text, fills the editor with that text, and on save sends a network request. On
 * success, the handler returns the saved text with result code 2 and closes; BarDetailUI reads
 * that result in onActivityResult. Cancel closes the screen without setting a result.
 */
package com.cysabex.widget.find.ui.activity.bar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.tool.FindUrlTool;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;

public class IntroductionUI extends BaseUI {

	private TextView tvSave;
	private TextView tvCancle;
	private EditText tvContent;
	private String introduction;
	private long clubId;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_bar_introduction);
		Intent intent = getIntent();
		clubId = intent.getLongExtra("clubId", 0l);
		introduction = intent.getStringExtra("introduction");
		tvSave = (TextView) findViewById(R.id.tv_ok);
		tvCancle = (TextView) findViewById(R.id.tv_cancle);
		tvContent = (EditText) findViewById(R.id.tv_content);
		tvContent.setText(introduction);
		// Places the cursor after the prefilled text so the user can keep typing at the end.
		tvContent.setSelection(tvContent.getText().length());
		
		tvCancle.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		tvSave.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Only text accepted by StringTool.isNotNull is sent; otherwise a toast asks for
				// content and no request is made.
				if(StringTool.isNotNull(tvContent.getText().toString()))
				{
					// Stored in the field before the request so the handler returns exactly the
					// text that was submitted.
					introduction = tvContent.getText().toString();
					 NetParam params = new NetParam(context, FindUrlTool.getBarIntroduction(clubId,introduction),
								null, mHandler, 1);
					 netConnect.addNet(params);
				}
				else
				{
					Toast.makeText(context, "聊吧简介不能为空！", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**
	 * Handles the save request tagged 1; any other tag is ignored.
	 */
	private BaseNetHandler mHandler = new BaseNetHandler(context){

		@Override
		public void handleFirst()
		{	
		}

		@Override
		public void handleBean(int resultCode, BaseBean obj)
		{
			switch (resultCode)
			{
			case 1:
				BaseBean bb = JSON.parseObject(obj.getRespMesg(), BaseBean.class);
				// A respCode equal to this fixed value counts as success: the new text goes back
				// with result code 2 and the screen closes. Any other code shows the server's
				// message and keeps the editor open.
				if("0000".equals(bb.ro.respCode))
				{
					Intent intent =new Intent();
					intent.putExtra("introduction", introduction);
					setResult(2, intent);
					finish();
				}
				else
				{
					Toast.makeText(context, bb.ro.respMesg, Toast.LENGTH_SHORT).show();
				}
				
				break;

			default:
				break;
			}
			
		}
	};

}
