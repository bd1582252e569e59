package com.esri.arcgisruntime.mapping.labeling;

import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.internal.jni.CoreLabelExpression;

/**
 * The abstract base class from which all label expression classes inherit.
 */
public abstract class LabelExpression {

  // Native object backing this expression.

  public final CoreLabelExpression mCoreLabelExpression;

  /**
   * Constructs a label expression
   */
  public LabelExpression(CoreLabelExpression expression) {
    // Shared with the subclass, which keeps its own typed reference to this same object.
    mCoreLabelExpression = expression;
  }

  /**
   * Converts internal core objects to their public, consumable counterparts.
   * This method is declared public so it can be called from other com.esri.arcgisruntime classes. It should not be used
   * by developers.
   */
  public static LabelExpression createFromInternal(CoreLabelExpression expression) {
    // The returned type is whatever LabelingConverter.fromInternal gives. Each subclass offers its own typed
    // createFromInternal.
    return LabelingConverter.fromInternal(expression);
  }

  /**
   * Returns the label expression.
   *
   * @return the expression
   */
  public String getExpression() {
    return mCoreLabelExpression.getExpression();
  }

  /**
   * Used to gain access to the internal native object driving this object.
   *
   * @return an internal object that drives the workings of this object
   */
  public CoreLabelExpression getInternal() {
    // the core expression
    return this.mCoreLabelExpression;
  }

  /**
   * Sets the label expression.
   *
   * @param expression the expression
   */
  public void setExpression(String expression) {
    Preconditions.checkNotNull(expression, "expression");
    // Writes the core directly. getExpression reads it back, so no Java-side copy needs updating.
    this.mCoreLabelExpression.setExpression(expression);
  }
}
