/*
 * Arranges league and country data as a grid inside an ExpandableListView by packing flat lists
 * into rows: each group row holds up to four entries and each child row up to five. With
 * switchFlag off, groups show plain leagues and have no children, and tapping a league starts
 * LeagueDetailUI with the game type, league id and league type. With switchFlag on, groups show
 * countries, and tapping a country records the selection in the pre/cur click fields, sets
 * clickOffset and posts a Message to the handler from setItemClickHandler. getGroupView reads
 * those fields to draw the selection indicator and the bottom cut lines. getChildrenCount picks
 * the country at clickOffset in the expanded row, looks up its leagues in countryMap and stores
 * them in countryLeagueList, which getChildView then reads, so the count must be taken before that
 * group's child views are built.
 */
package com.cysabex.widget.matchcenter.ui.databank.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.databank.DBCountryBean;
import com.cysabex.widget.matchcenter.module.databank.DBCountryLeagueBean;
import com.cysabex.widget.matchcenter.ui.databank.detail.LeagueDetailUI;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * DatabankIndexExListAdapter
 * 
 * Description： the adapter for the indexed expandablelist view(view with hit-and-click expand-function)
 */
public class DatabankIndexExListAdapter extends BaseExpandableListAdapter {

    /**
     * Maps a country seq to its league list, filled only through setCountryMap; getChildrenCount
     * reads it to find the leagues shown under an expanded country row.
     */
    private SparseArray<List<DBCountryLeagueBean>> countryMap;

    private BaseUI baseUI;

    private List<DBCountryBean> countryList;         // = switchFlag == true
    private List<DBCountryLeagueBean> plainLeagueList; // = switchFlag == false
    private List<DBCountryLeagueBean> countryLeagueList; // the single list of one specific country, associated with [seq
                                                         // - query code]
    private boolean switchFlag; // the flag shows whether to show country-leagues or plain-leagues

    /**
     * Column (0..3) of the last clicked country inside its row; getChildrenCount adds it to
     * grpColumns * group to find which country's leagues to list under an expanded group.
     */
    private int clickOffset;
    /**
     * Entries per group row; the group layout's id arrays hold exactly four views and the trailing
     * hide loops use a literal 4, so this value must stay 4 unless both change with it.
     */
    private int grpColumns;
    /**
     * Leagues per child row, matching the five view ids of the child layout and the literal 5 in
     * getChildView's holder loop.
     */
    private int childColumns;

    /**
     * Row and column of the selection before the latest click, where -1 means none; getGroupView
     * uses it to clear the old indicator.
     */
    private int preClickOffset;
    private int preClickRow;

    /**
     * Row and column of the current selection, where -1 means none; getGroupView shows the
     * indicator at this column and hides that row's bottom cut lines.
     */
    private int curClickOffset;
    private int curClickRow;

    /**
     * Passed as the "game_type" extra whenever a league tile opens LeagueDetailUI.
     */
    private int gameType;

    /**
     * Decoded once in the constructor and handed to every ImageBean as the fallback bitmap.
     */
    private Bitmap defaultIcon;
    private ImageLoaderUtils imgUtils;

    /**
     * Receives one Message per country tap; it must be set before any country tile is clicked,
     * because the listener calls it directly.
     */
    private Handler itemClickHandler;

    /**
     * 
     * @param baseUI the baseUI from which the Activity(fragment) is to be started up.
     * @param pUtils ImageLoaderUtils
     */
    public DatabankIndexExListAdapter(BaseUI baseUI, ImageLoaderUtils pUtils) {
        this.baseUI = baseUI;
        this.imgUtils = pUtils;

        // Decoding the resource here means the bitmap is created once and shared by every row
        // instead of being decoded per getView call.
        this.defaultIcon = BitmapFactory.decodeResource(baseUI.getResources(),
                R.drawable.matchcenter_databank_league_default_icon);

        // Plain-league mode is the default, so getChildrenCount returns 0 until
        // setSwitchFlag(true) is called.
        this.switchFlag = false; // default show plain-leagues list
        this.clickOffset = 0;
        this.grpColumns = 4;
        this.childColumns = 5;

        this.countryMap = new SparseArray<List<DBCountryLeagueBean>>();

        // -1 in both the previous and the current fields is the "nothing selected" state that
        // getGroupView checks first.
        this.preClickOffset = -1;
        this.preClickRow = -1;

        this.curClickOffset = -1;
        this.curClickRow = -1;
    }

