/*
 * Shows the confirmation screen for an SF14 or R9 bet. On creation it reads the term and lottery
 * id from the intent, copies the static selections of SfcR9BetUI into selectBallCopy with each
 * match's picks sorted, lists the matches that have picks, and computes the bet count and cost.
 * selectBallCopy is indexed by match position, while each selList row keeps that index in pos; the
 * R9 delete and dan actions edit both and then call countResult again. Submitting passes the built
 * content and play type to startShopping.
 */
package com.garreno.android.ui.bet.sfc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.business.logic.R9Logic;
import com.garreno.android.business.logic.SfcLogic;
import com.garreno.android.data.bet.sfc.SfcAgainstBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.SfcR9BetUI;
import com.garreno.android.ui.bet.Shopping;
import com.garreno.android.ui.control.GCTitleControl;
import com.garreno.android.ui.control.MultiControl;
import com.garreno.android.ui.control.TouZhuResultControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class SfcConfirmUI extends Shopping {

	/**
	 * Holds the activity itself and is used for toasts, inflation and binding the controls.
	 */
	private Context context;
	/**
	 * Both are filled by getParams_2; lotteryId decides between SF14 and R9 behaviour everywhere
	 * and must be set before initView dereferences it.
	 */
	private String term, lotteryId;
	private GCTitleControl gctitle;
	private TouZhuResultControl touzhu;
	private MultiControl multi;
	/**
	 * Holds the number of selected matches; countResult writes it only for R9.
	 */
	protected TextView selCount;
	/**
	 * 副本的集合
	 */

	public ArrayList<HashMap<String, Vector<String>>> selectBallCopy = new ArrayList<HashMap<String, Vector<String>>>();
	/**
	 * ListView的内容
	 */
	public ArrayList<SfcAgainstBean.MatchBean> selList = new ArrayList<SfcAgainstBean.MatchBean>();
	private ListView resultLV;
	private ResultAdapter resultAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sfc_xiangqing);
		context = this;

		// The order matters: initView and countResult read lotteryId, and countResult reads
		// selectBallCopy, which bindValues fills.
		getParams_2();
		initView();
		bindValues();
		countResult();
	}

	/**
	 * Expects the term at index 0 and the lottery id at index 1; a list with fewer than two
	 * entries makes get(1) throw.
	 */
	private void getParams_2() {
		ArrayList<String> input = getIntent()
				.getStringArrayListExtra("inputValues");
		if (input != null && input.size() > 0) {
			term = input.get(0);
			lotteryId = input.get(1);
		}
	}

	private void initView() {
		gctitle = (GCTitleControl) findViewById(R.id.sfc_confirm_title);
		gctitle.bindLinearLayoutConfrimUI(lotteryId, R.drawable.jclist_top,
				R.dimen.titleTxtSize);

		touzhu = (TouZhuResultControl) findViewById(R.id.sfc_confirm_touzhu);
		touzhu.x115_bindLinearLayout(context,lotteryId);		

		multi = (MultiControl) findViewById(R.id.sfc_confirm_bs);
		multi.bindLinearLayout(context, sfcBsHandler, lotteryId,
				R.layout.beishu_new);
		selCount = (TextView) findViewById(R.id.sfc_confirm_count);
		resultLV = (ListView) findViewById(R.id.resultLV);

		// SF14 hides the tip and the selected-count views, because countResult writes selCount
		// only for R9.
		if (lotteryId.equalsIgnoreCase(Config.SF14)) {
			View tipView = findViewById(R.id.sfc_confirm_tip);
			tipView.setVisibility(View.GONE);
			selCount.setVisibility(View.GONE);
			findViewById(R.id.sfc_confirm_count1).setVisibility(View.GONE);
			findViewById(R.id.sfc_confirm_count2).setVisibility(View.GONE);
		}
	}

	private void bindValues() {
		// Entry i of selectBall is a map read under the key String.valueOf(i); the copy keeps the
		// same layout, so list index and key stay equal.
		int len = SfcR9BetUI.selectBall.size();
		for (int i = 0; i < len; i++) {
			HashMap<String, Vector<String>> obj = SfcR9BetUI.selectBall.get(i);
			Vector<String> objs = obj.get(String.valueOf(i));
			HashMap<String, Vector<String>> copyObj = new HashMap<String, Vector<String>>(
					14);
			Vector<String> copyObjs = new Vector<String>(3);
			// Picks go into a new vector of new strings, so later dan marks and deletions change
			// only the copy and not SfcR9BetUI's vectors.
			sortVector(objs, copyObjs);
			copyObj.put(String.valueOf(i), copyObjs);
			selectBallCopy.add(copyObj);
		}

		/* 转换为内容集合 */
		len = selectBallCopy.size();
		SfcAgainstBean sfcBean = new SfcAgainstBean();
		for (int i = 0; i < len; i++) {
			HashMap<String, Vector<String>> oneBall = selectBallCopy.get(i);
			Vector<String> con = oneBall.get(String.valueOf(i));
			// Matches with no picks get no row, so a row's list position can differ from its match
			// index; pos keeps that index for lookups in selectBallCopy.
			if (!con.isEmpty()) {
				SfcAgainstBean.MatchBean bean = sfcBean.new MatchBean();
				// Team names are read from dzInfo at the same index, so dzInfo must line up with
				// selectBall.
				SfcAgainstBean.MatchBean dzBean = SfcR9BetUI.dzInfo.get(i).get(
						String.valueOf(i));
				bean.setHomeTeam(dzBean.getHomeTeam());
				bean.setGuestTeam(dzBean.getGuestTeam());
				bean.setPos(i);
				bean.setSelect(getVectorStr(con, 0));
				selList.add(bean);
			}
		}

		resultAdapter = new ResultAdapter(context);
		resultLV.setAdapter(resultAdapter);

	}

	/**
	 * Copies src into obj, then orders obj by integer value with the highest first; every entry
	 * must parse as an int. Trace for [0,1,3]: with i=0 the swaps give [1,0,3] and then [3,0,1];
	 * with i=1, j=2 swaps to [3,1,0]. An empty src leaves obj empty, and a single entry returns
	 * right after the copy.
	 */
	public void sortVector(Vector<String> src, Vector<String> obj) {
		if (!src.isEmpty()) {
			int len = src.size();
			for (int i = 0; i < len; i++) {
				obj.add(new String(src.get(i)));
			}
			if (len == 1)
				return;
			// The inner index starts at 1, not i+1; with at most three entries j is never below i,
			// so each step compares against later items only.
			for (int i = 0; i < len - 1; i++)
				for (int j = 1; j < len; j++) {
					if (Integer.parseInt(obj.get(i)) < Integer.parseInt(obj
							.get(j))) {
						String tmp = obj.get(i);
						obj.set(i, obj.get(j));
						obj.set(j, tmp);
					}
				}
		}
	}

	/**
	 * 计算注数、
	 */
	protected void countResult() {
		// For R9, fewer than Ren9_MIN selected matches gives zero combinations; the same rule
		// applies to SF14 with SFC14_MIN.
		int selectNum = SfcLogic.getSFCSelects(selectBallCopy);
		if (lotteryId.equalsIgnoreCase(Config.R9)) {
			selCount.setText(String.valueOf(selectNum));
			if (selectNum >= Config.Ren9_MIN) {
				String selectCon = R9Logic.getR9Content(selectBallCopy, ",");
				combCounts = R9Logic.getR9DanTuo(selectCon);
			} else
				combCounts = 0;

		} else {
			if (selectNum >= Config.SFC14_MIN)
				combCounts = SfcLogic.getSFCNormal(selectBallCopy);
			else
				combCounts = 0;
		}

		// For example, 4 combinations at multiplier 2 cost 8 times PRICE.
		money = combCounts * Config.PRICE * multi.mulCounts;
		touzhu.setValue(combCounts, money);
	}

	/**
	 * 确定 投注
	 * 
	 * @param view
	 */
	public void sfc_submit_click(View view) {
		// A zero count means too few picks; the toast text depends on the lottery.
		if (combCounts == 0) {
			if (lotteryId.equalsIgnoreCase(Config.SF14))
				Tool.DisplayToast(context, getString(R.string.sfc_result));
			else
				Tool.DisplayToast(context, getString(R.string.r9_result));

		} else {
			String playType;
			String content;
			if (lotteryId.equalsIgnoreCase(Config.SF14)) {
				playType = Config.SFC14_PLAY_BZ;
				content = SfcLogic.getSFCContent(selectBallCopy, "|");
			} else {
				content = R9Logic.getTZR9Content(selectBallCopy, "|");
				playType = Config.R9_PLAY_BZ;
				// The R9 play type follows the built content: plain play by default, R9_PLAY_DT
				// when the content contains '#'.
				if (content.indexOf("#") >= 0)
					playType = Config.R9_PLAY_DT;
			}
			// Submits a single term with the current multiplier.
			int termCount = 1;

			startShopping(lotteryId, multi.mulCounts, term, "0", termCount,
					playType, content);
		}
	}
	
	/**
	 * Toggles the dan mark on a match by adding "(" at the front and ")" at the end of its pick
	 * vector, or removing them. Each bracket is toggled by its own presence, so a second call
	 * restores the vector.
	 */
	private void recordDanMa(int position){
		// position is the list row; the selection is stored under the match index
		int pos = selList.get(position).getPos();
		HashMap<String, Vector<String>> hashMap = selectBallCopy.get(pos);
    	Vector<String> selectCon = hashMap.get(String
				.valueOf(pos));
		if (!selectCon.contains("("))
			selectCon.add(0, "(");
		else
			selectCon.remove("(");
		if (!selectCon.contains(")"))
			selectCon.add(")");
		else
			selectCon.remove(")");
	}
	
	/**
	 * Counts the matches whose vector holds "(", meaning they are marked dan. Allows the toggle
	 * while that count is below Ren9_Dan_MAX, or when the row is already dan, so removing a mark
	 * is never refused.
	 */
	private boolean checkDanMaCounts(int position){
		boolean flag = false;
		int size = 0;
			for(int i=0;i<selectBallCopy.size();i++){
				HashMap<String, Vector<String>> hashMap = selectBallCopy.get(i);
    			Vector<String> selectCon = hashMap.get(String
						.valueOf(i));
    			if (selectCon.contains("("))
    				size++;
			}
			// removing an existing dan is always allowed
			if(size<Config.Ren9_Dan_MAX || selList.get(position).isDan()){
				flag = true;
			}
		
		return flag;
	}
	
	/**
	 * 删除Dialog
	 * @param position
	 */
	private void deleteDialog(final int position){
		// The count is taken before deleting. At exactly Ren9_MIN in R9, one deletion drops below
		// the minimum, so the dialog warns and the screen closes afterwards.
		int selectNum = SfcLogic.getSFCSelects(selectBallCopy);
		boolean isTipReturn = false;
		String tip = getString(R.string.delete_tishi);
		if(lotteryId.equalsIgnoreCase(Config.R9)&&selectNum==Config.Ren9_MIN){
			isTipReturn = true;
			tip = getString(R.string.sfc_deleteitem);
		}
		final boolean isTipReturnFinal = isTipReturn;
		new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.delete_title)).setMessage(tip)
				.setPositiveButton(getResources().getString(R.string.delete_sure),
						new DialogInterface.OnClickListener() {// 确定按钮
							public void onClick(DialogInterface dialog, int which) {
								SfcAgainstBean.MatchBean bean = selList.get(position);
								HashMap<String, Vector<String>> hashMap = selectBallCopy.get(bean.getPos());
		                    	Vector<String> selectCon = hashMap.get(String
										.valueOf(bean.getPos()));
								// The vector is cleared rather than removed, so every other map
								// stays at its match index and keyed lookups still work; clearing
								// also drops any dan brackets.
								selectCon.clear();

			                	// The row is removed by its list position, while selectBallCopy
			                	// was reached through the match index in pos.
			                	selList.remove(position);
			                	resultAdapter.notifyDataSetChanged();
			                	countResult();
			                	if(isTipReturnFinal){
			                		finish();
			                	}
								
							}
						})
				.setNegativeButton(getResources().getString(R.string.delete_cncel),
						new DialogInterface.OnClickListener() {// 取消按钮
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}).show();
	}
	
	

	/**
	 * This handler is passed to MultiControl; message 112 recounts so that money follows
	 * multi.mulCounts, and other codes are ignored.
	 */
	private Handler sfcBsHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 112:
				countResult();
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back closes the screen and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	/**
	 * Rows map one-to-one onto selList, and getItemId returns the position.
	 */
	private class ResultAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		public ResultAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			return selList.size();
		}
		@Override
		public Object getItem(int position) {
			return selList.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			// A recycled row reuses the holder stored in its tag instead of inflating and looking
			// up views again.
			ResultViewHolder holder = null;  
            if (convertView == null) {  
            	holder = new ResultViewHolder();  
                  

                convertView = mInflater.inflate(  
                        R.layout.sfc_confirmitem, null);  

                holder.homeTV = (TextView) convertView.findViewById(R.id.sfc_confirmitem_home);
                holder.guestTV = (TextView) convertView.findViewById(R.id.sfc_confirmitem_guest);
                holder.selectTV = (TextView) convertView.findViewById(R.id.sfc_confirmitem_select);
                holder.deleteImg = (ImageView) convertView.findViewById(R.id.sfc_confirmitem_delete);
                holder.danImg = (ImageView) convertView.findViewById(R.id.sfc_confirmitem_dan);

                  
                convertView.setTag(holder);  
            } else {  
            	holder = (ResultViewHolder) convertView.getTag();  
            }
            
            final SfcAgainstBean.MatchBean duizheCon = selList.get(position);
            holder.homeTV.setText(duizheCon.getHomeTeam());
            holder.guestTV.setText(duizheCon.getGuestTeam());
            holder.selectTV.setText(replaceSelect(duizheCon.getSelect()));
            // lotteryId is fixed for the activity, so recycled rows never need their visibility
            // reset.
            if (lotteryId.equalsIgnoreCase(Config.SF14)) {
            	holder.deleteImg.setVisibility(View.INVISIBLE);
            	holder.danImg.setVisibility(View.INVISIBLE);
            }
            if(lotteryId.equalsIgnoreCase(Config.R9)){
            	
            	// Listeners are attached on every bind so that a recycled row acts on its current
            	// position and bean.
            	holder.danImg.setOnClickListener(new View.OnClickListener() {
        			@Override
        			public void onClick(View v) {
        				// Order: check the limit, flip the bean's flag, update the brackets,
        				// redraw, then recount with the new marks.
        				if(!checkDanMaCounts(position)){
        					Tool.DisplayToast(context, getResources().getString(R.string.r9_danIseight));
        				}else{
        					duizheCon.setDan(!duizheCon.isDan());
        					recordDanMa(position);
        					resultAdapter.notifyDataSetChanged();
        					countResult();
        				}
        			}
        		});
            	
            	 holder.deleteImg.setOnClickListener(new View.OnClickListener() {
             		@Override
             		public void onClick(View v) {
             			deleteDialog(position);
             		}
             	});
            	
            	// The pick text colour and the dan icon follow isDan; both branches set them
            	// because rows are recycled.
            	if (duizheCon.isDan()) {
        			holder.selectTV.setTextColor(context.getResources().getColor(R.color.redTxt));
        			Tool.setViewBGImag(holder.danImg, R.drawable.jclist_dan_fouce, context);
        		} else {
        			holder.selectTV.setTextColor(context.getResources().getColor(R.color.black));
        			Tool.setViewBGImag(holder.danImg, R.drawable.jclist_dan, context);
        		}
            }
		
		return convertView;
	}
	
}
	
	/**
	 * Caches the five child views of a row so that recycled rows skip findViewById.
	 */
	private final class ResultViewHolder {
		public TextView homeTV;
	    public TextView guestTV;
	    public TextView selectTV;
	    public ImageView deleteImg;
	    public ImageView danImg;
		
	}

}
