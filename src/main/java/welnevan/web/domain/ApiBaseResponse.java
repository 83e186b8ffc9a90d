/*
 * Common response envelope with fluent setters that return this, so calls chain. Each setter's
 * return type is ApiBaseResponse, so a chain started on a subclass continues with the base type.
 */
package welnevan.web.domain;

public class ApiBaseResponse extends AbstractPrintable {

    /**
     * Codes default to 0 and strings to "" rather than null, so an untouched response still
     * carries every field with a value.
     */
    protected int errCode=0;

    protected int retCode = 0;

    protected String message="";

    protected String serverSign="";

    protected String host ="";

    /**
     * Stamped when the object is constructed, not when it is sent; setServerTimeMS replaces it.
     */
    protected long serverTimeMS=System.currentTimeMillis();

    /**
     * Stays 0 unless a caller measures and sets it.
     */
    protected long queryDuration=0;

    public int getErrCode() {
        return errCode;
    }

    public ApiBaseResponse setErrCode(int errCode) {
        this.errCode = errCode;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public ApiBaseResponse setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getServerSign() {
        return serverSign;
    }

    public ApiBaseResponse setServerSign(String serverSign) {
        this.serverSign = serverSign;
        return this;
    }

    public String getHost() {
        return host;
    }

    public ApiBaseResponse setHost(String host) {
        this.host = host;
        return this;
    }

    public long getServerTimeMS() {
        return serverTimeMS;
    }

    public ApiBaseResponse setServerTimeMS(long serverTimeMS) {
        this.serverTimeMS = serverTimeMS;
        return this;
    }

    public long getQueryDuration() {
        return queryDuration;
    }

    public ApiBaseResponse setQueryDuration(long queryDuration) {
        this.queryDuration = queryDuration;
        return this;
    }

    public int getRetCode() {
        return retCode;
    }

    public ApiBaseResponse setRetCode(int retCode) {
        this.retCode = retCode;
        return this;
    }
}