    /**
     * 
     * @param clist list of plain-leagues
     */
    public void setPlainLeagueList(List<DBCountryLeagueBean> clist) {
        this.plainLeagueList = clist;
    }

    /**
     * 
     * @param clist the list of countries which the leagues belong to.
     */
    public void setCountryList(List<DBCountryBean> clist) {
        this.countryList = clist;
    }

    /**
     * 
     * @param cSeq something like code for identifying a country-entity.
     * @param cLeague the list of leagues shared the same @var:cSeq.
     */
    public void setCountryMap(int cSeq, List<DBCountryLeagueBean> cLeague) {
        // A second call with the same cSeq replaces the earlier list for that country.
        this.countryMap.put(cSeq, cLeague);
    }

    /**
     * 
     * @param flag boolean - true to show country-leagues, false to show plain-leagues
     */
    public void setSwitchFlag(boolean flag) {
        this.switchFlag = flag;
    }

    /**
     * 
     * @param handler the handler object passed from fragment which deals with the processing message upon click-event
     *            on specific item
     */
    public void setItemClickHandler(Handler handler) {
        this.itemClickHandler = handler;
    }

    /**
     * 
     * @param seq: the countryId
     * @return true if @var:countryMap contains mapping of the key -> @var:seq
     */
    public boolean checkCountryLeague(int seq) {
        // SparseArray.get yields null for a missing key, so this is true only when setCountryMap
        // stored a non-null list under seq, even if that list is empty.
        if (this.countryMap.get(seq) != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Object getChild(int arg0, int arg1) {
        return null;
    }

    @Override
    public long getChildId(int arg0, int arg1) {
        // The id is simply the child's row index inside its group, so hasStableIds returns false.
        return arg1; // 0 .. n (n >= 0)
    }

    @Override
    public View getChildView(int positionGrp, int positionChild, boolean isLastChild, View convertView,
            ViewGroup parent) {
        ComplexChildHolder ch;

        // New row views are inflated and their sub-views looked up once, then the holder is kept
        // in the tag so recycled views skip findViewById.
        if (convertView == null) {
            ch = new ComplexChildHolder();

            convertView = LayoutInflater.from(baseUI.context).inflate(
                    R.layout.matchcenter_databank_frag_index_modify_child_rowitem, null);

            ch.boxSubItems = new ArrayList<View>();
            ch.ivSubItems = new ArrayList<ImageView>();
            ch.tvSubItems = new ArrayList<TextView>();

            // The three id arrays are parallel: index i in each names the box, logo and title of
            // column i.
            int[] boxItemNationMatchIndexFragResId = { R.id.boxItemNationMatchIndexFrag_0,
                    R.id.boxItemNationMatchIndexFrag_1, R.id.boxItemNationMatchIndexFrag_2,
                    R.id.boxItemNationMatchIndexFrag_3, R.id.boxItemNationMatchIndexFrag_4, };
            int[] ivLogoItemNationMatchIndexFragResId = { R.id.ivLogoItemNationMatchIndexFrag_0,
                    R.id.ivLogoItemNationMatchIndexFrag_1, R.id.ivLogoItemNationMatchIndexFrag_2,
                    R.id.ivLogoItemNationMatchIndexFrag_3, R.id.ivLogoItemNationMatchIndexFrag_4, };
            int[] tvNameItemNationMatchIndexFragResId = { R.id.tvNameItemNationMatchIndexFrag_0,
                    R.id.tvNameItemNationMatchIndexFrag_1, R.id.tvNameItemNationMatchIndexFrag_2,
                    R.id.tvNameItemNationMatchIndexFrag_3, R.id.tvNameItemNationMatchIndexFrag_4, };

            int i = 0;
            for (i = 0; i < 5; i++) {
                View v = convertView.findViewById(boxItemNationMatchIndexFragResId[i]);
                ch.boxSubItems.add(v);

                ImageView iv = (ImageView) convertView.findViewById(ivLogoItemNationMatchIndexFragResId[i]);
                ch.ivSubItems.add(iv);

                TextView tv = (TextView) convertView.findViewById(tvNameItemNationMatchIndexFragResId[i]);
                ch.tvSubItems.add(tv);
            }

            convertView.setTag(ch);
        } else {
            ch = (ComplexChildHolder) convertView.getTag();
        }

        // Child row n covers leagues [5n, min(5n+5, size)); for example, with 12 leagues, row 2
        // covers indices 10 and 11 only.
        int startIndex = childColumns * positionChild; // childColumns:5
        int endIndex = Math.min(childColumns * (positionChild + 1), countryLeagueList.size());

        for (int i = startIndex; i < endIndex; i++) {
            final DBCountryLeagueBean cBean = countryLeagueList.get(i);

            // i - startIndex converts the list index into the column (0..4) of the holder's views.
            ch.tvSubItems.get(i - startIndex).setText(cBean.name);
            ch.tvSubItems.get(i - startIndex).setVisibility(View.VISIBLE);
            ch.ivSubItems.get(i - startIndex).setVisibility(View.VISIBLE);
            // The default icon goes in first so a recycled ImageView does not show the previous
            // row's logo while loadImage fetches the new one.
            ch.ivSubItems.get(i - startIndex).setImageDrawable(
                    baseUI.getResources().getDrawable(R.drawable.matchcenter_databank_league_default_icon));

            ImageBean bean = new ImageBean(cBean.logoUrl, defaultIcon, UiTool.dpToPx(baseUI.context, 30),
                    UiTool.dpToPx(baseUI.context, 30), 0, 1);
            imgUtils.loadImage(bean, ch.ivSubItems.get(i - startIndex));

            // cBean is final per iteration, so each column's listener opens the league it was
            // bound to, overriding whatever listener the recycled view carried.
            ch.boxSubItems.get(i - startIndex).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(baseUI, LeagueDetailUI.class);
                    intent.putExtra("game_type", gameType);
                    intent.putExtra("leagueId", cBean.leagueId);
                    intent.putExtra("matchType", cBean.leagueType);
                    baseUI.startActivity(intent);
                }
            });
        }

