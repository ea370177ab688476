/*
 * Builds the rows of a 14-match win/draw/loss bet and inflates them into an Android table.
 * getSfcRowVector splits the '|'-separated team names, results and bet content into one Vector per
 * match, laid out as dan mark, team, result, then the picked outcomes. addSfcCon inflates a row
 * view per Vector, turning a pick red when it equals the result and counting those hits in
 * haveWinedNum, which getHaveWinedNum reads afterwards. lp and lp2 are shared by every added view.
 */
package com.cysabex.widget.query.tool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.Vector;

//胜负彩
public class DetailSfcTool {
	
	//表格的布局
	public static LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	public static LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	
	/**
	 * Any exception, such as fewer than 14 segments in term, open or con, is swallowed and the
	 * rows built so far are returned; a null or empty con gives an empty Vector.
	 */
	public static Vector<Vector<String>> getSfcRowVector(String con, String term, String open) {
    	Vector<Vector<String>> vector = new Vector<Vector<String>>();
    	String[] teams = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    	//赛事的结果
    	String[] opens = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", ""};

    	int len = 14;
    	if (StringTool.isNotNull(term)) {
    		teams = term.split("\\|");
    	}
    	if (StringTool.isNotNull(open)) {
    		opens = open.split("\\|");
    	}
    	if (StringTool.isNotNull(con)) {
    		try {
    			// Content without any '|' is not split per match, so rows get no picks except the
    			// first two, which carry these two hint strings.
    			String noCon = "请到web上";
    			String noCon2 = "查看";
    			boolean isNoCon = false;
    			if (!con.contains("|")) {
    				isNoCon = true;
				}
    			// Dan format is "dan#tuo", each half holding 14 '|'-separated slots; a match whose
    			// dan slot has a pick takes its options from the dan half and is marked 胆,
    			// otherwise from the tuo half. For example a dan slot "3,1" yields the row ["胆",
    			// team, result, "3", "1"].
    			if (con.contains("#")) {
    				String[] temps0;
    				String[] tempsDan = null;
    				String[] temps1 = null;
    				if (!isNoCon) {
    					temps0 = con.split("#");
    					tempsDan = temps0[0].split("\\|");
        				temps1 = temps0[1].split("\\|");
					}
					for (int i = 0; i < len; i++) {
						String[] temps2;
						Vector<String> oneVector = new Vector<String>();
						//胆标示
						if (!isNoCon) {
							if (sfcIsHas(tempsDan[i])) {
	    						oneVector.add("胆");
	    					}
	    					else {
	    						oneVector.add("");
	    					}
						}
						else {
							oneVector.add("");
						}

						//球队
						oneVector.add(StringTool.isNotNull(teams[i]) ? teams[i].trim() : "");
						//开奖结果
						oneVector.add(StringTool.isNotNull(opens[i]) ? opens[i].trim() : "");
						//投注内容
						if (!isNoCon) {
							if (sfcIsHas(tempsDan[i])) {
	    						temps2 = tempsDan[i].split(",");
	    					}
	    					else {
	    						temps2 = temps1[i].split(",");
	    					}
							for (int j = 0; j < temps2.length; j++) {
    							oneVector.add(StringTool.isNotNull(temps2[j]) ? temps2[j] : "");
    						}
						}
						else {
							if (i == 0) {
								oneVector.add(noCon);
							}
							if (i == 1) {
								oneVector.add(noCon2);
							}
						}
						vector.add(oneVector);
    				}
    			}
    			else {
        			String[] temps1 = null;
        			if (!isNoCon) {
        				temps1 = con.split("\\|");
					}
                	for (int i = 0; i < len; i++) {
                		String[] temps2;
                		Vector<String> oneVector = new Vector<String>();
                		//胆标示
                		oneVector.add("");
                		//球队
                		oneVector.add(StringTool.isNotNull(teams[i]) ? teams[i].trim() : "");
                		//开奖结果
                		oneVector.add(StringTool.isNotNull(opens[i]) ? opens[i].trim() : "");
                		//投注内容
                		if (!isNoCon) {
                			// Each slot may hold several comma-separated picks, each becoming its
                			// own cell.
                			temps2 = temps1[i].split(",");
                    		for (int j = 0; j < temps2.length; j++) {
                    			oneVector.add(StringTool.isNotNull(temps2[j]) ? temps2[j] : "");
                    		}
						}
                		else {
							if (i == 0) {
								oneVector.add(noCon);
							}
							if (i == 1) {
								oneVector.add(noCon2);
							}
						}
                		vector.add(oneVector);
    				}
    			}
    		} catch (Exception e) {
    		}
        }
    	return vector;
    }
	 
	//判断内容中是否有选择
    public static boolean sfcIsHas(String value) {
        // A slot that is blank or "_" means no pick for that match.
        if (StringTool.isNotNull(value) && !"_".equals(value.trim())) {
        	return true;
        }
        return false;
    }
	
    /**
     * Private and reset at the start of each addSfcCon call, so it counts winning cells of the
     * latest call.
     */
    private static int haveWinedNum = 0;
    /**
     * Expects index 2 to be the result and indexes 3 onward the picks, as getSfcRowVector lays
     * them out; an exception stops the loop silently, leaving the rows added so far in parent.
     */
    public static void addSfcCon(LayoutInflater inflater, Context context, LinearLayout parent, Vector<Vector<String>> vector, String gameId) {
        haveWinedNum = 0;
        if (vector.isEmpty()) {
            return;
        }
        try {
            int size = vector.size();
            for (int i = 0; i < size; i++) {
                Vector<String> oneVector = vector.get(i);
                String result = oneVector.get(2);
                // 最大的结果行
                View line = inflater.inflate(R.layout.query_betcon_sfcitem, null);
                ((TextView)line.findViewById(R.id.txtNo)).setText(String.valueOf((i + 1)));
                ((TextView)line.findViewById(R.id.txtTeam)).setText(oneVector.get(1));
                ((TextView)line.findViewById(R.id.txtResult)).setText(result);

                LinearLayout betView = (LinearLayout) line.findViewById(R.id.betView);
                // Clears the inflated container so it holds only this row's pick cells.
                betView.removeAllViews();

                if (StringTool.isNotNull(oneVector.get(0))) {
                    ((TextView)line.findViewById(R.id.txtDan)).setText("胆");
                }
                // For game "401" the dan column is hidden whatever the mark.
                if("401".equals(gameId)){
                	line.findViewById(R.id.txtDan).setVisibility(View.GONE);
                }
                for (int j = 3; j < oneVector.size(); j++) {
                    View cellView = inflater.inflate(R.layout.query_betcon_item5, null);
                    TextView txt1 = (TextView) cellView.findViewById(R.id.txt1);
                    txt1.setText(oneVector.get(j));

                    // Each matching cell counts once, so a row with two equal picks matching the
                    // result adds two.
                    if (result.equals(oneVector.get(j))) {
                    	haveWinedNum++;
                    	UiTool.changeTxtColor(txt1 , R.color.query_redTxt, context);
                    }
                    betView.addView(cellView, lp);
                }
                parent.addView(line, lp2);
            }
        } catch (Exception e) {
        }
    }
    
    /**
	 * 中奖注数
	 * @return 中奖注数
	 */
	public static int getHaveWinedNum() {
		// Reflects only the latest addSfcCon call, so it is meaningful once that call has run.
		return haveWinedNum;
	}
}
