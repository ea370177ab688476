package com.cysabex.widget.betconfirm.service;

/**
 * Description:投注确认服务接口
 */
public interface CfmLotteryService {

}
