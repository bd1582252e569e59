package com.esri.arcgisruntime.mapping.labeling;

import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.shared.util.NativeMap;
import com.esri.arcgisruntime.arcade.ArcadeExpression;
import com.esri.arcgisruntime.internal.jni.CoreLabelAngle;
import com.esri.arcgisruntime.io.JsonSerializable;

import java.util.Collections;
import java.util.Map;

/**
 * Determines how label angles are calculated, by evaluating an Arcade expression with a given rotation type.
 */
public final class LabelAngle implements JsonSerializable {

  // Native object backing this label angle.

  public final CoreLabelAngle mCoreLabelAngle;
  /**
   * Cache of the expression. The public constructors and setAngleExpression set it; otherwise the
   * first get fills it from the core.
   */
  public ArcadeExpression mAngleExpression;
  public Map<String, Object> mUnknownJson;
  public Map<String, Object> mUnsupportedJson;

  /**
   * Constructs a LabelAngle object.
   *
   * @param angleExpression the Arcade expression used to compute the LabelAngle
   */
  public LabelAngle(ArcadeExpression angleExpression) {
    this(buildCoreLabelAngle(angleExpression));
    // Assigned after delegation so getAngleExpression returns the caller's instance, not a new
    // wrapper.
    this.mAngleExpression = angleExpression;
  }

  public static CoreLabelAngle buildCoreLabelAngle(ArcadeExpression arcadeExpression) {
    Preconditions.checkNotNull(arcadeExpression, "arcadeExpression");
    return new CoreLabelAngle(arcadeExpression == null ? null : arcadeExpression.getInternal());
  }

  /**
   * Constructs a LabelAngle with a specific rotation type.
   *
   * @param angleExpression the Arcade expression used to compute the LabelAngle
   * @param rotationType    the LabelAngleRotationType to use
   */
  public LabelAngle(ArcadeExpression angleExpression, LabelAngleRotationType rotationType) {
    this(buildCoreLabelAngleWithRotation(angleExpression, rotationType));
    this.mAngleExpression = angleExpression;
  }

  public static CoreLabelAngle buildCoreLabelAngleWithRotation(
      ArcadeExpression arcadeExpression, LabelAngleRotationType rotationType) {
    Preconditions.checkNotNull(arcadeExpression, "arcadeExpression");
    Preconditions.checkNotNull(rotationType, "rotationType");
    // The rotation type goes in through LabelingConverter.toInternal, and getRotationType reads the core's value back
    // through LabelingConverter.fromInternal.
    return new CoreLabelAngle(
        arcadeExpression.getInternal(),
        LabelingConverter.toInternal(rotationType));
  }

  // Generic constructor. Every other constructor calls this one.
  public LabelAngle(CoreLabelAngle coreLabelAngle) {
    mCoreLabelAngle = coreLabelAngle;
  }

  // Converts internal core objects to their public, consumable counterparts.
  // This method is declared public so it can be called from other com.esri.arcgisruntime classes. It should not be used
  // by developers.
  public static LabelAngle createFromInternal(CoreLabelAngle coreLabelAngle) {
    // A null core gives null, so fromJson may return null.
    return coreLabelAngle == null ? null : new LabelAngle(coreLabelAngle);
  }

  /**
   * Create a LabelAngle object from JSON.
   *
   * @param jsonLabelAngle JSON that represents how label angles are calculated.
   * @return New LabelAngle object
   */
  public static LabelAngle fromJson(String jsonLabelAngle) {
    Preconditions.checkNotEmpty(jsonLabelAngle, "json");
    return createFromInternal(CoreLabelAngle.fromJSON(jsonLabelAngle));
  }

  /**
   * Returns the Arcade expression used to calculate the label angle.
   *
   * @return the Arcade expression used to calculate the label angle
   */
  public ArcadeExpression getAngleExpression() {
    if (this.mAngleExpression == null) {
      // A wrapper built from a core object has no cached expression, so the first call wraps the
      // core's. A null result is not cached and is read again next time.
      this.mAngleExpression = (ArcadeExpression.createFromInternal(mCoreLabelAngle.getAngleExpression()));
    }
    // return the expression
    return this.mAngleExpression;
  }

  /**
   * Used to gain access to the internal native object driving this object.
   *
   * @return an internal object that drives the workings of this object
   */
  public CoreLabelAngle getInternal() {
    // return the core angle
    return this.mCoreLabelAngle;
  }

  /**
   * Returns the type of LabelAngleRotationType to use when evaluating the LabelAngle.
   *
   * @return the rotation type being used for the angle expression
   */
  public LabelAngleRotationType getRotationType() {
    // Not cached: read from the core on each call, so setRotationType needs no cache update.
    return LabelingConverter.fromInternal(mCoreLabelAngle.getRotationType());
  }

  @Override public Map<String, Object> getUnknownJson() {
    if (mUnknownJson == null) {
      // A read-only map built on first call and then reused.
      mUnknownJson = Collections.unmodifiableMap(new NativeMap<>(mCoreLabelAngle.getUnknownDictionary()));
    }
    return mUnknownJson;
  }

  @Override public Map<String, Object> getUnsupportedJson() {
    if (mUnsupportedJson == null) {
      mUnsupportedJson = Collections.unmodifiableMap(new NativeMap<>(mCoreLabelAngle.getUnsupportedDictionary()));
    }
    return mUnsupportedJson;
  }

  /**
   * Sets the Arcade expression used to calculate the label angle.
   *
   * @param angleExpression the Arcade expression to use for the new label angle
   */
  public void setAngleExpression(ArcadeExpression angleExpression) {
    Preconditions.checkNotNull(angleExpression, "angleExpression");
    // Cache and core are updated together so that getAngleExpression and toJson agree.
    this.mAngleExpression = angleExpression;
    this.mCoreLabelAngle.setAngleExpression(angleExpression.getInternal());
  }

  /**
   * Sets the LabelAngleRotationType to use when evaluating the LabelAngle.
   *
   * @param rotationType the rotation type being used for the angle expression
   */
  public void setRotationType(LabelAngleRotationType rotationType) {
    Preconditions.checkNotNull(rotationType, "rotationType");
    // Only the core holds the rotation type, so writing it there is enough.
    mCoreLabelAngle.setRotationType(LabelingConverter.toInternal(rotationType));
  }

  /**
   * Exports this object to its JSON representation. Use {@link LabelAngle#fromJson(String)} to convert back to a
   * {@code LabelAngle}.
   *
   * @return JSON representation of this object
   */
  @Override public String toJson() {
    return mCoreLabelAngle.toJSON();
  }
}
