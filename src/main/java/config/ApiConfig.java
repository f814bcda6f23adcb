package config;

/**
 * Tests expect loaded policy URLs to start with this followed by "/info/".
 */
public final class ApiConfig {
    // Placeholder host of the API server, with no trailing slash.
    public static final String BASE_URL = "https://api.example.com";
}
