/*
 * Parses a lottery-calendar response: SAX callbacks gather element text, and the calendar
 * element's text is read as JSON describing draw days per month and game. startDocument must run
 * first, since it creates the builder that characters and endElement use; this private builder
 * hides the one inherited from BaseHandler. endElement stores the response code and message and
 * passes the calendar JSON to addlist, which converts each month's comma-separated day lists into
 * int arrays and adds them to the list bean that getDataBean returns. The list bean is created
 * once per parser.
 */
package com.cysabex.widget.main.domain.parser;

import android.content.Context;

import com.cysabex.widget.main.domain.GameCalendarListBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.xml.BaseHandler;

import java.util.HashMap;

import org.json.JSONObject;
import org.xml.sax.SAXException;

/**
 * 开奖日历数据解析器
 * 
 */
public class GameCalendarParser extends BaseHandler {

    /**
     * Created in startDocument; characters or endElement before that would throw
     * NullPointerException.
     */
    private StringBuilder builder;
    private Context context = null;
    private boolean changeFlag = false;
    /**
     * Created once with the parser and never replaced, so the null check in endElement always
     * passes.
     */
    private GameCalendarListBean gameCalendarListBean = new GameCalendarListBean();

    public GameCalendarParser() {

    }

    public GameCalendarParser(Context context) {
        this.context = context;
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
       super.endElement(uri, localName, name);
        if (gameCalendarListBean != null) {
            if (localName.equalsIgnoreCase(GameCalendarListBean.RESPCODE)) {
                gameCalendarListBean.setRespCode(builder.toString());
            } else if (localName.equalsIgnoreCase(GameCalendarListBean.RESPMESG)) {
                gameCalendarListBean.setRespMesg(builder.toString());
            } else if (localName.equalsIgnoreCase(gameCalendarListBean.GAMECALENDAR)) {
                // Trimmed before parsing so surrounding whitespace from the XML does not reach the
                // JSON parser.
                String gameCalendarJson = builder.toString().trim();
                addlist(gameCalendarJson);
            }
            // Cleared after every closing element so each element sees only its own text.
            builder.setLength(0);
        }
    }

    /**
     * This expects a JSON object keyed by each entry of months, each holding game ids mapped to
     * comma-separated days. For example, "3,10,17" becomes {3, 10, 17}. A missing month key is
     * skipped; the other months are still added.
     */
    private void addlist(String gameCalendar) {
    	try {
    		JSONObject jsonMonthMap = new JSONObject(gameCalendar);
    		for(int i = 0; i < gameCalendarListBean.months.length; i++){
    			int[] jsonMonthdays;
    			JSONObject startJSONObject = jsonMonthMap.optJSONObject(gameCalendarListBean.months[i]);
    			if(startJSONObject == null) {
    				continue;
    			}
    			HashMap<String,int[]> startMap = new HashMap<String,int[]>();
    			// getString throws when a game id key is absent, and the catch below stores an
    			// empty array for that game.
    			for(int j = 0; j < gameCalendarListBean.gameIds.length; j++){
    				try {
    					String monthdays = startJSONObject.getString(gameCalendarListBean.gameIds[j]);
    					// A value that fails StringTool.isNotNull adds no entry at all for that
    					// game, unlike a missing key.
    					if(StringTool.isNotNull(monthdays)){
    						String[] days = monthdays.split(",");
    						jsonMonthdays = new int[days.length];
    						for(int k = 0; k < jsonMonthdays.length; k++){
    							try {
    								// Each piece that does not parse becomes 0, so "3,x,17" gives
    								// {3, 0, 17}; a space-padded piece such as " 10" also fails
    								// Integer.valueOf and becomes 0.
    								jsonMonthdays[k] = Integer.valueOf(days[k]);;
    							} catch (Exception e) {
    								jsonMonthdays[k] = 0;
    							}
    						}
    						startMap.put(gameCalendarListBean.gameIds[j], jsonMonthdays);
    					}
    				} catch (Exception e) {
    					// 该彩种无数据时记为空数组
    					startMap.put(gameCalendarListBean.gameIds[j],new int[]{});
    				}
    			}
    			// The month is added even when its map is empty.
    			gameCalendarListBean.addMonthMap(gameCalendarListBean.months[i],startMap);
    		}
    		if(changeFlag && context != null){
    		}
    	} catch (Exception e) {
    		// Invalid JSON at the top level ends parsing here; months already added stay in the
    		// bean.
    		return;
    	}
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Appends rather than replaces, since SAX may deliver one element's text over several
        // calls.
        builder.append(ch, start, length);
    }

    @Override
    public void startDocument() throws SAXException {
        builder = new StringBuilder();
    }

    /**
     * Returns this class's own list bean, the same instance for the whole life of the parser.
     */
    public BaseBean getDataBean() {
        return gameCalendarListBean;
    }
}
