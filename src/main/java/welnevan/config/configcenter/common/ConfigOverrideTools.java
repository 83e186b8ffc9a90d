/*
 * Keeps the ordered key prefixes built from project, module, env and region, and resolves a key
 * against a map by trying each prefix from most specific down to the bare key.
 */
package welnevan.config.configcenter.common;

import welnevan.config.model.ConfigValueDTO;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Override levels: with project "shop", module empty, env "prod" and region null, a key is looked
 * up as "shop.prod.KEY", then "shop.KEY", then "KEY".
 */
public class ConfigOverrideTools {

    /**
     * Until initLevels runs, only the bare key is looked up.
     */
    private static volatile List<String> prefixes = List.of("");

    public static void initLevels(String project, String module, String env, String region) {
        List<String> levels = Stream.of(project, module, env, region)
                .filter(level -> !Strings.isNullOrEmpty(level))
                .map(level -> level + ".")
                .toList();
        List<String> newPrefixes = new ArrayList<>();
        // With all four levels a, b, c and d this yields a.b.c.d., a.b.c., a.b., a., and then the
        // empty prefix.
        for (int i = levels.size(); i >= 0; i--) {
            newPrefixes.add(String.join("", levels.subList(0, i)));
        }
        // The list is swapped in whole through the volatile field, so readers see the old list or
        // the new one, never a half-built one.
        prefixes = newPrefixes;
    }

    public static String getString(Map<String, ConfigValueDTO> configMap, String key) {
        return prefixes.stream()
                .map(prefix -> configMap.get(prefix + key))
                .filter(value -> value != null)
                .map(ConfigValueDTO::getValue)
                .findFirst()
                .orElse(null);
    }
}
