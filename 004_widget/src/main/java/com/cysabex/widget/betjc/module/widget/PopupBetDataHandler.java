/*
 * Declares callbacks about one match bean: entering and exiting, selecting or cancelling an option
 * named by the leixing string, and saving, with params passed through untyped.
 */
package com.cysabex.widget.betjc.module.widget;

import com.velteren.bet.domain.JjcAgainstBean;

 /**
  *处理选择投注数据接口
  */
 public interface PopupBetDataHandler {
	 void onEntered(JjcAgainstBean.MatchBean bean, Object params);
	 
	 void onExit(JjcAgainstBean.MatchBean bean, Object params);
	 
	 void onItemSelected(JjcAgainstBean.MatchBean bean, String leixing, Object params);
	 
	 void onItemCanceled(JjcAgainstBean.MatchBean bean, String leixing, Object params);
	 
	 void onSaved(JjcAgainstBean.MatchBean bean, Object params);
 }
