/*
 * Wrapper whose leverDataInfo field carries one LeverageGuessRecordDetail.
 */
package com.cysabex.widget.leverage.bean;

import com.velteren.common.domain.BaseBean;

public class LeverageGuessRecordDetailBean extends BaseBean {
        public LeverageGuessRecordDetail leverDataInfo;
}
