package com.cysabex.widget.betszc.module.playtype;

/**
 * 普通模式投注的玩法标记接口.
 */
public interface IBzPlayType {

}
