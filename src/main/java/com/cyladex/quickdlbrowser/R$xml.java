/*
 * Holds XML resource ids, each readable as an XmlResourceParser through Resources.getXml.
 */
package com.cyladex.quickdlbrowser;

public final class R$xml {
    public static int backup_rules = 2132017152;
    public static int data_extraction_rules = 2132017153;
    public static int file_provider_qb = 2132017154;
    public static int networkconfig = 2132017158;
    public static int simple_app_widget_info = 2132017159;

    private R$xml() {
    }
}
