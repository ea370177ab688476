/*
 * Loads the basketball handicap odds for one match and shows one row per company. It also builds a
 * tap-to-close dialog that summarises all companies' odds. onCreate requests the data, and
 * onDataLoaded fills the row list and refreshes the adapter. That adapter is built over the same
 * list in onCreateView. The analysis button reads the loaded entries through getStatOddsGivePoints
 * and initStatListItem. These produce a max row and a min row for the first and current odds.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.BasketMatchOddsBean;
import com.cysabex.widget.matchcenter.ui.BasketOddsChangeDetailUI;
import com.cysabex.widget.matchcenter.util.MatchUtil;
import com.cysabex.widget.matchcenter.util.MathUtil;
import com.cysabex.widget.matchcenter.util.ViewUtil;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.UiTool;
import com.velteren.matchcenter.domain.OddsCompany;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BasketGivePointOddsFragment extends OddsFragment {

  /**
   * Rows shown by the main odds list. The adapter wraps this same list object, so onDataLoaded
   * clears and refills it in place rather than replacing it, then notifies the adapter.
   */
  private List<OddsFragment.ListItem> listItem = new ArrayList();
  private BaseAdapter                 adapter;
  private TextView                    tv_analyze;

  /**
   * Raw handicap entries from the last response, one per company. It stays null until data
   * arrives, and the analysis button checks for that before opening its dialog.
   */
  private List<BasketMatchOddsBean.BKOddInfo> listOddsItem;

  private ListView lv;

  @Override
  protected List<OddsCompany> getListOddsCompany() {
    // Builds one OddsCompany per loaded entry, in response order, pairing each company id with its
    // name.
    List<OddsCompany> listCompany = new ArrayList();
    for (BasketMatchOddsBean.BKOddInfo oddsDetailItem : listOddsItem) {
      listCompany.add(new OddsCompany(oddsDetailItem.companyId, oddsDetailItem.companyName));
    }

    return listCompany;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    listItem = new ArrayList();
    // The reply arrives later in onDataLoaded under RESULT_ODDS_DATA; the 3 is passed through to
    // the server call as given.
    getMatchCenterServer().getBKOddsDetail(betId, 3, RESULT_ODDS_DATA);

  }

  private TextView tv_title_0;
  private TextView tv_title_1;
  private TextView tv_title_2;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.matchcenter_odds_data_page_odds, null);

    // Column headers for the three odds columns are set in code on the shared layout.
    tv_title_0 = (TextView) view.findViewById(R.id.tv_title_0);
    tv_title_0.setText("客胜");
    tv_title_1 = (TextView) view.findViewById(R.id.tv_title_1);
    tv_title_1.setText("让分");
    tv_title_2 = (TextView) view.findViewById(R.id.tv_title_2);
    tv_title_2.setText("主胜");

    lv = (ListView) view.findViewById(R.id.lv);
    // The adapter wraps listItem itself. Rows loaded before the view exists therefore show once
    // the list is attached, and later loads only need notifyDataSetChanged.
    adapter = initListViewAdapter(lv, listItem);
    lv.setAdapter(adapter);

    tv_analyze = (TextView) view.findViewById(R.id.tv_analyze);
    tv_analyze.setText("让分统计分析");
    tv_analyze.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // With no loaded data there is nothing to aggregate, so the click does nothing.
        if (listOddsItem == null) {
          return;
        }
        final Dialog dlg = new Dialog(baseUI.context, android.R.style.Theme_Translucent_NoTitleBar);

        View dlgView = View.inflate(baseUI.context, R.layout.matchcenter_odds_data_stat, null);
        TextView tv_title = (TextView) dlgView.findViewById(R.id.tv_analyze);


        tv_title.setText("让分统计分析");


        dlg.setContentView(dlgView);

        // A tap anywhere on the dialog's content closes it.
        dlgView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dlg.cancel();
          }
        });

        ViewGroup vg_container = (ViewGroup) dlgView.findViewById(R.id.container_stat);


        // Fills the dialog container with the two summary rows built from column statistics, each
        // row 60 dp high.
        ViewUtil.setupViewByAdapter(vg_container, new OddsCompanyAdapter(initStatListItem("初赔", "即赔", getStatOddsGivePoints())) {

          @Override
          protected CharSequence handleGradient(int state, String txt) {
            SpannableString ss = new SpannableString(txt);
            int t;
            if (state == 1) {
              t = getColor(R.color.matchcenter_odds_txt_color_up);
            } else if (state == 2) {
              t = getColor(R.color.matchcenter_odds_txt_color_down);
            } else {
              t = getColor(R.color.matchcenter_odds_txt_color_normal);
            }
            ss.setSpan(new ForegroundColorSpan(t), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;

          }
        }, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiTool.dpToPx(baseUI.context, 60)));

        dlg.show();

      }
    });

    return view;

  }

  /**
   * statValues comes from getStatOddsGivePoints and has six columns: first home, current home,
   * first handicap, current handicap, first away and current away. Index 1 of a column feeds the
   * max row and index 2 the min row. Handicap cells show raw handicap strings looked up below, not
   * the statistic text itself.
   */
  private List<ListItem> initStatListItem(String firstTitle, String title, String[][] statValues) {
    List<ListItem> listStatItem = new ArrayList();

    String firstMax = "";
    String max = "";
    String firstMin = "";
    String min = "";

    for (BasketMatchOddsBean.BKOddInfo item : listOddsItem) {

      // The first handicap is rounded to two places and the current one with the single-argument
      // form, and each is compared as text with the statistic. On a match the unrounded source
      // string is kept, and a later matching entry overwrites an earlier one.
      String firstTape = "" + MathUtil.getRetainBits(Double.parseDouble(item.firsttape), 2);
      String tape = "" + MathUtil.getRetainBits(Double.parseDouble(item.tape));

      if (firstTape.equals(statValues[2][1])) {
        firstMax = item.firsttape;
      }
      if (tape.equals(statValues[3][1])) {
        max = item.tape;
      }
      if (firstTape.equals(statValues[2][2])) {
        firstMin = item.firsttape;
      }
      if (tape.equals(statValues[3][2])) {
        min = item.tape;
      }

    }


    // If any of the four strings stayed empty because no entry matched, parsing throws and the
    // exception is printed. In that case neither handicap pair is reordered.
    try {
      double fmax = Double.parseDouble(firstMax);
      double fmin = Double.parseDouble(firstMin);
      double cmax = Double.parseDouble(max);
      double cmin = Double.parseDouble(min);

      // Reorders by magnitude. Two negatives are always swapped, and with mixed signs the value
      // with the larger absolute value goes to the max row. For example, max 3.5 and min -7.5
      // become max "-7.5" and min "3.5". Two positives, or a zero in either, keep the order.
      if (fmax < 0 && fmin < 0) {
        String tmp = firstMax;
        firstMax = firstMin;
        firstMin = tmp;
      } else if (fmax > 0 && fmin < 0) {
        fmin = Math.abs(fmin);
        if (fmax < fmin) {
          String tmp = firstMax;
          firstMax = firstMin;
          firstMin = tmp;
        }
      } else if (fmax < 0 && fmin > 0) {
        fmax = Math.abs(fmax);
        if (fmax < fmin) {
          String tmp = firstMax;
          firstMax = firstMin;
          firstMin = tmp;
        }
      }

      // Same reordering for the current handicap pair.
      if (cmax < 0 && cmin < 0) {
        String tmp = max;
        max = min;
        min = tmp;
      } else if (cmax > 0 && cmin < 0) {
        cmin = Math.abs(cmin);
        if (cmax < cmin) {
          String tmp = max;
          max = min;
          min = tmp;
        }
      } else if (cmax < 0 && cmin > 0) {
        cmax = Math.abs(cmax);
        if (cmax < cmin) {
          String tmp = max;
          max = min;
          min = tmp;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Home and away cells take their change state from comparing the first and current statistic,
    // while the handicap state is fixed at 0.
    listStatItem.add(new ListItem(1, "最大值", firstTitle, title,
        statValues[0][1], firstMax,
        statValues[4][1], statValues[1][1], max, statValues[5][1], MatchUtil.getOddsChangeState(statValues[0][1], statValues[1][1]), 0, MatchUtil.getOddsChangeState(statValues[4][1], statValues[5][1]), false
    ));

    listStatItem.add(new ListItem(2, "最小值", firstTitle, title,
        statValues[0][2], firstMin,
        statValues[4][2], statValues[1][2], min, statValues[5][2], MatchUtil.getOddsChangeState(statValues[0][2], statValues[1][2]), 0, MatchUtil.getOddsChangeState(statValues[4][2], statValues[5][2]), false
    ));
    return listStatItem;
  }

  /**
   * Collects each entry's six odds strings into columns and lets MathUtil.getStatDataStr reduce
   * them. The column order set here is the first index that initStatListItem reads.
   */
  public String[][] getStatOddsGivePoints() {
    List<String> listFirstWinOdds = new ArrayList();
    List<String> listFirstDrawOdds = new ArrayList();
    List<String> listFirstLoseOdds = new ArrayList();

    List<String> listWinOdds = new ArrayList();
    List<String> listDrawOdds = new ArrayList();
    List<String> listLoseOdds = new ArrayList();

    List<List<String>> allOddsData = new ArrayList();
    allOddsData.add(listFirstWinOdds);
    allOddsData.add(listWinOdds);
    allOddsData.add(listFirstDrawOdds);
    allOddsData.add(listDrawOdds);
    allOddsData.add(listFirstLoseOdds);
    allOddsData.add(listLoseOdds);

    for (BasketMatchOddsBean.BKOddInfo item : listOddsItem) {
      listFirstWinOdds.add(item.hostFirstOdd);
      listFirstDrawOdds.add(item.firsttape);
      listFirstLoseOdds.add(item.awayFirstOdd);

      listWinOdds.add(item.hostOdd);
      listDrawOdds.add(item.tape);
      listLoseOdds.add(item.awayOdd);
    }

    return MathUtil.getStatDataStr(allOddsData);
  }

  @Override
  protected void onDataLoaded(int returnCode, BaseBean bean) {
    super.onDataLoaded(returnCode, bean);

    // The whole response body is parsed here without checking returnCode, and only the rfOdd list
    // is used.
    BasketMatchOddsBean oddsAllDetailBean = JSONObject.parseObject(bean.getRespMesg(), BasketMatchOddsBean.class);
    listOddsItem = oddsAllDetailBean.resp.rfOdd;

    // A null or empty list leaves the rows already shown in place, though listOddsItem is still
    // replaced.
    if ((listOddsItem != null) && (listOddsItem.size() > 0)) {
      listItem.clear();
      for (BasketMatchOddsBean.BKOddInfo item : listOddsItem) {
        // State fields arrive as strings and are parsed to ints for colouring. Company rows pass
        // true as the last argument, where the summary rows pass false.
        listItem.add(new ListItem(item.companyId, item.companyName, "初赔", "即赔", item.hostFirstOdd, item.firsttape, item.awayFirstOdd, item.hostOdd, item.tape, item.awayOdd, Integer.parseInt(item.hostOddsState), Integer.parseInt(item.tapeState), Integer.parseInt(item.awayOddsState), true));
      }
      // The view may not exist yet; the rows then show once onCreateView builds the adapter over
      // listItem.
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  protected Class getChangeDetailUIClass() {
    return BasketOddsChangeDetailUI.class;
  }

  @Override
  protected int getChangeDetailFlag() {
    return 6;
  }


}
