package com.cysabex.widget.betszc.module.playtype;

/**
 * 机选投注的玩法标记接口.
 */
public interface IJxPlayType {

}
