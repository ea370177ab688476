package com.cysabex.widget.betszc.module.playtype;

/**
 * 胆拖模式投注的玩法标记接口.
 */
public interface IDtPlayType {

}
