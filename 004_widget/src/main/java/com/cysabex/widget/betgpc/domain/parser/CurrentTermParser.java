/*
 * SAX handler that fills a CurrentTermBean with the current issue, timing, results and per-play
 * fields. The constructor stores the bean in the inherited bean field. endElement casts it back
 * and compares each closing tag name, ignoring case, against a long else-if chain, copying the
 * builder text into the matching setter or public field. The builder is then emptied so each
 * element's value stands alone.
 */
package com.cysabex.widget.betgpc.domain.parser;

import com.cysabex.widget.betgpc.domain.entry.CurrentTermBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.SAXException;

public class CurrentTermParser extends BaseHandler {
	public CurrentTermParser() {
		// The cast in endElement depends on bean still holding this CurrentTermBean.
		bean = new CurrentTermBean();
	}

	
	/**
	 * 单个标签解析结束 <br>
	 * uri 命名空间 (xml:xxx) <br>
	 * localName 不带前缀的标签名 <br>
	 * name 带前缀的标签名<br>
	 */
	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		CurrentTermBean ctb = (CurrentTermBean) bean;
		if (ctb != null) {
			// Each end tag fires at most one branch of this chain; tags that match none are
			// ignored but still clear the builder below.
			if (localName.equalsIgnoreCase(CurrentTermBean.RESPCODE)) {
				ctb.setRespCode(builder.toString());
			}else if(localName.equalsIgnoreCase(CurrentTermBean.RESPMESG)){
				ctb.setRespMesg(builder.toString());
			}else if(localName.equalsIgnoreCase("issueNo")){
				ctb.setPeriodicalNum(builder.toString());
			}else if(localName.equalsIgnoreCase("lastTime")){
				ctb.setLastTimeString(builder.toString());
			}else if(localName.equalsIgnoreCase("openTime")){
				ctb.setOpenTime(builder.toString());
			}else if(localName.equalsIgnoreCase("preIssueNo")){
				ctb.setLastIssueNo(builder.toString());
			}else if(localName.equalsIgnoreCase("lastIssueNo")){
				ctb.setLastIssueNo(builder.toString());
			}else if(localName.equalsIgnoreCase("luckball")){
				ctb.setLuckyBlueBall(builder.toString());
			}else if(localName.equalsIgnoreCase("prizePool")){
				ctb.setPrizePool(builder.toString());
			}else if(localName.equalsIgnoreCase("lotteryopentime")){
				// lotteryopentime and several later tags are assigned to public fields directly
				// rather than through setters.
				ctb.lotteryopentime=builder.toString();						
			}else if(localName.equalsIgnoreCase("resultDesc")) {
				ctb.setResultDesc(builder.toString());		
			}else if(localName.equalsIgnoreCase("secondissueresultDesc")) {
				ctb.secondResultDesc=builder.toString();		
			}else if(localName.equalsIgnoreCase("thbx")) {
				ctb.thbx=builder.toString();		
			}else if(localName.equalsIgnoreCase("szbx")) {
				ctb.szbx=builder.toString();		
			}else if(localName.equalsIgnoreCase("thsbx")) {
				ctb.thsbx=builder.toString();		
			}else if(localName.equalsIgnoreCase("dzbx")) {
				ctb.dzbx=builder.toString();		
			}else if(localName.equalsIgnoreCase("bzbx")) {
				ctb.bzbx=builder.toString();		
			}else if(localName.equalsIgnoreCase("secondissueresult")){
				ctb.setLastresult(builder.toString());
			}else if(localName.equalsIgnoreCase("secondissueno")){
				ctb.setSecondissueno(builder.toString());
			}else if(localName.equalsIgnoreCase("result")){
				ctb.setResult(builder.toString());
			}else if(localName.equalsIgnoreCase(ctb.BAI)){
				ctb.setBai(builder.toString());
			}else if(localName.equalsIgnoreCase(ctb.SHI)){
				ctb.setShi(builder.toString());
			}else if(localName.equalsIgnoreCase(ctb.GE)){
				ctb.setGe(builder.toString());
			}else if(localName.equalsIgnoreCase(ctb.RX)){
				ctb.setRx(builder.toString());				
			}else if(localName.equalsIgnoreCase("q2")){
				ctb.setQ2z(builder.toString());
				ctb.q2=builder.toString();
			}else if(localName.equalsIgnoreCase("q3")){
				ctb.setQ3z(builder.toString());
				ctb.q3=builder.toString();
			}else if(localName.equalsIgnoreCase(ctb.WAN)){
				ctb.setWan(builder.toString());
			}else if(localName.equalsIgnoreCase(ctb.QIAN)){
				ctb.setQian(builder.toString());
			}else if(localName.equalsIgnoreCase(ctb.DXSHI)){
				ctb.setDxshi(builder.toString());					
			}else if(localName.equalsIgnoreCase(ctb.DXGE)){
				ctb.setDxge(builder.toString());
			}else if(localName.equalsIgnoreCase("number")){
				ctb.setNumber(builder.toString());
			}else if(localName.equalsIgnoreCase("endTime")){
				ctb.setDeadLine(builder.toString());
			}else if(localName.equalsIgnoreCase("result")){
				ctb.setResult(builder.toString());
			}else if(localName.equalsIgnoreCase("hezhi")){
				ctb.setHezhi(builder.toString());
			}else if(localName.equalsIgnoreCase("sthtongxuan")){
				ctb.setSthtongxuan(builder.toString());
			}else if(localName.equalsIgnoreCase("sthdanxuan")){
				ctb.setSthdanxuan(builder.toString());
			}else if(localName.equalsIgnoreCase("etonghao")){
				ctb.setEtonghao(builder.toString());
			}else if(localName.equalsIgnoreCase("dange")){
				ctb.setDange(builder.toString());
			}else if(localName.equalsIgnoreCase("sbutonghao")){
				ctb.setSbutonghao(builder.toString());
			}else if(localName.equalsIgnoreCase("ebutonghao")){
				ctb.setEbutonghao(builder.toString());
			}else if(localName.equalsIgnoreCase("slhtongxuan")){
				ctb.setSlhtongxuan(builder.toString());
			}else if("q1".equalsIgnoreCase(localName)){
				ctb.q1=builder.toString();
			}else if("q2".equalsIgnoreCase(localName)){
				ctb.q2=builder.toString();
			}else if("q3".equalsIgnoreCase(localName)){
				ctb.q3=builder.toString();
			}else if("rx1".equalsIgnoreCase(localName)){
				ctb.rx1=builder.toString();
			}else if("rx2".equalsIgnoreCase(localName)){
				ctb.rx2=builder.toString();	
			}else if("dxds".equalsIgnoreCase(localName)){
				ctb.dxds=builder.toString();	
			}else if("ysq1".equalsIgnoreCase(localName)){
				ctb.ysq1=builder.toString();
			}else if("ysq2".equalsIgnoreCase(localName)){
				ctb.ysq2=builder.toString();
			}else if("ysq3".equalsIgnoreCase(localName)){
				ctb.ysq3=builder.toString();
			}else if("zxq2".equalsIgnoreCase(localName)){
				ctb.zxq2=builder.toString();
			}else if("zxq3".equalsIgnoreCase(localName)){
				ctb.zxq3=builder.toString();
			}
			else if("secondissueresult".equals(localName)){
				ctb.setLastresult(builder.toString());
			}else if("secondissueno".equals(localName)){
				ctb.setSecondissueno(builder.toString());
			}
			
		}
		// Runs for every end tag, matched or not. For example, after lastTime is stored the
		// builder is emptied, so a following openTime element starts from empty text.
		builder.setLength(0);
	}
}
