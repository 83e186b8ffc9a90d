package welnevan.log.trace;

import java.util.UUID;

/**
 * Holds one trace bean per thread, made with a new random traceId on first use.
 */
public class TraceContext {

    private static final ThreadLocal<TraceBean> BEAN =
            ThreadLocal.withInitial(() -> new TraceBean(UUID.randomUUID().toString().replace("-", "")));

    public static TraceBean getBean() {
        return BEAN.get();
    }

    public record TraceBean(String traceId) {
    }
}
