package welnevan.config.config;

import welnevan.config.data.DataChangeListener;
import welnevan.config.data.IPropertyData;
import welnevan.config.data.model.I18nDataObject;
import welnevan.config.data.model.PropertyDataObject;
import welnevan.config.model.ConfigValueDTO;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.awaitility.Awaitility.await;

class LoadDataTest {

    @Test
    void pollsRowsIntoValues() {
        AbstractConfigTools.interval = 100;
        List<IPropertyData> table = new CopyOnWriteArrayList<>(List.of(
                new PropertyDataObject("data.key", "v1", 1, 0),
                new I18nDataObject().setLang("fr").setKey("data.title").setValue("Titre").setUpdateTimestamp(2)));
        AtomicBoolean failed = new AtomicBoolean();

        ConfigTools3.loadData(after -> {
            if (failed.compareAndSet(false, true)) {
                throw new IllegalStateException("database down");
            }
            return table.stream().filter(row -> row.getUpdateTimestamp() > after).toList();
        });
        await().atMost(Duration.ofSeconds(5)).until(() -> "v1".equals(ConfigTools3.getString("data.key")));
        assertThat(ConfigTools3.getI18nString("fr", "data.title")).isEqualTo("Titre");

        table.add(new PropertyDataObject("data.key", "v2", 3, 0));
        await().atMost(Duration.ofSeconds(5)).until(() -> "v2".equals(ConfigTools3.getString("data.key")));
        table.add(new PropertyDataObject("data.key", "v2", 4, 1));
        await().atMost(Duration.ofSeconds(5)).until(() -> ConfigTools3.getString("data.key") == null);
    }

    @Test
    void asksFromNewestTimestampAndKeepsItAfterFailure() {
        Map<String, ConfigValueDTO> values = new HashMap<>();
        List<Long> asked = new CopyOnWriteArrayList<>();
        List<List<IPropertyData>> answers = new CopyOnWriteArrayList<>(List.of(
                List.of(new PropertyDataObject("k", "a", 7, 0), new PropertyDataObject("gone", "x", 5, 0))));
        DataChangeListener listener = new DataChangeListener(100, values, after -> {
            asked.add(after);
            if (answers.isEmpty()) {
                throw new IllegalStateException("query failed");
            }
            return answers.remove(0);
        });

        listener.run();
        assertThat(values).containsOnlyKeys("k", "gone");
        listener.run();
        answers.add(List.of(new PropertyDataObject("gone", "x", 6, 2)));
        listener.run();
        assertThat(values).containsOnlyKeys("k");
        assertThat(asked).containsExactly(0L, 7L, 7L);
    }
}
