/*
 * Parses current-issue XML into a CurrentTermBean through SAX callbacks. The constructor installs
 * the bean in the inherited bean field. Each endElement compares the closing element name without
 * regard to case against a fixed list and stores the inherited builder's text in the matching
 * field. After every closing element the builder is cleared, so each element's value starts from
 * an empty buffer. Only the first matching branch of the chain runs.
 */
package com.cysabex.widget.main.domain.parser;

import com.cysabex.widget.main.domain.CurrentTermBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.SAXException;

/**
 * 当前期信息数据解析器
 */
public class CurrentTermParser extends BaseHandler {
    /**
     * 默认构造函数.
     */
	public CurrentTermParser() {
		// The bean is assigned after super(), so it replaces whatever the base constructor set.
		super();
		// 指定用来保存数据的实体类
		bean = new CurrentTermBean();
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		// The inherited bean is cast back to the concrete type; the null check skips all
		// assignments if it was never set.
		CurrentTermBean currentTermBean = (CurrentTermBean) bean;
		if (currentTermBean != null) {
			// RESPCODE and RESPMESG are read through the class, while the later keys such as BAI
			// are read through the instance.
			if (localName.equalsIgnoreCase(CurrentTermBean.RESPCODE)) {
				currentTermBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(CurrentTermBean.RESPMESG)) {
				currentTermBean.setRespMesg(builder.toString());
			} else if (localName.equalsIgnoreCase("issueNo")) {
				currentTermBean.setPeriodicalNum(builder.toString());
			} else if (localName.equalsIgnoreCase("lastTime")) {
				currentTermBean.setLastTimeString(builder.toString());
			} else if (localName.equalsIgnoreCase("openTime")) {
				currentTermBean.setOpenTime(builder.toString());
			} else if (localName.equalsIgnoreCase("preIssueNo")){
                currentTermBean.setLastIssueNo(builder.toString());
            }else if(localName.equalsIgnoreCase("lastIssueNo")){
                currentTermBean.setLastIssueNo(builder.toString());
            }else if (localName.equalsIgnoreCase("luckball")) {
                currentTermBean.setLuckyBlueBall(builder.toString());
            } else if (localName.equalsIgnoreCase("prizePool")) {
                currentTermBean.setPrizePool(builder.toString());
            }else if (localName.equalsIgnoreCase("lotteryopentime")) {
                // Assigned directly to the field rather than through a setter.
                currentTermBean.lotteryopentime =builder.toString();
        	} else if (localName.equalsIgnoreCase("resultDesc")) {
                currentTermBean.setResultDesc(builder.toString());
            } else if(localName.equalsIgnoreCase("secondissueresultDesc")){
                currentTermBean.secondResultDesc = builder.toString();
            }
            else if (localName.equalsIgnoreCase("thbx")){
                currentTermBean.thbx = builder.toString();
            }else if (localName.equalsIgnoreCase("szbx")){
                currentTermBean.szbx = builder.toString();
            } else if (localName.equalsIgnoreCase("thsbx")){
                currentTermBean.thsbx = builder.toString();
            } else if (localName.equalsIgnoreCase("dzbx")){
                currentTermBean.dzbx = builder.toString();
            } else if (localName.equalsIgnoreCase("bzbx")){
                currentTermBean.bzbx = builder.toString();
            }else if("secondissueresult".equalsIgnoreCase(localName)) {
            	currentTermBean.setLastresult(builder.toString());
            }else if("secondissueno".equalsIgnoreCase(localName)) {
            	currentTermBean.setSecondissueno(builder.toString());
            } else if (localName.equalsIgnoreCase("result")) {
                currentTermBean.setResult(builder.toString());
            }
            else if (localName.equalsIgnoreCase(currentTermBean.BAI)) {
                currentTermBean.setBai(builder.toString());
            } else if (localName.equalsIgnoreCase(currentTermBean.SHI)) {
                currentTermBean.setShi(builder.toString());
            } else if (localName.equalsIgnoreCase(currentTermBean.GE)) {
                currentTermBean.setGe(builder.toString());
            }
            else if (localName.equalsIgnoreCase(currentTermBean.RX)) {
                currentTermBean.setRx(builder.toString());
            } else if (localName.equalsIgnoreCase("q2")) {
                currentTermBean.setQ2z(builder.toString());
            } else if (localName.equalsIgnoreCase("q3")) {
                currentTermBean.setQ3z(builder.toString());
            }
            else if (localName.equalsIgnoreCase(currentTermBean.WAN)) {
                currentTermBean.setWan(builder.toString());
            } else if (localName.equalsIgnoreCase(currentTermBean.QIAN)) {
                currentTermBean.setQian(builder.toString());
            }  else if (localName.equalsIgnoreCase(currentTermBean.DXSHI)) {
                currentTermBean.setDxshi(builder.toString());
            } else if (localName.equalsIgnoreCase(currentTermBean.DXGE)) {
                currentTermBean.setDxge(builder.toString());
            }
            else if (localName.equalsIgnoreCase("number")) {
                currentTermBean.setNumber(builder.toString());
            } 
            else if (localName.equalsIgnoreCase("endTime")) {
                currentTermBean.setDeadLine(builder.toString());
            } else if (localName.equalsIgnoreCase("result")) {
                currentTermBean.setResult(builder.toString());
            } 
			else if (localName.equalsIgnoreCase("hezhi")) {
                currentTermBean.setHezhi(builder.toString());
            } 
            else if (localName.equalsIgnoreCase("sthtongxuan")) {
                currentTermBean.setSthtongxuan(builder.toString());
            } 
            else if (localName.equalsIgnoreCase("sthdanxuan")) {
                currentTermBean.setSthdanxuan(builder.toString());
            } 
            else if (localName.equalsIgnoreCase("etonghao")) {
                currentTermBean.setEtonghao(builder.toString());
            } 
            else if (localName.equalsIgnoreCase("dange")) {
                currentTermBean.setDange(builder.toString());
            } 
            else if (localName.equalsIgnoreCase("sbutonghao")) {
                currentTermBean.setSbutonghao(builder.toString());
            } 
            else if (localName.equalsIgnoreCase("ebutonghao")) {
                currentTermBean.setEbutonghao(builder.toString());
            } 
            else if (localName.equalsIgnoreCase("slhtongxuan")) {
                currentTermBean.setSlhtongxuan(builder.toString());
            }
            else if (("q1".equalsIgnoreCase(localName))){
            	currentTermBean.q1= builder.toString();
            }
            else if (("q2".equalsIgnoreCase(localName))){
            	currentTermBean.q2= builder.toString();
            }
            else if (("q3".equalsIgnoreCase(localName))){
            	currentTermBean.q3= builder.toString();
            }
            else if (("rx1".equalsIgnoreCase(localName))){
            	currentTermBean.rx1= builder.toString();
            }
            else if (("rx2".equalsIgnoreCase(localName))){
            	currentTermBean.rx2= builder.toString();
            }
            else if (("dxds".equalsIgnoreCase(localName))){
            	currentTermBean.dxds= builder.toString();
            }
            else if (("ysq1".equalsIgnoreCase(localName))){
            	currentTermBean.ysq1= builder.toString();
            }
            else if (("ysq2".equalsIgnoreCase(localName))){
            	currentTermBean.ysq2= builder.toString();
            }
            else if (("ysq3".equalsIgnoreCase(localName))){
            	currentTermBean.ysq3= builder.toString();
            }
            else if (("zxq2".equalsIgnoreCase(localName))){
            	currentTermBean.zxq2= builder.toString();
            }
            else if (("zxq3".equalsIgnoreCase(localName))){
            	currentTermBean.zxq3= builder.toString();
            }
            else if ("secondissueresult".equals(localName)) {
                currentTermBean.setLastresult(builder.toString());
            }
            else if ("secondissueno".equals(localName)) {
            	currentTermBean.setSecondissueno(builder.toString());
            }
		}
		// Cleared for every closing element, matched or not and even when the bean is null, so
		// text never carries over into the next element.
		builder.setLength(0);
	}
}
