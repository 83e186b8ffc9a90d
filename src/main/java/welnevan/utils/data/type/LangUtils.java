package welnevan.utils.data.type;

import com.google.common.base.Strings;

public class LangUtils {

    public static final String LANG_EN = "en";

    /**
     * A null or empty lang gives "en"; any other lang is kept.
     */
    public static String getOrDefaultLanguage(String lang) {
        return Strings.isNullOrEmpty(lang) ? LANG_EN : lang;
    }

    public static boolean isEnglish(String lang) {
        return LANG_EN.equalsIgnoreCase(lang);
    }
}
