/*
 * One page of bet records: paging counters plus that page's rows, which the record fragment
 * appends to its shown list.
 */
package com.cysabex.widget.leverage.bean;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class LeverageGuessRecord extends BaseBean {
       public Integer pageNo;
       public Integer pageSize;
       public Integer totalPage;
       public ArrayList<LeverageGuessRecordTerm> list;
}
