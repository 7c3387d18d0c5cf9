package app.common;

/**
 * The report id of the item whose report button was tapped last, for the report screen.
 */
public class ReportIdHolder {
    public static String reportId;
}
