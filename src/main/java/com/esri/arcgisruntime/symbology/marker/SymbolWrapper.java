/*
 * Wraps a native CoreSymbol to give JSON round-tripping, read-only views of the unknown and
 * unsupported JSON, and factories for native image-rendering tasks. The task factories check their
 * Java arguments and convert the output-format int with EnumConverter before calling into native
 * code, so bad sizes, DPI or a null geometry fail with IllegalArgumentException-style errors on
 * the Java side.
 */
package com.esri.arcgisruntime.symbology.marker;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.shared.util.EnumConverter;
import com.esri.arcgisruntime.shared.util.NativeMap;
import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.internal.jni.CoreSymbol;
import com.esri.arcgisruntime.internal.jni.CoreTask;

import java.util.Collections;
import java.util.Map;

/**
 * Wraps an internal CoreSymbol.
 */
public final class SymbolWrapper {

  public final CoreSymbol mCoreSymbol;
  /**
   * Cached view, null until getUnknownJson first runs; mUnsupportedJson works the same way.
   */
  public Map<String, Object> mUnknownJson;
  public Map<String, Object> mUnsupportedJson;

  public SymbolWrapper(CoreSymbol coreSymbol) {
    mCoreSymbol = coreSymbol;
  }

  public static CoreSymbol createCoreSymbol(String json) {
    return CoreSymbol.fromJson(json);
  }

  public Map<String, Object> getUnknownJson() {
    // read-only view, created on first use
    if (mUnknownJson == null) {
      // Built once and then reused, so later calls return the same unmodifiable map over the
      // native data.
      mUnknownJson = Collections.unmodifiableMap(new NativeMap<>(mCoreSymbol.getUnknownJson()));
    }
    return mUnknownJson;
  }

  public Map<String, Object> getUnsupportedJson() {
    // read-only view, created on first use
    if (mUnsupportedJson == null) {
      mUnsupportedJson = Collections.unmodifiableMap(new NativeMap<>(mCoreSymbol.getUnsupportedJson()));
    }
    return mUnsupportedJson;
  }

  public String getJson() {
    return mCoreSymbol.toJson();
  }

  public CoreTask createGeometryImageTask(int width, int height, float dpi, int outputformat, Geometry geometry) {
    // Width and height must each be at least 1; for example width 0 throws "Parameter width can't
    // be less than 1.". DPI is checked under the name screenScale.
    checkPositive(width, "width");
    checkPositive(height, "height");
    Preconditions.checkFloat(dpi, "screenScale");
    // Geometry must be non-null because its internal form is taken on the next line.
    Preconditions.checkNotNull(geometry, "geometry");

    return mCoreSymbol.createGeometryImageTask(width, height, dpi, EnumConverter.convert(outputformat), geometry.getInternal());
  }

  public CoreTask createSwatchTask(int outputformat, float dpi) {
    // A swatch takes no size, so only DPI is checked.
    Preconditions.checkFloat(dpi, "screenScale");

    return mCoreSymbol.createSwatchTask(EnumConverter.convert(outputformat), dpi);
  }

  public CoreTask createImageTask(int width, int height, float dpi, int outputformat) {
    checkPositive(width, "width");
    checkPositive(height, "height");
    Preconditions.checkFloat(dpi, "screenScale");

    return mCoreSymbol.createImageTask(width, height, dpi, EnumConverter.convert(outputformat));
  }

  public static void checkPositive(int value, String paramName) {
    // Zero and every negative value fail; 1 is the smallest accepted size.
    if (value < 1) {
      throw new IllegalArgumentException(String.format("Parameter %s can't be less than 1.", paramName));
    }
  }

  public CoreSymbol getCoreSymbol() {
    return mCoreSymbol;
  }
}
