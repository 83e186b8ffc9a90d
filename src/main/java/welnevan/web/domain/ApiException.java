/*
 * Checked exception carrying a numeric error code and a language tag; the message text goes to
 * Throwable through super.
 */
package welnevan.web.domain;

import com.google.common.base.MoreObjects;

public class ApiException extends  Exception {

    private int errCode=0;

    private String lang="";

    private String message;

    /**
     * Leaves errCode 0, lang "" and the superclass message null.
     */
    public ApiException() {
    }

    /**
     * Delegates with an empty language tag.
     */
    public ApiException(int errCode, String message) {
        this(errCode,"",message);
    }

    public ApiException(int errCode,String lang,String message) {
        super(message);

        this.errCode = errCode;
        this.lang=lang;
    }

    public int getErrCode() {
        return errCode;
    }

    /**
     * Reports only errCode, leaving out message and lang.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("errCode", errCode)
                .toString();
    }

    public String getLang() {
        return lang;
    }

    public ApiException setLang(String lang) {
        this.lang = lang;
        return  this;
    }
}
