package com.garreno.android.ui.bet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.business.logic.SfcLogic;
import com.garreno.android.data.AppData;
import com.garreno.android.data.bet.CurrentTermBean;
import com.garreno.android.data.bet.sfc.SfcAgainstBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.sfc.SfcConfirmUI;
import com.garreno.android.ui.user.operator.LoginUI;
import com.garreno.android.xmlparser.bet.CurrentTermParser;
import com.garreno.android.xmlparser.bet.sfc.SfcAgainstParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * 胜负彩14场 / 任选9场 选号界面公用父类：取当前期和对阵，每场可选 3（胜）、1（平）、0（负），
 * 选好后转到 SfcConfirmUI。所选结果和对阵放在静态的 selectBall、dzInfo 里，确认界面从这里读取；
 * 两者都按场次序号存放，每个 HashMap 的键是该场的序号。
 */
public class SfcR9BetUI extends Activity {

	/** 每场的选择（"3"、"1"、"0"） */
	public static ArrayList<HashMap<String, Vector<String>>> selectBall = new ArrayList<HashMap<String, Vector<String>>>();
	/** 每场的对阵 */
	public static ArrayList<HashMap<String, SfcAgainstBean.MatchBean>> dzInfo = new ArrayList<HashMap<String, SfcAgainstBean.MatchBean>>();

	private static final String[] RESULTS = { "3", "1", "0" };
	private static final int TERM_CODE = 18;
	private static final int MATCH_CODE = 19;

	protected Activity activity;
	protected String lotteryId;
	/** 当前期号 */
	protected String term = "";

	private TextView termTV;
	private TextView countTV;
	private ListView matchLV;
	private MatchAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.garreno_sfc_pick);
		activity = this;
	}

	/**
	 * 初始化控件
	 */
	protected void initView(String lotteryType) {
		lotteryId = lotteryType;
		termTV = (TextView) findViewById(R.id.sfc_pick_term);
		countTV = (TextView) findViewById(R.id.sfc_pick_count);
		matchLV = (ListView) findViewById(R.id.sfc_pick_list);
		adapter = new MatchAdapter(this);
		matchLV.setAdapter(adapter);
		selectBall.clear();
		dzInfo.clear();
		showCount();
	}

	/**
	 * 绑定清空和确认按钮
	 */
	protected void setClickListener(final String lotteryType) {
		findViewById(R.id.sfc_pick_reset).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				for (int i = 0; i < selectBall.size(); i++) {
					selectBall.get(i).get(String.valueOf(i)).clear();
				}
				adapter.notifyDataSetChanged();
				showCount();
			}
		});
		findViewById(R.id.sfc_pick_confirm).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (AppData.userData == null) {
					Tool.forwardTarget(activity, lotteryType, "lotterytype", LoginUI.class);
				} else if (!enoughSelected()) {
					Tool.DisplayToast(activity, getString(Config.R9.equalsIgnoreCase(lotteryType) ? R.string.r9_result
							: R.string.sfc_result));
				} else {
					// SfcConfirmUI 读取：0 期号，1 彩种
					ArrayList<String> inputValues = new ArrayList<String>();
					inputValues.add(term);
					inputValues.add(lotteryType);
					Tool.forwardTarget(activity, SfcConfirmUI.class, "inputValues", inputValues);
				}
			}
		});
	}

	/** 14场每场都要选，任9至少选 9 场 */
	private boolean enoughSelected() {
		int selects = SfcLogic.getSFCSelects(selectBall);
		if (Config.R9.equalsIgnoreCase(lotteryId)) {
			return selects >= Config.Ren9_MIN;
		}
		return selects >= Config.SFC14_MIN && selects == selectBall.size();
	}

	private void showCount() {
		countTV.setText(getString(R.string.pick_matches, SfcLogic.getSFCSelects(selectBall)));
	}

	/**
	 * 查询当前期号
	 */
	protected void getCurrentTerm(String lotteryType) {
		new Net(this, CurrentTermBean.getCurrentTermURL(lotteryType, "0"), new CurrentTermParser(), netHandler,
				TERM_CODE).start();
	}

	/**
	 * 查询对阵，iTerm 为空时取当前期
	 */
	protected void getDuiZhenInfo(String iTerm) {
		new Net(this, SfcAgainstBean.getDuiZhenInfoURL(iTerm), new SfcAgainstParser(), netHandler, MATCH_CODE).start();
	}

	private Handler netHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TERM_CODE:
				CurrentTermBean termBean = (CurrentTermBean) msg.obj;
				if (termBean != null && Config.respCode_ok.equalsIgnoreCase(termBean.getRespCode())) {
					term = termBean.getPeriodicalNum();
					termTV.setText(getString(R.string.pick_term, term, termBean.getDeadLine()));
				}
				break;
			case MATCH_CODE:
				SfcAgainstBean matchBean = (SfcAgainstBean) msg.obj;
				if (matchBean != null && Config.respCode_ok.equalsIgnoreCase(matchBean.getRespCode())) {
					setMatches(matchBean.getFootBallItemList());
				} else if (matchBean != null) {
					Tool.DisplayToast(activity, matchBean.getRespMesg());
				}
				break;
			default:
				break;
			}
		}
	};

	private void setMatches(ArrayList<HashMap<String, SfcAgainstBean.MatchBean>> matches) {
		dzInfo.clear();
		dzInfo.addAll(matches);
		selectBall.clear();
		for (int i = 0; i < dzInfo.size(); i++) {
			HashMap<String, Vector<String>> item = new HashMap<String, Vector<String>>();
			item.put(String.valueOf(i), new Vector<String>());
			selectBall.add(item);
		}
		adapter.notifyDataSetChanged();
		showCount();
	}

	/**
	 * 对阵列表：每行主客队和 胜/平/负 三个选项
	 */
	private class MatchAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		MatchAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return dzInfo.size();
		}

		public Object getItem(int position) {
			return dzInfo.get(position).get(String.valueOf(position));
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.garreno_sfc_pick_item, null);
			}
			SfcAgainstBean.MatchBean match = (SfcAgainstBean.MatchBean) getItem(position);
			((TextView) convertView.findViewById(R.id.sfc_item_teams)).setText(getString(R.string.pick_vs,
					match.getHomeTeam(), match.getGuestTeam()));
			int[] ids = { R.id.sfc_item_win, R.id.sfc_item_draw, R.id.sfc_item_loss };
			int[] names = { R.string.sheng, R.string.ping, R.string.fu };
			final Vector<String> select = selectBall.get(position).get(String.valueOf(position));
			for (int i = 0; i < ids.length; i++) {
				final String value = RESULTS[i];
				Button btn = (Button) convertView.findViewById(ids[i]);
				btn.setText(getString(names[i]));
				boolean selected = select.contains(value);
				Tool.changeBallColor(btn, selected ? R.drawable.ssqred : R.drawable.ssqun,
						selected ? R.color.selectBallTxt : R.color.ballTxt, activity);
				btn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (select.contains(value)) {
							select.remove(value);
						} else {
							select.add(value);
						}
						Tool.ballVolume(v, activity);
						notifyDataSetChanged();
						showCount();
					}
				});
			}
			return convertView;
		}
	}
}
