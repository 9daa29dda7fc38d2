/*
 * Plain public fields with no checks; both stay null until they are set.
 */
package unnamed;

public class ReportHeader {
    /**
     * What was reported: the class name of the throwable and its message.
     */
    public String name;
    public String message;
}
