/*
 * Builds a row of option buttons for one guessing subject inside a container view and binds each
 * button to a GuessSubjectOption. loadViews inflates one button per slot, resetViews grows or
 * shrinks that set when the subject type changes, and updateViews fills text, colours and click
 * handling from optionList and subjectStatus. The button list, the holder list and the container's
 * children are kept in the same order, so index i in each refers to the same button. Odds are
 * cached in shared data per subject and option, so that the next updateViews can colour each odds
 * value by whether it rose or fell. Setters must run before the loadViews or updateViews call that
 * reads them.
 */
package com.cysabex.widget.matchcenter.view.childviews.matchguess;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.GuessSubjectOption;
import com.cysabex.widget.matchcenter.util.MatchGuessLiveUtils;
import com.cysabex.widget.matchcenter.view.childviews.ChildViewCollections;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.List;

public class MatchGuessInnerItemCompond extends ChildViewCollections {

    /**
     * Payload of a click message: the clicked button view and its option, sent as Message.obj with
     * what 0 to itemClickHandler.
     */
    public static class OptionPair{
        public View btn;
        public GuessSubjectOption option;
    }

    /**
     * Holds one button layout with the option TextView at child 0 and the odds TextView at child
     * 1.
     */
    private class BottonHolder{
        ViewGroup btnView;
        TextView tvOptionDesc;
        TextView tvOptionInfo;
    }

    /**
     * If null, clicking an option does nothing, and the button does not get the selected
     * background either.
     */
    private Handler itemClickHandler;
    /**
     * Also the number of option slots, except that 5 gives 3 slots plus the expand button.
     */
    private int subjectType;
    /**
     * Options beyond the number of slots are not shown, and slots beyond the number of options are
     * hidden.
     */
    private List<GuessSubjectOption> optionList;
    /**
     * Parallel with contentOptionList and with the container's children: inserts append to all
     * three, and removals take from the front of all three.
     */
    private List<ViewGroup> btnOptionList;
    private List<BottonHolder> contentOptionList;

    private boolean isExpandShow;
    private boolean isExpanded;
    private View btnExpand;
    private TextView tvExpand;
    private ImageView ivExpand;
    /**
     * Gets an empty message 0 when the expand button is clicked; the listener is only attached if
     * isExpandShow is true when updateViews runs.
     */
    private Handler expandHandler;

    /**
     * Picks the styling branch in updateViews: 0 and 2 give grey, unclickable buttons; 3 gives
     * all-grey text; 4 and 5 highlight options with isright 2; any other value leaves buttons
     * clickable with trend-coloured odds.
     */
    private int subjectStatus;

    public MatchGuessInnerItemCompond(BaseUI baseUI, int subjectType) {
        super(baseUI);
        this.subjectType = subjectType;
    }

    public void setOptionList(List<GuessSubjectOption> optionList){
        this.optionList = optionList;
    }

    public void setItemClickHandler(Handler itemClickHandler){
        this.itemClickHandler = itemClickHandler;
    }
    public void setExpandShow(boolean isShow){
        this.isExpandShow = isShow;
    }

    public void setExpanded(boolean isExpanded){
        this.isExpanded = isExpanded;
    }

    public void setExpandHandler(Handler expandHandler){
        this.expandHandler = expandHandler;
    }

    public void setSubjectStatus(int status) {
        this.subjectStatus = status;
    }

