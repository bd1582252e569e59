/*
 * Base class for presenters, with an empty detach() hook for subclasses to override.
 */
package mvp;

/**
 * A screen's presenter; the screen detaches it when it is destroyed.
 */
public abstract class BasePresenter {
    public void detach() {
    }
}
