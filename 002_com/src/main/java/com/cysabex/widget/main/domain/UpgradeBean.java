/*
 * Holds an upgrade-check response, with a nested ConfigBean carrying client version and
 * update-address fields and an Rsa bean carrying key settings, and builds the upgrade request
 * address.
 */
package com.cysabex.widget.main.domain;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

public class UpgradeBean extends BaseBean {

    public String rp;
    public String nowTime;
    public ConfigBean upgrated;
    public String clientBrTime;
    public Rsa rsa;
    public String isClientBr;

    /**
     * Inner non-static classes, so each instance needs an enclosing UpgradeBean.
     */
    public class ConfigBean extends BaseBean {
        public String clientType;
        public String isUpdate;
        public String id;
        public String curVersion;
        public String oldVersion;
        public String updateUrl;
        public String feature;
    }

    public class Rsa extends BaseBean {
        public String key;

        public String isrsa;
        public String appType;
    }

    /**
     * No query parameters are added after "?"; the string goes to getResultUrl as is.
     */
    public static String getUpgradeURL() {
        StringBuffer bugTgInfoURL = new StringBuffer();
        bugTgInfoURL.append(AcpConfig.S_serverURL);
        bugTgInfoURL.append("/support/upgrated.do?");
        return HttpParamTool.getResultUrl(bugTgInfoURL.toString(),3);
    }
}
