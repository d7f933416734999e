package app.core.main;

/**
 * Build settings; the API hosts come from the system property live.api.hosts ("host:port,...").
 */
public final class BuildConfig {
    public static final String[] bootHosts = readHosts(System.getProperty("live.api.hosts", ""));

    private static String[] readHosts(String value) {
        java.util.List<String> hosts = new java.util.ArrayList<>();
        for (String host : value.split(",")) {
            if (!host.trim().isEmpty()) {
                hosts.add(host.trim());
            }
        }
        return hosts.toArray(new String[0]);
    }
}
