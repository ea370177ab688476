package com.cysabex.widget.main.domain;

import com.velteren.common.domain.BaseBean;

/**
 * The Class CheckVersionBean.
 * 
 */
public class CheckVersionBean extends BaseBean
{

   /** The is not new. */
   private String isNotNew;

   /** The client type. */
   private String clientType;

   /** The cur version. */
   private String curVersion;

   /** The new version. */
   private String newVersion;

   /** The isupdate. */
   private String isupdate;

   /** The update url. */
   private String updateURL;

   /** The feature. */
   private String feature;
   
   /**
    * Key names, each spelled exactly as the field it belongs to, for reading and writing this bean
    * by name. They are instance fields, not static, so each bean carries its own copies and they
    * are reached through an instance.
    */
   public String CLIENTTYPE = "clientType";

   public String CURVERSION = "curVersion";

   public String NEWVERSION = "newVersion";

   /**
    * Like every other value here, the update flag is kept as the text it was received as; nothing
    * in this class turns it into a boolean.
    */
   public String ISUPDATE = "isupdate";

   public String UPDATEURL = "updateURL";

   public String FEATURE = "feature";

   /**
    * Gets the checks if is not new.
    * 
    * @return the checks if is not new
    */
   public String getIsNotNew()
   {
      // The isNotNew flag has no key constant among those declared above.
      return isNotNew;
   }

   /**
    * Sets the checks if is not new.
    * 
    * @param isNotNew
    *           the new checks if is not new
    */
   public void setIsNotNew(String isNotNew)
   {
      this.isNotNew = isNotNew;
   }

   /**
    * Gets the client type.
    * 
    * @return the client type
    */
   public String getClientType()
   {
      return clientType;
   }

   /**
    * Sets the client type.
    * 
    * @param clientType
    *           the new client type
    */
   public void setClientType(String clientType)
   {
      this.clientType = clientType;
   }

   /**
    * Gets the cur version.
    * 
    * @return the cur version
    */
   public String getCurVersion()
   {
      return curVersion;
   }

   /**
    * Sets the cur version.
    * 
    * @param curVersion
    *           the new cur version
    */
   public void setCurVersion(String curVersion)
   {
      this.curVersion = curVersion;
   }

   /**
    * Gets the new version.
    * 
    * @return the new version
    */
   public String getNewVersion()
   {
      return newVersion;
   }

   /**
    * Sets the new version.
    * 
    * @param newVersion
    *           the new new version
    */
   public void setNewVersion(String newVersion)
   {
      this.newVersion = newVersion;
   }

   /**
    * Gets the isupdate.
    * 
    * @return the isupdate
    */
   public String getIsupdate()
   {
      return isupdate;
   }

   /**
    * Sets the isupdate.
    * 
    * @param isupdate
    *           the new isupdate
    */
   public void setIsupdate(String isupdate)
   {
      this.isupdate = isupdate;
   }

   /**
    * Gets the update url.
    * 
    * @return the update url
    */
   public String getUpdateURL()
   {
      return updateURL;
   }

   /**
    * Sets the update url.
    * 
    * @param updateURL
    *           the new update url
    */
   public void setUpdateURL(String updateURL)
   {
      this.updateURL = updateURL;
   }

   /**
    * Gets the feature.
    * 
    * @return the feature
    */
   public String getFeature()
   {
      return feature;
   }

   /**
    * Sets the feature.
    * 
    * @param feature
    *           the new feature
    */
   public void setFeature(String feature)
   {
      this.feature = feature;
   }
}
