package analytics;

/**
 * The maker's page analytics: this build records nothing.
 */
public class Analytics {
}
