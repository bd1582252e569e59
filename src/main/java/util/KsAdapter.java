package util;

/**
 * Kuaishou (KS) adapter of the GDT mediation, named to GlobalSetting.setPreloadAdapters.
 */
public class KsAdapter {
}
