package com.esri.arcgisruntime.mapping.labeling;

import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.arcade.ArcadeExpression;
import com.esri.arcgisruntime.internal.jni.CoreArcadeLabelExpression;

/**
 * A label expression that defines a label definition using an Arcade expression.
 */
public final class ArcadeLabelExpression extends LabelExpression {

  // Native object backing this expression.
  public final CoreArcadeLabelExpression mCoreArcadeLabelExpression;

  /**
   * Constructs an Arcade label expression
   *
   * @param arcadeExpression contains the arcade code to be evaluated
   */
  public ArcadeLabelExpression(ArcadeExpression arcadeExpression) {
    // Each public constructor uses a static builder, so its check runs before delegating. The
    // resulting core object is shared with the base class.
    this(buildCoreExpressionFromArcade(arcadeExpression));
  }

  /**
   * Constructs an Arcade label expression
   *
   * @param arcadeString contains the arcade code to be evaluated
   */
  public ArcadeLabelExpression(String arcadeString) {
    this(buildCoreExpressionFromString(arcadeString));
  }

  /**
   * Constructs an Arcade label expression
   */
  public ArcadeLabelExpression() {
    this(buildEmptyCoreExpression());
  }

  /**
   * No argument: the expression starts empty and can be set later through setExpression.
   */
  public static CoreArcadeLabelExpression buildEmptyCoreExpression() {
    return new CoreArcadeLabelExpression();
  }

  public static CoreArcadeLabelExpression buildCoreExpressionFromArcade(ArcadeExpression arcadeExpression) {
    Preconditions.checkNotNull(arcadeExpression, "arcadeExpression");
    return new CoreArcadeLabelExpression(arcadeExpression.getInternal());
  }

  public static CoreArcadeLabelExpression buildCoreExpressionFromString(String arcadeString) {
    Preconditions.checkNotNull(arcadeString, "arcadeString");
    return new CoreArcadeLabelExpression(arcadeString);
  }

  // Generic constructor. Every other constructor calls this one.
  public ArcadeLabelExpression(CoreArcadeLabelExpression coreArcadeLabelExpression) {
    // The base field and this field point at the same core object. setExpression in the base and
    // getInternal here act on one native instance.
    super(coreArcadeLabelExpression);
    mCoreArcadeLabelExpression = coreArcadeLabelExpression;
  }

  // Converts internal core objects to their public, consumable counterparts.
  // This method is declared public so it can be called from other com.esri.arcgisruntime classes. It should not be used by developers.
  public static ArcadeLabelExpression createFromInternal(CoreArcadeLabelExpression coreArcadeLabelExpression) {
    // Null in, null out.
    return coreArcadeLabelExpression == null ? null : new ArcadeLabelExpression(coreArcadeLabelExpression);
  }

  /**
   * Get the Java wrapper for the internal C++ object.
   */
  @Override public CoreArcadeLabelExpression getInternal() {
    // Returns the typed reference, so callers need no cast from the base type.
    return mCoreArcadeLabelExpression;
  }
}
