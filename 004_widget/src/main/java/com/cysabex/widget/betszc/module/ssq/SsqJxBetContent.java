/*
 * Random-pick bet that keeps all standard-bet behaviour but reports play type "101".
 */
package com.cysabex.widget.betszc.module.ssq;

/**
 * 双色球机选投注（只是提供了对于投注内容这块而言，其它没有区别）
 */
public class SsqJxBetContent extends SsqBzBetContent {

    @Override
    public String getPlayType() {
        return Ssq.PlayType.PLAY_TYPE_JX;
    }
}
