/*
 * Supplies a CrashReport on request.
 */
package unnamed;

public interface ReportProvider {
    CrashReport getReport();
}