    @Override
    protected void loadViews() {
        ViewGroup vg = (ViewGroup) contentView
                .findViewById(R.id.containerSubjectItems);
        // The lists are created here, so resetViews and updateViews need loadViews to have run
        // first.
        btnOptionList = new ArrayList<ViewGroup>();
        contentOptionList = new ArrayList<BottonHolder>();
        btnExpand = contentView.findViewById(R.id.boxExpandBtn);
        tvExpand = (TextView)contentView.findViewById(R.id.tv_expand_others);
        ivExpand = (ImageView)contentView.findViewById(R.id.iv_expand_icon);
        // Hidden by default; only subject type 5 shows it, either visible or INVISIBLE (still
        // taking space) depending on isExpandShow.
        btnExpand.setVisibility(View.GONE);
        // Example: subjectType 2 gives 2 buttons, while subjectType 5 gives 3.
        int count = subjectType;
        if(subjectType == 5){
            count = 3;
            if(isExpandShow)
            btnExpand.setVisibility(View.VISIBLE);
            else{
                btnExpand.setVisibility(View.INVISIBLE);
            }
        }

        insertViewsToGroup(vg, count);
    }

    /**
     * Reuses the existing buttons and adds or removes only the difference; newly inserted buttons
     * stay empty until updateViews binds them.
     */
    public void resetViews(int subjectType) {
        this.subjectType = subjectType;
        ViewGroup vg = (ViewGroup) contentView
                .findViewById(R.id.containerSubjectItems);
        btnExpand.setVisibility(View.GONE);
        int count = subjectType;
        if(subjectType == 5){
            count = 3;
            if(isExpandShow)
                btnExpand.setVisibility(View.VISIBLE);
            else{
                btnExpand.setVisibility(View.INVISIBLE);
            }
        }
        // Example: 3 children and count 2 remove the first child; equal counts remove 0, which
        // changes nothing.
        if (count > vg.getChildCount()) {
            insertViewsToGroup(vg, count - vg.getChildCount());
        } else {
            removeViewsFromGroup(vg, vg.getChildCount() - count);
        }
    }

