/*
 * Wraps a native contingent values definition that must be loaded, forwarding every Loadable
 * method to a LoadableDelegate and exposing its field groups as a lazily built list. When the
 * native side issues a request, the delegate calls onRequest, which passes it through
 * dispatchRequest to this object's RequestHandler. Listeners, load status, load errors, cancel and
 * retry are all handled by the delegate, so this class keeps no load state of its own.
 */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.shared.context.RequestContext;
import com.esri.arcgisruntime.impl.loadable.LoadableDelegate;
import com.esri.arcgisruntime.impl.request.RequestHandler;
import com.esri.arcgisruntime.shared.util.ListConverter;
import com.esri.arcgisruntime.internal.jni.CoreContingentValuesDefinition;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;

import java.util.List;

/**
 * Defines the components involved in the definition of contingent field sets and constraints.
 */
public class ContingentValuesDefinition implements Loadable {

    public final CoreContingentValuesDefinition mCoreContingentValuesDefinition;
    public final LoadableDelegate mLoadableInner;
    public List<FieldGroup> mFieldGroups;
    /**
     * Initialized at declaration, so it already exists when the constructor hands this::onRequest
     * to the delegate and a request can arrive.
     */
    public final RequestHandler mRequestHandler = new RequestHandler();

    public ContingentValuesDefinition(CoreContingentValuesDefinition coreContingentValuesDefinition) {
        mCoreContingentValuesDefinition = coreContingentValuesDefinition;
        mLoadableInner = new LoadableDelegate(this, coreContingentValuesDefinition, this::onRequest);
    }

    private void onRequest(CoreRequest coreRequest) {
        dispatchRequest(coreRequest);
    }

    private void dispatchRequest(CoreRequest coreRequest) {
        // Builds a context from the native request id alone, leaving both other context arguments
        // null, and lets the handler process the request.
        mRequestHandler.handleRequest(coreRequest, new RequestContext(coreRequest.getRequestId(), null, null));
    }

    @Override
    public void addDoneLoadingListener(Runnable runnable) {
        mLoadableInner.addDoneLoadingListener(runnable);
    }

    @Override
    public void addLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
        mLoadableInner.addLoadStatusChangedListener(loadStatusChangedListener);
    }

    @Override
    public void cancelLoad() {
        mLoadableInner.cancelLoad();
    }

    /**
     * Returns all field groups.
     */
    public List<FieldGroup> getFieldGroups() {
        if (mFieldGroups == null) {
            // Converts the native list on the first call and returns that stored list on every
            // later call without reading the native object again.
            mFieldGroups = ListConverter.fromInternal(mCoreContingentValuesDefinition.getFieldGroups());
        }
        return mFieldGroups;
    }

    public CoreContingentValuesDefinition getInternal() {
        return mCoreContingentValuesDefinition;
    }

    @Override
    public ArcGISRuntimeException getLoadError() {
        return mLoadableInner.getLoadError();
    }

    @Override
    public LoadStatus getLoadStatus() {
        return mLoadableInner.getLoadStatus();
    }

    @Override
    public void loadAsync() {
        mLoadableInner.loadAsync();
    }

    @Override
    public boolean removeDoneLoadingListener(Runnable runnable) {
        return mLoadableInner.removeDoneLoadingListener(runnable);
    }

    @Override
    public boolean removeLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
        return mLoadableInner.removeLoadStatusChangedListener(loadStatusChangedListener);
    }

    public static ContingentValuesDefinition createFromInternal(CoreContingentValuesDefinition internal) {
        // A null native definition yields null rather than a wrapper.
        if (internal == null) {
            return null;
        } else {
            return new ContingentValuesDefinition(internal);
        }
    }

    @Override
    public void retryLoadAsync() {
        // Forwarded to the delegate like every other Loadable method in this class.
        mLoadableInner.retryLoadAsync();
    }
}
