package com.esri.arcgisruntime.mapping.labeling;

import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.internal.jni.CoreWebmapLabelExpression;

/**
 * A label expression that defines a label definition in the web map format.
 */
public final class WebmapLabelExpression extends LabelExpression {

  // Native object backing this expression.
  public final CoreWebmapLabelExpression mCoreWebmapLabelExpression;

  /**
   * Constructs a webmap label expression
   *
   * @param webmapExpression contains a webmap expression
   */
  public WebmapLabelExpression(String webmapExpression) {
    // The static builder runs its check before delegating, because Java requires the delegating
    // call first.
    this(buildCoreExpressionFromString(webmapExpression));
  }

  /**
   * Constructs a webmap label expression
   */
  public WebmapLabelExpression() {
    // Empty expression. Set the text later through setExpression.
    this(buildEmptyCoreExpression());
  }

  public static CoreWebmapLabelExpression buildEmptyCoreExpression() {
    return new CoreWebmapLabelExpression();
  }

  public static CoreWebmapLabelExpression buildCoreExpressionFromString(String webmapExpression) {
    Preconditions.checkNotNull(webmapExpression, "webmapExpression");
    return new CoreWebmapLabelExpression(webmapExpression);
  }

  // Generic constructor. Every other constructor calls this one.
  public WebmapLabelExpression(CoreWebmapLabelExpression coreWebmapLabelExpression) {
    // Base and subclass fields hold the same core object, so setExpression in the base changes the
    // object that getInternal here returns.
    super(coreWebmapLabelExpression);
    mCoreWebmapLabelExpression = coreWebmapLabelExpression;
  }

  // Converts internal core objects to their public, consumable counterparts.
  // This method is declared public so it can be called from other com.esri.arcgisruntime classes. It should not be used
  // by developers.
  public static WebmapLabelExpression createFromInternal(CoreWebmapLabelExpression coreWebmapLabelExpression) {
    // Null in, null out.
    return coreWebmapLabelExpression == null ? null : new WebmapLabelExpression(coreWebmapLabelExpression);
  }

  /**
   * Get the Java wrapper for the internal C++ object.
   */
  @Override public CoreWebmapLabelExpression getInternal() {
    return mCoreWebmapLabelExpression;
  }
}