    @Override
    public void updateViews() {
        // expandHandler must be set before the expand button is clicked, or the click has nothing
        // to send to.
        if(isExpandShow)
            btnExpand.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    expandHandler.sendEmptyMessage(0);
                }

            });

        // Loops over slots rather than options, so slots without a matching option are reached and
        // hidden.
        for (int i = 0; i < btnOptionList.size(); i++) {
            BottonHolder holder = contentOptionList.get(i);
            if (i < optionList.size()) {
                holder.btnView.setVisibility(View.VISIBLE);
                final GuessSubjectOption option = optionList.get(i);
                // Odds cached by the previous updateViews under "odd-<subjectId>_<id>"; they are
                // rewritten at the end of this iteration.
                String oddsStr = MatchGuessLiveUtils.getSharedData(baseUI.context ,
                        "odd-" + option.subjectId + "_" + option.id);


                // -1 marks an odds value that did not parse. Both parses share one try, so if the
                // current odds fail, the cached odds are never read and both stay -1.
                double curOdd = -1.0f;
                double oldOdd = -1.0f;
                try{
                    curOdd = Double.parseDouble(option.odds);
                    oldOdd = Double.parseDouble(oddsStr);
                }catch (Exception e){

                }

                holder.tvOptionDesc.setText(dealWithOpt(option.optName));
                holder.tvOptionInfo.setText(option.odds);
                // The literal odds text "null" hides the odds field.
                if(option.odds.equals("null")){
                    holder.tvOptionInfo.setVisibility(View.GONE);
                }else{
                    holder.tvOptionInfo.setVisibility(View.VISIBLE);
                }
                // Default background; every status branch below replaces it.
                holder.btnView
                        .setBackground(baseUI.context
                                .getResources()
                                .getDrawable(
                                        R.drawable.matchcenter_guess_live_subject_options_unselected));

                if (subjectStatus == 0) {
                    holder.btnView
                            .setBackground(baseUI.context
                                    .getResources()
                                    .getDrawable(
                                            R.drawable.matchcenter_guess_live_subject_options_gray));
                    holder.tvOptionDesc.setTextColor(Color.parseColor("#333333"));
                    holder.tvOptionInfo.setTextColor(Color.parseColor("#999999"));
                    holder.btnView.setOnClickListener(null);
                } else if (subjectStatus == 2) {
                    holder.btnView
                            .setBackground(baseUI.context
                                    .getResources()
                                    .getDrawable(
                                            R.drawable.matchcenter_guess_live_subject_options_gray));
                    holder.tvOptionDesc.setTextColor(Color.parseColor("#333333"));
                    holder.tvOptionInfo.setTextColor(Color.parseColor("#999999"));
                    holder.btnView.setOnClickListener(null);
                } else if (subjectStatus == 3) {
                    holder.btnView
                            .setBackground(baseUI.context
                                    .getResources()
                                    .getDrawable(
                                            R.drawable.matchcenter_guess_live_subject_options_gray));
                    holder.tvOptionDesc.setTextColor(Color.parseColor("#999999"));
                    holder.tvOptionInfo.setTextColor(Color.parseColor("#999999"));
                    holder.btnView.setOnClickListener(null);
                } else if (subjectStatus == 4 || subjectStatus == 5) {
                    holder.btnView
                            .setBackground(baseUI.context
                                    .getResources()
                                    .getDrawable(
                                            R.drawable.matchcenter_guess_live_subject_options_gray));
                    // Options with isright 2 are shown in red; all others are grey.
                    if(option.isright.shortValue() == 2){
                        holder.tvOptionDesc.setTextColor(Color.parseColor("#ff2d55"));
                        holder.tvOptionInfo.setTextColor(Color.parseColor("#ff2d55"));
                    }else{
                        holder.tvOptionDesc.setTextColor(Color.parseColor("#999999"));
                        holder.tvOptionInfo.setTextColor(Color.parseColor("#999999"));
                    }
                    holder.btnView.setOnClickListener(null);
                } else {
                    holder.btnView
                            .setBackground(baseUI.context
                                    .getResources()
                                    .getDrawable(
                                            R.drawable.matchcenter_guess_live_subject_options_unselected));
                    holder.tvOptionDesc.setTextColor(Color.parseColor("#333333"));
                    // Colour the odds by comparing them with the last cached value
                    if(curOdd != -1 && oldOdd != -1){
                        if(curOdd > oldOdd){
                            holder.tvOptionInfo.setTextColor(Color.parseColor("#ff2d55"));
                            MatchGuessLiveUtils.setSharedData(baseUI.context,
                                    "oddcolor-" + option.subjectId + "_" + option.id,"#ff2d55");
                        }else if(oldOdd > curOdd){
                            holder.tvOptionInfo.setTextColor(Color.parseColor("#2eb670"));
                            MatchGuessLiveUtils.setSharedData(baseUI.context,
                                    "oddcolor-" + option.subjectId + "_" + option.id,"#2eb670");
                        }else{
                            String oldColor = MatchGuessLiveUtils.getSharedData(baseUI.context,
                                    "oddcolor-" + option.subjectId + "_" + option.id);
                            // oddRefresh is set true at the end of each binding. While it is
                            // false, equal odds reset to grey; once it is true, the stored trend
                            // colour is kept.
                            if(!option.oddRefresh){
                                holder.tvOptionInfo.setTextColor(Color.parseColor("#999999"));
                                MatchGuessLiveUtils.setSharedData(baseUI.context,
                                        "oddcolor-" + option.subjectId + "_" + option.id,"#999999");
                            }else{
                                holder.tvOptionInfo.setTextColor(Color.parseColor(oldColor));
                            }
                        }
                    }else{
                        // Missing or unparsable odds on either side reset the colour to grey and
                        // store grey.
                        holder.tvOptionInfo.setTextColor(Color.parseColor("#999999"));
                        MatchGuessLiveUtils.setSharedData(baseUI.context,
                                "oddcolor-" + option.subjectId + "_" + option.id,"#999999");
                    }


                    // The listener captures this iteration's option, so each button reports its
                    // own option.
                    holder.btnView.setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View v) {
                            if (itemClickHandler != null) {
                                Message msg = new Message();
                                msg.what = 0;
                                OptionPair pair = new OptionPair();
                                pair.btn = v;
                                pair.option = option;
                                msg.obj = pair;
                                itemClickHandler.sendMessage(msg);
                                // Only the clicked button gets the selected background here; the
                                // next updateViews replaces it with the background for its status.
                                v.setBackground(baseUI.context.getResources().getDrawable(R.drawable.matchcenter_guess_live_subject_options_selected));
                            }
                        }

                    });
                }

                // Runs after the status branches and overrides them: in every status, isright 0
                // greys the button and removes its click listener.
                if(option.isright.shortValue() == 0){
                    holder.btnView
                            .setBackground(baseUI.context
                                    .getResources()
                                    .getDrawable(
                                            R.drawable.matchcenter_guess_live_subject_options_gray));
                    holder.btnView.setOnClickListener(null);
                }

                // Cached only after the comparison above, so that comparison used the previous
                // odds and the next call compares against these.
                MatchGuessLiveUtils.setSharedData(baseUI.context,
                        "odd-" + option.subjectId + "_" + option.id,option.odds);
                option.oddRefresh = true;
            } else {
                // Slots with no option become INVISIBLE, so they keep their share of the row
                // width.
                holder.btnView.setVisibility(View.INVISIBLE);
                holder.btnView.setOnClickListener(null);
            }
        }
    }

    private void insertViewsToGroup(ViewGroup viewGroup, int count) {
        for (int i = 0; i < count; i++) {
            // Inflated without a parent, so layout params are set here: width 0 with weight 1
            // shares the row equally, height is 48dp, and the left and top margins are 5dp.
            LinearLayout lyItemBtn = (LinearLayout) LayoutInflater
                    .from(baseUI.context).inflate(
                            R.layout.matchcenter_guess_live_inner_list_item_btn,
                            null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,UiTool.dpToPx(baseUI.context, 48),1.0f);
            params.setMargins(UiTool.dpToPx(baseUI.context, 5),UiTool.dpToPx(baseUI.context, 5),0,0);
            lyItemBtn.setLayoutParams(params);
            lyItemBtn.setPadding(UiTool.dpToPx(baseUI.context, 2),UiTool.dpToPx(baseUI.context, 2),UiTool.dpToPx(baseUI.context, 2),UiTool.dpToPx(baseUI.context, 2));
            BottonHolder holder = new BottonHolder();
            holder.btnView = lyItemBtn;
            // Relies on the item layout placing the option TextView at child 0 and the odds
            // TextView at child 1.
            holder.tvOptionDesc = (TextView)lyItemBtn.getChildAt(0);
            holder.tvOptionInfo = (TextView)lyItemBtn.getChildAt(1);
            btnOptionList.add(lyItemBtn);
            contentOptionList.add(holder);
            // Appended to the lists and the container alike, keeping all three index-aligned.
            viewGroup.addView(lyItemBtn);
        }
    }

    private void removeViewsFromGroup(ViewGroup viewGroup, int count) {
        for (int i = 0; i < count; i++) {
            // Removes from the front, so the last buttons survive; both lists drop their first
            // entry too, keeping indices aligned.
            viewGroup.removeViewAt(0);
            btnOptionList.remove(0);
            contentOptionList.remove(0);
        }
    }

    // Strips a short prefix such as "A." or "12." from the option text
    private String dealWithOpt(String str){
        // The input is returned unchanged if no prefix is found.
        String subOpt = str;
        try{
            // Example: "A.Home" becomes "Home" and "12.Draw" becomes "Draw". For "AB", charAt(2)
            // throws, the exception is caught, and the text comes back unchanged.
            if(str.charAt(1) == '.' || str.charAt(2) == '.'){
                // Cuts after the first dot anywhere in the string, so ".A.b" gives "A.b".
                int startPos = str.indexOf(".");
                if(startPos != -1){
                    subOpt = str.substring(startPos + 1);
                }
            }
        }catch (Exception e){

        }
        return subOpt;
    }

}
