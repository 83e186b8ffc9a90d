/*
 * Lists API error codes, each with a default English description; Lombok generates getters for
 * code and desc. toString renders "code:desc", so INVALID_PARAMS prints "10100010:Invalid
 * params.".
 */
package welnevan.web.domain;

import lombok.Getter;

@Getter
public enum EAppApiErrCode {

    /**
     * Code 0 matches the default errCode of ApiBaseResponse.
     */
    OK(0,"ok"),

    //server error
    SERVER_ERROR(1010001,"Internal error."),
    SERVER_INTERNAL_ERROR(1010002,"Server Internal Error."),
    INVALID_PARAMS(10100010,"Invalid params."),
    DAO_SERVER_ERROR(10100011,"Dao Server Error."),
    DEMOTE_SERVER_ERROR(10100012,"Demote server error."),

    MULTI_SUBMIT_ERROR(10100013,"Please do not click repeatedly."),
    AUTHENTICATION_FAILURE(10100014,"You do not have permission to access this resource."),
    TRACKER_LIST_FALLBACK_ERROR(10100015,"tracker list fallback error."),
    TRACKER_CHECK_LIST_FALLBACK_ERROR(10100016,"tracker check list fallback error."),
    TRACKER_CHECK_FALLBACK_ERROR(10100017,"tracker check fallback error."),
    TRY_WATCH_CHECK_FALLBACK_ERROR(10100018,"try watch check fallback error."),

    /**
     * The lone semicolon ends the constant list, so new entries go above it without touching
     * separators.
     */
    ;

    /**
     * The initializer is always overwritten by the constructor.
     */
    private int code = 0;
    private String desc;

    EAppApiErrCode(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @Override
    public String toString() {
        return String.format("%s:%s", code, desc);
    }
}
