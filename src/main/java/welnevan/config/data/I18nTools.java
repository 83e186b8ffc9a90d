/*
 * Joins a language and a key with a dot, and checks through LangUtils, ignoring case, whether a
 * language is English.
 */
package welnevan.config.data;

import welnevan.utils.data.type.LangUtils;

public class I18nTools {

    /**
     * lang "en" and key "1010001" give "en.1010001".
     */
    public static String buildI18nKey(String lang, String key) {
        return lang + "." + key;
    }

    public static boolean isLangEN(String lang) {
        return LangUtils.isEnglish(lang);
    }
}
