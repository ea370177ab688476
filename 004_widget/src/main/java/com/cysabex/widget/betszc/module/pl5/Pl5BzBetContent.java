/*
 * Extends the three-position straight bet with two more positions, wan and qian, each held as a
 * TreeSet of digit strings. Every operation handles wan and qian first and then defers to the
 * parent for bai, shi and ge. As a result the positions appear in the order wan, qian, bai, shi,
 * ge in both text forms, in the count and in the legality check.
 */
package com.cysabex.widget.betszc.module.pl5;

import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.betcontent.ZxBetContent;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class Pl5BzBetContent extends ZxBetContent {
	
	/**
	 * For single digits, TreeSet string order equals numeric order, and this fixes the order both
	 * parse methods write.
	 */
	protected Set<String> wan,qian;
	
	public Pl5BzBetContent(){
		wan = new TreeSet<String>();
		qian = new TreeSet<String>();
	}

	@Override
	public String getPlayType() {
		return "171";
	}
	
	/**
	 * Draws one digit per position independently, from wan through ge, so each set holds exactly
	 * one value.
	 */
	public static BaseSzcBetContent getRandomOneZhu(){
		Pl5BzBetContent betContent = new Pl5BzBetContent();
		betContent.addWan(""+mRandom.nextInt(10));
		betContent.addQian(""+mRandom.nextInt(10));
		betContent.addBai(""+mRandom.nextInt(10));
		betContent.addShi(""+mRandom.nextInt(10));
		betContent.addGe(""+mRandom.nextInt(10));
		return betContent;
	}
	
	public void addQian(String num){
		addBetNum(qian, num);
	}
	
	public void addWan(String num){
		addBetNum(wan, num);
	}
	
	public boolean removeQian(String num){
		return removeBetNum(qian, num);
	}
	
	public boolean removeWan(String num){
		return removeBetNum(wan, num);
	}
	
	public Set<String> getWan(){
		return wan;
	}
	
	public Set<String> getQian(){
		return qian;
	}
	
	@Override
	public String parseToBetContent() {
		// Builds "wan|qian|" with commas inside each group, so wan {1,3} and qian {5} give
		// "1,3|5|". The parent's text for the remaining positions is then appended.
		StringBuffer sb = new StringBuffer();
		Iterator<String> iterator = wan.iterator();
		String wanNo;
		while(iterator.hasNext()){
			wanNo = iterator.next();
			sb.append(wanNo).append(",");
		}
		// The trailing comma is dropped only when wan added something, so an empty wan leaves just
		// the separator.
		if(sb.length()>0){
			sb.deleteCharAt(sb.length()-1);
		}
		sb.append("|");
		iterator = qian.iterator();
		String qianNo;
		while(iterator.hasNext()){
			qianNo = iterator.next();
			sb.append(qianNo).append(",");
		}
		sb.deleteCharAt(sb.length()-1);
		sb.append("|");
		
		return sb.toString() + super.parseToBetContent();
	}
	
	@Override
	public String parseToShowContent() {
		// Uses the same layout with spaces, so wan {1,3} and qian {5} give "1 3 | 5 | " ahead of
		// the parent's text.
		StringBuffer sb = new StringBuffer();
		Iterator<String> iterator = wan.iterator();
		String wanNo;
		while(iterator.hasNext()){
			wanNo = iterator.next();
			sb.append(wanNo).append(" ");
		}
		sb.append("| ");
		iterator = qian.iterator();
		String qianNo;
		while(iterator.hasNext()){
			qianNo = iterator.next();
			sb.append(qianNo).append(" ");
		}
		sb.append("| ");
		
		return sb.toString() + super.parseToShowContent();
	}
	
	@Override
	public void clearBetContent() {
		// Empties the two extra sets and then lets the parent clear its own, so every position
		// ends up empty.
		wan.clear();
		qian.clear();
		super.clearBetContent();
	}
	
	@Override
	public int getZhuCount() {
		// Multiplies the choice counts. Two wan and three qian digits scale the parent's count by
		// 6, and an empty wan or qian makes the total 0.
		int zhuCount = wan.size()*qian.size();
		return zhuCount*super.getZhuCount();
	}
	
	@Override
	public String isLegalWithErrMsg() {
		String errMsg = null;
		// Reports the first empty position, wan before qian. Only when both hold a digit does the
		// parent's own check decide the result.
		if(wan.size()<=0){
			errMsg = "至少选择1个【万位】";
		}else if(qian.size()<=0){
			errMsg = "至少选择1个【千位】";
		}
		if(errMsg==null){
			errMsg = super.isLegalWithErrMsg();
		}
		return errMsg;
	}
	
	@Override
	public BaseSzcBetContent convert(String betContent) {
		// Normalises the stored string. Spaces are removed, everything up to the first '%' is
		// dropped and every ';' is removed, so "1%1,2|3|4|5|6;" becomes "1,2|3|4|5|6".
		betContent = betContent.replaceAll(" ", "");
		
		if(betContent.contains("%")){
			betContent = betContent.substring(betContent.indexOf("%")+1);
		}
		if(betContent.contains(";")){
			betContent = betContent.replace(";", "");
		}
		// The segments map to wan, qian, bai, shi and ge in order. Input with fewer than five
		// segments throws ArrayIndexOutOfBoundsException.
		String[] selNums = betContent.split("\\|");
		putArrToSet(wan, selNums[0].split(","));
		putArrToSet(qian, selNums[1].split(","));
		putArrToSet(bai, selNums[2].split(","));
		putArrToSet(shi, selNums[3].split(","));
		putArrToSet(ge, selNums[4].split(","));
		
		// Returns this same instance with its sets filled, not a new object.
		return this;
	}
	
}
