/*
 * Reads one secret's string value with a new client on each call, which try-with-resources closes
 * afterwards; SDK errors, such as an unknown secret, propagate to the caller.
 */
package welnevan.config.secret;

import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.secretsmanager.SecretsManagerClient;
import software.amazon.awssdk.services.secretsmanager.model.GetSecretValueRequest;

/**
 * Endpoint and credentials come from the SDK's own settings.
 */
public class AwsSecretsManagerUtil {

    public static String loadSecretsFromAws(String region, String secretName) {
        try (SecretsManagerClient client = SecretsManagerClient.builder().region(Region.of(region)).build()) {
            return client.getSecretValue(GetSecretValueRequest.builder().secretId(secretName).build()).secretString();
        }
    }
}
