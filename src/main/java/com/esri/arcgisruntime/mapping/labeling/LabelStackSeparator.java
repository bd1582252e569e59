package com.esri.arcgisruntime.mapping.labeling;

import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.shared.util.NativeMap;
import com.esri.arcgisruntime.internal.jni.CoreLabelStackSeparator;
import com.esri.arcgisruntime.io.JsonSerializable;

import java.util.Collections;
import java.util.Map;

/**
 * Determines how a stacked label is separated and broken.
 */
public final class LabelStackSeparator implements JsonSerializable {

  // Native object backing this separator.
  public final CoreLabelStackSeparator mCoreLabelStackSeparator;
  /**
   * The only cached state. All other properties live in the core and are read on each call.
   */
  public Map<String, Object> mUnknownJson;
  public Map<String, Object> mUnsupportedJson;

  /**
   * Constructs an empty LabelStackSeparator object.
   */
  public LabelStackSeparator() {
    // Starts from whatever the core's no-argument constructor sets. Set properties afterwards with
    // the setters.
    this(buildEmptyCoreSeparator());
  }

  public static CoreLabelStackSeparator buildEmptyCoreSeparator() {
    return new CoreLabelStackSeparator();
  }

  // Generic constructor. Every other constructor calls this one.
  public LabelStackSeparator(CoreLabelStackSeparator coreLabelStackSeparator) {
    mCoreLabelStackSeparator = coreLabelStackSeparator;
  }

  // Converts internal core objects to their public, consumable counterparts.
  // This method is declared public so it can be called from other com.esri.arcgisruntime classes. It should not be used
  // by developers.
  public static LabelStackSeparator createFromInternal(CoreLabelStackSeparator coreLabelStackSeparator) {
    // A null core gives null, so fromJson may return null.
    return coreLabelStackSeparator == null ? null : new LabelStackSeparator(coreLabelStackSeparator);
  }

  /**
   * Create a LabelStackSeparator object from JSON.
   *
   * @param jsonLabelStackSeparator JSON that represents how a stacked label is separated and broken.
   * @return New LabelStackSeparator object
   */
  public static LabelStackSeparator fromJson(String jsonLabelStackSeparator) {
    Preconditions.checkNotEmpty(jsonLabelStackSeparator, "json");
    return createFromInternal(CoreLabelStackSeparator.fromJson(jsonLabelStackSeparator));
  }

  /**
   * Returns the break position for stacked labels.
   *
   * @return the break position.
   */
  public LabelStackSeparatorBreakPosition getBreakPosition() {
    // Read from the core on each call, so values set through the setters or parsed by fromJson
    // show up here.
    return LabelingConverter.fromInternal(mCoreLabelStackSeparator.getBreakPosition());
  }

  /**
   * Used to gain access to the internal native object driving this object.
   *
   * @return an internal object that drives the workings of this object
   */
  public CoreLabelStackSeparator getInternal() {
    return this.mCoreLabelStackSeparator;
  }

  /**
   * Returns the separator used between stacked labels.
   *
   * @return the separator
   */
  public String getSeparator() {
    return mCoreLabelStackSeparator.getSeparator();
  }

  @Override public Map<String, Object> getUnknownJson() {
    if (mUnknownJson == null) {
      // A read-only view built once on first call and reused.
      mUnknownJson = Collections.unmodifiableMap(new NativeMap<>(mCoreLabelStackSeparator.getUnknownJson()));
    }
    return mUnknownJson;
  }

  @Override public Map<String, Object> getUnsupportedJson() {
    if (mUnsupportedJson == null) {
      mUnsupportedJson = Collections.unmodifiableMap(new NativeMap<>(mCoreLabelStackSeparator.getUnsupportedJson()));
    }
    return mUnsupportedJson;
  }

  /**
   * Returns whether the specified breaks are mandatory or a suggestion.
   *
   * @return the forced state
   */
  public boolean isForced() {
    return mCoreLabelStackSeparator.isForced();
  }

  /**
   * Returns whether the separators in stacked labels are visible.
   *
   * @return the visibility state.
   */
  public boolean isVisible() {
    return mCoreLabelStackSeparator.isVisible();
  }

  /**
   * Specifies where to allow the stacked label to break.
   *
   * @param breakPosition the break position
   */
  public void setBreakPosition(LabelStackSeparatorBreakPosition breakPosition) {
    Preconditions.checkNotNull(breakPosition, "breakPosition");
    // The core setter setBreakPosition takes the LabelingConverter.toInternal result; setForced has
    // its own boolean setter.
    mCoreLabelStackSeparator.setBreakPosition(LabelingConverter.toInternal(breakPosition));
  }

  /**
   * Sets property that determines whether specified breaks are mandatory or a suggestion.
   *
   * @param forced whether label breaks are forced
   */
  public void setForced(boolean forced) {
    mCoreLabelStackSeparator.setForced(forced);
  }

  /**
   * Modifies the separator used between stacked labels.
   *
   * @param separator the separator used between stacked labels
   */
  public void setSeparator(String separator) {
    Preconditions.checkNotNull(separator, "separator");
    // Likewise, setSeparator takes the String and setVisible the boolean visibility.
    this.mCoreLabelStackSeparator.setSeparator(separator);
  }

  /**
   * Sets whether the separators in stacked labels are visible or not.
   *
   * @param visible whether the separators are visible in stacked labels
   */
  public void setVisible(boolean visible) {
    mCoreLabelStackSeparator.setVisible(visible);
  }

  /**
   * Exports this object to its JSON representation. Use {@link LabelStackSeparator#fromJson(String)} to convert back to a
   * {@code LabelStackSeparator}.
   *
   * @return JSON representation of this object
   */
  @Override public String toJson() {
    return mCoreLabelStackSeparator.toJson();
  }
}
