package com.esri.arcgisruntime.mapping.labeling;

import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.internal.jni.CoreSimpleLabelExpression;

/**
 * A label expression that defines a label definition using a simple expression.
 */
public final class SimpleLabelExpression extends LabelExpression {

  // Native object backing this expression.
  public final CoreSimpleLabelExpression mCoreSimpleLabelExpression;

  /**
   * Constructs a simple label expression
   *
   * @param simpleExpression contains a simple expression
   */
  public SimpleLabelExpression(String simpleExpression) {
    // The static builder runs its check before delegating, because Java requires the delegating
    // call first.
    this(buildCoreExpressionFromString(simpleExpression));
  }

  /**
   * Constructs a simple label expression
   */
  public SimpleLabelExpression() {
    // Empty expression. Set the text later through setExpression.
    this(buildEmptyCoreExpression());
  }

  public static CoreSimpleLabelExpression buildEmptyCoreExpression() {
    return new CoreSimpleLabelExpression();
  }

  public static CoreSimpleLabelExpression buildCoreExpressionFromString(String simpleExpression) {
    Preconditions.checkNotNull(simpleExpression, "simpleExpression");
    return new CoreSimpleLabelExpression(simpleExpression);
  }

  // Generic constructor. Every other constructor calls this one.
  public SimpleLabelExpression(CoreSimpleLabelExpression coreSimpleLabelExpression) {
    // Base and subclass fields hold the same core object, so setExpression in the base changes the
    // object that getInternal here returns.
    super(coreSimpleLabelExpression);
    mCoreSimpleLabelExpression = coreSimpleLabelExpression;
  }

  // Converts internal core objects to their public, consumable counterparts.
  // This method is declared public so it can be called from other com.esri.arcgisruntime classes. It should not be used
  // by developers.
  public static SimpleLabelExpression createFromInternal(CoreSimpleLabelExpression coreSimpleLabelExpression) {
    // Null in, null out.
    return coreSimpleLabelExpression == null ? null : new SimpleLabelExpression(coreSimpleLabelExpression);
  }

  /**
   * Get the Java wrapper for the internal C++ object.
   */
  @Override public CoreSimpleLabelExpression getInternal() {
    return mCoreSimpleLabelExpression;
  }
}
