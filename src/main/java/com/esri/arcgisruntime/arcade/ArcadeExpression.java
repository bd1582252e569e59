package com.esri.arcgisruntime.arcade;

import com.esri.arcgisruntime.shared.util.EnumConverter;
import com.esri.arcgisruntime.shared.util.NativeMap;
import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.internal.jni.CoreArcadeExpression;
import com.esri.arcgisruntime.io.JsonSerializable;

import java.util.Collections;
import java.util.Map;

/**
 * Wraps a core Arcade expression. Every getter reads through to that object, except the two JSON
 * maps, which are copied into Java on first access.
 */
public final class ArcadeExpression implements JsonSerializable {

    /**
     * This is the only state shared with the core. It is final, so the wrapper never switches to
     * another expression.
     */
    public final CoreArcadeExpression mCoreArcadeExpression;
    public Map<String, Object> mUnknownJson;
    public Map<String, Object> mUnsupportedJson;

    /**
     * Each overload validates in Java before building the core object, so a null argument fails
     * here rather than reaching the core constructor.
     */
    public static CoreArcadeExpression createCoreExpression(String expression) {
        Preconditions.checkNotNull(expression, "expression"); //$NON-NLS-1$

        return new CoreArcadeExpression(expression);
    }

    public ArcadeExpression(CoreArcadeExpression coreArcadeExpression) {
        mCoreArcadeExpression = coreArcadeExpression;
    }

    /**
     * Constructs arcade expression with a specified expression.
     * @param expression expression
     */
    public ArcadeExpression(String expression) {
        // Validation lives in createCoreExpression because the call to this(...) must be the first
        // statement of the constructor.
        this(createCoreExpression(expression));
    }

    public static CoreArcadeExpression createCoreExpression(String expression, String title, String name) {
        Preconditions.checkNotNull(expression, "expression"); //$NON-NLS-1$
        Preconditions.checkNotNull(title, "title"); //$NON-NLS-1$
        Preconditions.checkNotNull(name, "name"); //$NON-NLS-1$

        return new CoreArcadeExpression(expression, title, name);
    }

    /**
     * Constructs arcade expression from a specified expression, title, and name.
     * @param expression expression
     * @param title title
     * @param name name
     */
    public ArcadeExpression(String expression, String title, String name) {
        this(createCoreExpression(expression, title, name));
    }

    /**
     * The return type is converted to its internal enum only after the null checks, so a null
     * returnType never reaches EnumConverter.
     */
    public static CoreArcadeExpression createCoreExpression(String expression, String title, String name, ArcadeExpressionReturnType returnType) {

        Preconditions.checkNotNull(expression, "expression"); //$NON-NLS-1$
        Preconditions.checkNotNull(title, "title"); //$NON-NLS-1$
        Preconditions.checkNotNull(name, "name"); //$NON-NLS-1$
        Preconditions.checkNotNull(returnType, "returnType"); //$NON-NLS-1$

        return new CoreArcadeExpression(expression, title, name, EnumConverter.toInternal(returnType));
    }

    /**
     * Constructs arcade expression from a specified expression, title, name, and return type.
     * @param expression expression
     * @param title title
     * @param name name
     * @param returnType return type
     */
    public ArcadeExpression(String expression, String title, String name, ArcadeExpressionReturnType returnType) {
        this(createCoreExpression(expression, title, name, returnType));
    }

    /**
     * Determines if two expressions are the same.
     * @param other other
     * @return if two expressions are the same
     */
    public boolean equals(ArcadeExpression other) {
        // This overloads Object.equals rather than overriding it, so hash-based collections and
        // equals(Object) do not use it. A null argument is rejected, and the comparison itself is
        // left to the core object.
        Preconditions.checkNotNull(other, "other"); //$NON-NLS-1$

        return mCoreArcadeExpression.isEqualTo(other.getInternal());
    }

    /**
     * Gets the expression.
     * @return the expression
     */
    public String getExpression() {
        return mCoreArcadeExpression.getExpression();
    }

    /**
     * Gets name property.
     * @return name property
     */
    public String getName() {
        return mCoreArcadeExpression.getName();
    }

    /**
     * Gets return type.
     * @return return type
     */
    public ArcadeExpressionReturnType getReturnType() {
        return EnumConverter.fromInternal(mCoreArcadeExpression.getReturnType());
    }

    /**
     * Gets title property.
     * @return title property
     */
    public String getTitle() {
        return mCoreArcadeExpression.getTitle();
    }

    /**
     * Gets JSON properties that are unknown to the API.
     * @return unknown JSON
     */
    @Override
    public Map<String, Object> getUnknownJson() {
        // Built once and kept. Later calls return the same read-only map without asking the core
        // object again.
        if (mUnknownJson == null) {
            mUnknownJson = Collections.unmodifiableMap(new NativeMap<>(mCoreArcadeExpression.getUnknownJson()));
        }
        return mUnknownJson;
    }

    /**
     * Gets JSON properties that are recognized as not supported.
     * @return unsupported JSON
     */
    @Override
    public Map<String, Object> getUnsupportedJson() {
        if (mUnsupportedJson == null) {
            mUnsupportedJson = Collections.unmodifiableMap(new NativeMap<>(mCoreArcadeExpression.getUnsupportedJson()));
        }
        return mUnsupportedJson;
    }

    /**
     * Converts the Arcade Expression to JSON.
     * @return JSON-encoded Arcade Expression
     */
    @Override
    public String toJson() {
        return mCoreArcadeExpression.toJson();
    }

    /**
     * Returns null for a null core object and a new wrapper otherwise.
     */
    public static ArcadeExpression createFromInternal(CoreArcadeExpression internal) {
        return internal == null ? null : new ArcadeExpression(internal);
    }

    /**
     * Creates arcade expression from JSON-encoded arcade expression string.
     * @param json JSON-encoded arcade expression string
     * @return arcade expression
     */
    public static ArcadeExpression fromJson(String json) {
        // Rejects null or empty input before parsing. If the core returns null, so does this
        // method.
        Preconditions.checkNotEmpty(json, "json"); //$NON-NLS-1$
        return createFromInternal(CoreArcadeExpression.fromJson(json));
    }

    public CoreArcadeExpression getInternal() {
        return mCoreArcadeExpression;
    }

}