        // Only the last child row can be short; its unused columns are hidden and their listeners
        // removed. With 12 leagues in row 2, columns 2 to 4 are cleared.
        if (endIndex == countryLeagueList.size()) {
            for (int i = endIndex; i < childColumns * (positionChild + 1); i++) {
                ch.tvSubItems.get(i - startIndex).setVisibility(View.GONE);
                ch.ivSubItems.get(i - startIndex).setVisibility(View.GONE);
                ch.boxSubItems.get(i - startIndex).setOnClickListener(null);
            }
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int arg0) {
        int count = 0;
        // Children exist only in country mode; plain-league groups never expand to rows.
        if (switchFlag && countryMap != null && countryList != null) { // switchFlag = true => to show country-leagues
            // The country chosen is the one at clickOffset within the expanded row: group 1 with
            // clickOffset 2 uses countryList index 6. The field written here is what getChildView
            // reads, so it always reflects the last group whose count was asked for.
            countryLeagueList = countryMap.get(countryList.get(grpColumns * arg0 + clickOffset).seq); // clickOffset: 0
                                                                                                     // => default 1st
                                                                                                     // item
            if (countryLeagueList != null) {
                // Rounds up to whole rows of five: 12 leagues give 12 / 5 = 2 plus 1 for the
                // remainder 2, so 3 rows; 10 leagues give exactly 2.
                count = countryLeagueList.size() / childColumns
                        + ((countryLeagueList.size() % childColumns == 0) ? 0 : 1); // @childColumns:5
            }
        }
        return count;
    }

    @Override
    public Object getGroup(int arg0) {
        return null;
    }

    @Override
    public int getGroupCount() {
        int count = 0;
        if (switchFlag) { // to show country-leagues
            if (countryList != null) {
                // Rounds up to whole rows of four: 10 countries give 2 full rows plus 1, so 3; 8
                // countries give 2.
                count = countryList.size() / grpColumns + ((countryList.size() % grpColumns == 0) ? 0 : 1);
            }
        } else { // show plain-leagues
            if (plainLeagueList != null) {
                count = plainLeagueList.size() / grpColumns + ((plainLeagueList.size() % grpColumns == 0) ? 0 : 1);
            }
        }
        return count;
    }

