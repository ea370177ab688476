/*
 * Flattens from, to and time elements into one string in document order, ending from and to with
 * "^" and time with "|", so one record of A, B and T reads "A^B^T|". It returns null after any
 * failure and closes the stream on both paths.
 */
package com.garreno.android.xmlparser;

import android.util.Xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 解析Classid XML数据，拼接为 from^to^time| 形式
 */
public class ReadClassidParser {
	public static String parse(InputStream inStream) {

		// 获取XmlPull的解析实例
		XmlPullParser parser = Xml.newPullParser();
		StringBuffer Classidstr =new StringBuffer(); 
		try {
			parser.setInput(inStream, "UTF-8");
			int event=parser.getEventType();
			while(event!=XmlPullParser.END_DOCUMENT){
				switch(event){
				case XmlPullParser.START_TAG:
					if(parser.getName().equals("from")){
						// This extra next() steps onto the element's text and consumes it here, so
						// the loop's own next() then moves past that text event.
						parser.next();
						String from=parser.getText();
						Classidstr.append(from).append("^");
					}else if(parser.getName().equals("to")){
						parser.next();
						String to=parser.getText();
						Classidstr.append(to).append("^");
					}else if(parser.getName().equals("time")){
						parser.next();
						String time=parser.getText();
						Classidstr.append(time).append("|");
					}
					break;
			
				}
				event=parser.next();
			}
			inStream.close();
			return Classidstr.toString();
		} catch (Exception e) {
			e.printStackTrace();
			try { inStream.close(); } catch (Exception ignored) { }
			return null;
		}
	}
	
}
