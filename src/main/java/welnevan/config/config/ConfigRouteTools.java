/*
 * Drives one configuration load. It sets the shared override levels and the static extension set,
 * then, by run mode, polls a local directory, loads from the config center, or does both with the
 * local monitor first. A config center load is followed by an optional AWS Secrets Manager fetch.
 * That content is stored in ConfigValueTools under a name built from the non-empty project,
 * module, env and region levels.
 */
package welnevan.config.config;

import welnevan.config.config.listener.IConfigChangeListener;
import welnevan.config.configcenter.ConfigCenterService;
import welnevan.config.configcenter.common.ConfigOverrideTools;
import welnevan.config.configcenter.common.RunMode;
import welnevan.config.file.monitor.FileContentListener;
import welnevan.config.file.monitor.PathFileMonitor;
import welnevan.config.model.ConfigToolConfigDTO;
import welnevan.config.model.LocalConfigDTO;
import welnevan.config.model.SecretManagerConfig;
import welnevan.config.secret.AwsSecretsManagerUtil;

import com.google.common.base.Strings;

import java.util.HashSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Config tools configuration
 */
public class ConfigRouteTools {

    private static final Logger logger = LoggerFactory.getLogger(ConfigRouteTools.class);

    public void loadConfig(ConfigToolConfigDTO configObj, IConfigChangeListener listener) {
        //parameter
        long start = System.currentTimeMillis();
        initParameter(configObj);

        //RunMode
        switch (configObj.getRunMode()) {
            case RunMode.LOCAL -> localStart(configObj, listener);
            case RunMode.SERVER -> configCenterStart(configObj, listener);
            case RunMode.MIX -> {
                localStart(configObj, listener);
                configCenterStart(configObj, listener);
            }
            // Any other run mode loads nothing, though the finish line below is still logged.
            default -> {
                //do nothing
            }
        }

        // Elapsed milliseconds are divided by 1000.0 to log seconds, so 1500 ms shows as 1.5.
        logger.info("loading finished,runMode:[{}] time consume:[{}]s", configObj.getRunMode(),
                ((System.currentTimeMillis() - start) / 1000.0));
    }

    /**
     * @param configObj ConfigToolsConfig
     */
    private void initParameter(ConfigToolConfigDTO configObj) {
        ConfigOverrideTools.initLevels(
                configObj.getProject(),
                configObj.getModule(),
                configObj.getEnv(),
                configObj.getRegion()
        );
        // Each call replaces the static extSet with a fresh copy; getPropertiesExtension must not
        // return null, as the HashSet copy constructor throws NullPointerException on null.
        ConfigValueTools.extSet = new HashSet<>(configObj.getPropertiesExtension());
    }

    private void localStart(ConfigToolConfigDTO configObj, IConfigChangeListener listener) {
        //set local file polling directory
        LocalConfigDTO localInitInfo = configObj.getLocalConfig();
        PathFileMonitor pathFileMonitor = new PathFileMonitor(localInitInfo.getRefreshInterval());

        // The path goes through replaceDirectoryPath before watching; recursion and polling
        // interval come from the local config.
        pathFileMonitor.monitorPath(AbstractConfigTools.replaceDirectoryPath(localInitInfo.getPath()),
                null,
                null,
                new FileContentListener(false, listener),
                localInitInfo.getRecursive()).start();
    }

    private void configCenterStart(ConfigToolConfigDTO configObj, IConfigChangeListener listener) {
        new ConfigCenterService(configObj.getConfigCenterConfig())
                .load(listener);

        // Secrets are fetched only after the config center load returns, so this runs in SERVER
        // and MIX modes but not in LOCAL.
        loadSecretsFromAws(configObj, listener);
    }

    /**
     * Load secrets from AWS Secrets Manager if configured.
     */
    private void loadSecretsFromAws(ConfigToolConfigDTO configObj, IConfigChangeListener listener) {
        SecretManagerConfig secretCfg = configObj.getSecretManagerConfig();
        // A missing or invalid secret config skips both listener registration and the fetch.
        if (secretCfg == null || !secretCfg.isValid()) {
            return;
        }

        // Build prefix from project, module, env and region
        String prefix = "";
        // Null or empty levels are skipped: project shop, module null, env prod and region empty
        // give shop.prod., hence the name shop.prod.SecretManager.
        prefix = appendPrefix(prefix, configObj.getProject());
        prefix = appendPrefix(prefix, configObj.getModule());
        prefix = appendPrefix(prefix, configObj.getEnv());
        prefix = appendPrefix(prefix, configObj.getRegion());

        // Use a simple filename without extension
        String secretFilename = prefix + "SecretManager";

        // Register listener for secret changes
        ConfigValueTools.registerListener(secretFilename, 5, listener);

        // The listener is registered before the fetch, so it stays registered even when the fetch
        // fails.
        try {
            String content = AwsSecretsManagerUtil.loadSecretsFromAws(
                    secretCfg.getRegion(),
                    secretCfg.getSecretName()
            );

            ConfigValueTools.update(secretFilename, content);
        } catch (Exception ex) {
            // Failures are logged, not rethrown, so loadConfig still completes; with the exception
            // passed last, SLF4J logs its stack trace.
            logger.error("Failed load from aws secretmanager[region={}, name={}]. ERROR:",
                    secretCfg.getRegion(), secretCfg.getSecretName(), ex);
        }
    }

    private String appendPrefix(String prefix, String levelName) {
        if (!Strings.isNullOrEmpty(levelName)) {
            prefix = prefix + levelName + ".";
        }
        return prefix;
    }
}
