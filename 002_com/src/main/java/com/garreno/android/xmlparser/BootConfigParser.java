/*
 * Turns a boot configuration XML response into one BootConfigBean using SAX callbacks. Character
 * data collects in a shared StringBuilder. At each end tag, the local name is compared, ignoring
 * case, against the bean's tag names, and the first match receives the collected text before the
 * buffer is cleared. startDocument must run before any characters callback, because that is where
 * the buffer is created. Tags that match no name are read and then discarded.
 */
package com.garreno.android.xmlparser;

import com.cysabex.basedata.BaseBean;
import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.BootConfigBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * 说明：解析启动配置，包括客户端类型、版本、更新地址、公告及各项开关
 * </p>
 */
public class BootConfigParser extends BaseHandler {

    /**
     * Created once with the handler and never replaced, so parsing a second document with the same
     * instance writes into the same bean, and fields missing from the second response keep their
     * earlier values.
     */
    private BootConfigBean bootConfigBean = new BootConfigBean();

    private StringBuilder builder;
    
	@Override
	public void characters(char[] ch, int start, int length)throws SAXException {

		super.characters(ch, start, length);
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		if (bootConfigBean != null) {
			if (localName.equalsIgnoreCase(BaseBean.RESPCODE))// 获取返回码
				bootConfigBean.setRespCode(builder.toString());
			else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) // 获取返回信息描述
				bootConfigBean.setRespMesg(builder.toString());
			else if (localName.equalsIgnoreCase(bootConfigBean.Clienttype)) // 获取客户端类型
				bootConfigBean.setClient_type(builder.toString());
			else if(localName.equalsIgnoreCase(bootConfigBean.OldVersion)) //获取旧版本号
				bootConfigBean.setOld_version(builder.toString());
			else if(localName.equalsIgnoreCase(bootConfigBean.CurVersion)) //获取当前软件版本
				bootConfigBean.setCur_version(builder.toString());
			else if(localName.equalsIgnoreCase(bootConfigBean.IsUpdate)) //是否提供更新
				bootConfigBean.setIs_update(builder.toString());
			else if(localName.equalsIgnoreCase(bootConfigBean.UpdateUrl)) //升级的URL，"["还原为"&"
			{
				// An empty element leaves any earlier URL untouched; a value such as "a?x=1[y=2"
				// is stored as "a?x=1&y=2".
				if (builder.length()>0)
				{
					bootConfigBean.setUpdate_url(builder.toString().replace("[", "&"));
				}
			}
			else if(localName.equalsIgnoreCase(bootConfigBean.IsTips)) // 是否有公告
				bootConfigBean.setIs_tips(builder.toString());
			else if(localName.equalsIgnoreCase(bootConfigBean.TipsTitle)) //公告标题
				bootConfigBean.setTipsTitle(builder.toString());
			else if(localName.equalsIgnoreCase(bootConfigBean.TipsContent)) // 公告内容
				bootConfigBean.setTips_content(builder.toString());
			else if(localName.equalsIgnoreCase(bootConfigBean.IsGetClientContact))//是否获取通讯录
				bootConfigBean.setIs_get_client_contact(builder.toString());
			else if(localName.equalsIgnoreCase(bootConfigBean.IsGetClientInfo))//是否获取用户信息
				bootConfigBean.setIs_get_client_info(builder.toString());
			else if(localName.equalsIgnoreCase(bootConfigBean.IsClientPv))//是否获取用户路径
				bootConfigBean.setIs_get_user_path(builder.toString());
			else if(localName.equalsIgnoreCase(bootConfigBean.FEATURE)){//特性标识
				bootConfigBean.setFeature(builder.toString());
			}	
			// The buffer is cleared only on end tags, so a value holds all text reported since the
			// previous end tag, including any whitespace the parser reports between elements.
			builder.setLength(0);
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		builder = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
	}

	@Override
	public BaseBean getDataBean() {
		return bootConfigBean;
	}

}
