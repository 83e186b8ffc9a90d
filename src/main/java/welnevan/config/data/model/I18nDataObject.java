/*
 * Deprecated data object holding one translated value for a language and key, with a status and an
 * update timestamp. Its setters return this so calls can chain. buildKey derives the map key from
 * lang and key through I18nTools, while getKey returns only the raw key.
 */
package welnevan.config.data.model;

import welnevan.config.data.I18nTools;
import welnevan.config.data.IPropertyData;

/**
 * Database stores data object
 */
@Deprecated
public class I18nDataObject implements IPropertyData {
    private String lang;
    private String key;
    private String value;
    private long updateTimestamp;
    private int status;

   public String getLang() {
        return lang;
    }

    public I18nDataObject setLang(String lang) {
        this.lang = lang;
        return this;
    }

   public String getKey() {
        return key;
    }

    public I18nDataObject setKey(String key) {
        this.key = key;
        return this;
    }

   @Override
   public String getValue() {
        return value;
    }

    public I18nDataObject setValue(String value) {
        this.value = value;
        return this;
    }

   @Override
   public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public I18nDataObject setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
        return this;
    }

   @Override
   public int getStatus() {
        return status;
    }

    public I18nDataObject setStatus(int status) {
        this.status = status;
        return this;
    }

    @Override
    public String buildKey() {
        // Lang and key are passed as stored, so unset fields reach buildI18nKey as null.
        return I18nTools.buildI18nKey(lang, key);
    }
}
