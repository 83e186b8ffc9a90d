/*
 * Resolves localized error text from configuration keys shaped appId.language.errCode. It falls
 * back through English and app-less keys to a caller default, then may prefix an id built from the
 * encoded user alias, a Base62 seconds timestamp and the code. Every getErrMsg overload funnels
 * into the six-argument form, which calls getErrMsgDesc and then fmtErrMsg.
 */
package welnevan.web.errormsg;

import welnevan.config.config.ConfigTools3;
import welnevan.utils.Base62Utils;
import welnevan.utils.data.type.LangUtils;

import com.google.common.base.Joiner;
import com.google.common.base.Strings;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class ErrorMessageUtils {


    public static String getSeparatorChar() {
        return ".";
    }

    public static String encodeUserAlias(String userAlias) {
        // A null or empty alias yields "" without calling the encoder.
        if (Strings.isNullOrEmpty(userAlias)) {
            return "";
        }
        return Base62Utils.longToBase62(userAlias);
    }

    protected static String getErrMsgKey(String appId, String lang, int errCode) {
        // lang is made null-safe and lowercased before LangUtils normalizes it. skipNulls drops a
        // null appId, so the key then has two parts instead of three, such as language.1010001.
        String language=LangUtils.getOrDefaultLanguage(Strings.nullToEmpty(lang).toLowerCase());
        return Joiner.on(".").skipNulls().join(appId, language, errCode);
    }

    protected static String getErrMsgKey(String lang, int errCode) {
        return getErrMsgKey(null,lang,errCode);
    }

    public static String getErrMsgDesc(String appId,String lang, int errCode, String defaultMsg) {

        // First lookup uses the app-specific key with the requested language.
        String msg = ConfigTools3.getString(getErrMsgKey(appId,lang, errCode));

        if (Strings.isNullOrEmpty(msg)) {

            // Checks the raw lang, not the normalized one. Non-English tries appId plus English,
            // then the app-less requested language, then app-less English. English tries only the
            // app-less key.
            if (!LangUtils.isEnglish(lang)) {

                msg = ConfigTools3.getString(getErrMsgKey(appId,LangUtils.LANG_EN, errCode));

                if(Strings.isNullOrEmpty(msg)){
                    msg = ConfigTools3.getString(getErrMsgKey(lang,errCode));
                }
                if(Strings.isNullOrEmpty(msg)) {
                    msg = ConfigTools3.getString(getErrMsgKey(LangUtils.LANG_EN, errCode));
                }
            }else{
                msg = ConfigTools3.getString(getErrMsgKey(lang,errCode));
            }
        }

        // An empty config value counts as missing, so defaultMsg wins.
        if(Strings.isNullOrEmpty(msg)){
            return defaultMsg;
        }
        return msg;
    }

    /**
     * msg becomes "NA" when empty. A reason turns it into "msg(reason)", or "(reason)" when msg
     * was empty; for example "Invalid params." with reason "id" gives "Invalid params.(id)".
     */
    private static String fmtErrMsg(String userAlias, int errCode,String msg,String reason) {

        String errMsg="NA";
        if(!Strings.isNullOrEmpty(msg)){
            errMsg=msg;
        }

        if(!Strings.isNullOrEmpty(reason)){
            errMsg=String.format("%s(%s)",("NA".equals(errMsg)?"":errMsg),reason);
        }

        // Without an alias the text is returned with no id prefix.
        if (Strings.isNullOrEmpty(userAlias)) {
            return errMsg;
        }

        // Seconds, not milliseconds, so ids from the same second share this part.
        String errCodeTS = Base62Utils.longToBase62(System.currentTimeMillis() / 1000);

        String errCodeId = Joiner.on(getSeparatorChar()).join(encodeUserAlias(userAlias), errCodeTS, errCode);

        // Result shape is alias62.ts62.errCode:message.
        return errCodeId + ":" + errMsg;
    }


    public static String getErrMsg(String appId,String lang, int errCode,String userAlias,String defaultMsg,String reason) {
        String msg=getErrMsgDesc(appId,lang,errCode,defaultMsg);
        return fmtErrMsg(userAlias, errCode, msg,reason);
    }

    /**
     * Argument order differs from the six-argument form: lang first, appId last, and reason is
     * always empty.
     */
    public static String getErrMsg(String lang, int errCode,String defaultMsg,String userAlias,String appId) {
        return getErrMsg(appId,lang,errCode,userAlias,defaultMsg,"");
    }

    public static String getErrMsg(String lang, int errCode,String defaultMsg,String userAlias) {
        return getErrMsg(lang,errCode,defaultMsg,userAlias,null);
    }

    public static String getErrMsg(String lang, int errCode,String defaultMsg) {
        return getErrMsg(lang,errCode,defaultMsg,"");
    }


    /**
     * Empty lang, no alias and null appId, so the output is just the resolved message with no id
     * prefix.
     */
    public static String getErrMsg(int errCode, String defaultMsg) {
        return getErrMsg("", errCode, defaultMsg);
    }


}
