/*
 * Static entry points over the inherited shared configMap, interval and scheduled pool. Each load
 * overload funnels into coreLoad. When a file name pattern or extension set is given, coreLoad
 * polls a local directory straight into configMap; otherwise it reads a tool config from the
 * directory and hands it to ConfigRouteTools. getI18nString reads configMap with an English
 * fallback.
 */
package welnevan.config.config;

import welnevan.config.config.listener.IConfigChangeListener;
import welnevan.config.config.loader.ConfigToolsConfigLoader;
import welnevan.config.data.DataChangeListener;
import welnevan.config.data.I18nTools;
import welnevan.config.data.IDataChangeListener;
import welnevan.config.file.monitor.PathFileMonitor;
import welnevan.config.file.monitor.PropertyFileListener;
import welnevan.config.model.ConfigValueDTO;
import welnevan.utils.data.type.LangUtils;

import com.google.common.base.Strings;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class ConfigTools3 extends AbstractConfigTools {

    /**
     * periodically load data through the given listener
     *
     * @param dataChangeListener DataChangeListener
     */
    @Deprecated
    public static void loadData(IDataChangeListener dataChangeListener) {
        // A null listener fails fast with NullPointerException; the task runs at once and then
        // every getQueryInterval milliseconds on the shared pool.
        DataChangeListener listener = new DataChangeListener(interval, configMap, Objects.requireNonNull(dataChangeListener, "DataChangeLister is NULL"));
        scheduledThreadPool.scheduleAtFixedRate(listener, 0, listener.getQueryInterval(), TimeUnit.MILLISECONDS);
    }

    public static String getI18nString(String lang, String key) {
        //query specify language
        String i18nKey = I18nTools.buildI18nKey(lang, key);
        ConfigValueDTO valueDTO = configMap.get(i18nKey);

        //fall back to "en" when not found
        if (Objects.isNull(valueDTO) && !I18nTools.isLangEN(lang)) {
            i18nKey = I18nTools.buildI18nKey(LangUtils.LANG_EN, key);
            valueDTO = configMap.get(i18nKey);
        }

        //return empty when not found
        if (Objects.isNull(valueDTO)) {
            return "";
        }

        // A found entry whose value is null also yields an empty string.
        return Strings.nullToEmpty(valueDTO.getValue());
    }

    private static void coreLoad(String dir, String fileNamePattern, Set<String> extSet, boolean recursive,
                                 IConfigChangeListener listener) {
        //local load, a null pattern taking any name
        if (fileNamePattern != null || extSet != null) {
            PathFileMonitor pathFileMonitor = new PathFileMonitor(interval);
            pathFileMonitor.monitorPath(replaceDirectoryPath(dir), fileNamePattern, extSet,
                    new PropertyFileListener(false, configMap), recursive).start();
            return;
        }

        //server load
        new ConfigRouteTools().loadConfig(ConfigToolsConfigLoader.getConfigObj(replaceDirectoryPath(dir)), listener);
    }

    public static void load(String filePath, String fileNamePattern, Set<String> extSet, boolean recursive) {
        coreLoad(filePath, fileNamePattern, extSet, recursive, null);
    }

    public static void load(String dir, Set<String> extSet) {
        // Loads the files of dir and its subfolders whose extension is in extSet, with any name.
        coreLoad(dir, null, extSet, true, null);
    }

    public static void load(String dir, IConfigChangeListener listener) {
        coreLoad(dir, null, null, false, listener);
    }

    public static void load(String dir) {
        coreLoad(dir, null, null, false, null);
    }

    public static void load() {
        coreLoad(null, null, null, false, null);
    }
}
