package com.cysabex.widget.betszc.module.qxc;

/**
 * 七星彩机选投注号码内容.
 *
 */
public class QxcJxBetContent extends QxcBzBetContent {

}