    @Override
    public long getGroupId(int arg0) {
        return arg0;
    }

    @Override
    public View getGroupView(int positionGrp, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder g;

        // The group layout is inflated once per new view; recycled views bring back their
        // GroupHolder from the tag.
        if (convertView == null) {
            g = new GroupHolder();
            g.tvSubItems = new ArrayList<TextView>();
            g.ivSubItems = new ArrayList<ImageView>();
            g.boxSubItems = new ArrayList<View>();
            g.ivIndicators = new ArrayList<ImageView>();
            g.vCutEdgeR = new ArrayList<View>();
            g.vCutEdgeB = new ArrayList<View>();

            convertView = LayoutInflater.from(baseUI.context).inflate(
                    R.layout.matchcenter_databank_frag_index_modify_list_grpitem, null);

            int[] grpSubItemIndexFragModResId = { R.id.grpSubItemIndexFragMod_0, R.id.grpSubItemIndexFragMod_1,
                    R.id.grpSubItemIndexFragMod_2, R.id.grpSubItemIndexFragMod_3, };
            int[] ivGrpSubItemLogoIndexFragModResId = { R.id.ivGrpSubItemLogoIndexFragMod_0,
                    R.id.ivGrpSubItemLogoIndexFragMod_1, R.id.ivGrpSubItemLogoIndexFragMod_2,
                    R.id.ivGrpSubItemLogoIndexFragMod_3, };
            int[] tvGrpSubItemTitleIndexFragModResId = { R.id.tvGrpSubItemTitleIndexFragMod_0,
                    R.id.tvGrpSubItemTitleIndexFragMod_1, R.id.tvGrpSubItemTitleIndexFragMod_2,
                    R.id.tvGrpSubItemTitleIndexFragMod_3, };
            int[] ivIndicateSubItemTitleIndexFragModResId = { R.id.ivIndicateSubItemTitleIndexFragMod_0,
                    R.id.ivIndicateSubItemTitleIndexFragMod_1, R.id.ivIndicateSubItemTitleIndexFragMod_2,
                    R.id.ivIndicateSubItemTitleIndexFragMod_3, };
            int[] vCutEdgeRSubItemTitleIndexFragModResId = { R.id.vCutEdgeRSubItemTitleIndexFragMod_0,
                    R.id.vCutEdgeRSubItemTitleIndexFragMod_1, R.id.vCutEdgeRSubItemTitleIndexFragMod_2,
                    R.id.vCutEdgeRSubItemTitleIndexFragMod_3, };
            int[] vCutEdgeBSubItemTitleIndexFragModResId = { R.id.vCutEdgeBSubItemTitleIndexFragMod_0,
                    R.id.vCutEdgeBSubItemTitleIndexFragMod_1, R.id.vCutEdgeBSubItemTitleIndexFragMod_2,
                    R.id.vCutEdgeBSubItemTitleIndexFragMod_3, };

            int i = 0;
            // The six id arrays hold four entries each, so this loop indexes them by column 0..3
            // and fills the holder lists in the same order.
            for (i = 0; i < grpColumns; i++) {
                View v = convertView.findViewById(grpSubItemIndexFragModResId[i]);
                v.setTag(Boolean.valueOf(false));
                g.boxSubItems.add(v);

                ImageView iv = (ImageView) convertView.findViewById(ivGrpSubItemLogoIndexFragModResId[i]);
                g.ivSubItems.add(iv);

                TextView tv = (TextView) convertView.findViewById(tvGrpSubItemTitleIndexFragModResId[i]);
                g.tvSubItems.add(tv);

                ImageView ivi = (ImageView) convertView.findViewById(ivIndicateSubItemTitleIndexFragModResId[i]);
                g.ivIndicators.add(ivi);

                View vcR = convertView.findViewById(vCutEdgeRSubItemTitleIndexFragModResId[i]);
                g.vCutEdgeR.add(vcR);

                View vcB = convertView.findViewById(vCutEdgeBSubItemTitleIndexFragModResId[i]);
                g.vCutEdgeB.add(vcB);
            }

            convertView.setTag(g);
        } else {
            g = (GroupHolder) convertView.getTag();
        }

        // Group n shows entries [4n, min(4n+4, size)); for example, group 2 of 10 countries holds
        // indices 8 and 9 in columns 0 and 1.
        int startIndex = positionGrp * grpColumns;
        if (switchFlag) { // toggle on to expand country related leagues
            int endIndex = Math.min((positionGrp + 1) * grpColumns, countryList.size());
            // rIndex, itemPos and holderItem are frozen per tile so the click listener reports
            // this tile's row, absolute index and column.
            final int rIndex = positionGrp;

            for (int i = startIndex; i < endIndex; i++) {
                final DBCountryBean bean = countryList.get(i);
                final int itemPos = i;
                final int holderItem = i - startIndex;

                // Re-showing views only if GONE restores tiles that a recycled view had hidden
                // while it last displayed a short final row.
                if (g.vCutEdgeR.get(i - startIndex).getVisibility() == View.GONE) {
                    g.vCutEdgeR.get(i - startIndex).setVisibility(View.VISIBLE);
                }

                if (g.vCutEdgeB.get(i - startIndex).getVisibility() == View.GONE) {
                    g.vCutEdgeB.get(i - startIndex).setVisibility(View.VISIBLE);
                }

                if (g.tvSubItems.get(i - startIndex).getVisibility() == View.GONE) {
                    g.tvSubItems.get(i - startIndex).setVisibility(View.VISIBLE);
                }
                g.tvSubItems.get(i - startIndex).setText(bean.name);

                if (g.ivSubItems.get(i - startIndex).getVisibility() == View.GONE) {
                    g.ivSubItems.get(i - startIndex).setVisibility(View.VISIBLE);
                }
                g.ivSubItems.get(i - startIndex).setImageDrawable(
                        baseUI.getResources().getDrawable(R.drawable.matchcenter_databank_league_default_icon));
                g.ivSubItems.get(i - startIndex).setImageResource(R.drawable.matchcenter_databank_team_default_icon);

                // The logo is fetched asynchronously at 30 dp, with defaultIcon as the fallback
                // until or unless it arrives.
                ImageBean logoBean = new ImageBean(bean.logoUrl, defaultIcon, UiTool.dpToPx(baseUI.context, 30),
                        UiTool.dpToPx(baseUI.context, 30), 0, 1);

                imgUtils.loadImage(logoBean, g.ivSubItems.get(i - startIndex));

                // With no previous selection, the current one alone decides: none selected hides
                // the indicator and shows the cut lines, the selected row shows the indicator on
                // its column and hides the row's bottom lines, and other rows stay plain.
                if (preClickRow == -1 || preClickOffset == -1) { // no previous click recorded
                    if (curClickOffset == -1 && curClickRow == -1) {
                        g.ivIndicators.get(holderItem).setVisibility(View.GONE);
                        setHolderCutLine(g, true);
                    } else if (rIndex == curClickRow) {
                        if (holderItem == curClickOffset) {
                            g.ivIndicators.get(holderItem).setVisibility(View.VISIBLE);
                        }
                        // setHolderCutLine changes every column of the row, so calling it from
                        // this per-tile loop sets the cut lines for the whole row.
                        setHolderCutLine(g, false);
                    } else {
                        g.ivIndicators.get(holderItem).setVisibility(View.GONE);
                        setHolderCutLine(g, true);
                    }
                } else { // a previous click is recorded
                    // Each tile is first reset to the unselected look, then the previous and
                    // current selections are applied over it.
                    g.ivIndicators.get(holderItem).setVisibility(View.GONE);
                    setHolderCutLine(g, true);
                    if (rIndex == preClickRow) {
                        if (holderItem == preClickOffset) {
                            // Clears the indicator that the previously selected tile may still
                            // show when its recycled view is rebound.
                            if (g.ivIndicators.get(preClickOffset).getVisibility() == View.VISIBLE) { // previous
                                                                                                      // click item to
                                                                                                      // GONE.
                                g.ivIndicators.get(preClickOffset).setVisibility(View.GONE);
                            }
                        }
                        setHolderCutLine(g, true);
                    }

                    // The current selection is applied after the previous one is cleared, so when
                    // both fall in the same row the current tile keeps its indicator and the row
                    // loses its bottom lines.
                    if (rIndex == curClickRow) {
                        if (holderItem == curClickOffset) {
                            if (g.ivIndicators.get(curClickOffset).getVisibility() == View.GONE) { // current click
                                                                                                   // item to VISIBLE.
                                g.ivIndicators.get(curClickOffset).setVisibility(View.VISIBLE);
                            }
                        }
                        setHolderCutLine(g, false);
                    }
                }

                g.boxSubItems.get(i - startIndex).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The present selection is shifted into the previous fields before the new
                        // one is recorded, so the next redraw can clear the old indicator.
                        preClickRow = curClickRow;
                        preClickOffset = curClickOffset;

                        // what carries the absolute index in countryList, arg1 the group row and
                        // arg2 the country seq.
                        Message msg = new Message();
                        msg.what = itemPos;
                        msg.arg1 = rIndex;
                        msg.arg2 = bean.seq;

                        // clickOffset is updated before the message is posted, so any later
                        // getChildrenCount call driven by the handler lists this column's country.
                        clickOffset = holderItem;

                        itemClickHandler.sendMessage(msg); // item-click event want to communicate with the outside
                                                           // context(handler).

                        curClickRow = rIndex;
                        // Handler.sendMessage only enqueues the message, so a handler on this
                        // thread runs after these fields are updated.
                        curClickOffset = clickOffset;

                        // Tapping the same tile twice clears the selection: tapping row 1, column
                        // 2 sets current to (1, 2); tapping it again makes previous and current
                        // both (1, 2), so all four reset to -1.
                        if ((curClickOffset == preClickOffset) && (curClickRow == preClickRow)) { // toggle on
                                                                                                  // selected item
                                                                                                  // itself
                            // set clearance operation
                            preClickOffset = -1;
                            preClickRow = -1;
                            curClickOffset = -1;
                            curClickRow = -1;
                        }
                    }
                });
            }

            // Only the last group row can be short; its empty columns are hidden and given a
            // do-nothing listener that replaces any listener left on the recycled view.
            if (endIndex == countryList.size()) {
                for (int i = endIndex - startIndex; i < 4; i++) {
                    if (g.tvSubItems.get(i).getVisibility() == View.VISIBLE) {
                        g.tvSubItems.get(i).setVisibility(View.GONE);
                    }

                    if (g.ivSubItems.get(i).getVisibility() == View.VISIBLE) {
                        g.ivSubItems.get(i).setVisibility(View.GONE);
                    }

                    g.ivIndicators.get(i).setVisibility(View.GONE);

                    g.boxSubItems.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { // take no actions on void click-events to those blank
                                                      // parts(views(boxes))
                        }
                    });
                }
            }
        } else {
            // In plain mode the tiles are leagues themselves, and tapping one opens its detail
            // screen directly rather than going through the handler.
            int endIndex = Math.min((positionGrp + 1) * grpColumns, plainLeagueList.size());

            for (int i = startIndex; i < endIndex; i++) {
                final DBCountryLeagueBean bean = plainLeagueList.get(i);

                if (g.vCutEdgeB.get(i - startIndex).getVisibility() == View.GONE) {
                    g.vCutEdgeB.get(i - startIndex).setVisibility(View.VISIBLE);
                }

                if (g.vCutEdgeR.get(i - startIndex).getVisibility() == View.GONE) {
                    g.vCutEdgeR.get(i - startIndex).setVisibility(View.VISIBLE);
                }

                if (g.tvSubItems.get(i - startIndex).getVisibility() == View.GONE) {
                    g.tvSubItems.get(i - startIndex).setVisibility(View.VISIBLE);
                }
                // The selection indicator applies only to countries, so in plain mode it is hidden
                // on every tile.
                g.ivIndicators.get(i - startIndex).setVisibility(View.GONE);
                g.tvSubItems.get(i - startIndex).setText(bean.name); // here, the league-title is set the league name
                                                                     // rather than the country name.

                if (g.ivSubItems.get(i - startIndex).getVisibility() == View.GONE) {
                    g.ivSubItems.get(i - startIndex).setVisibility(View.VISIBLE);
                }
                // The default icon is set before loading so a recycled tile does not briefly show
                // another league's logo.
                g.ivSubItems.get(i - startIndex).setImageDrawable(
                        baseUI.getResources().getDrawable(R.drawable.matchcenter_databank_league_default_icon));

                ImageBean logoBean = new ImageBean(bean.logoUrl, defaultIcon, UiTool.dpToPx(baseUI.context, 30),
                        UiTool.dpToPx(baseUI.context, 30), 0, 1);
                imgUtils.loadImage(logoBean, g.ivSubItems.get(i - startIndex));

                // Uses the same extras as the child rows: game type, league id and league type.
                g.boxSubItems.get(i - startIndex).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(baseUI, LeagueDetailUI.class);
                        intent.putExtra("game_type", gameType);
                        intent.putExtra("leagueId", bean.leagueId);
                        intent.putExtra("matchType", bean.leagueType);
                        baseUI.startActivity(intent);
                    }
                });
            }

            // The empty columns of a short final row are hidden; the no-op listener replaces one
            // left from an earlier binding of the recycled view.
            if (endIndex == plainLeagueList.size()) {
                for (int i = endIndex - startIndex; i < 4; i++) {
                    if (g.tvSubItems.get(i).getVisibility() == View.VISIBLE) {
                        g.tvSubItems.get(i).setVisibility(View.GONE);
                    }
                    if (g.ivSubItems.get(i).getVisibility() == View.VISIBLE) {
                        g.ivSubItems.get(i).setVisibility(View.GONE);
                    }
                    g.ivIndicators.get(i).setVisibility(View.GONE);
                    g.boxSubItems.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { // take no actions on void click-events to those blank
                                                      // parts(views(boxes))
                        }
                    });
                }
            }
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which change when the lists are replaced, so they are reported
        // as not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        // Child rows are not selectable as list items; each league tile handles its own click
        // through its box listener.
        return false;
    }

    /**
     * 
     * @param g an instance of class GroupHolder
     * @param state true for VISIBLE, false for GONE
     */
    private void setHolderCutLine(GroupHolder g, boolean state) {
        int i = 0;
        // All columns of the row are set together, so when getGroupView calls this several times
        // for one row, the last call decides the row's bottom cut lines.
        for (i = 0; i < grpColumns; i++) {
            if (state) {
                g.vCutEdgeB.get(i).setVisibility(View.VISIBLE);
            } else {
                g.vCutEdgeB.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 
     * @param flag the game type passed on to the league detail screen
     */
    public void putGameType(int flag) {
        // The value is read only when a league tile is tapped, so it can be changed at any time
        // before that.
        this.gameType = flag;
    }

    public void setPreClickOffset(int val) {
        // Setting all four pre/cur fields to -1 returns getGroupView to the no-selection
        // rendering.
        this.preClickOffset = val;
    }

    public void setCurClickOffset(int val) {
        this.curClickOffset = val;
    }

    public void setPreClickRow(int val) {
        this.preClickRow = val;
    }

    public void setCurClickRow(int val) {
        this.curClickRow = val;
    }

    private class ChildHolder { // main-scene: valid while toggle - ON
        GridView childGrid;
        DatabankNationGridAdapter gridAdapter;
    }

    /**
     * One holder per group row; every list is indexed by column 0..3 in the order of the id arrays
     * in getGroupView.
     */
    private class GroupHolder {
        List<View> boxSubItems;
        List<ImageView> ivSubItems;
        List<TextView> tvSubItems;
        List<ImageView> ivIndicators; // selection indicator of each item
        List<View> vCutEdgeR; // cut line with a right-direct
        List<View> vCutEdgeB; // cut line with a bottom-direct
        int preClicked;
    }

    private class ComplexChildHolder { // one row of country-leagues shown under a clicked country
        /**
         * Lists indexed by column 0..4 in the order of the id arrays in getChildView.
         */
        List<View> boxSubItems;
        List<ImageView> ivSubItems;
        List<TextView> tvSubItems;
    }

}
