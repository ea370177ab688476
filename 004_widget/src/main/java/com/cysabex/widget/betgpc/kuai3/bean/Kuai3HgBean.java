/*
 * Holds a list of picture entries; LastIssueReviewUI reads only picUrl of the first entry to fill
 * its image view, falling back to a bundled drawable when loading fails.
 */
package com.cysabex.widget.betgpc.kuai3.bean;

import com.velteren.common.domain.BaseBean;

import java.util.List;

public class Kuai3HgBean extends BaseBean {

    public List<HgBean> resp;

    /**
     * Each field is public and also exposed through a getter and setter pair, so either access
     * path reads the same value.
     */
    public static class HgBean extends BaseBean {

        public int dataType;
        public int customType;
        public int gameId;
        /**
         * Passed to ImageTool.loadSDBitmap, whose callback may return a null bitmap.
         */
        public String picUrl;
        public String locationUrl;
        public String content;

        public int getDataType() {
            return dataType;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public int getCustomType() {
            return customType;
        }

        public void setCustomType(int customType) {
            this.customType = customType;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getLocationUrl() {
            return locationUrl;
        }

        public void setLocationUrl(String locationUrl) {
            this.locationUrl = locationUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
