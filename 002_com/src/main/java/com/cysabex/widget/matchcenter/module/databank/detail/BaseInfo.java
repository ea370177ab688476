package com.cysabex.widget.matchcenter.module.databank.detail;

import com.velteren.common.domain.BaseBean;

/**
 * 主要用于数据Info继承
 */
public abstract class BaseInfo extends BaseBean {
}
