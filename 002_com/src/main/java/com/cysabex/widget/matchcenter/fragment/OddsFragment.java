/*
 * Base for odds list pages that turns prepared row objects into company rows of opening and
 * current odds. It has a three-value form (ListItem with OddsCompanyAdapter) and a two-value form
 * (BKListItem with BKOddsCompanyAdapter). A subclass calls initListViewAdapter or
 * initBKListViewAdapter with its row list. Each adapter renders the current values through
 * handleGradient, which adds an up or down arrow and a color picked by the row's state. When a row
 * allows it and isShowOddsChangeBtn agrees, tapping the row opens the activity from
 * getChangeDetailUIClass with the betId, the row's company and the list from getListOddsCompany.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.UiTool;
import com.velteren.matchcenter.domain.OddsCompany;

import java.io.Serializable;
import java.util.List;

public abstract class OddsFragment extends MatchAcceptFragment {
    protected static final int RESULT_ODDS_DATA = 21;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // betId is copied only when a match was set before onCreate; otherwise it keeps its
        // earlier value, and it is sent with every change-detail launch.
        if (matchItem != null) {
            betId = matchItem.betId;
        }
    }

    /**
     * The adapter keeps the caller's list by reference, so the caller can change that list and
     * then call notifyDataSetChanged on the returned adapter. A null ListView still yields an
     * adapter; it is just not attached.
     */
    protected BaseAdapter initListViewAdapter(ListView lv, List<ListItem> listData) {
        BaseAdapter adapter = new OddsCompanyAdapter(listData);
        if (lv != null) {
            lv.setAdapter(adapter);
        }
        return adapter;
    }

    /**
     * Same as initListViewAdapter, but for two-value rows.
     */
    protected BaseAdapter initBKListViewAdapter(ListView lv, List<BKListItem> list) {
        BaseAdapter adapter = new BKOddsCompanyAdapter(list);
        if (lv != null) {
            lv.setAdapter(adapter);
        }
        return adapter;
    }

    @Override
    protected void onDataLoaded(int returnCode, BaseBean bean) {
        super.onDataLoaded(returnCode, bean);
    }

    /**
     * These three methods feed the change-detail launch: the activity class to open, the list sent
     * as list_odds_company, and the oddsType extra.
     */
    protected abstract Class getChangeDetailUIClass();
    protected abstract List<OddsCompany> getListOddsCompany();
    
    protected abstract int getChangeDetailFlag();
    
    /**
     * Binds ListItem rows, each holding opening and current win, draw and lose values, into
     * recycled row views.
     */
    public class OddsCompanyAdapter extends BaseAdapter {
        private List<ListItem> listData;

        public OddsCompanyAdapter(List<ListItem> listData) {
            this.listData = listData;
        }

        public int getCount() {
            return listData.size();
        }

        public Object getItem(int position) {
            return listData.get(position);
        }

        /**
         * Ids are just positions, so they do not follow an item when the list changes.
         */
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row view is inflated only when none is recycled, and its views are cached in a
            // ViewHolder tag so later binds skip findViewById.
            if (convertView == null) {
                convertView = View.inflate(baseUI.context, R.layout.matchcenter_odds_data_page_item, null);
                holder = new ViewHolder();
                holder.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);
                holder.tv_first_title = (TextView) convertView.findViewById(R.id.tv_first_title);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_first_win = (TextView) convertView.findViewById(R.id.tv_first_win);
                holder.tv_first_draw = (TextView) convertView.findViewById(R.id.tv_first_draw);
                holder.tv_first_lose = (TextView) convertView.findViewById(R.id.tv_first_lose);
                holder.tv_win = (TextView) convertView.findViewById(R.id.tv_win);
                holder.tv_draw = (TextView) convertView.findViewById(R.id.tv_draw);
                holder.tv_lose = (TextView) convertView.findViewById(R.id.tv_lose);
                holder.v_jiantou = (View) convertView.findViewById(R.id.v_jiantou);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Odd positions get 0xfffafafa and even ones white: row 0 white, row 1 tinted, row 2
            // white.
            convertView.setBackgroundColor(position % 2 != 0 ? 0xfffafafa : 0xffffffff);
            final ListItem listItem = (ListItem) getItem(position);
            holder.tv_company_name.setText(listItem.companyName);
            holder.tv_first_title.setText(listItem.firstTitle);
            holder.tv_title.setText(listItem.title);
            holder.tv_first_win.setText(listItem.firstWin);
            holder.tv_first_draw.setText(listItem.firstDrow);
            holder.tv_first_lose.setText(listItem.firstLose);
            // Only the current values go through handleGradient; the opening values are set as
            // plain text.
            holder.tv_win.setText(handleGradient(listItem.winState, listItem.win));
            holder.tv_draw.setText(handleGradient(listItem.drowState, listItem.drow));
            holder.tv_lose.setText(handleGradient(listItem.loseState, listItem.lose));
            // The tap target is the arrow's parent view, not the arrow itself, so the listener is
            // set and cleared on that parent.
            if (listItem.hasChangeDetail && isShowOddsChangeBtn()) {
                holder.v_jiantou.setVisibility(View.VISIBLE);
                holder.v_jiantou.setEnabled(true);
                ((View)holder.v_jiantou.getParent()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // matchItem is read when the row is tapped. list_odds_company is cast to
                        // Serializable, so the list returned by getListOddsCompany must be of a
                        // class that implements it, or the tap throws ClassCastException.
                        Intent intent = new Intent(baseUI, getChangeDetailUIClass());
                        intent.putExtra("betId", betId);
                        intent.putExtra("selectCompanyId", listItem.companyId);
                        intent.putExtra("matchTime", matchItem.matchTime);
                        intent.putExtra("oddsType", getChangeDetailFlag());
                        intent.putExtra("list_odds_company", (Serializable)getListOddsCompany());
                        baseUI.startActivity(intent);
                    }
                });
            } else {
                // The parent's listener is cleared too, because a recycled view may still carry
                // the previous row's handler. INVISIBLE rather than GONE keeps the arrow's layout
                // space.
                holder.v_jiantou.setVisibility(View.INVISIBLE);
                holder.v_jiantou.setEnabled(false);
                holder.v_jiantou.setClickable(false);
                ((View)holder.v_jiantou.getParent()).setOnClickListener(null);
            }
            return convertView;
        }

        /**
         * Appends a placeholder character so the ImageSpan has a character to draw the arrow over.
         * State 1 puts the up icon on that last character and colors the text 0xffff2b55. State 2
         * uses the down icon and 0xff2eb670. Any other state colors the text 0xff666666 and cuts
         * the placeholder off again. Example: "1.85" with state 1 becomes "1.85a", with the icon
         * over index 4 to 5 and the color over index 0 to 4. txt must not be null, since
         * txt.length() is called on it.
         */
        protected CharSequence handleGradient(int state, String txt) {
            SpannableString ss = new SpannableString(txt + "a");
            if (state == 1) {
                ss.setSpan(new ImageSpan(getJianTouDrawable(R.drawable.matchcenter_icon_up)), ss.length() - 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(0xffff2b55), 0, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (state == 2) {
                ss.setSpan(new ImageSpan(getJianTouDrawable(R.drawable.matchcenter_icon_down)), ss.length() - 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(0xff2eb670), 0, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ss.setSpan(new ForegroundColorSpan(0xff666666), 0, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // subSequence of a SpannableString returns a SpannableString that keeps the spans
                // inside the range, so the grey color survives and the cast holds.
                ss = (SpannableString) ss.subSequence(0, ss.length() - 1);
            }
            return ss;
        }
    }

    /**
     * A subclass can override this to hide the arrow and disable the row tap for every row,
     * whatever each row's hasChangeDetail says.
     */
    protected boolean isShowOddsChangeBtn() {
        return true;
    }

    /**
     * Two-value counterpart of OddsCompanyAdapter, with the same recycling, striping, arrows and
     * tap handling but only win and lose values.
     */
    public class BKOddsCompanyAdapter extends BaseAdapter {
        private List<BKListItem> bkListData;

        public BKOddsCompanyAdapter(List<BKListItem> listItems) {
            this.bkListData = listItems;
        }

        @Override
        public int getCount() {
            return bkListData.size();
        }

        @Override
        public Object getItem(int position) {
            return bkListData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(baseUI.context, R.layout.matchcenter_odds_data_page_bkitem, null);
                // Holders built here never set tv_first_draw or tv_draw, so those fields stay
                // null.
                holder = new ViewHolder();
                holder.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);
                holder.tv_first_title = (TextView) convertView.findViewById(R.id.tv_first_title);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_first_lose = (TextView) convertView.findViewById(R.id.tv_first_lose);
                holder.tv_first_win = (TextView) convertView.findViewById(R.id.tv_first_win);
                holder.tv_win = (TextView) convertView.findViewById(R.id.tv_win);
                holder.tv_lose = (TextView) convertView.findViewById(R.id.tv_lose);
                holder.v_jiantou = (View) convertView.findViewById(R.id.v_jiantou);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            convertView.setBackgroundColor(position % 2 != 0 ? 0xfffafafa : 0xffffffff);
            final BKListItem listItem = (BKListItem) getItem(position);
            holder.tv_company_name.setText(listItem.companyName);
            holder.tv_first_title.setText(listItem.firstTitle);
            holder.tv_title.setText(listItem.title);
            holder.tv_first_win.setText(listItem.firstWin);
            holder.tv_first_lose.setText(listItem.firstLose);
            holder.tv_win.setText(handleGradient(listItem.winState, listItem.win));
            holder.tv_lose.setText(handleGradient(listItem.loseState, listItem.lose));
            if (listItem.hasChangeDetail && isShowOddsChangeBtn()) {
                holder.v_jiantou.setVisibility(View.VISIBLE);
                holder.v_jiantou.setEnabled(true);
                ((View)holder.v_jiantou.getParent()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(baseUI, getChangeDetailUIClass());
                        intent.putExtra("betId", betId);
                        intent.putExtra("selectCompanyId", listItem.companyId);
                        intent.putExtra("matchTime", matchItem.matchTime);
                        intent.putExtra("oddsType", getChangeDetailFlag());
                        intent.putExtra("list_odds_company", (Serializable)getListOddsCompany());
                        baseUI.startActivity(intent);
                    }
                });
            } else {
                holder.v_jiantou.setVisibility(View.INVISIBLE);
                holder.v_jiantou.setEnabled(false);
                holder.v_jiantou.setClickable(false);
                ((View)holder.v_jiantou.getParent()).setOnClickListener(null);
            }
            return convertView;
        }

        /**
         * Identical to the other adapter's handleGradient, so a change to the states, icons or
         * colors has to be made in both.
         */
        protected CharSequence handleGradient(int state, String txt) {
            SpannableString ss = new SpannableString(txt + "a");
            if (state == 1) {
                ss.setSpan(new ImageSpan(getJianTouDrawable(R.drawable.matchcenter_icon_up)), ss.length() - 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(0xffff2b55), 0, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (state == 2) {
                ss.setSpan(new ImageSpan(getJianTouDrawable(R.drawable.matchcenter_icon_down)), ss.length() - 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(0xff2eb670), 0, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ss.setSpan(new ForegroundColorSpan(0xff666666), 0, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss = (SpannableString) ss.subSequence(0, ss.length() - 1);
            }
            return ss;
        }
    }

    /**
     * ImageSpan draws a drawable within its bounds, so each arrow is given a 12 dp square
     * converted to pixels for this screen.
     */
    protected Drawable getJianTouDrawable(int id) {
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, UiTool.dpToPx(baseUI.context, 12), UiTool.dpToPx(baseUI.context, 12));
        return drawable;
    }

    /**
     * Shorthand for reading a color resource through this fragment's resources.
     */
    protected int getColor(int id) {
        return getResources().getColor(id);
    }

    /**
     * Row data for the two-value adapter. Its constructor takes each opening value next to its
     * current one (firstWin, win, firstLose, lose), unlike ListItem. handleGradient draws the up
     * icon for state 1, the down icon for state 2, and no arrow for any other value.
     */
    protected class BKListItem {
        public int companyId;
        public String companyName;
        public String firstTitle;
        public String firstWin;
        public String firstLose;
        public String title;
        public String win;
        public String lose;
        public int winState;
        public int loseState;
        /**
         * The default true is always overwritten, since the only constructor sets this field.
         */
        public boolean hasChangeDetail = true;

        public BKListItem(int companyId, String companyName, String firstTitle, String title, String firstWin, String win, String firstLose, String lose,
                int winState, int loseState, boolean hasChangeDetail) {
            this.companyId = companyId;
            this.companyName = companyName;
            this.firstTitle = firstTitle;
            this.title = title;
            this.firstWin = firstWin;
            this.win = win;
            this.firstLose = firstLose;
            this.lose = lose;
            this.winState = winState;
            this.loseState = loseState;
            this.hasChangeDetail = hasChangeDetail;
        }
    }

    /**
     * Row data for the three-value adapter. Its longer constructors take all opening values first,
     * then all current values, then the three states.
     */
    protected class ListItem {
        public int companyId;
        public String companyName;
        public String firstTitle;
        public String firstWin;
        public String firstDrow;
        public String firstLose;
        public String title;
        public String win;
        public String drow;
        public String lose;
        public int winState;
        public int drowState;
        public int loseState;
        /**
         * Stays true unless the fourteen-argument constructor passes false.
         */
        public boolean hasChangeDetail = true;

        /**
         * Sets only the company name, so every other string stays null and every state stays 0.
         */
        public ListItem(String companyName) {
            this.companyName = companyName;
        }

        public ListItem(int companyId, String companyName, String firstTitle, String title, String firstWin, String firstDrow, String firstLose, String win,
                String drow, String lose, int winState, int drowState, int loseState) {
            this.companyId = companyId;
            this.companyName = companyName;
            this.firstTitle = firstTitle;
            this.title = title;
            this.firstWin = firstWin;
            this.firstDrow = firstDrow;
            this.firstLose = firstLose;
            this.win = win;
            this.drow = drow;
            this.lose = lose;
            this.winState = winState;
            this.drowState = drowState;
            this.loseState = loseState;
        }

        public ListItem(int companyId, String companyName, String firstTitle, String title, String firstWin, String firstDrow, String firstLose, String win,
                String drow, String lose, int winState, int drowState, int loseState, boolean hasChangeDetail) {
            this.companyId = companyId;
            this.companyName = companyName;
            this.firstTitle = firstTitle;
            this.title = title;
            this.firstWin = firstWin;
            this.firstDrow = firstDrow;
            this.firstLose = firstLose;
            this.win = win;
            this.drow = drow;
            this.lose = lose;
            this.winState = winState;
            this.drowState = drowState;
            this.loseState = loseState;
            this.hasChangeDetail = hasChangeDetail;
        }
    }

    /**
     * Caches one row's views; both adapters share this class, and each fills only the fields its
     * own binding uses.
     */
    protected class ViewHolder extends BaseBean {
        TextView tv_company_name;
        TextView tv_first_title;
        TextView tv_title;
        TextView tv_first_win;
        TextView tv_first_draw;
        TextView tv_first_lose;
        TextView tv_win;
        TextView tv_draw;
        TextView tv_lose;
        View v_jiantou;
    }

    @Override
    public void reset() {
        
    }

    @Override
    public void refresh() {
        
    }
}
