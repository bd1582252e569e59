package util;

/**
 * Baidu (BD) adapter of the GDT mediation, named to GlobalSetting.setPreloadAdapters.
 */
public class BdAdapter {
}
