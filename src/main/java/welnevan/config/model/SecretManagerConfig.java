/*
 * Where a secret is read from; isValid requires both region and secretName to be non-null and
 * non-empty, so an empty secretName counts as unset.
 */
package welnevan.config.model;

import com.google.common.base.Strings;

public class SecretManagerConfig {
    private String region;
    private String secretName;

    public String getRegion() {
        return region;
    }

    public String getSecretName() {
        return secretName;
    }

    public boolean isValid() {
        return !Strings.isNullOrEmpty(region) && !Strings.isNullOrEmpty(secretName);
    }
}
