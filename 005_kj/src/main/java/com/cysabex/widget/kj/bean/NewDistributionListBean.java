/*
 * Holds a content string and a growing list of DistributionItem rows, each with six string values
 * in two groups of three suffixed 0, 1 and 3. Rows arrive one at a time through setItemList, which
 * appends rather than replaces, and getItemList returns that same list.
 */
package com.cysabex.widget.kj.bean;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class NewDistributionListBean extends BaseBean {

    /**
     * Created empty at construction and never reassigned, so getItemList never returns null, and a
     * fresh bean returns an empty list.
     */
    private List<DistributionItem> itemList = new ArrayList<DistributionItem>();
    public String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Despite its name this appends: calling it twice with the same item stores the item twice,
     * and nothing here removes rows.
     */
    public void setItemList(DistributionItem iItem) {
        itemList.add(iItem);
    }

    public List<DistributionItem> getItemList() {
        return itemList;
    }

    /**
     * Values are stored as strings exactly as set; no sum or check across the six fields is done
     * here.
     */
    public static class DistributionItem extends BaseBean {
        public String allPlanDync0;
        public String allPlanDync1;
        public String allPlanDync3;

        public String livePlanDync0;
        public String livePlanDync1;
        public String livePlanDync3;

        public String getLivePlanDync3() {
            return livePlanDync3;
        }

        public void setLivePlanDync3(String livePlanDync3) {
            this.livePlanDync3 = livePlanDync3;
        }

        public String getLivePlanDync1() {
            return livePlanDync1;
        }

        public void setLivePlanDync1(String livePlanDync1) {
            this.livePlanDync1 = livePlanDync1;
        }

        public String getLivePlanDync0() {
            return livePlanDync0;
        }

        public void setLivePlanDync0(String livePlanDync0) {
            this.livePlanDync0 = livePlanDync0;
        }

        public String getAllPlanDync3() {
            return allPlanDync3;
        }

        public void setAllPlanDync3(String allPlanDync3) {
            this.allPlanDync3 = allPlanDync3;
        }

        public String getAllPlanDync1() {
            return allPlanDync1;
        }

        public void setAllPlanDync1(String allPlanDync1) {
            this.allPlanDync1 = allPlanDync1;
        }

        public String getAllPlanDync0() {
            return allPlanDync0;
        }

        public void setAllPlanDync0(String allPlanDync0) {
            this.allPlanDync0 = allPlanDync0;
        }
    }
}
