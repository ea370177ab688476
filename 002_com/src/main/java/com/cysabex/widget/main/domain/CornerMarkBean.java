package com.cysabex.widget.main.domain;

import android.graphics.Bitmap;

/**
 * The Class CornerMarkBean.
 * description:角标
 */
public class CornerMarkBean {
	/**
	 * Plain public fields with no accessors. Every int defaults to 0, which is not among the
	 * documented location or status values.
	 */
	public int id;
	/**
	 * 图标位置
	 * 1:右下角
	 * 2:左下角
	 * -1:不显示图标（不需要加载图标）
	 */
	public int location;
	public int style;
	/** The content点击后跳转的地址. */
	public String content;
	/** The pic url 图标url地址. */
	public String picUrl;
	/** The status 在哪个状态显示：
	 *  售卖中 1
		停售 2
		售罄 3
		额满 4
		封存 5
		开奖完毕 6
		即将发售 7
	 */
	public int status;
	/** The game id 在那个玩法显示 同游戏中心里的游戏id */
	public String gameId;
	/** The page id 显示在哪个页面 
	 * 快选页：100**
	玩法介绍页：101**
	开奖走势页：102**
	游戏中心页：103**
	福彩快讯页：104**
	选号页：105**
	一键看票页：106**
	历史开奖页：107**
	二维码识别页：108**
	我的彩袋 :201**
	近期参与 :202**
	使用优惠券 :203**
	设置 :204**
	清理缓存 :205**
	手机充值 :206**
	信息完善 :207**
	我的交易 :208*
	个人资料 :209*
	绑卡 :210*
	修改登录密码 :211*
	清空历史 :301**
	清空数据 :302**
	分享 :303**
	意见反馈 :304**
	升级版本 :305**
	关于 :306**
	用户协议：：307**
	最低中奖金额提醒 ：308**
	消息推送 ：309**
	 * */
	public int pageId;
	public Bitmap bitmap;
}
