/*
 * SAX handler that turns a football match-analysis XML document into a MatchAnalysisBean.
 * Description texts go to bean fields. Each item in the againstRecord, hostRecord or awayRecord
 * section becomes a map appended to the list for that section. For the two team-record sections it
 * compares team names with the detail screen's host and guest names, to tell which side the
 * tracked team played. It then stores a win, draw or loss result computed from that team's point
 * of view.
 */
package com.cysabex.widget.scorelive.parser.score;

import com.cysabex.widget.scorelive.domain.MatchAnalysisBean;
import com.cysabex.widget.scorelive.ui.ZqMatchDetailUI;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MatchAnalysisParser extends BaseHandler {

	private MatchAnalysisBean analysisBean;
	private StringBuilder builder;
	private HashMap<String, String> hashMap;
	private String hostScore = "";
	private String guestScore = "";
	/**
	 * Holds the name of the last record section opened. It is not cleared when the section ends,
	 * so items that follow are still sent to that section.
	 */
	private String flag;//标记往绩 场次。主客名
	/**
	 * True when the tracked team was the home side in the current item. It is set by a
	 * hostTeamName match and cleared by an awayTeamName match. If neither name matches, it keeps
	 * the previous item's value.
	 */
	private boolean flagHG = false;//作为一个判断。用来表示 主客名是否相同
	private ZqMatchDetailUI context;

	/**
	 * The context supplies hostTeamName and guestTeamName for the comparisons in endElement, so it
	 * must be non-null before any team-record item is parsed.
	 */
	public MatchAnalysisParser(ZqMatchDetailUI context) {
		this.context = context;
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// A fresh bean, buffer and empty flag for every document, so a reused handler does not mix
		// results from earlier parses.
		analysisBean = new MatchAnalysisBean();
		builder = new StringBuilder();
		flag = new String();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// The text buffer is cleared at every start tag, so each end tag sees only the text of its
		// own element.
		builder.setLength(0);
		
		if(qName.equalsIgnoreCase("againstRecord") || qName.equalsIgnoreCase("hostRecord") || qName.equalsIgnoreCase("awayRecord") ){
			flag = qName;
		}
		if (qName.equalsIgnoreCase("item")) {
			// Each item gets its own map, because the finished map is stored in the bean by
			// reference.
			hashMap = new HashMap<String, String>();
			hashMap.clear();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		if (analysisBean != null) {
			if (localName.equalsIgnoreCase(MatchAnalysisBean.RESPCODE)) {
				this.analysisBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(MatchAnalysisBean.RESPMESG)) {
				this.analysisBean.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase("againstRecordDesc")) {
				this.analysisBean.setAgainstRecordDesc(builder.toString());//交战
			} else if (localName.equalsIgnoreCase("hostLeagueResultDesc")) {
				this.analysisBean.setHostLeagueResultDesc(builder.toString());
			} else if (localName.equalsIgnoreCase("qwarLeagueResultDesc")) {
				this.analysisBean.setQwarLeagueResultDesc(builder.toString());
			} else if (localName.equalsIgnoreCase("newAgainstRecordDesc")) {
				this.analysisBean.setNewAgainstRecordDesc(builder.toString());
			} else if (localName.equalsIgnoreCase("newHostLeagueResultDesc")) {
				this.analysisBean.setNewHostLeagueResultDesc(builder.toString());
			} else if (localName.equalsIgnoreCase("newQwarLeagueResultDesc")) {
				this.analysisBean.setNewQwarLeagueResultDesc(builder.toString());
			} else if (localName.equalsIgnoreCase("matchTime")){
					hashMap.put("matchTime", builder.toString());	//时间
			} else if (localName.equalsIgnoreCase("leagueName")) {
					hashMap.put("leagueName", builder.toString());//赛事
			} else if (localName.equalsIgnoreCase("hostTeamName")) {
					hashMap.put("hostTeamName", builder.toString());//主队 
					
					// For the host-team section, the tracked team is the screen's host team. For
					// the away-team section, it is the screen's guest team.
					if(flag.equals("hostRecord")){
						if(builder.toString().equals(this.context.hostTeamName)){
							flagHG = true;
						}
					}else if(flag.equals("awayRecord")){
						if(builder.toString().equals(this.context.guestTeamName)){
							flagHG = true;
						}
					}
					
			} else if (localName.equalsIgnoreCase("awayTeamName")) {
				hashMap.put("awayTeamName", builder.toString());	//客队
				
				if(flag.equals("hostRecord")){
					if(builder.toString().equals(this.context.hostTeamName)){
						flagHG = false;
					}
				}else if(flag.equals("awayRecord")){
					if(builder.toString().equals(this.context.guestTeamName)){
						flagHG = false;
					}
				}
			} else if (localName.equalsIgnoreCase("hostScore")) {
				hashMap.put("hostScore", builder.toString());		//主队进球
				// hostScore and guestScore are re-oriented to the tracked team: hostScore holds
				// that team's goals and guestScore its opponent's. The againstRecord section
				// leaves them unchanged.
				if(flag.equals("hostRecord") || flag.equals("awayRecord")){
					if(flagHG){
						hostScore = builder.toString();
					}else{
						guestScore = builder.toString();
					}
				}
			} else if (localName.equalsIgnoreCase("awayScore")) {
				hashMap.put("awayScore", builder.toString());	//客队进球
				if(flag.equals("hostRecord") || flag.equals("awayRecord")){
					if(flagHG){
						guestScore = builder.toString();
					}else{
						hostScore = builder.toString();
					}
				}
				
				//胜平负
				try {
					// Example: a hostRecord item with host A, away B, tracked team B, scores 1 and
					// 3. The flag becomes false, guestScore becomes 1 and hostScore becomes 3. The
					// difference is 2, so the result is a win. An empty or non-numeric score makes
					// parseInt throw, and result is then set to empty.
					int result = Integer.parseInt(hostScore) - Integer.parseInt(guestScore);
					if(result > 0){
						hashMap.put("result", "胜");
					}else if(result == 0){
						hashMap.put("result", "平");					
					}else if(result < 0){
						hashMap.put("result", "负");
					}
				} catch (Exception e) {
					hashMap.put("result", "");
				}
				
				
			} else if (localName.equalsIgnoreCase("item")) {
				
				// The finished item goes to the list for the current section. An item outside the
				// three known sections is dropped.
				if(flag.equalsIgnoreCase("againstRecord")){
					this.analysisBean.addVectorHistory(hashMap); // 交战
				}else if(flag.equalsIgnoreCase("hostRecord")){
					this.analysisBean.addVectorHosten(hashMap); // 主队
				}else if(flag.equalsIgnoreCase("awayRecord")){
					this.analysisBean.addVectorGuesten(hashMap); // 客队
				}
			}
			builder.setLength(0);
		}

	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// SAX may deliver one text node in several chunks, so the chunks are appended and not
		// assigned.
		this.builder.append(ch, start, length);
	}

	public BaseBean getDataBean() {
		// Null until startDocument has run.
		return this.analysisBean;
	}
}
